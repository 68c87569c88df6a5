/*
 * Backs a device card view with endpoint records parsed from a panel board entity's subjects and
 * keeps the card's text, images and state in step with them. On attach it loads configuration
 * through the shared card-data view model and listens on an event-bus channel named by the device
 * id for trait lists. Incoming traits are synced into the current device's trait list by
 * timestamp, and each affected function is then run through updateFunction. updateFunction turns
 * labels, existence, reachability, provisioning and battery data into numeric card states via
 * changedCardState, which also receives bind and unbind pushes. Writes go through writeCommand and
 * writeTrait; both vibrate first and open the offline page instead of writing while the state is
 * 5.
 */
package com.drabevan.module.homeconfiguration.base

import android.content.Context
import android.content.res.ColorStateList
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.AttrRes
import com.alibaba.fastjson.JSONObject
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.external.manager.push.Push
import com.drabevan.external.utils.json.toBean
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.alink.model.entitis.AqaraSpecConfigCmdEntity
import com.drabevan.module.alink.model.entitis.Function
import com.drabevan.module.alink.model.entitis.Trait
import com.drabevan.module.homeconfiguration.HomeLaunchRouter
import com.drabevan.module.homeconfiguration.HomeQLinkConfigManager
import com.drabevan.module.homeconfiguration.PositionHelper
import com.drabevan.module.homeconfiguration.R
import com.drabevan.module.homeconfiguration.findViewByName
import com.drabevan.module.homeconfiguration.model.entity.EndPointEx
import com.drabevan.module.homeconfiguration.model.entity.PanelBoardEntity
import com.drabevan.module.homeconfiguration.toJsonStr
import com.drabevan.card.utils.RxVibrateUtils
import com.drabevan.module.homeconfiguration.utils.applicationViewModels
import com.drabevan.module.homeconfiguration.utils.glide.HomeImageUrlManager
import com.drabevan.module.homeconfiguration.utils.glide.load
import com.drabevan.module.homeconfiguration.viewmodel.card.HomeCardDataViewModel
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.ViewScopeProvider

