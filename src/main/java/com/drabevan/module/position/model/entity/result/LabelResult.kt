package com.drabevan.module.position.model.entity.result

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 *description ：标签
 */
@Keep
data class LabelResult(
   @SerializedName("subjectId")
   var subjectId:String = "",
   @SerializedName("tagId")
   var tagId: String = "",
   @SerializedName("defName")
   var defName:String = "",
   @SerializedName("tagType")
   var tagType:Int,
   @SerializedName("choice")
   var choice:Boolean = false
):Serializable;
