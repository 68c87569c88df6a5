/*
 * Room data-access interface for the USER_INFO table, which stores UserInfo rows keyed by user_id.
 */
package com.drabevan.module.account.model.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.drabevan.module.account.model.entity.UserInfo;

import java.util.List;

import org.jetbrains.annotations.NotNull;

@Dao
public interface AccountDao {

    /**
     * Returns LiveData that re-emits when the table changes, and emits null if no row matches
     * userId.
     */
    @Query("SELECT * FROM USER_INFO WHERE user_id = :userId")
    @NotNull
    LiveData<UserInfo> getUserInfo(@NotNull String userId);

    @Query("SELECT * FROM USER_INFO")
    @NotNull
    LiveData<List<UserInfo>> queryAllUserInfo();

    /**
     * With REPLACE, a row that has the same primary key is removed and the new one is written.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(@NotNull UserInfo user);

    /**
     * Matches by the entity's primary key. If no row matches, nothing changes.
     */
    @Update
    void update(@NotNull UserInfo user);

    @Delete
    void delete(@NotNull UserInfo user);

    /**
     * Removes every row in the table.
     */
    @Query("DELETE FROM user_info")
    void clearTable();
}
