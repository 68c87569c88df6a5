package com.drabevan.module.homeconfiguration.ui.adapter

import android.graphics.Point
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.drabevan.card.addCardBinder
import com.drabevan.card.utils.adapter.BaseTypeBinderAdapter
import com.drabevan.card.utils.adapter.BaseTypeItemBinder
import com.drabevan.card.utils.adapter.CommonDiffCallback
import com.drabevan.card.utils.adapter.IDiffUtil
import com.chad.library.adapter.base.util.getItemView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.module.homeconfiguration.R
import com.drabevan.module.homeconfiguration.base.BaseCardWidget
import com.drabevan.module.homeconfiguration.base.BaseDeviceCardWidget
import com.drabevan.module.homeconfiguration.createBaseCardWidget
import com.drabevan.module.homeconfiguration.model.entity.PanelBoardEntity
import com.drabevan.module.homeconfiguration.setCardWidgetSize
import com.drabevan.module.homeconfiguration.ui.adapter.diffUtil.HomeDiffCallBack

open class HomeCardTypeAdapter : BaseTypeBinderAdapter() {
    init {
        addCardBinder()
        // Each class gets exactly one binder. Panel cards are diffed with HomeDiffCallBack, and
        // titles with the IDiffUtil methods of TitleBean.
        addItemBinder(PanelBoardEntity::class.java, PanelBoardEntityBinder(), HomeDiffCallBack()) { _, _ -> PanelBoardEntityBinder::class.java }
        addItemBinder(TitleBean::class.java, HomeCardTitleBinder(), CommonDiffCallback<TitleBean>()) { _, _ -> HomeCardTitleBinder::class.java }

    }

    open class PanelBoardEntityBinder : BaseTypeItemBinder<PanelBoardEntity, BaseViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            return BaseViewHolder(parent.getItemView(R.layout.item_home_card))
        }

        override fun convert(helper: BaseViewHolder, item: PanelBoardEntity) {
            // The card size is taken from the current RecyclerView container on every full bind,
            // so it follows the container's size changes.
            val containerSize = adapter.recyclerView.findContainerSize()
            val panelBoardView = helper.getViewOrNull<ViewGroup>(R.id.panelBoard)
            // A recycled holder still holds the previous card's widget, so it is cleared before a
            // new widget is created for this item.
            panelBoardView?.removeAllViews()
            val baseCardWidget = item.createBaseCardWidget(context)
            // The size is set before updateData, so the data is laid out at the container size.
            baseCardWidget?.setCardWidgetSize(Point(containerSize.first, containerSize.second))
            baseCardWidget?.run {
                updateData(item)
                // A View may have only one parent, and addView throws if the widget is still
                // attached elsewhere. So it is detached first.
                parent?.run {
                    (this as? ViewGroup)?.removeAllViews()
                }
                panelBoardView?.addView(baseCardWidget)
            }
        }

        override fun convert(holder: BaseViewHolder, item: PanelBoardEntity, payloads: List<Any>) {
            super.convert(holder, item, payloads)
            val panelBoardView = holder.getViewOrNull<ViewGroup>(R.id.panelBoard)
            // Payload binds reuse the widget that the full bind added at index 0. If that child is
            // missing or is not a BaseCardWidget, nothing is updated.
            val baseCardWidget = panelBoardView?.getChildAt(0)
            if(baseCardWidget is BaseCardWidget){
                baseCardWidget.updateData(item)
                if(baseCardWidget is BaseDeviceCardWidget){
                     baseCardWidget.refreshData()
                }
            }

        }
    }
    data class TitleBean(val id:String, val title : String): IDiffUtil {
        override fun areItemsTheSame(item: IDiffUtil): Boolean {
            // Two items count as the same row when their ids match, and as unchanged when their
            // titles match. No other field is compared.
            return (item as? TitleBean)?.id == id
        }
        override fun areContentsTheSame(item: IDiffUtil): Boolean {
            return (item as? TitleBean)?.title == title
        }
        override fun getChangePayload(item: IDiffUtil): Any? {
            // The payload is the new item itself.
            return item
        }

    }
    class HomeCardTitleBinder : BaseTypeItemBinder<TitleBean, BaseViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            return BaseViewHolder(parent.getItemView(R.layout.item_card_title))
        }
        override fun convert(helper: BaseViewHolder, item: TitleBean) {
            // This is a hard cast: the binder only works inside a HomeCardFlowAdapter, and any
            // other adapter throws ClassCastException.
            val isShowGroupItem = (adapter as HomeCardFlowAdapter).isShowGroupItem
            helper.itemView.findViewById<TextView>(R.id.tv_title)?.apply {
                text = item.title
                setTextColor(ContextCompat.getColor(this@HomeCardTitleBinder.context, R.color.color_999999))
            }
            // A hidden group title keeps a 1px row instead of being removed
            helper.itemView.layoutParams = if(!isShowGroupItem){
                RecyclerView.LayoutParams(MATCH_PARENT,1)
            }else{
                RecyclerView.LayoutParams(MATCH_PARENT,WRAP_CONTENT)
            }
        }
    }
}
