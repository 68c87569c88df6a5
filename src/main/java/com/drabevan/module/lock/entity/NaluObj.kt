/*
 * Holds a nullable pos and size pair for one entry of a video header's nalu array.
 */
package com.drabevan.module.lock.entity

import androidx.annotation.Keep

@Keep
class NaluObj(
    var pos:Int?=null,
    var size:Int?=null
)
