/*
 * Holds home cards as UI models made by CardCreatorManager.createCardUiModel and turns them back
 * into PanelBoardEntity on the way out, with load-more and drag support. setDataList filters
 * incoming entities with removeEmptyGroup, converts them and diffs them in; getDataList converts
 * every held item back and filters the copy the same way. Each ViewHolder's card widget is sized
 * once, at creation, from the nearest measured container that findContainerSize finds. The card
 * container id is looked up by name at runtime and registered for both clicks and long clicks.
 */
package com.drabevan.module.homeconfiguration.ui.adapter

import android.content.res.Configuration
import android.graphics.Point
import android.view.View
import android.view.ViewGroup
import com.drabevan.arms.utils.AppUtils
import com.drabevan.external.utils.MainLooperHelper
import com.drabevan.external.utils.json.toBean
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.module.homeconfiguration.CardCreatorManager
import com.drabevan.module.homeconfiguration.HomeCardCreator
import com.drabevan.module.homeconfiguration.R
import com.drabevan.module.homeconfiguration.app
import com.drabevan.module.homeconfiguration.isHD
import com.drabevan.module.homeconfiguration.toJsonStr
import org.jetbrains.anko.dimen
import com.drabevan.module.homeconfiguration.model.entity.BaseSubjectEntity
import com.drabevan.module.homeconfiguration.model.entity.EndPointEx
import com.drabevan.module.homeconfiguration.model.entity.PanelBoardEntity

