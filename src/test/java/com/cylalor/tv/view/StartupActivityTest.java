/*
 * Builds StartupActivity under Robolectric at a fixed 1280x720 landscape mdpi screen and checks
 * the two lists it shows: the category column and the channel column, taken as the first two
 * children of the content view's root. rows() turns either list into one string, so a single
 * assertion covers names, current programmes and the HD and back markers. backRes() gives the
 * drawable a back view was inflated from, and that is how focus is checked.
 */
package com.cylalor.tv.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.cylalor.tv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class StartupActivityTest {

	/**
	 * Category views add only their text. Every other child is cast to ChannelItemView, so a list
	 * holding any third kind of view throws ClassCastException. A channel is written as
	 * cid=name/programme, followed by " HD" or " BACK" when that icon is visible, and every entry
	 * ends in ';'.
	 */
	static String rows(ViewGroup list) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < list.getChildCount(); i++) {
			View v = list.getChildAt(i);
			if (v instanceof AssortItemView) {
				sb.append(((AssortItemView) v).getText()).append(';');
				continue;
			}
			ChannelItemView c = (ChannelItemView) v;
			sb.append(c.getCid()).append('=').append(c.getChannelNameView().getText())
					.append('/').append(c.getCurrentPlayView().getText())
					.append(c.getIv_hd().getVisibility() == View.VISIBLE ? " HD" : "")
					.append(c.getIv_back().getVisibility() == View.VISIBLE ? " BACK" : "").append(';');
		}
		return sb.toString();
	}

	/**
	 * Returns the resource id that Robolectric recorded when the back view's background drawable
	 * was made; focus switches it between cs_back_focus and cs_back_unfocus.
	 */
	static int backRes(ChannelItemView c) {
		return shadowOf(c.getIv_back().getBackground()).getCreatedFromResId();
	}

	@Test
	public void showsChannelListFromAssetsAndFollowsFocus() {
		Activity a = Robolectric.buildActivity(StartupActivity.class).setup().get();
		ViewGroup root = (ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
		ViewGroup assorts = (ViewGroup) root.getChildAt(0);
		ViewGroup channels = (ViewGroup) root.getChildAt(1);
		assertEquals("News;Sports;Movies;Kids;", rows(assorts));
		assertEquals("cctv1=CCTV-1/Noon News HD BACK;cctv13=CCTV-13 News/World Report HD;"
				+ "btv=BTV News/City Tonight BACK;"
				+ "phoenix=Phoenix InfoNews Channel Asia/Financial Markets Live from Hong Kong;",
				rows(channels));

		ChannelItemView first = (ChannelItemView) channels.getChildAt(0);
		ChannelItemView third = (ChannelItemView) channels.getChildAt(2);
		// The first channel starts with the focused drawable. Focusing the third channel moves
		// that drawable to it, turns the first channel's to unfocus, and gives the third channel's
		// name the dark_text colour.
		assertEquals(R.drawable.cs_back_focus, backRes(first));
		third.requestFocus();
		assertEquals(R.drawable.cs_back_unfocus, backRes(first));
		assertEquals(R.drawable.cs_back_focus, backRes(third));
		assertEquals(a.getColor(R.color.dark_text), third.getChannelNameView().getCurrentTextColor());

		// A category that gains focus becomes the selected one and shows its channels.
		assorts.getChildAt(1).requestFocus();
		assertEquals("cctv5=CCTV-5 Sports/Football: League Highlights HD BACK;"
				+ "gdsports=GD Sports/Table Tennis Open BACK;", rows(channels));
		assertNull(assorts.getChildAt(0).getBackground());
		assertEquals(R.drawable.border_shape,
				shadowOf(assorts.getChildAt(1).getBackground()).getCreatedFromResId());
	}
}
