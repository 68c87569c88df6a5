/*
 * Parcelable tab holding a string resource id or a literal title, plus the set of type ids it
 * covers.
 */
package com.drabevan.module.camera.aqara.album.entity

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class TabEntity (
    val titleResId : Int,
    val titleStr : String,
    val typeIds : Set<Int>
) : Parcelable {
    /**
     * The ids become a Set, so repeated type ids collapse into one.
     */
    constructor(titleResId: Int, typeIds : IntArray) : this(titleResId,"",typeIds.toSet())
    /**
     * A resource title leaves titleStr as an empty string.
     */
    constructor(titleResId: Int, typeIds : Set<Int>) : this(titleResId,"",typeIds)
    /**
     * A literal title leaves titleResId as -1, which marks that no resource id is set.
     */
    constructor(titleStr : String, typeIds : IntArray) : this(-1,titleStr,typeIds.toSet())
    constructor(titleStr : String, typeIds : Set<Int>) : this(-1,titleStr,typeIds)
}
