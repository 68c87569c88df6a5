/*
 * Declares an ARouter provider contract for showing a device-offline dialog. It also defines the
 * device record that dialog receives and a conversion that builds that record from a
 * DeviceSubject.
 */
package com.drabevan.card.service

import android.content.Context
import androidx.annotation.Keep
import com.alibaba.android.arouter.facade.template.IProvider
import com.drabevan.card.model.DeviceSubject

interface ICardService : IProvider {
    fun showDeviceOfflineDialog(
        context: Context,
        entity: DeviceEntity,
        activate: Boolean = true
    )

    @Keep
    data class DeviceEntity(
        val deviceId: String,
        val deviceName: String,
        val deviceModel: String,
        val positionId: String,
        val positionName: String
    ) {
        companion object {
            /**
             * Fields are copied in constructor order, and a null subjectModel becomes an empty
             * deviceModel, so the entity never holds null.
             */
            fun DeviceSubject.toDeviceEntity(): DeviceEntity {
                return DeviceEntity(
                    deviceId,
                    deviceName,
                    subjectModel ?: "",
                    positionId,
                    positionName
                )
            }
        }
    }
}
