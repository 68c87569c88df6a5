/*
 * Hands out a parameter string and receives the processed result back as a JSON string.
 */
package com.drabevan.arn;

import org.jetbrains.annotations.NotNull;

public interface IRNIFTTTInfo {

    @NotNull
    String getIFTTTParameters();

    void onHandleRnProcessedIftttResult(@NotNull String resultJson);
}
