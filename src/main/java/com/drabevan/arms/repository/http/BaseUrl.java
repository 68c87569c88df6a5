/*
 * Supplies the base address for HTTP requests as a non-null OkHttp HttpUrl.
 */
package com.drabevan.arms.repository.http;

import okhttp3.HttpUrl;

import org.jetbrains.annotations.NotNull;

public interface BaseUrl {

    @NotNull
    HttpUrl url();
}
