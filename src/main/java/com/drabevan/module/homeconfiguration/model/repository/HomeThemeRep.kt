/*
 * Wraps HomePanelApi calls that upload, read and load home panel theme data as RxJava Singles.
 * Each call gets the service through BaseModel's api helper and sets subscribeOn to the io
 * scheduler. No state is shared between calls and no call order is required. Results stay wrapped
 * in ApiResponseWithJava for callers to unwrap.
 */
package com.drabevan.module.homeconfiguration.model.repository

import com.drabevan.arms.base.viewmodel.BaseModel
import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.homeconfiguration.model.api.HomePanelApi
import com.drabevan.module.homeconfiguration.model.entity.CloudConfigBean
import com.drabevan.module.homeconfiguration.ui.adapter.HomePanelThemeEntity

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class HomeThemeRep : BaseModel() {

    /**
     * upload theme config
     */
    fun uploadThemeConfig(themeKey: String, themeType: String, themeConfigJson: String):
            Single<ApiResponseWithJava<String>> {
        // The three arguments are sent under the keys key, type and value. themeConfigJson goes
        // out as a plain string and is not parsed here.
        val map: MutableMap<String, Any> = mutableMapOf(
            "key" to themeKey,
            "type" to themeType,
            "value" to themeConfigJson
        )
        return api(HomePanelApi::class.java).setUnitConfig(map)
            .subscribeOn(Schedulers.io())
    }

    /**
     * get common theme
     */
    fun getThemeConfig(themeType: String): Single<ApiResponseWithJava<List<CloudConfigBean>>> {
        return api(HomePanelApi::class.java).getUnitConfig(themeType)
            .subscribeOn(Schedulers.io())
    }

    /**
     * get theme data
     */
    fun getThemeData(
        themeId: String? = null,
        themeName: String? = null,
        themeTag: String? = null,
        mask: String,
        refresh: Boolean
    ): Single<ApiResponseWithJava<List<HomePanelThemeEntity>>> {
        // The three optional filters default to null and are forwarded as given, while mask and
        // refresh must always be supplied.
        return api(HomePanelApi::class.java).getThemeData(themeId, themeName, themeTag, mask, refresh)
            .subscribeOn(Schedulers.io())
    }
}
