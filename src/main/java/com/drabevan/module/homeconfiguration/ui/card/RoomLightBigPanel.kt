/*
 * A card that shows and controls the lights of one position, either the whole home or a single
 * room. initData turns the card's subjects into HomeServiceEntity, copies the position onto the
 * card and asks the view model for fresh data. onAttachedToWindow sends light updates into
 * observerDataChanged from two sources: the view model's live data and a LiveEventBus channel
 * keyed by position. observerDataChanged then updates the switch, the brightness and the
 * scene/mode lists. Every user action (switch, slider, mode or scene tap) goes back to the view
 * model with the card's positionId, and changedCardState dims views and sets the isEnable flag
 * that both adapters read when binding.
 */
package com.drabevan.module.homeconfiguration.ui.card

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.external.utils.json.toBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.module.homeconfiguration.R
import com.drabevan.module.homeconfiguration.base.BaseCardWidget
import com.drabevan.module.homeconfiguration.model.entity.HomeServiceAiControlEntity
import com.drabevan.module.homeconfiguration.model.entity.HomeServiceEntity
import com.drabevan.module.homeconfiguration.model.entity.PanelBoardEntity
import com.drabevan.module.homeconfiguration.model.entity.ParamEnum
import com.drabevan.module.homeconfiguration.isHD
import com.drabevan.module.homeconfiguration.toJsonStr
import com.drabevan.module.homeconfiguration.utils.applicationViewModels
import com.drabevan.module.homeconfiguration.utils.liveDataObserve
import com.drabevan.card.utils.RxVibrateUtils
import com.drabevan.module.homeconfiguration.utils.glide.HomeImageUrlManager
import com.drabevan.module.homeconfiguration.utils.glide.load
import com.drabevan.module.homeconfiguration.utils.glide.loadDrawable
import com.drabevan.module.homeconfiguration.utils.glide.loadStart
import com.drabevan.commonui.layout.RxTextView
import com.drabevan.module.homeconfiguration.utils.widget.CustomSeekBar
import com.drabevan.module.homeconfiguration.viewmodel.card.HomeServiceLightViewModel
import org.jetbrains.anko.backgroundDrawable

/**
 * The default layout is the big panel. Subclasses can pass another layout, and the code checks for
 * a missing iv_on_off so a layout can work without one.
 */
open class RoomLightBigPanel @JvmOverloads constructor(context: Context, cardLayout: Int = R.layout.layout_card_room_relux_big_panel):BaseCardWidget(context,cardLayout){
    /**
     * Obtained through applicationViewModels(); every switch, brightness, mode and scene request
     * from this card goes through it.
     */
    val mHomeServiceViewModel: HomeServiceLightViewModel by context.applicationViewModels()

    /**
     * Set the first time an update has no entry for this card's position, so that a forced refresh
     * is asked for at most once per instance. It is never reset.
     */
    private var refreshData = false

    // 需要禁用的view
    val disableViewList by lazy { mutableListOf(
        findViewById<CustomSeekBar>(R.id.seek_brightness),
        findViewById<RecyclerView>(R.id.relux_action_content),
        findViewById<View>(R.id.btn_relux_action_double_group)
    )}

    /**
     * Written only by lightSwitchControl: false when all lights are offline or none are on, true
     * when at least one is on.
     */
    var isOpen = true

    companion object{
        /**
         * Passed to serviceImgUrlByHttps together with the on state to pick the card icon.
         */
        const val ICON_NAME = "room_light"
    }

    override fun initView(view: View) {
    }

    override fun initCardBg(cardBean: PanelBoardEntity) {
    }

    override fun initUI(cardBean: PanelBoardEntity) {
        // Sets up the brightness slider once, before any data arrives.
        com.drabevan.module.homeconfiguration.isHD()
        findViewById<CustomSeekBar>(R.id.seek_brightness)?.let { seekBar ->
            seekBar.minProgress = 1
            seekBar.bubbleTextCallback = {
                "$it%"
            }
            seekBar.progressChangedListener = { progress, fromUser, finished->
                if (fromUser) {
                    RxVibrateUtils.vibrateDefault(context)
                    mHomeServiceViewModel.lightBrightness(progress, cardBean.positionId ?: "")
                }
            }
            // The thumb image is loaded asynchronously at the px24 size and is applied only if
            // loading returns a drawable.
            val size = resources.getDimension(R.dimen.px24).toInt()
            seekBar.loadDrawable(HomeImageUrlManager.functionImgUrlByHttps("slide",isHD()), width = size, height = size){
                it?.let{ drawable->
                    seekBar.setThumb(drawable)
                }
            }
        }
    }

