package com.cylalor.tv;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
        public static final int cricle_size=0x7f010005;
        /**  按钮的底图 
         */
        public static final int logo_image_drawable=0x7f010006;
        /**
         *定义的属性
         */
        public static final int textColor = 0x7f010000;
        public static final int textSize = 0x7f010001;
        /**  中间部分的文字 
         */
        public static final int midText=0x7f010002;
        /**  测试失败显示的文字 
         */
        public static final int stateTipText=0x7f010003;
        /**  中间文字距离左边的边距 
         */
        public static final int midTextPaddingLeft=0x7f010004;
    }
    public static final class styleable {
        public static final int[] MyProgressBar = {
            0x7f010005, 0x7f010006
        };
        public static final int MyProgressBar_cricle_size = 0;
        public static final int MyProgressBar_logo_image_drawable = 1;
        public static final int[] detect_item = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004
        };
        public static final int detect_item_textColor = 0;
        public static final int detect_item_textSize = 1;
        public static final int detect_item_midText = 2;
        public static final int detect_item_stateTipText = 3;
        public static final int detect_item_midTextPaddingLeft = 4;
    }
    public static final class color {
        public static final int blue_text=0x7f080004;
        public static final int dark_blue_text=0x7f080006;
        /** 字体黑色-较深
         */
        public static final int dark_text=0x7f080002;
        /** 字体黑色-鹅灰
         */
        public static final int deep_text=0x7f080003;
        /** 天蓝色
         */
        public static final int light_blue_text=0x7f080005;
        public static final int light_white=0x7f080001;
        public static final int white=0x7f080000;
        public static final int bg_color=0x7f080007;
        public static final int bg_buttton=0x7f080008;
        public static final int transparency=0x7f080009;
        public static final int title_color=0x7f08000a;
        public static final int focus1=0x7f08000b;
        public static final int gray_white=0x7f08000c;
    }
    public static final class drawable {
        public static final int dialog_button_background=0x7f02003f;
        public static final int dialog_button_background_on=0x7f020040;
        public static final int cs_exit_dialog_divide=0x7f02001d;
        public static final int cs_common_status_bg=0x7f02001c;
        public static final int cs_back_tip=0x7f020015;
        /** 下载进度条 
         */
        public static final int cs_progress_loading=0x7f020032;
        public static final int cs_tv_circle=0x7f020035;
        public static final int dashiye=0x7f020038;
        public static final int focus=0x7f020045;
        public static final int ic_launcher=0x7f020046;
        public static final int border_shape=0x7f02000e;
        
//        ----------菜单布局用到的图片-----------
//        菜单背景
        public static final int cs_programmenu_bg=0x7f020031;
//        菜单每行前面的菜单点
        public static final int cs_menu_noselected=0x7f020027;       
        public static final int cs_menu_selected_dark=0x7f02002a;
        public static final int cs_menu_selected_light=0x7f02002b;
//        右侧菜单每行的图片信息
        public static final int cs_channel_left_bg=0x7f02001b; 
        public static final int cs_channel_focus=0x7f020019;
        public static final int cs_channel_focus_off=0x7f02001a;
//        菜单选择颜色
        public static final int cs_menu_sub_title_bg_light=0x7f02002d;
        public static final int cs_menu_sub_title_bg_dark=0x7f02002c;
        public static final int cs_menu_parent_title_bg_light=0x7f020029;
        public static final int cs_menu_parent_title_bg_dark=0x7f020028;

        public static final int cs_menu_bg=0x7f020022;
        public static final int cs_menu_focus=0x7f020023;
        public static final int cs_menu_focus_off=0x7f020024;
        public static final int background_left=0x7f02000a;
        public static final int title_background=0x7f02004e;
		public static final int dialog_button_background_xml=0x7f020043;
		public static final int dialog_button_background_selector=0x7f020041;
		/** TVD 对话框按钮圆角背景
		 */
		public static final int dialog_button_background_selector_tvd=0x7f020042;
		/** TVD 对话框按钮焦点框选背景
		 */
		public static final int dialog_button_focus_textview_text_selector=0x7f020044;
		/** 自动开机中按钮背景-开
		 */
		public static final int auto_start_button_on_light=0x7f020009;
		/** 自动开机中按钮背景-开
		 */
		public static final int auto_start_button_on_dark=0x7f020008;
		/** 自动开机中按钮背景-关
		 */
		public static final int auto_start_button_off_light=0x7f020007;
		/** 自动开机中按钮背景-关
		 */
		public static final int auto_start_button_off_dark=0x7f020006;
		/** 右菜单边栏带标题背景
		 */
		public static final int title_background_right=0x7f02004f;
		/** 右菜单边栏背景
		 */
		public static final int background_right=0x7f02000b;
		/** seekbar进度条背景
		 */
		public static final int seek_bg=0x7f02004a;
		/** seekbar进度条样式
		 */
		public static final int seekbar_style=0x7f02004b;
		/** seekbar进度条滑块
		 */
		public static final int seekbar_thumb_style=0x7f02004c;
		public static final int thumd=0x7f02004d;
		/** 选中时文字背景
		 */
		public static final int cs_menu_textview_bg_selector=0x7f02002e;
		/** 未选中时文字背景
		 */
		public static final int cs_menu_nofocus_textview_text_selector=0x7f020026;
		/** 选中时文字背景
		 */
		public static final int cs_menu_focus_textview_text_selector=0x7f020025;
		/** 播放界面的右箭头
		 */
		public static final int cs_right_arrow=0x7f020033;
		/** 播放界面的左箭头
		 */
		public static final int cs_left_arrow=0x7f020020;
		/** 播放界面的左分隔
		 */
		public static final int cs_left_divide=0x7f020021;
		/** 播放界面的右分隔
		 */
		public static final int cs_right_divide=0x7f020034;
		public static final int cs_hd_unfocus=0x7f02001f;
		public static final int cs_hd_focus=0x7f02001e;
		/** 边框
		 */
		public static final int cs_play_unfocus=0x7f020030;
		/** 边框
		 */
		public static final int cs_play_focus=0x7f02002f;
		public static final int cs_back_unfocus=0x7f020017;
		public static final int cs_back_focus=0x7f020011;
		public static final int cs_back_bottom=0x7f020010;
		public static final int cs_back_top=0x7f020016;
		public static final int cs_back_pause=0x7f020012;
		public static final int cs_back_background=0x7f02000f;
		public static final int dashiye_selector=0x7f020039;
		public static final int ad_image_exit=0x7f020001;
		public static final int cs_tv_logo=0x7f020037;
//		测试绘制图片
		public static final int detect_error=0x7f02003c;
		public static final int detecting=0x7f02003e;
		public static final int detect_success=0x7f02003d;
		public static final int detect=0x7f02003a;
		public static final int line=0x7f020047;
		public static final int bg_detect=0x7f02000c;
		public static final int bg_detect_item=0x7f02000d;
		public static final int detect_dialog=0x7f02003b;
//		侧边线
		public static final int menu_info_line=0x7f020048;
		public static final int progress_wait=0x7f020049;
//        点播快进
		public static final int cs_back_seeked=0x7f020013;
        public static final int cs_back_seeking=0x7f020014;
//        进入的页面加载进度条
        public static final int cs_tv_loadingpage=0x7f020036;
        public static final int cs_base_button_unfocused=0x7f020018;
        
//        广告界面
        public static final int ad_exit_selector=0x7f020000;
        public static final int ad_image_listview=0x7f020002;
        public static final int ad_image_text=0x7f020003;//广告文字
        public static final int ad_image_time=0x7f020004;//广告距离结束的时间
        public static final int ad_selected_image=0x7f020005;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f070000;
        public static final int activity_vertical_margin=0x7f070001;
        
        public static final int CHANNEL_INFO_NAME_SIZE=0x7f070003;
        public static final int CHANNEL_INFO_NEXTPLAY_SIZE=0x7f070004;
        public static final int CHANNEL_CODE_SIZE=0x7f070002;
        public static final int TIMER_SIZE=0x7f070005;
        public static final int BACK_SIZE=0x7f070006;
        public static final int BACKTIMER_SIZE=0x7f070007;
    }
    public static final class style {
        /** 自定义的ProgressDialog
		 */
		public static final int progressDialog=0x7f060004;
        public static final int alertDialog=0x7f060002;
        public static final int ProgramDetailDialog=0x7f060003;
        /** Base application theme, dependent on API level. This theme is replaced
             by AppBaseTheme from res/values-vXX/styles.xml on newer devices.
         */
        public static final int AppBaseTheme=0x7f060000;
        /** Application theme. 
         */
        public static final int AppTheme=0x7f060001;
        /** 默认的seekbar样式
		 */
		public static final int Widget_SeekBar = 0x7f060005;
    }
    public static final class string {
		public static final int back_to_live=0x7f050030;
        public static final int loaded_data=0x7f05003f;        
        public static final int menu_settings=0x7f050013;
//        节目列表 频道列表
        public static final int program_list=0x7f05002c;
        public static final int channel_list=0x7f05002b;
        public static final int back_tip=0x7f05003e;
        public static final int app_name=0x7f050000;
//        回看中
        public static final int back_stay=0x7f050032;
        public static final int action_settings=0x7f050001;
        public static final int fasong=0x7f050002;
        public static final int hintInfo=0x7f050003;
//        无节目
        public static final int none_program=0x7f05002e;
//        升级
        public static final int update_str=0x7f050004;
//        升级说明
        public static final int update_message=0x7f050005;
//        取消
        public static final int cancel=0x7f050007;
//        日期
        public static final int date=0x7f05002d;
//        确定
        public static final int ok=0x7f050006;
        public static final int download_over=0x7f050008;
        public static final int download_update=0x7f050009;
        public static final int download_mirono_epg=0x7f05000a;
//        安装更新
        public static final int install_update=0x7f05000b;
        public static final int install_alert_str=0x7f05000c;
//        查看电影
        public static final int watch_movie=0x7f050031;
//        服务器维护
        public static final int server_stop_str=0x7f05000f;
//        下载文件不存在
        public static final int file_not_found=0x7f05000e;
        public static final int server_conn_error=0x7f05000d;
        public static final int server_error=0x7f050039;
        public static final int force_upgrade_str=0x7f050011;
//        用户取消
        public static final int user_cancelled_str=0x7f050010;
//        频道号
        public static final int num_tip=0x7f050029;
        public static final int sort_type=0x7f05002a;
        public static final int checkstr=0x7f05002f;
        public static final int updateResult=0x7f050020;
        public static final int getfeedBacdText=0x7f050021;
        public static final int feedBacdInfoText=0x7f050022;
        public static final int helpInfo=0x7f050012;
        public static final int gotoReportUp=0x7f050017;
        public static final int gotoHelp=0x7f050016;
        public static final int gotoAbout=0x7f05001b;
        public static final int gotoDownload=0x7f05001c;
        public static final int error_back=0x7f050034;
//      直播失败
        public static final int error_live=0x7f050033;

        public static final int saveFeedBackInfo=0x7f050023;
        public static final int saveFeedBackInfoBtn=0x7f05001e;
        public static final int gotoReportLocalInfo=0x7f050018;
        public static final int getFeedBackTypeBtn=0x7f05001d;
        public static final int title_activity_feed_back_info=0x7f050027;
        public static final int gotoGetFeedBack=0x7f05001a;
        public static final int aboutInfo=0x7f05001f;
        public static final int title_activity_feed_back=0x7f050026;
        public static final int title_activity_show_about=0x7f050014;
        public static final int title_activity_report_exception=0x7f050028;
        public static final int title_activity_report_upgrade_info=0x7f050024;
        public static final int gotoReportException=0x7f050019;
        public static final int title_activity_show_help=0x7f050015;
        public static final int hello_world=0x7f050025;
        public static final int btn_cancel=0x7f050038;//取消按钮
        public static final int btn_sure=0x7f050037;//确定按钮
        
        public static final int error_resource=0x7f050035;
        public static final int error_movie=0x7f050036;
        
        public static final int buffer_tip1=0x7f05003a;
        public static final int buffer_tip2=0x7f05003b;
        public static final int buffer_tip3=0x7f05003c;
        public static final int buffer_tip4=0x7f05003d;
        public static final int downloaddialog_button_background=0x7f050040;//更新的时候
        public static final int downloaddialog_button_cancel=0x7f050041;//更新的时候
    }
    public static final class layout {
        public static final int main=0x7f030007;
        public static final int cs_vooleplayer_sohu=0x7f030001;
//        主页面
        public static final int activity_main=0x7f030000;
        public static final int exit_layout=0x7f030006;
        public static final int dialog=0x7f030003;
//        软件更新
        public static final int upgradedialog=0x7f03000a;
//        检测页面
        public static final int detect_main=0x7f030002;
        public static final int dialog_detect=0x7f030004;
        public static final int view_boot_time = 0x7f03000b;
		/** TV 更新对话框
		 */
		public static final int tvd_downloaddialog=0x7f030009;
		public static final int myseekbar=0x7f030008;
		public static final int downloaddialog=0x7f030005;
    }
    public static final class id {
	/** TVD 几秒后升级对话框的底容器布局（所有的内容）
	 */
	public static final int dialog_center_view = 0x7f0a0010;
	public static final int action_settings=0x7f0a0025;
	/** 升级提示语句
	 */
	public static final int upgrade_tip_tv = 0x7f0a001a;
	/** TVD 几秒后升级对话框确认按钮
	 */
	public static final int positiveButton = 0x7f0a0012;
	/** TVD 几秒后升级对话框取消按钮
	 */
	public static final int negativeButton = 0x7f0a0011;
	/** TVD 进度条底容器
	 */
	public static final int downloaddialog_progressView = 0x7f0a0019;
	/** TVD 版本更新进度title
	 */
	public static final int downloaddialog_progress_title  = 0x7f0a0018;
	/** TVD 下载更新对话框的底容器
	 */
	public static final int downloaddialog_center_view = 0x7f0a0017;
	public static final int tvd_downloaddialog_progressView = 0x7f0a0022;
	/** TVD 退出对话框的底容器
	 */
	public static final int exit_dialog_center_view = 0x7f0a001b;
        public static final int dialog_exit_layout_autostart_bt = 0x7f0a001d;
        /** TVD 退出对话框的确定
         */
        public static final int dialog_exit_layout_sure_bt = 0x7f0a001c;
        /** TVD 退出对话框的取消
         */
        public static final int dialog_exit_layout_cancel_bt = 0x7f0a001e;
        /** TVD 退出对话框的广告容器
         */
        public static final int dialog_exit_layout_ad_ll = 0x7f0a001f;
        public static final int title = 0x7f0a000f;
        public static final int fasong=0x7f0a0000;
        public static final int ll_middle=0x7f0a0003;
        public static final int play_fragment=0x7f0a0001;
        public static final int tv_check=0x7f0a0002;
        /** 测试结果的显示文字
         */
        public static final int tv_error_msg = 0x7f0a0013;
        /** 错误码
         */
        public static final int tv_error_code = 0x7f0a0014;
        /** 确认按钮
         */
        public static final int btn_sure = 0x7f0a0016;
        /** 修复按钮
         */
        public static final int btn_repair = 0x7f0a0015;
        public static final int btn_detection = 0x7f0a0008;
        public static final int layout = 0x7f0a0020;
        
        public static final int imageView1 = 0x7f0a0021;
        
        public static final int content_tv=0x7f0a0023;
        /** 机顶盒型号
		 */
		public static final int tv_oemid = 0x7f0a000d;
        /** 版本号
         */
        public static final int tv_version = 0x7f0a000c;
        /** 用户名
         */
        public static final int tv_uid = 0x7f0a000e;
        /** 布局文件中信息的显示容器
		 */
		public static final int ll_devInfo = 0x7f0a000b;
		/** 检测情况
		 */
		public static final int pb_detect = 0x7f0a000a;
		/** 网络测试
		 */
		public static final int ll_buffer=0x7f0a0009;
		/** 测速
		 */
		public static final int ll_speedtest=0x7f0a0007;
		/** 播放测试
		 */
		public static final int ll_movietest=0x7f0a0005;
		/** 登录接口
		 */
		public static final int ll_logintest=0x7f0a0004;
		/** 联通验证
		 */
		public static final int ll_connecttest=0x7f0a0006;
		public static final int boot_time_num = 0x7f0a0024;        
    }
    public static final class anim {
        public static final int cricle=0x7f040000;
        //	定制化的动画
        /** TV 对话框进入的动画
		 */
		public static final int dialog_in=0x7f040001;
		/** TV 对话框退出的动画
		 */
		public static final int dialog_out=0x7f040002;
        public static final int tip=0x7f040003;
    }
    public static final class menu {
        public static final int main=0x7f090000;
    }
}
