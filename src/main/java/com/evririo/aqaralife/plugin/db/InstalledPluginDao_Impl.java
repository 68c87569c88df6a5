/*
 * Stores and reads plugin install records in the `plugin_install` table of a Room database. Writes
 * are one-shot suspending calls: an insert-or-replace and a delete by plugin id, each wrapped in
 * its own transaction. Reads come in two forms: suspending lookups that return a single row or a
 * yes/no answer, and Flows that re-run their query whenever Room reports that `plugin_install`
 * changed. All operations go through the one `__db` held here, and the two write statements are
 * built once in the constructor and reused on every call. Every row-reading method maps columns to
 * an `InstalledPluginEntity` by column name, in the same order.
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
public final class InstalledPluginDao_Impl implements InstalledPluginDao {
  // The only database handle; its transactions wrap the writes, and its invalidation tracking on
  // `plugin_install` is what makes the Flow queries emit again after a write.
  private final RoomDatabase __db;

  // Built once and reused for every insert, so the INSERT statement is compiled a single time
  // rather than per call.
  private final EntityInsertionAdapter<InstalledPluginEntity> __insertionAdapterOfInstalledPluginEntity;

  // Shared by all delete calls; each user must `acquire` it and later `release` it, or later
  // callers fall back to compiling fresh statements.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByPluginId;

  public InstalledPluginDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInstalledPluginEntity = new EntityInsertionAdapter<InstalledPluginEntity>(__db) {
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final InstalledPluginEntity entity) {
        // Bind positions 1 to 11 must follow the column order listed in `createQuery`; moving a
        // column in either place without the other silently writes values into the wrong columns.
        statement.bindString(1, entity.getPluginId());
        statement.bindString(2, entity.getPluginName());
        statement.bindString(3, entity.getPluginType());
        statement.bindString(4, entity.getVersion());
        // The version id, timestamp, status and size go in as SQLite integers; install status is
        // an int widened to long here and read back with `getInt`.
        statement.bindLong(5, entity.getVersionId());
        statement.bindString(6, entity.getInstallPath());
        statement.bindLong(7, entity.getUpdatedAt());
        statement.bindLong(8, entity.getInstallStatus());
        statement.bindLong(9, entity.getPackageSize());
        statement.bindString(10, entity.getSha256());
        statement.bindString(11, entity.getLastError());
      }

      @Override
      @NonNull
      public String createQuery() {
        // With OR REPLACE, an incoming row that clashes with an existing row on a unique or
        // primary key deletes that row first, so re-saving a plugin acts as an update instead of
        // failing.
        return "INSERT OR REPLACE INTO `plugin_install` (`plugin_id`,`plugin_name`,`plugin_type`,`version`,`version_id`,`install_path`,`updated_at`,`install_status`,`package_size`,`package_sha256`,`last_error`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    this.__preparedStmtOfDeleteByPluginId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Deletes by plugin id only, whatever the install status is; an id with no matching row is
        // a no-op.
        final String _query = "DELETE FROM plugin_install WHERE plugin_id = ?";
        return _query;
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Returns an empty list because every column maps straight to a String, long or int, so no
    // type converters are needed.
    return Collections.emptyList();
  }

  @Override
  public Object insertOrReplace(final InstalledPluginEntity plugin,
      final Continuation<? super Unit> $completion) {
    // The `true` argument marks this as a transactional call for Room; the returned Object is the
    // suspend result that Kotlin callers see as Unit.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // If `insert` throws, `setTransactionSuccessful` is skipped and `endTransaction` in the
        // finally rolls the write back, so a failed save leaves the old row intact.
        __db.beginTransaction();
        try {
          __insertionAdapterOfInstalledPluginEntity.insert(plugin);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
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
        // `acquire` hands back the cached compiled statement when no other call is using it, and a
        // new one otherwise.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByPluginId.acquire();
        // Bound before the transaction opens; the same statement object is reused, so each call
        // must rebind its own id before executing.
        int _argIndex = 1;
        _stmt.bindString(_argIndex, pluginId);
        try {
          __db.beginTransaction();
          try {
            // The count of deleted rows is discarded, so callers cannot tell whether anything was
            // removed.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // The release sits in the outer finally, so the shared statement goes back even when the
          // transaction or the delete throws.
          __preparedStmtOfDeleteByPluginId.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<InstalledPluginEntity>> getAll(int status) {
    // Newest first by `updated_at`, e.g. rows stamped 300, 100 and 200 come out as 300, 200, 100.
    final String _sql = "SELECT * FROM plugin_install WHERE install_status = ? ORDER BY updated_at DESC";
    // Takes a pooled query object sized for one argument; it is bound once here and then reused
    // for every re-run of the Flow.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, status);
    // `false` means the read is not wrapped in a transaction; the table array tells Room which
    // table's changes should re-run `call`, and each re-run emits a fresh list.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"plugin_install"}, new Callable<List<InstalledPluginEntity>>() {
      @Override
      @NonNull
      public List<InstalledPluginEntity> call() throws Exception {
        // No cancellation signal is passed, so a query that has already started runs to
        // completion.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name, so the `SELECT *` column order does not matter,
          // but a renamed or missing column makes this throw.
          final int _cursorIndexOfPluginId = CursorUtil.getColumnIndexOrThrow(_cursor, "plugin_id");
          final int _cursorIndexOfPluginName = CursorUtil.getColumnIndexOrThrow(_cursor, "plugin_name");
          final int _cursorIndexOfPluginType = CursorUtil.getColumnIndexOrThrow(_cursor, "plugin_type");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "version_id");
          final int _cursorIndexOfInstallPath = CursorUtil.getColumnIndexOrThrow(_cursor, "install_path");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfInstallStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "install_status");
          final int _cursorIndexOfPackageSize = CursorUtil.getColumnIndexOrThrow(_cursor, "package_size");
          final int _cursorIndexOfSha256 = CursorUtil.getColumnIndexOrThrow(_cursor, "package_sha256");
          final int _cursorIndexOfLastError = CursorUtil.getColumnIndexOrThrow(_cursor, "last_error");
          // The list is presized to the row count; an empty result yields an empty list, never
          // null.
          final List<InstalledPluginEntity> _result = new ArrayList<InstalledPluginEntity>(_cursor.getCount());
          // Each pass reads one row into a new entity; the getters used must match the column
          // types written by the insert adapter.
          while (_cursor.moveToNext()) {
            final InstalledPluginEntity _item;
            final String _tmpPluginId;
            _tmpPluginId = _cursor.getString(_cursorIndexOfPluginId);
            final String _tmpPluginName;
            _tmpPluginName = _cursor.getString(_cursorIndexOfPluginName);
            final String _tmpPluginType;
            _tmpPluginType = _cursor.getString(_cursorIndexOfPluginType);
            final String _tmpVersion;
            _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
            final long _tmpVersionId;
            _tmpVersionId = _cursor.getLong(_cursorIndexOfVersionId);
            final String _tmpInstallPath;
            _tmpInstallPath = _cursor.getString(_cursorIndexOfInstallPath);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            final int _tmpInstallStatus;
            _tmpInstallStatus = _cursor.getInt(_cursorIndexOfInstallStatus);
            final long _tmpPackageSize;
            _tmpPackageSize = _cursor.getLong(_cursorIndexOfPackageSize);
            final String _tmpSha256;
            _tmpSha256 = _cursor.getString(_cursorIndexOfSha256);
            final String _tmpLastError;
            _tmpLastError = _cursor.getString(_cursorIndexOfLastError);
            // Argument order must match the `InstalledPluginEntity` constructor, in the same order
            // as the insert bindings.
            _item = new InstalledPluginEntity(_tmpPluginId,_tmpPluginName,_tmpPluginType,_tmpVersion,_tmpVersionId,_tmpInstallPath,_tmpUpdatedAt,_tmpInstallStatus,_tmpPackageSize,_tmpSha256,_tmpLastError);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query object is released only when this callable is finalized, because the Flow keeps
      // running it after each table change and cannot give it back earlier.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<InstalledPluginEntity>> getByType(final String type, int status) {
    // Both filters must match; a plugin of the right type but another status is left out.
    final String _sql = "SELECT * FROM plugin_install WHERE plugin_type = ? AND install_status = ? ORDER BY updated_at DESC";
    // Two argument slots, bound below as type at index 1 and status at index 2 to match the
    // placeholders' order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, type);
    _argIndex = 2;
    _statement.bindLong(_argIndex, status);
    // Re-emits the whole filtered list after any change to `plugin_install`, even a change to a
    // row of another type.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"plugin_install"}, new Callable<List<InstalledPluginEntity>>() {
      @Override
      @NonNull
      public List<InstalledPluginEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPluginId = CursorUtil.getColumnIndexOrThrow(_cursor, "plugin_id");
          final int _cursorIndexOfPluginName = CursorUtil.getColumnIndexOrThrow(_cursor, "plugin_name");
          final int _cursorIndexOfPluginType = CursorUtil.getColumnIndexOrThrow(_cursor, "plugin_type");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "version_id");
          final int _cursorIndexOfInstallPath = CursorUtil.getColumnIndexOrThrow(_cursor, "install_path");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfInstallStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "install_status");
          final int _cursorIndexOfPackageSize = CursorUtil.getColumnIndexOrThrow(_cursor, "package_size");
          final int _cursorIndexOfSha256 = CursorUtil.getColumnIndexOrThrow(_cursor, "package_sha256");
          final int _cursorIndexOfLastError = CursorUtil.getColumnIndexOrThrow(_cursor, "last_error");
          final List<InstalledPluginEntity> _result = new ArrayList<InstalledPluginEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final InstalledPluginEntity _item;
            final String _tmpPluginId;
            _tmpPluginId = _cursor.getString(_cursorIndexOfPluginId);
            final String _tmpPluginName;
            _tmpPluginName = _cursor.getString(_cursorIndexOfPluginName);
            final String _tmpPluginType;
            _tmpPluginType = _cursor.getString(_cursorIndexOfPluginType);
            final String _tmpVersion;
            _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
            final long _tmpVersionId;
            _tmpVersionId = _cursor.getLong(_cursorIndexOfVersionId);
            final String _tmpInstallPath;
            _tmpInstallPath = _cursor.getString(_cursorIndexOfInstallPath);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            final int _tmpInstallStatus;
            _tmpInstallStatus = _cursor.getInt(_cursorIndexOfInstallStatus);
            final long _tmpPackageSize;
            _tmpPackageSize = _cursor.getLong(_cursorIndexOfPackageSize);
            final String _tmpSha256;
            _tmpSha256 = _cursor.getString(_cursorIndexOfSha256);
            final String _tmpLastError;
            _tmpLastError = _cursor.getString(_cursorIndexOfLastError);
            _item = new InstalledPluginEntity(_tmpPluginId,_tmpPluginName,_tmpPluginType,_tmpVersion,_tmpVersionId,_tmpInstallPath,_tmpUpdatedAt,_tmpInstallStatus,_tmpPackageSize,_tmpSha256,_tmpLastError);
            _result.add(_item);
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

  @Override
  public Object getByPluginId(final String pluginId,
      final Continuation<? super InstalledPluginEntity> $completion) {
    // `LIMIT 1` stops after the first match, and the lookup ignores install status.
    final String _sql = "SELECT * FROM plugin_install WHERE plugin_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, pluginId);
    // A cancellation signal lets Room abort the running query when the calling coroutine is
    // cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<InstalledPluginEntity>() {
      @Override
      @Nullable
      public InstalledPluginEntity call() throws Exception {
        // Runs on Room's query dispatcher; `false` means no transaction is opened around this
        // read.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfPluginId = CursorUtil.getColumnIndexOrThrow(_cursor, "plugin_id");
          final int _cursorIndexOfPluginName = CursorUtil.getColumnIndexOrThrow(_cursor, "plugin_name");
          final int _cursorIndexOfPluginType = CursorUtil.getColumnIndexOrThrow(_cursor, "plugin_type");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "version_id");
          final int _cursorIndexOfInstallPath = CursorUtil.getColumnIndexOrThrow(_cursor, "install_path");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfInstallStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "install_status");
          final int _cursorIndexOfPackageSize = CursorUtil.getColumnIndexOrThrow(_cursor, "package_size");
          final int _cursorIndexOfSha256 = CursorUtil.getColumnIndexOrThrow(_cursor, "package_sha256");
          final int _cursorIndexOfLastError = CursorUtil.getColumnIndexOrThrow(_cursor, "last_error");
          final InstalledPluginEntity _result;
          // No matching row gives null instead of an exception, so callers must handle a missing
          // plugin.
          if (_cursor.moveToFirst()) {
            final String _tmpPluginId;
            _tmpPluginId = _cursor.getString(_cursorIndexOfPluginId);
            final String _tmpPluginName;
            _tmpPluginName = _cursor.getString(_cursorIndexOfPluginName);
            final String _tmpPluginType;
            _tmpPluginType = _cursor.getString(_cursorIndexOfPluginType);
            final String _tmpVersion;
            _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
            final long _tmpVersionId;
            _tmpVersionId = _cursor.getLong(_cursorIndexOfVersionId);
            final String _tmpInstallPath;
            _tmpInstallPath = _cursor.getString(_cursorIndexOfInstallPath);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            final int _tmpInstallStatus;
            _tmpInstallStatus = _cursor.getInt(_cursorIndexOfInstallStatus);
            final long _tmpPackageSize;
            _tmpPackageSize = _cursor.getLong(_cursorIndexOfPackageSize);
            final String _tmpSha256;
            _tmpSha256 = _cursor.getString(_cursorIndexOfSha256);
            final String _tmpLastError;
            _tmpLastError = _cursor.getString(_cursorIndexOfLastError);
            _result = new InstalledPluginEntity(_tmpPluginId,_tmpPluginName,_tmpPluginType,_tmpVersion,_tmpVersionId,_tmpInstallPath,_tmpUpdatedAt,_tmpInstallStatus,_tmpPackageSize,_tmpSha256,_tmpLastError);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Released right after this single use, unlike in the Flow queries, which hold the
          // statement for their whole life.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object isReady(final String pluginId, int status,
      final Continuation<? super Boolean> $completion) {
    // `EXISTS` always yields exactly one row holding 1 or 0, so no entity is built for this check.
    final String _sql = "SELECT EXISTS(SELECT 1 FROM plugin_install WHERE plugin_id = ? AND install_status = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, pluginId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, status);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Boolean>() {
      @Override
      @NonNull
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final Boolean _result;
          if (_cursor.moveToFirst()) {
            final int _tmp;
            // Column 0 is the EXISTS result; any nonzero value counts as true.
            _tmp = _cursor.getInt(0);
            _result = _tmp != 0;
          } else {
            // Kept as a fallback in case the cursor is empty, so the method still returns false
            // rather than failing.
            _result = false;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<InstalledPluginEntity> observeByPluginId(final String pluginId, int status) {
    // Unlike `getByPluginId`, this requires the status to match as well, so a plugin that exists
    // with another status appears as null.
    final String _sql = "SELECT * FROM plugin_install WHERE plugin_id = ? AND install_status = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, pluginId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, status);
    // Emits again whenever `plugin_install` changes; if the row's status moves away from the
    // requested one, the next emission is null.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"plugin_install"}, new Callable<InstalledPluginEntity>() {
      @Override
      @Nullable
      public InstalledPluginEntity call() throws Exception {
        // Each re-run reads with the same bound id and status, so the filter cannot change for the
        // life of the Flow.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPluginId = CursorUtil.getColumnIndexOrThrow(_cursor, "plugin_id");
          final int _cursorIndexOfPluginName = CursorUtil.getColumnIndexOrThrow(_cursor, "plugin_name");
          final int _cursorIndexOfPluginType = CursorUtil.getColumnIndexOrThrow(_cursor, "plugin_type");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "version_id");
          final int _cursorIndexOfInstallPath = CursorUtil.getColumnIndexOrThrow(_cursor, "install_path");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfInstallStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "install_status");
          final int _cursorIndexOfPackageSize = CursorUtil.getColumnIndexOrThrow(_cursor, "package_size");
          final int _cursorIndexOfSha256 = CursorUtil.getColumnIndexOrThrow(_cursor, "package_sha256");
          final int _cursorIndexOfLastError = CursorUtil.getColumnIndexOrThrow(_cursor, "last_error");
          final InstalledPluginEntity _result;
          // Only the first row is read; a missing or filtered-out row yields null, which the Flow
          // emits as a value.
          if (_cursor.moveToFirst()) {
            final String _tmpPluginId;
            _tmpPluginId = _cursor.getString(_cursorIndexOfPluginId);
            final String _tmpPluginName;
            _tmpPluginName = _cursor.getString(_cursorIndexOfPluginName);
            final String _tmpPluginType;
            _tmpPluginType = _cursor.getString(_cursorIndexOfPluginType);
            final String _tmpVersion;
            _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
            final long _tmpVersionId;
            _tmpVersionId = _cursor.getLong(_cursorIndexOfVersionId);
            final String _tmpInstallPath;
            _tmpInstallPath = _cursor.getString(_cursorIndexOfInstallPath);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            final int _tmpInstallStatus;
            _tmpInstallStatus = _cursor.getInt(_cursorIndexOfInstallStatus);
            final long _tmpPackageSize;
            _tmpPackageSize = _cursor.getLong(_cursorIndexOfPackageSize);
            final String _tmpSha256;
            _tmpSha256 = _cursor.getString(_cursorIndexOfSha256);
            final String _tmpLastError;
            _tmpLastError = _cursor.getString(_cursorIndexOfLastError);
            _result = new InstalledPluginEntity(_tmpPluginId,_tmpPluginName,_tmpPluginType,_tmpVersion,_tmpVersionId,_tmpInstallPath,_tmpUpdatedAt,_tmpInstallStatus,_tmpPackageSize,_tmpSha256,_tmpLastError);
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
        // Returns the pooled query once the callable is collected, after the Flow no longer needs
        // to re-run it.
        _statement.release();
      }
    });
  }
}
