package com.drabevan.module.matter.request.bean

/**
 * The data class represents the data returned after the query to support Matter device access is successful
 */
data class MatterDeviceSupportEntity(
    /**
     * Whether to support access to devices
     */
    var access: Boolean
)
