package com.drabevan.module.login.auth.life.api;

import com.drabevan.external.http.ApiResponseWithJava;
import com.drabevan.module.login.auth.life.LifeOpenApi;
import com.drabevan.module.login.auth.life.model.OtpSendRequest;
import com.drabevan.module.login.auth.life.model.OtpVerifyData;
import com.drabevan.module.login.auth.life.model.OtpVerifyRequest;

import io.reactivex.Single;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Life Open API OTP 相关接口
 */
public interface LifeOtpApi {

    /**
     * 发送 OTP
     *
     * @param request 发送请求
     * @return API 响应
     */
    @NotNull
    @Headers(LifeOpenApi.DOMAIN_NAME_HEADER)
    @POST("/open/api/v1/verification-codes/otp")
    Single<ApiResponseWithJava<Object>> sendOtp(
        @Body @NotNull OtpSendRequest request
    );

    /**
     * 验证 OTP
     *
     * @param request 验证请求
     * @return 验证数据
     */
    @NotNull
    @Headers(LifeOpenApi.DOMAIN_NAME_HEADER)
    @POST("/open/api/v1/verification-codes/otp/verify")
    Single<ApiResponseWithJava<OtpVerifyData>> verifyOtp(
        @Body @NotNull OtpVerifyRequest request
    );
}