    override fun changedCardState(cardState: Int) {
        super.changedCardState(cardState)
        // 5: 离线
        val enable = cardState != 5
        // The header views (switch, name, state text, icon) are dimmed only when offline (state
        // 5).
        findViewById<ImageView>(R.id.iv_on_off)?.enableAndAlpha(enable)
        findViewById<View>(R.id.tv_on_off)?.enableAndAlpha(enable)
        findViewById<TextView>(R.id.tv_card_name)?.enableAndAlpha(enable)
        findViewById<TextView>(R.id.tv_card_state)?.enableAndAlpha(enable)
        findViewById<ImageView>(R.id.iv_icon)?.enableAndAlpha(enable)

        // 13: 关闭
        val controlEnable = enable && cardState != 13
        // The controls also lock when state is 13. For example, state 13 leaves enable true and
        // controlEnable false: the slider, modes and double group are dimmed, while the scene list
        // and single button stay usable.
        disableViewList.forEach {
            it?.enableAndAlpha(controlEnable)
        }
        modeAdapter.isEnable = controlEnable
        // A full rebind is needed because both adapters read isEnable inside convert to set each
        // item's clickability and the mode icon. Touching either adapter here also creates it
        // lazily and attaches it to its list.
        modeAdapter.notifyDataSetChanged()
        findViewById<RecyclerView>(R.id.scene_list)?.enableAndAlpha(enable)
        findViewById<View>(R.id.btn_relux_action_single)?.enableAndAlpha(enable)
        sceneAdapter.isEnable = enable
        sceneAdapter.notifyDataSetChanged()
    }


    @SuppressLint("AutoDispose")
    override fun initData(cardBean: PanelBoardEntity) {
        // Only the first subject's type is checked. Raw maps are converted to entities by a JSON
        // round trip, lists already holding entities are cast, and any other type yields an empty
        // list.
        val setList: List<HomeServiceEntity?> = when (cardBean.subjects.firstOrNull()) {
            is Map<*, *> -> {
                val beans = cardBean.subjects.map {
                    it.toJsonStr().toBean(HomeServiceEntity::class.java)
                }.toMutableList()
                // The converted entities are written back only when the first one converted. After
                // that, later calls take the HomeServiceEntity branch.
                if (beans.firstOrNull() != null){
                    cardBean.subjects = beans.toMutableList<Any>()
                }
                beans
            }
            is HomeServiceEntity -> cardBean.subjects.map { it as HomeServiceEntity }.toMutableList()
            else -> ArrayList()
        }
        // The first entity decides the position. With an empty list, positionId and positionName
        // become null, and later requests send "" as the position.
        val lightData = setList.firstOrNull()
        cardBean.positionId = lightData?.positionId
        cardBean.positionName = lightData?.positionName
        cardBean.name = context.getString(R.string.card_name_room_light,lightData?.positionName)
        // The result comes back through lightHomeServiceLiveData, which is observed in
        // onAttachedToWindow.
        mHomeServiceViewModel.refreshHomeServiceData()
    }

    private fun queryRecommendData(entity: HomeServiceEntity){
        val cardBean = cardBean
        // Asks for the scene and mode recommendations of the card's position; this is called when
        // an update arrives without recommendData.
        mHomeServiceViewModel.getLightSceneAndMode(cardBean?.positionId ?: "")
    }

    private fun switchVisibility(visibility: Int){
        // The bottom switch image, the switch icon and the switch text are always shown or hidden
        // together.
        findViewById<ImageView>(R.id.iv_on_off_bottom)?.visibility = visibility
        findViewById<ImageView>(R.id.iv_on_off)?.visibility = visibility
        findViewById<RxTextView>(R.id.tv_on_off)?.visibility = visibility
    }

