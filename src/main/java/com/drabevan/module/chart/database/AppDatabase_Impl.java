/*
 * Builds the SQLite open helper for the chart cache and hands out its two DAOs. createOpenHelper
 * wires a RoomOpenHelper delegate that creates, drops, validates and opens both tables at schema
 * version 1. The identity hash stored in room_master_table is what Room compares on open to notice
 * a changed schema. createInvalidationTracker lists both tables so observers hear writes to them,
 * clearAllTables empties them, and each DAO is built lazily, once per database instance.
 */
package com.drabevan.module.chart.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Room's implementation of the chart cache database (chart_device_log, chart_query_log), version 1. */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Written into room_master_table when the tables are created, and compared with the stored value
  // when the file is opened.
  private static final String IDENTITY_HASH = "5d0f3c1e7a9b4c2d8e6f1a3b5c7d9e0f";

  // volatile, so the unsynchronized first check in deviceLogDao sees a fully built DAO published
  // by another thread.
  private volatile DeviceLogDao _deviceLogDao;

  private volatile QueryLogDao _queryLogDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 1 is the schema version compared with the one stored in the database file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The primary key (did, attr, timestamp) allows at most one row per device, attribute and
        // instant.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `chart_device_log` (`did` TEXT NOT NULL, `attr` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `value` TEXT, PRIMARY KEY(`did`, `attr`, `timestamp`))");
        // Holds spans from start_timestamp to end_timestamp per did and attr, keyed only by the
        // auto-increment id, so the schema allows duplicate or overlapping spans.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `chart_query_log` (`did` TEXT NOT NULL, `attr` TEXT NOT NULL, `start_timestamp` INTEGER NOT NULL, `end_timestamp` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 is the fixed slot that holds the identity hash; INSERT OR REPLACE keeps it a
        // single row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs for a destructive migration; the callbacks are told only after both tables are
        // gone.
        _db.execSQL("DROP TABLE IF EXISTS `chart_device_log`");
        _db.execSQL("DROP TABLE IF EXISTS `chart_query_log`");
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
        // Set first, so the invalidation tracker and the callbacks see the open database.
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
        // The expected columns of chart_device_log. The 1, 2 and 3 are primary-key positions and 0
        // means outside the key, so the key order must match the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsLog = new HashMap<String, TableInfo.Column>(4);
        _columnsLog.put("did", new TableInfo.Column("did", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLog.put("attr", new TableInfo.Column("attr", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLog.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLog.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoLog = new TableInfo("chart_device_log", _columnsLog, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingLog = TableInfo.read(_db, "chart_device_log");
        // Any difference in columns, types, nullability or key order fails validation, and the
        // message carries both the expected and the found schema.
        if (!_infoLog.equals(_existingLog)) {
          return new RoomOpenHelper.ValidationResult(false, "chart_device_log(com.drabevan.module.chart.database.DeviceLogEntity).\n"
                  + " Expected:\n" + _infoLog + "\n Found:\n" + _existingLog);
        }
        final HashMap<String, TableInfo.Column> _columnsQuery = new HashMap<String, TableInfo.Column>(5);
        _columnsQuery.put("did", new TableInfo.Column("did", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuery.put("attr", new TableInfo.Column("attr", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuery.put("start_timestamp", new TableInfo.Column("start_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuery.put("end_timestamp", new TableInfo.Column("end_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Only id belongs to the primary key of chart_query_log.
        _columnsQuery.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoQuery = new TableInfo("chart_query_log", _columnsQuery, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingQuery = TableInfo.read(_db, "chart_query_log");
        if (!_infoQuery.equals(_existingQuery)) {
          return new RoomOpenHelper.ValidationResult(false, "chart_query_log(com.drabevan.module.chart.database.QueryLogEntity).\n"
                  + " Expected:\n" + _infoQuery + "\n Found:\n" + _existingQuery);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, "b7e1c9a2f4d6083e5a7c9b1d3f5e7a90");
    // The file name comes from the configuration; a null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Writes to these two tables notify observers; there are no shadow tables or views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "chart_device_log", "chart_query_log");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread unless the configuration allows main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both DELETEs share one transaction, so either both tables are emptied or neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `chart_device_log`");
      _db.execSQL("DELETE FROM `chart_query_log`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint then writes the deletions into the main file. VACUUM, which SQLite
      // rejects inside a transaction, runs only when no outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Neither DAO needs type converters.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(DeviceLogDao.class, new ArrayList<Class<?>>());
    _typeConvertersMap.put(QueryLogDao.class, new ArrayList<Class<?>>());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  // Schema version 1 has no auto-migrations.
  @Override
  public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return new ArrayList<Migration>();
  }

  @Override
  public DeviceLogDao deviceLogDao() {
    // Double-checked lazy creation: the volatile read skips the lock once the DAO exists, and the
    // second check inside the lock keeps two threads from each building one.
    if (_deviceLogDao != null) {
      return _deviceLogDao;
    }
    synchronized (this) {
      if (_deviceLogDao == null) {
        _deviceLogDao = new DeviceLogDao_Impl(this);
      }
      return _deviceLogDao;
    }
  }

  @Override
  public QueryLogDao queryLogDao() {
    // Same lazy, single-instance creation as deviceLogDao.
    if (_queryLogDao != null) {
      return _queryLogDao;
    }
    synchronized (this) {
      if (_queryLogDao == null) {
        _queryLogDao = new QueryLogDao_Impl(this);
      }
      return _queryLogDao;
    }
  }
}
