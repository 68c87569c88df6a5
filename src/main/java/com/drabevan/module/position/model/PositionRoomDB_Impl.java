/*
 * Room-generated implementation of the position database. createOpenHelper builds the SQLite open
 * helper with a delegate that creates, drops, opens and validates the one position_table. onOpen
 * turns on foreign keys and starts invalidation tracking before user callbacks run. The two DAOs
 * are created lazily, once per database instance, behind a lock, and clearAllTables empties the
 * table in a transaction and then compacts the file.
 */
package com.drabevan.module.position.model;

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

import com.drabevan.module.position.model.dao.PositionDao;
import com.drabevan.module.position.model.dao.PositionDao_Impl;
import com.drabevan.module.position.model.dao.PositionRxDao;
import com.drabevan.module.position.model.dao.PositionRxDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PositionRoomDB_Impl extends PositionRoomDB {
  // Volatile so that a DAO published inside the synchronized block is seen fully by threads that
  // read it without the lock.
  private volatile PositionDao _positionDao;

  private volatile PositionRxDao _positionRxDao;

  @Override
  @NonNull
  public SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration configuration) {
    // The delegate carries version 3, matching the @Database version. Room compares it with the
    // stored version to decide whether a migration is needed.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(@NonNull SupportSQLiteDatabase db) {
        // parent_position_id points back into the same table, so positions form a tree. ON DELETE
        // CASCADE removes the descendants of a deleted row, and ON UPDATE CASCADE rewrites
        // children when a parent's id changes.
        db.execSQL("CREATE TABLE IF NOT EXISTS `position_table` (`position_id` TEXT NOT NULL, `parent_position_id` TEXT, `position_name` TEXT NOT NULL, `option` TEXT, `type` TEXT NOT NULL, `position_descriptions` TEXT, `is_default` INTEGER NOT NULL, `room_count` INTEGER NOT NULL, `location_id` TEXT, `save_time` INTEGER NOT NULL, `time_zone` TEXT, `time_zone_region` TEXT, `background` TEXT, `owner` INTEGER, `permission` INTEGER, `share_count` INTEGER, `share_id` TEXT, `summer_time_zone_auto_switch` INTEGER, `project_transfer` INTEGER, PRIMARY KEY(`position_id`), FOREIGN KEY(`parent_position_id`) REFERENCES `position_table`(`position_id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // Indexes the child column of the foreign key, which SQLite uses to find children during
        // cascades.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_position_table_parent_position_id` ON `position_table` (`parent_position_id`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the identity hash in a fixed row with id 42. Room reads it back on open and
        // compares it with the first hash passed to RoomOpenHelper, which is the same string.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c907dfe13c57aa7c8f99a9b2c03ae077')");
      }

      @Override
      public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
        // Only position_table is dropped. The INSERT OR REPLACE in createAllTables overwrites the
        // master row later.
        db.execSQL("DROP TABLE IF EXISTS `position_table`");
        // Registered callbacks learn of the destructive migration after the drop.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull SupportSQLiteDatabase db) {
        // Keeps the opened connection on the RoomDatabase before anything else uses it.
        mDatabase = db;
        db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up tracking of writes to position_table before user onOpen callbacks can query.
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
        // Expected schema, mirroring the CREATE statement. Each Column takes name, affinity,
        // not-null flag and primary-key position, so position_id is the only key column (position
        // 1), and is_default, for example, is NOT NULL with position 0.
        final HashMap<String, TableInfo.Column> _columnsPositionTable = new HashMap<String, TableInfo.Column>(19);
        _columnsPositionTable.put("position_id", new TableInfo.Column("position_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPositionTable.put("parent_position_id", new TableInfo.Column("parent_position_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPositionTable.put("position_name", new TableInfo.Column("position_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPositionTable.put("option", new TableInfo.Column("option", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPositionTable.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPositionTable.put("position_descriptions", new TableInfo.Column("position_descriptions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPositionTable.put("is_default", new TableInfo.Column("is_default", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPositionTable.put("room_count", new TableInfo.Column("room_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPositionTable.put("location_id", new TableInfo.Column("location_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPositionTable.put("save_time", new TableInfo.Column("save_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPositionTable.put("time_zone", new TableInfo.Column("time_zone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPositionTable.put("time_zone_region", new TableInfo.Column("time_zone_region", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPositionTable.put("background", new TableInfo.Column("background", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPositionTable.put("owner", new TableInfo.Column("owner", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPositionTable.put("permission", new TableInfo.Column("permission", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPositionTable.put("share_count", new TableInfo.Column("share_count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPositionTable.put("share_id", new TableInfo.Column("share_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPositionTable.put("summer_time_zone_auto_switch", new TableInfo.Column("summer_time_zone_auto_switch", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPositionTable.put("project_transfer", new TableInfo.Column("project_transfer", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPositionTable = new HashSet<TableInfo.ForeignKey>(1);
        // Mirrors the self-referencing foreign key, with CASCADE for both update and delete.
        _foreignKeysPositionTable.add(new TableInfo.ForeignKey("position_table", "CASCADE", "CASCADE", Arrays.asList("parent_position_id"), Arrays.asList("position_id")));
        final HashSet<TableInfo.Index> _indicesPositionTable = new HashSet<TableInfo.Index>(1);
        _indicesPositionTable.add(new TableInfo.Index("index_position_table_parent_position_id", false, Arrays.asList("parent_position_id"), Arrays.asList("ASC")));
        final TableInfo _infoPositionTable = new TableInfo("position_table", _columnsPositionTable, _foreignKeysPositionTable, _indicesPositionTable);
        final TableInfo _existingPositionTable = TableInfo.read(db, "position_table");
        // Any difference in columns, foreign keys or indices fails validation. The message prints
        // both the expected and the found schema so the mismatch can be located.
        if (! _infoPositionTable.equals(_existingPositionTable)) {
          return new RoomOpenHelper.ValidationResult(false, "position_table(com.evririo.aqara.position.architecture.vo.PositionDbEntity).\n"
                  + " Expected:\n" + _infoPositionTable + "\n"
                  + " Found:\n" + _existingPositionTable);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c907dfe13c57aa7c8f99a9b2c03ae077", "5fb25b09b549b6ade725d2d97ad291c8");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps are empty and only position_table
    // is watched.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "position_table");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the delete and VACUUM block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Defers foreign-key checks to commit, so the delete cannot trip a constraint partway
      // through.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `position_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes logged pages back to the main
      // database file. The returned cursor is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open. Otherwise it shrinks the file after the delete.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the type converters its implementation needs, so Room can check
    // when the database is built that they were supplied.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(PositionDao.class, PositionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PositionRxDao.class, PositionRxDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs or auto-migrations are declared, so both collections are empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
    return _autoMigrations;
  }

  @NonNull
  @Override
  public PositionDao positionDao() {
    // Double-checked creation: the unlocked read returns an existing DAO quickly, and the second
    // check under the lock keeps two threads from each creating one.
    if (_positionDao != null) {
      return _positionDao;
    } else {
      synchronized(this) {
        if(_positionDao == null) {
          _positionDao = new PositionDao_Impl(this);
        }
        return _positionDao;
      }
    }
  }

  @NonNull
  @Override
  public PositionRxDao positionRxDao() {
    // Same lazy, locked creation as positionDao, applied to the Rx DAO.
    if (_positionRxDao != null) {
      return _positionRxDao;
    } else {
      synchronized(this) {
        if(_positionRxDao == null) {
          _positionRxDao = new PositionRxDao_Impl(this);
        }
        return _positionRxDao;
      }
    }
  }
}
