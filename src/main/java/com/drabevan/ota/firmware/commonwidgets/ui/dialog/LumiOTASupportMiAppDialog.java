/*
 * A non-cancelable dialog shows a support button and a close button from its own layout. The
 * support button calls the listener given to the constructor; the single-argument constructor
 * leaves that listener null. The close button dismisses the dialog. initView runs from both
 * constructors, so the views are ready as soon as the dialog is built.
 */
package com.drabevan.ota.firmware.commonwidgets.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.drabevan.ota.firmware.commonwidgets.R;

public class LumiOTASupportMiAppDialog extends Dialog {
    public View.OnClickListener supportClickListener;
    public TextView supportButton;
    public ImageView closeButton;

    public LumiOTASupportMiAppDialog(@NonNull Context context) {
        super(context, R.style.LumiOTACustomAlertDialogStyle);
        initView(context);
    }

    public LumiOTASupportMiAppDialog(@NonNull Context context, View.OnClickListener supportClickListener) {
        super(context, R.style.LumiOTACustomAlertDialogStyle);
        this.supportClickListener = supportClickListener;
        initView(context);
    }

    public final void initView(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_support_mi_app_dialog, null);
        // setContentView must come first, because Dialog.findViewById searches the window's
        // content and finds nothing before it is set.
        setContentView(contentView);
        supportButton = findViewById(R.id.support_button);
        closeButton = findViewById(R.id.button_close);
        // The support click does not dismiss the dialog; the listener must call dismiss if needed.
        supportButton.setOnClickListener(supportClickListener);
        closeButton.setOnClickListener(this::onCloseClick);
        // Back presses and outside touches do not close the dialog; only the close button or code
        // can.
        setCancelable(false);
    }

    public final void onCloseClick(View view) {
        dismiss();
    }
}
