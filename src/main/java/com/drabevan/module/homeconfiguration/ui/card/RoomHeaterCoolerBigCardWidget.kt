/*
 * Drives a large home-panel card for the heater-cooler service of one position. initData turns the
 * card's subjects into HomeServiceEntity objects, and then the card listens for matching entities
 * from the view model's live data and from a LiveEventBus channel keyed by positionId. Each
 * matching entity goes through observerDataChanged, which runs switchControl (counts, card state,
 * switch button, recommend data) and then temperatureControl (temperature text and raise/drop
 * buttons). acRecommendData fills mode and scene lists into two lazily built adapters. Each user
 * action (switch, temperature step, mode, scene) vibrates and sends a command through the view
 * model with this card's positionId, or an empty string when it has none.
 */
package com.drabevan.module.homeconfiguration.ui.card

import android.app.Application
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
import com.drabevan.external.utils.log.Logs
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.module.homeconfiguration.R
import com.drabevan.module.homeconfiguration.base.BaseCardWidget
import com.drabevan.module.homeconfiguration.getString
import com.drabevan.module.homeconfiguration.model.entity.HomeServiceAiControlEntity
import com.drabevan.module.homeconfiguration.model.entity.HomeServiceEntity
import com.drabevan.module.homeconfiguration.model.entity.PanelBoardEntity
import com.drabevan.module.homeconfiguration.model.entity.Param
import com.drabevan.module.homeconfiguration.model.entity.ParamEnum
import com.drabevan.module.homeconfiguration.toJsonStr
import com.drabevan.card.utils.RxVibrateUtils
import com.drabevan.module.homeconfiguration.utils.applicationViewModels
import com.drabevan.module.homeconfiguration.utils.glide.HomeImageUrlManager
import com.drabevan.module.homeconfiguration.utils.glide.load
import com.drabevan.module.homeconfiguration.utils.glide.loadStart
import com.drabevan.commonui.layout.RxTextView
import com.drabevan.module.homeconfiguration.utils.liveDataObserve
import com.drabevan.module.homeconfiguration.utils.unit.toPrecision
import com.drabevan.module.homeconfiguration.utils.widget.CustomSeekBar
import com.drabevan.module.homeconfiguration.viewmodel.card.HomeServiceHeaterCoolerViewModel
import org.jetbrains.anko.backgroundDrawable

/**
 * Open so subclasses can override lightOpen, switchControl, temperatureControl,
 * observerDataChanged and acRecommendData; layoutId selects the inflated layout, and since every
 * lookup uses ?. a view missing from that layout is simply skipped.
 */
