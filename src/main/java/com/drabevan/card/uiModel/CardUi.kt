/*
 * Describes a card's style, background and size, where an explicitly set cardSize overrides the
 * size found through CardCreator.
 */
package com.drabevan.card.uiModel

import com.drabevan.card.utils.CardCreator

data class CardUi(
    var cardStyle: String,
    var cardStyleList: List<DeviceCard> = arrayListOf(),
    var cardSize: CardSpanSize? = null,
    var cardBackground: String = "",
    var isHD: Boolean = false
) {
    fun getCardSize(isHDCard: Boolean): CardSpanSize? {
        // Without cardSize, the size comes from the card matching cardStyle: the H span when
        // isHDCard is true, otherwise the V span, or null if no card matches.
        if (cardSize == null) {
            val card = CardCreator.getInstance().findCardByCardId(cardStyle) ?: return null
            return if (isHDCard) {
                card.spanHSizeCardSpanSize
            } else {
                card.spanVSizeCardSpanSize
            }
        }
        return cardSize
    }
}
