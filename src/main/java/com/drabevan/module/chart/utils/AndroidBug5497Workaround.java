/*
 * Resizes the activity's first content child when the soft keyboard shrinks the visible window.
 * The constructor reads the status bar height, takes the first child of android.R.id.content and
 * registers a global layout listener. On the first layout the listener records the child's height,
 * then on each layout calls possiblyResizeChild. That method compares the visible frame with the
 * root view height and either shrinks the child's layout height or restores the recorded one.
 */
package com.drabevan.module.chart.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class AndroidBug5497Workaround {

    public View contentView;
    public int lastVisibleHeight;
    public int statusBarHeight;
    public int originalHeight;
    public boolean firstLayout = true;
    public FrameLayout.LayoutParams contentParams;

    public AndroidBug5497Workaround(Activity activity) {
        //统计statusBar高度
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the dimen is absent, and getDimensionPixelSize then throws
        // Resources.NotFoundException.
        statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);
        contentView = activity.findViewById(android.R.id.content);
        contentView = ((FrameLayout) contentView).getChildAt(0);
        //没有子布局不适用
        if(contentView == null) return;
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //只在第一次进行原始高度的记录
                if(firstLayout){
                    originalHeight = contentView.getHeight();
                    firstLayout = false;
                }
                possiblyResizeChild();
            }
        });
        // Cast holds because the child's parent is the content FrameLayout.
        contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    public static void assistActivity(Activity activity) {
        // The instance need not be stored: the registered listener references it and keeps it
        // alive.
        new AndroidBug5497Workaround(activity);
    }

    public final int getVisibleFrameHeight() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        int usableHeight = r.bottom - r.top;
        return usableHeight;
    }

    public final void possiblyResizeChild() {
        int usableHeight = getVisibleFrameHeight();
        // lastVisibleHeight starts at 0, so the first call always proceeds; later calls with an
        // unchanged frame do nothing.
        if (usableHeight == lastVisibleHeight)
            return;
        // Example: root 1920, usable 1000, status bar 60 gives keyboard 920, above 1920/4 = 480,
        // so height becomes 1920 - 920 + 60 = 1060.
        int rootViewHeight = contentView.getRootView().getHeight();
        // 得到键盘高度
        int keyBoardHeight = rootViewHeight - usableHeight;
        // 键盘高度超过根视图的四分之一时认为键盘已弹出
        if (keyBoardHeight > (rootViewHeight / 4)) {
            // 如果键盘弹出，r的底部必定小于原始底部
            contentParams.height = rootViewHeight - keyBoardHeight + statusBarHeight;
        } else {
            // 键盘收起，恢复原始高度
            contentParams.height = originalHeight;
        }
        contentView.requestLayout();
        // Stored after the request so the relayout it triggers returns early at the check above.
        lastVisibleHeight = usableHeight;
    }
}
