/*
 * Stores and reads camera download tasks in the download_task table; rows are keyed by taskId and
 * picked out by the camera's did, often together with a timestamp. Writes use one insertion
 * adapter, one update adapter and two shared delete statements, all built once in the constructor
 * and reused. Each write runs in its own transaction, so a failure rolls it back. Reads bind their
 * arguments into pooled queries, map rows with readTask, and release the cursor and the query in
 * finally blocks.
 */
package com.drabevan.module.camera.aqara.album.db.entity;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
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

/**
 * Room access to the download_task table (DownloadDao), in the shape Room generates: every suspend
 * method runs through CoroutinesRoom, writes in a transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DownloadDao_Impl implements DownloadDao {
  // Every statement, transaction and query here runs on this database; each beginTransaction on it
  // is paired with an endTransaction in a finally block.
  private final RoomDatabase __db;

  // Turns one task or a list of tasks into the INSERT OR REPLACE below, reusing the compiled
  // statement between calls.
  private final EntityInsertionAdapter<DownloadTask> __insertionAdapterOfDownloadTask;

  // Runs the UPDATE below for one or many tasks, matching each row by the task's taskId.
  private final EntityDeletionOrUpdateAdapter<DownloadTask> __updateAdapterOfDownloadTask;

  // Deletes every task of one camera; the statement is compiled once and lent out through acquire
  // and release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllTasks;

  // Deletes a camera's tasks at one exact timestamp.
  private final SharedSQLiteStatement __preparedStmtOfDeleteTask;

  public DownloadDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDownloadTask = new EntityInsertionAdapter<DownloadTask>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) writes NULL instead of a taskId of 0, so a task still holding 0 does not
        // claim id 0; OR REPLACE makes a row that clashes with an existing key replace that row
        // instead of failing.
        return "INSERT OR REPLACE INTO `download_task` (`taskId`,`cameraDid`,`fileName`,`status`,`progress`,`timeStamp`,`fileSize`,`videoLength`,`localPath`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DownloadTask entity) {
        // Parameters 1 to 9 line up with the nine column names above, so the two orders must stay
        // the same.
        bindTask(statement, entity);
      }
    };
    this.__updateAdapterOfDownloadTask = new EntityDeletionOrUpdateAdapter<DownloadTask>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR ABORT makes a constraint clash fail the statement and throw; a task whose taskId
        // matches no row changes nothing and raises no error.
        return "UPDATE OR ABORT `download_task` SET `taskId` = ?,`cameraDid` = ?,`fileName` = ?,`status` = ?,`progress` = ?,`timeStamp` = ?,`fileSize` = ?,`videoLength` = ?,`localPath` = ? WHERE `taskId` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DownloadTask entity) {
        bindTask(statement, entity);
        // The tenth parameter is the WHERE taskId, so the row is found by the id the task already
        // has; bindTask also rewrites taskId to that same value.
        statement.bindLong(10, entity.getTaskId());
      }
    };
    this.__preparedStmtOfDeleteAllTasks = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes all of one camera's tasks at once, whatever their status.
        final String _query = "DELETE FROM download_task WHERE cameraDid=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTask = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Matches on both camera and timestamp, so tasks of other cameras with the same timestamp
        // are kept.
        final String _query = "DELETE FROM download_task WHERE cameraDid=? AND timeStamp =?";
        return _query;
      }
    };
  }

  /** Binds the nine columns in table order (1 taskId ... 9 localPath); only localPath may be null. */
  private static void bindTask(@NonNull final SupportSQLiteStatement statement,
      @NonNull final DownloadTask entity) {
    statement.bindLong(1, entity.getTaskId());
    statement.bindString(2, entity.getCameraDid());
    statement.bindString(3, entity.getFileName());
    statement.bindLong(4, entity.getStatus());
    statement.bindLong(5, entity.getProgress());
    statement.bindLong(6, entity.getTimeStamp());
    statement.bindLong(7, entity.getFileSize());
    statement.bindLong(8, entity.getVideoLength());
    // bindString takes no null, so a missing path is bound as SQL NULL explicitly.
    if (entity.getLocalPath() == null) {
      statement.bindNull(9);
    } else {
      statement.bindString(9, entity.getLocalPath());
    }
  }

  @Override
  public Object insertTask(final DownloadTask task, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The order is begin, mark successful, then end in finally: if insert throws, the success
        // mark is never set and endTransaction rolls the row back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfDownloadTask.insert(task);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertTasks(final List<DownloadTask> tasks,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole list is one transaction, so a failure on any task leaves none of the list
          // stored.
          __insertionAdapterOfDownloadTask.insert(tasks);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateTask(final DownloadTask task, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the changed row count, which is dropped here; the caller gets Unit
          // either way.
          __updateAdapterOfDownloadTask.handle(task);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateTasks(final List<DownloadTask> tasks,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // All updates in the list commit together or, if one throws, none do.
          __updateAdapterOfDownloadTask.handleMultiple(tasks);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Runs DownloadDao's default insertAndFetch body with this DAO, so the calls that body makes on
  // this DAO share one transaction, and its Integer result becomes this method's result.
  @Override
  public Object insertAndFetch(final String did, final List<DownloadTask> tasks,
      final Continuation<? super Integer> $completion) {
    // The interface's default body runs inside one transaction.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> DownloadDao.DefaultImpls.insertAndFetch(DownloadDao_Impl.this, did, tasks, __cont), $completion);
  }

  @Override
  public Object deleteAllTasks(final String did, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The shared statement is taken before binding and given back in the outer finally, after
        // the transaction has ended, so the next caller can reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllTasks.acquire();
        _stmt.bindString(1, did);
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
          __preparedStmtOfDeleteAllTasks.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteTask(final String did, final long timestamp,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTask.acquire();
        _stmt.bindString(1, did);
        // The timestamp must match exactly; every task of that camera with that timestamp is
        // removed, not only the first.
        _stmt.bindLong(2, timestamp);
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
          __preparedStmtOfDeleteTask.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getAllTasks(final String did,
      final Continuation<? super List<DownloadTask>> $completion) {
    // ORDER BY rowid returns tasks in rowid order, not by timestamp; a camera with no tasks gives
    // an empty list.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM download_task WHERE cameraDid = ? ORDER BY rowid", 1);
    _statement.bindString(1, did);
    return queryList(_statement, $completion);
  }

  @Override
  public Object getCurrentDownloadingTask(final String did,
      final Continuation<? super DownloadTask> $completion) {
    // Returns only the first row with status 1 in rowid order, or null when the camera has no row
    // with that status.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM download_task WHERE cameraDid=? AND status = 1 ORDER BY rowid  LIMIT 1", 1);
    _statement.bindString(1, did);
    return queryOne(_statement, $completion);
  }

  @Override
  public Object getTask(final String did, final long timestamp,
      final Continuation<? super DownloadTask> $completion) {
    // With no ORDER BY, if several tasks share the did and timestamp, queryOne returns whichever
    // row the cursor yields first.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM download_task WHERE cameraDid=? AND timeStamp =?", 2);
    _statement.bindString(1, did);
    _statement.bindLong(2, timestamp);
    return queryOne(_statement, $completion);
  }

  @Override
  public Object getTotalTaskCount(final String did, final Continuation<? super Integer> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM download_task WHERE cameraDid=?", 1);
    _statement.bindString(1, did);
    // The signal lets a cancelled coroutine cancel the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          // COUNT(*) always yields one row, so the 0 fallback only covers a cursor that cannot
          // move to it.
          return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Runs a one-row read outside any transaction and maps the first row, or returns null when there
  // are no rows; the query is released afterwards, so each query object must be run only once.
  private Object queryOne(final RoomSQLiteQuery _statement,
      final Continuation<? super DownloadTask> $completion) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DownloadTask>() {
      @Override
      @Nullable
      public DownloadTask call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          return _cursor.moveToFirst() ? readTask(_cursor) : null;
        } finally {
          // The cursor closes before the query goes back to its pool, and both happen even when
          // readTask throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Same as queryOne, but reads every row in cursor order into a list sized to the row count.
  private Object queryList(final RoomSQLiteQuery _statement,
      final Continuation<? super List<DownloadTask>> $completion) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DownloadTask>>() {
      @Override
      @NonNull
      public List<DownloadTask> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final List<DownloadTask> _result = new ArrayList<DownloadTask>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(readTask(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  private static DownloadTask readTask(final Cursor _cursor) {
    final String _tmpLocalPath;
    // Columns are found by name, so SELECT * works whatever the table's column order; a missing
    // column throws IllegalArgumentException.
    final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
    if (_cursor.isNull(_cursorIndexOfLocalPath)) {
      _tmpLocalPath = null;
    } else {
      _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
    }
    // Constructor arguments follow the table's column order, with taskId first and localPath last.
    return new DownloadTask(
        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "taskId")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "cameraDid")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "fileName")),
        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "status")),
        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "progress")),
        _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp")),
        _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize")),
        _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "videoLength")),
        _tmpLocalPath);
  }

  // No type converters are needed, because every column maps to an int, long or String.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
