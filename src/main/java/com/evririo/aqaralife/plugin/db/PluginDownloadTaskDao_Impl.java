/*
 * Implements PluginDownloadTaskDao with Room for the plugin_download_task table. Writes go through
 * one insert-or-replace adapter and two reusable DELETE statements, each run inside a transaction
 * by CoroutinesRoom.execute. Reads rebuild PluginDownloadTaskEntity objects column by column,
 * either once with getByPluginId or as Flows that re-query whenever the table changes. The twelve
 * columns appear in the same order in the INSERT binding, the cursor reads and the entity
 * constructor, so adding or reordering a column means changing all three places together.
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PluginDownloadTaskDao_Impl implements PluginDownloadTaskDao {
  // Database handle shared by every method, used both for explicit transactions and for running
  // queries.
  private final RoomDatabase __db;

  // Turns an entity into the twelve bound values of the INSERT OR REPLACE below; upsert is its
  // only user.
  private final EntityInsertionAdapter<PluginDownloadTaskEntity> __insertionAdapterOfPluginDownloadTaskEntity;

  // SharedSQLiteStatement compiles its SQL once and hands the same statement out through acquire,
  // so each use must be paired with release, as deleteAll does in its outer finally.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Same reuse contract as the delete-all statement, but with one placeholder that is rebound on
  // each call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByPluginId;

  public PluginDownloadTaskDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPluginDownloadTaskEntity = new EntityInsertionAdapter<PluginDownloadTaskEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE means a row that clashes with an existing one on a unique key is deleted and
        // the new row written in its place, which is what gives upsert its overwrite behaviour
        // instead of a constraint failure.
        return "INSERT OR REPLACE INTO `plugin_download_task` (`plugin_id`,`version`,`version_id`,`download_url`,`temp_file_path`,`downloaded_bytes`,`total_bytes`,`etag`,`last_modified`,`status`,`error_message`,`updated_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PluginDownloadTaskEntity entity) {
        // Placeholder indexes are 1-based and follow the column list exactly: 1 is plugin_id and
        // 12 is updated_at, so a reordered column list silently writes values into the wrong
        // columns.
        statement.bindString(1, entity.getPluginId());
        statement.bindString(2, entity.getVersion());
        statement.bindLong(3, entity.getVersionId());
        statement.bindString(4, entity.getDownloadUrl());
        statement.bindString(5, entity.getTempFilePath());
        statement.bindLong(6, entity.getDownloadedBytes());
        statement.bindLong(7, entity.getTotalBytes());
        statement.bindString(8, entity.getEtag());
        statement.bindString(9, entity.getLastModified());
        // Status is stored as a plain integer code, the same kind of int that
        // PluginDownloadTaskStatus defines, so no type converter is needed.
        statement.bindLong(10, entity.getStatus());
        statement.bindString(11, entity.getErrorMessage());
        statement.bindLong(12, entity.getUpdatedAt());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // No WHERE clause, so every row is removed; an already empty table is simply a no-op.
        final String _query = "DELETE FROM plugin_download_task";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByPluginId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The plugin id is bound per call; an id with no row deletes nothing and raises no error.
        final String _query = "DELETE FROM plugin_download_task WHERE plugin_id = ?";
        return _query;
      }
    };
  }

  @Override
  public Object upsert(final PluginDownloadTaskEntity entity,
      final Continuation<? super Unit> $completion) {
    // The true flag asks Room to run the callable on its transaction executor and suspend the
    // caller until it finishes; the Object return is either Unit or the coroutine suspension
    // marker.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // If insert throws, setTransactionSuccessful is skipped and endTransaction in finally
        // rolls the write back, so a failed upsert leaves the table unchanged.
        __db.beginTransaction();
        try {
          __insertionAdapterOfPluginDownloadTaskEntity.insert(entity);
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
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is acquired before the transaction opens and released after it closes, so
        // the release happens even when the delete or the commit throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
            // The affected-row count is discarded, so callers cannot tell whether anything was
            // deleted.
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

  @Override
  public Object deleteByPluginId(final String pluginId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByPluginId.acquire();
        int _argIndex = 1;
        // Index 1 fills the only placeholder in the WHERE clause; this binding must happen after
        // acquire because the shared statement keeps whatever was bound by the previous call.
        _stmt.bindString(_argIndex, pluginId);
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
          __preparedStmtOfDeleteByPluginId.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getByPluginId(final String pluginId,
      final Continuation<? super PluginDownloadTaskEntity> $completion) {
    // LIMIT 1 makes the query return at most one row, even if several rows share the same
    // plugin_id.
    final String _sql = "SELECT * FROM plugin_download_task WHERE plugin_id = ? LIMIT 1";
    // Taken from Room's query pool with room for one argument; it is given back through release in
    // the finally block below, after a single use.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, pluginId);
    // The cancellation signal is passed to both execute and the query, so cancelling the calling
    // coroutine can abort a query that is still running.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // False means no transaction wrapper is needed for this single read.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<PluginDownloadTaskEntity>() {
      @Override
      @Nullable
      public PluginDownloadTaskEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          // Column positions are looked up once by name before reading any row; if a column is
          // missing, getColumnIndexOrThrow fails the whole call rather than reading the wrong
          // field.
          final int _cursorIndexOfPluginId = CursorUtil.getColumnIndexOrThrow(_cursor, "plugin_id");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "version_id");
          final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "download_url");
          final int _cursorIndexOfTempFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "temp_file_path");
          final int _cursorIndexOfDownloadedBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded_bytes");
          final int _cursorIndexOfTotalBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "total_bytes");
          final int _cursorIndexOfEtag = CursorUtil.getColumnIndexOrThrow(_cursor, "etag");
          final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "error_message");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final PluginDownloadTaskEntity _result;
          // When there is no row, moveToFirst returns false and the call resolves to null, so
          // callers must handle a missing task.
          if (_cursor.moveToFirst()) {
            final String _tmpPluginId;
            _tmpPluginId = _cursor.getString(_cursorIndexOfPluginId);
            final String _tmpVersion;
            _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
            final long _tmpVersionId;
            _tmpVersionId = _cursor.getLong(_cursorIndexOfVersionId);
            final String _tmpDownloadUrl;
            _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
            final String _tmpTempFilePath;
            _tmpTempFilePath = _cursor.getString(_cursorIndexOfTempFilePath);
            final long _tmpDownloadedBytes;
            _tmpDownloadedBytes = _cursor.getLong(_cursorIndexOfDownloadedBytes);
            final long _tmpTotalBytes;
            _tmpTotalBytes = _cursor.getLong(_cursorIndexOfTotalBytes);
            final String _tmpEtag;
            _tmpEtag = _cursor.getString(_cursorIndexOfEtag);
            final String _tmpLastModified;
            _tmpLastModified = _cursor.getString(_cursorIndexOfLastModified);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final String _tmpErrorMessage;
            _tmpErrorMessage = _cursor.getString(_cursorIndexOfErrorMessage);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _result = new PluginDownloadTaskEntity(_tmpPluginId,_tmpVersion,_tmpVersionId,_tmpDownloadUrl,_tmpTempFilePath,_tmpDownloadedBytes,_tmpTotalBytes,_tmpEtag,_tmpLastModified,_tmpStatus,_tmpErrorMessage,_tmpUpdatedAt);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled statement released on both paths, whether the call
          // returns normally or throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<PluginDownloadTaskEntity>> observeAll() {
    // Newest first: the row with the largest updated_at comes first in each emitted list.
    final String _sql = "SELECT * FROM plugin_download_task ORDER BY updated_at DESC";
    // Zero bound arguments; the same statement object is reused every time the Flow re-queries.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The Flow watches the plugin_download_task table name, so any committed insert, replace or
    // delete there re-runs call() and emits a fresh list.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"plugin_download_task"}, new Callable<List<PluginDownloadTaskEntity>>() {
      @Override
      @NonNull
      public List<PluginDownloadTaskEntity> call() throws Exception {
        // The null cancellation signal means a re-query already in progress is not interrupted
        // when the collector stops.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPluginId = CursorUtil.getColumnIndexOrThrow(_cursor, "plugin_id");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "version_id");
          final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "download_url");
          final int _cursorIndexOfTempFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "temp_file_path");
          final int _cursorIndexOfDownloadedBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded_bytes");
          final int _cursorIndexOfTotalBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "total_bytes");
          final int _cursorIndexOfEtag = CursorUtil.getColumnIndexOrThrow(_cursor, "etag");
          final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "error_message");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          // The list is pre-sized to the row count; an empty table emits an empty list, never
          // null.
          final List<PluginDownloadTaskEntity> _result = new ArrayList<PluginDownloadTaskEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PluginDownloadTaskEntity _item;
            final String _tmpPluginId;
            _tmpPluginId = _cursor.getString(_cursorIndexOfPluginId);
            final String _tmpVersion;
            _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
            final long _tmpVersionId;
            _tmpVersionId = _cursor.getLong(_cursorIndexOfVersionId);
            final String _tmpDownloadUrl;
            _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
            final String _tmpTempFilePath;
            _tmpTempFilePath = _cursor.getString(_cursorIndexOfTempFilePath);
            final long _tmpDownloadedBytes;
            _tmpDownloadedBytes = _cursor.getLong(_cursorIndexOfDownloadedBytes);
            final long _tmpTotalBytes;
            _tmpTotalBytes = _cursor.getLong(_cursorIndexOfTotalBytes);
            final String _tmpEtag;
            _tmpEtag = _cursor.getString(_cursorIndexOfEtag);
            final String _tmpLastModified;
            _tmpLastModified = _cursor.getString(_cursorIndexOfLastModified);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final String _tmpErrorMessage;
            _tmpErrorMessage = _cursor.getString(_cursorIndexOfErrorMessage);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _item = new PluginDownloadTaskEntity(_tmpPluginId,_tmpVersion,_tmpVersionId,_tmpDownloadUrl,_tmpTempFilePath,_tmpDownloadedBytes,_tmpTotalBytes,_tmpEtag,_tmpLastModified,_tmpStatus,_tmpErrorMessage,_tmpUpdatedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement cannot be released after each query because every re-run of the Flow reuses
      // it, so it is returned to the pool only when this callable is finalized.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<PluginDownloadTaskEntity> observeByPluginId(final String pluginId) {
    // Same single-row SQL as getByPluginId, but here the statement stays bound to this pluginId
    // for the whole life of the Flow.
    final String _sql = "SELECT * FROM plugin_download_task WHERE plugin_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, pluginId);
    // Invalidation is tracked per table, so a change to any plugin's row re-runs this query and
    // may emit an unchanged value again; if the row is missing, the Flow emits null.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"plugin_download_task"}, new Callable<PluginDownloadTaskEntity>() {
      @Override
      @Nullable
      public PluginDownloadTaskEntity call() throws Exception {
        // Unlike getByPluginId, the statement is not released here; it is released in finalize
        // below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPluginId = CursorUtil.getColumnIndexOrThrow(_cursor, "plugin_id");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "version_id");
          final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "download_url");
          final int _cursorIndexOfTempFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "temp_file_path");
          final int _cursorIndexOfDownloadedBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded_bytes");
          final int _cursorIndexOfTotalBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "total_bytes");
          final int _cursorIndexOfEtag = CursorUtil.getColumnIndexOrThrow(_cursor, "etag");
          final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "error_message");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final PluginDownloadTaskEntity _result;
          if (_cursor.moveToFirst()) {
            final String _tmpPluginId;
            _tmpPluginId = _cursor.getString(_cursorIndexOfPluginId);
            final String _tmpVersion;
            _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
            final long _tmpVersionId;
            _tmpVersionId = _cursor.getLong(_cursorIndexOfVersionId);
            final String _tmpDownloadUrl;
            _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
            final String _tmpTempFilePath;
            _tmpTempFilePath = _cursor.getString(_cursorIndexOfTempFilePath);
            final long _tmpDownloadedBytes;
            _tmpDownloadedBytes = _cursor.getLong(_cursorIndexOfDownloadedBytes);
            final long _tmpTotalBytes;
            _tmpTotalBytes = _cursor.getLong(_cursorIndexOfTotalBytes);
            final String _tmpEtag;
            _tmpEtag = _cursor.getString(_cursorIndexOfEtag);
            final String _tmpLastModified;
            _tmpLastModified = _cursor.getString(_cursorIndexOfLastModified);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final String _tmpErrorMessage;
            _tmpErrorMessage = _cursor.getString(_cursorIndexOfErrorMessage);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _result = new PluginDownloadTaskEntity(_tmpPluginId,_tmpVersion,_tmpVersionId,_tmpDownloadUrl,_tmpTempFilePath,_tmpDownloadedBytes,_tmpTotalBytes,_tmpEtag,_tmpLastModified,_tmpStatus,_tmpErrorMessage,_tmpUpdatedAt);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Returns an empty list because every column maps to String, long or int, so this DAO needs no
  // type converters.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
