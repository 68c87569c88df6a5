package com.drabevan.card.cardui.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.drabevan.card.databinding.CardBaseRootBinding
import com.drabevan.card.uiModel.base.BaseCardUiModel
import com.drabevan.card.utils.adapter.BaseTypeItemBinder

/**
 * A home card: the shared frame (CardBaseRootBinding: content and the abnormal marker) holding the
 * card's own layout, which getChildBinding inflates into the frame's content view.
 */
abstract class BaseCardBinder<T : BaseCardUiModel, VB : ViewBinding> :
    BaseTypeItemBinder<T, BaseCardBinder.ViewHolder<VB>>() {

    class ViewHolder<VB : ViewBinding>(rootBinding: CardBaseRootBinding, childBinding: VB) :
        BaseDeviceViewHolder<CardBaseRootBinding, VB>(rootBinding, childBinding)

    /** Inflates the card's own layout into rootView (attached). */
    abstract fun getChildBinding(inflater: LayoutInflater, rootView: ViewGroup): VB

    abstract fun onBindChild(holder: ViewHolder<VB>, childBinding: VB, item: T)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<VB> {
        val inflater = LayoutInflater.from(parent.context)
        val rootBinding = CardBaseRootBinding.inflate(inflater, parent, false)
        return ViewHolder(rootBinding, getChildBinding(inflater, rootBinding.cardContentView))
    }

    override fun convert(holder: ViewHolder<VB>, item: T) {
        onBindChild(holder, holder.childBinding, item)
    }

    override fun convert(holder: ViewHolder<VB>, item: T, payloads: List<Any>) {
        onBindChild(holder, holder.childBinding, item)
    }

    /** A click on the card opens what the card stands for. */
    override fun onClick(holder: ViewHolder<VB>, view: View, item: T, position: Int) {
        onChildClick(holder, view, item, position)
    }
}
