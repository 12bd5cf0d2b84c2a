/*
 * Rejects a repeat click on the same view within an interval. The state is static and shared by
 * every caller in the process, so a click on any other view starts a new window.
 */
package com.fentanix.mytrip.util;

import android.util.Log;
import android.view.View;

/**
 * 按钮快速双击防止多次触发的辅助类
 */

public class DoubleClickGuard {
    private static long lastClickTime = 0L;
    private static long intervalMillis = 2000L;
    private static View lastView = null;

    public static boolean isFastDoubleClick(View currClickView) {
        return isFastDoubleClick(currClickView,intervalMillis);
    }

    public static boolean isFastDoubleClick(View currClickView, long interval) {
        long time = System.currentTimeMillis();
        long deltaTime = time - lastClickTime;
        // Blocked clicks do not move lastClickTime, so the window counts from the last accepted
        // click; with 2000 ms, clicks on one view at 0, 1500 and 2100 ms return false, true,
        // false.
        boolean result = (lastView == currClickView) && (lastClickTime > 0) &&(deltaTime < interval);
        if (result) {
            Log.v("isFastDoubleClick","短时间内按钮多次触发");
        } else {
            lastClickTime = time;
            lastView = currClickView;
        }
        return result;
    }
}
