/*
 * Lets an implementer adjust Glide's builder, given a context.
 */
package com.drabevan.arms.http.imageloader.glide

import android.content.Context
import com.bumptech.glide.GlideBuilder

interface GlideAppliesOptions {
    fun applyGlideOptions(context: Context, builder: GlideBuilder)
}
