/*
 * Colors the status bar and switches its icons to dark. On Android 5.0+ setStatusBarColor sets the
 * window's own bar color. On 4.4 it makes the bar translucent and puts a colored StatusBarView
 * behind it. Both paths then call setStatusBarDarkMode, which tries a hook found by reflection,
 * then one detected from build.prop through BuildPropReader, before the standard light-status-bar
 * flag. Below 4.4 nothing changes.
 */
package com.fentanix.mytrip.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 更改状态栏颜色
 */

public class StatusBarUtils {
    /**
     * Darkens by blend/255 and forces full alpha. Each byte is scaled by ratio = 1 - blend/255
     * with rounding; gray 0x808080 with blend 51 gives ratio 0.8, 128 becomes 102, result
     * 0xFF666666. blend 0 keeps the color and 255 gives opaque black. Each byte keeps its
     * position, so the r, g and b names do not affect the result.
     */
    private static int blendColor(int color1, int blend) {
        float ratio = 1.0F - blend / 255.0F;
        int r = (int) (ratio * (color1 & 255) + 0.5D);
        int g = (int) ((color1 >> 8 & 255) * ratio + 0.5D);
        int b = (int) ((color1 >> 16 & 255) * ratio + 0.5D);
        // ORing 0xFF000000 makes the result opaque whatever alpha the input had.
        return -16777216 | b << 16 | g << 8 | r;
    }

    public static int getStatusBarHeight(Context context) {
        Resources res = context.getResources();
        // Looks up the platform dimension by name; if it is not found the id is 0 and
        // getDimensionPixelSize throws Resources.NotFoundException.
        int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
        return res.getDimensionPixelSize(resourceId);
    }

    /*
   * 创建状态栏占位视图
   */
    private static StatusBarView createStatusBarView(Activity activity, int color, int alpha) {
        // 绘制一个和状态栏一样高的矩形
        StatusBarView statusBarView = new StatusBarView(activity);
        // Full width and exactly the status bar height, so once added to the decor view it fills
        // the area under the translucent bar.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                getStatusBarHeight(activity));
        statusBarView.setLayoutParams(params);
        statusBarView.setBackgroundColor(blendColor(color, alpha));
        return statusBarView;
    }

    /**
     * 设置contentView预留系统栏空间，android:fitsSystemWindows=true
     */
    private static void setContentFitsSystemWindows(Activity activity) {
        // Only direct ViewGroup children of the content frame get the flag and padding clipping,
        // so their content is inset below the bar instead of drawn under it.
        ViewGroup contentView = (ViewGroup) activity.findViewById(android.R.id.content);
        // 设置属性 android:fitsSystemWindows=true
        int count = contentView.getChildCount();
        for (int i = 0; i < count; i++) {
            View childView = contentView.getChildAt(i);
            if (childView instanceof ViewGroup) {
                childView.setFitsSystemWindows(true);
                ((ViewGroup) childView).setClipToPadding(true);
            }
        }
    }

    /**
     * 设置状态栏颜色
     */
    public static void setStatusBarColor(Activity activity, int color, int alpha) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // 5.0后
            // Required for setStatusBarColor to take effect; the translucent flag is cleared
            // because it would override the color.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().setStatusBarColor(blendColor(color, alpha));
            StatusBarUtils.setStatusBarDarkMode(true, activity);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { // 4.4-5.0
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
            int count = decorView.getChildCount();
            // Reuses a StatusBarView that is already the last decor child, so calling again only
            // recolors it instead of stacking views.
            if (count > 0 && decorView.getChildAt(count - 1) instanceof StatusBarView) {
                decorView.getChildAt(count - 1).setBackgroundColor(blendColor(color, alpha));
            } else {
                decorView.addView(createStatusBarView(activity, color, alpha));
            }
            StatusBarUtils.setStatusBarDarkMode(true, activity);
            // On 4.4 the bar is translucent, so without this the content would start at the top of
            // the screen under the colored view.
            setContentFitsSystemWindows(activity);

        }
    }


    /**
     * 设置状态栏字体图标为深色
     *
     * @param dark     是否把状态栏字体及图标颜色设置为深色
     */
    public static void setStatusBarDarkMode(boolean dark, Activity activity) {
        // Only the first matching branch applies, checked in order; the build.prop check reads the
        // file again on every call.
        if (StatusBarUtils.hasSmartBar()) {
            StatusBarUtils.setMeizuDarkMode(dark, activity);
        } else if (StatusBarUtils.isMiui()) {
            StatusBarUtils.setMiuiDarkMode(dark, activity);
        } else {
            if (dark) {
                // With dark true on versions below 6.0 this branch changes nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                }
            } else {
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            // Resets the content padding to zero, on the generic path only.
            activity.getWindow().getDecorView().findViewById(android.R.id.content).setPadding(0, 0, 0, 0);

        }
    }

    /**
     * 判断是否是小米MIUI
     */
    public static boolean isMiui() {
        boolean iscode = false;

        try {
            final BuildPropReader buildPropReader = BuildPropReader.create();
            // Any one of the three keys being present counts; an unreadable build.prop leaves the
            // result false.
            iscode = buildPropReader.getProperty("ro.miui.ui.version.code",
                    null) != null
                    || buildPropReader.getProperty("ro.miui.ui.version.name",
                    null) != null
                    || buildPropReader.getProperty("ro.miui.internal.storage",
                    null) != null;
        } catch (IOException e) {

        }

        return iscode;
    }

    /**
     * 设置小米状态栏深色模式
     */
    private static void setMiuiDarkMode(boolean dark, Activity activity) {
        Class<? extends Window> cls = activity.getWindow().getClass();
        try {
            Class<?> layoutParams = Class
                    .forName("android.view.MiuiWindowManager$LayoutParams");

            Field field = layoutParams
                    .getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");

            // The field is static, so the object passed to getInt is ignored.
            int darkModeFlag = field.getInt(layoutParams);

            Method method = cls.getMethod("setExtraFlags", int.class,
                    int.class);

            // The first argument is the new value and the second the mask, so the flag sets the
            // bit and 0 with the same mask clears it. Any reflection failure is printed and the
            // window is left unchanged.
            method.invoke(activity.getWindow(), dark ? darkModeFlag : 0,
                    darkModeFlag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置魅族statusBar字体颜色
     */
    private static void setMeizuDarkMode(boolean dark, Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow()
                .getAttributes();
        try {
            Class<?> instance = Class
                    .forName("android.view.WindowManager$LayoutParams");

            int darkFlag = instance.getDeclaredField(
                    "MEIZU_FLAG_DARK_STATUS_BAR_ICON").getInt(lp);

            Field meizuFlags = instance
                    .getDeclaredField("meizuFlags");

            meizuFlags.setAccessible(true);

            // The dark bit is ORed in or masked out so the other bits of the field are kept.
            int originalValue = meizuFlags.getInt(lp);

            if (dark) {
                //开启黑色字体
                meizuFlags.set(lp, originalValue | darkFlag);
            } else {
                //关闭黑色字体
                meizuFlags.set(lp, (~darkFlag) & originalValue);
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * 反射判断是否有smartBar
     */
    public static boolean hasSmartBar() {
        try {
            Method method = Build.class.getMethod("hasSmartBar");
            // getMethod throws when the method is absent, so reaching here means it exists; the
            // catch turns every failure into false.
            return method != null;
        } catch (Exception e) {
            return false;
        }
    }
}
