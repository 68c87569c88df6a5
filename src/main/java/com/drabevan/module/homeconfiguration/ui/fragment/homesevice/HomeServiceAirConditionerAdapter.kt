/*
 * Shows home-service panel cards in a RecyclerView list, one PanelBoardEntity per row, by placing
 * a prebuilt card view into each row's fl_card frame. convert checks a cache first and calls
 * getItemView only when a key has no card yet. getItemView picks the card class from itemType and,
 * for types 10, 11 and 12, calls setCardState. setCardState hooks a text watcher on the card's
 * tv_state label, so temperature, mode and all-off state are recomputed from item.subjects
 * whenever that label's text changes. Because cards are cached, each card gets one watcher however
 * often its row is rebound.
 */
package com.drabevan.module.homeconfiguration.ui.fragment.homesevice

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.drabevan.external.utils.json.toBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.module.homeconfiguration.HomeCardCreator
import com.drabevan.module.homeconfiguration.HomeQLinkConfigManager
import com.drabevan.module.homeconfiguration.R
import com.drabevan.module.homeconfiguration.setCardWidgetSize
import com.drabevan.module.homeconfiguration.toJsonStr
import com.drabevan.module.homeconfiguration.model.entity.HomeServiceEntity
import com.drabevan.module.homeconfiguration.model.entity.PanelBoardEntity
import com.drabevan.module.homeconfiguration.ui.card.RoomHeaterCoolerBigCardWidget
import com.drabevan.module.homeconfiguration.ui.card.SwitchMiddCardWidget2
import com.drabevan.module.homeconfiguration.utils.glide.loadStart
import com.drabevan.module.homeconfiguration.utils.unit.toPrecision
import com.drabevan.module.homeconfiguration.utils.widget.CustomSeekBar

