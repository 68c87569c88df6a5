/*
 * Holds the shared string keys for home-panel events and pushes, the panel limits and the
 * home-type names, plus small top-level helpers used across the module. The helpers are thin
 * wrappers: every toast goes through one Context extension that moves to the main thread when
 * needed. App, position, owner and tablet lookups forward to their managers, and toJsonStr reuses
 * one lazily made Gson. The property forms of getApp, getPositionId and isHD sit beside the
 * functions and read a fresh value on each access.
 */
package com.drabevan.module.homeconfiguration

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.drabevan.arms.utils.AppUtils
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.utils.MainLooperHelper
import com.drabevan.module.router.LumiRouterManager

//推送刷新面板
const val PUSH_REFRESH_PANEL = "push_refresh_panel"
//推送卡片居中
const val PUSH_POSITION_CHANGED = "push_position_changed"
//推送卡片信息更新
const val PUSH_CARD_INFO_CHANGED = "push_card_info_changed"
//推送静默卡片特征值
const val PUSH_TRAITS_CHANGED = "push_traits_changed"
//推送静默透传
const val PUSH_MESSAGE = "push_message"
//网络状态改变
const val EVENT_NETWORK_CHANGE = "event_network_change"
//显示更多新卡片提示
const val EVENT_NEW_CARD_GUIDE = "event_new_card_guide"
//面板空视图回到列表顶部
const val EVENT_BIG_DATA = "event_big_data"
//设备列表界面等的刷新
const val EVENT_REFRESH = "event_refresh"
//设备列表界面等的显示
const val EVENT_SHOW = "event_show"
//设备列表界面等的更新
const val EVENT_APPLY = "event_apply"
//面板追加卡片
const val EVENT_PANEL_APPEND_CARD = "event_panel_append_card"
//刷新分享数字
const val EVENT_REFRESH_PANEL_SHARE_COUNT = "event_refresh_panel_share_count"
//展示分享弹窗
const val EVENT_SHOW_PANEL_SHARE_DIALOG = "event_show_panel_share_dialog"
//切换壁纸
const val EVENT_CHANGE_WALLPAPER = "event_change_wallpaper"
//刷新壁纸列表
const val EVENT_REFRESH_WALLPAPER_LIST = "event_refresh_wallpaper_list"
//刷新毛玻璃
const val EVENT_REFRESH_BLUR_VIEW = "event_refresh_blur_view"
//首页离开
const val EVENT_CHANGE_HOME = "event_change_home"
//主题模式改变
const val EVENT_CHANGE_THEME = "event_change_theme"
//CollapsingToolbarLayout
const val EVENT_APPBAR_COLLAPSING = "event_appbar_collapsing"
// 刷新到指定 PanelBoard
const val EVENT_REFRESH_TO_INDEX = "event_refresh_to_index"
//分组更换
const val EVENT_CHANGED = "event_changed"
//分组创建
const val EVENT_CREATE = "event_create"
//batchCreate分组创建
const val EVENT_BATCH_CREATE = "event_batch_create"
//分组编辑
const val EVENT_EDIT = "event_edit"
//分组删除
const val EVENT_DELETE = "event_delete"
//卡片刷新
const val OVERVIEW_REFRESH_PAGE = "overview_refresh_page"
//设备使用情况卡片刷新
const val OVERVIEW_REFRESH_STATISTICS = "overview_refresh_statistics"
//设置设备使用情况卡片
const val OVERVIEW_SET_USAGE = "overview_set_usage"
//面板切换颜色
const val EVENT_CHANGE_TAB_COLOR = "event_change_tab_color"
// 窗口焦点发生变化
const val WINDOW_FOCUS_CHANGE = "window_focus_change"
//设置广播显示新手面板提示图层
const val EVENT_SHOW_THEME_GUIDE_LAYER = "event_show_theme_guide_layer"
//设置广播显示“我”面板的红点
const val EVENT_SHOW_MINE_RED_DOT = "event_show_mine_red_dot"
//刷新设备列表
const val DEVICE_CARD_REFRESH = "device_card_refresh"
//面板key值
const val PANEL_KEY                     = "dashboard"
/**
 * Key for panel groups, next to the dashboard PANEL_KEY; below it, CARD_MAX_COUNT is
 * Int.MAX_VALUE, so no real card count can exceed it.
 */
