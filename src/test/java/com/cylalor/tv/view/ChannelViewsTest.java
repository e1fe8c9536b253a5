/*
 * Robolectric tests of AssortItemView and ChannelItemView on a 1280x720 mdpi landscape
 * configuration. They check the text colour and ellipsize produced by sequences of playing,
 * selected, marquee and focus calls, the border background, and the icon visibility and layout
 * rules chosen from a ChannelItem. A separate 1920x1080 xhdpi test checks that design sizes land
 * on screen pixels.
 */
package com.cylalor.tv.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.drawable.Drawable;
import android.text.TextUtils.TruncateAt;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cylalor.tv.R;
import com.cylalor.tv.model.channel.ChannelItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class ChannelViewsTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Every given view must show both the colour and the ellipsize mode.
	 */
	private void assertText(int color, TruncateAt ellipsize, TextView... views) {
		for (TextView v : views) {
			assertEquals(app.getColor(color), v.getCurrentTextColor());
			assertEquals(ellipsize, v.getEllipsize());
		}
	}

	/**
	 * The resource id the drawable was inflated from, read through Robolectric's shadow.
	 */
	private static int res(Drawable d) {
		return shadowOf(d).getCreatedFromResId();
	}

	@Test
	public void assortItemStates() {
		AssortItemView v = new AssortItemView(app);
		TextView t = (TextView) v.getChildAt(0);
		// Surrounding spaces are trimmed, so getText returns "News".
		v.setData("  News ");
		assertEquals("News", v.getText());
		assertText(R.color.deep_text, TruncateAt.END, t);
		v.setPlaying(true);
		assertText(R.color.dark_blue_text, TruncateAt.END, t);
		v.setSelected(true);
		assertText(R.color.light_blue_text, TruncateAt.END, t);
		assertEquals(R.drawable.border_shape, res(v.getBackground()));
		v.setSelected(false);
		// Deselecting while still playing gives dark_text, not dark_blue_text, and removes the
		// border.
		assertText(R.color.dark_text, TruncateAt.END, t);
		assertNull(v.getBackground());
		v.setMarquee(true);
		// Marquee changes only the ellipsize mode; the colour stays dark_text.
		assertText(R.color.dark_text, TruncateAt.MARQUEE, t);
		v.focusEvent(false);
		// Losing focus turns the colour back to deep_text but leaves the marquee on.
		assertText(R.color.deep_text, TruncateAt.MARQUEE, t);
		v.setMarquee(false);
		v.focusEvent(true);
		// With marquee off, gaining focus gives dark_text with END ellipsize.
		assertText(R.color.dark_text, TruncateAt.END, t);
	}

	@Test
	public void channelItemStates() {
		ChannelItemView v = new ChannelItemView(app);
		TextView name = v.getChannelNameView(), now = v.getCurrentPlayView();
		// The third and fourth arguments drive the hd and back icons, as the last test shows.
		v.setData(new ChannelItem("cctv1", "CCTV-1", "1", "1"));
		v.setContent("Noon News");
		assertEquals("cctv1", v.getCid());
		assertEquals("Noon News", now.getText().toString());
		assertEquals(View.VISIBLE, v.getIv_back().getVisibility());
		assertEquals(View.VISIBLE, v.getIv_hd().getVisibility());
		assertText(R.color.deep_text, TruncateAt.END, name, now);
		v.setPlaying(true);
		assertText(R.color.dark_blue_text, TruncateAt.END, name, now);
		v.setSelected(true);
		assertText(R.color.light_blue_text, TruncateAt.END, name, now);
		assertEquals(R.drawable.border_shape, res(v.getBackground()));
		v.setSelected(false);
		// Deselecting removes the border just as in the assort view.
		assertNull(v.getBackground());
		v.setMarquee(true);
		assertText(R.color.dark_text, TruncateAt.MARQUEE, name, now);
		// focusEvent ends the marquee and swaps the icons; changeIcon swaps only the icons.
		v.focusEvent(true);
		assertText(R.color.dark_text, TruncateAt.END, name, now);
		assertEquals(R.drawable.cs_back_focus, res(v.getIv_back().getBackground()));
		assertEquals(R.drawable.cs_hd_focus, res(v.getIv_hd().getBackground()));
		v.changeIcon(false);
		assertText(R.color.dark_text, TruncateAt.END, name, now);
		assertEquals(R.drawable.cs_back_unfocus, res(v.getIv_back().getBackground()));
		assertEquals(R.drawable.cs_hd_unfocus, res(v.getIv_hd().getBackground()));
		v.focusEvent(false);
		assertText(R.color.deep_text, TruncateAt.END, name, now);
	}

	@Test
	public void hdIconPinsRightWithoutLookBackAndNullItemKeepsRow() {
		ChannelItemView v = new ChannelItemView(app);
		v.setData(new ChannelItem("a", "A", "1", "0"));
		int[] rules = ((RelativeLayout.LayoutParams) v.getIv_hd().getLayoutParams()).getRules();
		assertEquals(View.GONE, v.getIv_back().getVisibility());
		// With the back icon gone, the hd icon is pinned to the parent's right edge and has no
		// LEFT_OF anchor.
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_RIGHT]);
		assertEquals(0, rules[RelativeLayout.LEFT_OF]);

		v.setData(new ChannelItem("b", "B", "1", "1"));
		rules = ((RelativeLayout.LayoutParams) v.getIv_hd().getLayoutParams()).getRules();
		// With the back icon shown, the hd icon is anchored LEFT_OF the view with id 20002 and is
		// no longer pinned right.
		assertEquals(20002, rules[RelativeLayout.LEFT_OF]);
		assertEquals(0, rules[RelativeLayout.ALIGN_PARENT_RIGHT]);

		v.setData(new ChannelItem("c", "C", null, "0"));
		// A null third argument hides the hd icon.
		assertEquals(View.GONE, v.getIv_hd().getVisibility());
		v.setData(null);
		// setData(null) leaves the earlier item's cid in place.
		assertEquals("c", v.getCid());
	}

	/** Design sizes are for 1920 px; a 1920x1080 xhdpi screen shows them 1:1 although sp != px. */
	@Test
	@Config(qualifiers = "w960dp-h540dp-land-xhdpi")
	public void designSizesScaleToScreenPixels() {
		ChannelItemView v = new ChannelItemView(app);
		// 40 px on this screen, the same number as the design size.
		assertEquals(40f, v.getChannelNameView().getTextSize(), 0.01f);
		assertEquals(28f, v.getCurrentPlayView().getTextSize(), 0.01f);
		// Integer division runs left to right: 1920 * 3 / 7 = 822, 822 * 3 / 7 = 352, and 352 - 75
		// = 277 px.
		assertEquals(1920 * 3 / 7 * 3 / 7 - 75, v.getChannelNameView().getLayoutParams().width);
		assertEquals(15, v.getCurrentPlayView().getPaddingLeft());
	}
}
