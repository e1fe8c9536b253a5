/*
 * Abstract focusable RelativeLayout base for channel views, with the same members as the
 * LinearLayout variant. The constructor stores the context for getColor but does not call the
 * abstract init. The change helpers delegate scaling of width, height and text size to the
 * DisplayManager singleton.
 */
package com.cylalor.tv.view.base;

import android.content.Context;
import android.widget.RelativeLayout;

public abstract class BaseChannelRelativeLayout extends RelativeLayout {
	
	protected Context ctx = null;
	/**
	 * Starts false, and only isIn and setIn touch it.
	 */
	private boolean isIn = false;
	

	protected abstract void init(Context ctx);

	public abstract void focusEvent(boolean isFocus);
	
	public abstract void clearAllSelected();
	
	public BaseChannelRelativeLayout(Context context) {
		super(context);
		this.ctx = context;
		setFocusable(true);
		setFocusableInTouchMode(true);
		// Without this, a layout skips onDraw, so subclass drawing would never appear.
		setWillNotDraw(false);
	}


	protected int changeWidth(int len) {
		return DisplayManager.GetInstance().changeWidthSize(len);
	}

	protected int changeHeight(int height) {
		return DisplayManager.GetInstance().changeHeightSize(height);
	}

	protected int changeTextSize(int textsize) {
		return DisplayManager.GetInstance().changeTextSize(textsize);
	}
	
	protected int getColor(int id) {
		return ctx.getResources().getColor(id);
	}

	public boolean isIn() {
		return isIn;
	}

	public void setIn(boolean isIn) {
		this.isIn = isIn;
	}
	
}