const val PANEL_GROUP_KEY               = "panel_group"
//面板最大数量
const val PANEL_MAX_COUNT = 10
//卡片不限最大数量
const val CARD_MAX_COUNT = Int.MAX_VALUE

//主页类型
const val TYPE_HOME_SERVICE     = "home_service"
/**
 * TYPE_HOME_SERVICE and the scene, device and player types are the keys of
 * IPanelPermissionStrategy.supportCardType, while TYPE_AUTOMATION_SERVICE has no entry there.
 */
const val TYPE_SCENE_SERVICE    = "scene_panel"
const val TYPE_DEVICE_SERVICE   = "device_endpoint_panel"
const val TYPE_PLAYER_SERVICE   = "streaming"
const val TYPE_AUTOMATION_SERVICE = "automation_panel"

//总览使用占比数据面板
val houseServicePanels: List<String> by lazy {
    // Built once on first read; the backing list is mutable but is exposed only as a read-only
    // List.
    mutableListOf(
        Group.LIGHT_CONTROL_PANEL.typeName,
        Group.TEMPERATURE_CONTROL_PANEL.typeName,
        Group.MONITOR_CONTROL_PANEL.typeName,
        Group.LIFE_REPORT_PANEL.typeName
    )
}
//专属面板类型列表
val aqaraSpecPanels: List<String> by lazy {
    // Built the same lazy way; each entry also appears under the device or player type in
    // supportCardType.
    mutableListOf(
        Group.DEVICE_ENDPOINT_PANEL.typeName,
        Group.MONITOR_CAROUSEL_PANEL.typeName,
        Group.PLAYER_PANEL.typeName
    )
}

/**
 * A single Gson, created on first use and reused by toJsonStr.
 */
private val mGson by lazy {
    Gson()
}

/**
 * A null or blank message is dropped. Otherwise the toast is shown directly on the main thread, or
 * handed to MainLooperHelper's runOnMainThread from any other thread, because Toast.makeText needs
 * a Looper on the calling thread.
 */
fun Context.showToast(message: String?) {
    if (message.isNullOrBlank()) return
    if (Looper.myLooper() != Looper.getMainLooper()) {
        MainLooperHelper.getInstance().runOnMainThread {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }
    } else {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }
}

/**
 * requireContext throws IllegalStateException when the fragment is not attached, so call this only
 * while it is attached.
 */
fun Fragment.showToast(message: String?) = requireContext().showToast(message)

/**
 * The cast makes the call resolve to the Context extension instead of recursing into this Activity
 * one.
 */
fun Activity.showToast(message: String?) = (this as Context).showToast(message)

/**
 * The safe call makes the result Unit?; the toast itself goes through the Context version.
 */
fun View.showToast(message: String?) = this.context?.showToast(message)
//home类型
fun applyTo(): Int = LMHomeManager.getInstance().applyTo

//查询父容器的指定view
fun <T : View> View.findViewByName(viewName: String): T? =
    AppUtils.findViewByName(this.context, this, viewName)

fun getApp(): Context {
    return LumiConfigWrapper.getApp()
}

fun getPositionId(): String {
    return PositionHelper.getPositionId()
}

/** The same as getApp() and getPositionId(), for the callers that read them as properties. */
@get:JvmName("appContext")
val app: Context get() = getApp()

/**
 * Without these JvmName annotations, the property getters would compile to getApp() and
 * getPositionId() and clash with the functions of the same names in this file class.
 */
@get:JvmName("currentPositionId")
val positionId: String get() = getPositionId()

fun View.getString(@StringRes id: Int): String {
    return this.context.getString(id)
}

/**
 * Its property twin isHD would compile to a Java getter named isHD(), the same signature as this
 * function, so the property is renamed isTabletScreen.
 */
fun isHD() = LumiRouterManager.instance.isTablet

/** The same as isHD(), for the callers that read it as a property. */
@get:JvmName("isTabletScreen")
val isHD: Boolean get() = isHD()

fun ownerId() = LMHomeManager.getInstance().ownerId

/**
 * Serializes the non-null receiver with the shared Gson.
 */
fun Any.toJsonStr() = mGson.toJson(this)
