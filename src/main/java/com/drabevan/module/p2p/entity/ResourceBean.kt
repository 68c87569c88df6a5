/*
 * Pairs a subject id with a string-keyed map of values of any type.
 */
package com.drabevan.module.p2p.entity

data class ResourceBean(
        var subjectId: String = "",
        var data: Map<String, Any> = HashMap()
)
