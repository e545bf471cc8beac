/*
 * Converts density-independent sizes to pixels for the current screen.
 */
package com.beldelin.www.utils;

import android.content.Context;

// 尺寸换算
public class DisplayUtil {

    public static int dipToPix(Context context, int dip) {
        // Adding 0.5 before the cast rounds to the nearest pixel, e.g. 3 dp at density 1.5 is 4.5
        // + 0.5, which gives 5.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
