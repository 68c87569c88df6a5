/*
 * HomeLaunchRouter is a process-wide router for home-page navigation that forwards every
 * IHomeRouter call to a delegate supplied through init. Until init runs, each forwarding method is
 * a no-op and the queries return fixed defaults, false or a LiveData holding 0; onChangeTheme
 * still refreshes the card image prefix. gotoHomePage is the entry point for a tapped panel card.
 * It checks the panel permission strategy, picks a branch by matching the panel type against Group
 * type names, and may turn raw map subjects into typed entities, storing them back on the entity.
 * It then calls one of the forwarding methods or opens a fragment route through ARouter.
 */
package com.drabevan.module.homeconfiguration

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.arms.utils.SingletonHolder
import com.drabevan.card.uiModel.camera.CameraPlayUiModel
import com.drabevan.card.utils.CardImageUrlManager
import com.drabevan.external.utils.json.toBean
import com.drabevan.module.homeconfiguration.model.entity.EndPointEx
import com.drabevan.module.homeconfiguration.model.entity.HomeSceneEntity
import com.drabevan.module.homeconfiguration.model.entity.HomeServiceEntity
import com.drabevan.module.homeconfiguration.model.entity.PanelBoardEntity
import com.drabevan.module.homeconfiguration.model.entity.WeatherEntity
import com.drabevan.module.homeconfiguration.utils.glide.HomeImageUrlManager

/**
 * Instances come only from the companion's SingletonHolder factory because the constructor is
 * private, so all callers share one delegate.
 */
class HomeLaunchRouter private constructor() : IHomeRouter {

    companion object : SingletonHolder<HomeLaunchRouter>({ HomeLaunchRouter() })

    /**
     * Stays null until init is called; every override uses a null-safe call, so nothing here
     * throws when no delegate is set.
     */
    private var router: IHomeRouter? = null

    /**
     * Replaces any earlier delegate; calls made before the first init are dropped, not queued.
     */
    fun init(router: IHomeRouter) {
        this.router = router
    }

    /**
     * These panel-based methods pass the entity through untouched; choosing which one to call for
     * a card is done in gotoHomePage.
     */
    override fun gotoEnvHomePage(context: Context, entity: PanelBoardEntity) {
        router?.gotoEnvHomePage(context, entity)
    }

    override fun gotoSceneHomePage(context: Context, entity: PanelBoardEntity) {
        router?.gotoSceneHomePage(context, entity)
    }

    override fun gotoAutomationHomePage(context: Context, entity: PanelBoardEntity) {
        router?.gotoAutomationHomePage(context, entity)
    }

    override fun gotoDeviceHomePage(context: Context, endPointEx: EndPointEx) {
        router?.gotoDeviceHomePage(context, endPointEx)
    }

    override fun gotoEnergyPage(context: Context, entity: PanelBoardEntity) {
        router?.gotoEnergyPage(context, entity)
    }

    override fun gotoSecurityHomePage(context: Context, entity: PanelBoardEntity) {
        router?.gotoSecurityHomePage(context, entity)
    }

    /**
     * With no delegate, neither onConfirm nor onCancel is ever invoked, so a caller waiting on one
     * of them gets no answer.
     */
    override fun gotoSecurityDialogByKey(
        context: Context,
        key: String,
        securityEntity: String,
        onConfirm: (() -> Unit)?,
        onCancel: (() -> Unit)?
    ) {
        router?.gotoSecurityDialogByKey(context, key, securityEntity, onConfirm, onCancel)
    }

    /**
     * Takes no Context and reports only through the callbacks; without a delegate, neither
     * onSuccess nor onFailure runs.
     */
    override fun goToControlMatterLock(
        did: String,
        model: String,
        cmdId: String,
        value: String,
        onSuccess: (() -> Unit)?,
        onFailure: (() -> Unit)?
    ) {
        router?.goToControlMatterLock(did, model, cmdId, value, onSuccess, onFailure)
    }

