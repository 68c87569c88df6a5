/*
 * Gives an implementer an Android Context and the builder nested in RepositoryConfigModule's
 * companion object, to apply repository options to that builder.
 */
package com.drabevan.arms.repository.base;

import android.content.Context;

import com.drabevan.arms.repository.di.module.RepositoryConfigModule;

import org.jetbrains.annotations.NotNull;

public interface IRepositoryConfiguration {
    void applyOptions(@NotNull Context context, RepositoryConfigModule.Companion.@NotNull Builder builder);
}
