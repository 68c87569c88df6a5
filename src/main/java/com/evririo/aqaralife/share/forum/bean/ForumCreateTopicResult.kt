/*
 * Non-null topic id, post id and url describing a created topic.
 */
package com.evririo.aqaralife.share.forum.bean

data class ForumCreateTopicResult(
    val topicId: Long,
    val postId: Long,
    val url: String
)