open class RoomHeaterCoolerBigCardWidget @JvmOverloads constructor(
    context: Context,
    layoutId: Int = R.layout.hcs_room_service_card_widget_heater_cooler
) : BaseCardWidget(context, layoutId) {

    /**
     * View model obtained through the Application context; its live data can carry entities for
     * other positions, which is why onAttachedToWindow filters by positionId.
     */
    val mHomeServiceViewModel: HomeServiceHeaterCoolerViewModel by
        (context.applicationContext as Application).applicationViewModels<HomeServiceHeaterCoolerViewModel>()
    /**
     * Written only by switchControl: true when at least one device is on, false when none is or
     * the position has no devices; setTempButtonState does nothing while it is false.
     */
    var isOpen = false

    companion object {
        const val ICON_NAME = "room_temperature"
    }

    /**
     * One-shot flag: the forced refresh in onAttachedToWindow is requested at most once per widget
     * instance, even if later updates also miss this position.
     */
    private var refreshData = false

    /**
     * Strictly inside the range both step buttons are enabled. At or below range.first only drop
     * is disabled, and at or above range.last only raise is disabled; the other button keeps its
     * state. With 16..31, a reading of 16 disables drop and 31 disables raise.
     */
    private fun setTempButtonState(temprature: Int, range: IntRange) {
        if (!isOpen) return
        if (temprature > range.first && temprature < range.last) {
            findViewById<ImageView>(R.id.iv_raise)?.enableAndAlpha(true)
            findViewById<ImageView>(R.id.iv_drop)?.enableAndAlpha(true)
        } else if (temprature <= range.first) {
            findViewById<ImageView>(R.id.iv_drop)?.enableAndAlpha(false)
        } else if (temprature >= range.last) {
            findViewById<ImageView>(R.id.iv_raise)?.enableAndAlpha(false)
        }
    }

    /**
     * Called from switchControl when the entity has no recommend data; with no cardBean or
     * positionId an empty id is sent.
     */
    private fun queryRecommendData() {
        mHomeServiceViewModel.getAcMode(
            cardBean?.positionId ?: ""
        )
    }

    /**
     * Shows or hides the switch background, icon and label together so the three never differ in
     * visibility.
     */
    private fun switchVisibility(visibility: Int) {
        findViewById<ImageView>(R.id.iv_bg)?.visibility = visibility
        findViewById<ImageView>(R.id.iv_switch_sign)?.visibility = visibility
        findViewById<RxTextView>(R.id.tv_switch_sign)?.visibility = visibility
    }

    /**
     * State 5 disables the header views and both lists. State 13 gives isEn true and isSceneEnable
     * false, so the header and scene list stay enabled while the temperature controls and mode
     * list are disabled. Any other value, such as the Int.MAX_VALUE passed by switchControl when
     * devices are on, enables everything.
     */
    override fun changedCardState(cardState: Int) {
        super.changedCardState(cardState)
        // 5: all devices offline, 13: no device or all devices off
        val isEn: Boolean = cardState != 5
        val isSceneEnable: Boolean = isEn && cardState != 13
        findViewById<ImageView>(R.id.iv_switch_sign)?.enableAndAlpha(isEn)
        findViewById<RxTextView>(R.id.tv_switch_sign)?.enableAndAlpha(isEn)
        findViewById<TextView>(R.id.tvGroupName)?.enableAndAlpha(isEn)
        findViewById<TextView>(R.id.tvStatus)?.enableAndAlpha(isEn)
        findViewById<ImageView>(R.id.ivImg)?.enableAndAlpha(isEn)

        // The temperature text gets the same black in every state.
        val textColor = Color.parseColor("#FF000000")
        disableViewList.forEach {
            if (it == null)return@forEach
            it.enableAndAlpha(isSceneEnable)
        }
        findViewById<TextView>(R.id.tv_temp)?.setTextColor(textColor)
        findViewById<TextView>(R.id.tv_temp_unit)?.setTextColor(textColor)
        // The step icons swap between their enabled and disabled image variants with
        // isSceneEnable.
        findViewById<ImageView>(R.id.iv_drop)?.load(
            HomeImageUrlManager.functionImgUrlByHttps("celsius_reduce", isSceneEnable,isHD)
        )
        findViewById<ImageView>(R.id.iv_raise)?.load(
            HomeImageUrlManager.functionImgUrlByHttps("celsius_add", isSceneEnable,isHD)
        )
        // Rebinds every mode row so its isClickable follows the new flag.
        modeAdapter.isEnable = isSceneEnable
        modeAdapter.notifyDataSetChanged()
        // Posted so the scroll runs after the rebind, bringing the mode whose value equals
        // currentValue into view.
        findViewById<RecyclerView>(R.id.mRecyclerView)?.post {
            val index = modeAdapter.data.indexOfFirst {
                it.value == modeAdapter.currentValue
            }
            findViewById<RecyclerView>(R.id.mRecyclerView)?.scrollToPosition(index)
        }
        // The scene list follows only the offline test (isEn), not the all-off state 13.
        findViewById<RecyclerView>(R.id.mSceneRecyclerView)?.enableAndAlpha(isEn)
        findViewById<RxTextView>(R.id.tv_title_scene)?.enableAndAlpha(isEn)
        sceneAdapter.isEnable = isEn
        sceneAdapter.notifyDataSetChanged()

    }

    /**
     * Built on first use, after inflation; ids absent from the layout give null entries, which
     * changedCardState skips.
     */
    private val disableViewList: List<View?> by lazy {
        mutableListOf(
            findViewById<TextView>(R.id.tv_temp),
            findViewById<TextView>(R.id.tv_temp_unit),
            findViewById<ImageView>(R.id.iv_raise),
            findViewById<ImageView>(R.id.iv_drop),
            findViewById<RecyclerView>(R.id.mRecyclerView),
            findViewById<CustomSeekBar>(R.id.seekBar),
            findViewById<View>(R.id.item_temp)
        )
    }

    //模式
    private val modeAdapter by lazy {
        // Mode list adapter; currentValue holds the reported mode, set by switchControl from
        // ac_status_mode, and isEnable is set by changedCardState.
        object : BaseQuickAdapter<ParamEnum, BaseViewHolder>(R.layout.hcs_item_home_service_heater_cooler_rlv) {

            var isEnable = true
            var currentValue = ""
            /**
             * The item whose value equals currentValue gets the selected icon variant. Any spinner
             * animation left on a recycled view is cleared first, and the row is clickable only
             * while isEnable is true.
             */
            override fun convert(holder: BaseViewHolder, item: ParamEnum) {
                val isCheck = currentValue == item.value
                holder.itemView.findViewById<TextView>(R.id.tvGroupName)?.text = item.name
                holder.itemView.findViewById<ImageView>(R.id.iv_mode_icon)?.clearAnimation()
                holder.itemView.findViewById<ImageView>(R.id.iv_mode_icon)?.load(
                    HomeImageUrlManager.functionImgUrlByHttps(item.icon, isCheck,isHD)
                )
                holder.itemView.isClickable = isEnable

            }

            /**
             * Partial bind reached through the click handler's notifyItemChanged(position, 0). Any
             * non-null first payload turns the icon into a rotating loading image, variant a when
             * enabled and b otherwise, until a later full bind such as changedCardState's
             * notifyDataSetChanged replaces it.
             */
            override fun convert(
                holder: BaseViewHolder,
                item: ParamEnum,
                payloads: List<Any>
            ) {
                super.convert(holder, item, payloads)
                payloads.firstOrNull()?.apply {
                    val ivImg = holder.itemView.findViewById<ImageView>(R.id.iv_mode_icon)
                    ivImg?.load(
                        HomeImageUrlManager.functionImgUrlByHttps(
                            "loading_${if (isEnable) "a" else "b"}",isHD
                        )
                    )
                    ivImg?.clearAnimation()
                    ivImg?.startAnimation(
                        AnimationUtils.loadAnimation(
                            context,
                            R.anim.hcs_anim_rotate_linear
                        )
                    )
                }
            }

        }.apply {
            // On tap the row shows the spinner first, then sends the chosen mode value with this
            // position's id.
            setOnItemClickListener { adapter, view, position ->
                RxVibrateUtils.vibrateDefault(context)
                val data = adapter.getItem(position) as ParamEnum
                notifyItemChanged(position, 0)
                mHomeServiceViewModel.acMode(data.value, cardBean?.positionId ?: "")
            }
            // First use of modeAdapter also attaches it to mRecyclerView.
            findViewById<RecyclerView>(R.id.mRecyclerView)?.adapter = this
        }
    }
    //场景
    private val sceneAdapter by lazy {
        // Scene list adapter holding at most four recommended scenes; isEnable is set by
        // changedCardState.
        object : BaseQuickAdapter<ParamEnum, BaseViewHolder>(R.layout.hcs_item_service_scene_rlv) {
            var isEnable = true
            /**
             * A full bind puts the scene name back and sets clickability from isEnable.
             */
            override fun convert(holder: BaseViewHolder, item: ParamEnum) {
                holder.itemView.isClickable = isEnable
                holder.itemView.findViewById<RxTextView>(R.id.tv_scene_name)?.text = item.name
            }

            /**
             * After a tap this shows the running label in black, then 500 ms later requests a full
             * rebind, which restores the scene name. adapterPosition is read when that delayed
             * call runs, not when it is scheduled.
             */
            override fun convert(
                holder: BaseViewHolder,
                item: ParamEnum,
                payloads: List<Any>
            ) {
                super.convert(holder, item, payloads)
                payloads.firstOrNull()?.apply {
                    val tvSceneName = holder.itemView.findViewById<RxTextView>(R.id.tv_scene_name)
                    tvSceneName?.setTextColor(Color.parseColor("#FF000000"))
                    tvSceneName?.text = context.getString(R.string.hcs_running)
                    tvSceneName?.postDelayed({ notifyItemChanged(holder.adapterPosition) }, 500)
                }

            }

        }.apply {
            // A null scene value is sent as an empty string.
            setOnItemClickListener { adapter, view, position ->
                RxVibrateUtils.vibrateDefault(context)
                val data = adapter.getItem(position) as ParamEnum
                notifyItemChanged(position, 0)
                mHomeServiceViewModel.acScene(
                    data.value ?: "",
                    cardBean?.positionId ?: ""
                )
            }
            // Same attach-on-first-use as modeAdapter, on mSceneRecyclerView.
            findViewById<RecyclerView>(R.id.mSceneRecyclerView)?.adapter = this

        }
    }

    override fun initView(view: View) {

    }

    override fun initUI(cardBean: PanelBoardEntity) {
    }

    /**
     * 关联数据源
     */
    override fun initData(cardBean: PanelBoardEntity) {
        // The first subject decides the branch. Map subjects are re-serialized to JSON and parsed
        // into HomeServiceEntity, entity subjects are cast, and anything else gives an empty list.
        val data = cardBean.subjects.firstOrNull()
        val homeServiceEntities = if (data is Map<*, *>) {
            val beans = cardBean.subjects.map {
                it.toJsonStr().toBean(HomeServiceEntity::class.java)
            }
            // The parsed entities replace cardBean.subjects only when the first one parsed to
            // non-null, so later reads see typed objects.
            if (beans.firstOrNull() != null) {
                cardBean.subjects = beans.toMutableList()
            }
            beans.toMutableList()
        } else if (data is HomeServiceEntity) {
            cardBean.subjects.map {
                it as HomeServiceEntity
            }.toMutableList()
        } else mutableListOf<HomeServiceEntity>()
        // With no entities, positionId and positionName become null, and later commands then send
        // an empty position id.
        val homeServiceEntity = homeServiceEntities.firstOrNull()
        cardBean.positionId = homeServiceEntity?.positionId
        cardBean.positionName = homeServiceEntity?.positionName
        // The card shows this formatted name when its layoutEntityId differs from the entity's
        // positionId (see observerDataChanged).
        cardBean.name = context.getString(R.string.hcs_ac_service_name, homeServiceEntity?.positionName)
        // Results of this refresh arrive through the live data watched in onAttachedToWindow.
        mHomeServiceViewModel.refreshHomeServiceData()
    }

    override fun initCardBg(cardBean: PanelBoardEntity) {
    }

    /**
     * Draws the switch for the given state: a blue rounded background and lit icon when on, a dark
     * background and the other icon when off. The parameter shadows the field, and the click
     * handler sends the value captured at this call.
     */
    open fun lightOpen(isOpen: Boolean) {
        val rx = GradientDrawable().apply {
            cornerRadius = context.resources.getDimension(R.dimen.hcsDimens02).toFloat()
            setColor(Color.parseColor(if (isOpen) "#FF4660FF" else "#3E415C"))
        }
        findViewById<RxTextView>(R.id.tv_switch_sign)?.backgroundDrawable = rx
        findViewById<TextView>(R.id.tv_switch_sign)?.setTextColor(Color.parseColor("#FFFFFF"))
        findViewById<ImageView>(R.id.iv_bg)?.load(
            HomeImageUrlManager.functionImgUrlByHttps("switch_bg",isHD)
        )
        findViewById<ImageView>(R.id.iv_switch_sign)?.load(
            HomeImageUrlManager.functionImgUrlByHttps(if (isOpen) "switch_a_nor" else "switch_abnor",isHD)
        )
        // A tap disables the icon so a pending command can't be repeated; the next update that
        // calls lightOpen re-enables it here.
        findViewById<ImageView>(R.id.iv_switch_sign)?.isEnabled = true
        findViewById<ImageView>(R.id.iv_switch_sign)?.clearAnimation()
        findViewById<ImageView>(R.id.iv_switch_sign)?.clickWithFilter {
            findViewById<ImageView>(R.id.iv_switch_sign)?.startAnimation(
                AnimationUtils.loadAnimation(context, R.anim.hcs_anim_rotate_linear)
            )
            findViewById<ImageView>(R.id.iv_switch_sign)?.load(
                HomeImageUrlManager.functionImgUrlByHttps("loading_a",isHD)
            )
            findViewById<ImageView>(R.id.iv_switch_sign)?.isEnabled = false
            RxVibrateUtils.vibrateDefault(context)
            mHomeServiceViewModel.acSwitch(
                isOpen,
                cardBean?.positionId ?: ""
            )
        }
        // Layouts without the switch icon use the label itself as the button, with iv_sign_loading
        // shown as the spinner in its place while the command runs.
        if (findViewById<ImageView>(R.id.iv_switch_sign) == null) {
            findViewById<ImageView>(R.id.iv_sign_loading)?.clearAnimation()
            findViewById<ImageView>(R.id.iv_sign_loading)?.visibility = View.GONE
            findViewById<RxTextView>(R.id.tv_switch_sign)?.clickWithFilter {
                RxVibrateUtils.vibrateDefault(context)
                findViewById<RxTextView>(R.id.tv_switch_sign)?.visibility = View.INVISIBLE
                findViewById<ImageView>(R.id.iv_sign_loading)
                    ?.load(HomeImageUrlManager.functionImgUrlByHttps("loading_a",isHD))
                findViewById<ImageView>(R.id.iv_sign_loading)?.visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_sign_loading)?.clearAnimation()
                findViewById<ImageView>(R.id.iv_sign_loading)?.startAnimation(
                    AnimationUtils.loadAnimation(
                        context, R.anim.hcs_anim_rotate_linear
                    )
                )
                mHomeServiceViewModel.acSwitch(
                    isOpen,
                    cardBean?.positionId ?: ""
                )
            }
        }
    }

    /**
     * offline is computed as all minus on minus off. With all 3 and on 0: off 3 gives offline 0
     * and state 13 (group off), while off 0 gives offline 3 and state 5 (offline). Any on count
     * gives Int.MAX_VALUE and the on label, and all 0 gives the no-device layout. The method then
     * either queries recommend data or passes the existing data to acRecommendData.
     */
    open fun switchControl(homeServiceEntity: HomeServiceEntity) {
        // A missing ac_count statistic makes every count 0, so it is handled as no device.
        val countData = homeServiceEntity.getStatisticsCount("ac_count")
        val allCount = countData?.allCount ?: 0
        val valueStatistics = countData?.onCount ?: 0
        val offlineCount = allCount - valueStatistics - (countData?.offCount ?: 0)
        // type 1 selects the lit room icon variant when any device is on.
        val type = if (valueStatistics == 0) {
            0
        } else {
            1
        }
        changedCardState()
        // Hidden by default; only the no-device branch and acRecommendData make it visible again.
        findViewById<TextView>(R.id.tv_tips_group)?.visibility = View.GONE

        findViewById<ImageView>(R.id.ivImg)?.load(
            HomeImageUrlManager.serviceImgUrlByHttps(
                ICON_NAME, type == 1,isHD
            )
        )
        if (allCount == 0) {
            changedCardState(13)
            isOpen = false
            lightOpen(false)
            switchVisibility(View.GONE)
            findViewById<TextView>(R.id.tvStatus)?.text = context.getString(R.string.hcs_no_device)
            findViewById<TextView>(R.id.tv_tips_group)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_tips_group)?.text = context.getString(R.string.hcs_no_device)
            // Clearing the recommend data makes the final acRecommendData call empty the mode and
            // scene lists and hide both groups, while the no-device tip keeps its text.
            homeServiceEntity.recommendData?.data = null
        } else {
            if (valueStatistics == 0) {
                isOpen = false
                switchVisibility(View.VISIBLE)
                lightOpen(isOpen)
                if (offlineCount == allCount) {
                    changedCardState(5)
                    findViewById<TextView>(R.id.tvStatus)?.text = context.getString(R.string.ai_lib_offline)
                } else {
                    changedCardState(13)
                    findViewById<TextView>(R.id.tvStatus)?.text = context.getString(R.string.hcs_group_off)
                }
                findViewById<RxTextView>(R.id.tv_switch_sign)?.text =
                    context.getString(R.string.hcs_open)

                findViewById<RxTextView>(R.id.tv_switch_sign)?.loadStart(R.drawable.hcs_bg_button_shape)
            } else {
                changedCardState(Int.MAX_VALUE)
                isOpen = true
                lightOpen(isOpen)
                switchVisibility(View.VISIBLE)
                findViewById<RxTextView>(R.id.tv_switch_sign)?.text =
                    context.getString(R.string.hcs_close)
                findViewById<RxTextView>(R.id.tv_switch_sign)?.loadStart(0)
                findViewById<TextView>(R.id.tvStatus)?.text =
                    context.getString(R.string.hcs_group_on, valueStatistics.toString())
            }
        }
        // With devices but no recommend data, only the query is sent and the mode value stored;
        // acRecommendData is skipped until data is present.
        if(allCount != 0 && homeServiceEntity.recommendData?.data ==null){
            Logs.d("queryRecommendData：${homeServiceEntity.positionName}")
            queryRecommendData()
            modeAdapter.currentValue = homeServiceEntity.getValueByAttr("ac_status_mode") ?: ""
            return
        }

        // With a null recommendData the method returns here, before modeAdapter.currentValue is
        // updated.
        acRecommendData(homeServiceEntity.recommendData ?: return)
        modeAdapter.currentValue = homeServiceEntity.getValueByAttr("ac_status_mode") ?: ""
    }

    /**
     * The temperature is read from ac_status_temp through toPrecision(1f) and toInt(), defaulting
     * to 26 when missing, against range 16..31. The click handlers capture this reading: at 25,
     * raise sends 26 and drop sends 24; at 31, raise sends nothing and only refreshes the button
     * states.
     */
    open fun temperatureControl(homeServiceEntity: HomeServiceEntity) {
        val reportedTemperature =
            homeServiceEntity.getValueByAttr("ac_status_temp")?.toPrecision(1f)?.toInt() ?: 26
        val tempRange = 16..31
        setTempButtonState(reportedTemperature, tempRange)
        findViewById<ImageView>(R.id.iv_raise)?.clickWithFilter(200L) {
            if (reportedTemperature < tempRange.last) {
                RxVibrateUtils.vibrateDefault(context)
                mHomeServiceViewModel.acTemperature(
                    (reportedTemperature + 1).toString(),
                    cardBean?.positionId ?: ""
                )
            } else {
                setTempButtonState(reportedTemperature, tempRange)
            }
        }
        findViewById<ImageView>(R.id.iv_drop)?.clickWithFilter(200L) {
            if (reportedTemperature > tempRange.first) {
                RxVibrateUtils.vibrateDefault(context)
                mHomeServiceViewModel.acTemperature(
                    (reportedTemperature - 1).toString(),
                    cardBean?.positionId ?: ""
                )
            } else {
                setTempButtonState(reportedTemperature, tempRange)
            }
        }

        // Readings outside 16..31 are shown as a dash.
        findViewById<TextView>(R.id.tv_temp)?.text =
            if (reportedTemperature in tempRange) {
                reportedTemperature.toString()
            } else {
                "-"
            }
        findViewById<TextView>(R.id.tv_temp_unit)?.text = "℃"

    }

    /**
     * 实时数据监听
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A top-level entity with a matching positionId is used as is; otherwise the matching
        // entry in its positions list is used.
        mHomeServiceViewModel.acHomeServiceLiveData.liveDataObserve(this, {
            // The whole home's card takes the top entity, a room's card its room.
            val data = if (it.positionId == cardBean?.positionId) it else it.positions?.firstOrNull { data ->
                data.positionId == cardBean?.positionId
            }
            if (data != null) {
                observerDataChanged(data)
            }
            // When nothing matches, a forced refresh is requested once, guarded by refreshData.
            if (data == null && !refreshData) {
                refreshData = true
                mHomeServiceViewModel.refreshHomeServiceData(true)
            }

        })
        // The bus key is built at attach time from the current positionId, so a null id yields the
        // key "HeaterCoolernull"; initData has to set positionId before attach for events for this
        // position to arrive.
        val positionId = cardBean?.positionId
        LiveEventBus.get("HeaterCooler$positionId", HomeServiceEntity::class.java)
            .observe(this) {
                observerDataChanged(it)
            }
    }

    /**
     * Single entry point for new data: updates the title and replaces cardBean.subjects with only
     * this entity. It then runs switchControl before temperatureControl, because the temperature
     * buttons depend on the isOpen value that switchControl sets.
     */
    open fun observerDataChanged(data: HomeServiceEntity) {
        if (cardBean?.layoutEntityId == data.positionId) {
            findViewById<TextView>(R.id.tvGroupName)?.text = data.positionName
        } else {
            findViewById<TextView>(R.id.tvGroupName)?.text = cardBean?.name
        }
        cardBean?.positionName = data.positionName
        cardBean?.subjects?.clear()
        cardBean?.subjects?.add(data)
        switchControl(data)
        temperatureControl(data)
    }


    /**
     * Routes each recommended command by commandId. HeaterCoolerModeSetIfOn fills the mode list,
     * PatternRun fills the scene list with its first four options, and TemperatureSetIfOn only
     * decides whether the mode group is shown. For mode and scene, each option of the first
     * parameter is stamped with that parameter's paramId and the command id.
     */
    open fun acRecommendData(it: HomeServiceAiControlEntity) {
        val speedParams: MutableList<Param> = mutableListOf()
        it.data?.forEach { data ->
            when (data.commandId) {
                "HeaterCoolerModeSetIfOn" -> {
                    // Inside apply, paramId is the Param's own field, while forEach's it is the
                    // option and shadows the method's it.
                    modeAdapter.setList(data.params?.firstOrNull()?.apply {
                        this.paramEnum?.forEach {
                            it.paramId = paramId
                            it.commandId = data.commandId
                        }
                    }?.paramEnum)
                }
                "TemperatureSetIfOn" -> {
                    speedParams.addAll(
                        data.params ?: mutableListOf()
                    )
                }
                "PatternRun" -> {
                    sceneAdapter.setList(data.params?.firstOrNull()?.apply {
                        this.paramEnum?.forEach {
                            it.paramId = paramId
                            it.commandId = data.commandId
                        }
                    }?.paramEnum?.take(4)?.toMutableList())

                }
            }
        }
        // No recommend data: show the warning tip and hide the mode and scene groups
        if (it.data.isNullOrEmpty()) {
            // The warning text goes in only if the tip is hidden, so an existing no-device tip
            // keeps its text.
            if (findViewById<TextView>(R.id.tv_tips_group)?.visibility == View.GONE) {
                findViewById<TextView>(R.id.tv_tips_group)?.visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_tips_group)?.text =
                    getString(R.string.hcs_ac_has_warning)
            }
            sceneAdapter.setList(null)
            modeAdapter.setList(null)
            findViewById<Group>(R.id.groupModel)?.visibility = View.GONE
            findViewById<Group>(R.id.groupScene)?.visibility = View.GONE
        }
        // The mode group is visible only when TemperatureSetIfOn supplied parameters.
        if (speedParams.isEmpty()) {
            findViewById<Group>(R.id.groupModel)?.visibility = View.GONE
        } else {
            findViewById<Group>(R.id.groupModel)?.visibility = View.VISIBLE
        }
        if (sceneAdapter.data.isEmpty()) {
            findViewById<Group>(R.id.groupScene)?.visibility = View.GONE
            if (findViewById<TextView>(R.id.tv_tips_group)?.visibility == View.GONE) {
                findViewById<Group>(R.id.groupScene)?.visibility = View.VISIBLE
            }
        } else {
            findViewById<Group>(R.id.groupScene)?.visibility = View.VISIBLE
        }


    }


}
