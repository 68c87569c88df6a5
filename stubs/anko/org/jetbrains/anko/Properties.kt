// Stand-in for Anko (org.jetbrains.anko, view properties), not served by any registry: write-mostly
// view properties; those Android cannot read back throw on read, as they have no getter there.
@file:JvmName("PropertiesKt")

package org.jetbrains.anko

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat

private fun noGetter(name: String): Nothing = throw UnsupportedOperationException("'$name' property does not have a getter")

var TextView.textColor: Int
    get() = currentTextColor
    set(v) = setTextColor(v)

var TextView.textColorResource: Int
    get() = noGetter("textColorResource")
    set(v) = setTextColor(ContextCompat.getColor(context, v))

var TextView.textResource: Int
    get() = noGetter("textResource")
    set(v) = setText(v)

var TextView.hintTextColor: Int
    get() = currentHintTextColor
    set(v) = setHintTextColor(v)

var TextView.singleLine: Boolean
    get() = noGetter("singleLine")
    set(v) = setSingleLine(v)

var View.backgroundColor: Int
    get() = noGetter("backgroundColor")
    set(v) = setBackgroundColor(v)

var View.backgroundDrawable: Drawable?
    get() = background
    set(v) = setBackground(v)

/** Sets the same margin on all four sides. */
fun ViewGroup.MarginLayoutParams.setMargin(v: Int) {
    leftMargin = v
    topMargin = v
    rightMargin = v
    bottomMargin = v
}

/** Left and right margin together. */
var ViewGroup.MarginLayoutParams.horizontalMargin: Int
    get() = noGetter("horizontalMargin")
    set(v) {
        leftMargin = v
        rightMargin = v
    }

/** The colour with its alpha channel replaced (0..255). */
fun Int.withAlpha(alpha: Int): Int {
    require(alpha in 0..0xFF)
    return this and 0x00FFFFFF or (alpha shl 24)
}

@Suppress("UNCHECKED_CAST")
inline fun <reified T : View> View.find(id: Int): T = findViewById<View>(id) as T
