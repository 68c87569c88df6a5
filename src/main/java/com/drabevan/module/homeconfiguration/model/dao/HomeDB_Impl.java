/*
 * Builds the home module's Room database. createOpenHelper passes a RoomOpenHelper delegate for
 * schema version 4 to the configured SQLite helper factory. Room calls that delegate to create the
 * tables on the first open, to check them on later opens and to drop them on a destructive
 * migration. The invalidation tracker watches both tables, and the two DAO getters each hand out
 * one lazily made instance that every caller shares.
 */
package com.drabevan.module.homeconfiguration.model.dao;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room's implementation of HomeDB (what Room's annotation processor writes): creates and checks the
 * two tables of version 4, the same ones MIGRATION_2_3 leaves after MIGRATION_3_4.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class HomeDB_Impl extends HomeDB {
    // This field is volatile so that the unlocked first check in homePanelDao sees an instance
    // that another thread fully published inside the synchronized block.
    private volatile HomePanelDao panelDao;

    private volatile HomeCardListDao cardListDao;

    // The schema's identity hash. createAllTables stores it in room_master_table, and
    // RoomOpenHelper compares it with the stored value on open to tell whether the file's schema
    // matches.
    private static final String HASH = "5d0a3b2c9f7e41a8b6c3d2e1f0a9b8c7";

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Opening an older file runs the configured migrations and then onValidateSchema. When no
        // migration path exists and destructive migration is allowed, Room falls back to
        // dropAllTables followed by createAllTables.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("CREATE TABLE IF NOT EXISTS `db_panel` (`data_id` TEXT NOT NULL, `device_json_data` TEXT NOT NULL, `device_version` TEXT, `update_time` TEXT, PRIMARY KEY(`data_id`))");
                // The card-list key spans three columns, so one home can hold one row for each
                // type and category, and a repeat insert with the same three values replaces that
                // row.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `db_card_list` (`jsonData` TEXT NOT NULL, `type` TEXT NOT NULL, `positionId` TEXT NOT NULL, `category` TEXT NOT NULL, PRIMARY KEY(`type`, `positionId`, `category`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + HASH + "')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `db_panel`");
                _db.execSQL("DROP TABLE IF EXISTS `db_card_list`");
                // Each registered callback is told of the destructive migration after both tables
                // are dropped. The null check covers a database built without callbacks.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase and the invalidation tracker are set up before the callbacks run, so
                // queries made inside an onOpen callback already use the open database and notify
                // observers.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Each expected column gives its type, whether it is NOT NULL, and its place in
                // the primary key (0 when not part of it). The whole table must equal what
                // TableInfo.read finds in the file.
                final HashMap<String, TableInfo.Column> _panel = new HashMap<String, TableInfo.Column>(4);
                _panel.put("data_id", new TableInfo.Column("data_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _panel.put("device_json_data", new TableInfo.Column("device_json_data", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _panel.put("device_version", new TableInfo.Column("device_version", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _panel.put("update_time", new TableInfo.Column("update_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _infoPanel = new TableInfo("db_panel", _panel, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingPanel = TableInfo.read(_db, "db_panel");
                // Any difference in a column, the key, the foreign keys or the indices fails
                // validation, and Room then refuses the database and reports this Expected and
                // Found text.
                if (!_infoPanel.equals(_existingPanel)) {
                    return new RoomOpenHelper.ValidationResult(false, "db_panel(com.drabevan.module.homeconfiguration.model.dao.HomePanelDBEntity).\n"
                            + " Expected:\n" + _infoPanel + "\n Found:\n" + _existingPanel);
                }
                final HashMap<String, TableInfo.Column> _cards = new HashMap<String, TableInfo.Column>(4);
                _cards.put("jsonData", new TableInfo.Column("jsonData", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _cards.put("type", new TableInfo.Column("type", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                // Key positions 1 to 3 follow the PRIMARY KEY(type, positionId, category) order in
                // createAllTables, so a file whose key order differs fails this check.
                _cards.put("positionId", new TableInfo.Column("positionId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _cards.put("category", new TableInfo.Column("category", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _infoCards = new TableInfo("db_card_list", _cards, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingCards = TableInfo.read(_db, "db_card_list");
                if (!_infoCards.equals(_existingCards)) {
                    return new RoomOpenHelper.ValidationResult(false, "db_card_list(com.drabevan.module.homeconfiguration.model.dao.HomeCardDaoEntity).\n"
                            + " Expected:\n" + _infoCards + "\n Found:\n" + _existingCards);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, HASH, "1f2e3d4c5b6a79880f1e2d3c4b5a6978");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Both tables are tracked with no views or shadow tables, so a write to either one
        // invalidates observable queries such as HomeCardListDao's Flowable.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "db_panel", "db_card_list");
    }

    @Override
    public void clearAllTables() {
        // The deletes must run off the main thread, and they share one transaction so that a
        // failure leaves both tables as they were.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `db_panel`");
            _db.execSQL("DELETE FROM `db_card_list`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Once the transaction has ended, the WAL is checkpointed into the main file. VACUUM
            // then shrinks the file only when no outer transaction is still open, because VACUUM
            // cannot run inside a transaction.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _map = new HashMap<Class<?>, List<Class<?>>>();
        _map.put(HomePanelDao.class, Collections.<Class<?>>emptyList());
        _map.put(HomeCardListDao.class, Collections.<Class<?>>emptyList());
        return _map;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    @Override
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return Arrays.asList();
    }

    @Override
    public HomePanelDao homePanelDao() {
        // Double-checked lazy creation: the fast path returns without locking, and the second
        // check under the lock stops two threads from each making an instance.
        if (panelDao != null) {
            return panelDao;
        }
        synchronized (this) {
            if (panelDao == null) {
                panelDao = new HomePanelDao_Impl(this);
            }
            return panelDao;
        }
    }

    @Override
    public HomeCardListDao homeCardListDao() {
        if (cardListDao != null) {
            return cardListDao;
        }
        synchronized (this) {
            if (cardListDao == null) {
                cardListDao = new HomeCardListDao_Impl(this);
            }
            return cardListDao;
        }
    }
}
