/*
 * Builds one channel row: a top bar with the channel name on the left and back and HD icons on the
 * right, and under it a second line for current-program text. setData fills the name, shows or
 * hides the icons from string flags, re-anchors the HD icon depending on whether the back icon
 * shows, and records the channel id for getCid. setPlaying, setSelected and focusEvent all rewrite
 * both text colors, so the most recent call wins. focusEvent and changeIcon swap the icons between
 * focused and unfocused drawables, and focusEvent also cancels any marquee set by setMarquee.
 */
package com.cylalor.tv.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cylalor.tv.R;
import com.cylalor.tv.model.channel.ChannelItem;
import com.cylalor.tv.view.base.AlwaysMarqueeTextView;
import com.cylalor.tv.view.base.BaseChannelRelativeLayout;
import com.cylalor.tv.view.base.DisplayManager;

public class ChannelItemView extends BaseChannelRelativeLayout {

	private AlwaysMarqueeTextView channelNameView = null;
	private AlwaysMarqueeTextView currentPlayView = null;
	private String cid = null;
	private ImageView iv_back = null;
	private ImageView iv_hd = null;

	public ChannelItemView(Context context) {
		super(context);
		init(context);
	}

	@Override
	protected void init(Context context) {
		this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
		// The top bar gets id 200010 so the program line can be placed BELOW it; ids 20001 to
		// 20004 let siblings reference one another inside the RelativeLayouts.
		RelativeLayout top_rl = new RelativeLayout(context);
		top_rl.setId(200010);
		LayoutParams top_params = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		top_rl.setLayoutParams(top_params);
		top_rl.setPadding(changeWidth(15), 0, changeWidth(15), 0);

		int width = DisplayManager.GetInstance().getScreenWidth();
		channelNameView = new AlwaysMarqueeTextView(context);
		channelNameView.setId(20001);
		// Name width is a fraction of the screen width computed left to right in integer
		// arithmetic: for a 1920-pixel screen, 1920*3/7 = 822, 822*3/7 = 352, then changeWidth(75)
		// is subtracted. Longer names are cut with an ellipsis.
		LayoutParams params1 = new LayoutParams(width * 3 / 7 * 3 / 7
				- changeWidth(75), LayoutParams.WRAP_CONTENT);
		params1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		params1.addRule(RelativeLayout.CENTER_VERTICAL);
		channelNameView.setTextSize(changeTextSize(40));
		channelNameView.setTextColor(this.getColor(R.color.deep_text));
		channelNameView.setLayoutParams(params1);
		channelNameView.setSingleLine(true);
		channelNameView.setEllipsize(TextUtils.TruncateAt.END);

		top_rl.addView(channelNameView);

		iv_back = new ImageView(context);
		iv_back.setId(20002);
		iv_back.setBackgroundResource(R.drawable.cs_back_unfocus);
		RelativeLayout.LayoutParams back_params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		back_params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		back_params.addRule(RelativeLayout.CENTER_VERTICAL);
		iv_back.setLayoutParams(back_params);
		top_rl.addView(iv_back);

		iv_hd = new ImageView(context);
		iv_hd.setId(20003);
		iv_hd.setBackgroundResource(R.drawable.cs_hd_unfocus);
		RelativeLayout.LayoutParams hd_params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The params object is attached before its margin and rules are set; the view keeps this
		// same object, so the later margin and LEFT_OF the back icon (id 20002) still take effect.
		iv_hd.setLayoutParams(hd_params);
		hd_params.setMargins(0, 0, changeWidth(5), 0);
		hd_params.addRule(RelativeLayout.CENTER_VERTICAL);
		hd_params.addRule(RelativeLayout.LEFT_OF, 20002);
		top_rl.addView(iv_hd);
		this.addView(top_rl);

		LayoutParams params2 = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		currentPlayView = new AlwaysMarqueeTextView(context);
		currentPlayView.setId(20004);
		currentPlayView.setTextSize(changeTextSize(28));
		currentPlayView.setTextColor(this.getColor(R.color.deep_text));
		currentPlayView.setLayoutParams(params2);
		// Added after setLayoutParams on the same params object; it puts the program line under
		// the top bar.
		params2.addRule(RelativeLayout.BELOW, 200010);
		currentPlayView.setPadding(changeWidth(15), 0, changeWidth(15), 0);
		currentPlayView.setSingleLine(true);
		currentPlayView.setEllipsize(TextUtils.TruncateAt.END);
		this.addView(currentPlayView);
	}

