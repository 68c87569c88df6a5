/*
 * Helpers for the card views: they style TextView text, load card images, and look up colour and
 * dimension resources by name. setDigitHighlight uses splitStringByDigits to find the numeric
 * runs. setPositionAndDescInfo keeps a "desc | position" label and can update either half on its
 * own. It stores a Boolean tag under the view's own id for that. The image loaders get their URLs
 * from CardImageUrlManager and choose a corner radius by the HD flag.
 */
package com.drabevan.card.extensions

import com.drabevan.card.R
import android.content.Context
import android.text.SpannableString
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.drabevan.arms.utils.color
import com.drabevan.card.uiModel.base.BaseCardUiModel
import com.drabevan.card.utils.CardImageUrlManager
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.manager.load
import com.drabevan.external.manager.loadCorner
import com.drabevan.external.utils.RxTextUtils
import org.jetbrains.anko.dimen

/**
 * Each piece that parses as a number is enlarged by factor; other pieces are appended unchanged.
 * For example, "Save 12.5%" becomes "Save ", a scaled "12.5" and "%".
 */
internal fun TextView.setDigitHighlight(factor: Float = 1.7F) {
    val slicedText = text.toString().splitStringByDigits()
    val builder = RxTextUtils.getBuilder("")
    slicedText.forEach {
        if (it.toDoubleOrNull() == null) {
            builder.append(it)
        } else {
            builder.append(it).setProportion(factor)
        }
    }
    builder.into(this)
}

/**
 * Blank arguments count as absent. Given both, the text becomes "desc | position". Given one, that
 * half replaces its part of the existing text.
 */
internal fun TextView.setPositionAndDescInfo(position: String? = null, desc: String? = null, separator: String = " | ") {
    val positionText = position?.takeUnless { it.isBlank() }.orEmpty()
    val descText = desc?.takeUnless { it.isBlank() }.orEmpty()

    if (descText.isNotBlank() && positionText.isNotBlank()) {
        text = descText + separator + positionText
    } else {
        if (text.isNullOrBlank().not()) {
            if (text.contains(separator)) {
                // With text "A | B" and position "C", index 1 is replaced and the result is "A |
                // C".
                val pair = text.split(separator).toMutableList()
                if (positionText.isNotBlank()) {
                    pair[1] = positionText
                }
                if (descText.isNotBlank()) {
                    pair[0] = descText
                }
                text = pair.joinToString(separator)
            } else {
                // The tag remembers whether the current text starts with the position part
                val tag = getTag(id) as? Boolean
                // With no tag yet, only one argument is non-blank here, because both together are
                // handled above. That value becomes the text, and the tag is true only when it was
                // the position.
                if (tag == null) {
                    if (positionText.isNotBlank()) {
                        text = positionText
                        setTag(id, positionText.isNotBlank())
                    }
                    if (descText.isNotBlank()) {
                        text = descText
                        setTag(id, positionText.isNotBlank())
                    }
                } else {
                    // The tag is true when the text holds only the position, so a new desc goes in
                    // front of it. The tag is false when the text holds only the desc, so a
                    // position is appended after it.
                    if (tag) {
                        if (positionText.isNotBlank()) {
                            text = positionText
                            setTag(id, positionText.isNotBlank())
                        } else {
                            if (descText.isNotBlank()) {
                                text = "$descText$separator${text ?: ""}"
                            }
                        }
                    } else {
                        if (positionText.isNotBlank()) {
                            text = "${text ?: ""}$separator$positionText"
                        } else {
                            if (descText.isNotBlank()) {
                                text = descText
                                setTag(id, positionText.isNotBlank())
                            }
                        }
                    }
                }
            }
        } else {
            // When the text is empty, only one branch runs, and the tag records which half is now
            // shown.
            if (positionText.isNotBlank()) {
                text = positionText
                setTag(id, true)
            }
            if (descText.isNotBlank()) {
                text = descText
                setTag(id, false)
            }
        }
    }
}

internal fun TextView.showTemp(data: String) {
    val str = SpannableString(data)
    data.forEach { }
    text = str
}

/** Splits a string into alternating runs of numbers and non-digit text. */
fun String.splitStringByDigits(): List<String> {
    // The first alternative matches integers or decimals such as "3" or ".5". Any other run of
    // non-digit characters is taken as one text piece.
    return Regex("([0-9]*\\.?[0-9]+|\\D+)").findAll(this).map { it.value }.toList()
}

/**
 * The URL depends on the card size and dark mode. The corner radius is the HD dimen for HD cards
 * and the normal one otherwise.
 */
internal fun ImageView.loadBg(item: BaseCardUiModel, darkMode: Boolean) {
    val iconUrl = CardImageUrlManager.serviceBgImgUrl(item.cardUi.cardSize.toString(), darkMode)
    loadCorner(iconUrl, context.dimen(if (item.cardUi.isHD) R.dimen.card_corner_radius_hd else R.dimen.card_corner_radius))
}

internal fun ImageView.loadBg(iconUrl: String, isHD: Boolean) {
    loadCorner(iconUrl, context.dimen(if (isHD) R.dimen.card_corner_radius_hd else R.dimen.card_corner_radius))
}

internal fun ImageView.loadCardIcon(icon: String, isLand: Boolean) {
    load(CardImageUrlManager.serviceImgUrl(icon, isLand))
}

internal fun ImageView.loadCardState(
    icon: String,
    isLand: Boolean
) {
    load(CardImageUrlManager.serviceImgUrl(icon, isLand))
}

/**
 * The receiver is a colour resource name. If no resource has that name, getIdentifier gives 0 and
 * the result is the colour int 0.
 */
internal fun String.color(
    context: Context = LumiConfigWrapper.getApp()
): Int {
    val colorId = context.resources.getIdentifier(this, "color", context.packageName)
    return if(colorId != 0) {
        context.color(colorId)
    } else {
        0
    }
}

/**
 * The receiver is looked up as a dimen named "px" plus the number, so 12 looks up "px12". If that
 * dimen is missing, the result is 0.
 */
internal fun Int.toPx(context: Context = LumiConfigWrapper.getApp()): Int {
    val identifier = context.resources.getIdentifier("px$this", "dimen", context.packageName)
    return if(identifier != 0) {
        context.dimen(identifier)
    } else {
        0
    }
}

/**
 * A disabled view is dimmed to alpha, and an enabled view is restored to full opacity.
 */
internal fun View.enableAndAlpha(isEnable: Boolean, alpha: Float = 0.4f) {
    this.isEnabled = isEnable
    this.alpha = if(isEnable) {
        1f
    } else {
        alpha
    }
}
