/*
 * Shows one category name as a single centered text line that fills the row, and recolors it for
 * playing, selected and focused states. setPlaying, setSelected and focusEvent each write the same
 * text color, so whichever of them runs last decides the color shown; setMarquee switches the text
 * between scrolling and end-truncation.
 */
package com.cylalor.tv.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.cylalor.tv.R;
import com.cylalor.tv.view.base.AlwaysMarqueeTextView;
import com.cylalor.tv.view.base.BaseChannelLinearLayout;

public class AssortItemView extends BaseChannelLinearLayout {

	private AlwaysMarqueeTextView sortTextView = null;
	private boolean tempPlaying = false;

	public AssortItemView(Context context) {
		super(context);
		init(context);
	}

	@Override
	protected void init(Context context) {
		this.setOrientation(LinearLayout.VERTICAL);
		this.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		this.setGravity(Gravity.CENTER);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		
		// The single child fills this layout, so with centered gravity the name sits in the middle
		// of the row both ways.
		sortTextView = new AlwaysMarqueeTextView(context);
		sortTextView.setGravity(Gravity.CENTER);
		sortTextView.setLayoutParams(params);
		sortTextView.setTextSize(changeTextSize(40));
		sortTextView.setTextColor(this.getColor(R.color.deep_text));
		this.addView(sortTextView);

	}
	/**
	 * 设置显示的数据
	 * @param sortName 显示的文字
	 */
	public void setData(String sortName) {
		sortTextView.setText(sortName);
	}
	/**
	 * 设置播放状态
	 * @param isPlaying 是否正在播放
	 */
	public void setPlaying(boolean isPlaying) {
		this.tempPlaying = isPlaying;
		if (isPlaying) {
			sortTextView.setTextColor(getColor(R.color.dark_blue_text));
		} else {
			sortTextView.setTextColor(getColor(R.color.deep_text));
		}
	}
	/**
	 * 设置滚动状态
	 * @param state 是否滚动
	 */
	public void setMarquee(boolean state) {
		if (state) {
			sortTextView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
			sortTextView.setHorizontallyScrolling(true);
			// A repeat limit of -1 keeps the marquee repeating without end; the false branch below
			// only restores end-truncation and leaves horizontal scrolling enabled.
			sortTextView.setMarqueeRepeatLimit(-1);
			return;
		}
		sortTextView.setEllipsize(TextUtils.TruncateAt.END);
	}

	@Override
	public void setSelected(boolean isSelected) {

		if (isSelected) {
			sortTextView.setTextColor(getColor(R.color.light_blue_text));
			this.setBackgroundResource(R.drawable.border_shape);
		} else {
			sortTextView.setTextColor(this.getColor(R.color.dark_text));
			// Resource id 0 removes the background, dropping the border set in the selected
			// branch.
			this.setBackgroundResource(0);
		}
	}
	/**
	 * 获取文字
	 * @return 文字内容
	 */
	public String getText() {
		// Trims surrounding whitespace, so a name set with padding spaces comes back without them.
		return sortTextView.getText().toString().trim();
	}
	
	@Override
	public void clearAllSelected() {

	}

	@Override
	public void focusEvent(boolean isFocus) {
		if (isFocus) {
			sortTextView.setTextColor(this.getColor(R.color.dark_text));
		} else {
			sortTextView.setTextColor(getColor(R.color.deep_text));
		}
	}

}
