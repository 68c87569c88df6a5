/*
 * A ViewPager whose touch paging can be switched off. While pagingEnabled is false, both touch
 * handlers return false, so swipes are neither intercepted nor consumed.
 */
package com.drabevan.module.camera.lg.uplusbox.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class GalleryViewPager extends ViewPager {
    /**
     * Starts true, so paging works until setPagingEnabled(false).
     */
    private boolean pagingEnabled = true;

    public GalleryViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if(pagingEnabled) {
            return super.onInterceptTouchEvent(event);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(pagingEnabled) {
            return super.onTouchEvent(event);
        }
        return false;
    }

    public void setPagingEnabled(boolean enable) {
        this.pagingEnabled = enable;
    }
}
