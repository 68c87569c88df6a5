/*
 * Gson request body for creating a topic: the topic fields plus a sign string.
 */
package com.evririo.aqaralife.share.forum.bean

import com.google.gson.annotations.SerializedName

data class ForumCreateTopicRequest(
    val sign: String,
    val title: String,
    val content: String,
    @SerializedName("category_id") val categoryId: Long
)
