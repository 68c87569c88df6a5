/*
 * Base list item that pairs a panel entity with its card UI and answers diff checks; by default it
 * accepts no data.
 */
package com.drabevan.card.uiModel.base

import com.drabevan.card.uiModel.CardPanelEntity
import com.drabevan.card.uiModel.CardUi
import com.drabevan.card.utils.adapter.IDiffUtil

open class BaseCardUiModel(
        val panelCard: CardPanelEntity,
        val cardUi: CardUi,
) : IDataConsume, IDiffUtil {


    override fun consumeData(data: Any): Boolean {

        return false
    }


    override fun areItemsTheSame(item: IDiffUtil): Boolean {
        // Items match only when both card id and card style are equal, so a style change counts as
        // a different item.
        return if (item is BaseCardUiModel) {
            item.panelCard.cardId == this.panelCard.cardId
                    && item.cardUi.cardStyle == this.cardUi.cardStyle
        } else false
    }

    override fun areContentsTheSame(item: IDiffUtil): Boolean {
        // Always false, so every matched item is treated as changed.
        return false
    }

    /**
     * The payload is the other item itself.
     */
    override fun getChangePayload(item: IDiffUtil): Any? {
        return item
    }


}
