/*
 * Declares the navigation and query contract that the home panels call into and leaves each
 * destination to an implementation. Most methods take a Context plus the entity the panel holds,
 * such as a PanelBoardEntity, EndPointEx or WeatherEntity. A few report back through callbacks or
 * LiveData instead of return values. Default arguments declared here apply to every
 * implementation, since Kotlin overrides cannot redeclare them.
 */
package com.drabevan.module.homeconfiguration

import android.content.Context
import androidx.lifecycle.LiveData
import com.drabevan.module.homeconfiguration.model.entity.EndPointEx
import com.drabevan.module.homeconfiguration.model.entity.HomeSceneEntity
import com.drabevan.module.homeconfiguration.model.entity.PanelBoardEntity
import com.drabevan.module.homeconfiguration.model.entity.WeatherEntity

interface IHomeRouter {

    //面板通用入口
    fun gotoAddDevicePage(context: Context)
    fun gotoAddScenePage(context: Context)
    fun gotoAddAutomationPage(context: Context)
    fun gotoVoicePage(context: Context)
    fun gotoHomeManagerPage(context: Context)
    fun gotoOverviewPage(context: Context)
    fun gotoMinePage(context: Context)
    fun gotoHomeLocationPage(context: Context,weather: WeatherEntity)
    /**
     * The selected value is delivered through result rather than returned; err is nullable and
     * passed to the page together with the current room id.
     */
    fun gotoRoomListPage(
        context: Context,
        nowyRoomId: String,//当前房间id
        err: String?,//查询异常提示
        result: (String) -> Unit,
    )
    fun gotoWebPage(
        context: Context,
        url: String,
        title: String,
        showTitle: Boolean = false,
    )
    /**
     * Both callbacks default to null, so a caller that only shows a dialog can leave them out.
     */
    fun gotoSecurityDialogByKey(
        context: Context,
        type: String,//SecurityDialogKey 按key
        key: String,//H5接口返回给客户端的key
        onConfirm: (() -> Unit)? = null,//key为 basic_security 时的回调
        onCancel: (() -> Unit)? = null
    )
    //枚举常用key,不可修改
    object SecurityDialogKey {
        // Values for the type argument of gotoSecurityDialogByKey.
        const val KEY_BASIC_SECURITY = "BasicSecurity"//基本安防
        const val KEY_WARN = "warn"
        const val KEY_ERROR = "error"
        const val KEY_OFFLINE_TIP = "offlineTip"
    }

    //面板跳转
    fun gotoDeviceListPage(context: Context)
    fun gotoDeviceHomePage(context: Context,endPoint: EndPointEx)
    fun gotoDeviceGroupPage(context: Context)

    fun gotoSceneListPage(context: Context)
    fun gotoSceneHomePage(context: Context, panelEntity: PanelBoardEntity)
    fun gotoSceneCardEditPage(context: Context,panelEntity: HomeSceneEntity)

    fun gotoEnvHomePage(context: Context,  panelEntity: PanelBoardEntity)
    fun gotoEnergyPage(context: Context,  panelEntity: PanelBoardEntity)


    fun gotoAutomationListPage(context: Context)
    fun gotoAutomationHomePage(context: Context, panelEntity: PanelBoardEntity)

    fun gotoHouseMonitorService(context: Context, panelEntity: PanelBoardEntity)

    fun gotoCustomPage(context: Context, panelEntity: PanelBoardEntity)
    // 跳转门锁指定界面
    fun goToControlMatterLock(
        deviceId: String, homeId: String, roomId : String, lockId: String,
        onSuccess: (() -> Unit)? = null,
        onFailure: (() -> Unit)? = null
    )

    //安防页面
    fun gotoSecurityHomePage(context: Context, panelEntity: PanelBoardEntity)

    /**
     * showTip defaults to true for every implementation.
     */
    fun gotoOfflinePage(context: Context, endPoint: EndPointEx, showTip: Boolean = true)

    /**
     * Returns LiveData, so the count reaches observers asynchronously rather than at call time.
     */
    fun getHomeDeviceCount(homeId: String): LiveData<Int>
    fun isHomeOwner(homeId: String): Boolean

    //主题变化
    fun onChangeTheme()
    /**
     * The list may hold null entries, and currentIndex is a position in that list.
     */
    fun currentPanelIndex(context: Context,  panelEntities: MutableList<PanelBoardEntity?>, currentIndex: Int)

}
