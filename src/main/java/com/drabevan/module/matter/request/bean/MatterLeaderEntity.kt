package com.drabevan.module.matter.request.bean

/**
 * The data class represents the data returned after successfully querying the leader device
 */
data class MatterLeaderEntity(
    /**
     * Matter Leader Device ID
     */
    var matterLeaderId: String
)
