/*
 * A mutable hub alert setting with a copy method and value equality. clone builds a new instance
 * holding every field, which are all Strings or Ints. equals and hashCode both leave out did, so
 * configs that differ only in did compare equal.
 */
package com.drabevan.module.camera.lg.entity

import androidx.annotation.Keep

@Keep
class HubAlertConfigEntity : Cloneable {

    var linkageId: String = ""
    var did: String = ""
    var volume: Int = 0
    var sound: Int = 0
    var delaySusTime: Int = 0

    public override fun clone(): HubAlertConfigEntity {
        val target = HubAlertConfigEntity()
        target.linkageId = linkageId
        target.did = did
        target.volume = volume
        target.sound = sound
        target.delaySusTime = delaySusTime
        return target
    }

    override fun equals(other: Any?): Boolean {
        val isEqual = other != null && other is HubAlertConfigEntity
        if (!isEqual) return false

        if (this === other) return true
        val o = other as HubAlertConfigEntity
        return linkageId == o.linkageId && volume == o.volume && sound == o.sound &&
            delaySusTime == o.delaySusTime
    }

    override fun hashCode(): Int {
        // Digits are joined without separators, so volume 1 with sound 23 and volume 12 with sound
        // 3 both give "123" and hash alike.
        var result = linkageId
        result += "$volume$sound$delaySusTime"
        return result.hashCode()
    }

}
