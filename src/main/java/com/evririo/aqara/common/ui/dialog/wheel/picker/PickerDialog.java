/*
 * Wraps a BasePickerDialog for subclasses that only supply the wheel layout through
 * getCustomLayoutId. The parameterised constructors build the dialog at once and register this
 * object as its OnConfirmListener, so OK clicks reach the subclass's onConfirm. Every delegate
 * method checks for a null dialog. The dialog stays null when the no-argument constructor is used
 * and createDialog is never called.
 */
package com.evririo.aqara.common.ui.dialog.wheel.picker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.drabevan.external.utils.log.Logs;
import com.evririo.aqaralife.R;

public abstract class PickerDialog implements BasePickerDialog.OnConfirmListener {

    public BasePickerDialog dialog;
    public Context context;

    public String title;

    /**
     * The defaults chain down to an empty title, cancelling on outside touch, the default base
     * layout and no colon.
     */
    public PickerDialog(Context context) {
        this(context, "");
    }

    public PickerDialog(Context context, String title) {
        this(context, title, true);
    }

    public PickerDialog(Context context, String title, boolean cancelable) {
        this(context, title, cancelable, R.layout.layout_picker_dialog);
    }

    public PickerDialog(Context context, String title, boolean cancelable, int layoutId) {
        this.context = context;
        this.title = title;
        createDialog(this.title, cancelable, layoutId,false);
    }

    public PickerDialog(Context context, String title, boolean cancelable, int layoutId,boolean showColon) {
        this.context = context;
        this.title = title;
        createDialog(this.title, cancelable, layoutId,showColon);
    }


    /**
     * Leaves context and dialog null, so every delegate method does nothing or returns null;
     * context must be set before createDialog, because the builder inflates with it.
     */
    public PickerDialog() {

    }

    /**
     * Builds only on the first call; later calls reuse the existing dialog and ignore their
     * arguments, but still register this object as the confirm listener.
     */
    public BasePickerDialog createDialog(String title, boolean cancelable, int layoutId, boolean showColon) {
        BasePickerDialog.Builder builder = new BasePickerDialog.Builder(context);
        // From the constructors, getCustomLayoutId runs inside the superclass constructor, before
        // subclass field initialisers, so its value must not depend on subclass fields.
        if (dialog == null) {
            dialog = builder.setCancelable(cancelable).setTitle(title)
                    .setLayoutId(layoutId)
                    .setCustomLayout(getCustomLayoutId())
                    .setShowColon(showColon)
                    .build();
        }
        dialog.setOnConfirmListener(this);
        return dialog;
    }

    public void dismiss4() {
        Dialog dialog = this.dialog;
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
        if (dialog != null) {
            return dialog.isShowing();
        }
        return false;
    }

    public void setConfirmText(String confirm) {
        if (dialog != null) {
            dialog.setConfirmText(confirm);
        }
    }

    public void setConfirmEnabled(boolean enabled) {
        if (dialog != null) {
            dialog.setConfirmEnabled(enabled);
        }
    }

    public void setMessageText(String message) {
        if (dialog != null) {
            dialog.setMessageText(message);
        }
    }

    public void setTitleText(String title) {
        if (dialog != null) {
            dialog.setTitleText(title);
        }
    }

    public void show() {
        // A destroyed activity can no longer host a dialog window, so the call only logs.
        if (context instanceof Activity && ((Activity)context).isDestroyed()) {
            Logs.d(context + "is destroyed");
            return;
        }
        // A second call while the dialog is showing does nothing.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public abstract int getCustomLayoutId();
}
