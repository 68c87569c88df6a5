package com.drabevan.module.camera.aqara.album

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/**
 * The album's notice line about favourite clips of one camera ([init] names it): shows the text
 * it is given by [updateTextContent].
 */
class BlockFavoriteView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    var did: String = ""
        private set

    init {
        gravity = Gravity.CENTER
    }

    fun init(did: String) {
        this.did = did
    }

    fun updateTextContent(content: String) {
        text = content
    }
}
