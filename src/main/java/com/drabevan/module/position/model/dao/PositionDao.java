/*
 * Declares Room queries over position_table that read positions by parent, by type or by id as
 * LiveData lists, and change them through inserts, single-column updates and deletes. Each read
 * reruns and emits a fresh list whenever the table changes, so callers observe it rather than
 * poll. Write methods are synchronous and, under Room's default settings, must be called off the
 * main thread. The offset deletes sort rows newest first by save_time and drop a window of them,
 * so a caller can keep only the newest entries of one type or one parent.
 */
package com.drabevan.module.position.model.dao;

import androidx.lifecycle.LiveData;
import androidx.room.ColumnInfo;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import com.google.gson.annotations.SerializedName;
import com.evririo.aqara.position.architecture.vo.PositionDbEntity;
import com.evririo.aqara.position.architecture.vo.PositionEntity;

import java.util.List;

import org.jetbrains.annotations.NotNull;

@Dao
public interface PositionDao {

    /**
     * In SQLite, LIMIT a,b means offset then count: startIndex 20 and count 10 skip the first
     * twenty matching rows and return at most ten.
     */
    @Query("SELECT * FROM position_table WHERE parent_position_id= :parentId LIMIT :startIndex,:count")
    @NotNull
    LiveData<List<PositionDbEntity>> getPositionByParent(@NotNull String parentId, int startIndex, int count);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(@NotNull PositionDbEntity subPositionData);

    @SerializedName("PositionEntity")
    @Transaction
    @ColumnInfo(name = "PositionEntity")
    @Query("SELECT * FROM position_table WHERE type = :type LIMIT :startIndex,:count")
    @NotNull
    LiveData<List<PositionEntity>> getPositionByType(int startIndex, int count, @NotNull String type);

    @SerializedName("PositionEntity")
    @Query("SELECT * FROM position_table WHERE type = :type")
    @Transaction
    @ColumnInfo(name = "PositionEntity")
    @NotNull
    LiveData<List<PositionEntity>> getPositionEntityListByType(@NotNull String type);

    /**
     * Same query text as getPositionEntityListByType; both return every row of the type with no
     * paging.
     */
    @SerializedName("PositionEntity")
    @Transaction
    @ColumnInfo(name = "PositionEntity")
    @Query("SELECT * FROM position_table WHERE type =:type")
    @NotNull
    LiveData<List<PositionEntity>> getPositions(@NotNull String type);

    /**
     * Room binds one parameter per id in the list; an empty list matches no rows.
     */
    @SerializedName("PositionEntity")
    @Transaction
    @ColumnInfo(name = "PositionEntity")
    @Query("SELECT * FROM position_table WHERE position_id in (:positionIds)")
    @NotNull
    LiveData<List<PositionDbEntity>> getPositions(@NotNull List<String> positionIds);

    /**
     * Returns a list even though position_id is the primary key, so it holds one row or none.
     */
    @SerializedName("PositionEntity")
    @Transaction
    @ColumnInfo(name = "PositionEntity")
    @Query("SELECT * FROM position_table WHERE position_id = :positionId")
    @NotNull
    LiveData<List<PositionDbEntity>> getPosition(@NotNull String positionId);

    @Transaction
    @Query("SELECT * FROM position_table WHERE parent_position_id = :parentId")
    @NotNull
    LiveData<List<PositionDbEntity>> getPositionListByParentId(@NotNull String parentId);

    /**
     * With REPLACE, a row whose position_id already exists is overwritten by the new one instead
     * of raising a conflict.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(@NotNull List<? extends PositionDbEntity> positionDbEntities);

    @Delete
    void delete(@NotNull PositionDbEntity positionDbEntity);

    @Query("DELETE FROM position_table")
    void clearPositionTable();

    /**
     * Removes every row whose position_descriptions holds curPosition.
     */
    @Query("Delete FROM position_table WHERE position_descriptions = \"curPosition\"")
    void deleteCurPosition();

    @Update
    void update(@NotNull PositionDbEntity subPositionData);

    /**
     * The single-column updates touch only the named column of the row with this id.
     * updateTimeZoneAutoSwitch and updateRoomCount take the id first, while the others take it
     * last.
     */
    @Query("UPDATE position_table SET position_name = :positionName WHERE position_id = :positionId")
    void update(@NotNull String positionName, @NotNull String positionId);

    @Query("UPDATE position_table SET time_zone = :timezone WHERE position_id = :positionId")
    void updateTimeZone(@NotNull String timezone, @NotNull String positionId);

    @Query("UPDATE position_table SET time_zone_region = :timezoneCity WHERE position_id = :positionId")
    void updateTimeZoneCity(@NotNull String timezoneCity, @NotNull String positionId);

    @Query("UPDATE position_table SET location_id = :locationId WHERE position_id = :positionId")
    void updateLocationId(@NotNull String locationId, @NotNull String positionId);

    @Query("UPDATE position_table SET summer_time_zone_auto_switch = :isOpenDST WHERE position_id = :positionId")
    void updateTimeZoneAutoSwitch(@NotNull String positionId, int isOpenDST);

    @Query("UPDATE position_table SET background = :backgroundUrl WHERE position_id = :positionId")
    void updateBackground(@NotNull String backgroundUrl, @NotNull String positionId);

    @Query("UPDATE position_table SET room_count = :count WHERE position_id = :positionId")
    void updateRoomCount(@NotNull String positionId, int count);

    /**
     * A LIMIT count of -1 means no upper bound. With index 5, the five newest rows of the type
     * survive and every older one is deleted.
     */
    @Query("DELETE FROM position_table WHERE position_id IN (SELECT position_id FROM position_table WHERE type = :type ORDER BY save_time DESC LIMIT :index,-1)")
    void deleteIndexOverByType(int index, @NotNull String type);

    /**
     * Deletes count rows after skipping the index newest: index 5 and count 3 remove the sixth to
     * eighth newest rows of the type.
     */
    @Query("DELETE FROM position_table WHERE position_id IN (SELECT position_id FROM position_table WHERE type = :type ORDER BY save_time DESC LIMIT :index,:count)")
    void deleteIndexOverByType(int index, int count, @NotNull String type);

    @Query("DELETE FROM position_table WHERE position_id IN (SELECT position_id FROM position_table WHERE parent_position_id = :parentId ORDER BY save_time DESC LIMIT :index,:count)")
    void deleteIndexOverByParentId(int index, int count, @NotNull String parentId);

    /**
     * Same statement as the three-argument deleteIndexOverByParentId, but the parent id comes
     * first.
     */
    @Query("DELETE FROM position_table WHERE position_id IN (SELECT position_id FROM position_table WHERE parent_position_id = :parentPosition ORDER BY save_time DESC LIMIT :index,:count)")
    void deleteIndexByParentId(@NotNull String parentPosition, int index, int count);

    @Query("DELETE FROM position_table WHERE position_id IN (SELECT position_id FROM position_table WHERE parent_position_id = :parentId ORDER BY save_time DESC LIMIT :index,-1)")
    void deleteIndexOverByParentId(int index, @NotNull String parentId);


    /**
     * Removes the direct children of the parent; rows further down are removed only through a
     * cascade on parent_position_id.
     */
    @Query("DELETE FROM position_table WHERE parent_position_id = :parent_position_id")
    void deletePositionListById(@NotNull String parent_position_id);
}
