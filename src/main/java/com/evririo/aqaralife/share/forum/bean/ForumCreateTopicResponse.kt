/*
 * Gson-parsed reply to creating a topic; every field has a default, so JSON keys that are absent
 * stay false or null.
 */
package com.evririo.aqaralife.share.forum.bean

import com.google.gson.annotations.SerializedName

data class ForumCreateTopicResponse(
    val success: Boolean = false,
    @SerializedName("topic_id") val topicId: Long? = null,
    @SerializedName("post_id") val postId: Long? = null,
    val url: String? = null,
    val error: String? = null,
    val code: Int? = null
)
