/*
 * Builds the channel screen in code. onCreate reads the channel file into the channels and
 * programmes maps, then lays out a category column and a channel column sized through
 * DisplayManager. Each category view calls selectAssort when it gains focus, which swaps the
 * selected category and rebuilds the channel column from the maps; selectedAssort is the state the
 * two share. At startup the first category is selected and its first channel focused.
 */
package com.cylalor.tv.view;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.cylalor.tv.common.utils.LogUtil;
import com.cylalor.tv.model.channel.ChannelItem;
import com.cylalor.tv.view.base.DisplayManager;

/**
 * 启动页: the categories on the left (AssortItemView), the channels of the selected category
 * on the right (ChannelItemView), read from the channel list in assets/tv_channels.txt.
 * A category that gains focus becomes the selected one and shows its channels.
 */
public class StartupActivity extends Activity {

	public static final String CHANNEL_FILE = "tv_channels.txt";

	/** 背景颜色 */
	private static final int BACKGROUND = 0xFFEEEEEE;

	/** 分类 -> 频道 */
	private final Map<String, List<ChannelItem>> channels = new LinkedHashMap<String, List<ChannelItem>>();
	/** 频道号 -> 当前节目 */
	private final Map<String, String> programmes = new HashMap<String, String>();

	private LinearLayout assortList = null;
	private LinearLayout channelList = null;
	/**
	 * Null until the first selection; selectAssort compares it by identity.
	 */
	private AssortItemView selectedAssort = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtil.i("StartupActivity/onCreate");
		// Must run before the category loop reads channels; if the file cannot be read, the maps
		// stay empty and both columns stay empty.
		readChannels();

		DisplayManager dm = DisplayManager.GetInstance();
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.HORIZONTAL);
		root.setBackgroundColor(BACKGROUND);
		// Sizes are design pixels: on a 1280 px wide screen changeWidthSize(60) gives 60*1280/1920
		// = 40.
		root.setPadding(dm.changeWidthSize(60), dm.changeHeightSize(60), 0, 0);

		assortList = new LinearLayout(this);
		assortList.setOrientation(LinearLayout.VERTICAL);
		root.addView(assortList, new LinearLayout.LayoutParams(dm.changeWidthSize(360),
				LinearLayout.LayoutParams.MATCH_PARENT));

		channelList = new LinearLayout(this);
		channelList.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(
				dm.changeWidthSize(560), LinearLayout.LayoutParams.MATCH_PARENT);
		listParams.leftMargin = dm.changeWidthSize(40);
		root.addView(channelList, listParams);

		for (final String name : channels.keySet()) {
			final AssortItemView assort = new AssortItemView(this);
			assort.setData(name);
			assort.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					assort.focusEvent(hasFocus);
					if (hasFocus) {
						selectAssort(assort, name);
					}
				}
			});
			assortList.addView(assort, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, dm.changeHeightSize(100)));
		}
		setContentView(root);

		if (assortList.getChildCount() > 0) {
			AssortItemView first = (AssortItemView) assortList.getChildAt(0);
			// No focus event has fired yet, so the first category is selected directly; its
			// getText() is used as the channels key.
			selectAssort(first, first.getText());
		}
		if (channelList.getChildCount() > 0) {
			channelList.getChildAt(0).requestFocus();
		}
	}

	/**
	 * 选中分类, 显示它的频道
	 */
	private void selectAssort(AssortItemView assort, String name) {
		// Refocusing the selected category returns here, so the channel rows are not rebuilt.
		if (selectedAssort == assort) {
			return;
		}
		if (selectedAssort != null) {
			selectedAssort.setSelected(false);
		}
		selectedAssort = assort;
		assort.setSelected(true);

		DisplayManager dm = DisplayManager.GetInstance();
		channelList.removeAllViews();
		for (ChannelItem item : channels.get(name)) {
			final ChannelItemView row = new ChannelItemView(this);
			row.setData(item);
			row.setContent(programmes.get(item.getChannelId()));
			row.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					row.focusEvent(hasFocus);
				}
			});
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, dm.changeHeightSize(120));
			// On a 720 px high screen a row is 120*720/1080 = 80 px, and the gap is 8*720/1080 = 5
			// px after integer division.
			params.bottomMargin = dm.changeHeightSize(8);
			channelList.addView(row, params);
		}
	}

	/**
	 * 读取频道列表. One channel a line: category|channel id|name|HD ("1")|look-back ("1")|programme
	 * now on. Blank lines and lines starting with # are skipped, and so is a line with too few
	 * fields.
	 */
	private void readChannels() {
		try (InputStream in = getAssets().open(CHANNEL_FILE);
				BufferedReader reader = new BufferedReader(new InputStreamReader(in,
						StandardCharsets.UTF_8))) {
			String line;
			while ((line = reader.readLine()) != null) {
				line = line.trim();
				if (line.length() == 0 || line.startsWith("#")) {
					continue;
				}
				// Limit 6 keeps any further '|' inside the programme field, and trailing empty
				// fields are kept. "A|c1|One|1|" yields five fields with an empty look-back flag,
				// and "A|c1|One|1|0|News|late" gives a programme of "News|late".
				String[] f = line.split("\\|", 6);
				if (f.length < 5) {
					LogUtil.i("StartupActivity/bad channel line/" + line);
					continue;
				}
				List<ChannelItem> list = channels.get(f[0].trim());
				if (list == null) {
					list = new ArrayList<ChannelItem>();
					channels.put(f[0].trim(), list);
				}
				ChannelItem item = new ChannelItem(f[1].trim(), f[2].trim(), f[3].trim(),
						f[4].trim());
				list.add(item);
				// Keyed by channel id only, so a channel listed under two categories keeps the
				// programme of its last line; five-field lines store an empty string.
				programmes.put(item.getChannelId(), f.length > 5 ? f[5].trim() : "");
			}
		} catch (IOException e) {
			LogUtil.i("StartupActivity/cannot read " + CHANNEL_FILE + "/" + e);
		}
	}
}
