// Stand-in for guideview (com.binioter.guideview), not served by any registry: a mask over the
// activity's content with a hole around the target view and the components placed beside it.
package com.binioter.guideview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class Guide {
    private final GuideBuilder config;
    private MaskView mask;

    Guide(GuideBuilder config) {
        this.config = config;
    }

    public void show(Activity activity) {
        if (mask != null) return;
        ViewGroup content = activity.findViewById(android.R.id.content);
        mask = new MaskView(activity);
        for (Component component : config.components) {
            View view = component.getView(LayoutInflater.from(activity));
            mask.addComponent(component, view);
        }
        if (config.autoDismiss) mask.setOnClickListener(v -> dismiss());
        else mask.setClickable(true);
        content.addView(mask, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void dismiss() {
        if (mask == null) return;
        ViewGroup parent = (ViewGroup) mask.getParent();
        if (parent != null) parent.removeView(mask);
        mask = null;
    }

    private final class MaskView extends FrameLayout {
        private final Paint maskPaint = new Paint();
        private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF target = new RectF();
        private final List<Component> components = new ArrayList<>();
        private final float density;

        MaskView(Context context) {
            super(context);
            setWillNotDraw(false);
            density = context.getResources().getDisplayMetrics().density;
            maskPaint.setColor(config.alpha << 24);
            holePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        void addComponent(Component component, View view) {
            components.add(component);
            addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }

        private void updateTarget() {
            int[] self = new int[2];
            int[] other = new int[2];
            getLocationInWindow(self);
            View view = config.targetView;
            if (view == null) {
                target.setEmpty();
                return;
            }
            view.getLocationInWindow(other);
            float pad = config.padding * density;
            float left = other[0] - self[0];
            float top = other[1] - self[1];
            target.set(left - pad, top - pad, left + view.getWidth() + pad, top + view.getHeight() + pad);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            updateTarget();
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                Component c = components.get(i);
                int w = child.getMeasuredWidth();
                int h = child.getMeasuredHeight();
                float x;
                float y;
                switch (c.getAnchor()) {
                    case Component.ANCHOR_LEFT:
                        x = target.left - w;
                        y = fit(c.getFitPosition(), target.top, target.bottom, h);
                        break;
                    case Component.ANCHOR_RIGHT:
                        x = target.right;
                        y = fit(c.getFitPosition(), target.top, target.bottom, h);
                        break;
                    case Component.ANCHOR_BOTTOM:
                        x = fit(c.getFitPosition(), target.left, target.right, w);
                        y = target.bottom;
                        break;
                    case Component.ANCHOR_TOP:
                        x = fit(c.getFitPosition(), target.left, target.right, w);
                        y = target.top - h;
                        break;
                    default:
                        x = fit(c.getFitPosition(), target.left, target.right, w);
                        y = target.top;
                        break;
                }
                int cx = Math.round(x + c.getXOffset() * density);
                int cy = Math.round(y + c.getYOffset() * density);
                child.layout(cx, cy, cx + w, cy + h);
            }
        }

        private float fit(int fit, float start, float end, int size) {
            if (fit == Component.FIT_START) return start;
            if (fit == Component.FIT_END) return end - size;
            return (start + end - size) / 2;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
            canvas.drawRect(0, 0, getWidth(), getHeight(), maskPaint);
            if (!target.isEmpty()) {
                if (config.graphStyle == 1) {
                    canvas.drawCircle(target.centerX(), target.centerY(), Math.max(target.width(), target.height()) / 2, holePaint);
                } else {
                    float corner = config.corner * density;
                    canvas.drawRoundRect(target, corner, corner, holePaint);
                }
            }
            canvas.restoreToCount(layer);
            super.onDraw(canvas);
        }
    }
}