    override fun gotoAutomationListPage(context: Context) {
        router?.gotoAutomationListPage(context)
    }

    override fun gotoDeviceListPage(context: Context) {
        router?.gotoDeviceListPage(context)
    }

    override fun gotoSceneListPage(context: Context) {
        router?.gotoSceneListPage(context)
    }

    /**
     * The result callback is only called by the delegate; without one it never fires.
     */
    override fun gotoRoomListPage(context: Context, homeId: String, title: String?, result: (String) -> Unit) {
        router?.gotoRoomListPage(context, homeId, title, result)
    }

    override fun gotoVoicePage(context: Context) {
        router?.gotoVoicePage(context)
    }

    override fun gotoAddDevicePage(context: Context) {
        router?.gotoAddDevicePage(context)
    }

    override fun gotoHomeManagerPage(context: Context) {
        router?.gotoHomeManagerPage(context)
    }

    override fun gotoDeviceGroupPage(context: Context) {
        router?.gotoDeviceGroupPage(context)
    }

    override fun gotoCustomPage(context: Context, entity: PanelBoardEntity) {
        router?.gotoCustomPage(context, entity)
    }

    /**
     * Defaults to false when no delegate is set, so ownership-gated UI treats the user as a
     * non-owner.
     */
    override fun isHomeOwner(positionId: String): Boolean {
        return router?.isHomeOwner(positionId) ?: false
    }

    override fun gotoAddAutomationPage(context: Context) {
        router?.gotoAddAutomationPage(context)
    }

    override fun gotoAddScenePage(context: Context) {
        router?.gotoAddScenePage(context)
    }

    override fun gotoOfflinePage(context: Context, endPointEx: EndPointEx, isLight: Boolean) {
        router?.gotoOfflinePage(context, endPointEx, isLight)
    }

    override fun gotoOverviewPage(context: Context) {
        router?.gotoOverviewPage(context)
    }

    override fun gotoMinePage(context: Context) {
        router?.gotoMinePage(context)
    }

    override fun gotoHomeLocationPage(context: Context, entity: WeatherEntity) {
        router?.gotoHomeLocationPage(context, entity)
    }

    override fun gotoSceneCardEditPage(context: Context, entity: HomeSceneEntity) {
        router?.gotoSceneCardEditPage(context, entity)
    }

    override fun gotoWebPage(context: Context, url: String, title: String, needCommonParams: Boolean) {
        router?.gotoWebPage(context, url, title, needCommonParams)
    }

    override fun gotoHouseMonitorService(context: Context, entity: PanelBoardEntity) {
        router?.gotoHouseMonitorService(context, entity)
    }

    override fun currentPanelIndex(context: Context, entity: MutableList<PanelBoardEntity?>, loadIndex: Int) {
        router?.currentPanelIndex(context, entity, loadIndex)
    }

    /**
     * The delegate handles the theme change first, and the image prefix is read afterwards; the
     * prefix sync runs even when no delegate is set.
     */
    override fun onChangeTheme() {
        router?.onChangeTheme()
        CardImageUrlManager.setThemeImageUrlPrefix(HomeImageUrlManager.imageUrlPrefix())
    }

    /**
     * Without a delegate, each call returns a new LiveData fixed at 0 that never updates.
     */
    override fun getHomeDeviceCount(positionId: String): LiveData<Int> {
        return router?.getHomeDeviceCount(positionId) ?: MutableLiveData(0)
    }

