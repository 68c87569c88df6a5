/*
 * An overlay layout that dims its whole area except a rounded cut-out around one target view, and
 * that consumes every touch. setRegion picks the target and requests a redraw. Hiding the layout
 * or detaching it drops the target, after which onDraw paints nothing.
 */
package com.drabevan.module.homeconfiguration.utils.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabevan.module.homeconfiguration.R;

public class HighLightLayout extends FrameLayout {
    public float cornerRadius = 0;
    public Rect targetRect = new Rect();
    public Paint paint;

    public View targetView;

    public HighLightLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        paint.setAntiAlias(true);
        // FrameLayout skips onDraw by default, so without this the dimming would never be drawn.
        setWillNotDraw(false);
        cornerRadius = context.getResources().getDimension(R.dimen.device_cor_16);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning true without calling super consumes every event here. Children never receive
        // touches, and normal dispatch never reaches the intercept and touch handlers below.
        return true;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        targetView = null;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // With no target, nothing is drawn and the layout stays transparent, though it still takes
        // every touch.
        if (targetView != null) {
            // The rect is in root-view coordinates, so the hole lines up with the target only when
            // this layout's origin matches the root's.
            targetView.getGlobalVisibleRect(targetRect);
            Path clipPath = new Path();
            RectF src = new RectF(targetRect);
            clipPath.addRoundRect(src, cornerRadius, cornerRadius, Path.Direction.CW);
            canvas.save();
            // DIFFERENCE restricts drawing to everything outside the rounded rect, which leaves
            // the target area undimmed.
            canvas.clipPath(clipPath, Region.Op.DIFFERENCE);
            canvas.drawColor(Color.parseColor("#55000000"));
            canvas.restore();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    public void setRegion(@NonNull View button) {
        this.targetView = button;
        invalidate();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            this.targetView = null;
        }
    }
}
