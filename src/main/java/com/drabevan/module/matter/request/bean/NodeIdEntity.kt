package com.drabevan.module.matter.request.bean

/**
 * The data class holds a list of Matter node IDs
 */
data class NodeIdEntity(
    /**
     * The node IDs
     */
    var nodeIds: List<String>
)
