package com.drabevan.module.homeconfiguration.utils.glide

import android.graphics.drawable.Drawable
import android.widget.TextView
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition

// drawableIndex is the index into the view's compoundDrawablesRelative (start, top, end, bottom).
class TextViewTarget(view: TextView, val drawableIndex: Int) : CustomViewTarget<TextView, Drawable>(view) {

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        setDrawable(resource)
    }

    private fun setDrawable(drawable: Drawable?) {
        val drawables = view.compoundDrawablesRelative
        // drawableIndex must be 0 to 3, or this throws ArrayIndexOutOfBoundsException. A null drawable empties
        // that slot.
        drawables[drawableIndex] = drawable
        // Passing all four back keeps the other slots. Each drawable is sized to its own intrinsic
        // width and height.
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(drawables[0], drawables[1], drawables[2], drawables[3])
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
}
