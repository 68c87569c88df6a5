/*
 * Declares an ARouter provider for per-home wallpaper. It offers Rx Flowable queries and updates
 * whose responses carry a String payload, plus a navigation entry that hands an Intent to a
 * callback.
 */
package com.drabevan.api.position;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.drabevan.external.http.ApiResponseWithJava;
import com.evririo.aqara.service.bean.HomeEntity;

import io.reactivex.Flowable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public interface IWallpaper extends IProvider  {
    @NotNull
    Flowable<ApiResponseWithJava<String>> queryPositionBackground(@NotNull String homeId);

    @NotNull
    Flowable<ApiResponseWithJava<String>> queryWallpaperList();

    @NotNull
    Flowable<ApiResponseWithJava<String>> setWallpaper(@NotNull String imgUrl, @NotNull String homeId);

    @NotNull
    Flowable<ApiResponseWithJava<String>> setWallpapers(@NotNull String homeId);

    /**
     * Returns nothing, so the resulting Intent arrives through onSuccess, and the target home is
     * passed as a HomeEntity.
     */
    void goChangeWallpaper(@NotNull Context context, @NotNull HomeEntity homeEntity, @NotNull Function1<? super Intent, Unit> onSuccess);
}
