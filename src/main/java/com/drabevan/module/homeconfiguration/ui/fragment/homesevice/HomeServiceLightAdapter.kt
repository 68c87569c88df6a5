/*
 * Shows light-service panel cards in a list. Each PanelBoardEntity becomes a card view chosen by
 * its itemType. That view is kept in cardViewCache under its layoutEntityId plus itemType, so
 * rebinding a row moves the same view into the holder's light_card_bg_layout frame instead of
 * building it again. Types 10 and 12 also get a text watcher on the card's state label, which
 * restyles the count badge and the label whenever the card rewrites that label. Clicks and long
 * clicks on light_card_bg are registered here and handled by whoever sets the adapter's listeners.
 */
package com.drabevan.module.homeconfiguration.ui.fragment.homesevice

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.module.homeconfiguration.HomeCardCreator
import com.drabevan.module.homeconfiguration.HomeQLinkConfigManager
import com.drabevan.module.homeconfiguration.R
import com.drabevan.module.homeconfiguration.app
import com.drabevan.module.homeconfiguration.model.entity.HomeServiceEntity
import com.drabevan.module.homeconfiguration.model.entity.PanelBoardEntity
import com.drabevan.module.homeconfiguration.ui.card.RoomLightBigPanel
import com.drabevan.module.homeconfiguration.ui.card.SwitchMiddCardWidget2
import com.drabevan.module.homeconfiguration.utils.glide.loadStart
import com.drabevan.module.homeconfiguration.setCardWidgetSize
import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.textColor

class HomeServiceLightAdapter(layoutResId: Int) : BaseQuickAdapter<PanelBoardEntity, BaseViewHolder>(
    layoutResId
) {
    /**
     * Views are built once per key and live as long as the adapter; nothing here removes an entry.
     */
    private val cardViewCache by lazy { mutableMapOf<String, View>() }

    init {
        addChildClickViewIds(R.id.light_card_bg)
        addChildLongClickViewIds(R.id.light_card_bg)
    }

    override fun convert(holder: BaseViewHolder, item: PanelBoardEntity) {
        // Example: layoutEntityId "r7" and itemType 11 give the key "r711", and the same entity
        // shown as another type gets its own view.
        val key = "${item.layoutEntityId}${item.itemType}"
        // When getItemView returns null, nothing is cached and convert returns before touching the
        // holder, so the frame keeps whatever it showed before. That happens for an itemType it
        // does not handle, or when the card creator yields no view. A cached view is reused as is,
        // because updateData only runs when the view is first built.
        val itemView = cardViewCache[key] ?: (getItemView(item)?.also { cardViewCache[key] = it} ?: return)
        (itemView.parent as ViewGroup?)?.removeAllViews()
        // If the holder layout has no light_card_bg_layout, the view is not attached.
        holder.itemView.findViewById<FrameLayout>(R.id.light_card_bg_layout)?.apply {
            removeAllViews()
            addView(itemView)
        }
        bindViewClickListener(holder, item.itemType)
    }

    /**
     * Builds a fresh view for one entity by itemType; the result feeds cardViewCache, so each
     * branch runs at most once per cache key.
     */
    private fun getItemView(item: PanelBoardEntity): View? {
        var view: View? = null
        when (item.itemType) {
            0 -> {
                HomeQLinkConfigManager.getInstance().setCardStyle(item)
                view = SwitchMiddCardWidget2(context)
                view.updateData(item)
            }

            // Type 10 is built by card id through HomeCardCreator, sized, filled and given the
            // state watcher; when the creator returns null the later calls are skipped and null is
            // returned.
            10 -> {
                view =
                    HomeCardCreator.getInstance()
                        .getViewByCardId(
                            context,
                            "house_light_big_panel",
                            R.layout.bigcard_house_lighting_item
                        )
                view?.setCardWidgetSize()
                view?.updateData(item)
                setCardState(item, view,item.itemType)
            }

            // Type 11 is the room card: the default RoomLightBigPanel layout with isHD off and no
            // state watcher.
            11 -> {
                view = RoomLightBigPanel(context).apply {
                    isHD = false
                    updateData(item)
                }
            }

            // Type 12 uses the list_light_item layout and, like type 10, gets the state watcher.
            12 -> {
                view = RoomLightBigPanel(context, R.layout.list_light_item).apply {
                    updateData(item)
                }
                setCardState(item, view,item.itemType)
            }

            // Type 16 is a one-line title row with full row width, and its text size and margins
            // come from dimension resources.
            16 -> {
                view = TextView(context).apply {
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, app.resources.getDimension(R.dimen.font_size_14))
                    maxLines = 1
                    text = item.name
                    textColor = Color.parseColor("#99000000")
                    layoutParams = RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT
                    ).apply {
                        topMargin = app.resources.getDimension(R.dimen.frag_dimens_1_37_dp).toInt()
                        bottomMargin = app.resources.getDimension(R.dimen.frag_dimens_4_dp).toInt()
                    }
                }
            }
        }
        return view
    }

    /**
     * Adds a listener to the card's tv_card_state, or does nothing when there is no such view. The
     * listener keeps item and cardView from creation time and reads the statistics afresh on each
     * change.
     */
    private fun setCardState(item: PanelBoardEntity, cardView: ViewGroup?, itemType: Int) {
        cardView?.findViewById<TextView>(R.id.tv_card_state)?.apply {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                // Only onTextChanged does work, so the restyle follows each change the card makes
                // to the state text.
                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    val homeServiceEntity = item.typedSubjectsFor<HomeServiceEntity>().firstOrNull()
                    val statisticsCount =
                        homeServiceEntity?.getStatisticsCount("light_count")
                    val offlineCount = statisticsCount?.offlineCount ?: 0
                    statisticsCount?.onCount
                    // All lights count as offline only when some are offline and every one is.
                    // allCount 4 with offlineCount 4 gives true, 4 with 3 gives false, and
                    // offlineCount 0 always gives false.
                    val hasAllOffline = offlineCount != 0 && (statisticsCount?.allCount
                        ?: 0) == offlineCount
                    if (mutableListOf(10, 12).contains(itemType)) {
                        val tvCount =
                            cardView.findViewById<TextView>(R.id.tv_card_count)?.apply {
                                backgroundDrawable = GradientDrawable().apply {
                                    cornerRadius = app.resources.getDimension(R.dimen.frag_dimens_16_dp)
                                    setColor(Color.parseColor("#FF4660FF"))
                                }
                            }
                        // The badge is shown or hidden only when the entity is known and not the
                        // home; for the home, or with no HomeServiceEntity subject, its visibility
                        // is left alone.
                        if (homeServiceEntity?.isHome() == false) tvCount?.visibility =
                            if (hasAllOffline) View.GONE else View.VISIBLE
                        // The start icon is the right arrow only when every light is offline;
                        // otherwise 0 is passed.
                        this@apply.loadStart(if (hasAllOffline) R.mipmap.ic_arrow_right_white else 0)
                        // Colour, alpha and enabled state are reset on every change, overriding
                        // whatever was set on the label before the text changed.
                        this@apply.setTextColor(Color.BLACK)
                        this@apply.alpha = 1f
                        this@apply.isEnabled = true
                    }
                }

                override fun afterTextChanged(p0: Editable?) {
                }

            })

        }
    }

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onItemViewHolderCreated(viewHolder, viewType)

    }
}
