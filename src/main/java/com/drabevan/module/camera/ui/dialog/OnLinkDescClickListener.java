/*
 * Callback that receives the dialog fragment raising a link description click.
 */
package com.drabevan.module.camera.ui.dialog;

import androidx.fragment.app.DialogFragment;

import org.jetbrains.annotations.NotNull;

public interface OnLinkDescClickListener {
    void onLinkDescClick(@NotNull DialogFragment dialogFragment);
}
