/*
 * Supplies three non-null strings: an app image prefix, the current country code and an open API
 * value.
 */
package com.drabevan.arn;

import org.jetbrains.annotations.NotNull;

public interface IRNBaseInfo {

    @NotNull
    String getAppImgPrefix();

    @NotNull
    String getCurrentCountryCode();

    @NotNull
    String getOpenApi();
}
