/*
 * Holds one terms or privacy entry read through Gson, with its type, title and content text.
 */
package com.evririo.aqaralife.profile.bean

import com.google.gson.annotations.SerializedName

data class ProfileTermsPrivacyDto(
    @SerializedName("termType") val termType: String = "",
    @SerializedName("title") val title: String = "",
    @SerializedName("content") val content: String = "",
)
