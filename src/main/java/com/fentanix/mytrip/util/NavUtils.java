/*
 * Thin wrappers that start an activity from an intent or a class, plus a short press animation
 * that scales a view down and back on both axes.
 */
package com.fentanix.mytrip.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * 页面跳转帮助类
 *
 */

public class NavUtils {

    /**
     * 用intent启动指定Activity
     */
    public static void startIntent(Context context, Intent intent) {
        context.startActivity(intent);
    }

    /**
     * 启动指定的Activity类
     */
    public static void startActivity(Context context, Class<?> cls) {
        // Builds an explicit intent with no flags; a non-activity context generally needs
        // FLAG_ACTIVITY_NEW_TASK, which startIntent lets the caller set.
        context.startActivity(new Intent(context, cls));
    }

    /**
     * 点击时的缩放动画
     */
    public static void playClickAnimation(View view) {
        // Scales to 90% and back to 100% over 200 ms, so the view ends at its normal size.
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("scaleX", 1.0F, 0.9F, 1.0F),
                PropertyValuesHolder.ofFloat("scaleY", 1.0F, 0.9F, 1.0F));
        animator.setDuration(200L);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {}
        });
        animator.start();
    }

}
