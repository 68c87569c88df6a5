/*
 * Callback that receives the non-null brand info of a removed item.
 */
package com.drabevan.sdk.device.function.matter.ecology;

import org.jetbrains.annotations.NotNull;

public interface OnItemRemoveListener {
    void onBrandItemRemoved(@NotNull MatterBrandInfo brandInfo);
}
