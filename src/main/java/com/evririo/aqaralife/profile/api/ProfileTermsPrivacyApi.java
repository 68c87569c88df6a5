/*
 * Declares a Retrofit GET on the term list path that returns a wrapped list of terms/privacy DTOs
 * through a suspend continuation. The area is sent in the Area header and the requested term types
 * go in the termTypes query parameter.
 */
package com.evririo.aqaralife.profile.api;

import com.drabevan.external.http.ApiResponseWithJava;
import com.evririo.aqaralife.profile.bean.ProfileTermsPrivacyDto;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface ProfileTermsPrivacyApi {

    @GET("app/v1.0/lumi/term/list")
    @Nullable
    Object queryTermsMetadata(
        @Header("Area") @NotNull String area,
        @Query("termTypes") @NotNull String termTypes,
        @NotNull Continuation<? super ApiResponseWithJava<List<ProfileTermsPrivacyDto>>> continuation
    );
}
