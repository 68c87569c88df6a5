// Stand-in for SimpleTooltip (io.github.douglasjunior.androidSimpleTooltip), not served by any registry:
// a content layout shown in a popup window beside an anchor view (gravity TOP, BOTTOM, START or END),
// optionally with an arrow pointing at the anchor and a dimmed overlay behind it.
package io.github.douglasjunior.androidSimpleTooltip;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

public class SimpleTooltip {
    private static final int OVERLAY_COLOR = 0x99000000;

    private final Builder builder;
    private final PopupWindow popup;
    private final View content;
    private View overlay;

    private SimpleTooltip(Builder builder) {
        this.builder = builder;
        content = builder.contentView;
        LinearLayout root = new LinearLayout(builder.context);
        boolean vertical = builder.gravity == Gravity.TOP || builder.gravity == Gravity.BOTTOM;
        root.setOrientation(vertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        root.setGravity(Gravity.CENTER);
        View arrow = builder.showArrow ? new ArrowView(builder.context, builder.gravity, builder.arrowColor) : null;
        boolean arrowFirst = builder.gravity == Gravity.BOTTOM || builder.gravity == Gravity.END;
        if (arrow != null && arrowFirst) root.addView(arrow, arrowParams(vertical));
        if (content != null) root.addView(content);
        if (arrow != null && !arrowFirst) root.addView(arrow, arrowParams(vertical));
        popup = new PopupWindow(root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, builder.modal);
        popup.setOutsideTouchable(builder.dismissOnOutsideTouch);
        popup.setOnDismissListener(this::removeOverlay);
        if (content != null && builder.dismissOnInsideTouch) content.setOnClickListener(v -> dismiss());
    }

    private LinearLayout.LayoutParams arrowParams(boolean vertical) {
        int w = Math.round(vertical ? builder.arrowWidth : builder.arrowHeight);
        int h = Math.round(vertical ? builder.arrowHeight : builder.arrowWidth);
        return new LinearLayout.LayoutParams(w, h);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        return content == null ? null : (T) content.findViewById(id);
    }

    public boolean isShowing() {
        return popup.isShowing();
    }

    public void show() {
        View anchor = builder.anchorView;
        // In this stub, show() silently does nothing when no anchor was set or the anchor is not
        // attached to a window yet.
        if (anchor == null || isShowing() || anchor.getWindowToken() == null) return;
        if (!builder.transparentOverlay) addOverlay(anchor);
        View root = popup.getContentView();
        root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int w = root.getMeasuredWidth();
        int h = root.getMeasuredHeight();
        int[] at = new int[2];
        anchor.getLocationInWindow(at);
        int margin = Math.round(builder.margin);
        int x;
        int y;
        switch (builder.gravity) {
            case Gravity.TOP:
                x = at[0] + (anchor.getWidth() - w) / 2;
                y = at[1] - h - margin;
                break;
            case Gravity.START:
            case Gravity.LEFT:
                x = at[0] - w - margin;
                y = at[1] + (anchor.getHeight() - h) / 2;
                break;
            case Gravity.END:
            case Gravity.RIGHT:
                x = at[0] + anchor.getWidth() + margin;
                y = at[1] + (anchor.getHeight() - h) / 2;
                break;
            default:
                x = at[0] + (anchor.getWidth() - w) / 2;
                y = at[1] + anchor.getHeight() + margin;
                break;
        }
        popup.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
    }

    public void dismiss() {
        if (popup.isShowing()) popup.dismiss();
        removeOverlay();
    }

    private void addOverlay(View anchor) {
        Activity activity = findActivity(anchor.getContext());
        if (activity == null) return;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // This stub's dimmed overlay is a plain frame over the whole window that covers the anchor
        // as well. The library's overlay instead leaves the anchor visible through a highlighted
        // cut-out.
        overlay = new FrameLayout(activity);
        overlay.setBackgroundColor(OVERLAY_COLOR);
        overlay.setTranslationY(builder.overlayOffset);
        overlay.setClickable(builder.modal);
        decor.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void removeOverlay() {
        if (overlay != null && overlay.getParent() != null) ((ViewGroup) overlay.getParent()).removeView(overlay);
        overlay = null;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** A triangle pointing from the tooltip towards the anchor. */
    private static final class ArrowView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int gravity;

        ArrowView(Context context, int gravity, int color) {
            super(context);
            this.gravity = gravity;
            paint.setColor(color);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float w = getWidth();
            float h = getHeight();
            Path path = new Path();
            if (gravity == Gravity.TOP) {
                path.moveTo(0, 0); path.lineTo(w, 0); path.lineTo(w / 2, h);
            } else if (gravity == Gravity.START || gravity == Gravity.LEFT) {
                path.moveTo(0, 0); path.lineTo(0, h); path.lineTo(w, h / 2);
            } else if (gravity == Gravity.END || gravity == Gravity.RIGHT) {
                path.moveTo(w, 0); path.lineTo(w, h); path.lineTo(0, h / 2);
            } else {
                path.moveTo(0, h); path.lineTo(w, h); path.lineTo(w / 2, 0);
            }
            path.close();
            canvas.drawPath(path, paint);
        }
    }

    public static class Builder {
        private final Context context;
        private View anchorView;
        private int gravity = Gravity.BOTTOM;
        private float margin;
        private int arrowColor = 0xFF000000;
        private float arrowWidth;
        private float arrowHeight;
        private boolean dismissOnInsideTouch = true;
        private boolean dismissOnOutsideTouch = true;
        private boolean modal;
        private View contentView;
        private boolean showArrow = true;
        private boolean transparentOverlay = true;
        private float overlayOffset;

        public Builder(Context context) {
            this.context = context;
            float density = context.getResources().getDisplayMetrics().density;
            arrowWidth = 30 * density;
            arrowHeight = 15 * density;
        }

        public Builder anchorView(View anchorView) {
            this.anchorView = anchorView;
            return this;
        }

        /** Side of the anchor: Gravity.TOP, BOTTOM (default), START or END. */
        public Builder gravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        /** Space between anchor and tooltip, in pixels. */
        public Builder margin(float margin) {
            this.margin = margin;
            return this;
        }

        public Builder arrowColor(int arrowColor) {
            this.arrowColor = arrowColor;
            return this;
        }

        public Builder arrowWidth(float arrowWidth) {
            this.arrowWidth = arrowWidth;
            return this;
        }

        public Builder arrowHeight(float arrowHeight) {
            this.arrowHeight = arrowHeight;
            return this;
        }

        public Builder dismissOnInsideTouch(boolean dismissOnInsideTouch) {
            this.dismissOnInsideTouch = dismissOnInsideTouch;
            return this;
        }

        public Builder dismissOnOutsideTouch(boolean dismissOnOutsideTouch) {
            this.dismissOnOutsideTouch = dismissOnOutsideTouch;
            return this;
        }

        /** A modal tooltip takes the focus and blocks touches behind it. */
        public Builder modal(boolean modal) {
            this.modal = modal;
            return this;
        }

        public Builder contentView(int layoutRes) {
            contentView = LayoutInflater.from(context).inflate(layoutRes, null, false);
            return this;
        }

        public Builder showArrow(boolean showArrow) {
            this.showArrow = showArrow;
            return this;
        }

        /** false dims the screen behind the tooltip. */
        public Builder transparentOverlay(boolean transparentOverlay) {
            this.transparentOverlay = transparentOverlay;
            return this;
        }

        /** Vertical shift of the dimmed overlay, in pixels. */
        public Builder overlayOffset(float overlayOffset) {
            this.overlayOffset = overlayOffset;
            return this;
        }

        /**
         * This stub builds without checking its arguments. The library's build() throws
         * IllegalArgumentException when the context or the anchor view is missing.
         */
        public SimpleTooltip build() {
            return new SimpleTooltip(this);
        }
    }
}
