/*
 * A Dialog whose show method can put the window into sticky immersive mode with the navigation bar
 * hidden when fullScreen is set, and otherwise resets system UI visibility. The flag is read on
 * each call to show, so setFullScreen must come before show to take effect.
 */
package com.drabevan.ota.firmware.commonwidgets.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LumiOTANavigationCtrlDialog extends Dialog {
    public LumiOTANavigationCtrlDialog(@NonNull Context context) {
        super(context);
    }

    public LumiOTANavigationCtrlDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public LumiOTANavigationCtrlDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Read only inside show; changing it while the dialog is visible has no effect until the next
     * show.
     */
    public boolean fullScreen;

    @Override
    public void show() {
        if (fullScreen) {
            // Keep the window unfocusable while showing so the system bars stay hidden
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            super.show();
            // The bars are hidden after super.show, once the decor view is on screen. Focusability
            // is then restored so the dialog can take input again.
            hideSystemBars(getWindow().getDecorView());
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        } else {
            // Clears any system UI flags left over from an earlier full-screen show of this
            // dialog.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            super.show();
        }
    }

    /**
     * SYSTEM_UI_FLAG_IMMERSIVE_STICKY lets a swipe reveal the navigation bar briefly, after which
     * it hides again by itself.
     */
    public final void hideSystemBars(View decorView) {
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                // Set the content to appear under the system bars so that the
                // content doesn't resize when the system bars hide and show.
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

        decorView.setSystemUiVisibility(uiOptions);
    }


    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }
}
