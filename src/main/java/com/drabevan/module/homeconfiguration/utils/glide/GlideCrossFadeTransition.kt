/*
 * Extends Glide's DrawableCrossFadeFactory so that, when forceAnim is set, every load returns one
 * shared cross-fade transition. This includes memory-cache hits, which the base factory's build
 * would otherwise give no animation.
 */
package com.drabevan.module.homeconfiguration.utils.glide

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.transition.Transition

class GlideCrossFadeTransition(duration: Int = 250,
                               isCrossFadeEnabled: Boolean = true,
                               val forceAnim:Boolean = false
) : com.bumptech.glide.request.transition.DrawableCrossFadeFactory(duration, isCrossFadeEnabled) {

    /**
     * Created once on first forced build and then reused for every later request from this
     * factory.
     */
    private val resourceTransition by lazy {
        com.bumptech.glide.request.transition.DrawableCrossFadeTransition(duration, isCrossFadeEnabled)
    }

    override fun build(dataSource: DataSource?, isFirstResource: Boolean): Transition<Drawable> {
        if (forceAnim){
            return resourceTransition
        }
        return super.build(dataSource, isFirstResource)
    }
}
