/*
 * Puts text on the system clipboard as a plain-text clip, replacing whatever clip was there.
 */
package com.drabevan.external.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

/**
 * Clipboard access.
 */
object RxClipboardUtils {
    @JvmStatic
    fun copyText(context: Context, text: CharSequence) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text))
    }
}
