/*
 * Defines a Room database over five tables: installed plugins, device-model-to-plugin mappings,
 * per-device plugin choices, plugin download tasks and sync state. `createOpenHelper` wires a
 * `RoomOpenHelper` delegate that creates, drops, opens and validates those tables at schema
 * version 3. The same five table names appear in the CREATE and DROP statements, the validation
 * pass, the invalidation tracker and `clearAllTables`, so a table added or renamed in one place
 * must change in all of them. DAO implementations are built lazily, one per database instance, and
 * share this object for their queries and transactions.
 */
package com.evririo.aqaralife.plugin.db;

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

@SuppressWarnings({"unchecked", "deprecation"})
public final class PluginDeviceDatabase_Impl extends PluginDeviceDatabase {
  // Cached DAO instances, null until the matching accessor first runs. They are volatile so the
  // unsynchronized fast-path read in each accessor sees a fully constructed instance published by
  // another thread.
  private volatile InstalledPluginDao _installedPluginDao;

  private volatile PluginDeviceModelDao _pluginDeviceModelDao;

  private volatile DevicePluginChoiceDao _devicePluginChoiceDao;

  private volatile PluginDownloadTaskDao _pluginDownloadTaskDao;

  private volatile PluginSyncStateDao _pluginSyncStateDao;

