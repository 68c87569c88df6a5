/*
 * Builds the card list adapter for a home panel screen and wires taps and long presses on card
 * children to navigation and to a per-card options popup. A tap opens either the camera card
 * editor or the card's home page. It is ignored when the permission strategy disallows clicks,
 * when it is a double click, or when the fragment is detached. A long press vibrates and assembles
 * a menu of PopupEnums from the card type, panel ownership, card clickability and the permission
 * strategy, then shows it in the fragment's enumsPopupWindow. Choosing an entry calls into the
 * companion, which matches the entry's value against the same PopupEnums objects created in invoke
 * and then dismisses the popup.
 */
package com.drabevan.module.homeconfiguration.ui.fragment

import android.graphics.Color
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.external.utils.CommonUtils
import com.drabevan.external.utils.json.toBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.drabevan.module.homeconfiguration.Group
import com.drabevan.module.homeconfiguration.HomeLaunchRouter
import com.drabevan.module.homeconfiguration.HomeQLinkConfigManager
import com.drabevan.module.homeconfiguration.LMHomeManager
import com.drabevan.module.homeconfiguration.R
import com.drabevan.module.homeconfiguration.base.PopupWindowManager
import com.drabevan.module.homeconfiguration.base.setEnumData
import com.drabevan.module.homeconfiguration.base.showPopWindow
import com.drabevan.module.homeconfiguration.houseServicePanels
import com.drabevan.module.homeconfiguration.model.entity.EndPointEx
import com.drabevan.module.homeconfiguration.model.entity.HomeSceneEntity
import com.drabevan.module.homeconfiguration.model.entity.HomeServiceEntity
import com.drabevan.module.homeconfiguration.model.entity.PanelBoardEntity
import com.drabevan.module.homeconfiguration.toJsonStr
import com.drabevan.module.homeconfiguration.ui.adapter.HomeCardFlowAdapter
import com.drabevan.card.utils.RxVibrateUtils
import android.view.View

/**
 * Holds only the fragment it reads strings, permissions, panel state and the popup from;
 * implementing () -> HomeCardFlowAdapter lets it be called like a function.
 */
