package com.mirono.magictv;

public final class R {
    public static final class anim {
        public static final int cricle=0x7f040000;
        public static final int dialog_in=0x7f040001;
        public static final int dialog_out=0x7f040002;
        public static final int tip=0x7f040003;
    }
    public static final class attr {
        public static final int cricle_size=0x7f010005;
        public static final int logo_image_drawable=0x7f010006;
        public static final int midText=0x7f010002;
        public static final int midTextPaddingLeft=0x7f010004;
        public static final int stateTipText=0x7f010003;
        public static final int textSize=0x7f010001;
        public static final int textColor=0x7f010000;
    }
    public static final class color {
        public static final int bg_buttton=0x7f080008;
        public static final int bg_color=0x7f080007;
        public static final int blue_text=0x7f080004;
        public static final int dark_blue_text=0x7f080006;
        public static final int dark_text=0x7f080002;
        public static final int deep_text=0x7f080003;
        public static final int focus1=0x7f08000b;
        public static final int gray_white=0x7f08000c;
        public static final int light_blue_text=0x7f080005;
        public static final int light_white=0x7f080001;
        public static final int title_color=0x7f08000a;
        public static final int transparency=0x7f080009;
        public static final int white=0x7f080000;
    }
    public static final class drawable {
        public static final int ad_exit_selector=0x7f020000;
        public static final int ad_image_exit=0x7f020001;
        public static final int ad_image_listview=0x7f020002;
        public static final int ad_image_text=0x7f020003;
        public static final int ad_image_time=0x7f020004;
        public static final int ad_selected_image=0x7f020005;
        public static final int auto_start_button_off_dark=0x7f020006;
        public static final int auto_start_button_off_light=0x7f020007;
        public static final int auto_start_button_on_dark=0x7f020008;
        public static final int auto_start_button_on_light=0x7f020009;
        public static final int background_left=0x7f02000a;
        public static final int background_right=0x7f02000b;
        public static final int bg_detect=0x7f02000c;
        public static final int bg_detect_item=0x7f02000d;
        public static final int border_shape=0x7f02000e;
        public static final int cs_back_background=0x7f02000f;
        public static final int cs_back_bottom=0x7f020010;
        public static final int cs_back_focus=0x7f020011;
        public static final int cs_back_pause=0x7f020012;
        public static final int cs_back_seeked=0x7f020013;
        public static final int cs_back_seeking=0x7f020014;
        public static final int cs_back_tip=0x7f020015;
        public static final int cs_back_top=0x7f020016;
        public static final int cs_back_unfocus=0x7f020017;
        public static final int cs_base_button_unfocused=0x7f020018;
        public static final int cs_channel_focus=0x7f020019;
        public static final int cs_channel_focus_off=0x7f02001a;
        public static final int cs_channel_left_bg=0x7f02001b;
        public static final int cs_common_status_bg=0x7f02001c;
        public static final int cs_exit_dialog_divide=0x7f02001d;
        public static final int cs_hd_focus=0x7f02001e;
        public static final int cs_hd_unfocus=0x7f02001f;
        public static final int cs_left_arrow=0x7f020020;
        public static final int cs_left_divide=0x7f020021;
        public static final int cs_menu_bg=0x7f020022;
        public static final int cs_menu_focus=0x7f020023;
        public static final int cs_menu_focus_off=0x7f020024;
        public static final int cs_menu_focus_textview_text_selector=0x7f020025;
        public static final int cs_menu_nofocus_textview_text_selector=0x7f020026;
        public static final int cs_menu_noselected=0x7f020027;
        public static final int cs_menu_parent_title_bg_dark=0x7f020028;
        public static final int cs_menu_parent_title_bg_light=0x7f020029;
        public static final int cs_menu_selected_dark=0x7f02002a;
        public static final int cs_menu_selected_light=0x7f02002b;
        public static final int cs_menu_sub_title_bg_dark=0x7f02002c;
        public static final int cs_menu_sub_title_bg_light=0x7f02002d;
        public static final int cs_menu_textview_bg_selector=0x7f02002e;
        public static final int cs_play_focus=0x7f02002f;
        public static final int cs_play_unfocus=0x7f020030;
        public static final int cs_programmenu_bg=0x7f020031;
        public static final int cs_progress_loading=0x7f020032;
        public static final int cs_right_arrow=0x7f020033;
        public static final int cs_right_divide=0x7f020034;
        public static final int cs_tv_circle=0x7f020035;
        public static final int cs_tv_loadingpage=0x7f020036;
        public static final int cs_tv_logo=0x7f020037;
        public static final int dashiye=0x7f020038;
        public static final int dashiye_selector=0x7f020039;
        public static final int detect=0x7f02003a;
        public static final int detect_dialog=0x7f02003b;
        public static final int detect_error=0x7f02003c;
        public static final int detect_success=0x7f02003d;
        public static final int detecting=0x7f02003e;
        public static final int dialog_button_background=0x7f02003f;
        public static final int dialog_button_background_on=0x7f020040;
        public static final int dialog_button_background_selector=0x7f020041;
        public static final int dialog_button_background_selector_tvd=0x7f020042;
        public static final int dialog_button_background_xml=0x7f020043;
        public static final int dialog_button_focus_textview_text_selector=0x7f020044;
        public static final int focus=0x7f020045;
        public static final int ic_launcher=0x7f020046;
        public static final int line=0x7f020047;
        public static final int menu_info_line=0x7f020048;
        public static final int progress_wait=0x7f020049;
        public static final int seek_bg=0x7f02004a;
        public static final int seekbar_style=0x7f02004b;
        public static final int seekbar_thumb_style=0x7f02004c;
        public static final int thumd=0x7f02004d;
        public static final int title_background=0x7f02004e;
        public static final int title_background_right=0x7f02004f;
    }
    public static final class dimen {
        public static final int BACKTIMER_SIZE=0x7f070007;
        public static final int BACK_SIZE=0x7f070006;
        public static final int CHANNEL_CODE_SIZE=0x7f070002;
        public static final int CHANNEL_INFO_NAME_SIZE=0x7f070003;
        public static final int CHANNEL_INFO_NEXTPLAY_SIZE=0x7f070004;
        public static final int TIMER_SIZE=0x7f070005;
        public static final int activity_horizontal_margin=0x7f070000;
        public static final int activity_vertical_margin=0x7f070001;
    }
    public static final class id {
        public static final int action_settings=0x7f0a0025;
        public static final int boot_time_num=0x7f0a0024;
        public static final int btn_detection=0x7f0a0008;
        public static final int btn_repair=0x7f0a0015;
        public static final int btn_sure=0x7f0a0016;
        public static final int content_tv=0x7f0a0023;
        public static final int dialog_center_view=0x7f0a0010;
        public static final int dialog_exit_layout_ad_ll=0x7f0a001f;
        public static final int dialog_exit_layout_autostart_bt=0x7f0a001d;
        public static final int dialog_exit_layout_cancel_bt=0x7f0a001e;
        public static final int dialog_exit_layout_sure_bt=0x7f0a001c;
        public static final int downloaddialog_center_view=0x7f0a0017;
        public static final int downloaddialog_progressView=0x7f0a0019;
        public static final int downloaddialog_progress_title=0x7f0a0018;
        public static final int exit_dialog_center_view=0x7f0a001b;
        public static final int fasong=0x7f0a0000;
        public static final int imageView1=0x7f0a0021;
        public static final int layout=0x7f0a0020;
        public static final int ll_buffer=0x7f0a0009;
        public static final int ll_connecttest=0x7f0a0006;
        public static final int ll_devInfo=0x7f0a000b;
        public static final int ll_logintest=0x7f0a0004;
        public static final int ll_middle=0x7f0a0003;
        public static final int ll_movietest=0x7f0a0005;
        public static final int ll_speedtest=0x7f0a0007;
        public static final int negativeButton=0x7f0a0011;
        public static final int pb_detect=0x7f0a000a;
        public static final int play_fragment=0x7f0a0001;
        public static final int positiveButton=0x7f0a0012;
        public static final int title=0x7f0a000f;
        public static final int tv_check=0x7f0a0002;
        public static final int tv_error_code=0x7f0a0014;
        public static final int tv_error_msg=0x7f0a0013;
        public static final int tv_oemid=0x7f0a000d;
        public static final int tv_uid=0x7f0a000e;
        public static final int tv_version=0x7f0a000c;
        public static final int tvd_downloaddialog_progressView=0x7f0a0022;
        public static final int upgrade_tip_tv=0x7f0a001a;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int cs_vooleplayer_sohu=0x7f030001;
        public static final int detect_main=0x7f030002;
        public static final int dialog=0x7f030003;
        public static final int dialog_detect=0x7f030004;
        public static final int downloaddialog=0x7f030005;
        public static final int exit_layout=0x7f030006;
        public static final int main=0x7f030007;
        public static final int myseekbar=0x7f030008;
        public static final int tvd_downloaddialog=0x7f030009;
        public static final int upgradedialog=0x7f03000a;
        public static final int view_boot_time=0x7f03000b;
    }
    public static final class menu {
        public static final int main=0x7f090000;
    }
    public static final class string {
        public static final int aboutInfo=0x7f05001f;
        public static final int action_settings=0x7f050001;
        public static final int app_name=0x7f050000;
        public static final int back_stay=0x7f050032;
        public static final int back_tip=0x7f05003e;
        public static final int back_to_live=0x7f050030;
        public static final int btn_cancel=0x7f050038;
        public static final int btn_sure=0x7f050037;
        public static final int buffer_tip1=0x7f05003a;
        public static final int buffer_tip2=0x7f05003b;
        public static final int buffer_tip3=0x7f05003c;
        public static final int buffer_tip4=0x7f05003d;
        public static final int cancel=0x7f050007;
        public static final int channel_list=0x7f05002b;
        public static final int checkstr=0x7f05002f;
        public static final int date=0x7f05002d;
        public static final int download_over=0x7f050008;
        public static final int download_update=0x7f050009;
        public static final int download_mirono_epg=0x7f05000a;
        public static final int downloaddialog_button_background=0x7f050040;
        public static final int downloaddialog_button_cancel=0x7f050041;
        public static final int error_back=0x7f050034;
        public static final int error_live=0x7f050033;
        public static final int error_movie=0x7f050036;
        public static final int error_resource=0x7f050035;
        public static final int fasong=0x7f050002;
        public static final int feedBacdInfoText=0x7f050022;
        public static final int file_not_found=0x7f05000e;
        public static final int force_upgrade_str=0x7f050011;
        public static final int getFeedBackTypeBtn=0x7f05001d;
        public static final int getfeedBacdText=0x7f050021;
        public static final int gotoAbout=0x7f05001b;
        public static final int gotoDownload=0x7f05001c;
        public static final int gotoGetFeedBack=0x7f05001a;
        public static final int gotoHelp=0x7f050016;
        public static final int gotoReportException=0x7f050019;
        public static final int gotoReportLocalInfo=0x7f050018;
        public static final int gotoReportUp=0x7f050017;
        public static final int hello_world=0x7f050025;
        public static final int helpInfo=0x7f050012;
        public static final int hintInfo=0x7f050003;
        public static final int install_alert_str=0x7f05000c;
        public static final int install_update=0x7f05000b;
        public static final int loaded_data=0x7f05003f;
        public static final int menu_settings=0x7f050013;
        public static final int none_program=0x7f05002e;
        public static final int num_tip=0x7f050029;
        public static final int ok=0x7f050006;
        public static final int program_list=0x7f05002c;
        public static final int saveFeedBackInfo=0x7f050023;
        public static final int saveFeedBackInfoBtn=0x7f05001e;
        public static final int server_conn_error=0x7f05000d;
        public static final int server_error=0x7f050039;
        public static final int server_stop_str=0x7f05000f;
        public static final int sort_type=0x7f05002a;
        public static final int title_activity_feed_back=0x7f050026;
        public static final int title_activity_feed_back_info=0x7f050027;
        public static final int title_activity_report_exception=0x7f050028;
        public static final int title_activity_report_upgrade_info=0x7f050024;
        public static final int title_activity_show_about=0x7f050014;
        public static final int title_activity_show_help=0x7f050015;
        public static final int updateResult=0x7f050020;
        public static final int update_message=0x7f050005;
        public static final int update_str=0x7f050004;
        public static final int user_cancelled_str=0x7f050010;
        public static final int watch_movie=0x7f050031;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060000;
        public static final int AppTheme=0x7f060001;
        public static final int alertDialog=0x7f060002;
        public static final int ProgramDetailDialog=0x7f060003;
        public static final int progressDialog=0x7f060004;
        public static final int Widget_SeekBar=0x7f060005;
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
        public static final int detect_item_midText = 2;
        public static final int detect_item_midTextPaddingLeft = 4;
        public static final int detect_item_stateTipText = 3;
        public static final int detect_item_textColor = 0;
        public static final int detect_item_textSize = 1;
    }
}
