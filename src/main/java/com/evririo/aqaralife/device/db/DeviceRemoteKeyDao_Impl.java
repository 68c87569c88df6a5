/*
 * Implements the device_remote_key queries on a RoomDatabase. The constructor builds two reusable
 * statements: an INSERT OR REPLACE adapter that binds seven fields, and a shared DELETE by scope.
 * upsert and deleteByScope each run their statement in a write transaction, and deleteByScope
 * acquires the shared statement and releases it afterwards. getByScope binds the scope into a
 * pooled query, maps at most one row inline, and releases the cursor and the query together.
 * next_page is the one nullable column and is carried as a SQL NULL in both directions.
 */
package com.evririo.aqaralife.device.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room access for the device_remote_key table, in the form Room's compiler generates.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DeviceRemoteKeyDao_Impl implements DeviceRemoteKeyDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DeviceRemoteKeyEntity> __insertionAdapterOfDeviceRemoteKeyEntity;

  // One compiled DELETE is shared across calls; acquire hands out the cached statement, so each
  // caller must release it for the next to reuse.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByScope;

  public DeviceRemoteKeyDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDeviceRemoteKeyEntity = new EntityInsertionAdapter<DeviceRemoteKeyEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `device_remote_key` (`scope`,`next_page`,`last_loaded_page`,`page_size`,`total_count`,`end_of_pagination_reached`,`updated_at`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DeviceRemoteKeyEntity entity) {
        statement.bindString(1, entity.getScope());
        // next_page is a nullable Integer, so null is bound as SQL NULL instead of being unboxed,
        // which would throw a NullPointerException.
        if (entity.getNextPage() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getNextPage());
        }
        statement.bindLong(3, entity.getLastLoadedPage());
        statement.bindLong(4, entity.getPageSize());
        statement.bindLong(5, entity.getTotalCount());
        // The flag is stored as 1 or 0, and getByScope reads any nonzero value back as true.
        final int _tmp = entity.getEndOfPaginationReached() ? 1 : 0;
        statement.bindLong(6, _tmp);
        statement.bindLong(7, entity.getUpdatedAt());
      }
    };
    // The statement takes a single argument, the scope, which deleteByScope binds on each call.
    this.__preparedStmtOfDeleteByScope = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM device_remote_key WHERE scope = ?";
        return _query;
      }
    };
  }

  @Override
  public Object upsert(final DeviceRemoteKeyEntity entity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The replace commits only if setTransactionSuccessful runs before endTransaction; an
        // exception from insert leaves that flag unset and the write is rolled back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfDeviceRemoteKeyEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteByScope(final String scope, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The shared statement is rebound with this call's scope, so no value from an earlier call
        // carries over.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByScope.acquire();
        _stmt.bindString(1, scope);
        try {
          __db.beginTransaction();
          try {
            // This deletes every row with the scope; if none match it is not an error, and the
            // transaction still commits.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // The statement is released in the outer finally, after the transaction has ended, so a
          // later call can reuse the compiled statement.
          __preparedStmtOfDeleteByScope.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getByScope(final String scope,
      final Continuation<? super DeviceRemoteKeyEntity> $completion) {
    // This pooled query is sized for one argument and is released together with the cursor below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM device_remote_key WHERE scope = ? LIMIT 1", 1);
    _statement.bindString(1, scope);
    // Cancelling the caller's coroutine aborts the SQLite read through this signal.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DeviceRemoteKeyEntity>() {
      @Override
      @Nullable
      public DeviceRemoteKeyEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          // Indices are looked up by column name, so SELECT * order does not matter; a missing
          // column throws IllegalArgumentException.
          final int _cursorIndexOfScope = CursorUtil.getColumnIndexOrThrow(_cursor, "scope");
          final int _cursorIndexOfNextPage = CursorUtil.getColumnIndexOrThrow(_cursor, "next_page");
          final int _cursorIndexOfLastLoadedPage = CursorUtil.getColumnIndexOrThrow(_cursor, "last_loaded_page");
          final int _cursorIndexOfPageSize = CursorUtil.getColumnIndexOrThrow(_cursor, "page_size");
          final int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "total_count");
          final int _cursorIndexOfEndOfPaginationReached = CursorUtil.getColumnIndexOrThrow(_cursor, "end_of_pagination_reached");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final DeviceRemoteKeyEntity _result;
          if (_cursor.moveToFirst()) {
            final String _tmpScope;
            _tmpScope = _cursor.getString(_cursorIndexOfScope);
            final Integer _tmpNextPage;
            // isNull is checked first because getInt cannot return null: a NULL next_page becomes
            // a null Integer, while a stored 3 becomes 3.
            if (_cursor.isNull(_cursorIndexOfNextPage)) {
              _tmpNextPage = null;
            } else {
              _tmpNextPage = _cursor.getInt(_cursorIndexOfNextPage);
            }
            final int _tmpLastLoadedPage;
            _tmpLastLoadedPage = _cursor.getInt(_cursorIndexOfLastLoadedPage);
            final int _tmpPageSize;
            _tmpPageSize = _cursor.getInt(_cursorIndexOfPageSize);
            final int _tmpTotalCount;
            _tmpTotalCount = _cursor.getInt(_cursorIndexOfTotalCount);
            final boolean _tmpEndOfPaginationReached;
            // A stored 1 gives true and 0 gives false, matching how upsert writes the flag.
            _tmpEndOfPaginationReached = _cursor.getInt(_cursorIndexOfEndOfPaginationReached) != 0;
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _result = new DeviceRemoteKeyEntity(_tmpScope,_tmpNextPage,_tmpLastLoadedPage,_tmpPageSize,_tmpTotalCount,_tmpEndOfPaginationReached,_tmpUpdatedAt);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Both the cursor and the query are released here, so neither leaks when a lookup or
          // read throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
