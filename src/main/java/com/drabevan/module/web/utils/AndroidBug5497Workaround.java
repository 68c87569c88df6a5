/*
 * Resizes an activity's first content child so that it follows the soft keyboard. The constructor
 * reads the status bar height, takes the first child of android.R.id.content and hooks a global
 * layout listener onto it. On the first layout pass the listener records the child's full height.
 * On every pass, adjustContentForKeyboard compares the window's visible frame with the root view
 * height and sets the child's height to either the visible height plus the status bar or the
 * recorded full height. previousVisibleHeight turns passes with an unchanged frame into no-ops.
 */
package com.drabevan.module.web.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class AndroidBug5497Workaround {
    public View contentView;
    public FrameLayout.LayoutParams contentLayoutParams;
    /**
     * Child height recorded on the first layout pass and restored whenever the keyboard counts as
     * hidden.
     */
    public int contentHeight;
    public int statusBarHeight;
    /**
     * Visible frame height from the last adjustment; it starts at 0.
     */
    public int previousVisibleHeight;

    /**
     * Stays true until the first layout pass has recorded contentHeight.
     */
    public boolean needsLayout;
    public OnKeyboardListener keyboardListener;

    public AndroidBug5497Workaround(Activity activity) {
        this.needsLayout = true;
        // Looks up the platform status_bar_height dimension by name, and getDimensionPixelSize
        // returns its value in pixels.
        int statusBarHeightId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        statusBarHeight = activity.getResources().getDimensionPixelSize(statusBarHeightId);
        FrameLayout content = activity.findViewById(android.R.id.content);
        // Only this first child is measured and resized; the listener and the layout params both
        // act on it.
        contentView = content.getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Remember the original content height on the first layout pass
                if (needsLayout) {
                    contentHeight = contentView.getHeight();
                    needsLayout = false;
                }
                adjustContentForKeyboard();
            }
        });
        // The cast relies on the parent being a FrameLayout, which the findViewById result above
        // is; adjustContentForKeyboard changes this params object's height in place.
        contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    /**
     * The new instance is not stored anywhere; the anonymous listener on the view tree holds a
     * reference to it, which keeps it alive.
     */
    public static void attach(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    /**
     * Returns the visible frame height in pixels; for example, a frame with top 0 and bottom 1200
     * gives 1200.
     */
    public final int getVisibleHeight() {
        Rect visibleRect = new Rect();
        contentView.getWindowVisibleDisplayFrame(visibleRect);
        return visibleRect.bottom - visibleRect.top;
    }

    public final boolean isFullScreen(Activity activity) {
        return (activity.getWindow().getAttributes().flags & 1024) == 1024;
    }

    public final void adjustContentForKeyboard() {
        int visibleHeight = getVisibleHeight();
        // Skips the work when the height has not changed; because previousVisibleHeight starts at
        // 0, the first pass always runs.
        if (visibleHeight != previousVisibleHeight) {
            int rootViewHeight = contentView.getRootView().getHeight();
            int heightDifference = rootViewHeight - visibleHeight;
            // The keyboard counts as shown when more than a quarter of the root view is hidden;
            // for example, a root of 2000 with a visible height of 1200 gives a difference of 800,
            // which exceeds 500.
            boolean visible = heightDifference > (rootViewHeight / 4);
            if (visible) {
                // This equals visibleHeight plus statusBarHeight; with the numbers above and a
                // status bar of 60, the child becomes 1260 pixels tall.
                contentLayoutParams.height = rootViewHeight - heightDifference + statusBarHeight;
            } else {
                contentLayoutParams.height = contentHeight;
            }
            // Requests a layout pass so the changed height in the layout params takes effect.
            contentView.requestLayout();
            previousVisibleHeight = visibleHeight;
        }
    }

    public interface OnKeyboardListener {
        void onKeyboardVisibilityChanged(boolean visible);
    }
}
