/*
 * Carries the start time, end time and duration of a sleep period, each as a mutable string.
 */
package com.evririo.aqara.device.devicepage.subdevice.sleeping.model

data class SleepTimeSetEvent(
    var startTime: String,
    var endTime: String,
    var duration: String
)
