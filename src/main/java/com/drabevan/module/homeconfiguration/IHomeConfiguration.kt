package com.drabevan.module.homeconfiguration

import android.app.Activity
import com.alibaba.android.arouter.facade.template.IProvider
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.homeconfiguration.model.entity.PanelBoardEntity

/**
 * The home dashboard's service to other modules, found through ARouter: adds [panels] (with their cards) to the
 * home's dashboard, telling [callback] of the request's loading, error and success.
 */
interface IHomeConfiguration : IProvider {
    fun appendPanelCards(
        activity: Activity,
        panels: MutableList<PanelBoardEntity>,
        callback: (ApiResponseWithJava<String>) -> Unit
    )
}
