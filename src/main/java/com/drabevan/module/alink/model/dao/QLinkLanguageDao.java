/*
 * Declares the Room DAO for db_qiaolink_language_data, whose rows are looked up by language_key
 * and by area. Inserts replace rows they conflict with. Queries filter by a list of keys, by an
 * area compared without regard to case, or by both. Results come back as a blocking list, as a
 * Flowable that re-emits when the table changes, or through a Kotlin coroutine Continuation.
 */
package com.drabevan.module.alink.model.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import io.reactivex.Flowable;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Dao
public interface QLinkLanguageDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(@NotNull List<LanguageDaoEntity> list);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(@NotNull LanguageDaoEntity languageBean);

    @Transaction
    @NotNull
    @Query("SELECT * FROM db_qiaolink_language_data WHERE language_key in (:keys)")
    List<LanguageDaoEntity> getLanguageList(@NotNull List<String> keys);

    @Transaction
    @NotNull
    @Query("SELECT * FROM db_qiaolink_language_data WHERE language_key in (:keys)")
    Flowable<List<LanguageDaoEntity>> getLanguageListRx(@NotNull List<String> keys);

    @Transaction
    @NotNull
    @Query("SELECT * FROM db_qiaolink_language_data WHERE language_key in (:keys) AND area = (:area) COLLATE NOCASE")
    List<LanguageDaoEntity> getLanguageListByArea(@NotNull List<String> keys, @NotNull String area);

    @Transaction
    @Nullable
    @Query("SELECT * FROM db_qiaolink_language_data WHERE language_key in (:keys) AND area = (:area) COLLATE NOCASE")
    Object getLanguageListByAreaRx(@NotNull List<String> keys, @NotNull String area, @NotNull Continuation<? super List<LanguageDaoEntity>> continuation);

    @Transaction
    @NotNull
    @Query("SELECT * FROM db_qiaolink_language_data WHERE area = (:area) COLLATE NOCASE ")
    List<LanguageDaoEntity> getLanguageListByArea(@NotNull String area);

    @Transaction
    @Nullable
    @Query("SELECT * FROM db_qiaolink_language_data WHERE area = (:area) COLLATE NOCASE")
    Object getLanguageListByAreaRx(@NotNull String area, @NotNull Continuation<? super List<LanguageDaoEntity>> continuation);

    /**
     * Returns the number of rows, for example 0 for an empty table.
     */
    @Transaction
    @Query("SELECT count(*) FROM db_qiaolink_language_data")
    int hasLanguageData();

    @Transaction
    @NotNull
    @Query("SELECT * FROM db_qiaolink_language_data WHERE area = (:area) COLLATE NOCASE AND language_key LIKE  'ql.d.%'")
    List<LanguageDaoEntity> getLanguageListByDeviceType(@NotNull String area);
}
