package com.drabevan.module.camera.aqara.album.playback

import com.drabevan.module.camera.album.AlertLog
import com.drabevan.module.camera.album.EventInfo
import com.drabevan.module.camera.album.GalleryData

/** An aggregated event (video types 22 and 27), whose rows list the events it gathers. */
fun GalleryData.isMultipleTagEvent(): Boolean = videoType == 22 || videoType == 27

/** The name of the automation trigger that recorded the clip, or "". */
fun GalleryData.getTriggerName(): String = triggerDefinitionName.orEmpty()

/** "position｜device" of what triggered the clip, leaving out an empty part. */
fun GalleryData.getPositionDeviceStr(): String = joinPositionDevice(triggerDevicePositionName, triggerDeviceName)

fun EventInfo.getPositionDeviceStr(): String = joinPositionDevice(triggerDevicePositionName, triggerDeviceName)

fun AlertLog.getPositionDeviceStr(): String = joinPositionDevice(messages?.triggerPositionName, messages?.triggerSubjectName)

private fun joinPositionDevice(position: String?, device: String?): String =
    listOf(position, device).filter { !it.isNullOrEmpty() }.joinToString("｜")
