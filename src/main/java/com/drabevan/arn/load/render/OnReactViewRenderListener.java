/*
 * Callback for one render pass: onStart, or onError with a numeric code and a message.
 */
package com.drabevan.arn.load.render;

import org.jetbrains.annotations.NotNull;

public interface OnReactViewRenderListener {
    void onStart();

    void onError(int errorCode, @NotNull String errorMessage);
}
