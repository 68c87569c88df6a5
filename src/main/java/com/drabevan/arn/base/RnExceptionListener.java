/*
 * Single-method callback that is handed a non-null Exception to deal with.
 */
package com.drabevan.arn.base;

import org.jetbrains.annotations.NotNull;

public interface RnExceptionListener {
    public void onException(@NotNull Exception e);
}