internal class HomePanelAdapterLambda(
    private val fragment: HomePanelFragment
) : () -> HomeCardFlowAdapter {
    /**
     * Each call builds a fresh adapter, registers both child listeners and sets it on the
     * fragment's card_list, so a second call replaces the adapter already on that list.
     */
    override fun invoke(): HomeCardFlowAdapter {
        return HomeCardFlowAdapter().apply {
            // Cards in this list cannot be reordered by dragging.
            draggableModule.isDragEnabled = false
            setOnItemChildClickListener { _, view, position ->
                val panelPermissionStrategy =
                    LMHomeManager.getInstance().panelPermissionStrategy
                // A null strategy counts as allowing clicks, because only an explicit false from
                // supportCardClick stops the tap; a detached fragment is rejected before
                // requireContext is used below.
                if ((panelPermissionStrategy?.supportCardClick() == false)
                    || CommonUtils.isDoubleClick(fragment)
                    || fragment.isDetached
                ) {
                    return@setOnItemChildClickListener
                }

                val itemInstance = getItemInstance(position)
                // The child view's tag chooses the target: only a view tagged with the camera
                // setting route opens the camera card editor, and every other child goes through
                // HomeLaunchRouter to the card's home page.
                if (view.tag == "/homepage/camera_setting_fragment") {
                    fragment.goCameraCardEditPage(itemInstance)
                } else {
                    HomeLaunchRouter.getInstance().gotoHomePage(fragment.requireContext(), itemInstance)
                }
            }
            // These entries are created once per adapter and reused by every long press, so state
            // set on them, such as panelEdit.needSeparate, carries over between presses; the third
            // argument is the value onPopupItemClick matches on.
            val cardDetail          = PopupWindowManager.PopupEnums(
                fragment.getString(R.string.notification_more_details),
                R.drawable.icon_device_details,
                "cardDetail")
            val cameraEdit          = PopupWindowManager.PopupEnums(
                fragment.getString(R.string.device_card_camera_set),
                R.drawable.icon_more_edit,
                "cardSetting")
            val deviceEdit          = PopupWindowManager.PopupEnums(
                fragment.getString(R.string.card_menu_edit),
                R.drawable.icon_more_edit,
                "deviceCardEdit")
            val sceneEdit           = PopupWindowManager.PopupEnums(
                fragment.getString(R.string.card_menu_edit),
                R.drawable.icon_more_edit,
                "sceneCardEdit")
            val switchStyleCard     = PopupWindowManager.PopupEnums(
                fragment.getString(R.string.card_menu_style_change),
                R.drawable.icon_more_switchcard_style,
                "switchCardStyle")
            val statisticsSettingCard= PopupWindowManager.PopupEnums(
                fragment.getString(R.string.view_statistical_set),
                R.drawable.icon_more_night_mode,
                "statisticsFlag")
            val panelEdit           = PopupWindowManager.PopupEnums(
                fragment.getString(R.string.homepage_board_edit),
                R.drawable.icon_more_edit_panel,
                "editPanel")
            // Only the delete entry gets an explicit color, and Color.parseColor throws
            // IllegalArgumentException on a malformed string.
            val deleteCard          = PopupWindowManager.PopupEnums(
                fragment.getString(R.string.card_menu_delete),
                R.drawable.icon_more_delete,
                "deleteCard",
                Color.parseColor("#FFFF3636"))
            // The menu is rebuilt from an empty list on every press, and the lambda returns true
            // so the long press is consumed.
            setOnItemChildLongClickListener { _, view, position ->
                val selectCardItem = getItemInstance(position)

                // The card style is recorded before any menu is built, so this happens even when
                // the menu ends up empty or nothing is chosen.
                HomeQLinkConfigManager.getInstance().setCardStyle(selectCardItem)

                RxVibrateUtils.vibrateDefault(fragment.requireContext())
                // panelEntity may be null; every createdByOwner == true check then fails, so such
                // a panel gets no owner-only entries.
                val panelEntity = fragment.panelEntity
                val enumList = mutableListOf<PopupWindowManager.PopupEnums>()
                val panelPermissionStrategy =
                    LMHomeManager.getInstance().panelPermissionStrategy
                //天气卡片不显示详情选项
                if (!Group.WEATHER_PANEL.typeName.equals(selectCardItem.type, true)
                    && (panelPermissionStrategy?.supportCardClick() != false)
                ) {
                    // Besides the type check, the detail entry needs the strategy to be absent or
                    // to allow card clicks, which is the same rule the tap listener applies.
                    enumList.add(cardDetail)
                }
                //编辑卡片选项
                when {
                    // Branches are tried in order and the first match wins; type names compare
                    // ignoring case, while the house service branch uses plain membership in
                    // houseServicePanels.
                    Group.MONITOR_CAROUSEL_PANEL.typeName.equals(selectCardItem.type, true) -> {
                        // Camera editing needs all three conditions: the camera_group_panel style,
                        // a strategy that is absent or allows editing, and a panel created by the
                        // owner.
                        if ("camera_group_panel" == selectCardItem.uiStyle?.cardStyle
                            && (panelPermissionStrategy == null || panelPermissionStrategy.supportEditCard())
                            && panelEntity?.createdByOwner == true
                        ) {
                            enumList.add(cameraEdit)
                        }

                        // Here and in the branches below, the style switch entry is offered only
                        // on an owner's panel whose card reports isClickable as true; a null
                        // uiState counts as false.
                        if (panelEntity?.createdByOwner == true && selectCardItem.uiState?.isClickable == true) {
                            enumList.add(switchStyleCard)
                        }
                    }

                    Group.DEVICE_ENDPOINT_PANEL.typeName.equals(selectCardItem.type, true) -> {
                        if (panelPermissionStrategy == null || panelPermissionStrategy.supportEditCard()) {
                            enumList.add(deviceEdit)
                        }

                        if (panelEntity?.createdByOwner == true &&  selectCardItem.uiState?.isClickable == true) {
                            enumList.add(switchStyleCard)
                        }
                    }

                    Group.MONITOR_CONTROL_PANEL.typeName.equals(selectCardItem.type, true) -> {
                        if (panelEntity?.createdByOwner == true && selectCardItem.uiState?.isClickable == true) {
                            enumList.add(switchStyleCard)
                        }
                    }

                    // Life report cards match here and so add no type-specific entry, which also
                    // keeps them out of the branches below.
                    Group.LIFE_REPORT_PANEL.typeName.equals(selectCardItem.type, true) -> {

                    }

                    selectCardItem.type in houseServicePanels -> {
                        when {
                            panelEntity?.createdByOwner == true && selectCardItem.uiState?.isClickable == true -> {
                                enumList.add(switchStyleCard)
                            }

                        }
                        // Statistics settings are added for every house service card regardless of
                        // ownership, after any style switch entry.
                        enumList.add(statisticsSettingCard)
                    }

                    Group.SECURITY_GUARD_PANEL.typeName.equals(selectCardItem.type, true) -> {
                        when {
                            panelEntity?.createdByOwner == true && selectCardItem.uiState?.isClickable == true -> {
                                enumList.add(switchStyleCard)
                            }
                        }
                    }

                    Group.SCENE_PANEL.typeName.equals(selectCardItem.type, true) -> {
                        if (panelPermissionStrategy == null || panelPermissionStrategy.supportEditCard()) {
                            enumList.add(sceneEdit)
                        }
                    }
                }

                // A child tagged for batch management drops every entry collected so far, leaving
                // at most the owner-only entries added next.
                if (view.getTag(R.id.single_batch_manage_tag) == true) {
                    enumList.clear()
                }

                // The separator flag is computed before the owner entries are appended. Example:
                // an owner's clickable device card with no strategy collects cardDetail,
                // deviceEdit and switchStyleCard, so needSeparate is true and the menu ends with
                // panelEdit and deleteCard, five entries in all; with the batch tag the flag would
                // be false and the menu would hold only those two.
                panelEdit.needSeparate = enumList.isNotEmpty()
                // Non-owners never get panel edit or delete, so their menu can be empty and is
                // still shown.
                if (panelEntity?.createdByOwner == true) {
                    enumList.add(panelEdit)
                    enumList.add(deleteCard)
                }

                // The callback captures this press's card and adapter position, so the chosen
                // action applies to the long-pressed card; the data is set before showPopWindow is
                // called.
                fragment.enumsPopupWindow.setEnumData(enumList,
                    { enumsAdapter, itemView, pos ->
                        onItemLongClick(cardDetail, fragment, selectCardItem, panelEdit, cameraEdit, deviceEdit, sceneEdit, deleteCard, position, switchStyleCard, statisticsSettingCard, enumsAdapter, itemView, pos)
                    })
                fragment.setMarking(view)
                fragment.enumsPopupWindow.showPopWindow(view)
                true
            }
            // The fragment's view must already exist here because view!! throws otherwise; if
            // card_list is not found, the adapter is built but not attached.
            fragment.view!!.findViewById<RecyclerView>(R.id.card_list)?.adapter = this
        }
    }

    companion object {
        @JvmStatic
        fun onItemLongClick(
            cardDetail: PopupWindowManager.PopupEnums,
            fragment: HomePanelFragment,
            selectCardItem: PanelBoardEntity,
            panelEdit: PopupWindowManager.PopupEnums,
            cameraEdit: PopupWindowManager.PopupEnums,
            deviceEdit: PopupWindowManager.PopupEnums,
            sceneEdit: PopupWindowManager.PopupEnums,
            deleteCard: PopupWindowManager.PopupEnums,
            position: Int,
            switchStyleCard: PopupWindowManager.PopupEnums,
            statisticsSettingCard: PopupWindowManager.PopupEnums,
            enumsAdapter: BaseQuickAdapter<*, *>,
            view: View,
            pos: Int
        ) {
            onPopupItemClick(
                cardDetail,
                fragment, selectCardItem, panelEdit, cameraEdit, deviceEdit, sceneEdit, deleteCard, position, switchStyleCard, statisticsSettingCard, enumsAdapter, view, pos
            )

        }

        /**
         * The PopupEnums arguments are the same instances that filled the menu and are passed only
         * so their values can be compared; view is not read.
         */
        private fun onPopupItemClick(
            cardDetail: PopupWindowManager.PopupEnums,
            fragment: HomePanelFragment,
            selectCardItem: PanelBoardEntity,
            panelEdit: PopupWindowManager.PopupEnums,
            cameraEdit: PopupWindowManager.PopupEnums,
            deviceEdit: PopupWindowManager.PopupEnums,
            sceneEdit: PopupWindowManager.PopupEnums,
            deleteCard: PopupWindowManager.PopupEnums,
            position: Int,
            switchStyleCard: PopupWindowManager.PopupEnums,
            statisticsSettingCard: PopupWindowManager.PopupEnums,
            enumsAdapter: BaseQuickAdapter<*, *>,
            view: View,
            pos: Int
        ) {
            // pos indexes the popup's own list, while position is the card's index in the card
            // list and is forwarded only to deleteCard and switchCardStyle.
            val enums = (enumsAdapter.getItem(pos) as PopupWindowManager.PopupEnums)
            // Matching is by value string, not identity, so deviceEdit and sceneEdit, which share
            // a label, still reach different branches; if two entries shared a value, the earlier
            // branch would win.
            when (enums.value) {
                cardDetail.value -> {
                    HomeLaunchRouter.getInstance()
                        .gotoHomePage(fragment.requireContext(), selectCardItem)
                }

                panelEdit.value -> {
                    fragment.goPanelEdit()
                }

                //ipc摄像头卡片设置
                cameraEdit.value -> {
                    fragment.goCameraCardEditPage(selectCardItem)
                }
                //设备卡片设置
                deviceEdit.value -> {
                    // Once conversion yields a non-null first item, the card's subjects are
                    // replaced with the non-null typed list, so the next open takes the typed
                    // branch instead of converting maps again.
                    fun MutableList<EndPointEx?>.syncDeviceSubjects() {
                        if (firstOrNull() != null) {
                            selectCardItem.subjects = filterNotNull().toMutableList<Any>()
                        }
                    }

                    // Only the first subject is inspected. Maps are round-tripped through JSON
                    // into EndPointEx, and an empty list or null first item gives an empty list.
                    // Otherwise every subject is cast, so the list is assumed to hold only
                    // EndPointEx.
                    val deviceCardSubjectList: MutableList<EndPointEx?> =
                        when (selectCardItem.subjects.firstOrNull()) {
                            is Map<*, *> -> {
                                selectCardItem.subjects.map {
                                    it.toJsonStr().toBean(EndPointEx::class.java)
                                }.toMutableList<EndPointEx?>().apply {
                                    syncDeviceSubjects()
                                }
                            }

                            !is EndPointEx -> {
                                mutableListOf()
                            }

                            else -> {
                                selectCardItem.subjects.map { it as EndPointEx }.toMutableList<EndPointEx?>()
                            }
                        }

                    // With an empty list the device setting page is still opened, with a null
                    // endPointEx extra.
                    ARouter.getInstance().build("/homepage/main_activity")
                        .withString("router_fragment_target_path", "/homepage/device_setting_fragment")
                        .withSerializable("endPointEx", deviceCardSubjectList.firstOrNull())
                        .navigation(fragment.requireContext())
                }
                //场景卡片设置
                sceneEdit.value -> {
                    fun MutableList<HomeSceneEntity?>.syncSceneSubjects() {
                        if (firstOrNull() != null) {
                            selectCardItem.subjects = filterNotNull().toMutableList<Any>()
                        }
                    }

                    // Same conversion as the device branch, with HomeSceneEntity in place of
                    // EndPointEx.
                    val sceneCardSubjectList: MutableList<HomeSceneEntity?> =
                        when (selectCardItem.subjects.firstOrNull()) {
                            is Map<*, *> -> {
                                selectCardItem.subjects.map {
                                    it.toJsonStr().toBean(HomeSceneEntity::class.java)
                                }.toMutableList<HomeSceneEntity?>().apply {
                                    syncSceneSubjects()
                                }
                            }

                            !is HomeSceneEntity -> {
                                mutableListOf()
                            }

                            else -> {
                                selectCardItem.subjects.map { it as HomeSceneEntity }.toMutableList<HomeSceneEntity?>()
                            }
                        }

                    // Unlike the device branch, nothing is opened when no scene could be taken
                    // from the subjects.
                    sceneCardSubjectList.firstOrNull()?.let {
                        HomeLaunchRouter.getInstance()
                            .gotoSceneCardEditPage(fragment.requireContext(), it)
                    }
                }

                //删除卡片
                deleteCard.value -> {
                    fragment.deleteCard(selectCardItem, position)
                }

                //切换卡片样式
                switchStyleCard.value -> {
                    fragment.switchCardStyle(selectCardItem, position)
                }
                //统计设置
                statisticsSettingCard.value -> {
                    fun MutableList<HomeServiceEntity?>.syncStatisticsSubjects() {
                        if (firstOrNull() != null) {
                            selectCardItem.subjects = filterNotNull().toMutableList<Any>()
                        }
                    }
                    // Same conversion again for HomeServiceEntity; only the first entity's
                    // category is used.
                    val statisticsCardSubjectList: MutableList<HomeServiceEntity?> =
                        when (selectCardItem.subjects.firstOrNull()) {
                            is Map<*, *> -> {
                                selectCardItem.subjects.map {
                                    it.toJsonStr().toBean(HomeServiceEntity::class.java)
                                }.toMutableList<HomeServiceEntity?>().apply {
                                    syncStatisticsSubjects()
                                }
                            }

                            !is HomeServiceEntity -> {
                                mutableListOf()
                            }

                            else -> {
                                selectCardItem.subjects.map { it as HomeServiceEntity }.toMutableList<HomeServiceEntity?>()
                            }
                        }

                    // The overview setting page opens even when no entity was found, with a null
                    // category extra, and this navigation is started without the fragment's
                    // context.
                    ARouter.getInstance().build("/homepage/main_activity")
                        .withString("router_fragment_target_path", "/homepage/overview_setting_fragment")
                        .withSerializable("current_category_extra", statisticsCardSubjectList.firstOrNull()?.category)
                        .navigation()
                }
            }
            // Dismissal runs after every choice, including a value that no branch matched.
            fragment.enumsPopupWindow.dismiss()
        }
    }
}
