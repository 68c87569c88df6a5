/*
 * Dialog base that can show itself without bringing back the navigation bar. When retainNavigation
 * is set, show() adds the window as not focusable, applies immersive system-UI flags to the decor
 * view, then makes the window focusable again; otherwise it resets the decor's flags and shows
 * normally. setRetainNavigation must be called before show() to take effect.
 */
package com.drabevan.module.chart.widget.loading;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ChartNavigationCtrlDialog extends Dialog {

    public ChartNavigationCtrlDialog(@NonNull Context context) {
        super(context);
    }

    public ChartNavigationCtrlDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public ChartNavigationCtrlDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Hides the navigation bar and lays content out as if it were hidden; with IMMERSIVE_STICKY a
     * swipe reveals the bars only briefly.
     */
    public final void applyImmersiveMode(View decorView) {
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * False by default, so show() takes the plain path.
     */
    public boolean retainNavigation;

    /**
     * Toggle Immersive mode: Temporary disable Dialog FOCUS and display
     * and view Windows Decor View
     *
     * @param isRetainNavigationSetting  true if toggle Immersive mode
     */
    public void setRetainNavigation(boolean isRetainNavigationSetting) {
        retainNavigation = isRetainNavigationSetting;
    }

    @Override
    public void show() {
        // set the dialog to not focusable
        if (retainNavigation) {
            //Temporary disable View FOCUS
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

            // The not-focusable flag is set before this call so the window is added without taking
            // focus, and is cleared only after the decor view carries the immersive flags.
            super.show();
            //Decor view, display again
            applyImmersiveMode(getWindow().getDecorView());
            //restore FOCUS
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        } else {
            // Resets the decor view's system-UI flags, undoing immersive state left from an
            // earlier show.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            super.show();
        }
    }
}