abstract class BaseDeviceCardWidget @JvmOverloads constructor(
    context: Context,
    @AttrRes
    attrs: Int = 0
) : BaseCardWidget(context, attrs) {
    /**
     * The first parsed subject, set in initData; it stays null when the bean has no subjects, and
     * nearly every update path is then skipped.
     */
    var currentDeviceInfo: EndPointEx? = null
    /**
     * Read by refreshData to decide whether a network load can be skipped; only deviceInfoReady()
     * sets it.
     */
    var deviceInfoReady: Boolean = false
    /**
     * Shared card-data view model, obtained through applicationViewModels on the context; it
     * handles loading, change tracking, removal and writes.
     */
    val globalCardDataViewModel by context.applicationViewModels<HomeCardDataViewModel>()
    var deviceInfoList: MutableList<EndPointEx>? = null
    /**
     *  标记设备数据已就绪
     */
    open fun deviceInfoReady(){
        // Subclasses that override this should call super, or refreshData will never see the card
        // as ready and will reload on every attach.
        deviceInfoReady = true
    }

    /**
     * 图标地址
     */
    fun functionImgUrl(name: String?, businessExtendCodeMap: Boolean? = null)
            : String {
        // A null flag selects the one-argument overload, and a non-null flag is passed through to
        // the two-argument one.
        return businessExtendCodeMap?.let {
            HomeImageUrlManager.functionImgUrl(name, businessExtendCodeMap)
        } ?: kotlin.run {
            HomeImageUrlManager.functionImgUrl(name)

        }
    }

    /**
     * 图标地址
     */
    fun serviceImgUrl(name: String?, businessExtendCodeMap: Boolean) : String {
        return HomeImageUrlManager.serviceImgUrl(name, businessExtendCodeMap)
    }

    override fun initData(cardBean: PanelBoardEntity) {
        // parseSubjects may also swap cardBean.subjects for the parsed objects, so later parses
        // take the EndPointEx branch.
        deviceInfoList = parseSubjects(cardBean)
        currentDeviceInfo = deviceInfoList?.getOrNull(0)
        currentDeviceInfo?.let {
            // updateCommonData returns at once unless this.cardBean is already set.
            updateCommonData(it)
        }
    }

    override fun updateData(cardBean: PanelBoardEntity) {
        //替换之前的数据
        val last = this.cardBean?.let { parseSubjects(it) }
        val newSubs = parseSubjects(cardBean)
        last?.forEach { it1 ->
            if (it1.endPoints?.isNotEmpty() == true) {
                newSubs.firstOrNull { it == it1 }?.let {
                    it.endPoints = it1.endPoints
                    it.traitList = it1.traitList
                }
            }
        }
        // The copy happens on objects that cardBean.subjects itself holds, because both parse
        // branches put the same instances into the bean or return them, so the base class sees the
        // carried-over data.
        super.updateData(cardBean)
    }


    private fun parseSubjects(cardBean: PanelBoardEntity): MutableList<EndPointEx> {
        // Only the first element's type picks the branch. Map entries are round-tripped through
        // JSON into EndPointEx and written back into the bean when the list is non-empty. Entries
        // already of type EndPointEx are cast, and an empty list or any other type yields an empty
        // list.
        return when (cardBean.subjects.getOrNull(0)) {
            is Map<*, *> -> {
                cardBean.subjects.map {
                    it.toJsonStr().toBean(EndPointEx::class.java)
                }.toMutableList().apply {
                    firstOrNull()?.let {
                        cardBean.subjects = this.toMutableList()
                    }
                }
            }
            is EndPointEx -> {
                cardBean.subjects.map { it as EndPointEx }.toMutableList()
            }
            else -> arrayListOf()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Loads data on every attach, though refreshData may return early. The observer below
        // handles only payloads that are lists.
        refreshData()
        currentDeviceInfo?.deviceId?.let {
            LiveEventBus.get<Any>(it).observe(this) { data ->
                (data as? MutableList<Trait>)?.let { traits ->
                    setTraitDataAndUpdate(traits)
                }
            }
        }
    }
    /**
     * The load is skipped only when all of these hold: it isn't forced, the card is ready, the
     * view model reports no change, there is exactly one device, and that device has traits. For
     * example, a card with two devices always loads.
     */
    fun refreshData(isForce : Boolean = false) {
        // 已有数据、非强制刷新、内容无变化、只有一个设备且已有属性数据时  不走接口
        if (!isForce && deviceInfoReady
            && !globalCardDataViewModel.hasChanged(currentDeviceInfo?.deviceId.orEmpty())
            && deviceInfoList?.size == 1 && !currentDeviceInfo?.traitList.isNullOrEmpty()) {
            return
        }
        deviceInfoList?.let {
            // The request is bound to the view's scope through AutoDispose, so it is disposed with
            // the view.
            globalCardDataViewModel.getALinkConfigData(it, forceReload = isForce).`as`(AutoDispose.autoDisposable(ViewScopeProvider.from(this))).subscribe({
                if (it.isSuccess()) {
                    // The card is marked ready before the functions are applied, so code inside
                    // updateFunction already sees it as ready.
                    deviceInfoReady()
                    currentDeviceInfo?.let {
                        updateFunctionData(it)
                    }
                }
            }, {

            })
        }

    }
    override fun pushMessage(message: Push.Message) {
        super.pushMessage(message)
        // Unbind pushes map to state 1 (deleted) and bind pushes map to state 0 (reload). The
        // overload and temperature types do nothing here beyond the super call.
        when (message.type) {
            "user_unbind_gateway", "user_unbind_subdevice" -> {
                handleDeviceMessage(message, 1)
            }
            "user_bind_gateway", "user_bind_subdevice" -> {
                handleDeviceMessage(message, 0)
            }
            "dev_over_load", "dev_over_load_recover", "dev_over_temperature", "dev_over_temperature_recover" -> {
            }
        }
    }

    private fun handleDeviceMessage(message: Push.Message, i: Int) {
        // The ids to match are the subDeviceIds array plus did. For example, did "x" with
        // subDeviceIds ["a","b"] gives [a, b, x], and the state changes only if the current
        // deviceId is among them.
        var json = message.result.toBean(JSONObject::class.java)
        var isDelete = false
        val did = json?.getString("did")
        val gatewayArray = json?.getJSONArray("subDeviceIds")
        val deviceIds = mutableListOf<String?>().apply {
            addAll(gatewayArray?.toJavaList(String::class.java) ?: mutableListOf())
            add(did)
        }
        if (deviceIds.contains(currentDeviceInfo?.deviceId)) {
            isDelete = true
        }
        if (!isDelete) {
            return
        }
        changedCardState(i)

    }

    /**
     * State codes handled here are 0 (reset and force reload), 1 (deleted and removed from the
     * view model), 5 and 13 (dimmed visuals) and Int.MAX_VALUE (normal visuals). Every code, these
     * included, is then passed to super.
     */
    override fun changedCardState(i: Int) {
        when (i) {
            //连接失败 掉线
            0 -> {
                currentDeviceInfo?.loadState = 0
                refreshData(true)
            }
            //已删除
            1 -> {
                currentDeviceInfo?.loadState = -1
                currentDeviceInfo?.deviceId?.let {
                    globalCardDataViewModel.remove(it)
                }
            }
            //离线
            5, 13 -> {
                // States 5 and 13 share the dim colours and images and differ only in the switch
                // alpha flag, which is true just for 13.
                iv_bg?.loadByState(false)
                iv_card_icon?.loadByState(false, 0)
                tv_name?.run {
                    val color = resources.getColor(R.color.common_content_deep_alpha70)
                    setTextColor(color)
                    compoundDrawableTintList = ColorStateList.valueOf(color)
                }
                tv_cardState?.setTextColor(resources.getColor(R.color.common_content_gray_alpha60))
                iv_switch_bg?.loadByState(false, 0)
                iv_switch?.let {
                    it.loadByState(false, 0)
                    it.alpha(i == 13)
                }

            }
            //正常
            Int.MAX_VALUE -> {
                // The switch tag holds the on/off Boolean, and a missing tag counts as on. An off
                // switch is redirected to state 13 and returns early, so in that case super gets
                // 13 and never Int.MAX_VALUE.
                val on = iv_switch?.tag as? Boolean ?: true
                if (!on) {
                    changedCardState(13)
                    return
                }
                iv_switch?.let {
                    it.loadByState(on, 0)
                    it.alpha(on)
                }

                iv_switch_bg?.loadByState(on, 0)
                iv_bg?.loadByState(on)
                iv_card_icon?.loadByState(on, 0)

                tv_name?.run {
                    val color = resources.getColor(R.color.common_content_deep)
                    setTextColor(color)
                    compoundDrawableTintList = ColorStateList.valueOf(color)
                }
                tv_cardState?.setTextColor(resources.getColor(R.color.common_content_gray))
            }
        }
        super.changedCardState(i)
    }
    //更新综合数据信息  例如名字 区域等
    private fun updateCommonData(deviceInfo: EndPointEx) {
        // Only non-blank endpoint fields overwrite the bean's name, position and background, so
        // blank ones keep the bean's values. The text views are then filled, with "-" when there
        // is no position.
        val data = cardBean?: return
        deviceInfo.endpointPositionName.let {
            if (!it.isNullOrBlank()) {
                data.positionName = it
            }
        }
        deviceInfo.endpointPositionId.let {
            if (!it.isNullOrBlank()) {
                data.positionId = it
            }
        }
        deviceInfo.endpointName.let {
            if (!it.isNullOrBlank()) {
                data.name = it
            }
        }
        deviceInfo.endpointIconId.let {
            if (!it.isNullOrBlank()) {
                data.uiStyle?.background = it
            }
        }
        tv_cardState?.let {
            it.setPositionAndDescInfo(data.positionName ?: "-")
        }
        tv_name?.let{
            it.text = data.name
        }
        val bgUrl = data.uiStyle?.background
        val on = deviceInfo.state == 1
        iv_card_icon?.run {
            // The icon is lit only when the device state is 1 and the switch tag, which defaults
            // to that state, is also true.
            val cardOn = (iv_switch?.tag as? Boolean ?: on) && on
            load(HomeImageUrlManager.serviceImgUrl(bgUrl, cardOn), error = R.mipmap.home_ic_device_icon_error)
        }
        // The background is reloaded here only in the off case.
        if (!on) {
            iv_bg?.loadByState(on)
        }
    }

    /**
     * Looked up by resource name on first access; each is null when the layout has no view of that
     * name.
     */
    val tv_cardState: TextView? by lazy { findViewByName("tv_cardState") as TextView? }// 说明

    val tv_name: TextView? by lazy { findViewByName("tv_name") as TextView? }// 名字

    val iv_card_icon: ImageView? by lazy { findViewByName("iv_card_icon") as ImageView? }// 卡片图标

    val iv_bg: ImageView? by lazy { findViewByName("iv_bg") as ImageView? }// 开关背后大图
    val iv_switch_bg: ImageView? by lazy { findViewByName("iv_switch_bg") as ImageView? }// 开关背景图
    val iv_switch: ImageView? by lazy { findViewByName("iv_switch") as ImageView? }// 开关

    private fun updateFunctionData(endPointEx : EndPointEx) {
        // Every function of every endpoint goes through updateFunction, not just those of the
        // current endpoint.
        endPointEx.endPoints.forEach {
            it.functions?.forEach {
                updateFunction(it)
            }
        }
    }

    open fun updateFunction(function: Function){
        // Dispatches on functionCode; unknown codes are ignored, and subclasses can override this
        // to handle more.
        when (function.functionCode) {
            "EndpointLabel" -> {
                function.traitConfigList?.forEach {

                    when (it.traitCode) {
                        "EndpointRoom" -> {
                            // The room id is stored for any endpoint, not only the current one.
                            // The room name is replaced only when PositionHelper resolves a
                            // non-blank one.
                            val value = it.value
                            if (!value.isNullOrBlank()) {
                                currentDeviceInfo?.endpointPositionId = value
                                val roomNameByRoomId = PositionHelper.getRoomNameByRoomId(value)
                                if (!roomNameByRoomId.isNullOrBlank()) {
                                    currentDeviceInfo?.endpointPositionName = roomNameByRoomId
                                }
                            }
                        }
                        "EndpointName" -> {
                            // The name falls back from the trait value to the stored endpoint name
                            // and then to the trait name. For example, value "" and a null
                            // endpoint name with trait name "Light" give "Light".
                            if (currentDeviceInfo?.endpointId == it.endPointId) {
                                var name = it.value ?: ""
                                if (name.isNullOrBlank()) {
                                    name = currentDeviceInfo?.endpointName ?: ""
                                    if (name.isNullOrBlank()) {
                                        name = it.traitName ?: ""
                                    }
                                }
                                if (!name.isNullOrBlank()) {
                                    currentDeviceInfo?.endpointName = name
                                }
                            }
                        }
                        "EndpointIcon" -> {
                            if (currentDeviceInfo?.endpointId == it.endPointId) {
                                val value = it.value
                                if (!value.isNullOrBlank()) {
                                    currentDeviceInfo?.endpointIconId = value
                                }
                            }
                        }
                    }
                }
                // Re-renders once, after all the label traits have been applied.
                currentDeviceInfo?.let { updateCommonData(it) }
            }
            "Descriptor" -> {
                // 判断该卡片存不存在
                val endPointArray = HomeQLinkConfigManager.getInstance().getCurrentDeviceModeEndpointArray(function)
                // A null endpoint array counts as present. A current device with no endpointId is
                // checked as -1, which marks the card deleted unless -1 is in the array.
                val has = endPointArray?.contains(currentDeviceInfo?.endpointId ?: -1) != false
                if (!has) {
                    changedCardState(1)
                }
            }
            "BasicInformation" -> {
                val reachable = function.getTrait("Reachable")
                val isOffline = if (reachable?.value.isNullOrBlank()) currentDeviceInfo?.state == 0 else false
                val enum = reachable?.getCurrentEnumValue("Offline")
                // on is true when offline, taken from the Reachable enum's "Offline" value, or
                // from state 0 when that value is null. The state is stored as 0 for offline and 1
                // for online. Going from 5 back online restores normal visuals and forces a
                // reload.
                var on = enum ?: (currentDeviceInfo?.state == 0)
                currentDeviceInfo?.state = if (on) 0 else 1
                if (on) {  //掉线
                    changedCardState(5)
                } else if (currentState == 5) {
                    changedCardState(Int.MAX_VALUE)
                    refreshData(true)
                }

                val configurationFlag = function.getTrait("ConfigurationFlag")
                val flag = configurationFlag?.getCurrentEnumValue("True") ?: false
                // The provisioning check runs after the reachability one, so when a device is both
                // offline and awaiting provisioning, the call for 6 comes last.
                if (flag) { //待配网
                    changedCardState(6)
                } else {
                    if (currentState == 6) changedCardState(Int.MAX_VALUE)
                }
            }
            "PowerSource" -> {
                val stateOfLowBat = function.getTrait("StateOfLowBat")
                val lowBat = stateOfLowBat?.getCurrentEnumValue("True") ?: false
                // State 12 is cleared back to normal only when it is the current state, so other
                // states aren't overwritten.
                if (lowBat) { //低电量
                    changedCardState(12)
                } else {
                    if (currentState == 12) changedCardState(Int.MAX_VALUE)
                }
            }
        }
    }

    /**
     * 设置区域和描述信息
     * 1.当新文本和新描述为空时  刷新无效果
     * 2.当新文本有值时则显示文本  无值有描述则显示描述
     * 3.当原文默认值时(无tag)  则不使用新文本做命名拼接
     * 4.当使用新文本时  拼接原本得状态 标识tag
     * 5.当使用新描述时  拼接新文本
     * 6.当拼接时出现值相同的情况时  新值覆盖旧值 例如 拼接后 新区域 | 新区域 -> 新区域 | 新描述
     */
    fun TextView.setPositionAndDescInfo(pos: String? = null, desc: String? = null, separator : String = " | ") {
        // The text format is "desc | pos", and a tag keyed by the view id records whether lone
        // text is a position (true) or a description (false). When both values are given, the text
        // becomes "desc | pos" outright.
        val sPos = if (!pos.isNullOrBlank()) pos else ""
        val sDesc = if (!desc.isNullOrBlank()) desc else ""
        if (sDesc.isNotBlank() && sPos.isNotBlank()) {
            text = sDesc + separator + sPos
            return
        }
        if (!text.isNullOrBlank()) {
            if (text.contains(separator)) {
                // The separator guarantees at least two parts. For example, "Off | Kitchen" with
                // pos "Bedroom" becomes "Off | Bedroom".
                val split = text.split(separator).toMutableList()
                if (sPos.isNotBlank()) {
                    split[1] = sPos
                }
                if (sDesc.isNotBlank()) {
                    split[0] = sDesc
                }

                text = split.joinToString(separator)
            } else {
                val tag = getTag(id) as? Boolean
                // By this point at most one of sPos and sDesc is non-blank, because the both-given
                // case returned earlier.
                when (tag) {
                    null -> {   //无tag  默认文本
                        if (sPos.isNotBlank()) {
                            text = sPos
                            setTag(id, sPos.isNotBlank())
                        }
                        if (sDesc.isNotBlank()) {
                            text = sDesc
                            setTag(id, sPos.isNotBlank())
                        }
                    }
                    // 区域
                    true -> {
                        if (sPos.isNotBlank()) {
                            text = sPos
                            setTag(id, sPos.isNotBlank())
                        } else if (sDesc.isNotBlank()) {
                            // The lone text was a position, so a new description is put in front
                            // of it, for example "Kitchen" with desc "Off" becomes "Off |
                            // Kitchen".
                            text = sDesc + separator + text
                        }
                    }
                    // 描述
                    false -> {
                        if (sPos.isNotBlank()) {
                            // The lone text was a description, so a new position is appended after
                            // it, for example "Off" with pos "Kitchen" becomes "Off | Kitchen".
                            text = text.toString() + separator + sPos
                        } else if (sDesc.isNotBlank()) {
                            text = sDesc
                            setTag(id, sPos.isNotBlank())
                        }
                    }
                }
            }
        } else {
            // With empty text, the value is set directly and tagged. If somehow both were present,
            // the description would be written last.
            if (sPos.isNotBlank()) {
                text = sPos
                setTag(id, true)
            }
            if (sDesc.isNotBlank()) {
                text = sDesc
                setTag(id, false)
            }
        }

    }
    /**
     * 打开离线弹框
     * @param forceOnline 是否需要判断是否在线 在线允许继续操作
     */
    fun showOfflineDialog(forceOnline: Boolean = true) {
        // Does nothing when no device is set.
        currentDeviceInfo?.let { HomeLaunchRouter.getInstance().gotoOfflinePage(context, it, forceOnline) }
    }
    /**
     * 写命令
     */
    fun writeCommand(
        cmd: Array<AqaraSpecConfigCmdEntity>, function : (()-> Unit)? = null
    ) {
        // Vibration happens even when the write is redirected to the offline page.
        RxVibrateUtils.vibrateDefault(context)
        if (currentState == 5) {
            showOfflineDialog()
        } else {
            globalCardDataViewModel.writeCmdData(cmd.toMutableList(), function)
        }
    }

    /**
     * 写属性
     * @param trait Array<out Trait>
     */
    fun writeTrait(vararg trait: Trait) {
        RxVibrateUtils.vibrateDefault(context)
        val traitList = mutableListOf<Trait>(*trait)
        // While offline, the traits are still applied locally after the offline page opens.
        if (currentState == 5) {
            showOfflineDialog()
            setTraitDataAndUpdate(traitList)
        } else if (traitList.any { !it.onlyRead() }) {
            // The function's config list is looked up by the first trait's functionId, or 0 when
            // there is none, on the current endpoint.
            val function = currentDeviceInfo?.currentEndpoint?.getFunction(traitList.firstOrNull()?.functionId ?: 0)
            globalCardDataViewModel.writeFunctionData(traitList, function?.traitConfigList)
        } else {
            Logs.d("该功能不支持写入")
            setTraitDataAndUpdate(traitList)
        }
    }

    /**
     * 更新数据
     * @param traits MutableList<Trait>
     */
    private fun setTraitDataAndUpdate(traits: MutableList<Trait>) {
        // Keeps only traits for this device that match an existing trait (by equals) whose time is
        // not later, and syncs their values in. Traits missing from the stored list are dropped.
        try {
            // 取出可以更新的功能
            val new = traits.filter {
                //设备id相同  且新数据的时间戳不小于当前设备的
                if (it.deviceId == currentDeviceInfo?.deviceId) {
                    val trait = currentDeviceInfo?.traitList?.firstOrNull {t ->
                        it == t
                    }
                    val newer = trait != null && it.traitTime >= trait.traitTime
                    // 替换对应的value
                    if (newer) {
                        trait?.sync(it)
                    }
                    newer
                } else false
            }
            new.takeIf { it.isNotEmpty() }?.let { trait ->
                // 取出需要更新的功能路径
                val tags = trait.mapNotNull { "${it.endPointId}" + "." + it.functionId }.toHashSet()
                currentDeviceInfo?.endPoints?.forEach {
                    it.functions?.forEach {
                        if (tags.contains(it.path)) {
                            updateFunction(it)
                        }
                    }
                }
            }
            
        } catch (e: Exception) {
            Logs.d(traits)
            e.printStackTrace()
        }
    }

}
