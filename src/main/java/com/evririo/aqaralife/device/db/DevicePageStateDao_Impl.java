/*
 * Implements the device_page_state queries on a RoomDatabase. The constructor builds one insertion
 * adapter with an INSERT OR REPLACE statement that binds an entity's six fields, and upsert runs
 * it inside a write transaction. getByScope and observeByScope both bind the scope into a pooled
 * RoomSQLiteQuery and map at most one row through readOne. The first releases its query after its
 * single read. The second keeps its query for every re-query the Flow runs when the table is
 * invalidated.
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
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room access for the device_page_state table, in the form Room's compiler generates.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DevicePageStateDao_Impl implements DevicePageStateDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DevicePageStateEntity> __insertionAdapterOfDevicePageStateEntity;

  public DevicePageStateDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The adapter compiles its statement once and reuses it for each insert, so the placeholder
    // order in createQuery and the indices in bind must stay in step.
    this.__insertionAdapterOfDevicePageStateEntity = new EntityInsertionAdapter<DevicePageStateEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `device_page_state` (`scope`,`page_num`,`page_size`,`total_count`,`has_more`,`synced_at`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DevicePageStateEntity entity) {
        statement.bindString(1, entity.getScope());
        statement.bindLong(2, entity.getPageNum());
        statement.bindLong(3, entity.getPageSize());
        statement.bindLong(4, entity.getTotalCount());
        // SQLite has no boolean type, so has_more is stored as 1 for true and 0 for false; readOne
        // turns any nonzero value back into true.
        final int _tmp = entity.getHasMore() ? 1 : 0;
        statement.bindLong(5, _tmp);
        statement.bindLong(6, entity.getSyncedAt());
      }
    };
  }

  @Override
  public Object upsert(final DevicePageStateEntity entity,
      final Continuation<? super Unit> $completion) {
    // The true flag marks a write, so Room runs the body on its transaction dispatcher rather than
    // its query dispatcher.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The insert is committed only if setTransactionSuccessful runs before endTransaction; if
        // bind or insert throws, the finally still ends the transaction and the write is rolled
        // back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfDevicePageStateEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getByScope(final String scope,
      final Continuation<? super DevicePageStateEntity> $completion) {
    // acquire takes a statement sized for one argument from Room's shared pool; release hands it
    // back for reuse.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM device_page_state WHERE scope = ? LIMIT 1", 1);
    _statement.bindString(1, scope);
    // The signal lets cancelling the calling coroutine abort the SQLite read that is in progress.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means a plain read with no transaction around it.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DevicePageStateEntity>() {
      @Override
      @Nullable
      public DevicePageStateEntity call() throws Exception {
        try {
          return readOne(_statement, _cancellationSignal);
        } finally {
          // This query object serves only this one read, so it is released in finally whether the
          // mapping succeeds or throws.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<DevicePageStateEntity> observeByScope(final String scope) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM device_page_state WHERE scope = ? LIMIT 1", 1);
    _statement.bindString(1, scope);
    // The table-name array tells Room which invalidations re-run call, so writes to rows of other
    // scopes also cause a re-query.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"device_page_state"}, new Callable<DevicePageStateEntity>() {
      @Override
      @Nullable
      public DevicePageStateEntity call() throws Exception {
        // No cancellation signal is passed, so a re-query that has started runs to its end.
        return readOne(_statement, null);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Nullable
  private DevicePageStateEntity readOne(final RoomSQLiteQuery _statement, final CancellationSignal _cancellationSignal) {
    final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
    try {
      // Indices are looked up by name, so the mapping does not depend on the column order of
      // SELECT *; a missing column throws IllegalArgumentException.
      final int _cursorIndexOfScope = CursorUtil.getColumnIndexOrThrow(_cursor, "scope");
      final int _cursorIndexOfPageNum = CursorUtil.getColumnIndexOrThrow(_cursor, "page_num");
      final int _cursorIndexOfPageSize = CursorUtil.getColumnIndexOrThrow(_cursor, "page_size");
      final int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "total_count");
      final int _cursorIndexOfHasMore = CursorUtil.getColumnIndexOrThrow(_cursor, "has_more");
      final int _cursorIndexOfSyncedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "synced_at");
      final DevicePageStateEntity _result;
      // LIMIT 1 leaves at most one row; on an empty result moveToFirst is false and the method
      // returns null.
      if (_cursor.moveToFirst()) {
        final String _tmpScope;
        _tmpScope = _cursor.getString(_cursorIndexOfScope);
        final int _tmpPageNum;
        _tmpPageNum = _cursor.getInt(_cursorIndexOfPageNum);
        final int _tmpPageSize;
        _tmpPageSize = _cursor.getInt(_cursorIndexOfPageSize);
        final int _tmpTotalCount;
        _tmpTotalCount = _cursor.getInt(_cursorIndexOfTotalCount);
        final boolean _tmpHasMore;
        _tmpHasMore = _cursor.getInt(_cursorIndexOfHasMore) != 0;
        final long _tmpSyncedAt;
        _tmpSyncedAt = _cursor.getLong(_cursorIndexOfSyncedAt);
        _result = new DevicePageStateEntity(_tmpScope,_tmpPageNum,_tmpPageSize,_tmpTotalCount,_tmpHasMore,_tmpSyncedAt);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing in finally keeps the cursor from leaking when a column lookup or read throws.
      _cursor.close();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
