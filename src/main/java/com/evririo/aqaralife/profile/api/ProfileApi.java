package com.evririo.aqaralife.profile.api;

import com.drabevan.external.http.ApiResponseWithJava;
import com.evririo.aqaralife.profile.bean.UpdateNicknameRequest;

import kotlin.coroutines.Continuation;

import okhttp3.MultipartBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Profile 个人中心接口。
 */
public interface ProfileApi {

    /** 上传头像，以 multipart part 提交。 */
    @Multipart
    @POST("app/v1.0/lumi/user/avatar/upload")
    @Nullable
    Object uploadAvatar(
            @Part @NotNull MultipartBody.Part file,
            @NotNull Continuation<? super ApiResponseWithJava<AvatarUploadData>> continuation
    );

    /** 上报用户信息（昵称）。 */
    @POST("app/v1.0/lumi/user/report/info")
    @Nullable
    Object updateNickname(
            @Body @NotNull UpdateNicknameRequest body,
            @NotNull Continuation<? super ApiResponseWithJava<Object>> continuation
    );
}