  // Builds the open helper from the configuration. `RoomOpenHelper` compares the stored identity
  // hash with the one passed here, then calls the delegate to create, migrate or validate the
  // schema before the database is used.
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate is constructed with schema version 3, and the two trailing hash arguments are
    // the identity hashes the helper checks on open. The first must equal the value written into
    // `room_master_table` in `createAllTables`, or an existing database fails the identity check.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      // Runs only on a fresh database or after a destructive drop. Every column is NOT NULL, so
      // DAO inserts must supply a value for each. IF NOT EXISTS makes a repeat call leave existing
      // tables untouched.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `plugin_install` (`plugin_id` TEXT NOT NULL, `plugin_name` TEXT NOT NULL, `plugin_type` TEXT NOT NULL, `version` TEXT NOT NULL, `version_id` INTEGER NOT NULL, `install_path` TEXT NOT NULL, `updated_at` INTEGER NOT NULL, `install_status` INTEGER NOT NULL, `package_size` INTEGER NOT NULL, `package_sha256` TEXT NOT NULL, `last_error` TEXT NOT NULL, PRIMARY KEY(`plugin_id`))");
        // The composite key lets one device model map to several plugins and one plugin serve
        // several models. A given (`device_model`, `plugin_id`) pair can exist at most once.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `plugin_device_model` (`device_model` TEXT NOT NULL, `plugin_id` TEXT NOT NULL, `is_official` INTEGER NOT NULL, `plugin_type` INTEGER NOT NULL, `app_type` INTEGER NOT NULL, `label` TEXT NOT NULL, `plugin_version` TEXT NOT NULL, `upgrade_type` INTEGER NOT NULL, `download_url` TEXT NOT NULL, `description` TEXT NOT NULL, `updated_at` INTEGER NOT NULL, `priority` INTEGER NOT NULL, PRIMARY KEY(`device_model`, `plugin_id`))");
        // Keyed only by `did`, so each device holds at most one plugin choice row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `device_plugin_choice` (`did` TEXT NOT NULL, `device_types` TEXT NOT NULL, `plugin_id` TEXT NOT NULL, `selected_at` INTEGER NOT NULL, PRIMARY KEY(`did`))");
        // Keyed only by `plugin_id`, so there is at most one download task row per plugin
        // regardless of `version`.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `plugin_download_task` (`plugin_id` TEXT NOT NULL, `version` TEXT NOT NULL, `version_id` INTEGER NOT NULL, `download_url` TEXT NOT NULL, `temp_file_path` TEXT NOT NULL, `downloaded_bytes` INTEGER NOT NULL, `total_bytes` INTEGER NOT NULL, `etag` TEXT NOT NULL, `last_modified` TEXT NOT NULL, `status` INTEGER NOT NULL, `error_message` TEXT NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`plugin_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `plugin_sync_state` (`scope` TEXT NOT NULL, `base_version` TEXT NOT NULL, `synced_at` INTEGER NOT NULL, PRIMARY KEY(`scope`))");
        // Stores the schema identity hash so later opens can compare it against the hash this code
        // expects.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2be8979c6ec2eddbd32b3ab377fe0502')");
      }

      // Drops the five data tables but not `room_master_table`; `createAllTables` later overwrites
      // its row through INSERT OR REPLACE. Registered callbacks are told about the destructive
      // migration only after the drops have run.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `plugin_install`");
        _db.execSQL("DROP TABLE IF EXISTS `plugin_device_model`");
        _db.execSQL("DROP TABLE IF EXISTS `device_plugin_choice`");
        _db.execSQL("DROP TABLE IF EXISTS `plugin_download_task`");
        _db.execSQL("DROP TABLE IF EXISTS `plugin_sync_state`");
        // `mCallbacks` is null when no callbacks were registered. The index loop reads the size
        // once, before any callback runs.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Tables are already built by `createAllTables` at this point, so this step only forwards
      // the creation event to registered callbacks.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // The database handle is stored and the invalidation tracker initialized before callbacks
      // run. Any callback that queries through this database therefore finds an open handle and a
      // ready tracker.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before migrations and removes FTS sync triggers through the library helper.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // No post-migration work is needed, since no FTS shadow tables or views are declared (both
      // maps in `createInvalidationTracker` are empty).
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // For each table, builds the expected `TableInfo` from column definitions and compares it
      // with the live table read from the database. The first mismatch returns an invalid result
      // naming that table and its entity class, with the expected and found structures. Column
      // arguments are name, type affinity, NOT NULL flag, primary-key position (0 for non-key
      // columns), and default value (null here). The check order only decides which mismatch gets
      // reported.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Capacity 11 matches the eleven columns of `plugin_install`. Only `plugin_id` carries
        // primary-key position 1.
        final HashMap<String, TableInfo.Column> _columnsPluginInstall = new HashMap<String, TableInfo.Column>(11);
        _columnsPluginInstall.put("plugin_id", new TableInfo.Column("plugin_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPluginInstall.put("plugin_name", new TableInfo.Column("plugin_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPluginInstall.put("plugin_type", new TableInfo.Column("plugin_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPluginInstall.put("version", new TableInfo.Column("version", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPluginInstall.put("version_id", new TableInfo.Column("version_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPluginInstall.put("install_path", new TableInfo.Column("install_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPluginInstall.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPluginInstall.put("install_status", new TableInfo.Column("install_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPluginInstall.put("package_size", new TableInfo.Column("package_size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPluginInstall.put("package_sha256", new TableInfo.Column("package_sha256", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPluginInstall.put("last_error", new TableInfo.Column("last_error", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty foreign-key and index sets mean the live table must have none. An index created on
        // `plugin_install` by hand would make validation fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysPluginInstall = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPluginInstall = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPluginInstall = new TableInfo("plugin_install", _columnsPluginInstall, _foreignKeysPluginInstall, _indicesPluginInstall);
        // Reads the table's actual columns, foreign keys and indices from the open database, so a
        // missing table yields a `TableInfo` that cannot match.
        final TableInfo _existingPluginInstall = TableInfo.read(_db, "plugin_install");
        // Equality covers name, columns, foreign keys and indices. A type change, such as
        // `version_id` stored as TEXT, or a nullable column both make this false.
        if (! _infoPluginInstall.equals(_existingPluginInstall)) {
          return new RoomOpenHelper.ValidationResult(false, "plugin_install(com.evririo.aqaralife.plugin.db.InstalledPluginEntity).\n"
                  + " Expected:\n" + _infoPluginInstall + "\n"
                  + " Found:\n" + _existingPluginInstall);
        }
        // Key positions mirror PRIMARY KEY(`device_model`, `plugin_id`): `device_model` is 1 and
        // `plugin_id` is 2. Swapping them in the CREATE statement without swapping them here
        // breaks validation. Note that `plugin_type` is INTEGER in this table but TEXT in
        // `plugin_install`.
        final HashMap<String, TableInfo.Column> _columnsPluginDeviceModel = new HashMap<String, TableInfo.Column>(12);
        _columnsPluginDeviceModel.put("device_model", new TableInfo.Column("device_model", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPluginDeviceModel.put("plugin_id", new TableInfo.Column("plugin_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPluginDeviceModel.put("is_official", new TableInfo.Column("is_official", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPluginDeviceModel.put("plugin_type", new TableInfo.Column("plugin_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPluginDeviceModel.put("app_type", new TableInfo.Column("app_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPluginDeviceModel.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPluginDeviceModel.put("plugin_version", new TableInfo.Column("plugin_version", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPluginDeviceModel.put("upgrade_type", new TableInfo.Column("upgrade_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPluginDeviceModel.put("download_url", new TableInfo.Column("download_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPluginDeviceModel.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPluginDeviceModel.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPluginDeviceModel.put("priority", new TableInfo.Column("priority", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPluginDeviceModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPluginDeviceModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPluginDeviceModel = new TableInfo("plugin_device_model", _columnsPluginDeviceModel, _foreignKeysPluginDeviceModel, _indicesPluginDeviceModel);
        final TableInfo _existingPluginDeviceModel = TableInfo.read(_db, "plugin_device_model");
        if (! _infoPluginDeviceModel.equals(_existingPluginDeviceModel)) {
          return new RoomOpenHelper.ValidationResult(false, "plugin_device_model(com.evririo.aqaralife.plugin.db.PluginDeviceModelEntity).\n"
                  + " Expected:\n" + _infoPluginDeviceModel + "\n"
                  + " Found:\n" + _existingPluginDeviceModel);
        }
        // `did` is the sole key at position 1, matching the single-column primary key in the
        // CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsDevicePluginChoice = new HashMap<String, TableInfo.Column>(4);
        _columnsDevicePluginChoice.put("did", new TableInfo.Column("did", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevicePluginChoice.put("device_types", new TableInfo.Column("device_types", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevicePluginChoice.put("plugin_id", new TableInfo.Column("plugin_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevicePluginChoice.put("selected_at", new TableInfo.Column("selected_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDevicePluginChoice = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDevicePluginChoice = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDevicePluginChoice = new TableInfo("device_plugin_choice", _columnsDevicePluginChoice, _foreignKeysDevicePluginChoice, _indicesDevicePluginChoice);
        final TableInfo _existingDevicePluginChoice = TableInfo.read(_db, "device_plugin_choice");
        if (! _infoDevicePluginChoice.equals(_existingDevicePluginChoice)) {
          return new RoomOpenHelper.ValidationResult(false, "device_plugin_choice(com.evririo.aqaralife.plugin.db.DevicePluginChoiceEntity).\n"
                  + " Expected:\n" + _infoDevicePluginChoice + "\n"
                  + " Found:\n" + _existingDevicePluginChoice);
        }
        // Twelve columns with `plugin_id` as the only key. The byte counters `downloaded_bytes`
        // and `total_bytes` are INTEGER, while `etag` and `last_modified` are TEXT.
        final HashMap<String, TableInfo.Column> _columnsPluginDownloadTask = new HashMap<String, TableInfo.Column>(12);
        _columnsPluginDownloadTask.put("plugin_id", new TableInfo.Column("plugin_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPluginDownloadTask.put("version", new TableInfo.Column("version", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPluginDownloadTask.put("version_id", new TableInfo.Column("version_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPluginDownloadTask.put("download_url", new TableInfo.Column("download_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPluginDownloadTask.put("temp_file_path", new TableInfo.Column("temp_file_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPluginDownloadTask.put("downloaded_bytes", new TableInfo.Column("downloaded_bytes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPluginDownloadTask.put("total_bytes", new TableInfo.Column("total_bytes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPluginDownloadTask.put("etag", new TableInfo.Column("etag", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPluginDownloadTask.put("last_modified", new TableInfo.Column("last_modified", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPluginDownloadTask.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPluginDownloadTask.put("error_message", new TableInfo.Column("error_message", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPluginDownloadTask.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPluginDownloadTask = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPluginDownloadTask = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPluginDownloadTask = new TableInfo("plugin_download_task", _columnsPluginDownloadTask, _foreignKeysPluginDownloadTask, _indicesPluginDownloadTask);
        final TableInfo _existingPluginDownloadTask = TableInfo.read(_db, "plugin_download_task");
        if (! _infoPluginDownloadTask.equals(_existingPluginDownloadTask)) {
          return new RoomOpenHelper.ValidationResult(false, "plugin_download_task(com.evririo.aqaralife.plugin.db.PluginDownloadTaskEntity).\n"
                  + " Expected:\n" + _infoPluginDownloadTask + "\n"
                  + " Found:\n" + _existingPluginDownloadTask);
        }
        // Smallest table: three columns keyed by `scope`.
        final HashMap<String, TableInfo.Column> _columnsPluginSyncState = new HashMap<String, TableInfo.Column>(3);
        _columnsPluginSyncState.put("scope", new TableInfo.Column("scope", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPluginSyncState.put("base_version", new TableInfo.Column("base_version", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPluginSyncState.put("synced_at", new TableInfo.Column("synced_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPluginSyncState = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPluginSyncState = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPluginSyncState = new TableInfo("plugin_sync_state", _columnsPluginSyncState, _foreignKeysPluginSyncState, _indicesPluginSyncState);
        final TableInfo _existingPluginSyncState = TableInfo.read(_db, "plugin_sync_state");
        if (! _infoPluginSyncState.equals(_existingPluginSyncState)) {
          return new RoomOpenHelper.ValidationResult(false, "plugin_sync_state(com.evririo.aqaralife.plugin.db.PluginSyncStateEntity).\n"
                  + " Expected:\n" + _infoPluginSyncState + "\n"
                  + " Found:\n" + _existingPluginSyncState);
        }
        // Reached only when all five tables matched, so the helper proceeds to open.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "2be8979c6ec2eddbd32b3ab377fe0502", "c42da2d505899ef21a29c98b38fdffdb");
    // Names the file from the configuration and routes open events through the callback built
    // above. With a null name, SQLite helpers open an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    // The factory chosen in the configuration decides the concrete SQLite helper implementation.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // The tracker watches exactly the five data tables; observers on any other table name would not
  // be notified. Both maps are empty because no FTS tables or views exist.
  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "plugin_install","plugin_device_model","device_plugin_choice","plugin_download_task","plugin_sync_state");
  }

  // Deletes every row from all five tables in one transaction, then compacts the file. Rows are
  // removed and the tables are kept, so the schema and identity hash stay valid.
  @Override
  public void clearAllTables() {
    // Guards against running this blocking work on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction is opened through the database rather than the raw handle, so the
      // invalidation tracker can notify observers of the five tables. Without foreign keys, the
      // order of the deletes does not matter.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `plugin_install`");
      _db.execSQL("DELETE FROM `plugin_device_model`");
      _db.execSQL("DELETE FROM `device_plugin_choice`");
      _db.execSQL("DELETE FROM `plugin_download_task`");
      _db.execSQL("DELETE FROM `plugin_sync_state`");
      super.setTransactionSuccessful();
    } finally {
      // Cleanup sits in `finally`, so the transaction is closed and compaction attempted even when
      // a DELETE throws. In that case nothing is committed and the tables keep their rows.
      super.endTransaction();
      // A FULL checkpoint copies write-ahead log content into the main file before vacuuming. The
      // cursor is closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. This check skips it when the caller still holds an
      // outer transaction, because ending the inner one above leaves the outer one open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation declares, letting the
  // database check that those converters were supplied.
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(InstalledPluginDao.class, InstalledPluginDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PluginDeviceModelDao.class, PluginDeviceModelDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DevicePluginChoiceDao.class, DevicePluginChoiceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PluginDownloadTaskDao.class, PluginDownloadTaskDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PluginSyncStateDao.class, PluginSyncStateDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // No auto-migration specs are declared, so the returned set is empty.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // No auto-migrations are declared, so the supplied spec map is ignored and an empty list is
  // returned.
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return new ArrayList<Migration>();
  }

  // Double-checked lazy creation. The volatile read returns a cached DAO without locking, and the
  // second null check inside `synchronized(this)` ensures concurrent first callers all get one
  // shared instance. The lock is the database object itself, so it contends with any other code
  // that synchronizes on it.
  @Override
  public InstalledPluginDao installedPluginDao() {
    if (_installedPluginDao != null) {
      return _installedPluginDao;
    } else {
      synchronized(this) {
        if(_installedPluginDao == null) {
          _installedPluginDao = new InstalledPluginDao_Impl(this);
        }
        return _installedPluginDao;
      }
    }
  }

  // Same lazy pattern for the device-model DAO. Its instance is independent of the other cached
  // DAOs, and each field is filled on its own first call.
  @Override
  public PluginDeviceModelDao pluginDeviceModelDao() {
    if (_pluginDeviceModelDao != null) {
      return _pluginDeviceModelDao;
    } else {
      synchronized(this) {
        if(_pluginDeviceModelDao == null) {
          _pluginDeviceModelDao = new PluginDeviceModelDao_Impl(this);
        }
        return _pluginDeviceModelDao;
      }
    }
  }

  // Same lazy pattern, creating the per-device choice DAO once and reusing it on every later call.
  @Override
  public DevicePluginChoiceDao devicePluginChoiceDao() {
    if (_devicePluginChoiceDao != null) {
      return _devicePluginChoiceDao;
    } else {
      synchronized(this) {
        if(_devicePluginChoiceDao == null) {
          _devicePluginChoiceDao = new DevicePluginChoiceDao_Impl(this);
        }
        return _devicePluginChoiceDao;
      }
    }
  }

  // Same lazy pattern for the download task DAO. After the first call, every caller receives the
  // same object.
  @Override
  public PluginDownloadTaskDao pluginDownloadTaskDao() {
    if (_pluginDownloadTaskDao != null) {
      return _pluginDownloadTaskDao;
    } else {
      synchronized(this) {
        if(_pluginDownloadTaskDao == null) {
          _pluginDownloadTaskDao = new PluginDownloadTaskDao_Impl(this);
        }
        return _pluginDownloadTaskDao;
      }
    }
  }

  // Same lazy pattern for the sync-state DAO, bound to this database instance like the others.
  @Override
  public PluginSyncStateDao pluginSyncStateDao() {
    if (_pluginSyncStateDao != null) {
      return _pluginSyncStateDao;
    } else {
      synchronized(this) {
        if(_pluginSyncStateDao == null) {
          _pluginSyncStateDao = new PluginSyncStateDao_Impl(this);
        }
        return _pluginSyncStateDao;
      }
    }
  }
}
