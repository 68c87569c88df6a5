/*
 * Caller-supplied title, content and category id for a new forum topic.
 */
package com.evririo.aqaralife.share.forum.bean

data class ForumCreateTopicParams(
    val title: String,
    val content: String,
    val categoryId: Long
)
