/*
 * Glide target that shows each placeholder, result or failure drawable as an ImageView's
 * background rather than its image. These callbacks go through setDrawable, which skips null so
 * the old background stays.
 */
package com.drabevan.module.homeconfiguration.utils.glide

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import org.jetbrains.anko.backgroundDrawable

class HomeImageViewBackgroundTarget(view: ImageView) : CustomViewTarget<ImageView, Drawable>(view) {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        setDrawable(resource)
    }

    override fun onLoadFailed(drawable: Drawable?) {
        setDrawable(drawable)
    }

    override fun onResourceCleared(drawable: Drawable?) {
        // A null is assigned here, unlike in setDrawable, so clearing the request removes the
        // background.
        view.backgroundDrawable = drawable
    }

    override fun onResourceLoading(placeholder: Drawable?) {
        super.onResourceLoading(placeholder)
        setDrawable(placeholder)
    }

    fun setDrawable(drawable: Drawable?) {
        // A null drawable leaves the current background in place, so a failed load
        // without a drawable keeps the previous image.
        drawable?: return
        view.backgroundDrawable = drawable
    }
}
