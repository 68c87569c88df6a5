/*
 * Shows an edit screen for one device card endpoint, covering its icon, name, room and appliance
 * type. onViewCreated picks the endpoint's "EndpointLabel" function and wires the name, room and
 * type rows. When the enter animation ends, the view model reads that function's traits and
 * updateUI draws them. updateUI stores each Trait in its view's tag, and every click handler reads
 * it back, sets tempValue and calls saveServiceInfo, which writes through the view model and
 * redraws. Handlers return early while a tag holds no Trait, so nothing can be edited until a read
 * has drawn the rows.
 */
package com.drabevan.module.homeconfiguration.ui.fragment

import android.content.Context
import android.graphics.Outline
import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSONObject
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.commonui.cell.CommonCell
import com.drabevan.external.utils.DialogUtils
import com.drabevan.external.utils.NotchUtils
import com.drabevan.external.utils.clickWithFilter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.module.alink.model.entitis.Function
import com.drabevan.module.alink.model.entitis.Trait
import com.drabevan.module.alink.model.entitis.TraitEnum
import com.drabevan.module.homeconfiguration.HomeQLinkConfigManager
import com.drabevan.module.homeconfiguration.LMHomeManager
import com.drabevan.module.homeconfiguration.PositionHelper
import com.drabevan.module.homeconfiguration.R
import com.drabevan.module.homeconfiguration.base.ActionSheetEntity
import com.drabevan.module.homeconfiguration.base.DialogFragmentFactory
import com.drabevan.module.homeconfiguration.base.NewActionSheetDialog
import com.drabevan.module.homeconfiguration.model.entity.EndPointEx
import com.drabevan.module.homeconfiguration.positionId
import com.drabevan.module.homeconfiguration.ui.HomeBaseFragment
import com.drabevan.module.homeconfiguration.ui.widget.EditDialog
import com.drabevan.module.homeconfiguration.utils.glide.HomeImageUrlManager
import com.drabevan.module.homeconfiguration.utils.glide.load
import com.drabevan.commonui.layout.RxTextView
import com.drabevan.module.homeconfiguration.viewmodel.card.HomeCardDataViewModel
import me.yokeyword.fragmentation.ISupportFragment
import me.yokeyword.fragmentation.anim.FragmentAnimator

/**
 * @description:卡片编辑界面
 **/
@Route(path = "/homepage/device_setting_fragment")
open class HomeCardEditFragment : HomeBaseFragment() {

    /**
     * Read once from the "endPointEx" argument that getInstance stores; the safe cast makes it
     * null when the argument is missing or of another type.
     */
    val endPointEx by lazy {
        arguments?.getSerializable("endPointEx") as? EndPointEx
    }

    /**
     * Set in onViewCreated. Its traitConfigList is the list read at enter and the list redrawn
     * after a failed write.
     */
    var endpointLabel: Function? = null

    /**
     * Icon catalogue fetched on first use. It may be null, so every use goes through a safe call
     * and then has nothing to add.
     */
    private val alinkIcons by lazy {
        HomeQLinkConfigManager.getInstance().getQlinkAllIcons()
    }

    /**
     * Looks up the system status bar dimen by name and keeps the larger of it and the notch
     * height. For example, 72 px against a 96 px notch gives 96. The result sizes the spacer above
     * the title.
     */
    private fun getStatusBarHeight(context: Context): Int {
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        val height = context.resources.getDimensionPixelOffset(resourceId)
        //取状态栏高度与刘海高度中的较大值
        return height.coerceAtLeast(NotchUtils.getNotchHeightPure(context))
    }

