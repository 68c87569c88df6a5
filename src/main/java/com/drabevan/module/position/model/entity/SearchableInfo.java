/*
 * Contract for items that expose a possibly-null real name; @Keep stops shrinking from removing
 * it.
 */
package com.drabevan.module.position.model.entity;

import androidx.annotation.Keep;

import org.jetbrains.annotations.Nullable;

@Keep
public interface SearchableInfo {

    @Nullable
    String getRealName();
}
