/*
 * A ViewPager whose pages are a fixed list of ready-made views: setViews wraps the list in an
 * adapter that attaches and detaches each view, and setPagerListener forwards page selections.
 */
package com.fentanix.mytrip.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 引导页：翻看给定的视图
 */
public class GuidePager extends ViewPager {

    public interface OnPagerListener {
        void onPageSelected(int position);
    }

    public GuidePager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The list is read live on every getCount and instantiateItem, not copied, so it must not
     * change while the pager shows it.
     */
    public void setViews(final List<View> views) {
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key is the view itself, so an identity comparison is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(views.get(position));
                return views.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    public void setPagerListener(final OnPagerListener listener) {
        // Each call adds one more listener; listeners from earlier calls stay registered.
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                listener.onPageSelected(position);
            }
        });
    }
}
