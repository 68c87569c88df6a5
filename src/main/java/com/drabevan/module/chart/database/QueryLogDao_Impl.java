/*
 * Carries out QueryLogDao against the chart_query_log table, where each row holds a device id, an
 * attribute, start and end timestamps and a numeric id. The constructor prepares insertion,
 * deletion and update adapters keyed on id, plus two reusable delete statements filtered by
 * device. Every write runs inside its own transaction on the shared RoomDatabase and commits only
 * if setTransactionSuccessful is reached before endTransaction. queryRange binds a fixed
 * four-argument overlap query and turns each cursor row into a QueryLogEntity, setting id after
 * construction.
 */
package com.drabevan.module.chart.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class QueryLogDao_Impl implements QueryLogDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<QueryLogEntity> __insertionAdapterOfQueryLogEntity;

  public final EntityDeletionOrUpdateAdapter<QueryLogEntity> __deletionAdapterOfQueryLogEntity;

  public final EntityDeletionOrUpdateAdapter<QueryLogEntity> __updateAdapterOfQueryLogEntity;

  public final SharedSQLiteStatement __preparedStmtOfDeleteByDid;

  public final SharedSQLiteStatement __preparedStmtOfDeleteByDidAndAttr;

  public QueryLogDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfQueryLogEntity = new EntityInsertionAdapter<QueryLogEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL, so an entity whose id was never set is not
        // written with a literal 0 id. OR REPLACE overwrites a row whose key conflicts.
        return "INSERT OR REPLACE INTO `chart_query_log` (`did`,`attr`,`start_timestamp`,`end_timestamp`,`id`) VALUES (?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QueryLogEntity value) {
        if (value.getDid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDid());
        }
        if (value.getAttr() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAttr());
        }
        stmt.bindLong(3, value.getStartTime());
        stmt.bindLong(4, value.getEndTime());
        stmt.bindLong(5, value.getId());
      }
    };
    // Deletion matches on id alone: the did, attr and timestamps of the passed entity play no
    // part, and an id with no row deletes nothing.
    this.__deletionAdapterOfQueryLogEntity = new EntityDeletionOrUpdateAdapter<QueryLogEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `chart_query_log` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QueryLogEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // UPDATE OR ABORT cancels the statement on a constraint conflict. Only the row with the
    // entity's id changes; if no row has that id, nothing is updated.
    this.__updateAdapterOfQueryLogEntity = new EntityDeletionOrUpdateAdapter<QueryLogEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `chart_query_log` SET `did` = ?,`attr` = ?,`start_timestamp` = ?,`end_timestamp` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QueryLogEntity value) {
        if (value.getDid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDid());
        }
        if (value.getAttr() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAttr());
        }
        stmt.bindLong(3, value.getStartTime());
        stmt.bindLong(4, value.getEndTime());
        // id is bound twice, once for SET and once for WHERE, so the matched row keeps the same
        // id.
        stmt.bindLong(5, value.getId());
        stmt.bindLong(6, value.getId());
      }
    };
    // Compiled once and reused through acquire and release; callers must release it in finally.
    this.__preparedStmtOfDeleteByDid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM chart_query_log WHERE did = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByDidAndAttr = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM chart_query_log WHERE did = ? AND attr = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final QueryLogEntity queryLogEntity) {
    // The single insert commits in its own transaction; the method reports no generated id back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfQueryLogEntity.insert(queryLogEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final QueryLogEntity queryLogEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the entity's id into the delete adapter and runs it once.
      __deletionAdapterOfQueryLogEntity.handle(queryLogEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<QueryLogEntity> queryRange(final String deviceId, final String resId,
      final Long startTimestamp, final Long endTimestamp) {
    final String _sql = "SELECT * FROM chart_query_log WHERE did=? AND attr=? AND start_timestamp<=? AND end_timestamp>=? ORDER BY start_timestamp";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    _argIndex = 2;
    if (resId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, resId);
    }
    _argIndex = 3;
    // Slot 3 takes endTimestamp and slot 4 takes startTimestamp because the SQL compares
    // start_timestamp to the request end first. Swapping them would query the wrong window; for
    // example, a request of 150–300 binds 300, then 150.
    if (endTimestamp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, endTimestamp);
    }
    _argIndex = 4;
    if (startTimestamp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, startTimestamp);
    }
    __db.assertNotSuspendingTransaction();
    // A null bound becomes NULL, so its comparison is never true and the list comes back empty.
    // Rows are ordered by start_timestamp ascending.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<QueryLogEntity> _result = new ArrayList<QueryLogEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final QueryLogEntity _item = __entityCursorConverter_comLumiModuleChartDatabaseQueryLogEntity(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor close and query release run even if a row fails to map.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteByDid(final String did) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByDid.acquire();
    int _argIndex = 1;
    // A null did binds NULL, which matches no row, so nothing is deleted.
    if (did == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, did);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByDid.release(_stmt);
    }
  }

  @Override
  public void deleteByDidAndAttr(final String did, final String resId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByDidAndAttr.acquire();
    int _argIndex = 1;
    if (did == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, did);
    }
    _argIndex = 2;
    if (resId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, resId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByDidAndAttr.release(_stmt);
    }
  }

  @Override
  public void deleteAll(final List<QueryLogEntity> queryLogs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All entities are deleted by id in one transaction, so a failure partway rolls back every
      // delete. An empty list commits without changes.
      __deletionAdapterOfQueryLogEntity.handleMultiple(queryLogs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final QueryLogEntity queryLogEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A conflict under OR ABORT throws out of handle, skips setTransactionSuccessful and so
      // rolls the update back.
      __updateAdapterOfQueryLogEntity.handle(queryLogEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  public final QueryLogEntity __entityCursorConverter_comLumiModuleChartDatabaseQueryLogEntity(
      Cursor cursor) {
    final int _cursorIndexOfDid = cursor.getColumnIndex("did");
    final int _cursorIndexOfAttr = cursor.getColumnIndex("attr");
    final int _cursorIndexOfStartTimestamp = cursor.getColumnIndex("start_timestamp");
    final int _cursorIndexOfEndTimestamp = cursor.getColumnIndex("end_timestamp");
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final String _tmpDid;
    // A column missing from the result gives -1 from getColumnIndex; such text fields become null
    // and timestamps become 0.
    if (_cursorIndexOfDid == -1) {
      _tmpDid = null;
    } else {
      _tmpDid = cursor.getString(_cursorIndexOfDid);
    }
    final String _tmpAttr;
    if (_cursorIndexOfAttr == -1) {
      _tmpAttr = null;
    } else {
      _tmpAttr = cursor.getString(_cursorIndexOfAttr);
    }
    final long _tmpStartTimestamp;
    if (_cursorIndexOfStartTimestamp == -1) {
      _tmpStartTimestamp = 0;
    } else {
      _tmpStartTimestamp = cursor.getLong(_cursorIndexOfStartTimestamp);
    }
    final long _tmpEndTimestamp;
    if (_cursorIndexOfEndTimestamp == -1) {
      _tmpEndTimestamp = 0;
    } else {
      _tmpEndTimestamp = cursor.getLong(_cursorIndexOfEndTimestamp);
    }
    // The constructor takes no id, so id is set afterwards, read with getInt, and only when the id
    // column is in the result.
    final QueryLogEntity _entity = new QueryLogEntity(_tmpDid,_tmpAttr,_tmpStartTimestamp,_tmpEndTimestamp);
    if (_cursorIndexOfId != -1) {
      final int _tmpId;
      _tmpId = cursor.getInt(_cursorIndexOfId);
      _entity.setId(_tmpId);
    }
    return _entity;
  }
}
