/*
 * Base class for the picker wrappers. The three-argument constructor builds one BasePickerDialog
 * from the subclass's layout and registers this object as its confirm listener. The remaining
 * methods forward to that dialog only when it exists. Subclasses supply getLayoutId and onConfirm,
 * and find their wheels in dialog after super returns.
 */
package com.drabevan.module.camera.ui.dialog.wheel.picker;

import android.content.Context;

public abstract class PickerDialog implements BasePickerDialog.OnConfirmListener {
    public Context context;
    public BasePickerDialog dialog;
    public String title;

    public PickerDialog() {
    }

    public PickerDialog(Context context) {
        this(context, "");
    }

    public PickerDialog(Context context, String title) {
        this(context, title, true);
    }

    /**
     * getLayoutId is called from here, during superclass construction, so it must not depend on
     * subclass fields, which are not yet initialized at this point.
     */
    public PickerDialog(Context context, String title, boolean canceledOnTouchOutside) {
        this.context = context;
        this.title = title;
        createDialog(title, canceledOnTouchOutside);
    }

    public abstract int getLayoutId();

    public BasePickerDialog createDialog(String title, boolean canceledOnTouchOutside) {
        BasePickerDialog.Builder builder = new BasePickerDialog.Builder(context);
        // A repeat call keeps the existing dialog and only registers the listener again.
        if (dialog == null) {
            dialog = builder
                    .setCanceledOnTouchOutside2(canceledOnTouchOutside)
                    .setTitle(title)
                    .setCustomLayout(getLayoutId())
                    .build();
        }
        dialog.setOnConfirmListener(this);
        return dialog;
    }

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public BasePickerDialog getDialog() {
        return dialog;
    }

    public boolean isShowing() {
        if (dialog != null) {
            return dialog.isShowing();
        }
        return false;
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

    public void setTitleText(String title) {
        if (dialog != null) {
            dialog.setTitleText(title);
        }
    }

    public void show() {
        // A dialog that is already visible is not shown again.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

}