    /**
     * Passes the current icon name from the header icon's Trait tag (or "" when there is none) so
     * the list can mark it, then shows the list in a bottom dialog. The listener is attached after
     * show, and a null pick is delivered as "".
     */
    private fun showMoreIconDialog(function: (String) -> Unit) {
        val icon = requireView().findViewById<ImageView>(R.id.mh_edit_icon_iv)
        val trait = icon?.tag as? Trait
        val currentIconName = trait?.value
        val fragment = HomeCardEditIconListFragment()
        fragment.currentIconName = currentIconName ?: ""
        val dialog = DialogFragmentFactory.getDialogFragment(false)
        dialog.show(
            _mActivity,
            fragment,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        DialogUtils.INSTANCE.compatPadDialog(dialog as DialogFragment, this, DialogUtils.CompatDialogBuilder().gravity(
            Gravity.BOTTOM).dimEnable(true))

        fragment.onIconChangedListener = { iconName ->
            function(iconName ?: "")
        }
    }

    /**
     * Enum value drawn highlighted in the icon grid. updateUI sets it, replacing a value not in
     * the grid with ICON_OTHER, and item clicks change it.
     */
    private var currentIcon: String? = ""
    /**
     * Name last drawn on the name row; updateUI falls back to endpointName when the trait value is
     * blank.
     */
    var cardEditName: String? = ""

    companion object {
        /**
         * Sentinel value for the grid cell that updateUI appends last. Clicking it opens the full
         * icon list, and it is highlighted whenever the current icon is not among the listed ones.
         */
        const val ICON_OTHER = "other"
        /**
         * Reuses an existing arguments bundle if there is one. A null endPointEx is stored as
         * null, so the endPointEx property later resolves to null.
         */
        fun getInstance(
            endPointEx: EndPointEx? = null
        ): ISupportFragment {
            val fragment = HomeCardEditFragment()
            val args = fragment.arguments ?: Bundle()
            args.putSerializable("endPointEx", endPointEx)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Passes 0 for all four enter, exit, pop-enter and pop-exit animations.
     */
    override fun onCreateFragmentAnimator(): FragmentAnimator {
        return FragmentAnimator(0, 0, 0, 0)
    }

    /**
     * Only the first trait's deviceId is used. An empty list gives null, which stops
     * saveServiceInfo from posting its change event.
     */
    fun getDeviceId(traits: MutableList<Trait>): String? {
        if (traits.size > 0) {
            return traits[0].deviceId
        }
        return null
    }

    override fun getResLayoutId(): Int {
        return R.layout.fragment_device_setting
    }

    override fun isDarkMode() = true

    /**
     * The read starts only once the enter animation is over, not in onViewCreated. With no
     * EndpointLabel function, an empty list is sent.
     */
    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        // 读取设备的特征
        val traits = endpointLabel?.traitConfigList ?: mutableListOf()
        viewModel.readDeviceInfoAndResponse(traits, {
            updateUI(it)
        })
    }

    /**
     * Built on the first updateUI pass that meets an "EndpointIcon" trait. The also block attaches
     * it to the RecyclerView at creation, so the view must already exist.
     */
    private val iconAdapter by lazy {
        object :
            BaseQuickAdapter<TraitEnum, BaseViewHolder>(R.layout.item_home_icon) {
            override fun convert(holder: BaseViewHolder, item: TraitEnum) {
                val iconView: ImageView? = holder.itemView.findViewById(R.id.iv_icon)
                // Resource 0 clears the background, so a recycled holder drops the highlight of a
                // previous item.
                iconView?.setBackgroundResource(if (item.value == currentIcon) R.drawable.bg_rect_cebebebe_r20 else 0)
                if (item.value == ICON_OTHER) {
                    iconView?.load(R.drawable.mh_element_more_gray)
                } else iconView?.load(HomeImageUrlManager.serviceImgUrl(item.value, true), R.drawable.mh_icon_placeholder)
            }
        }.apply {
            // Acts only when updateUI has tagged the header icon with its Trait. Picking "other"
            // moves the highlight to that cell but writes the name chosen in the dialog; any other
            // cell writes its own enum value.
            setOnItemClickListener { _, _, position ->
                val icon = requireView().findViewById<ImageView>(R.id.mh_edit_icon_iv)
                val trait = icon?.tag
                if (trait is Trait) {
                    val item = getItem(position)
                    if (item.value == ICON_OTHER) {
                        showMoreIconDialog {
                            currentIcon = item.value
                            notifyDataSetChanged()
                            trait.tempValue = it
                            saveServiceInfo(trait)
                        }
                    } else {
                        currentIcon = item.value
                        notifyDataSetChanged()
                        trait.tempValue = item.value
                        saveServiceInfo(trait)
                    }
                }
            }
        }.also {
            requireView().findViewById<RecyclerView>(R.id.mh_edit_name_list_rv)?.adapter = it
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // First function whose code is "EndpointLabel"; null when the endpoint or its functions
        // are missing.
        endpointLabel = endPointEx?.currentEndpoint?.functions?.firstOrNull {
            it.functionCode == "EndpointLabel"
        }
        val statusBarHeightView = requireView().findViewById<View>(R.id.mh_title_status_bar_height_view)
        // The spacer takes the status bar height so the title row sits below the status bar or
        // notch.
        statusBarHeightView?.layoutParams?.height = getStatusBarHeight(_mActivity)
        val backIv = requireView().findViewById<ImageView>(R.id.mh_title_back_iv)
        backIv?.clickWithFilter {
            back()
        }
        val cardNameTv = requireView().findViewById<RxTextView>(R.id.mh_edit_name_tv)
        cardNameTv?.clickWithFilter {
            val trait = cardNameTv?.tag
            if (trait !is Trait) return@clickWithFilter
            // The dialog starts from the name now shown. Its confirm button dismisses it, then
            // writes the edited name as the trait's tempValue.
            val newDialog = EditDialog().apply {
                // The page's view: inside apply, a bare requireView() is the dialog's, which has none yet.
                editName = this@HomeCardEditFragment.requireView().findViewById<RxTextView>(R.id.mh_edit_name_tv).text.toString()

                setRightClickListener {
                    it.dismiss()
                    trait.tempValue = editName
                    saveServiceInfo(trait)
                }
            }
            newDialog.show(requireActivity())
        }
        val card2RoomItem = requireView().findViewById<CommonCell>(R.id.mh_room_cv)
        card2RoomItem?.clickWithFilter {
            val trait = card2RoomItem?.tag
            if (trait !is Trait) return@clickWithFilter
            // The room picker gets the current room id from trait.value. A null room in the
            // callback writes a null tempValue.
            PositionHelper.goChangeRoom(positionId, trait.value) { room ->
                trait.tempValue = room?.roomId
                saveServiceInfo(trait)
            }
        }
        val card2TypeItem = requireView().findViewById<CommonCell>(R.id.mh_type_cv)
        card2TypeItem?.clickWithFilter {
            val trait = card2TypeItem?.tag
            if (trait !is Trait) return@clickWithFilter

            // Builds one sheet entry per enum of the trait. currentId ends as the last entry whose
            // value matches currentEnumValue, so the sheet can mark the current type.
            val sheetData = mutableListOf<ActionSheetEntity>()
            var currentId: ActionSheetEntity? = null
            trait.enumsData.forEach {
                val actionSheetModel = ActionSheetEntity(it.desc, it.value)
                if (trait.currentEnumValue?.value == it.value) {
                    currentId = actionSheetModel
                }
                sheetData.add(actionSheetModel)
            }
            val builder = NewActionSheetDialog.Builder()
                .setTitle(getString(R.string.device_use_title))
                .setBottomTitle(getString(R.string.common_cancel))
                .setIsUseOneListener(true)
                .setCurrentSheet(currentId)
                .setSheetContent(ArrayList(sheetData))
                .build()

            DialogUtils.INSTANCE.showDialog(builder, this, true, Gravity.BOTTOM)
            builder.show(parentFragmentManager, "dialog")

            // The item listener is attached after the sheet is shown and closes the sheet itself
            // once the write has been started.
            builder.setItemListener(object : NewActionSheetDialog.OnItemClickListener {
                override fun onItemClickListener(view: View, item: ActionSheetEntity) {
                    // Choosing a type also looks up that type's first default icon. When there is
                    // one and the header has an icon Trait, both traits go out in one write;
                    // otherwise only the type is written. For example, a type whose icon list is
                    // ["a","b"] also sets the icon's tempValue to "a".
                    trait.tempValue = item.value
                    val icon = requireView().findViewById<ImageView>(R.id.mh_edit_icon_iv)
                    val iconTrait = icon?.tag as Trait?
                    val defaultIcon = alinkIcons?.getApplicationIcons(item.value ?: "")
                        ?.firstOrNull()
                    if (defaultIcon != null) {
                        iconTrait?.tempValue = defaultIcon
                        if (iconTrait != null) saveServiceInfo(trait, iconTrait) else saveServiceInfo(trait)
                    } else saveServiceInfo(trait)

                    builder.dismiss()
                }
            })
        }

        //设置大圆角属性的裁剪规则
        val bgLl = requireView().findViewById<LinearLayout>(R.id.mh_bg_ll)
        // Rounds the container to a rectangle of its own size at origin 0,0, since the drawing
        // rect can be offset by scroll, using the mh_room_item_r16 radius. It returns early while
        // the fragment has no context, because resources would be unavailable.
        bgLl.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                if (context == null) return
                val rect = Rect()
                view.getDrawingRect(rect)
                outline.setRoundRect(
                    Rect(
                        0,
                        0,
                        rect.right - rect.left,
                        rect.bottom - rect.top
                    ), resources.getDimension(R.dimen.mh_room_item_r16)
                )
            }
        }
        //绑定裁剪
        bgLl.clipToOutline = true
    }

    /**
     * Scoped to this fragment, so reads and writes last only as long as this screen does.
     */
    val viewModel: HomeCardDataViewModel by viewModels()

    // 数据写入回来之后不需要再读
    fun saveServiceInfo(vararg traits: Trait) {
        // The same list is passed to the success callback, so only the written traits are redrawn.
        // The change event (the first trait's deviceId as "did" plus the endpoint's subjectModel)
        // is posted only when that id is non-null.
        val traitList = traits.toMutableList()
        viewModel.writeFunctionDataNotResponse(
            traitList, {
                updateUI(traitList)
                val deviceId = getDeviceId(traitList)
                //发送卡片信息发生变化
                val jsonObject = JSONObject()
                jsonObject.put("did", deviceId)
                jsonObject.put("deviceModel", endPointEx?.subjectModel)
                val json = jsonObject.toJSONString()
                if (deviceId != null) {
                    LiveEventBus.get<Any>("push_card_info_changed")
                        .post(json)
                }
            },
            { code, msg ->
                updateUI(endpointLabel?.traitConfigList)
                if (code == 776) {
                    showToast(msg)
                }
            }
        )

    }

    /**
     * Dispatches on traitCode. Unknown codes are ignored and a null list draws nothing. It is open
     * so subclasses can change the drawing.
     */
    open fun updateUI(traits: List<Trait>?) {

        if (traits != null) {
            for (it in traits) {
                when (it.traitCode) {
                    "EndpointIcon" -> {  // 设备图标

                       // Works on a copy of the trait's enums. When there are none, it falls back
                       // to the catalogue's icons for the endpoint's device type.
                       val mEnums = it.enumsData.toMutableList()
                        if (mEnums.isEmpty()) {
                            val data = alinkIcons?.getDeviceTypeIcons(endPointEx?.deviceType ?: "")
                            mEnums.addAll(data?.map { model -> TraitEnum(model) }?.toMutableList() ?: mutableListOf())
                        }

                        // A null value falls back to endpointIconId. The header loads the real
                        // icon before the grid check, so a value "x" missing from the grid still
                        // shows "x" in the header while "other" is highlighted.
                        var icon = it.value ?: endPointEx?.endpointIconId
                        val iconView = requireView().findViewById<ImageView>(R.id.mh_edit_icon_iv)

                        iconView?.load(HomeImageUrlManager.serviceImgUrl(icon, true))
                        if (mEnums.none { model -> model.value == icon }) {
                            icon = ICON_OTHER
                        }
                        currentIcon = icon
                        // "other" is added after the check, so it is always the last cell and is
                        // never mistaken for a matching listed icon.
                        mEnums.add(TraitEnum(ICON_OTHER))
                        iconAdapter.setList(mEnums)
                        // The tag lets the grid and type handlers edit this trait. endPointEx
                        // keeps the raw value, which may be null.
                        requireView().findViewById<ImageView>(R.id.mh_edit_icon_iv)?.tag = it
                        endPointEx?.endpointIconId = it.value
                    }

                    "EndpointName" -> {  // 设备名称
                        val valueTemp = it.value
                        // A null or blank value falls back to endpointName. The result is written
                        // back to endPointEx, which is then posted on "device_card_refresh".
                        cardEditName = if (valueTemp.isNullOrBlank() || valueTemp.isBlank()) {
                            endPointEx?.endpointName
                        } else valueTemp
                        requireView().findViewById<RxTextView>(R.id.mh_edit_name_tv)?.text =
                            cardEditName
                        requireView().findViewById<RxTextView>(R.id.mh_edit_name_tv)?.tag = it
                        endPointEx?.endpointName = cardEditName
                        LiveEventBus.get<Any>("device_card_refresh")
                            .post(endPointEx)
                    }

                    "EndpointRoom" -> { // 房间
                        val panelPermissionStrategy = LMHomeManager.getInstance().panelPermissionStrategy
                        // The room row is shown when there is no permission strategy or the
                        // strategy supports family management, and hidden otherwise. The tag is
                        // set either way.
                        if (panelPermissionStrategy == null || panelPermissionStrategy.supportFamilyManager()) {
                            requireView().findViewById<CommonCell>(R.id.mh_room_cv)?.visibility = View.VISIBLE
                        } else {
                            requireView().findViewById<CommonCell>(R.id.mh_room_cv)?.visibility = View.GONE
                        }

                        // The left label is switched only for a trait that belongs to a different
                        // endpoint than the card's own.
                        if (it.endPointId != endPointEx?.endpointId) {
                            requireView().findViewById<CommonCell>(R.id.mh_room_cv)?.tvCellLeft?.text =
                                getString(R.string.mh_card_belong_room)

                        }
                        // The room id is resolved to a name; a blank name falls back to
                        // endpointPositionName. The result is kept in traitName and shown on the
                        // right.
                        val valueTemp = PositionHelper.getRoomNameByRoomId(it.value)
                        val valueTemp1 = if (valueTemp.isNullOrBlank() || valueTemp.isBlank()) {
                            endPointEx?.endpointPositionName
                        } else valueTemp
                        it.traitName = valueTemp1
                        requireView().findViewById<CommonCell>(R.id.mh_room_cv)?.setTvCellRight(
                            it.traitName)
                        requireView().findViewById<CommonCell>(R.id.mh_room_cv)?.tag = it
                        endPointEx?.endpointPositionId = it.value

                    }

                    "EndpointApplianceType" -> {  // 功能分类

                        val valueTemp = it.value
                        // A blank value falls back to applianceId and is written back into the
                        // trait. The row is shown and tagged only when the current enum has a
                        // non-blank desc; otherwise it stays untagged, so clicking it does
                        // nothing.
                        val value = if (valueTemp.isNullOrBlank() || valueTemp.isBlank()) {
                            endPointEx?.applianceId
                        } else valueTemp
                        it.value = value
                        val typeDesc = it.currentEnumValue?.desc ?: ""

                        if (typeDesc.isNotBlank()) {
                            requireView().findViewById<CommonCell>(R.id.mh_type_cv)?.visibility =
                                View.VISIBLE
                            requireView().findViewById<CommonCell>(R.id.mh_type_cv)?.setTvCellRight(
                                typeDesc)
                            requireView().findViewById<CommonCell>(R.id.mh_type_cv)?.tag = it
                            endPointEx?.applianceId = it.value
                        }
                    }
                }
            }
        }

    }

}
