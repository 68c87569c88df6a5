package com.drabevan.module.camera.aqara.album

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.drabevan.module.camera.utils.JumpToPageUtil

/** The "upgrade" link after the cloud storage line: opens the storage plans page. */
class StorageClickableSpan : ClickableSpan() {
    override fun onClick(widget: View) {
        JumpToPageUtil.jumpToStoragePayPage()
    }

    override fun updateDrawState(textPaint: TextPaint) {
        super.updateDrawState(textPaint)
        textPaint.color = Color.parseColor("#4660FF")
        textPaint.isUnderlineText = true
    }
}
