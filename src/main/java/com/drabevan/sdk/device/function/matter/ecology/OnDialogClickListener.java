/*
 * Callback for a dialog's close and connect actions; each receives the dialog interface, which may
 * be null.
 */
package com.drabevan.sdk.device.function.matter.ecology;

import android.content.DialogInterface;

import org.jetbrains.annotations.Nullable;

public interface OnDialogClickListener {
    void onCloseClick(@Nullable DialogInterface dialogInterface);

    void onConnectClick(@Nullable DialogInterface dialogInterface);
}