	/**
	 * 设置显示的数据
	 * 
	 * @param item
	 *            频道数据
	 */
	public void setData(ChannelItem item) {
		// A null item is ignored, leaving the previous name, icons and cid in place. Each flag
		// counts as on only when it equals the string "1"; any other value, null included, hides
		// that icon.
		if (item != null) {
			channelNameView.setText(item.getTitle());
			if ("1".equals(item.getBackEnable()))
				iv_back.setVisibility(View.VISIBLE);
			else
				iv_back.setVisibility(View.GONE);
			if ("1".equals(item.getHasHD())) {
				iv_hd.setVisibility(View.VISIBLE);
				// With the back icon gone, the HD icon is anchored to the parent's right edge to
				// take its place.
				if (iv_back.getVisibility() != View.VISIBLE) {
					RelativeLayout.LayoutParams hd_params = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.WRAP_CONTENT,
							RelativeLayout.LayoutParams.WRAP_CONTENT);
					hd_params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					hd_params.addRule(RelativeLayout.CENTER_VERTICAL);
					iv_hd.setLayoutParams(hd_params);
				} else {
					// Rebuilds the placement from init, left of the back icon with a small right
					// margin, so a row first filled without the back icon lays out correctly when
					// refilled with it.
					RelativeLayout.LayoutParams hd_params = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.WRAP_CONTENT,
							RelativeLayout.LayoutParams.WRAP_CONTENT);
					hd_params.setMargins(0, 0, changeWidth(5), 0);
					hd_params.addRule(RelativeLayout.LEFT_OF, 20002);
					hd_params.addRule(RelativeLayout.CENTER_VERTICAL);
					iv_hd.setLayoutParams(hd_params);
				}
			} else {
				iv_hd.setVisibility(View.GONE);
			}
			// Stays null until setData receives a non-null item.
			cid = item.getChannelId();
		}
	}

	/**
	 * Changes only the second line; the name and icons are untouched.
	 */
	public void setContent(String content) {
		currentPlayView.setText(content);
	}

	/**
	 * 设置播放状态
	 * 
	 * @param isPlaying
	 *            是否正在播放
	 */
	public void setPlaying(boolean isPlaying) {
		if (isPlaying) {
			channelNameView.setTextColor(getColor(R.color.dark_blue_text));
			currentPlayView.setTextColor(getColor(R.color.dark_blue_text));
		} else {
			channelNameView.setTextColor(getColor(R.color.deep_text));
			currentPlayView.setTextColor(getColor(R.color.deep_text));
		}
	}

	/**
	 * 设置滚动状态
	 * 
	 * @param state
	 *            是否滚动
	 */
	public void setMarquee(boolean state) {
		if (state) {
			channelNameView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
			channelNameView.setHorizontallyScrolling(true);
			// -1 repeats the marquee without limit. The false branch below only switches both
			// lines back to end-truncation; horizontal scrolling stays enabled.
			channelNameView.setMarqueeRepeatLimit(-1);

			currentPlayView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
			currentPlayView.setHorizontallyScrolling(true);
			currentPlayView.setMarqueeRepeatLimit(-1);
			return;
		}
		channelNameView.setEllipsize(TextUtils.TruncateAt.END);
		currentPlayView.setEllipsize(TextUtils.TruncateAt.END);
	}

	@Override
	public void setSelected(boolean isSelected) {

		if (isSelected) {
			channelNameView.setTextColor(getColor(R.color.light_blue_text));
			currentPlayView.setTextColor(getColor(R.color.light_blue_text));
			this.setBackgroundResource(R.drawable.border_shape);
		} else {
			channelNameView.setTextColor(getColor(R.color.dark_text));
			currentPlayView.setTextColor(getColor(R.color.dark_text));
			// Resource id 0 drops the border background set in the selected branch.
			this.setBackgroundResource(0);
		}
	}

	@Override
	public void clearAllSelected() {

	}

	@Override
	public void focusEvent(boolean isFocus) {
		// Both lines revert to end-truncation on every focus change in either direction, so a
		// marquee from setMarquee has to be set again after this call.
		channelNameView.setEllipsize(TextUtils.TruncateAt.END);
		currentPlayView.setEllipsize(TextUtils.TruncateAt.END);
		if (isFocus) {
			channelNameView.setTextColor(getColor(R.color.dark_text));
			currentPlayView.setTextColor(getColor(R.color.dark_text));
			iv_back.setBackgroundResource(R.drawable.cs_back_focus);
			iv_hd.setBackgroundResource(R.drawable.cs_hd_focus);
		} else {
			channelNameView.setTextColor(getColor(R.color.deep_text));
			currentPlayView.setTextColor(getColor(R.color.deep_text));
			iv_back.setBackgroundResource(R.drawable.cs_back_unfocus);
			iv_hd.setBackgroundResource(R.drawable.cs_hd_unfocus);
		}
	}

	/**
	 * Same icon swap as focusEvent, without touching text colors or truncation.
	 */
	public void changeIcon(boolean isFocus) {
		if (isFocus) {
			iv_back.setBackgroundResource(R.drawable.cs_back_focus);
			iv_hd.setBackgroundResource(R.drawable.cs_hd_focus);
		} else {
			iv_back.setBackgroundResource(R.drawable.cs_back_unfocus);
			iv_hd.setBackgroundResource(R.drawable.cs_hd_unfocus);
		}
	}

	/**
	 * Channel id from the last non-null item given to setData.
	 */
	public String getCid() {
		return cid;
	}

	public AlwaysMarqueeTextView getChannelNameView() {
		return channelNameView;
	}

	/**
	 * Replaces only the field; later methods act on the new view, while the view added in init
	 * stays in the layout.
	 */
	public void setChannelNameView(AlwaysMarqueeTextView channelNameView) {
		this.channelNameView = channelNameView;
	}

	public AlwaysMarqueeTextView getCurrentPlayView() {
		return currentPlayView;
	}

	public void setCurrentPlayView(AlwaysMarqueeTextView currentPlayView) {
		this.currentPlayView = currentPlayView;
	}

	public ImageView getIv_back() {
		return iv_back;
	}

	public void setIv_back(ImageView iv_back) {
		this.iv_back = iv_back;
	}

	public ImageView getIv_hd() {
		return iv_hd;
	}

	public void setIv_hd(ImageView iv_hd) {
		this.iv_hd = iv_hd;
	}

}
