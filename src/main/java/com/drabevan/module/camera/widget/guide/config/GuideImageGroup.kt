/*
 * Holds a parcelable group of guide images whose optional title comes from either a plain string
 * or a string resource.
 */
package com.drabevan.module.camera.widget.guide.config

import android.os.Parcelable
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

/**
 * A title counts as present when groupTitle is non-empty or text is nonzero, so 0 means no
 * resource.
 */
@Parcelize
data class GuideImageGroup(
    val groupTitle: String? = null,
    @StringRes val text: Int = 0,
    val images: List<GuideImageItem> = emptyList()
) : Parcelable {
    
    /**
     * 是否有标题
     */
    fun hasGroupTitle(): Boolean = !groupTitle.isNullOrEmpty() || text != 0
}
