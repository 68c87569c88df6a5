/*
 * Loads an image through Glide as a bitmap and, when the bitmap carries a valid nine-patch chunk,
 * sets it on an ImageView as a NinePatchDrawable background. The anonymous target remembers the
 * drawable it applied, so clearing the request resets the background only if the view still shows
 * that drawable.
 */
package com.drabevan.module.homeconfiguration.utils.glide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.NinePatch
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.NinePatchDrawable
import android.util.Log
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

object LoadDian9TuUtil {

    /**
     * Sets the nine-patch as the view's image instead of its background; a null bitmap or one
     * without a valid chunk leaves the view unchanged.
     */
    private fun setNinePathImage(context: Context, imageView: ImageView, image: Bitmap?) {
        image ?: return
        val chunk = image.ninePatchChunk
        if (NinePatch.isNinePatchChunk(chunk)) {
            imageView.setImageDrawable(NinePatchDrawable(context.resources, image, chunk, Rect(), null))
        }
    }

    /**
     * any is handed to Glide's load unchanged, and the request follows the lifecycle of context.
     */
    fun loadDian9Tu(context: Context, imageView: ImageView, any: Any?) {
        val builder = Glide.with(context)
            .asBitmap()
            .load(any)
        builder
            .into(object : CustomTarget<Bitmap?>() {

                // Held so onLoadCleared can tell its own background apart from one set later by
                // other code.
                private var applied: Drawable? = null

                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                    val chunk = resource.getNinePatchChunk();
                    // Bitmaps without a valid chunk are only logged at debug level, and the
                    // background stays as it was.
                    if (NinePatch.isNinePatchChunk(chunk)) {
                        val drawable = NinePatchDrawable(
                            context.resources, resource,
                            chunk, Rect(), null
                        )
                        applied = drawable
                        imageView.setBackground(drawable)
                    } else {
                        Log.d("【LoadDian9TuUtil】", "不是点9图")
                    }
                }

                // On clear, the background set from this request is removed.
                override fun onLoadCleared(placeholder: Drawable?) {
                    // The identity check keeps a background set by other code after this request
                    // in place.
                    if (applied != null && imageView.background === applied) {
                        imageView.setBackground(placeholder)
                    }
                    applied = null
                }
            })
    }
}
