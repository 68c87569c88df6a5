/*
 * Stores per-scope sync records in the plugin_sync_state table through Room, with each operation
 * taking a Continuation and completing through CoroutinesRoom.execute. The constructor builds one
 * insert-or-replace adapter and one shared delete statement, both bound to the same database.
 * upsert and deleteAll run those inside an explicit write transaction. getByScope runs a
 * cancellable read query and maps at most one row back into an entity.
 */
package com.evririo.aqaralife.plugin.db;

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

@SuppressWarnings({"unchecked", "deprecation"})
public final class PluginSyncStateDao_Impl implements PluginSyncStateDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PluginSyncStateEntity> __insertionAdapterOfPluginSyncStateEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PluginSyncStateDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // OR REPLACE removes a row that conflicts on a key and writes the new one, so a repeated
    // upsert updates the stored record instead of failing with a constraint error.
    this.__insertionAdapterOfPluginSyncStateEntity = new EntityInsertionAdapter<PluginSyncStateEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `plugin_sync_state` (`scope`,`base_version`,`synced_at`) VALUES (?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PluginSyncStateEntity entity) {
        // Indexes 1 to 3 must follow the column order in the INSERT text above, or values land in
        // the wrong columns.
        statement.bindString(1, entity.getScope());
        statement.bindString(2, entity.getBaseVersion());
        statement.bindLong(3, entity.getSyncedAt());
      }
    };
    // The delete is compiled once and the same statement is handed out to each caller, which must
    // acquire it and release it afterwards.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM plugin_sync_state";
        return _query;
      }
    };
  }

  @Override
  public Object upsert(final PluginSyncStateEntity state,
      final Continuation<? super Unit> $completion) {
    // The true flag requests a transactional write context, and the explicit begin/end below still
    // bracket the insert so it commits only if setTransactionSuccessful is reached.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfPluginSyncStateEntity.insert(state);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // If insert throws before setTransactionSuccessful, ending the transaction here rolls
          // the write back.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getByScope(final String scope,
      final Continuation<? super PluginSyncStateEntity> $completion) {
    final String _sql = "SELECT * FROM plugin_sync_state WHERE scope = ? LIMIT 1";
    // Takes a pooled query with one argument slot; it goes back to the pool in the finally block
    // of the callable.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, scope);
    // The signal lets cancelling the calling coroutine abort a query that is already running.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<PluginSyncStateEntity>() {
      @Override
      @Nullable
      public PluginSyncStateEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          // Looking columns up by name throws if one is absent, rather than silently reading the
          // wrong column.
          final int _cursorIndexOfScope = CursorUtil.getColumnIndexOrThrow(_cursor, "scope");
          final int _cursorIndexOfBaseVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "base_version");
          final int _cursorIndexOfSyncedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "synced_at");
          final PluginSyncStateEntity _result;
          // An empty cursor, meaning no row has this scope, yields null; LIMIT 1 means only the
          // first matching row is ever read.
          if (_cursor.moveToFirst()) {
            final String _tmpScope;
            _tmpScope = _cursor.getString(_cursorIndexOfScope);
            final String _tmpBaseVersion;
            _tmpBaseVersion = _cursor.getString(_cursorIndexOfBaseVersion);
            final long _tmpSyncedAt;
            _tmpSyncedAt = _cursor.getLong(_cursorIndexOfSyncedAt);
            _result = new PluginSyncStateEntity(_tmpScope,_tmpBaseVersion,_tmpSyncedAt);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Both cleanups run even when mapping throws, so the cursor is not leaked and the pooled
          // query is returned.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is taken before the transaction and released in the outer finally, so it
        // returns to the shared holder even if the delete or commit fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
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
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  // No type converters are needed for this entity, so the list is empty.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
