/*
 * Implements ALinkDB for Room. createOpenHelper wraps a delegate that creates, drops and validates
 * the two tables and forwards open, create and destructive-migration events to registered
 * callbacks, then passes it to the configured SQLite helper factory. The invalidation tracker
 * watches the same two tables, so Flowable queries such as those in HomeQiaoLinkDao emit again
 * after writes to them. Each DAO accessor builds its instance once, on first use, with
 * double-checked locking. The table names, columns and key order written here must match the
 * entity classes and the version 1 declared on ALinkDB.
 */
package com.drabevan.module.alink.model.dao;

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

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ALinkDB_Impl extends ALinkDB {
    // Null until homeQLinkDao first runs; volatile so the double-checked locking there hands other
    // threads a fully constructed instance.
    public volatile HomeQiaoLinkDao qLinkDao;

    // Same lazy, volatile publication as qLinkDao, used by homeLanguageDao.
    public volatile QLinkLanguageDao languageDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 1 given to the delegate is the schema version and must equal version = 1 on ALinkDB;
        // the two string arguments after the delegate are the identity hashes Room compares
        // against the stored one.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // data_id is the sole key, so each id holds one row; device_version and
                // update_time may be null, matching the notNull flags checked in onValidateSchema.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `db_qiaolink_config_data` (`data_id` TEXT NOT NULL, `device_json_data` TEXT NOT NULL, `device_version` TEXT, `update_time` TEXT, PRIMARY KEY(`data_id`))");
                // The key is the pair (language_key, area), so one key can hold one row per area:
                // ("title", "CN") and ("title", "US") coexist, but a second ("title", "CN")
                // conflicts.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `db_qiaolink_language_data` (`language_key` TEXT NOT NULL, `language` TEXT NOT NULL, `area` TEXT NOT NULL, PRIMARY KEY(`language_key`, `area`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Room keeps the schema identity hash in this single row; the literal must equal
                // the first hash passed to RoomOpenHelper, or opening an existing file fails with
                // an identity mismatch.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2b70e3b8820c51c1b3c8f489c9204ee1')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Room calls this when a version change is handled destructively: all rows in both
                // tables are lost, and the tables are then rebuilt by createAllTables.
                _db.execSQL("DROP TABLE IF EXISTS `db_qiaolink_config_data`");
                _db.execSQL("DROP TABLE IF EXISTS `db_qiaolink_language_data`");
                // mCallbacks is null when no callback was added on the database builder, so every
                // forwarding loop guards against it.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                // Runs only when the database file is first created, after createAllTables, so
                // callbacks can seed the fresh tables.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase must be set before the tracker is initialised and before callbacks
                // run, because both use the open database.
                mDatabase = _db;
                // Installs the tracking that lets the InvalidationTracker notice writes to the two
                // watched tables.
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Runs before any migration step, so trigger state left from an earlier schema
                // cannot interfere with it.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Builds the expected shape of each table and compares it with TableInfo.read,
                // which reads the actual file; the first mismatch returns an invalid result
                // carrying Expected and Found text, and Room fails the open with that message.
                final HashMap<String, TableInfo.Column> _columnsDbQiaolinkConfigData = new HashMap<String, TableInfo.Column>(4);
                // Column arguments are name, type, notNull, position in the primary key (1-based,
                // 0 for a non-key column) and default value.
                _columnsDbQiaolinkConfigData.put("data_id", new TableInfo.Column("data_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDbQiaolinkConfigData.put("device_json_data", new TableInfo.Column("device_json_data", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDbQiaolinkConfigData.put("device_version", new TableInfo.Column("device_version", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDbQiaolinkConfigData.put("update_time", new TableInfo.Column("update_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDbQiaolinkConfigData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDbQiaolinkConfigData = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDbQiaolinkConfigData = new TableInfo("db_qiaolink_config_data", _columnsDbQiaolinkConfigData, _foreignKeysDbQiaolinkConfigData, _indicesDbQiaolinkConfigData);
                final TableInfo _existingDbQiaolinkConfigData = TableInfo.read(_db, "db_qiaolink_config_data");
                // TableInfo equality covers columns, foreign keys and indices, so an extra index
                // or a changed nullability alone makes validation fail.
                if (!_infoDbQiaolinkConfigData.equals(_existingDbQiaolinkConfigData)) {
                    return new RoomOpenHelper.ValidationResult(false, "db_qiaolink_config_data(com.drabevan.module.alink.model.dao.AqaraQiaoLinkDBEntity).\n"
                            + " Expected:\n" + _infoDbQiaolinkConfigData + "\n"
                            + " Found:\n" + _existingDbQiaolinkConfigData);
                }
                final HashMap<String, TableInfo.Column> _columnsDbQiaolinkLanguageData = new HashMap<String, TableInfo.Column>(3);
                _columnsDbQiaolinkLanguageData.put("language_key", new TableInfo.Column("language_key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDbQiaolinkLanguageData.put("language", new TableInfo.Column("language", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // area is key position 2 and language_key position 1, mirroring the order PRIMARY
                // KEY(`language_key`, `area`) uses in createAllTables.
                _columnsDbQiaolinkLanguageData.put("area", new TableInfo.Column("area", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDbQiaolinkLanguageData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDbQiaolinkLanguageData = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDbQiaolinkLanguageData = new TableInfo("db_qiaolink_language_data", _columnsDbQiaolinkLanguageData, _foreignKeysDbQiaolinkLanguageData, _indicesDbQiaolinkLanguageData);
                final TableInfo _existingDbQiaolinkLanguageData = TableInfo.read(_db, "db_qiaolink_language_data");
                if (!_infoDbQiaolinkLanguageData.equals(_existingDbQiaolinkLanguageData)) {
                    return new RoomOpenHelper.ValidationResult(false, "db_qiaolink_language_data(com.drabevan.module.alink.model.dao.LanguageDaoEntity).\n"
                            + " Expected:\n" + _infoDbQiaolinkLanguageData + "\n"
                            + " Found:\n" + _existingDbQiaolinkLanguageData);
                }
                // Valid only when both tables match exactly; the null message is unused on
                // success.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "2b70e3b8820c51c1b3c8f489c9204ee1", "69b0db06d93c10dcfa31d1b0b09edb80");
        // configuration.name is the file name from the builder; Room passes a null name for
        // in-memory databases, and the factory then opens no file.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The factory comes from the database builder, so the SQLite implementation can be swapped
        // without changing this class.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // No FTS shadow tables and no views exist, so both maps are empty.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only tables listed here trigger observer refreshes; a query on a table missing from this
        // list would never emit again after writes.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "db_qiaolink_config_data","db_qiaolink_language_data");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, because the deletes and VACUUM block on disk I/O.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes share one transaction, so if either fails neither table is emptied.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `db_qiaolink_config_data`");
            _db.execSQL("DELETE FROM `db_qiaolink_language_data`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs in finally, even after a failed delete; the full checkpoint moves WAL pages
            // into the main file so VACUUM can shrink it.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped when an outer transaction
            // opened by the caller is still active.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Each DAO reports the type converter classes it needs, letting Room check that the
        // builder supplied them.
        _typeConvertersMap.put(HomeQiaoLinkDao.class, HomeQiaoLinkDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(QLinkLanguageDao.class, QLinkLanguageDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        // Empty: no auto-migration specs are required.
        return _autoMigrationSpecsSet;
    }

    @Override
    public List<Migration> getAutoMigrations(
            @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto migrations exist, so a version change must rely on migrations added to the
        // builder or on destructive fallback.
        return Arrays.asList();
    }

    @Override
    public QLinkLanguageDao homeLanguageDao() {
        // Fast path without locking once the instance exists.
        if (languageDao != null) {
            return languageDao;
        } else {
            synchronized(this) {
                // Checked again under the lock so two threads racing past the first check still
                // create only one instance.
                if(languageDao == null) {
                    languageDao = new QLinkLanguageDao_Impl(this);
                }
                return languageDao;
            }
        }
    }

    @Override
    public HomeQiaoLinkDao homeQLinkDao() {
        if (qLinkDao != null) {
            return qLinkDao;
        } else {
            synchronized(this) {
                // Same double-checked creation as homeLanguageDao; the DAO keeps this database and
                // shares its transactions and invalidation tracker.
                if(qLinkDao == null) {
                    qLinkDao = new HomeQiaoLinkDao_Impl(this);
                }
                return qLinkDao;
            }
        }
    }
}
