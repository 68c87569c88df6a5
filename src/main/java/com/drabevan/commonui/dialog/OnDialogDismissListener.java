package com.drabevan.commonui.dialog;

import androidx.fragment.app.DialogFragment;

import org.jetbrains.annotations.NotNull;

/**
 * dialog dismiss
 */
public interface OnDialogDismissListener {

    /**
     * On dismiss.
     *
     * @param dialog the dialog
     */
    void onDismiss(@NotNull DialogFragment dialog);
}
