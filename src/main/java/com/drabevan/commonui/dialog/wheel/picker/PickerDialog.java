/*
 * Owns one BasePickerDialog. It builds that dialog from the subclass's getLayoutId() during
 * construction and registers itself as the dialog's confirm listener, which is how subclasses
 * receive onConfirm. The convenience methods forward to the dialog and do nothing while it is
 * null, which is the state the no-argument constructor leaves.
 */
package com.drabevan.commonui.dialog.wheel.picker;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.drabevan.commonui.R;

public abstract class PickerDialog implements BasePickerDialog.OnConfirmListener {

    public BasePickerDialog dialog;
    public Context context;
    public String title;

    /**
     * Leaves dialog null, so every forwarding method below becomes a no-op and show() displays
     * nothing.
     */
    public PickerDialog() {
    }

    public PickerDialog(Context context) {
        this(context, "");
    }

    public PickerDialog(Context context, String title) {
        this(context, title, true);
    }

    public PickerDialog(Context context, String title, boolean cancelable) {
        this(context, title, cancelable, R.layout.dialog_wheel);
    }

    public PickerDialog(Context context, String title,  boolean cancelable, int dialogLayoutId) {
        this.context = context;
        this.title = title;
        createDialog(title, cancelable, dialogLayoutId, false);
    }

    public PickerDialog(Context context, String title, boolean cancelable, int dialogLayoutId, boolean showSeparator) {
        this.context = context;
        this.title = title;
        createDialog(title, cancelable, dialogLayoutId, showSeparator);
    }

    /**
     * Called from createDialog while the superclass constructor is still running, before subclass
     * fields are initialized. Implementations must therefore return a value without reading those
     * fields.
     */
    public abstract int getLayoutId();

    /**
     * An existing dialog is reused rather than rebuilt, but this object is registered as its
     * confirm listener again in either case.
     */
    public BasePickerDialog createDialog(String title, boolean cancelable, int layoutRes, boolean showSeparator) {
        BasePickerDialog.Builder wheelDialog = new BasePickerDialog.Builder(context);
        if (dialog == null) {
            dialog = wheelDialog
                    .setCancelable(cancelable)
                    .setTitle(title)
                    .setLayoutRes(layoutRes)
                    .setCustomLayout(getLayoutId())
                    .setShowSeparator(showSeparator)
                    .build();
        }
        dialog.setOnConfirmListener(this);
        return dialog;
    }

    public void dismiss2() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public BasePickerDialog getDialog() {
        return dialog;
    }

    @Nullable
    public TextView getMessageView() {
        if (dialog != null) {
            return dialog.getMessageView();
        }
        return null;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void setConfirmText(String text) {
        if (dialog != null) {
            dialog.setConfirmText(text);
        }
    }

    public void setConfirmEnabled(boolean enabled) {
        if (dialog != null) {
            dialog.setConfirmEnabled(enabled);
        }
    }

    public void setMessage(String message) {
        if (dialog != null) {
            dialog.setMessage(message);
        }
    }

    public void setTitleText(String title) {
        if (dialog != null) {
            dialog.setTitleText(title);
        }
    }

    /**
     * Showing is skipped when the context is an Activity that has already been destroyed. Repeated
     * calls while the dialog is visible do nothing.
     */
    public void show() {
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }
}
