/*
 * Builds and shows a popup whose content holds two arrow views, one above and one below the body,
 * and moves the visible arrow so it points at the centre of an anchor view. create inflates and
 * measures the layout to size the window. showAbove or showAsDropDown then records the display
 * mode, registers a one-shot layout listener through alignArrow, and shows the window. Once the
 * window has laid out, the listener uses isAboveAnchor to choose which arrow to show and sets the
 * left margin of both arrows.
 */
package com.drabevan.module.camera.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.drabevan.module.camera.R;

/**
 * a popup window with an arrow
 */
public class ArrowPopupWindow extends PopupWindow {

    /**
     * Side margin given to create, applied once on each side when capping the content width;
     * readable through getMargin.
     */
    public int margin = 0;

    /**
     * True after showAsDropDown and false after showAbove; isAboveAnchor reads it to decide
     * whether to ask the platform or simply report above.
     */
    public boolean dropDownMode = false;

    public ArrowPopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }


    public static ArrowPopupWindow create(Context context,
                                          int layoutId,
                                          final int startEndMargin,
                                          final OnCreateViewListener onCreateViewListener,
                                          final View.OnClickListener clickListener) {

        final View view = LayoutInflater.from(context).inflate(layoutId, null);
        final int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
        // Width cap for the content is the screen width minus the margin on both sides, e.g. 1080
        // px with a margin of 40 gives 1000 px.
        final int maxWidth = widthPixels - startEndMargin * 2;

        // The listener runs before measuring, so any text or visibility it sets is counted in the
        // measured size.
        if(onCreateViewListener != null) {
            onCreateViewListener.onViewCreated(view);
        }

        // AT_MOST lets the content be narrower than maxWidth; a height spec of 0 means UNSPECIFIED
        // with size 0, so the height follows the content.
        view.measure(View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.AT_MOST), 0);

        // The window takes the measured size once, so later changes to the content do not resize
        // it.
        final ArrowPopupWindow popup = new ArrowPopupWindow(view, view.getMeasuredWidth(), view.getMeasuredHeight(), false);

        // remember the margin
        popup.setMargin(startEndMargin);

        //set click listener
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no click listener, a tap on the content does nothing and the popup stays
                // open; with one, the popup is dismissed after the listener runs.
                if (clickListener != null) {
                    clickListener.onClick(v);
                    popup.dismiss();
                }
            }
        });

        // An empty ColorDrawable gives the window a transparent background.
        popup.setBackgroundDrawable(new ColorDrawable());
        popup.setOutsideTouchable(false);
        popup.setTouchable(true);
        popup.setFocusable(false);
        // Returning false lets every touch go on to normal handling, so the content's click
        // listener still fires.
        popup.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return false;
            }
        });
        return popup;
    }

    public int getMargin() {
        return margin;
    }

    public void setMargin(int margin) {
        this.margin = margin;
    }

    /**
     * Defers arrow placement until the content has been laid out, because view widths and screen
     * positions read as 0 before then. Both show methods call this before they show the window.
     */
    public final void alignArrow(final View anchor) {

        // 添加一个 GlobalLayoutListener 监听视图大小的绘制完成
        final ViewTreeObserver vto = getContentView().getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            // Expects the content to contain views with ids triangle_above and triangle_below
            // whose layout params are RelativeLayout params; otherwise the lookups or the casts
            // below fail.
            public final void adjustArrow(PopupWindow window, View view, View anchor) {
                // 将箭头的中心，放到弹出窗口的和anchor的中心

                View triangle = view.findViewById(R.id.triangle_above);
                View arrow_below = view.findViewById(R.id.triangle_below);

                int triangleWidth = triangle.getWidth();
                if(triangleWidth == 0) {
                    triangleWidth = arrow_below.getWidth();
                }

                //计算偏移量
                int[] viewLocationOnScreen = new int[2];
                view.getLocationOnScreen(viewLocationOnScreen);
                int xOffsetArrow = viewLocationOnScreen[0];

                anchor.getLocationOnScreen(viewLocationOnScreen);
                // Gives the anchor's left edge relative to the content's left edge; the next step
                // adds half the anchor width minus half the arrow width. Example: content at
                // x=100, an anchor at x=300 that is 80 wide and an arrow 20 wide give 200 + 40 -
                // 10 = 230 px.
                xOffsetArrow = viewLocationOnScreen[0] - xOffsetArrow;

                // 调整偏移量
                xOffsetArrow += (anchor.getWidth()/2 - triangleWidth/2);

                // set the arrow location and visibility
                triangle.setVisibility(window.isAboveAnchor() ? View.INVISIBLE : View.VISIBLE);
                // Only the arrow on the anchor's side shows: the lower one when the window sits
                // above, the upper one otherwise. INVISIBLE keeps the hidden arrow's space in the
                // layout.
                arrow_below.setVisibility(window.isAboveAnchor() ? View.VISIBLE: View.INVISIBLE);

                // Both arrows get the same margin, so whichever one is visible points at the
                // anchor.
                RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) triangle.getLayoutParams();
                param.leftMargin = xOffsetArrow;
                triangle.setLayoutParams(param);

                RelativeLayout.LayoutParams param2 = (RelativeLayout.LayoutParams) arrow_below.getLayoutParams();
                param2.leftMargin =  xOffsetArrow;
                arrow_below.setLayoutParams(param2);
            }

            @Override
            public void onGlobalLayout() {

                adjustArrow(ArrowPopupWindow.this, getContentView(), anchor);
                // Removed after the first call so the arrow is placed once per show; otherwise
                // every later layout pass, including the one caused by setLayoutParams, would run
                // it again.
                getContentView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * show popup window above the anchor view
     */
    public void showAbove(View anchor, int adjustX, int adjustY) {

        // Cleared before alignment so isAboveAnchor reports true when the listener runs.
        dropDownMode = false;
        alignArrow(anchor);

        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        getContentView().getLocationInWindow(location);
        int xOffset = adjustX;
        // Drop-down offsets count from the anchor's bottom edge, so subtracting the anchor height
        // and the content's measured height lifts the popup to sit just above the anchor. For
        // example, an anchor 48 high, content 120 high and adjustY 0 give -168. Gravity.END aligns
        // the popup to the anchor's end edge.
        int yOffset = adjustY - (anchor.getHeight() + getContentView().getMeasuredHeight());

        super.showAsDropDown(anchor, xOffset, yOffset, Gravity.END);
    }


    public void updateArrow(View anchor, int offsetX) {

    }

    @Override
    public boolean isAboveAnchor() {
        // In above mode this always reports true, so adjustArrow shows the lower arrow; in
        // drop-down mode it defers to the platform's own placement decision.
        return dropDownMode ? super.isAboveAnchor():true;
    }

    @Override
    public void showAsDropDown(View anchor) {

        // Set before showing so that adjustArrow, which runs after layout, sees drop-down mode.
        dropDownMode = true;
        alignArrow(anchor);

        int[] location = new int[2];
        // 获取anchor在window上的位置
        anchor.getLocationInWindow(location);
        int anchorWidth = anchor.getWidth();

        // 获取弹出窗口的长度，此时由于尚未调用 super.showAsDropDown
        // getWidth ()方法得到的是 0，而当前 View.getWidth() 返回的正确值
        int popupWindowWidth = getContentView().getMeasuredWidth();

        int popupWindowHeight = getContentView().getMeasuredHeight();


        int xPos = 0, yPos = 0;
        int xOffset = xPos;
        int yOffset = yPos;

        // Shows directly below the anchor with zero offsets.
        super.showAsDropDown(anchor, xOffset, yOffset, 0);
    }


    /**
     * Called by create with the freshly inflated view, before it is measured.
     */
    public interface OnCreateViewListener {
        void onViewCreated(View view);
    }

}
