/*
 * Maps one position row of position_table for Room and the same object for fastjson. @ColumnInfo
 * names the columns and @JSONField names the JSON keys, and the two can differ. Room builds rows
 * through the empty constructor and then sets the var fields, while the @Ignore constructors are
 * for code that creates positions directly.
 */
package com.drabevan.module.position.model.entity

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey
import com.alibaba.fastjson.annotation.JSONField

/**
 * Self-referencing table: parent_position_id must be null or match an existing position_id. Room's ForeignKey
 * constant 5 is CASCADE, so deleting or changing a parent's id deletes or updates its children.
 * The index keeps those child lookups from scanning the table.
 */
@Keep
@Entity(tableName = "position_table",
        foreignKeys = [(ForeignKey(entity = PositionDbEntity_bak::class, parentColumns = arrayOf("position_id"), childColumns = arrayOf("parent_position_id"), onUpdate = 5, onDelete = 5))],
        indices = [(Index(value = ["parent_position_id"]))])
class PositionDbEntity_bak{

    // Leaves parentPositionId null, so the row is top-level. Because isDefault follows a defaulted
    // background with no default of its own, callers must either name isDefault or pass background
    // positionally.
    @Ignore
    constructor(positionId: String, positionName: String, type: String, timeZone: String, background: String = "", isDefault: Boolean) {
        this.positionId = positionId
        this.positionName = positionName
        this.type = type
        this.timeZone = timeZone
        this.isDefault = isDefault
        this.background = background
    }

    // Same as the first constructor but sets a parent, whose id must already exist in the table or
    // the foreign key rejects the insert.
    @Ignore
    constructor(positionId: String, parentPositionId: String, positionName: String, type: String, timeZone: String, background: String = "", isDefault: Boolean) {
        this.positionId = positionId
        this.parentPositionId = parentPositionId
        this.positionName = positionName
        this.type = type
        this.timeZone = timeZone
        this.isDefault = isDefault
        this.background = background
    }

    // Same as the previous constructor but also sets roomCount, which otherwise stays 0.
    @Ignore
    constructor(positionId: String, parentPositionId: String, positionName: String, type: String, timeZone: String, background: String = "", isDefault: Boolean, roomCount:Int) {
        this.positionId = positionId
        this.parentPositionId = parentPositionId
        this.positionName = positionName
        this.type = type
        this.isDefault = isDefault
        this.timeZone = timeZone
        this.roomCount = roomCount
        this.background = background
    }

    // The only constructor Room can use, since the others carry @Ignore.
    constructor(){

    }

    @PrimaryKey
    @ColumnInfo(name = "position_id")
    @JSONField(name = "positionId")
    var positionId: String = ""

    // Null on a top-level position, which has no parent row for the key to match.
    @ColumnInfo(name = "parent_position_id")
    var parentPositionId: String? = null

    @JSONField(name = "positionName")
    @ColumnInfo(name = "position_name")
    var positionName: String = ""

    // Without @ColumnInfo, Room names the column option after the field, and fastjson uses the
    // property name as the key.
    var option:String=""

    // Stored in a column named type but read from the JSON key positionType.
    @JSONField(name = "positionType")
    var type: String =""

    @JSONField(name = "positionDesc")
    @ColumnInfo(name = "position_descriptions")
    var positionDescriptions: String = ""

    @ColumnInfo(name = "location_id")
    var locationId: String = ""

    @ColumnInfo(name = "time_zone")
    var timeZone: String = ""

    @ColumnInfo(name = "time_zone_region")
    var timeZoneRegion: String = ""

    @ColumnInfo(name = "background")
    var background: String = ""

    // Room does not persist this list, so children must be linked again through parent_position_id
    // after a query.
    @Ignore
    var subPositionList: MutableList<PositionDbEntity_bak> = ArrayList()

    @ColumnInfo(name = "permission")
    var permission: Int = 0

    // Stored as save_time but read from the JSON key createTime.
    @ColumnInfo(name = "save_time")
    @JSONField(name = "createTime")
    var savedTime: Long = 0

    @ColumnInfo(name = "share_count")
    var shareCount: Int = 0

    @ColumnInfo(name = "share_id")
    var shareId:String = ""

    // SQLite has no boolean type, so Room stores this as 0 or 1.
    @ColumnInfo(name = "is_default")
    var isDefault: Boolean = false

    @JSONField(name = "roomCount")
    @ColumnInfo(name = "room_count")
    var roomCount:Int=0

}
