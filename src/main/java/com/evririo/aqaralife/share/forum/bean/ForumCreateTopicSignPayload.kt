/*
 * Gson payload of user id, token and server url, serialized under names equal to the property
 * names.
 */
package com.evririo.aqaralife.share.forum.bean

import com.google.gson.annotations.SerializedName

data class ForumCreateTopicSignPayload(
    @SerializedName("userId") val userId: String,
    @SerializedName("token") val token: String,
    @SerializedName("serverUrl") val serverUrl: String
)
