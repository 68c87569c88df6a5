/*
 * Callback that receives the non-null list of privacy device entries chosen in the selection
 * dialog.
 */
package com.drabevan.module.position.privacy;

import com.drabevan.module.position.privacy.model.HomePrivacyDevicePermissionEntity;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface OnPrivacyDeviceSelectedListener {
    void onPrivacyDeviceSelected(@NotNull List<HomePrivacyDevicePermissionEntity> itemData);
}
