/*
 * Callback that receives the dialog fragment raising it and a nullable string, pwd.
 */
package com.drabevan.module.camera.ui.dialog;

import androidx.fragment.app.DialogFragment;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface OnClickListener {
    void onClick(@NotNull DialogFragment dialog,@Nullable String pwd);
}
