/*
 * Stores and reads device definitions in SQLite through Room, and hands each call to
 * CoroutinesRoom.execute so it suspends the caller until done. Writes go through a reusable insert
 * adapter or one of two shared delete statements, each wrapped in a transaction. Reads build a
 * RoomSQLiteQuery and pass it to one query helper, which maps every cursor row to a
 * DeviceDefinitionEntity. deleteOrphans depends on the device_snapshot table and removes
 * definitions whose device has no snapshot row.
 */
package com.evririo.aqaralife.device.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room access for the device_definition table, in the form Room's compiler generates.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DeviceDefinitionDao_Impl implements DeviceDefinitionDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DeviceDefinitionEntity> __insertionAdapterOfDeviceDefinitionEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOrphans;

  public DeviceDefinitionDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDeviceDefinitionEntity = new EntityInsertionAdapter<DeviceDefinitionEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // INSERT OR REPLACE turns this into an upsert: a row that clashes with an existing key or
        // unique constraint replaces the old one instead of failing.
        return "INSERT OR REPLACE INTO `device_definition` (`device_id`,`device_name`,`device_type_list_json`,`endpoints_json`,`updated_at`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DeviceDefinitionEntity entity) {
        // Binds columns 1 to 5 in the order of the placeholders. Each getter's value is passed as
        // is, so the entity's strings must be non-null for bindString.
        statement.bindString(1, entity.getDeviceId());
        statement.bindString(2, entity.getDeviceName());
        statement.bindString(3, entity.getDeviceTypeListJson());
        statement.bindString(4, entity.getEndpointsJson());
        statement.bindLong(5, entity.getUpdatedAt());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM device_definition";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOrphans = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The subquery is evaluated at call time. For example, with definitions for A and B and a
        // snapshot row only for A, B's definition is deleted and A's is kept.
        final String _query = "\n"
                + "        DELETE FROM device_definition\n"
                + "        WHERE device_id NOT IN (SELECT device_id FROM device_snapshot)\n"
                + "        ";
        return _query;
      }
    };
  }

  @Override
  public Object upsertAll(final List<DeviceDefinitionEntity> entities,
      final Continuation<? super Unit> $completion) {
    // The explicit begin and end make the whole list one transaction. If any insert throws,
    // setTransactionSuccessful is skipped and endTransaction rolls back every row of the batch.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfDeviceDefinitionEntity.insert(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return executeShared(__preparedStmtOfDeleteAll, $completion);
  }

  @Override
  public Object deleteOrphans(final Continuation<? super Unit> $completion) {
    return executeShared(__preparedStmtOfDeleteOrphans, $completion);
  }

  // Both deletes share this helper. acquire reuses the compiled statement, and release in the
  // outer finally hands it back even when the delete throws, so the next caller can use it.
  private Object executeShared(final SharedSQLiteStatement statement,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = statement.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          statement.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getByDeviceIds(final List<String> deviceIds,
      final Continuation<? super List<DeviceDefinitionEntity>> $completion) {
    // The IN list gets one ? per id, and each id is bound in list order from index 1. For example,
    // ids ["a","b"] give "IN (?,?)" with "a" at 1 and "b" at 2. An empty list gives "IN ()", which
    // SQLite accepts and matches no rows.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM device_definition WHERE device_id IN (");
    final int _inputSize = deviceIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (String _item : deviceIds) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    return query(_statement, $completion);
  }

  @Override
  public Object getAll(final Continuation<? super List<DeviceDefinitionEntity>> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM device_definition", 0);
    return query(_statement, $completion);
  }

  private Object query(final RoomSQLiteQuery _statement,
      final Continuation<? super List<DeviceDefinitionEntity>> $completion) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means the read runs without a transaction. The cancellation signal lets a cancelled
    // coroutine stop the running query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DeviceDefinitionEntity>>() {
      @Override
      @NonNull
      public List<DeviceDefinitionEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          // Column indices are looked up once by name, so the mapping does not depend on the
          // column order of SELECT *. A missing column throws before any row is read.
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
          final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "device_name");
          final int _cursorIndexOfDeviceTypeListJson = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type_list_json");
          final int _cursorIndexOfEndpointsJson = CursorUtil.getColumnIndexOrThrow(_cursor, "endpoints_json");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          // Sized from the cursor's count. Zero rows give an empty list, not null.
          final List<DeviceDefinitionEntity> _result = new ArrayList<DeviceDefinitionEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DeviceDefinitionEntity _item;
            final String _tmpDeviceId;
            _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            final String _tmpDeviceName;
            _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
            final String _tmpDeviceTypeListJson;
            _tmpDeviceTypeListJson = _cursor.getString(_cursorIndexOfDeviceTypeListJson);
            final String _tmpEndpointsJson;
            _tmpEndpointsJson = _cursor.getString(_cursorIndexOfEndpointsJson);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _item = new DeviceDefinitionEntity(_tmpDeviceId,_tmpDeviceName,_tmpDeviceTypeListJson,_tmpEndpointsJson,_tmpUpdatedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the statement released back to Room even when mapping throws.
          // The statement must not be used after this.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // No type converters are needed, since every column maps to a String or a long.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
