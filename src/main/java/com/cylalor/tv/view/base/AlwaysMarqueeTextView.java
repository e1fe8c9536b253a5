/*
 * Single-line TextView that ends long text with an ellipsis by default and can switch to an
 * endlessly repeating marquee through setMarquee. isFocused always reports true, because TextView
 * only runs a marquee while focused, so scrolling works without real focus.
 */
package com.cylalor.tv.view.base;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 自定义TextView省略号跑马灯效果样式
 * <p>
 */
public class AlwaysMarqueeTextView extends TextView {

    public AlwaysMarqueeTextView(Context context, AttributeSet attrs,
                                 int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }


    public AlwaysMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AlwaysMarqueeTextView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context ctx) {
        setSingleLine(true);
        setMarquee(false);
    }

    public void setMarquee(boolean requireMarquee) {
        if (requireMarquee) {
            setHorizontallyScrolling(true);
            setEllipsize(TextUtils.TruncateAt.MARQUEE);
            // A repeat limit of -1 keeps the marquee scrolling with no limit.
            setMarqueeRepeatLimit(-1);

        } else {
            // Turning the marquee off leaves the horizontal scrolling set earlier in place.
            setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    @Override
    public boolean isFocused() {
        return true;
    }

    public void setBold() {
        getPaint().setFakeBoldText(true);
    }
}
