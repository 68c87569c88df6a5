/*
 * Constants for the Life Open API, where DOMAIN_NAME_HEADER builds the full header line from
 * DOMAIN_NAME.
 */
package com.drabevan.module.login.auth.life;

import org.jetbrains.annotations.NotNull;

/**
 * Life Open API 常量
 *
 */
public final class LifeOpenApi {
    /**
     * Sole instance, since the constructor is private.
     */
    @NotNull
    public static final LifeOpenApi INSTANCE = new LifeOpenApi();

    /**
     * Domain-Name 请求头值
     */
    @NotNull
    public static final String DOMAIN_NAME = "life_open_api";

    /**
     * 完整的 Domain-Name 请求头
     */
    @NotNull
    public static final String DOMAIN_NAME_HEADER = "Domain-Name: " + DOMAIN_NAME;

    private LifeOpenApi() { }
}
