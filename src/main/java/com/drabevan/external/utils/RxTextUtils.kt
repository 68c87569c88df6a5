package com.drabevan.external.utils

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.UnderlineSpan
import android.widget.TextView

/**
 * Builds styled text piece by piece: each style call applies to the piece added last (getBuilder's text, then
 * each append).
 */
object RxTextUtils {
    @JvmStatic
    fun getBuilder(text: CharSequence): Builder = Builder(text)

    class Builder internal constructor(text: CharSequence) {
        private val out = SpannableStringBuilder()
        private var start = 0
        private val spans = ArrayList<Any>()
        private var clickable = false

        init {
            append(text)
        }

        fun append(text: CharSequence): Builder {
            applyPiece()
            start = out.length
            out.append(text)
            return this
        }

        fun setForegroundColor(color: Int): Builder = style(ForegroundColorSpan(color))

        fun setUnderline(): Builder = style(UnderlineSpan())

        /** Text size relative to the rest, e.g. 1.5f. */
        fun setProportion(proportion: Float): Builder = style(RelativeSizeSpan(proportion))

        fun setClickSpan(span: ClickableSpan): Builder {
            clickable = true
            return style(span)
        }

        fun create(): SpannableStringBuilder {
            applyPiece()
            return out
        }

        /** Shows the text in the view; clickable pieces get link movement. */
        fun into(textView: TextView) {
            textView.text = create()
            if (clickable) textView.movementMethod = LinkMovementMethod.getInstance()
        }

        private fun style(span: Any): Builder {
            spans += span
            return this
        }

        private fun applyPiece() {
            spans.forEach { out.setSpan(it, start, out.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
            spans.clear()
        }
    }
}
