/*
 * Contract for managing extra HTTP headers at runtime. Entries can be added or removed by passing
 * a map, and the full current set can be read. Each method returns a non-null map.
 */
package com.drabevan.external.http;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings("all")
public interface IHttpExtraConfigManager {

    /**
     * Add Http Extra Headers
     */
    @NotNull
    public Map<String, Object> addHttpExtraHeaders(@NotNull Map<String, ? extends Object> extraHeaders);

    /**
     * Remove Http Extra Headers
     */
    @NotNull
    public Map<String, Object> removeHttpExtraHeaders(@NotNull Map<String, ? extends Object> headerKeys);

    /**
     * 获取系统运行时所有的Headers
     */
    @NotNull
    public Map<String, Object> getHttpExtraHeaders();
}
