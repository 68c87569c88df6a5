package com.drabevan.module.login.auth.life.api;

import com.drabevan.external.http.ApiResponseWithJava;
import com.drabevan.module.login.auth.life.LifeOpenApi;
import com.drabevan.module.login.auth.life.model.LifeLoginData;
import com.drabevan.module.login.auth.life.model.PasswordLoginRequest;
import com.drabevan.module.login.auth.life.model.TicketLoginRequest;

import io.reactivex.Single;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Life Open API 认证相关接口
 */
public interface LifeAuthApi {

    /**
     * 密码登录
     *
     * @param request 登录请求
     * @return 登录数据
     */
    @NotNull
    @Headers(LifeOpenApi.DOMAIN_NAME_HEADER)
    @POST("/open/api/v1/auth/login/password")
    Single<ApiResponseWithJava<LifeLoginData>> loginByPassword(
        @Body @NotNull PasswordLoginRequest request
    );

    /**
     * Ticket 登录
     *
     * @param request 登录请求
     * @return 登录数据
     */
    @NotNull
    @Headers(LifeOpenApi.DOMAIN_NAME_HEADER)
    @POST("/open/api/v1/auth/login/verification-code")
    Single<ApiResponseWithJava<LifeLoginData>> loginByTicket(
        @Body @NotNull TicketLoginRequest request
    );

    /**
     * 登出
     *
     * @return 登出结果
     */
    @NotNull
    @Headers(LifeOpenApi.DOMAIN_NAME_HEADER)
    @POST("/open/api/v1/auth/logout")
    Single<ApiResponseWithJava<Object>> logout();
}
