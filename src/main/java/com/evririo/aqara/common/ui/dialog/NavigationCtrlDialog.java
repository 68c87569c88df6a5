/*
 * Dialog that, when fullScreen is set before show, shows its window in sticky immersive mode with
 * the navigation bar hidden. In that case show makes the window non-focusable around super.show,
 * applies the system UI flags to the decor view and then restores focusability. Otherwise it
 * resets the system UI flags to visible before showing.
 */
package com.evririo.aqara.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class NavigationCtrlDialog extends Dialog {


    /**
     * Read only in show, so a change takes effect at the next show call.
     */
    protected boolean fullScreen;


    public NavigationCtrlDialog(@NonNull Context context) {
        super(context);
    }

    public NavigationCtrlDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public NavigationCtrlDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    private void hideNavigationBar(View drawView) {

        drawView.setSystemUiVisibility(0
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    @Override
    public void show() {
        if (fullScreen) {
            // The window stays non-focusable while it is shown and the flags are set, and the flag
            // is cleared afterwards so it can take input again.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            super.show();
            hideNavigationBar(getWindow().getDecorView());
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        } else {
            // SYSTEM_UI_FLAG_VISIBLE is 0 and clears any flags left on the decor view by an
            // earlier full-screen show.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            super.show();
        }
    }
}
