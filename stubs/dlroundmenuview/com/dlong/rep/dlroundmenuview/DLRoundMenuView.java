// Stand-in for DLRoundMenuView (com.dlong.rep.dlroundmenuview), not served by any registry: a round
// direction pad. Index -1 is the centre button, 0..3 the top, right, bottom and left quarters of the
// ring; a touch reports the index under the finger, its release (or a touch outside) reports -2. A tap
// is a click on the index pressed; holding it is a long click.
package com.dlong.rep.dlroundmenuview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.dlong.rep.dlroundmenuview.Interface.OnMenuClickListener;
import com.dlong.rep.dlroundmenuview.Interface.OnMenuLongClickListener;
import com.dlong.rep.dlroundmenuview.Interface.OnMenuTouchListener;

public class DLRoundMenuView extends View {
    private static final int CENTER = -1;
    private static final int NONE = -2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnMenuClickListener clickListener;
    private OnMenuLongClickListener longClickListener;
    private OnMenuTouchListener touchListener;
    private int pressedIndex = NONE;
    private boolean longClicked;
    private final Runnable longPress = () -> {
        longClicked = true;
        if (longClickListener != null && pressedIndex != NONE) longClickListener.OnMenuLongClick(pressedIndex);
    };

    public DLRoundMenuView(Context context) {
        super(context);
    }

    /**
     * The attribute set only reaches View; this stub reads none of the library's own layout
     * attributes, such as the number of menus and their colours, so the ring always has four
     * quarters drawn in the fixed colours of onDraw.
     */
    public DLRoundMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnMenuClickListener(OnMenuClickListener listener) {
        clickListener = listener;
    }

    public void setOnMenuLongClickListener(OnMenuLongClickListener listener) {
        longClickListener = listener;
    }

    public void setOnMenuTouchListener(OnMenuTouchListener listener) {
        touchListener = listener;
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 2f;
    }

    /** The index under (x, y). */
    private int indexAt(float x, float y) {
        float dx = x - getWidth() / 2f;
        float dy = y - getHeight() / 2f;
        double distance = Math.hypot(dx, dy);
        if (distance > radius()) return NONE;
        if (distance < radius() / 3) return CENTER;
        if (Math.abs(dy) >= Math.abs(dx)) return dy < 0 ? 0 : 2;
        return dx > 0 ? 1 : 3;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int index = indexAt(event.getX(), event.getY());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressedIndex = index;
                longClicked = false;
                if (index != NONE) postDelayed(longPress, ViewConfiguration.getLongPressTimeout());
                break;
            case MotionEvent.ACTION_MOVE:
                if (index != pressedIndex) removeCallbacks(longPress);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(longPress);
                boolean click = event.getActionMasked() == MotionEvent.ACTION_UP && !longClicked
                        && index == pressedIndex && index != NONE;
                pressedIndex = NONE;
                index = NONE;
                if (click && clickListener != null) clickListener.OnMenuClick(indexAt(event.getX(), event.getY()));
                break;
            default:
                break;
        }
        if (touchListener != null) touchListener.OnTouch(event, index);
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float r = radius();
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        paint.setColor(0xFFEEEEEE);
        canvas.drawCircle(cx, cy, r, paint);
        if (pressedIndex >= 0) {
            paint.setColor(0xFFCCCCCC);
            RectF oval = new RectF(cx - r, cy - r, cx + r, cy + r);
            canvas.drawArc(oval, 225 + 90 * pressedIndex, 90, true, paint);
        }
        paint.setColor(pressedIndex == CENTER ? 0xFFCCCCCC : 0xFFFFFFFF);
        canvas.drawCircle(cx, cy, r / 3, paint);
    }
}
