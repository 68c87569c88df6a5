/*
 * Glide target that turns each placeholder, result, failure or cleared drawable into a bitmap
 * fitted to an ImageView and shows it with rounded corners. Every callback goes through
 * setDrawable, which ignores null, waits for the view's measured size, then converts, scales,
 * clips and rounds before setting the image.
 */
package com.drabevan.module.homeconfiguration.utils.glide

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.core.graphics.drawable.toBitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition

class HomeImageViewTarget(view: ImageView, val radius: Int) : CustomViewTarget<ImageView, Drawable>(view) {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        setDrawable(resource)
    }

    override fun onLoadFailed(drawable: Drawable?) {
        setDrawable(drawable)
    }

    override fun onResourceCleared(drawable: Drawable?) {
        setDrawable(drawable)
    }

    override fun onResourceLoading(placeholder: Drawable?) {
        super.onResourceLoading(placeholder)
        setDrawable(placeholder)
    }

    // Scales up and clips the drawable to the view size, then rounds its corners.
    fun setDrawable(drawable: Drawable?) {
        drawable?: return
        // getSize calls back once the view has a size; a zero width or height draws nothing.
        getSize { width, height ->
            if (width > 0 && height > 0){
                val bitmap = drawable.toBitmap()
                var m = bitmap
                // Scaling runs only when the view is larger than the bitmap on either axis, e.g. a
                // 100x100 bitmap in a 200x80 view.
                if (width > bitmap.width || height > bitmap.height) {
                    m = RxImageUtils.scale(bitmap, width, height)
                }
                // Clipping at 0,0 to the view size runs only when the bitmap now covers the view
                // on both axes; otherwise it is used whole.
                if(width <= m.width && height <= m.height){
                    m = RxImageUtils.clip(m, 0, 0, width, height)
                }

                // radius is in pixels, and the rounded bitmap is built using Glide's shared bitmap
                // pool.
                val rounded = TransformationUtils.roundedCorners(Glide.get(view.context).bitmapPool, m, radius)
                view.setImageBitmap(rounded)
            }
        }
    }
}
