/*
 * Room's implementation of DownloadDatabase, backed by the single table download_task.
 * createOpenHelper wires in a RoomOpenHelper delegate that creates the table on first open and
 * drops it on a destructive migration. On schema checks, the delegate compares the live table with
 * the expected nine columns and fails with an expected/found message when they differ. The DAO is
 * built lazily, once per database instance, and then reused. clearAllTables deletes every row,
 * then checkpoints the write-ahead log and vacuums the file to reclaim space.
 */
package com.drabevan.module.camera.aqara.album.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.drabevan.module.camera.aqara.album.db.entity.DownloadDao;
import com.drabevan.module.camera.aqara.album.db.entity.DownloadDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class DownloadDatabase_Impl extends DownloadDatabase {
    /**
     * Volatile, so a DAO published inside the synchronized block in downloadDao is seen fully
     * built by threads that read it on the unlocked fast path.
     */
    public volatile DownloadDao cachedDownloadDao;

    @Override // androidx.room.RoomDatabase
    @NonNull
    public SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration configuration) {
        // The delegate is built for schema version 1, and the two hash strings are what
        // RoomOpenHelper checks against the hash stored in room_master_table to decide whether the
        // file matches this schema.
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(@NonNull SupportSQLiteDatabase _db) {
                // These definitions must agree with the TableInfo built in onValidateSchema, since
                // that check compares the two column by column.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `download_task` (`taskId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cameraDid` TEXT NOT NULL, `fileName` TEXT NOT NULL, `status` INTEGER NOT NULL, `progress` INTEGER NOT NULL, `timeStamp` INTEGER NOT NULL, `fileSize` INTEGER NOT NULL, `videoLength` INTEGER NOT NULL, `localPath` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Records the schema's identity hash, so later opens can tell whether the file on
                // disk was created for this schema.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '34a2faee3187b0c9d938382613a014ac')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(@NonNull SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `download_task`");
                // Listeners hear of the destructive migration only after the table is gone, and
                // the null check allows a database built with no callbacks.
                if (DownloadDatabase_Impl.this.mCallbacks != null) {
                    int _size = DownloadDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) DownloadDatabase_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(_db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onCreate(@NonNull SupportSQLiteDatabase _db) {
                if (DownloadDatabase_Impl.this.mCallbacks != null) {
                    int _size = DownloadDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) DownloadDatabase_Impl.this.mCallbacks.get(_i)).onCreate(_db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(@NonNull SupportSQLiteDatabase _db) {
                // Stores the opened handle and sets up the invalidation tracker on it before any
                // onOpen callback runs, so callbacks see a ready database.
                DownloadDatabase_Impl.this.mDatabase = _db;
                DownloadDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (DownloadDatabase_Impl.this.mCallbacks != null) {
                    int _size = DownloadDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) DownloadDatabase_Impl.this.mCallbacks.get(_i)).onOpen(_db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(@NonNull SupportSQLiteDatabase _db) {
                // Removes full-text-search sync triggers before migrations alter any tables.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(@NonNull SupportSQLiteDatabase _db) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase _db) {
                // Expected shape of download_task: each Column gives the name, SQL type, not-null
                // flag and primary-key position, so taskId at position 1 is the key and every
                // other column has 0.
                HashMap<String, TableInfo.Column> _columnsDownloadTask = new HashMap<>(9);
                _columnsDownloadTask.put("taskId", new TableInfo.Column("taskId", "INTEGER", true, 1, null, 1));
                _columnsDownloadTask.put("cameraDid", new TableInfo.Column("cameraDid", "TEXT", true, 0, null, 1));
                _columnsDownloadTask.put("fileName", new TableInfo.Column("fileName", "TEXT", true, 0, null, 1));
                _columnsDownloadTask.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                _columnsDownloadTask.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0, null, 1));
                _columnsDownloadTask.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, 1));
                _columnsDownloadTask.put("fileSize", new TableInfo.Column("fileSize", "INTEGER", true, 0, null, 1));
                _columnsDownloadTask.put("videoLength", new TableInfo.Column("videoLength", "INTEGER", true, 0, null, 1));
                // localPath is the only nullable column, matching the create statement, where it
                // alone lacks NOT NULL.
                _columnsDownloadTask.put("localPath", new TableInfo.Column("localPath", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysDownloadTask = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesDownloadTask = new HashSet<>(0);
                TableInfo _infoDownloadTask = new TableInfo("download_task", _columnsDownloadTask, _foreignKeysDownloadTask, _indicesDownloadTask);
                TableInfo _existingDownloadTask = TableInfo.read(_db, "download_task");
                // A match lets the open go on; a mismatch returns an error text that lists the
                // expected and found table descriptions.
                if (_infoDownloadTask.equals(_existingDownloadTask)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "download_task(com.drabevan.module.camera.aqara.album.db.entity.DownloadTask).\n Expected:\n" + _infoDownloadTask + "\n Found:\n" + _existingDownloadTask);
            }
        }, "34a2faee3187b0c9d938382613a014ac", "63bb62feef95ed0575c3d75c4272928f")).build());
    }

    @Override // androidx.room.RoomDatabase
    @NonNull
    public InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because there are no shadow tables or views, so only download_task
        // is watched for changes.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "download_task");
    }

    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // Refuses calls from the main thread, since the delete and vacuum below block on disk
        // work.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `download_task`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The full checkpoint moves pending write-ahead-log pages into the main file, so the
            // VACUUM below can shrink it; the cursor is closed at once because only the side
            // effect matters.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite cannot VACUUM inside a transaction, so the step is skipped while an outer
            // transaction is still open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override // com.drabevan.module.camera.aqara.album.db.DownloadDatabase
    public DownloadDao downloadDao() {
        DownloadDao downloadDao;
        // Fast path without locking once the DAO exists; the second null check under the lock
        // keeps two threads from each building one.
        if (this.cachedDownloadDao != null) {
            return this.cachedDownloadDao;
        }
        synchronized (this) {
            if (this.cachedDownloadDao == null) {
                this.cachedDownloadDao = new DownloadDao_Impl(this);
            }
            downloadDao = this.cachedDownloadDao;
        }
        return downloadDao;
    }

    @Override // androidx.room.RoomDatabase
    @NonNull
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        // Tells Room which type converters DownloadDao needs, taken from the generated DAO class.
        _typeConvertersMap.put(DownloadDao.class, DownloadDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override // androidx.room.RoomDatabase
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migration specs or auto-migrations are defined, so this set and the list below
        // are both empty.
        return new HashSet();
    }

    @Override // androidx.room.RoomDatabase
    @NonNull
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return new ArrayList();
    }
}
