package com.lecloud.sdk.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Pair;

/**
 * Screen facts sent with the stats requests.
 */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    /** Width and height of the screen in pixels. */
    public static Pair<Integer, Integer> getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // first is the width and second the height, in the current orientation, so they swap on
        // rotation.
        return new Pair<Integer, Integer>(dm.widthPixels, dm.heightPixels);
    }
}
