/*
 * Extension functions turn a LocationEntity into an AddressEntity or into a display string of its
 * time zone. JvmName gives Java callers one fixed class name for these static functions.
 */
@file:JvmName("LocationEntityKt")

package com.drabevan.module.position.model.entity.result

import android.text.TextUtils
import com.drabevan.module.position.utils.getLocationAddress

/**
 * Only the address part matching level receives name, and any unmatched level returns an empty
 * AddressEntity.
 */
fun LocationEntity.convertToAddress(): AddressEntity {
        val addressEntity = AddressEntity()
        when (this.level) {
                Level.COUNTRY.value -> addressEntity.country = name
                Level.PROVINCE.value -> addressEntity.region1 = name
                Level.CITY.value -> addressEntity.region2 = name
                Level.REGION.value -> addressEntity.region3 = name
        }
        return addressEntity
}

/**
 * The mapping is left entirely to getLocationAddress, unlike convertToAddress.
 */
fun LocationEntity.convertToAddressEntity(): AddressEntity {
        return getLocationAddress(this)
}

/**
 * 格式化为带有时区的时间
 */
fun LocationEntity.formatTimeZone(isSummerTime: Boolean = false): String {
        val sb = StringBuilder()
        var cZone = ""
        // nowTimeZone is used only when it equals summerTimeZone. For example, when both are
        // "UTC+2", the result is "UTC+2" plus the summer code in parentheses. Otherwise the
        // standard timeZone and timeZoneCode are used.
        if (isSummerTime) {
                if (TextUtils.equals(nowTimeZone, summerTimeZone)) {
                        cZone = this.summerTimeZoneCode
                        sb.append(nowTimeZone)
                } else {
                        cZone = this.timeZoneCode ?: ""
                        sb.append(timeZone)
                }

                // An empty code leaves the zone bare rather than appending "()".
                if (!TextUtils.isEmpty(cZone)) {
                        sb.append("(").append(cZone).append(")")
                }
        } else {
                sb.append(timeZone)
                // timeZoneCode may be null, and TextUtils.isEmpty treats null as empty, so no
                // "(null)" is appended.
                if (!TextUtils.isEmpty(this.timeZoneCode)) {
                        sb.append("(").append(this.timeZoneCode).append(")")
                }
        }

        return sb.toString()
}
