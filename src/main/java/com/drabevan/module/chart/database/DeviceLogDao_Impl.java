/*
 * Stores and reads per-device attribute log rows in the chart_device_log table through Room's
 * SQLite wrapper. The constructor builds one insertion adapter and two reusable delete statements
 * once, against the shared RoomDatabase. Each write method wraps its work in its own transaction.
 * queryDeviceLogs assembles its SQL at call time because the attribute filter takes a variable
 * number of placeholders. It then maps each cursor row back to a DeviceLogEntity through the
 * converter at the end of the class.
 */
package com.drabevan.module.chart.database;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class DeviceLogDao_Impl implements DeviceLogDao {
  /**
   * Shared database handle; every transaction and query in this class runs through it.
   */
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<DeviceLogEntity> __insertionAdapterOfDeviceLogEntity;

  public final SharedSQLiteStatement __preparedStmtOfDeleteByDid;

  public final SharedSQLiteStatement __preparedStmtOfDeleteByDidAndAttr;

  public DeviceLogDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Parameter order 1–4 in bind must match the column list did, attr, timestamp, value in the
    // INSERT. With OR REPLACE, a row that conflicts with an existing key replaces it instead of
    // failing.
    this.__insertionAdapterOfDeviceLogEntity = new EntityInsertionAdapter<DeviceLogEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `chart_device_log` (`did`,`attr`,`timestamp`,`value`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceLogEntity value) {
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
        // timestamp is bound with bindLong and never as NULL, unlike the three text columns.
        stmt.bindLong(3, value.getTimestamp());
        if (value.getValue() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getValue());
        }
      }
    };
    // Shared statements are compiled once and handed out by acquire; each caller must release them
    // afterwards so the next call can reuse them.
    this.__preparedStmtOfDeleteByDid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM chart_device_log WHERE did = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByDidAndAttr = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM chart_device_log WHERE did = ? AND attr = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<DeviceLogEntity> logEntityList) {
    // The whole list is inserted in one transaction. If any row throws, setTransactionSuccessful
    // is skipped and endTransaction in finally rolls every row back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDeviceLogEntity.insert(logEntityList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByDid(final String did) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByDid.acquire();
    int _argIndex = 1;
    // A null did is bound as SQL NULL, and did = NULL is never true, so that call deletes nothing.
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
      // Release comes after endTransaction and runs even when the delete throws, so the shared
      // statement is always returned.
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
    // resId fills the attr placeholder, the second ?.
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
  public List<DeviceLogEntity> queryDeviceLogs(final String deviceId, final List<String> resIds,
      final Long startTimestamp, final Long endTimestamp) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM chart_device_log WHERE did=");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND attr IN (");
    // Adds one ? per requested attribute; for example, resIds of size 2 yields attr IN (?,?). A
    // null list throws here before any query runs.
    final int _inputSize = resIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append(" AND timestamp >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND timestamp <= ");
    _stringBuilder.append("?");
    _stringBuilder.append("  ORDER BY timestamp DESC");
    final String _sql = _stringBuilder.toString();
    // Placeholders are did, then the attributes, then start and end: for 2 attributes that is
    // 1+2+1+1 = 5 arguments.
    final int _argCount = 1 + _inputSize + 1 + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    _argIndex = 2;
    for (String _item : resIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Start goes right after the last attribute: with 2 attributes it lands at index 4 and end at
    // index 5. A null bound is written as NULL, which makes its comparison fail, so that call
    // returns no rows.
    _argIndex = 1 + _inputSize + 1;
    if (startTimestamp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, startTimestamp);
    }
    _argIndex = 1 + _inputSize + 1 + 1;
    if (endTimestamp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, endTimestamp);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Rows come back newest first, per the ORDER BY; the list is presized to the row count.
      final List<DeviceLogEntity> _result = new ArrayList<DeviceLogEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DeviceLogEntity _item_1 = __entityCursorConverter_comLumiModuleChartDatabaseDeviceLogEntity(_cursor);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query happen even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  public final DeviceLogEntity __entityCursorConverter_comLumiModuleChartDatabaseDeviceLogEntity(
      Cursor cursor) {
    // getColumnIndex gives -1 for a column absent from the result. Such a field falls back to null
    // for text or 0 for timestamp instead of throwing.
    final int _cursorIndexOfDid = cursor.getColumnIndex("did");
    final int _cursorIndexOfAttr = cursor.getColumnIndex("attr");
    final int _cursorIndexOfTimestamp = cursor.getColumnIndex("timestamp");
    final int _cursorIndexOfValue = cursor.getColumnIndex("value");
    final String _tmpDid;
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
    final long _tmpTimestamp;
    if (_cursorIndexOfTimestamp == -1) {
      _tmpTimestamp = 0;
    } else {
      _tmpTimestamp = cursor.getLong(_cursorIndexOfTimestamp);
    }
    final String _tmpValue;
    if (_cursorIndexOfValue == -1) {
      _tmpValue = null;
    } else {
      _tmpValue = cursor.getString(_cursorIndexOfValue);
    }
    final DeviceLogEntity _entity = new DeviceLogEntity(_tmpDid,_tmpAttr,_tmpTimestamp,_tmpValue);
    return _entity;
  }
}
