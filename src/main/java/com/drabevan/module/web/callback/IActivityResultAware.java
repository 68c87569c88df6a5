/*
 * Callback contract for objects that receive an activity's result codes along with result data
 * that may be null.
 */
package com.drabevan.module.web.callback;

import android.content.Intent;

import org.jetbrains.annotations.Nullable;

public interface IActivityResultAware {
    void onActivityResult(int requestCode, int resultCode, @Nullable Intent data);
}
