/*
 * Callback for a long click on a list item, giving the view and a possibly null item.
 */
package com.drabevan.sdk.device.function.common.widgets;

import android.view.View;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface OnItemLongClickListener {

    void onItemLongClick(@NotNull View v, @Nullable Object item);

}
