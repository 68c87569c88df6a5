/*
 * Stores and reads plugin-to-device-model rows in the plugin_device_model table through a Room
 * database, converting each cursor row into a PluginDeviceModelEntity. Writes go in bulk with
 * INSERT OR REPLACE, and a shared DELETE statement clears the table. Three queries read rows back
 * by device model. Every operation is handed to CoroutinesRoom.execute with the caller's
 * Continuation, so callers suspend while the database work runs. Writes pass true so they run in a
 * transaction context, while reads pass false plus a cancellation signal. The insertion adapter
 * and the delete statement are built once in the constructor and reused on every call, and
 * replaceAll runs the interface's default body inside withTransaction.
 */
package com.evririo.aqaralife.plugin.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PluginDeviceModelDao_Impl implements PluginDeviceModelDao {
  // Every statement, query and transaction in this class runs against this one database.
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE statement together with the binding of each entity's twelve
  // fields, reused for every entity that upsertAll writes.
  private final EntityInsertionAdapter<PluginDeviceModelEntity> __insertionAdapterOfPluginDeviceModelEntity;

  // One compiled DELETE statement that deleteAll borrows with acquire and hands back with release
  // on every call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Only builds the adapter and the shared statement, and runs no SQL itself.
  public PluginDeviceModelDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPluginDeviceModelEntity = new EntityInsertionAdapter<PluginDeviceModelEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE deletes any existing row that conflicts on a primary or unique key before
        // inserting, so writing the same entity again overwrites it instead of failing.
        return "INSERT OR REPLACE INTO `plugin_device_model` (`device_model`,`plugin_id`,`is_official`,`plugin_type`,`app_type`,`label`,`plugin_version`,`upgrade_type`,`download_url`,`description`,`updated_at`,`priority`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Placeholder indices 1 to 12 follow the column list in createQuery, so adding or reordering
      // a column means changing both places together. Text columns go through bindString with no
      // null branch, so these getters are expected to return non-null values.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PluginDeviceModelEntity entity) {
        statement.bindString(1, entity.getDeviceModel());
        statement.bindString(2, entity.getPluginId());
        // The boolean is stored as the integer 1 or 0, which is why getOfficialByDeviceModel
        // filters on is_official = 1.
        statement.bindLong(3, entity.isOfficial() ? 1L : 0L);
        statement.bindLong(4, entity.getPluginType());
        statement.bindLong(5, entity.getAppType());
        statement.bindString(6, entity.getLabel());
        statement.bindString(7, entity.getPluginVersion());
        statement.bindLong(8, entity.getUpgradeType());
        statement.bindString(9, entity.getDownloadUrl());
        statement.bindString(10, entity.getDescription());
        // updated_at is bound and later read as a long, while priority is an int widened to long
        // for binding.
        statement.bindLong(11, entity.getUpdatedAt());
        statement.bindLong(12, entity.getPriority());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // There is no WHERE clause, so every row in the table is removed.
        final String _query = "DELETE FROM plugin_device_model";
        return _query;
      }
    };
  }

  // The list is empty because every column maps directly to a String, int, long or boolean with no
  // type converter.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // All entities are written in a single transaction, so if any insert throws, endTransaction runs
  // without a success mark and none of the batch is kept. An empty list opens and commits a
  // transaction that writes nothing.
  @Override
  public Object upsertAll(final List<PluginDeviceModelEntity> entities,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The adapter binds and executes the same statement once for each element of the list,
          // in list order.
          __insertionAdapterOfPluginDeviceModelEntity.insert(entities);
          // This must come before endTransaction in the finally block, otherwise the transaction
          // ends as a rollback.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Clears the whole table inside its own transaction and completes with Unit.
  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is acquired outside the transaction, and the outer finally releases it
        // even if beginning, executing or ending the transaction throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
            // The count of deleted rows is returned but ignored here.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  // Returns every row for the model, highest priority first and then newest updated_at first. For
  // example, rows with (priority, updated_at) of (2,5), (5,1) and (2,9) come back as (5,1), (2,9),
  // (2,5). When nothing matches, the result is an empty list, not null.
  @Override
  public Object getByDeviceModel(final String deviceModel,
      final Continuation<? super List<PluginDeviceModelEntity>> $completion) {
    final String _sql = "SELECT * FROM plugin_device_model WHERE device_model = ? ORDER BY priority DESC, updated_at DESC";
    // The query object comes from a pool sized for one argument and is returned to it in the
    // finally block after the cursor is read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, deviceModel);
    // This signal allows the running query to be aborted when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<PluginDeviceModelEntity>>() {
      @Override
      @NonNull
      public List<PluginDeviceModelEntity> call() throws Exception {
        // Passing false reads straight from the database cursor instead of first copying it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow
          // throws if a column is missing, so renaming a column in the table breaks the read here.
          final int _cursorIndexOfDeviceModel = CursorUtil.getColumnIndexOrThrow(_cursor, "device_model");
          final int _cursorIndexOfPluginId = CursorUtil.getColumnIndexOrThrow(_cursor, "plugin_id");
          final int _cursorIndexOfIsOfficial = CursorUtil.getColumnIndexOrThrow(_cursor, "is_official");
          final int _cursorIndexOfPluginType = CursorUtil.getColumnIndexOrThrow(_cursor, "plugin_type");
          final int _cursorIndexOfAppType = CursorUtil.getColumnIndexOrThrow(_cursor, "app_type");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final int _cursorIndexOfPluginVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "plugin_version");
          final int _cursorIndexOfUpgradeType = CursorUtil.getColumnIndexOrThrow(_cursor, "upgrade_type");
          final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "download_url");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
          // The list is presized to the cursor's row count, so adding rows never has to grow it.
          final List<PluginDeviceModelEntity> _result = new ArrayList<PluginDeviceModelEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PluginDeviceModelEntity _item;
            final String _tmpDeviceModel;
            _tmpDeviceModel = _cursor.getString(_cursorIndexOfDeviceModel);
            final String _tmpPluginId;
            _tmpPluginId = _cursor.getString(_cursorIndexOfPluginId);
            final boolean _tmpIsOfficial;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsOfficial);
            // Any non-zero stored value reads as true, which matches the 1 or 0 that bind writes.
            _tmpIsOfficial = _tmp != 0;
            final int _tmpPluginType;
            _tmpPluginType = _cursor.getInt(_cursorIndexOfPluginType);
            final int _tmpAppType;
            _tmpAppType = _cursor.getInt(_cursorIndexOfAppType);
            final String _tmpLabel;
            _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            final String _tmpPluginVersion;
            _tmpPluginVersion = _cursor.getString(_cursorIndexOfPluginVersion);
            final int _tmpUpgradeType;
            _tmpUpgradeType = _cursor.getInt(_cursorIndexOfUpgradeType);
            final String _tmpDownloadUrl;
            _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            final int _tmpPriority;
            _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
            // Arguments must follow the order of the entity constructor's parameters, so changing
            // that order means changing this call too.
            _item = new PluginDeviceModelEntity(_tmpDeviceModel,_tmpPluginId,_tmpIsOfficial,_tmpPluginType,_tmpAppType,_tmpLabel,_tmpPluginVersion,_tmpUpgradeType,_tmpDownloadUrl,_tmpDescription,_tmpUpdatedAt,_tmpPriority);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the pooled query happen both after a normal read and
          // after an exception.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns the row matching both keys, or null when there is none. Because LIMIT 1 comes with no
  // ORDER BY, which row is returned is unspecified if several rows match.
  @Override
  public Object getByDeviceModelAndPluginId(final String deviceModel, final String pluginId,
      final Continuation<? super PluginDeviceModelEntity> $completion) {
    final String _sql = "SELECT * FROM plugin_device_model WHERE device_model = ? AND plugin_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, deviceModel);
    _argIndex = 2;
    _statement.bindString(_argIndex, pluginId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<PluginDeviceModelEntity>() {
      @Override
      @Nullable
      public PluginDeviceModelEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfDeviceModel = CursorUtil.getColumnIndexOrThrow(_cursor, "device_model");
          final int _cursorIndexOfPluginId = CursorUtil.getColumnIndexOrThrow(_cursor, "plugin_id");
          final int _cursorIndexOfIsOfficial = CursorUtil.getColumnIndexOrThrow(_cursor, "is_official");
          final int _cursorIndexOfPluginType = CursorUtil.getColumnIndexOrThrow(_cursor, "plugin_type");
          final int _cursorIndexOfAppType = CursorUtil.getColumnIndexOrThrow(_cursor, "app_type");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final int _cursorIndexOfPluginVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "plugin_version");
          final int _cursorIndexOfUpgradeType = CursorUtil.getColumnIndexOrThrow(_cursor, "upgrade_type");
          final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "download_url");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
          final PluginDeviceModelEntity _result;
          // moveToFirst returns false on an empty result, which leads to the null branch.
          if (_cursor.moveToFirst()) {
            final String _tmpDeviceModel;
            _tmpDeviceModel = _cursor.getString(_cursorIndexOfDeviceModel);
            final String _tmpPluginId;
            _tmpPluginId = _cursor.getString(_cursorIndexOfPluginId);
            final boolean _tmpIsOfficial;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsOfficial);
            _tmpIsOfficial = _tmp != 0;
            final int _tmpPluginType;
            _tmpPluginType = _cursor.getInt(_cursorIndexOfPluginType);
            final int _tmpAppType;
            _tmpAppType = _cursor.getInt(_cursorIndexOfAppType);
            final String _tmpLabel;
            _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            final String _tmpPluginVersion;
            _tmpPluginVersion = _cursor.getString(_cursorIndexOfPluginVersion);
            final int _tmpUpgradeType;
            _tmpUpgradeType = _cursor.getInt(_cursorIndexOfUpgradeType);
            final String _tmpDownloadUrl;
            _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            final int _tmpPriority;
            _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
            _result = new PluginDeviceModelEntity(_tmpDeviceModel,_tmpPluginId,_tmpIsOfficial,_tmpPluginType,_tmpAppType,_tmpLabel,_tmpPluginVersion,_tmpUpgradeType,_tmpDownloadUrl,_tmpDescription,_tmpUpdatedAt,_tmpPriority);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Picks one official row for the model: highest priority first, and among equal priorities the
  // largest updated_at. For example, official rows (3,10) and (3,20) yield (3,20), while a
  // non-official row with priority 9 is never considered. Returns null when no official row
  // exists.
  @Override
  public Object getOfficialByDeviceModel(final String deviceModel,
      final Continuation<? super PluginDeviceModelEntity> $completion) {
    final String _sql = "SELECT * FROM plugin_device_model WHERE device_model = ? AND is_official = 1 ORDER BY priority DESC, updated_at DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, deviceModel);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<PluginDeviceModelEntity>() {
      @Override
      @Nullable
      public PluginDeviceModelEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfDeviceModel = CursorUtil.getColumnIndexOrThrow(_cursor, "device_model");
          final int _cursorIndexOfPluginId = CursorUtil.getColumnIndexOrThrow(_cursor, "plugin_id");
          final int _cursorIndexOfIsOfficial = CursorUtil.getColumnIndexOrThrow(_cursor, "is_official");
          final int _cursorIndexOfPluginType = CursorUtil.getColumnIndexOrThrow(_cursor, "plugin_type");
          final int _cursorIndexOfAppType = CursorUtil.getColumnIndexOrThrow(_cursor, "app_type");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final int _cursorIndexOfPluginVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "plugin_version");
          final int _cursorIndexOfUpgradeType = CursorUtil.getColumnIndexOrThrow(_cursor, "upgrade_type");
          final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "download_url");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
          final PluginDeviceModelEntity _result;
          if (_cursor.moveToFirst()) {
            final String _tmpDeviceModel;
            _tmpDeviceModel = _cursor.getString(_cursorIndexOfDeviceModel);
            final String _tmpPluginId;
            _tmpPluginId = _cursor.getString(_cursorIndexOfPluginId);
            final boolean _tmpIsOfficial;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsOfficial);
            _tmpIsOfficial = _tmp != 0;
            final int _tmpPluginType;
            _tmpPluginType = _cursor.getInt(_cursorIndexOfPluginType);
            final int _tmpAppType;
            _tmpAppType = _cursor.getInt(_cursorIndexOfAppType);
            final String _tmpLabel;
            _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            final String _tmpPluginVersion;
            _tmpPluginVersion = _cursor.getString(_cursorIndexOfPluginVersion);
            final int _tmpUpgradeType;
            _tmpUpgradeType = _cursor.getInt(_cursorIndexOfUpgradeType);
            final String _tmpDownloadUrl;
            _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            final int _tmpPriority;
            _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
            _result = new PluginDeviceModelEntity(_tmpDeviceModel,_tmpPluginId,_tmpIsOfficial,_tmpPluginType,_tmpAppType,_tmpLabel,_tmpPluginVersion,_tmpUpgradeType,_tmpDownloadUrl,_tmpDescription,_tmpUpdatedAt,_tmpPriority);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // withTransaction runs the interface's default replaceAll as a suspending block inside one
  // transaction, so the writes it makes through this DAO either all commit or none do.
  @Override
  public Object replaceAll(final List<PluginDeviceModelEntity> list,
      final Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> PluginDeviceModelDao.DefaultImpls.replaceAll(PluginDeviceModelDao_Impl.this, list, __cont), continuation);
  }
}
