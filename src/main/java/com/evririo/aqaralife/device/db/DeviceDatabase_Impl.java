/*
 * Defines and opens the SQLite store for five device tables through Room. createOpenHelper builds
 * a delegate that creates, drops and validates those tables at schema version 2, then passes it to
 * the helper factory from the configuration. On open, the delegate records the database and starts
 * the invalidation tracker, which watches the same five tables named in createInvalidationTracker.
 * Each DAO is created lazily, at most once per database instance, and every DAO works through this
 * database object. clearAllTables empties all five tables in one transaction, then checkpoints the
 * write-ahead log and compacts the file.
 */
package com.evririo.aqaralife.device.db;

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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DeviceDatabase_Impl extends DeviceDatabase {
  // The DAO fields are volatile so that the double-checked getters below hand other threads a
  // fully built instance. Each field stays null until its getter is first called.
  private volatile DeviceSnapshotDao _deviceSnapshotDao;

  private volatile DeviceDefinitionDao _deviceDefinitionDao;

  private volatile DeviceTraitValueDao _deviceTraitValueDao;

  private volatile DevicePageStateDao _devicePageStateDao;

  private volatile DeviceRemoteKeyDao _deviceRemoteKeyDao;

  @Override
  @NonNull
  public SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Version 2 is compared with the version stored in the file. On a mismatch, Room runs the
    // migrations from the configuration. If destructive fallback is allowed instead, it calls
    // dropAllTables and then createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // The columns, types, NOT NULL flags and key order in these CREATE statements must match
        // the TableInfo built in onValidateSchema. Any difference makes validation fail on open.
        db.execSQL("CREATE TABLE IF NOT EXISTS `device_snapshot` (`device_id` TEXT NOT NULL, `device_name` TEXT NOT NULL, `device_type_list_json` TEXT NOT NULL, `create_time` INTEGER NOT NULL, `is_online` INTEGER NOT NULL, `space_id` TEXT, `parent_space_id` TEXT, `space_name` TEXT, `device_icon` TEXT, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`device_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `device_definition` (`device_id` TEXT NOT NULL, `device_name` TEXT NOT NULL, `device_type_list_json` TEXT NOT NULL, `endpoints_json` TEXT NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`device_id`))");
        // The four-column primary key allows one row per device, endpoint, function and trait
        // combination. A second write of the same combination collides on that key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `device_trait_value` (`device_id` TEXT NOT NULL, `endpoint_id` INTEGER NOT NULL, `function_code` TEXT NOT NULL, `trait_code` TEXT NOT NULL, `value` TEXT NOT NULL, `time` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`device_id`, `endpoint_id`, `function_code`, `trait_code`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `device_page_state` (`scope` TEXT NOT NULL, `page_num` INTEGER NOT NULL, `page_size` INTEGER NOT NULL, `total_count` INTEGER NOT NULL, `has_more` INTEGER NOT NULL, `synced_at` INTEGER NOT NULL, PRIMARY KEY(`scope`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `device_remote_key` (`scope` TEXT NOT NULL, `next_page` INTEGER, `last_loaded_page` INTEGER NOT NULL, `page_size` INTEGER NOT NULL, `total_count` INTEGER NOT NULL, `end_of_pagination_reached` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`scope`))");
        // room_master_table holds the schema identity string. The literal written on the next line
        // is the same first string passed to RoomOpenHelper at the end of this delegate, so later
        // opens can compare the two.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b12abe3365fe1fe7f76849bd33e831fc')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Only the five entity tables are dropped here, and room_master_table is left in place.
        // The registered callbacks are told about the destructive migration after the drops have
        // run.
        db.execSQL("DROP TABLE IF EXISTS `device_snapshot`");
        db.execSQL("DROP TABLE IF EXISTS `device_definition`");
        db.execSQL("DROP TABLE IF EXISTS `device_trait_value`");
        db.execSQL("DROP TABLE IF EXISTS `device_page_state`");
        db.execSQL("DROP TABLE IF EXISTS `device_remote_key`");
        // mCallbacks is null when no callbacks were registered. In that case the loop is skipped
        // entirely.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase is set before the tracker is initialised and before the callbacks run. This
        // lets the tracker and any callback reach the open database through this instance.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Removes FTS sync triggers from the file before any migration runs. Migrations therefore
        // do not trip over triggers that refer to tables they change.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Nothing has to be restored once migrations finish, so this method is left empty.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // Each table is checked the same way. First an expected TableInfo is built, where each
        // column records its name, type, NOT NULL flag, position in the primary key (0 means not
        // in the key) and no default. It is then compared with TableInfo.read on the real file,
        // and the first mismatch returns a failure.
        final HashMap<String, TableInfo.Column> _columnsDeviceSnapshot = new HashMap<String, TableInfo.Column>(10);
        _columnsDeviceSnapshot.put("device_id", new TableInfo.Column("device_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceSnapshot.put("device_name", new TableInfo.Column("device_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceSnapshot.put("device_type_list_json", new TableInfo.Column("device_type_list_json", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceSnapshot.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceSnapshot.put("is_online", new TableInfo.Column("is_online", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceSnapshot.put("space_id", new TableInfo.Column("space_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceSnapshot.put("parent_space_id", new TableInfo.Column("parent_space_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceSnapshot.put("space_name", new TableInfo.Column("space_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceSnapshot.put("device_icon", new TableInfo.Column("device_icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceSnapshot.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets mean that no table expects any foreign keys or indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeviceSnapshot = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDeviceSnapshot = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDeviceSnapshot = new TableInfo("device_snapshot", _columnsDeviceSnapshot, _foreignKeysDeviceSnapshot, _indicesDeviceSnapshot);
        final TableInfo _existingDeviceSnapshot = TableInfo.read(db, "device_snapshot");
        if (!_infoDeviceSnapshot.equals(_existingDeviceSnapshot)) {
          // The failure message names the table and entity class and prints both the expected and
          // the found descriptions. The open helper turns a false result into an error carrying
          // this text.
          return new RoomOpenHelper.ValidationResult(false, "device_snapshot(com.evririo.aqaralife.device.db.DeviceSnapshotEntity).\n"
                  + " Expected:\n" + _infoDeviceSnapshot + "\n"
                  + " Found:\n" + _existingDeviceSnapshot);
        }
        final HashMap<String, TableInfo.Column> _columnsDeviceDefinition = new HashMap<String, TableInfo.Column>(5);
        _columnsDeviceDefinition.put("device_id", new TableInfo.Column("device_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceDefinition.put("device_name", new TableInfo.Column("device_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceDefinition.put("device_type_list_json", new TableInfo.Column("device_type_list_json", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceDefinition.put("endpoints_json", new TableInfo.Column("endpoints_json", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceDefinition.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeviceDefinition = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDeviceDefinition = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDeviceDefinition = new TableInfo("device_definition", _columnsDeviceDefinition, _foreignKeysDeviceDefinition, _indicesDeviceDefinition);
        final TableInfo _existingDeviceDefinition = TableInfo.read(db, "device_definition");
        if (!_infoDeviceDefinition.equals(_existingDeviceDefinition)) {
          return new RoomOpenHelper.ValidationResult(false, "device_definition(com.evririo.aqaralife.device.db.DeviceDefinitionEntity).\n"
                  + " Expected:\n" + _infoDeviceDefinition + "\n"
                  + " Found:\n" + _existingDeviceDefinition);
        }
        final HashMap<String, TableInfo.Column> _columnsDeviceTraitValue = new HashMap<String, TableInfo.Column>(7);
        // Key positions 1 through 4 follow the order of PRIMARY KEY(device_id, endpoint_id,
        // function_code, trait_code) in the CREATE statement. Reordering either side breaks
        // validation.
        _columnsDeviceTraitValue.put("device_id", new TableInfo.Column("device_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceTraitValue.put("endpoint_id", new TableInfo.Column("endpoint_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceTraitValue.put("function_code", new TableInfo.Column("function_code", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceTraitValue.put("trait_code", new TableInfo.Column("trait_code", "TEXT", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceTraitValue.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceTraitValue.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceTraitValue.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeviceTraitValue = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDeviceTraitValue = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDeviceTraitValue = new TableInfo("device_trait_value", _columnsDeviceTraitValue, _foreignKeysDeviceTraitValue, _indicesDeviceTraitValue);
        final TableInfo _existingDeviceTraitValue = TableInfo.read(db, "device_trait_value");
        if (!_infoDeviceTraitValue.equals(_existingDeviceTraitValue)) {
          return new RoomOpenHelper.ValidationResult(false, "device_trait_value(com.evririo.aqaralife.device.db.DeviceTraitValueEntity).\n"
                  + " Expected:\n" + _infoDeviceTraitValue + "\n"
                  + " Found:\n" + _existingDeviceTraitValue);
        }
        final HashMap<String, TableInfo.Column> _columnsDevicePageState = new HashMap<String, TableInfo.Column>(6);
        _columnsDevicePageState.put("scope", new TableInfo.Column("scope", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevicePageState.put("page_num", new TableInfo.Column("page_num", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevicePageState.put("page_size", new TableInfo.Column("page_size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevicePageState.put("total_count", new TableInfo.Column("total_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevicePageState.put("has_more", new TableInfo.Column("has_more", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevicePageState.put("synced_at", new TableInfo.Column("synced_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDevicePageState = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDevicePageState = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDevicePageState = new TableInfo("device_page_state", _columnsDevicePageState, _foreignKeysDevicePageState, _indicesDevicePageState);
        final TableInfo _existingDevicePageState = TableInfo.read(db, "device_page_state");
        if (!_infoDevicePageState.equals(_existingDevicePageState)) {
          return new RoomOpenHelper.ValidationResult(false, "device_page_state(com.evririo.aqaralife.device.db.DevicePageStateEntity).\n"
                  + " Expected:\n" + _infoDevicePageState + "\n"
                  + " Found:\n" + _existingDevicePageState);
        }
        final HashMap<String, TableInfo.Column> _columnsDeviceRemoteKey = new HashMap<String, TableInfo.Column>(7);
        _columnsDeviceRemoteKey.put("scope", new TableInfo.Column("scope", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // next_page is the only column in device_remote_key that may be null. This matches the
        // missing NOT NULL on that column in its CREATE statement.
        _columnsDeviceRemoteKey.put("next_page", new TableInfo.Column("next_page", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceRemoteKey.put("last_loaded_page", new TableInfo.Column("last_loaded_page", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceRemoteKey.put("page_size", new TableInfo.Column("page_size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceRemoteKey.put("total_count", new TableInfo.Column("total_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceRemoteKey.put("end_of_pagination_reached", new TableInfo.Column("end_of_pagination_reached", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceRemoteKey.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeviceRemoteKey = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDeviceRemoteKey = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDeviceRemoteKey = new TableInfo("device_remote_key", _columnsDeviceRemoteKey, _foreignKeysDeviceRemoteKey, _indicesDeviceRemoteKey);
        final TableInfo _existingDeviceRemoteKey = TableInfo.read(db, "device_remote_key");
        if (!_infoDeviceRemoteKey.equals(_existingDeviceRemoteKey)) {
          return new RoomOpenHelper.ValidationResult(false, "device_remote_key(com.evririo.aqaralife.device.db.DeviceRemoteKeyEntity).\n"
                  + " Expected:\n" + _infoDeviceRemoteKey + "\n"
                  + " Found:\n" + _existingDeviceRemoteKey);
        }
        // This point is reached only when all five tables have matched in turn.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "b12abe3365fe1fe7f76849bd33e831fc", "8f22a18e6787aa0944714297bc18c0b4");
    // The helper is configured with the context, the database name and the callback. A null name
    // makes the underlying SQLite helper use an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because no FTS shadow tables or views exist. The tracker therefore
    // watches exactly the five listed tables, and a write to any of them notifies observers of
    // that table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "device_snapshot","device_definition","device_trait_value","device_page_state","device_remote_key");
  }

  @Override
  public void clearAllTables() {
    // This throws on the main thread unless the configuration allows main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction is started through the database's own beginTransaction so that the
      // invalidation tracker stays in step. All five deletes commit together or none do.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `device_snapshot`");
      _db.execSQL("DELETE FROM `device_definition`");
      _db.execSQL("DELETE FROM `device_trait_value`");
      _db.execSQL("DELETE FROM `device_page_state`");
      _db.execSQL("DELETE FROM `device_remote_key`");
      super.setTransactionSuccessful();
    } finally {
      // The transaction ends inside finally, so it still ends if a delete throws. If
      // setTransactionSuccessful was never reached, the deletes roll back.
      super.endTransaction();
      // A FULL checkpoint writes the log contents back into the main file. The result cursor is
      // closed at once because it is not used.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If the caller still holds an outer transaction,
      // inTransaction stays true and compaction is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes it needs. Room checks this against the
    // converters supplied in the configuration.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(DeviceSnapshotDao.class, DeviceSnapshotDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DeviceDefinitionDao.class, DeviceDefinitionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DeviceTraitValueDao.class, DeviceTraitValueDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DevicePageStateDao.class, DevicePageStateDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DeviceRemoteKeyDao.class, DeviceRemoteKeyDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // The returned set is empty because the database declares no auto-migration specs, and
    // getAutoMigrations below likewise returns an empty list.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public DeviceSnapshotDao deviceSnapshotDao() {
    // The fast path reads the volatile field without locking. The locked path checks again, so two
    // threads that race here still create only one DAO.
    if (_deviceSnapshotDao != null) {
      return _deviceSnapshotDao;
    } else {
      // All five getters lock on this same database instance. A slow DAO creation therefore holds
      // up the other getters too.
      synchronized(this) {
        if(_deviceSnapshotDao == null) {
          // The DAO receives this database, so its queries use this instance's open helper and
          // invalidation tracker.
          _deviceSnapshotDao = new DeviceSnapshotDao_Impl(this);
        }
        return _deviceSnapshotDao;
      }
    }
  }

  @Override
  public DeviceDefinitionDao deviceDefinitionDao() {
    if (_deviceDefinitionDao != null) {
      return _deviceDefinitionDao;
    } else {
      synchronized(this) {
        if(_deviceDefinitionDao == null) {
          _deviceDefinitionDao = new DeviceDefinitionDao_Impl(this);
        }
        return _deviceDefinitionDao;
      }
    }
  }

  @Override
  public DeviceTraitValueDao deviceTraitValueDao() {
    if (_deviceTraitValueDao != null) {
      return _deviceTraitValueDao;
    } else {
      synchronized(this) {
        if(_deviceTraitValueDao == null) {
          _deviceTraitValueDao = new DeviceTraitValueDao_Impl(this);
        }
        return _deviceTraitValueDao;
      }
    }
  }

  @Override
  public DevicePageStateDao devicePageStateDao() {
    if (_devicePageStateDao != null) {
      return _devicePageStateDao;
    } else {
      synchronized(this) {
        if(_devicePageStateDao == null) {
          _devicePageStateDao = new DevicePageStateDao_Impl(this);
        }
        return _devicePageStateDao;
      }
    }
  }

  @Override
  public DeviceRemoteKeyDao deviceRemoteKeyDao() {
    if (_deviceRemoteKeyDao != null) {
      return _deviceRemoteKeyDao;
    } else {
      synchronized(this) {
        if(_deviceRemoteKeyDao == null) {
          _deviceRemoteKeyDao = new DeviceRemoteKeyDao_Impl(this);
        }
        return _deviceRemoteKeyDao;
      }
    }
  }
}
