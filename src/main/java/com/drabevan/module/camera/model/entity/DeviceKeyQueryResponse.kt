/*
 * One attribute's value for a subject, together with its timestamp.
 */
package com.drabevan.module.camera.model.entity

data class DeviceKeyQueryResponse (
    val timeStamp: Long,
    val attr:String,
    val value:String,
    val subjectId:String
)
