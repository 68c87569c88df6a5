/*
 * Draws the same bottom line under every list item, with the color and start padding passed to the
 * constructor.
 */
package com.drabevan.commonui.decoration

import android.content.Context
import androidx.annotation.ColorInt
import com.drabevan.commonui.R

class DefaultItemDecoration(
    context: Context,
    val startPadding: Float = 0f,
    @ColorInt val color: Int = context.resources.getColor(R.color.divider)
) :
    DividerItemDecoration(context) {

    override fun getDivider(position: Int): Divider? {

        // Position is ignored, and a new Divider is built on each call.
        return DividerBuilder().setBottomSideLine(true, color, 0.6f, startPadding, 0f).create()
    }
}
