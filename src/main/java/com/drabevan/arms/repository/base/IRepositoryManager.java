/*
 * Central access point for data sources: Retrofit service instances looked up by class, Room
 * databases by class and name, an Android Context, and a clear of all caches.
 */
package com.drabevan.arms.repository.base;

import android.content.Context;

import androidx.room.RoomDatabase;

import org.jetbrains.annotations.NotNull;

public interface IRepositoryManager {

    void clearAllCache();

    /**
     * 根据传入的 {@link Class} 获取对应的实例
     */
    <T> T obtainRetrofitService(@NotNull Class<T> service);

    @NotNull
    <DB extends RoomDatabase> DB obtainRoomDatabase(@NotNull Class<DB> dbClass, @NotNull String dbName);

    @NotNull
    Context getContext();
}
