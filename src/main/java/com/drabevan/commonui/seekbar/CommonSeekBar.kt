/*
 * Seek bar that reads a thumb size and the android:thumb resource from its XML attributes. When
 * attached, it swaps the thumb for that image scaled to a square of that size and sets horizontal
 * padding to a quarter of it. getNewDrawable does the decoding and scaling.
 */
package com.drabevan.commonui.seekbar

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSeekBar
import com.evririo.aqaralife.R

class CommonSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatSeekBar(context, attrs, defStyleAttr) {

    private var mThumbSize = 0f
    private var mThumbId = 0

    init {
        initAttrs(context, attrs)
    }

    private fun initAttrs(context: Context?, attrs: AttributeSet?) {
        // Without attributes the size and id stay 0, so onAttachedToWindow leaves the thumb and
        // padding unchanged.
        if (context == null || attrs == null) return
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.publicCommonSeekBar)
        val typedArraySeekBar = context.obtainStyledAttributes(attrs, R.styleable.AppCompatSeekBar)
        // Falls back to the co_size_40px dimension when seekbar_thumb_size is not set.
        mThumbSize = typedArray.getDimensionPixelSize(
            R.styleable.publicCommonSeekBar_seekbar_thumb_size,
            resources.getDimensionPixelSize(R.dimen.co_size_40px)
        ).toFloat()
        // 0 when no thumb resource is given, which skips the replacement.
        mThumbId = typedArraySeekBar.getResourceId(R.styleable.AppCompatSeekBar_android_thumb, 0)
        typedArray.recycle()
        typedArraySeekBar.recycle()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        context?.let {
            if (mThumbId != 0 && mThumbSize > 0) {
                getNewDrawable(it, mThumbId, mThumbSize.toInt(), mThumbSize.toInt())?.let { d -> thumb = d }
                // Runs on every attach, even if decoding failed; a 40px thumb gives 10px of left
                // and right padding and sets top and bottom to 0.
                setPadding(mThumbSize.toInt() / 4, 0, mThumbSize.toInt() / 4, 0)
            }
        }
    }

}

fun getNewDrawable(context: Context, id: Int, w: Int, h: Int): BitmapDrawable? {
    // Returns null when the resource does not decode to a bitmap, so the caller keeps the existing
    // thumb.
    val source = BitmapFactory.decodeResource(context.resources, id) ?: return null
    // Scales to exactly w by h with filtering, so the aspect ratio is not kept.
    val bitmap = Bitmap.createScaledBitmap(source, w, h, true)
    val drawable = BitmapDrawable(context.resources, bitmap)
    // Bitmaps without a density take the display's density
    if (drawable.bitmap.density == 0) {
        drawable.setTargetDensity(context.resources.displayMetrics)
    }
    return drawable
}
