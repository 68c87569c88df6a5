/*
 * Contract for objects that bind themselves to a given non-null lifecycle owner.
 */
package com.drabevan.module.web.callback;

import androidx.lifecycle.LifecycleOwner;

import org.jetbrains.annotations.NotNull;

public interface ILifecycleBindable {
    void onBindLifecycle(@NotNull LifecycleOwner lifecycle);
}
