/*
 * Holds one card a device offers, with its name, layout strings and traits; both span strings are
 * converted to CardSpanSize.
 */
package com.drabevan.card.uiModel

import androidx.annotation.Keep

@Keep
data class DeviceCard(
        val name: String,
        val phone: String?,
        val pad: String?,
        val spanVSize: String,
        val spanHSize: String,
        val cardFactory: String,
        val size: String,
        val traits: Map<String, String>
) {

    /**
     * A custom getter, so the conversion runs again on every read.
     */
    val spanHSizeCardSpanSize: CardSpanSize
        get() = CardSpanSize.getCardSpanSize(spanHSize)

    val spanVSizeCardSpanSize: CardSpanSize
        get() = CardSpanSize.getCardSpanSize(spanVSize)

}
