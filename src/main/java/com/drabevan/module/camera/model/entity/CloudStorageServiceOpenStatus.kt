/*
 * Holds the Gson-mapped open or closed state of the cloud storage service and its vasType, with
 * helpers that compare status against the two named codes.
 */
package com.drabevan.module.camera.model.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CloudStorageServiceOpenStatus(

    @SerializedName("status")
    val status:Int=0,//0: closed (default); 1: open
    @SerializedName("vasType")
    val vasType:Int=0
){
    companion object{
        const val STATUS_CLOSED=0
        const val STATUS_OPEN=1
    }

    /**
     * A status other than 0 or 1 makes both isClosed and isOpen return false.
     */
    fun isClosed():Boolean{
        return status==STATUS_CLOSED
    }
    fun isOpen():Boolean{
        return status == STATUS_OPEN
    }
}
