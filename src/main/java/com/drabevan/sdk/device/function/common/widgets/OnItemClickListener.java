/*
 * Callback for a click on a list item, giving the view and a possibly null item.
 */
package com.drabevan.sdk.device.function.common.widgets;

import android.view.View;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface OnItemClickListener {

    void onItemClick(@NotNull View v, @Nullable Object item);

}