    /**
     * 灯开关状态控制
     */
    open fun lightSwitchControl(homeServiceEntity: HomeServiceEntity){
        // 标签统计值
        val lightCountLabel = homeServiceEntity.getStatisticsCount("light_count")
        // Missing counts default to 0. infinityCount is the number of lights that are neither on
        // nor off.
        val allCount = lightCountLabel?.allCount ?: 0
        val onCount = lightCountLabel?.onCount ?: 0
        val offCount = lightCountLabel?.offCount ?: 0
        val infinityCount = allCount - onCount - offCount
        // Views hidden by an earlier all-offline update are shown again first, so a later online
        // update restores them.
        findViewById<TextView>(R.id.mode_content_offline_tips)?.visibility = View.GONE
        findViewById<RecyclerView>(R.id.relux_action_content)?.visibility = View.VISIBLE
        findViewById<RecyclerView>(R.id.scene_list)?.visibility = View.VISIBLE
        findViewById<CustomSeekBar>(R.id.seek_brightness)?.visibility = View.VISIBLE
        // The icon shows its "on" variant as soon as a single light is on.
        val isOn = onCount != 0
        findViewById<ImageView>(R.id.iv_icon)?.load(
            HomeImageUrlManager.serviceImgUrlByHttps(ICON_NAME,isOn,isHD()))
        //全部离线
        if (allCount == 0) {
            // All offline (no counted lights at all): the switch and every control are hidden and
            // the offline tip is shown.
            isOpen = false
            //开关
            lightOpen(isOpen)
            switchVisibility(View.GONE)
            findViewById<RecyclerView>(R.id.relux_action_content)?.visibility = View.GONE
            findViewById<RecyclerView>(R.id.scene_list)?.visibility = View.GONE
            findViewById<Group>(R.id.relux_action_group)?.visibility = View.GONE
            findViewById<CustomSeekBar>(R.id.seek_brightness)?.visibility = View.GONE
            findViewById<TextView>(R.id.tv_card_state)?.text = context.getString(R.string.status_offline)
            findViewById<TextView>(R.id.mode_content_offline_tips)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.mode_content_offline_tips)?.text = context.getString(R.string.status_offline)
            // The recommendation entries are emptied. Because lightRecommendData runs after this
            // and sees the offline tip visible, it hides the action group and the panel container.
            homeServiceEntity.recommendData?.data = null
           // UP设备卡状态通知
            changedCardState(13)
        //全部关闭
        }else if (onCount == 0){
            // None on. For example, all=5, on=0, off=0 gives infinity 5, so state 5 (all offline).
            // all=5, on=0, off=2 gives infinity 3, so state 13 (all closed).
            isOpen = false
            switchVisibility(View.VISIBLE)
            lightOpen(isOpen)
            // UP设备卡状态通知
            if (infinityCount == allCount){
                changedCardState(5)
                findViewById<TextView>(R.id.tv_card_state)?.text = context.getString(R.string.status_all_offline_home)
            }else {
                changedCardState(13)
                findViewById<TextView>(R.id.tv_card_state)?.text = context.getString(R.string.all_light_state_close)
            }

            //开关
            findViewById<RxTextView>(R.id.tv_on_off)?.text = context.getString(R.string.open)
            // The closed state adds a start drawable to the switch text; the open state in the
            // next branch passes 0 instead.
            findViewById<RxTextView>(R.id.tv_on_off)?.loadStart(R.drawable.lumi_shape_on_off_close)
        //部分打开,部分关闭
        }else{
            // At least one light on: the switch offers "close" and the state text shows the number
            // of lights on.
            isOpen = true
             //UP设备卡状态通知
            //开关
            lightOpen(isOpen)
            // Int.MAX_VALUE matches neither 5 nor 13 in changedCardState, so every view is
            // enabled.
            changedCardState(Int.MAX_VALUE)
            switchVisibility(View.VISIBLE)
            findViewById<RxTextView>(R.id.tv_on_off)?.text = context.getString(R.string.close)
            findViewById<RxTextView>(R.id.tv_on_off)?.loadStart(0)
            findViewById<TextView>(R.id.tv_card_state)?.text = context.getString(R.string.status_partial_open,onCount.toString())
        }
    }

    open fun brightnessControl(homeServiceEntity: HomeServiceEntity){
        // The "light_level" value is used as the slider position. A missing or non-numeric value
        // falls back to 50; for example "80" gives 80 and "abc" gives 50.
        val value = homeServiceEntity.getValueByAttr("light_level")
        val intValue : Int = value?.toIntOrNull() ?: 50
        findViewById<CustomSeekBar>(R.id.seek_brightness)?.setProgressAndAnim(intValue)
    }

    /**
     * 场景模式推荐
     */
    open fun lightRecommendData(recommendEntity: HomeServiceAiControlEntity){
        // Modes are gathered across all entries, while scenes come from the single PatternRun
        // entry. If no PatternRun entry arrives, the scene list keeps its earlier items.
        val modeList = mutableListOf<ParamEnum>()
        recommendEntity.data?.forEach { data ->
            when(data.commandId){
                "PatternRun" -> {
                    val first = data.params?.firstOrNull()
                    first?.paramEnum?.forEach {
                        // The first param's id and the command id are stamped onto each option, so
                        // that the click handlers can send commandId, paramId and value without
                        // looking back at the entry.
                        it.paramId = first.paramId
                        it.commandId = data.commandId
                    }
                    // At most the first four scenes are shown.
                    sceneAdapter.setList(first?.paramEnum?.take(4)?.toMutableList())
                }
                "LightBrightnessMoveIfOn","ColorTemperatureMoveIfOn" -> {
                    val first = data.params?.firstOrNull()
                    first?.paramEnum?.forEach {
                        it.paramId = first.paramId
                        it.commandId = data.commandId
                    }
                    // Brightness and colour-temperature options are merged into one mode list, in
                    // the order they arrive.
                    val moveIfOn = first?.paramEnum ?: emptyList()
                    modeList.addAll(moveIfOn)
                }
            }
        }
        modeAdapter.setList(modeList)
        // The offline tip is set by lightSwitchControl, which runs first, so an offline card hides
        // the whole recommendation panel even when there is data.
        if (findViewById<TextView>(R.id.mode_content_offline_tips)?.visibility == View.VISIBLE ){
            findViewById<Group>(R.id.relux_action_group)?.visibility = View.GONE
            findViewById<RecyclerView>(R.id.relux_action_content)?.visibility = View.GONE
            findViewById<RecyclerView>(R.id.scene_list)?.visibility = View.GONE
            findViewById<View>(R.id.relux_big_panel_container)?.visibility = View.GONE
        }else{
            // The action group is shown when at least one of the mode and scene lists has items.
            if (modeAdapter.data.isEmpty() && sceneAdapter.data.isEmpty()) {
                findViewById<Group>(R.id.relux_action_group)?.visibility = View.GONE
                findViewById<RecyclerView>(R.id.relux_action_content)?.visibility = View.GONE
                findViewById<RecyclerView>(R.id.scene_list)?.visibility = View.GONE
            }else {
                findViewById<Group>(R.id.relux_action_group)?.visibility = View.VISIBLE
            }
            findViewById<View>(R.id.relux_big_panel_container)?.visibility = View.VISIBLE
        }
        var hasBrightness = false
        // The slider and its container are shown only when some mode carries the brightness
        // command.
        for (enum in modeList) {
            if (enum.commandId == "LightBrightnessMoveIfOn") {
                hasBrightness = true
                break
            }
        }
        if(hasBrightness){
            findViewById<CustomSeekBar>(R.id.seek_brightness)?.visibility = View.VISIBLE
        }else{
            findViewById<CustomSeekBar>(R.id.seek_brightness)?.visibility = View.GONE
        }
        findViewById<CustomSeekBar>(R.id.seek_brightness)?.visibility = if(hasBrightness) View.VISIBLE else View.GONE
        findViewById<View>(R.id.brightness_container)?.visibility = if(hasBrightness) View.VISIBLE else View.GONE
    }

    /**
     * Created on first use. On creation it attaches itself to relux_action_content.
     */
    private val modeAdapter by lazy {
        val adapter = ModeAdapter(context,R.layout.rcv_mode_button)
        adapter.setOnItemClickListener { _, _, position ->
            findViewById<RecyclerView>(R.id.relux_action_content)?.let {recycler->
                if (!recycler.isEnabled){
                    return@setOnItemClickListener
                }
            }
            RxVibrateUtils.vibrateDefault(context)
            val item = adapter.getItem(position)
            // The non-empty payload routes the rebind to the payload convert, which plays a short
            // loading animation on the tapped mode.
            adapter.notifyItemChanged(position, 0)
            mHomeServiceViewModel.lightMode(item.commandId ?: "",item.paramId ?: "",item.value?:"",cardBean?.positionId ?: "")
        }
        findViewById<RecyclerView>(R.id.relux_action_content)?.adapter = adapter
        adapter
    }

    /**
     * Unlike modes, this click handler has no list-enabled check, and it sends only the scene
     * value and the position.
     */
    private val sceneAdapter by lazy {
        val adapter = SceneAdapter(context,R.layout.rcv_scene_button)
        adapter.setOnItemClickListener { _, _, position ->
            RxVibrateUtils.vibrateDefault(context)
            val item = adapter.getItem(position)
            // The payload rebind shows the "running" text for 500 ms.
            adapter.notifyItemChanged(position, 0)
            mHomeServiceViewModel.lightScene(item.value?:"",cardBean?.positionId ?: "")
        }
        findViewById<RecyclerView>(R.id.scene_list)?.adapter = adapter
        adapter
    }

    /**
     * 刷新开关按钮
     */
    open fun lightOpen(openState:Boolean){
        //开关背景
        val drawable = GradientDrawable()
        // A fresh rounded background is built on each call, coloured by openState.
        drawable.cornerRadius = resources.getDimension(R.dimen.px666)
        //开关背景颜色
        drawable.setColor(Color.parseColor(if(openState) "#FF4660FF" else "#3E415C"))
        findViewById<RxTextView>(R.id.tv_on_off)?.backgroundDrawable = drawable
        findViewById<TextView>(R.id.tv_on_off)?.setTextColor(Color.parseColor("#FFFFFF"))

        findViewById<ImageView>(R.id.iv_on_off_bottom)?.load(HomeImageUrlManager.functionImgUrlByHttps("switch_bg",isHD()))
        findViewById<ImageView>(R.id.iv_on_off)?.load(
            if(openState)HomeImageUrlManager.functionImgUrlByHttps("switch_a_nor",isHD())
            else HomeImageUrlManager.functionImgUrlByHttps("switch_abnor",isHD()))
        //防止按钮多次点击

        findViewById<ImageView>(R.id.iv_on_off)?.isEnabled = true
        findViewById<ImageView>(R.id.iv_on_off)?.clearAnimation()
        // The listener is rebound on every call so that the captured openState matches the state
        // just shown. A tap shows the spinning loading image and disables the icon until the next
        // lightOpen call.
        findViewById<ImageView>(R.id.iv_on_off)?.clickWithFilter {
            findViewById<ImageView>(R.id.iv_on_off)?.load(HomeImageUrlManager.functionImgUrlByHttps("loading_a",isHD()))
            findViewById<ImageView>(R.id.iv_on_off)?.startAnimation(
                AnimationUtils.loadAnimation(
                    context,
                    R.anim.anim_loading)
            )
            findViewById<ImageView>(R.id.iv_on_off)?.isEnabled = false
            RxVibrateUtils.vibrateDefault(context)
            mHomeServiceViewModel.lightSwitch(openState, cardBean?.positionId ?: "")
        }
        // Layouts without iv_on_off use the text as the button and iv_on_off_dark as its loading
        // indicator. The text stays INVISIBLE until a later update changes its visibility.
        if (findViewById<ImageView>(R.id.iv_on_off) == null) {
            findViewById<ImageView>(R.id.iv_on_off_dark)?.clearAnimation()
            findViewById<ImageView>(R.id.iv_on_off_dark)?.visibility = View.GONE
            findViewById<RxTextView>(R.id.tv_on_off)?.clickWithFilter{
                RxVibrateUtils.vibrateDefault(context)
                findViewById<View>(R.id.tv_on_off)?.visibility = View.INVISIBLE
                findViewById<ImageView>(R.id.iv_on_off_dark)
                    ?.load(HomeImageUrlManager.functionImgUrlByHttps("loading_a",isHD()))
                findViewById<ImageView>(R.id.iv_on_off_dark)?.visibility = View.VISIBLE

                findViewById<ImageView>(R.id.iv_on_off_dark)?.clearAnimation()
                findViewById<ImageView>(R.id.iv_on_off_dark)?.startAnimation(
                    AnimationUtils.loadAnimation(
                        context,
                        R.anim.anim_loading)
                )
                mHomeServiceViewModel.lightSwitch(openState, cardBean?.positionId ?: "")
            }
        }
    }

    open fun observerDataChanged(data: HomeServiceEntity) {
        // The position name is shown only when the card's layoutEntityId matches the update's
        // position; otherwise the stored card name is kept.
        if (cardBean?.layoutEntityId == data.positionId){
            findViewById<TextView>(R.id.tv_card_name)?.text = data.positionName
        }else{
            findViewById<TextView>(R.id.tv_card_name)?.text = cardBean?.name
        }
        cardBean?.positionName = data.positionName
        // The subjects are replaced by the single received entity, so a later initData takes the
        // HomeServiceEntity branch.
        cardBean?.subjects?.clear()
        cardBean?.subjects?.add(data)
        // The order matters: lightSwitchControl sets the offline tip that lightRecommendData
        // reads, and it may empty recommendData first.
        lightSwitchControl(data)
        brightnessControl(data)
        // With no recommendations yet, they are requested; the reply reaches this method again
        // through an update that carries recommendData.
        if (data.recommendData == null){
            queryRecommendData(data)
        }else{
            lightRecommendData(data.recommendData ?: return)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // This observer is added each time the card is attached.
        mHomeServiceViewModel.lightHomeServiceLiveData.liveDataObserve(this,{
            // Updates are matched to this card by positionId: the whole home's card takes the top
            // entity, a room's card its room; ones for other positions are ignored.
            val lightHomeData = if (it.positionId == this.cardBean?.positionId) it else it.positions?.find { positionEntity -> positionEntity.positionId == this.cardBean?.positionId}
            if (lightHomeData != null) {
                observerDataChanged(lightHomeData)
            }
            // When no entry matches this card, one forced refresh is requested, guarded by
            // refreshData.
            if (lightHomeData == null && !refreshData) {
                refreshData = true
                mHomeServiceViewModel.refreshHomeServiceData(true)
            }
        })
        // The channel key is built from positionId at attach time, e.g. "Light" plus the id.
        // Events on it skip the position matching done above.
        LiveEventBus.get("Light${cardBean?.positionId}", HomeServiceEntity::class.java).observe(this,{
            observerDataChanged(it)
        })
    }

    /**
     * A nested class with no outer reference: it receives the context explicitly and calls its own
     * notifyItemChanged.
     */
    private class SceneAdapter(private val adapterContext:Context,layoutRes:Int): BaseQuickAdapter<ParamEnum, BaseViewHolder>(layoutRes){

        var isEnable = true

        override fun convert(holder: BaseViewHolder, item: ParamEnum) {
            holder.itemView.findViewById<RxTextView>(R.id.btn_scene_mode)?.run {
                text = item.name
            }
            // Rows stop taking clicks while the card is offline; the value is refreshed by
            // notifyDataSetChanged in changedCardState.
            holder.itemView.isClickable = isEnable
        }

        /**
         * A tap rebinds with a payload. The button then shows "running", and 500 ms later the row
         * is rebound without a payload, so the full convert restores the scene name.
         */
        override fun convert(holder: BaseViewHolder, item: ParamEnum, payloads: List<Any>) {
            super.convert(holder, item, payloads)
            val img = payloads.firstOrNull()
            if (img != null){
                holder.itemView.findViewById<RxTextView>(R.id.btn_scene_mode)?.run {
                    setTextColor(Color.parseColor("#FF000000"))
                    text = adapterContext.getString(R.string.running)
                    postDelayed({
                        notifyItemChanged(holder.adapterPosition)
                    },500)
                }
            }
        }
    }

    /**
     * The mode icon's URL depends on isEnable, so a change of state redraws every icon after
     * notifyDataSetChanged.
     */
    private inner class ModeAdapter(private val adapterContext:Context,layoutRes:Int): BaseQuickAdapter<ParamEnum, BaseViewHolder>(layoutRes){

        var isEnable = true

        override fun convert(holder: BaseViewHolder, item: ParamEnum) {
            holder.itemView.findViewById<TextView>(R.id.tv_card_name)?.run {
                text = item.name
            }
            holder.itemView.findViewById<ImageView>(R.id.iv_mode_icon)?.run {
                load(HomeImageUrlManager.functionImgUrlByHttps(item.icon,isEnable,isHD()))
            }
            holder.itemView.isClickable = isEnable
        }

        /**
         * A tap spins the loading_a image (loading_b when disabled) for 500 ms, then stops the
         * animation and rebinds the row to restore its mode icon.
         */
        override fun convert(holder: BaseViewHolder, item: ParamEnum, payloads: List<Any>) {
            super.convert(holder, item, payloads)
            val img = payloads.firstOrNull()
            if (img != null){
                val view = holder.itemView.findViewById<ImageView>(R.id.iv_mode_icon)
                view?.run {
                    load(
                        HomeImageUrlManager.functionImgUrlByHttps(
                            if(isEnable) "loading_a" else "loading_b",isHD()))
                    clearAnimation()
                    startAnimation(AnimationUtils.loadAnimation(adapterContext, R.anim.anim_loading))
                    postDelayed({
                        clearAnimation()
                        notifyItemChanged(holder.adapterPosition)
                    },500)
                }
            }
        }
    }
}
