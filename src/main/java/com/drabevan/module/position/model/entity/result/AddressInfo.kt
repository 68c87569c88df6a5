/*
 * A mutable holder for one address row: a title and text, an optional location and AddressEntity,
 * string type and state tags, and display flags.
 */
package com.drabevan.module.position.model.entity.result

import androidx.annotation.Keep

@Keep
data class AddressInfo(

    var title : String = "",
    var address : String = "",
    var location : LocationEntity? = null,
    var addressType : String = "current_address",
    var addressState : String = "gotten_address",
    var isChecked : Boolean = false,
    var isLoading : Boolean = false,
    var isShowDivider : Boolean = false,
    var isLocation : Boolean = false,
    var isTitle: Boolean = false,
    var addressEntity: AddressEntity? = null
)
