package com.drabevan.arn

/**
 * What the RN page hands the host to bind a Matter device: the device, its setup payload and model,
 * whether to commission directly, whether this phone is the commissioner, and the device's fabric count.
 */
data class MatterBindParams(
    val did: String?,
    val setupPayload: String?,
    val model: String?,
    val direct: Boolean,
    val commissioner: Boolean,
    val fabricCount: Int,
)
