/*
 * Rounds a view's corners, either by clipping the view to an outline or by replacing its
 * background with a rounded one. setRoundCorners uses an outline path on API 30 and up and falls
 * back to toRoundedDrawable below that. setRoundRadius always uses an outline with a single
 * radius.
 */
package com.drabevan.module.position.utils

import android.graphics.Color
import android.graphics.Outline
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.view.View
import android.view.ViewOutlineProvider

fun View.setRoundCorners(
    topLeft: Int = 0,
    topRight: Int = 0,
    bottomLeft: Int = 0,
    bottomRight: Int = 0,
) {
    // Outline.setPath, which takes a path with per-corner radii, needs API 30.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                val rect = Rect().apply {
                    view.getDrawingRect(this)
                }
                // getDrawingRect is offset by the view's scroll, so the rect is moved to the
                // origin and only its size is kept.
                val roundRect = Rect(0, 0,
                    rect.right - rect.left,
                    rect.bottom - rect.top)

                val path = Path()
                // Radii go clockwise: top-left, top-right, bottom-right, bottom-left
                path.addRoundRect(RectF(roundRect), floatArrayOf(
                    topLeft.toFloat(), topLeft.toFloat(),
                    topRight.toFloat(), topRight.toFloat(),
                    bottomRight.toFloat(), bottomRight.toFloat(),
                    bottomLeft.toFloat(), bottomLeft.toFloat()
                ), Path.Direction.CW)
                outline.setPath(path)
            }
        }
        clipToOutline = true
    } else {
        background = background.toRoundedDrawable(
            topLeft, topRight,
            bottomLeft, bottomRight)
    }
}

fun View.setRoundRadius(cardRadius: Int) {
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            val rect = Rect().apply {
                view.getDrawingRect(this)
            }
            outline.setRoundRect(Rect(0, 0,
                rect.right - rect.left,
                rect.bottom - rect.top), cardRadius.toFloat())
        }
    }
    clipToOutline = true
}

fun Drawable.toRoundedDrawable(
    topLeft: Int = 0,
    topRight: Int = 0,
    bottomLeft: Int = 0,
    bottomRight: Int = 0
): Drawable {
    // Radii go clockwise: top-left, top-right, bottom-right, bottom-left
    val radii = floatArrayOf(
        topLeft.toFloat(), topLeft.toFloat(),
        topRight.toFloat(), topRight.toFloat(),
        bottomRight.toFloat(), bottomRight.toFloat(),
        bottomLeft.toFloat(), bottomLeft.toFloat()
    )
    return when (this) {
        is ColorDrawable -> GradientDrawable().apply {
            cornerRadii = radii
            setColor(this@toRoundedDrawable.color)
        }
        is GradientDrawable -> apply {
            cornerRadii = radii
        }
        else -> GradientDrawable().apply {
            cornerRadii = radii
            setColor(Color.WHITE)
        }
    }
}