class HomeServiceAirConditionerAdapter(
    private val fragment: HomeServiceAirConditionerSettingFragment,
    layoutResId: Int
) :
    BaseQuickAdapter<PanelBoardEntity, BaseViewHolder>(layoutResId) {

    // Card views are built once per entity/type key and reused
    private val cardViewCache by lazy { mutableMapOf<String, View?>() }

    /**
     * Registers first_layout so taps and long presses on it reach the adapter's child click and
     * child long click listeners.
     */
    init {
        addChildClickViewIds(R.id.first_layout)
        addChildLongClickViewIds(R.id.first_layout)
    }

    override fun convert(holder: BaseViewHolder, item: PanelBoardEntity) {

        // getOrPut treats a stored null as missing, so for an itemType that getItemView does not
        // handle it runs again on every bind and the row is left untouched.
        val cardView = cardViewCache.getOrPut("${item.layoutEntityId}${item.itemType}") {
            getItemView(item)
        } ?: return

        // A cached card may still sit in the frame of a row it was bound to before; a View can
        // have only one parent, so it is detached first or addView would throw. This clears every
        // child of that old parent.
        if (cardView.parent != null) (cardView.parent as ViewGroup).removeAllViews()
        // Empties this row's frame of the card it showed last time before the current one is
        // added.
        holder.itemView.findViewById<FrameLayout>(R.id.fl_card)?.removeAllViews()
        holder.itemView.findViewById<FrameLayout>(R.id.fl_card)?.addView(cardView)
        //绑定点击事件
        bindViewClickListener(holder, item.itemType)
    }

    private fun getItemView(item: PanelBoardEntity): View? {
        // Returns null for any itemType other than 0, 10, 11, 12 and 16.
        return when (item.itemType) {
            0 -> {
                // The card style is set on the item before the widget reads it in updateData.
                HomeQLinkConfigManager.getInstance().setCardStyle(item)
                val cardView = SwitchMiddCardWidget2(context)
                cardView.updateData(item)
                cardView
            }
            10 -> {
                // May return null, which convert then treats as no card.
                val cardView = HomeCardCreator.getInstance()
                    .getViewByCardId(
                        context,
                        "house_temperature_big_panel",
                        R.layout.widget_cwp_003
                    )
                cardView?.setCardWidgetSize()
                cardView?.updateData(item)
                setCardState(item, cardView, item.itemType)
                cardView
            }
            11 -> {
                val cardView = RoomHeaterCoolerBigCardWidget(context)
                cardView.isHD = false
                cardView.updateData(item)
                setCardState(item, cardView, item.itemType)
                cardView
            }
            12 -> {
                val cardView = RoomHeaterCoolerBigCardWidget(context, R.layout.item_heater_cooler_seekbar_widget_big_hd)
                cardView.updateData(item)

                val seekBar: CustomSeekBar? = cardView.findViewById(R.id.seekbar_parent)
                // Temperature range is 16 to 31, and the bubble shows the value with a degree
                // sign, so 24 reads "24°C".
                seekBar?.maxProgress = 31
                seekBar?.minProgress = 16
                seekBar?.bubbleTextCallback = { progress ->
                    "$progress°C"
                }
                // The thumb's moves are not acted on here.
                seekBar?.progressChangedListener = { _, _, _ -> }

                setCardState(item, cardView, item.itemType)
                cardView
            }
            16 ->{
                // Type 16 is a plain one-line section title, with top and bottom margins taken
                // from dimension resources.
                TextView(context).apply{
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.resources.getDimension(R.dimen.titleTextSize))
                    maxLines = 1
                    text = item.name
                    setTextColor(Color.parseColor("#99000000"))
                    layoutParams = (RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT
                    )).apply {
                        topMargin = fragment.resources.getDimension(R.dimen.space_32).toInt()
                        bottomMargin = fragment.resources.getDimension(R.dimen.space_72).toInt()
                    }
                }
            }
            else -> null
        }

    }

    private fun setCardState(item: PanelBoardEntity, cardView: ViewGroup?, itemType: Int) {
        // Cards without a tv_state label get no watcher and keep whatever updateData set.
        val tvCardState: TextView? = cardView?.findViewById(R.id.tv_state)
        if (cardView == null || tvCardState == null) return

        tvCardState.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            }

            // Runs on each change of tv_state's text, not when the watcher is attached, and reads
            // item from this closure, so it works on the entity the card was built for.
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                // Subjects that arrive as maps become HomeServiceEntity through a JSON round trip;
                // when at least one converts, the list is written back to item.subjects, so later
                // runs take the second branch. Any other first element, or an empty list, gives an
                // empty list.
                var subjects = if (item.subjects.firstOrNull() is Map<*, *>) {
                    item.subjects.map {
                        it.toJsonStr().toBean(HomeServiceEntity::class.java)
                    }.toMutableList().apply {
                        firstOrNull()?.let {
                            item.subjects = toMutableList()
                        }
                    }
                } else if (item.subjects.firstOrNull() is HomeServiceEntity) {
                    item.subjects.map { it as HomeServiceEntity }.toMutableList()
                } else mutableListOf<HomeServiceEntity>()

                val homeService = subjects.firstOrNull()
                val acStateCount = homeService?.getStatisticsCount("ac_count")
                val unOnlineCount = acStateCount?.offlineCount ?: 0
                val alCount = acStateCount?.allCount ?: 0
                val onCount = acStateCount?.onCount ?: 0
                // All devices offline with at least one counted: 3 offline of 3 gives true, while
                // 0 of 0 gives false.
                val isAllOffState = alCount == unOnlineCount && unOnlineCount != 0

                // Only types 10 and 12 show the all-off icon and reset the label's color, alpha
                // and enabled flag.
                if (listOf(10, 12)
                        .contains(itemType)
                ) {
                    val tvHome = cardView.findViewById<TextView>(R.id.tv_ai_action)
                    // The AI action label is hidden for an all-off service only when the service
                    // reports it is not home; otherwise its visibility is left as it was.
                    if (homeService?.isHome() == false) {
                        tvHome?.isVisible = !isAllOffState
                    }
                    tvCardState.loadStart(if (isAllOffState) R.drawable.icon_home_conf_merge_all_off else 0)
                    tvCardState.setTextColor(Color.BLACK)
                    tvCardState.alpha = 1f
                    tvCardState.isEnabled = true
                }

                var seekBar: CustomSeekBar? = cardView.findViewById(R.id.seekbar_parent)
                // Falls back to 26 when there is no service or no ac_status_temp value; cards
                // without seekbar_parent skip the update.
                val progressState = homeService?.getValueByAttr("ac_status_temp")
                    ?.toPrecision(1f)?.toInt()?:26
                seekBar?.setProgressAndAnim(progressState)

                // For the mode command, each enum entry of its first parameter is tagged with that
                // parameter's id and the command id. The entry whose value equals ac_status_mode
                // then supplies the text of tv_state_text; with no match, return@forEach moves on
                // to the next command.
                homeService?.recommendData?.data?.forEach { commandParam ->
                    if (commandParam.commandId == "HeaterCoolerModeSetIfOn") {
                        val param = commandParam.params?.firstOrNull()
                        param?.paramEnum?.forEach {
                            it.paramId = param.paramId
                            it.commandId = commandParam.commandId
                        }
                        val tvStateTextView = cardView.findViewById<TextView?>(R.id.tv_state_text)
                        val heatCoolerMod = homeService.getValueByAttr("ac_status_mode")
                        val modeEnumItem = param?.paramEnum?.find {
                            it.value == heatCoolerMod
                        } ?: return@forEach
                        tvStateTextView?.text = modeEnumItem.name
                    }
                }
            }

            override fun afterTextChanged(editable: Editable?) {

            }
        })

    }

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onItemViewHolderCreated(viewHolder, viewType)
    }
}