    /**
     * Routes a tapped card by its panel type; types that match no branch fall through to the empty
     * else and do nothing.
     */
    fun gotoHomePage(context: Context, entity: PanelBoardEntity) {
        val permission = LMHomeManager.getInstance().panelPermissionStrategy
        // A null strategy or a true answer lets the click through; only an explicit false blocks
        // it.
        if (permission?.supportCardClick() == false) {
            return
        }
        // Every branch compares against this value ignoring case, so "SCENE_PANEL" and
        // "scene_panel" select the same branch.
        val panelKey = entity.type
        when {
            Group.DEVICE_ENDPOINT_PANEL.typeName.equals(panelKey, true) -> {
                // Subjects may still be raw maps from JSON; convert them once and cache the result
                val points: List<EndPointEx?> = when (entity.subjects.firstOrNull()) {
                    is Map<*, *> -> entity.subjects.map {
                        toBean(it.toJsonStr(), EndPointEx::class.java)
                    }.toMutableList().apply { if (firstOrNull() != null) entity.subjects = toMutableList() }
                    is EndPointEx -> entity.subjects.map { it as EndPointEx }.toMutableList()
                    else -> mutableListOf<EndPointEx>()
                }
                // Only the first endpoint is opened; an empty subject list, or a first subject
                // that converts to null, ends the click silently.
                val point = points.firstOrNull() ?: return
                // An endpoint with no traits is not opened, so the device page is never reached
                // for a device without traits.
                if (point.traitList.isEmpty()) {
                    return
                }
                gotoDeviceHomePage(context, point)
            }

            Group.SCENE_PANEL.typeName.equals(panelKey, true) -> {
                gotoSceneHomePage(context, entity)
            }

            Group.WEATHER_PANEL.typeName.equals(panelKey, true) -> {
                gotoEnvHomePage(context, entity)
            }

            Group.SECURITY_GUARD_PANEL.typeName.equals(panelKey, true) ||
                    Group.SECURITY_RECORD_PANEL.typeName.equals(panelKey, true) -> {
                gotoSecurityHomePage(context, entity)
            }

            Group.AUTOMATION.typeName.equals(panelKey, true) -> {
                gotoAutomationHomePage(context, entity)
            }

            Group.MONITOR_CAROUSEL_PANEL.typeName.equals(panelKey, true) -> {
                // This uses the same conversion as the device panel, but the endpoint opened is
                // the one the carousel currently shows.
                val points: List<EndPointEx?> = when (entity.subjects.firstOrNull()) {
                    is Map<*, *> -> entity.subjects.map {
                        toBean(it.toJsonStr(), EndPointEx::class.java)
                    }.toMutableList().apply { if (firstOrNull() != null) entity.subjects = toMutableList() }
                    is EndPointEx -> entity.subjects.map { it as EndPointEx }.toMutableList()
                    else -> mutableListOf<EndPointEx>()
                }
                // For example, selectedIndex 2 with only two endpoints makes getOrNull return
                // null, so the click is ignored; a missing uiState means index 0.
                val index = entity.uiState?.selectedIndex ?: 0
                val point = points.getOrNull(index) ?: return
                gotoDeviceHomePage(context, point)
            }

            Group.PLAYER_PANEL.typeName.equals(panelKey, true) -> {
                // Player cards open their first endpoint directly, without the trait check used
                // for the device panel.
                val points: List<EndPointEx?> = when (entity.subjects.firstOrNull()) {
                    is Map<*, *> -> entity.subjects.map {
                        toBean(it.toJsonStr(), EndPointEx::class.java)
                    }.toMutableList().apply { if (firstOrNull() != null) entity.subjects = toMutableList() }
                    is EndPointEx -> entity.subjects.map { it as EndPointEx }.toMutableList()
                    else -> mutableListOf<EndPointEx>()
                }
                val point = points.firstOrNull() ?: return
                gotoDeviceHomePage(context, point)
            }

            Group.CONSUMPTION_STATS_PANEL.typeName.equals(panelKey, true) -> {
                gotoEnergyPage(context, entity)
            }

            Group.LIGHT_CONTROL_PANEL.typeName.equals(panelKey, true) -> {
                // Subjects are converted to HomeServiceEntity here; only the first service's
                // statistics decide whether the page opens.
                val services: List<HomeServiceEntity?> = when (entity.subjects.firstOrNull()) {
                    is Map<*, *> -> entity.subjects.map {
                        toBean(it.toJsonStr(), HomeServiceEntity::class.java)
                    }.toMutableList().apply { if (firstOrNull() != null) entity.subjects = toMutableList() }
                    is HomeServiceEntity -> entity.subjects.map { it as HomeServiceEntity }.toMutableList()
                    else -> mutableListOf<HomeServiceEntity>()
                }
                // A null at any step, such as no first service, no "light_count" entry or no
                // allCount, yields 0 and takes the empty-state path below.
                val count = services.firstOrNull()?.getStatisticsCount("light_count")?.allCount ?: 0

                // For example, a home with zero lights shows the empty-content toast and does not
                // navigate.
                if (count == 0) {
                    context.showToast(context.getString(R.string.string_light_empty_content)
                    )
                    return
                }
                // This opens the main activity, which hosts the fragment named by the target path,
                // and passes the whole card entity as a Serializable under "cardEntity".
                ARouter.getInstance().build("/homepage/main_activity")
                    .withString("router_fragment_target_path", "/homepage/home_service_light_house_fragment")
                    .withSerializable("cardEntity", entity)
                    .navigation()
            }

            // This mirrors the light panel, using the "ac_count" statistic and the air-conditioner
            // fragment route.
            Group.TEMPERATURE_CONTROL_PANEL.typeName.equals(panelKey, true) -> {
                val services: List<HomeServiceEntity?> = when (entity.subjects.firstOrNull()) {
                    is Map<*, *> -> entity.subjects.map {
                        toBean(it.toJsonStr(), HomeServiceEntity::class.java)
                    }.toMutableList().apply { if (firstOrNull() != null) entity.subjects = toMutableList() }
                    is HomeServiceEntity -> entity.subjects.map { it as HomeServiceEntity }.toMutableList()
                    else -> mutableListOf<HomeServiceEntity>()
                }
                val count = services.firstOrNull()?.getStatisticsCount("ac_count")?.allCount ?: 0

                if (count == 0) {
                    context.showToast(context.getString(R.string.string_temperature_empty_content)
                    )
                    return
                }

                ARouter.getInstance().build("/homepage/main_activity")
                    .withString("router_fragment_target_path", "/homepage/home_service_ac_house_fragment")
                    .withSerializable("cardEntity", entity)
                    .navigation()
            }

            // If data is not a CameraPlayUiModel, the safe cast yields null and the click does
            // nothing, with no toast.
            Group.MONITOR_CONTROL_PANEL.typeName.equals(panelKey, true) -> {
                (entity.data as? CameraPlayUiModel)?.apply {
                    // The return inside apply leaves gotoHomePage itself, so an empty camera list
                    // shows the tip and never reaches the monitor service.
                    if (getCameraList().isEmpty()) {
                        context.showToast(context.getString(R.string.ipc_camera_empty_tips)
                        )
                        return
                    }
                    gotoHouseMonitorService(context, entity)
                }
            }

            Group.LIFE_REPORT_PANEL.typeName.equals(panelKey, true) -> {
                // Only the first converted service's lifeReportCard is used.
                val services: List<HomeServiceEntity?> = when (entity.subjects.firstOrNull()) {
                    is Map<*, *> -> entity.subjects.map {
                        toBean(it.toJsonStr(), HomeServiceEntity::class.java)
                    }.toMutableList().apply { if (firstOrNull() != null) entity.subjects = toMutableList() }
                    is HomeServiceEntity -> entity.subjects.map { it as HomeServiceEntity }.toMutableList()
                    else -> mutableListOf<HomeServiceEntity>()
                }
                // A missing report card means no navigation; otherwise its target URL opens with
                // an empty title and with the common parameters requested.
                services.firstOrNull()?.lifeReportCard?.let {
                    gotoWebPage(context, it.targetUrl, "", true)
                }
            }

            else -> {

            }
        }
    }
}
