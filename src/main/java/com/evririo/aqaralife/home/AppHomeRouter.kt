/*
 * Answers the home page's navigation and lookup calls with the app's own screens and data. Tab
 * requests restart MainActivity with a target-tab extra. Home and room requests go through the
 * IPosition service that ARouter finds, and web and camera pages open by ARouter path. A device
 * card opens through the activity's HomeViewModel, and home facts come from PositionHelper's
 * shared current-home state.
 */
package com.evririo.aqaralife.home

import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.api.position.IPosition
import com.drabevan.module.homeconfiguration.IHomeRouter
import com.drabevan.module.homeconfiguration.model.entity.EndPointEx
import com.drabevan.module.homeconfiguration.model.entity.HomeSceneEntity
import com.drabevan.module.homeconfiguration.model.entity.PanelBoardEntity
import com.drabevan.module.homeconfiguration.model.entity.WeatherEntity
import com.drabevan.module.position.model.manager.PositionHelper
import com.evririo.aqaralife.device.model.DisplayDeviceItem
import com.evririo.aqaralife.main.MainActivity
import com.evririo.aqaralife.main.model.HomeViewModel

/**
 * The app's side of the home page's router (LMHomeManager.setHomeRouter, set at the app's start):
 * the home page's way out to the app's own pages. Device list and profile are Main's tabs, homes and
 * rooms the position pages, web pages the web module's page. Pages this app does not have (device
 * adding, scenes, automations, voice, device groups, energy, security) are not opened.
 */
class AppHomeRouter : IHomeRouter {
    /**
     * This is a getter, not a stored value: every use asks ARouter for the /position/IPosition
     * service again, and the cast requires that route to resolve to an IPosition.
     */
    private val position get() = ARouter.getInstance().build("/position/IPosition").navigation() as IPosition

    private fun openMainTab(context: Context, tab: Int) {
        // NEW_TASK lets the start work from a context that is not an Activity; CLEAR_TOP closes
        // any pages above an existing MainActivity in the task, so Main comes to the top carrying
        // the tab extra.
        context.startActivity(Intent(context, MainActivity::class.java)
            .putExtra(MainActivity.EXTRA_TARGET_TAB, tab)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP))
    }

    override fun gotoDeviceListPage(context: Context) = openMainTab(context, MainActivity.TAB_DEVICE_LIST)

    override fun gotoMinePage(context: Context) = openMainTab(context, MainActivity.TAB_PROFILE)

    override fun gotoHomeManagerPage(context: Context) = position.goHomeManager()

    /**
     * The home id is the current home's, or an empty string when none is set; err is not used, and
     * only the roomId of the room picked on the position page is passed back to result.
     */
    override fun gotoRoomListPage(context: Context, nowyRoomId: String, err: String?, result: (String) -> Unit) =
        position.goChangeRoom(PositionHelper.getInstance().currentHomeId.value.orEmpty(), nowyRoomId) { result(it.roomId) }

    override fun gotoWebPage(context: Context, url: String, title: String, showTitle: Boolean) {
        // When showTitle is false the page gets an empty title instead of the given one.
        ARouter.getInstance().build("/lm_module_web/webActivity")
            .withString("url", url)
            .withString("title", if (showTitle) title else "")
            .navigation(context)
    }

    /**
     * True only when the home is found and its permission equals 0; an unknown id gives null,
     * which never equals 0, so the answer is false.
     */
    override fun isHomeOwner(homeId: String): Boolean =
        PositionHelper.getInstance().getHomeByID(homeId)?.permission == 0

    /**
     * Each call returns a new LiveData already holding 0, and nothing here changes it later.
     */
    override fun getHomeDeviceCount(homeId: String): LiveData<Int> = MutableLiveData(0)

    override fun gotoAddDevicePage(context: Context) {}
    override fun gotoAddScenePage(context: Context) {}
    override fun gotoAddAutomationPage(context: Context) {}
    override fun gotoVoicePage(context: Context) {}
    override fun gotoOverviewPage(context: Context) {}
    override fun gotoHomeLocationPage(context: Context, weather: WeatherEntity) {}
    override fun gotoSecurityDialogByKey(context: Context, type: String, key: String, onConfirm: (() -> Unit)?, onCancel: (() -> Unit)?) {}
    /** A device card opens its device as the Device tab's row does (HomeViewModel.openDevice), over the card's screen. */
    override fun gotoDeviceHomePage(context: Context, endPoint: EndPointEx) {
        // The card's context must be a ComponentActivity or this cast throws; the provider below
        // is keyed to that activity, so taps on one screen share one HomeViewModel.
        val screen = context as ComponentActivity
        val devices = ViewModelProvider(screen).get(HomeViewModel::class.java)
        // init runs on every tap; openDevicesIn is started in the activity's lifecycleScope only
        // when init returns true, and its lambda hands over the activity.
        if (devices.init(screen)) devices.openDevicesIn(screen.lifecycleScope) { screen }
        // A null device id or name becomes an empty string; the second device-type list is passed
        // through unchanged.
        devices.openDevice(DisplayDeviceItem(endPoint.deviceId.orEmpty(), endPoint.deviceName.orEmpty(), endPoint.deviceTypes_2))
    }
    override fun gotoDeviceGroupPage(context: Context) {}
    override fun gotoSceneListPage(context: Context) {}
    override fun gotoSceneHomePage(context: Context, panelEntity: PanelBoardEntity) {}
    override fun gotoSceneCardEditPage(context: Context, panelEntity: HomeSceneEntity) {}
    override fun gotoEnvHomePage(context: Context, panelEntity: PanelBoardEntity) {}
    override fun gotoEnergyPage(context: Context, panelEntity: PanelBoardEntity) {}
    override fun gotoAutomationListPage(context: Context) {}
    override fun gotoAutomationHomePage(context: Context, panelEntity: PanelBoardEntity) {}
    /** The monitoring panel opens the camera list of the panel's home (the camera module's whole-house monitoring). */
    override fun gotoHouseMonitorService(context: Context, panelEntity: PanelBoardEntity) {
        // The panel's own positionId wins; without one the current home id is used, or an empty
        // string if that is unset too.
        ARouter.getInstance().build("/lm_camera/AQARA_CAMERA_LIST_ACTIVITY")
            .withString("PositionId", panelEntity.positionId ?: PositionHelper.getInstance().currentHomeId.value.orEmpty())
            .navigation(context)
    }
    override fun gotoCustomPage(context: Context, panelEntity: PanelBoardEntity) {}
    override fun goToControlMatterLock(deviceId: String, homeId: String, roomId: String, lockId: String, onSuccess: (() -> Unit)?, onFailure: (() -> Unit)?) {}
    override fun gotoSecurityHomePage(context: Context, panelEntity: PanelBoardEntity) {}
    override fun gotoOfflinePage(context: Context, endPoint: EndPointEx, showTip: Boolean) {}
    override fun onChangeTheme() {}
    override fun currentPanelIndex(context: Context, panelEntities: MutableList<PanelBoardEntity?>, currentIndex: Int) {}
}
