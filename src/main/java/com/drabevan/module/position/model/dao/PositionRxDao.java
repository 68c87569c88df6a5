/*
 * Runs position_table queries like those in PositionDao, but returns RxJava Flowable streams for
 * callers that compose reads with Rx operators. Each Flowable emits the current result on
 * subscription and emits again after every change to the table. The writes are blocking calls.
 * Inserts replace on conflict, updates and deletes match rows by position_id, and the trimming
 * deletes work on newest-first windows ordered by save_time.
 */
package com.drabevan.module.position.model.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import com.evririo.aqara.position.architecture.vo.PositionDbEntity;
import com.evririo.aqara.position.architecture.vo.PositionEntity;

import io.reactivex.Flowable;

import java.util.List;

import org.jetbrains.annotations.NotNull;

@Dao
public interface PositionRxDao {

    /**
     * Offset then count: startIndex 0 and count 20 give the first twenty children the query finds.
     */
    @Query("SELECT * FROM position_table WHERE parent_position_id= :parentId LIMIT :startIndex,:count")
    @NotNull
    Flowable<List<PositionDbEntity>> getPositionByParent(@NotNull String parentId, int startIndex, int count);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(@NotNull PositionDbEntity subPositionData);

    @Transaction
    @Query("SELECT * FROM position_table WHERE type = :type LIMIT :startIndex,:count")
    @NotNull
    Flowable<List<PositionEntity>> getPositionByType(int startIndex, int count, @NotNull String type);

    @Query("SELECT * FROM position_table WHERE type = :type")
    @Transaction
    @NotNull
    Flowable<List<PositionEntity>> getPositionEntityListByType(@NotNull String type);

    /**
     * Identical query to getPositionEntityListByType.
     */
    @Transaction
    @Query("SELECT * FROM position_table WHERE type =:type")
    @NotNull
    Flowable<List<PositionEntity>> getPositions(@NotNull String type);

    /**
     * Each id becomes its own bind parameter; an empty list matches nothing.
     */
    @Transaction
    @Query("SELECT * FROM position_table WHERE position_id in (:positionIds)")
    @NotNull
    Flowable<List<PositionDbEntity>> getPositions(@NotNull List<String> positionIds);

    @Transaction
    @Query("SELECT * FROM position_table WHERE position_id = :positionId")
    @NotNull
    Flowable<List<PositionDbEntity>> getPosition(@NotNull String positionId);

    @Transaction
    @Query("SELECT * FROM position_table WHERE parent_position_id = :parentId")
    @NotNull
    Flowable<List<PositionDbEntity>> getPositionListByParentId(@NotNull String parentId);

    /**
     * The whole list is written in one call, and an id that is already present replaces the old
     * row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(@NotNull List<? extends PositionDbEntity> positionDbEntities);

    @Delete
    void delete(@NotNull PositionDbEntity positionDbEntity);

    @Query("DELETE FROM position_table")
    void clearPositionTable();

    @Query("Delete FROM position_table WHERE position_descriptions = \"curPosition\"")
    void deleteCurPosition();

    /**
     * Matches the row by position_id and rewrites every column of it.
     */
    @Update
    void update(@NotNull PositionDbEntity subPositionData);

    @Query("UPDATE position_table SET position_name = :positionName WHERE position_id = :positionId")
    void update(@NotNull String positionName, @NotNull String positionId);

    @Query("UPDATE position_table SET time_zone = :timezone WHERE position_id = :positionId")
    void updateTimeZone(@NotNull String timezone, @NotNull String positionId);

    @Query("UPDATE position_table SET time_zone_region = :timezoneCity WHERE position_id = :positionId")
    void updateTimeZoneCity(@NotNull String timezoneCity, @NotNull String positionId);

    @Query("UPDATE position_table SET background = :backgroundUrl WHERE position_id = :positionId")
    void updateBackground(@NotNull String backgroundUrl, @NotNull String positionId);

    /**
     * Takes the id before the count, unlike the text setters above.
     */
    @Query("UPDATE position_table SET room_count = :count WHERE position_id = :positionId")
    void updateRoomCount(@NotNull String positionId, int count);

    /**
     * Keeps the index newest rows of the type, since -1 removes the upper bound; index 0 therefore
     * deletes every row of that type.
     */
    @Query("DELETE FROM position_table WHERE position_id IN (SELECT position_id FROM position_table WHERE type = :type ORDER BY save_time DESC LIMIT :index,-1)")
    void deleteIndexOverByType(int index, @NotNull String type);

    /**
     * Deletes a window: index 10 and count 5 remove the eleventh to fifteenth newest rows of the
     * type.
     */
    @Query("DELETE FROM position_table WHERE position_id IN (SELECT position_id FROM position_table WHERE type = :type ORDER BY save_time DESC LIMIT :index,:count)")
    void deleteIndexOverByType(int index, int count, @NotNull String type);

    @Query("DELETE FROM position_table WHERE position_id IN (SELECT position_id FROM position_table WHERE parent_position_id = :parentId ORDER BY save_time DESC LIMIT :index,:count)")
    void deleteIndexOverByParentId(int index, int count, @NotNull String parentId);

    /**
     * The parent id comes first here; otherwise this matches the three-argument
     * deleteIndexOverByParentId.
     */
    @Query("DELETE FROM position_table WHERE position_id IN (SELECT position_id FROM position_table WHERE parent_position_id = :parentPosition ORDER BY save_time DESC LIMIT :index,:count)")
    void deleteIndexByParentId(@NotNull String parentPosition, int index, int count);

    /**
     * With index 3, the three newest children of the parent stay and all the others are deleted.
     */
    @Query("DELETE FROM position_table WHERE position_id IN (SELECT position_id FROM position_table WHERE parent_position_id = :parentId ORDER BY save_time DESC LIMIT :index,-1)")
    void deleteIndexOverByParentId(int index, @NotNull String parentId);

    /**
     * Deletes all direct children of the parent in one statement.
     */
    @Query("DELETE FROM position_table WHERE parent_position_id = :parent_position_id")
    void deletePositionListById(@NotNull String parent_position_id);
}
