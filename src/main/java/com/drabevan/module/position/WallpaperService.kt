/*
 * Serves other modules' wallpaper needs through ARouter under "/wallpaper/IWallpaper".
 * goChangeWallpaper resolves the PositionActivity route into an Intent without starting it and
 * gives that Intent to the caller. The data methods forward to a lazily created
 * WallpaperRepository. Most of them convert its responses into ApiResponseWithJava<String> by
 * copying the status and putting a string payload in data. Each returned Flowable has
 * onTerminateDetach applied, so references are dropped once the stream ends or is cancelled.
 */
package com.drabevan.module.position

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.api.position.IWallpaper
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.json.toJson
import com.drabevan.external.utils.json.toList
import com.drabevan.module.position.model.entity.request.SetWallpaperBody
import com.drabevan.module.position.model.repository.WallpaperRepository
import com.evririo.aqara.service.bean.HomeEntity
import io.reactivex.Flowable

@Route(path = "/wallpaper/IWallpaper")
class WallpaperService : IWallpaper{

    /**
     * Created on first use of a data method, not when ARouter builds the service.
     */
    private val wallpaperRepository: WallpaperRepository by lazy { WallpaperRepository() }

    /**
     * Nothing is started here. The caller receives an Intent carrying "home_entity" and
     * "extra_path" and decides how to launch it.
     */
    override fun goChangeWallpaper(context: Context, homeEntity: HomeEntity, targetIntent: (Intent) -> Unit) {
        val bundle = Bundle()
        bundle.putParcelable("home_entity", homeEntity)
        bundle.putString("extra_path", "/position/WallpaperSettingFragment")

       ARouter.getInstance().build("/position/PositionActivity")
            .with(bundle)
            ?.also {
                // completion fills in the postcard's destination class from ARouter's route table;
                // the Intent below needs that class.
                LogisticsCenter.completion(it)
               targetIntent(Intent(context, it.destination).apply {
                    putExtras(it.extras)
                })
            }
    }

    override fun init(context: Context) {
        // no thing
    }

    /**
     * Only the status is copied from the repository response, and data becomes the picture URL
     * when the body has data. Otherwise this code leaves data unset.
     */
    override fun queryPositionBackground(positionId: String): Flowable<ApiResponseWithJava<String>> {
        return wallpaperRepository.queryPositionBackground(positionId).map {
            ApiResponseWithJava.copyStatus<String>(it).apply {
                it.data?.let {
                    data = it.picUrl
                }
            }
        }.onTerminateDetach()
    }

    /**
     * The wallpaper list is serialized to a JSON string, so callers must parse it back.
     */
    override fun queryWallpaperList(): Flowable<ApiResponseWithJava<String>> {
        return wallpaperRepository.queryWallpaperList().map {
            ApiResponseWithJava.copyStatus<String>(it).apply {
                it.data?.let {
                    data = it.toJson()
                }
            }
        }.onTerminateDetach()
    }

    override fun setWallpaper(picUrl: String, positionId: String): Flowable<ApiResponseWithJava<String>> {
        // The interface takes (picUrl, positionId), but the repository is called with (positionId,
        // picUrl).
        return wallpaperRepository.setWallpaper(positionId, picUrl).onTerminateDetach()
    }

    override fun setWallpapers(body: String): Flowable<ApiResponseWithJava<String>> {
        // An empty body short-circuits to an otherError response without calling the repository.
        // Otherwise the JSON is parsed into a list of SetWallpaperBody.
        if (TextUtils.isEmpty(body)) {
            return Flowable.just(ApiResponseWithJava.otherError("set wallpaper body is empty", ""))
        }
        return wallpaperRepository.setWallpapers(body.toList(SetWallpaperBody::class.java)).onTerminateDetach()
    }


}
