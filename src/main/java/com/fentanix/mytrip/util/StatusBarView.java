/*
 * Plain View used as a marker type, so the status bar color code can find its own view again.
 */
package com.fentanix.mytrip.util;

import android.content.Context;
import android.view.View;

/**
 * 自定义状态栏颜色View
 */

public class StatusBarView extends View {

    public StatusBarView(Context context) {
        super(context);
    }
}
