/*
 * Builds and shows a list popup anchored to this view for switching homes and opening home
 * management. Entries come in this order: room manage and home settings when the panel permission
 * strategy supports family management, then one entry per known home, then family management under
 * the same condition. A click dismisses the popup and acts on the chosen entry. The window is
 * returned after it is shown.
 */
package com.drabevan.module.homeconfiguration.utils.extensions

import android.view.View
import android.widget.PopupWindow
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.module.homeconfiguration.HomeLaunchRouter
import com.drabevan.module.homeconfiguration.LMHomeManager
import com.drabevan.module.homeconfiguration.PositionHelper
import com.drabevan.module.homeconfiguration.R
import com.drabevan.module.homeconfiguration.base.PopupWindowManager
import com.drabevan.module.homeconfiguration.base.setEnumData
import com.drabevan.module.homeconfiguration.base.showPopWindow
import com.drabevan.module.homeconfiguration.getString
import com.evririo.aqara.service.bean.HomeEntity

fun View.showHomeManagerPopup(currentHomeId: String): PopupWindow {

    val window = PopupWindowManager.getListPopupWindow(context)
    val allPopItems = mutableListOf<PopupWindowManager.PopupEnums>()

    val roomManager = PopupWindowManager.PopupEnums(
        getString(R.string.home_manage_room_manage), R.drawable.dialog_icon_room
    )

    val homeSetting = PopupWindowManager.PopupEnums(
        getString(R.string.home_manage_home_setting), R.drawable.dialog_icon_setting
    )
    // A null strategy counts as unsupported, which leaves only the home entries.
    val panelPermissionStrategy = LMHomeManager.getInstance().panelPermissionStrategy
    if (panelPermissionStrategy?.supportFamilyManager() == true) {
        allPopItems.add(roomManager)
        allPopItems.add(homeSetting)
    }

    //加入所有的家庭数据
    (PositionHelper.homeEntityList.map {
        // The current home gets the selected icon; homes the user does not own carry the extra
        // label drawable.
        PopupWindowManager.PopupEnums(it.homeName ?: "", if (currentHomeId == it.homeId) R.drawable.dialog_icon_selected else null, it, 0,false,
            if (HomeLaunchRouter.getInstance().isHomeOwner(it.homeId)) null else R.drawable.home_not_onwer_label
                                     )
    }).apply {
        // Only the first home entry is flagged as separated from the entries above it.
        this.firstOrNull()?.needSeparate = true
    }.let {
        allPopItems.addAll(it)
    }
    val familyManager = PopupWindowManager.PopupEnums(
        getString(R.string.home_manage_family_manage), R.drawable.dialog_icon_family, needSeparate = true
    )
    if (LMHomeManager.getInstance().panelPermissionStrategy?.supportFamilyManager() == true) {
        allPopItems.add(familyManager)
    }
    window.setEnumData(allPopItems) { adapter, _, index ->
        window.dismiss()
        val item = adapter.getItem(index) as PopupWindowManager.PopupEnums
        // The three management entries are matched against the objects built above; any other item
        // is treated as a home entry.
        when (item) {
            roomManager -> {
                // Does nothing when no current home is set.
                val home = PositionHelper.homeEntity.value as HomeEntity? ?: return@setEnumData
                PositionHelper.goRoomManager(home)
            }

            homeSetting -> {
                val home = PositionHelper.homeEntity.value as HomeEntity? ?: return@setEnumData
                PositionHelper.goHomeSetting(home)
            }
            familyManager -> {
                PositionHelper.goHomeManager()
            }
            else -> {
                (item.value as HomeEntity).apply {
                    PositionHelper.updateHome(homeId)
                    LiveEventBus.get<Any>("event_change_home").post(this)
                }
            }
        }
    }
    window.showPopWindow(this)
    return window
}
