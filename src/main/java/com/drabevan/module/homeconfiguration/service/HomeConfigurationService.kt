package com.drabevan.module.homeconfiguration.service

import android.app.Activity
import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.homeconfiguration.IHomeConfiguration
import com.drabevan.module.homeconfiguration.R
import com.drabevan.module.homeconfiguration.exception.errorReturn
import com.drabevan.module.homeconfiguration.getPositionId
import com.drabevan.module.homeconfiguration.model.entity.PanelBoardEntity
import com.drabevan.module.homeconfiguration.model.entity.UIStyle
import com.drabevan.module.homeconfiguration.model.repository.HomePanelRepository
import com.drabevan.module.homeconfiguration.ui.adapter.HomePanelBoardManagerAdapter
import com.jeremyliao.liveeventbus.LiveEventBus
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The home page's IHomeConfiguration, found by ARouter through the interface: the panels another module
 * hands in (the camera list's whole-home camera panel) become the cards of a new panel of the current
 * home, created as the panel editor creates one; the home page shows it once the cloud has it. The
 * callback hears the request's loading, then its error or success.
 */
@Route(path = "/homepage/home_configuration_service")
class HomeConfigurationService : IHomeConfiguration {

    override fun init(context: Context?) {
    }

    override fun appendPanelCards(
        activity: Activity,
        panels: MutableList<PanelBoardEntity>,
        callback: (ApiResponseWithJava<String>) -> Unit
    ) {
        callback(ApiResponseWithJava.loading(null))
        val panel = PanelBoardEntity(
            name = activity.getString(R.string.demo_panel_name), uiStyle = UIStyle(), type = "dashboard",
            positionId = getPositionId(), childNodes = panels
        )
        HomePanelRepository().createPanel(panel).errorReturn().observeOn(AndroidSchedulers.mainThread())
            .subscribe { created ->
                if (created.isSuccess) {
                    created.data.itemType = HomePanelBoardManagerAdapter.ITEM_TYPE_PANEL
                    LiveEventBus.get<Any>("event_create").post(created.data)
                }
                callback(ApiResponseWithJava.copyStatus(created))
            }
    }
}