open class HomeCardFlowAdapter constructor(
) : HomeCardTypeAdapter(), LoadMoreModule, DraggableModule {

    var isShowGroupItem: Boolean = true


    init {
        // getIdentifier returns 0 when no layout_card_container id exists.
        val cardContainerId = app.resources.getIdentifier(
            "layout_card_container",
            "id",
            app.packageName
        )
        addChildClickViewIds(cardContainerId)
        addChildLongClickViewIds(cardContainerId)
    }

    // Drops group headers without following cards and cards whose first subject is deleted or not permitted
    private fun removeEmptyGroup(list: MutableList<PanelBoardEntity>?) {
        // First pass: group headers stay. A card goes only when its first subject is deleted or
        // not permitted; a card with no subjects, or with subjects of another type, stays. Map
        // subjects are converted through JSON and written back into set.subjects, so kept entities
        // change too.
        list?.removeAll { set ->
            if (set.type == "panel_group") {
                false
            } else {
                val preSet = set.subjects.firstOrNull()
                val jsonSubject = when (preSet) {
                    is BaseSubjectEntity -> {
                        set.subjects.map { it as BaseSubjectEntity }.toMutableList()
                    }
                    is Map<*, *> -> {
                        set.subjects.map { preSet ->
                            preSet.toJsonStr().toBean(BaseSubjectEntity::class.java)
                        }.toMutableList().also {
                            if (it.firstOrNull() != null) {
                                set.subjects = it.toMutableList()
                            }
                        }
                    }
                    else -> {
                        mutableListOf()
                    }
                }

                val firstSubject = jsonSubject.firstOrNull()
                firstSubject != null && firstSubject.isDeleteOrNoPermission()
            }
        }
        // Runs after the card pass, so groups emptied by it go as well. Example: [group A, deleted
        // card, group B, card] becomes [A, B, card] and then [B, card].
        list?.removeAll { set ->
            if (set.type == "panel_group") {
                val nextCard = list.getOrNull(list.indexOf(set) + 1)
                nextCard == null || nextCard.type == "panel_group"
            } else {
                false
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: Any) {
        super.convert(holder, item)
        // Listeners are bound on every bind, after the base class has bound the row.
        bindViewClickListener(holder, holder.itemViewType)
    }

    fun getDataList(): MutableList<PanelBoardEntity> {
        // Converts every held item into a new list, so the filtering below leaves the adapter's
        // data untouched.
        return data.map {
            with(CardCreatorManager) { it.convertPanelBoardEntity() }
        }.toMutableList().apply {
            removeEmptyGroup(this)
        }
    }

    fun getItemInstance(position: Int): PanelBoardEntity {
        // Unlike getItemInstanceOrNull, an out-of-range position fails here instead of returning
        // null.
        return with(CardCreatorManager) { super.getItem(position).convertPanelBoardEntity() }
    }

    fun getItemInstanceOrNull(position: Int): PanelBoardEntity? {
        return super.getItemOrNull(position)?.let {
            with(CardCreatorManager) { it.convertPanelBoardEntity() }
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val viewHolder = super.onCreateDefViewHolder(parent, viewType)

        // The parent may not be laid out yet when the first holders are made, hence the walk up to
        // a measured ancestor.
        val viewSize = parent.findContainerSize()

        val cardWidget =
            viewHolder.itemView.findViewById<ViewGroup>(R.id.layout_card_widget)

        cardWidget?.apply {
            val isLandscape =
                parent.context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
            HomeCardCreator.getInstance()
                .setCardWidgetSize(this, isLandscape, Point(viewSize.first, viewSize.second))
        }

        return viewHolder
    }

    override fun removeAt(position: Int) {
        // Positions past the data end are ignored. The notify position adds headerLayoutCount
        // because adapter positions count header rows, and compatibilityDataSizeChanged(0)
        // refreshes the whole list once the data is empty.
        if (position >= data.size) return
        data.removeAt(position)
        notifyItemRemoved(position + headerLayoutCount)
        compatibilityDataSizeChanged(0)
    }

    fun removeCard(position: Int) {
        val card = data.getOrNull(position) ?: return
        val previewCard = data.getOrNull(position - 1)
        val nextCard = data.getOrNull(position + 1)

        // A title is removed only when this card is the sole one beneath it. For [title, card],
        // both go; for [title, card1, card2], removing card1 keeps the title. Removal is by
        // object, so the card is still found after the title's removal shifts it.
        if (previewCard is HomeCardTypeAdapter.TitleBean && (nextCard == null || nextCard is HomeCardTypeAdapter.TitleBean)) {
            remove(previewCard)
        }
        remove(card)
    }


    fun setData(index: Int, item: PanelBoardEntity) {
        // index is a data index; the entity is wrapped in a new UI model that replaces the old
        // one.
        val cardUiModel = CardCreatorManager.createCardUiModel(item)
        super.setData(index, cardUiModel)
        if (isHD()) {
            val preSet = item.subjects.firstOrNull()
            val jsonSubject = when (preSet) {
                is EndPointEx -> {
                    item.subjects.map { it as EndPointEx }.toMutableList()
                }
                is Map<*, *> -> {
                    item.subjects.map { preSet ->
                        preSet.toJsonStr().toBean(EndPointEx::class.java)
                    }.toMutableList().also {
                        if (it.firstOrNull() != null) {
                            item.subjects = it.toMutableList()
                        }
                    }
                }
                else -> {
                    mutableListOf<EndPointEx>()
                }
            }

            // Only the first subject decides whether the delayed refresh is scheduled.
            jsonSubject.firstOrNull()?.let {
                if (it.deviceType == "Camera") {
                    // Refresh camera cards once more after a short delay
                    MainLooperHelper.getInstance().runOnMainThread(
                        {
                            if (index != -1) {
                                notifyItemChanged(index)
                            }
                        },
                        400
                    )
                }
            }
        }
    }

    fun setDataList(data: MutableList<PanelBoardEntity>?, commitCallback: Runnable? = null) {
        // Filters the caller's list in place before mapping, so the caller's list loses the
        // removed cards too. commitCallback is passed on to setDiffNewData.
        removeEmptyGroup(data)
        setDiffNewData(data?.map {
            CardCreatorManager.createCardUiModel(it)
        }?.toMutableList(), commitCallback)
    }
}

fun View.findContainerSize(): Pair<Int, Int> {
    // A zero width or height counts as unmeasured. Example: a RecyclerView that has not been laid
    // out, inside a 1080×1920 layout, yields 1080 to 1920.
    if (width > 0 && height > 0) return width to height
    // Walk up the view tree until a measured ancestor is found, else fall back to the screen size.
    // A parent that is not a View ends the walk.
    val parentView = parent as? View ?: return getScreenSize()
    return parentView.findContainerSize()
}

/**
 * Used when no measured view exists up to the root. The width is the screen width minus the card
 * list's margins; the height is the full screen height.
 */
private fun getScreenSize(): Pair<Int, Int> =
    (AppUtils.getScreenWidth(app) - app.dimen(R.dimen.phone_card_list_horizontal_margin)) to AppUtils.getScreenHeidth(app)
