/*
 * Dialog subclass that holds a retainNavigation flag set by its owner, and resets the window's
 * system UI flags each time it is shown; hideSystemUi applies immersive flags that hide the
 * navigation bar.
 */
package com.drabevan.module.chart.widget.calendar;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class NavigationCtrlDialog extends Dialog {
    public boolean retainNavigation;

    public NavigationCtrlDialog(@NonNull Context context) {
        super(context);
    }

    public NavigationCtrlDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public NavigationCtrlDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    /**
     * Combines sticky immersive mode with layout flags, so content is laid out as if the
     * navigation bar were hidden while it is hidden.
     */
    public final void hideSystemUi(View decorView) {
        int flags = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        decorView.setSystemUiVisibility(flags);
    }

    public void setRetainNavigation(boolean retainNavigation) {
        this.retainNavigation = retainNavigation;
    }

    @Override
    public void show() {
        Window window = getWindow();
        View decorView = window.getDecorView();
        // Clears any earlier system UI flags, such as those from hideSystemUi, before the dialog
        // appears.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        super.show();
    }


}
