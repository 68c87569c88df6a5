/*
 * Lets list items compare themselves with another item for identity and content, and give an
 * optional change payload.
 */
package com.drabevan.external.base.ui.adapter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IDiffUtil {

    boolean areItemsTheSame(@NotNull IDiffUtil other);

    boolean areContentsTheSame(@NotNull IDiffUtil other);

    @Nullable
    Object getChangePayload(@NotNull IDiffUtil other);
}
