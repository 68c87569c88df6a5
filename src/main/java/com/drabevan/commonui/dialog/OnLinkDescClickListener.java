package com.drabevan.commonui.dialog;

import androidx.fragment.app.DialogFragment;

import org.jetbrains.annotations.NotNull;

/**
 * clicked to check link desc
 */
public interface OnLinkDescClickListener {

    /**
     * On link desc click.
     *
     * @param dialog the dialog
     */
    void onLinkDescClick(@NotNull DialogFragment dialog);
}
