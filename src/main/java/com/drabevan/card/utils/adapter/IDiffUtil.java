/*
 * Lets list items compare themselves with a newer item for identity, content equality and a change
 * payload.
 */
package com.drabevan.card.utils.adapter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IDiffUtil {

    boolean areItemsTheSame(@NotNull IDiffUtil newItem);

    boolean areContentsTheSame(@NotNull IDiffUtil newItem);

    @Nullable
    Object getChangePayload(@NotNull IDiffUtil newItem);
}
