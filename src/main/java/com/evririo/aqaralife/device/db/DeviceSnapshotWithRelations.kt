/*
 * One snapshot with the definition and trait values sharing its device_id; definition is null when
 * no definition row matches, and traitValues is empty when no trait rows match.
 */
package com.evririo.aqaralife.device.db

import androidx.room.Embedded
import androidx.room.Relation

data class DeviceSnapshotWithRelations(
    @Embedded
    val snapshot: DeviceSnapshotEntity,

    @Relation(
        parentColumn = "device_id",
        entityColumn = "device_id"
    )
    val definition: DeviceDefinitionEntity?,

    @Relation(
        parentColumn = "device_id",
        entityColumn = "device_id"
    )
    val traitValues: List<DeviceTraitValueEntity>
)
