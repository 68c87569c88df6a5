/*
 * Implements HomeQiaoLinkDao with Room over the table db_qiaolink_config_data, whose rows hold
 * four text columns: data_id, device_json_data, device_version and update_time. The constructor
 * builds three reusable statements: an insert that replaces a conflicting row, an update matched
 * by data_id, and a delete of every row. Reads build a SELECT with one placeholder per requested
 * id, bind the ids in order and copy each cursor row into a new AqaraQiaoLinkDBEntity. The
 * Flowable variants rerun that query whenever Room reports a change to the table. Each database
 * operation runs inside a transaction that is marked successful only after its work completes.
 */
package com.drabevan.module.alink.model.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class HomeQiaoLinkDao_Impl implements HomeQiaoLinkDao {
    public final RoomDatabase __db;
    /**
     * Compiled once and shared; each use must acquire it and release it afterwards so later calls
     * can reuse the same DELETE.
     */
    public final SharedSQLiteStatement __preparedStmtOfClearALinkTable;
    public final EntityInsertionAdapter<AqaraQiaoLinkDBEntity> __insertionAdapterOfAqaraQiaoLinkDBEntity;
    /**
     * Binds five arguments: the four SET values in column order, then the entity's data_id again
     * for the WHERE clause.
     */
    public final EntityDeletionOrUpdateAdapter<AqaraQiaoLinkDBEntity> __updateAdapterOfAqaraQiaoLinkDBEntity;

    public HomeQiaoLinkDao_Impl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfAqaraQiaoLinkDBEntity = new EntityInsertionAdapter<AqaraQiaoLinkDBEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement stmt, AqaraQiaoLinkDBEntity value) {
                // Each nullable getter is checked so that a null field is stored as SQL NULL;
                // positions 1 to 4 follow the column order written in the INSERT text.
                if (value.getDataId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getDataId());
                }
                if (value.getJsonData() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getJsonData());
                }
                if (value.getVersion() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getVersion());
                }
                if (value.getUpdateTime() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getUpdateTime());
                }
            }

            @Override
            public String createQuery() {
                // With OR REPLACE, a row that breaks a uniqueness constraint makes SQLite delete
                // the old row and insert this one, so inserting an entity again overwrites it
                // instead of failing.
                return "INSERT OR REPLACE INTO `db_qiaolink_config_data` (`data_id`,`device_json_data`,`device_version`,`update_time`) VALUES (?,?,?,?)";
            }
        };
        this.__updateAdapterOfAqaraQiaoLinkDBEntity = new EntityDeletionOrUpdateAdapter<AqaraQiaoLinkDBEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement stmt, AqaraQiaoLinkDBEntity value) {
                if (value.getDataId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getDataId());
                }
                if (value.getJsonData() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getJsonData());
                }
                if (value.getVersion() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getVersion());
                }
                if (value.getUpdateTime() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getUpdateTime());
                }
                // The WHERE value is the same data_id as the SET value, so the update only
                // rewrites the other three columns of a row that already has that id; when no row
                // has it, the table is left unchanged.
                if (value.getDataId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getDataId());
                }
            }

            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation undo this statement and throw.
                return "UPDATE OR ABORT `db_qiaolink_config_data` SET `data_id` = ?,`device_json_data` = ?,`device_version` = ?,`update_time` = ? WHERE `data_id` = ?";
            }
        };
        this.__preparedStmtOfClearALinkTable = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM db_qiaolink_config_data";
            }
        };
    }

    /**
     * Returns an empty list because every column is bound and read as a plain string.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insert(List<AqaraQiaoLinkDBEntity> aqaraQiaoLinkDBEntities) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        // If the adapter throws, setTransactionSuccessful is skipped and endTransaction rolls
        // back, so a list insert stores either every entity or none.
        try {
            this.__insertionAdapterOfAqaraQiaoLinkDBEntity.insert(aqaraQiaoLinkDBEntities);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void insert(AqaraQiaoLinkDBEntity aqaraQiaoLinkDBEntity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfAqaraQiaoLinkDBEntity.insert(aqaraQiaoLinkDBEntity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void update(AqaraQiaoLinkDBEntity aqaraQiaoLinkDBEntity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handle binds the entity into the UPDATE and runs it once.
            this.__updateAdapterOfAqaraQiaoLinkDBEntity.handle(aqaraQiaoLinkDBEntity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void clearALinkTable() {
        this.__db.assertNotSuspendingTransaction();
        // The shared statement is taken before the transaction begins and returned in the finally
        // block after it ends, so it goes back to the pool even when the delete throws.
        SupportSQLiteStatement stmt = this.__preparedStmtOfClearALinkTable.acquire();
        this.__db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfClearALinkTable.release(stmt);
        }
    }

    @Override
    public List<AqaraQiaoLinkDBEntity> getQLinkList(List<String> dataIdList) {
        // Builds the IN list with one placeholder per id: for three ids the SQL ends in "in
        // (?,?,?)", _argCount is 3, and the ids are bound at indexes 1, 2 and 3 in list order.
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM db_qiaolink_config_data WHERE data_id in (");
        int _inputSize = dataIdList.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        String _sql = _stringBuilder.toString();
        int _argCount = 0 + _inputSize;
        RoomSQLiteQuery _statement2 = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String item : dataIdList) {
            // A null id is bound as NULL; because "data_id in (NULL)" is never true, it matches no
            // row.
            if (item == null) {
                _statement2.bindNull(_argIndex);
            } else {
                _statement2.bindString(_argIndex, item);
            }
            _argIndex++;
        }
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Runs the query without a cancellation signal; the cursor is closed in the inner
            // finally before the transaction ends.
            Cursor _cursor = DBUtil.query(this.__db, _statement2, false, null);
            try {
                // Column positions are looked up by name once, before the loop, and an absent
                // column throws instead of being read as another column.
                int _cursorIndexOfDataId = CursorUtil.getColumnIndexOrThrow(_cursor, "data_id");
                int _cursorIndexOfJsonData = CursorUtil.getColumnIndexOrThrow(_cursor, "device_json_data");
                int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "device_version");
                int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
                // The list is sized from the cursor's row count, so it does not grow while rows
                // are copied.
                List<AqaraQiaoLinkDBEntity> _result = new ArrayList<>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    // A NULL column becomes a null field on the entity instead of being read with
                    // getString.
                    String _tmpDataId = _cursor.isNull(_cursorIndexOfDataId) ? null : _cursor.getString(_cursorIndexOfDataId);
                    String _tmpJsonData = _cursor.isNull(_cursorIndexOfJsonData) ? null : _cursor.getString(_cursorIndexOfJsonData);
                    String _tmpVersion = _cursor.isNull(_cursorIndexOfVersion) ? null : _cursor.getString(_cursorIndexOfVersion);
                    String _tmpUpdateTime = _cursor.isNull(_cursorIndexOfUpdateTime) ? null : _cursor.getString(_cursorIndexOfUpdateTime);
                    AqaraQiaoLinkDBEntity _item = new AqaraQiaoLinkDBEntity(_tmpDataId, _tmpJsonData, _tmpVersion, _tmpUpdateTime);
                    _result.add(_item);
                }
                // The whole cursor is copied into the list before the transaction is marked
                // successful; the list is returned after the finally blocks close the cursor,
                // release the query and end the transaction.
                this.__db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                // The query is released here because this blocking read uses it only once.
                _statement2.release();
            }
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public Flowable<List<AqaraQiaoLinkDBEntity>> getQlinkList(List<String> dataIdList) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM db_qiaolink_config_data WHERE data_id in (");
        int _inputSize = dataIdList.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        String _sql = _stringBuilder.toString();
        int _argCount = 0 + _inputSize;
        // Declared final because the Callable below keeps it and binds nothing more; the same
        // bound ids are used for every rerun.
        final RoomSQLiteQuery _statement2 = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String item : dataIdList) {
            if (item == null) {
                _statement2.bindNull(_argIndex);
            } else {
                _statement2.bindString(_argIndex, item);
            }
            _argIndex++;
        }
        // The second argument runs each query in a transaction, and the table name makes Room
        // re-emit a fresh list after any write to db_qiaolink_config_data, such as insert, update
        // or clearALinkTable.
        return RxRoom.createFlowable(this.__db, true, new String[]{"db_qiaolink_config_data"}, new Callable<List<AqaraQiaoLinkDBEntity>>() {
            @Override
            public void finalize() {
                // The query is shared by every run of call(), so it is released only when the
                // Callable itself is finalized, not after each emission.
                _statement2.release();
            }

            @Override
            public List<AqaraQiaoLinkDBEntity> call() throws Exception {
                // Each emission opens a new cursor and builds a new list, so subscribers never
                // share a list between emissions.
                HomeQiaoLinkDao_Impl.this.__db.beginTransaction();
                try {
                    Cursor _cursor = DBUtil.query(HomeQiaoLinkDao_Impl.this.__db, _statement2, false, null);
                    try {
                        int _cursorIndexOfDataId = CursorUtil.getColumnIndexOrThrow(_cursor, "data_id");
                        int _cursorIndexOfJsonData = CursorUtil.getColumnIndexOrThrow(_cursor, "device_json_data");
                        int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "device_version");
                        int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
                        List<AqaraQiaoLinkDBEntity> _result = new ArrayList<>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            String _tmpDataId = _cursor.isNull(_cursorIndexOfDataId) ? null : _cursor.getString(_cursorIndexOfDataId);
                            String _tmpJsonData = _cursor.isNull(_cursorIndexOfJsonData) ? null : _cursor.getString(_cursorIndexOfJsonData);
                            String _tmpVersion = _cursor.isNull(_cursorIndexOfVersion) ? null : _cursor.getString(_cursorIndexOfVersion);
                            String _tmpUpdateTime = _cursor.isNull(_cursorIndexOfUpdateTime) ? null : _cursor.getString(_cursorIndexOfUpdateTime);
                            AqaraQiaoLinkDBEntity _item = new AqaraQiaoLinkDBEntity(_tmpDataId, _tmpJsonData, _tmpVersion, _tmpUpdateTime);
                            _result.add(_item);
                        }
                        HomeQiaoLinkDao_Impl.this.__db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        // Only the cursor is closed here; the query stays bound for the next
                        // rerun.
                        _cursor.close();
                    }
                } finally {
                    HomeQiaoLinkDao_Impl.this.__db.endTransaction();
                }
            }
        });
    }

    @Override
    public Flowable<List<AqaraQiaoLinkDBEntity>> getQlinkList(String dataId) {
        // Matches a single id by equality; a null dataId is bound as NULL, and "data_id = NULL" is
        // never true, so that Flowable emits empty lists.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM db_qiaolink_config_data WHERE data_id = (?)", 1);
        if (dataId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, dataId);
        }
        return RxRoom.createFlowable(this.__db, true, new String[]{"db_qiaolink_config_data"}, new Callable<List<AqaraQiaoLinkDBEntity>>() {
            @Override
            public void finalize() {
                // Released at finalization for the same reason as the list-based Flowable: every
                // rerun reuses this bound query.
                _statement.release();
            }

            @Override
            public List<AqaraQiaoLinkDBEntity> call() throws Exception {
                HomeQiaoLinkDao_Impl.this.__db.beginTransaction();
                try {
                    Cursor _cursor = DBUtil.query(HomeQiaoLinkDao_Impl.this.__db, _statement, false, null);
                    try {
                        int _cursorIndexOfDataId = CursorUtil.getColumnIndexOrThrow(_cursor, "data_id");
                        int _cursorIndexOfJsonData = CursorUtil.getColumnIndexOrThrow(_cursor, "device_json_data");
                        int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "device_version");
                        int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
                        List<AqaraQiaoLinkDBEntity> _result = new ArrayList<>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            String _tmpDataId = _cursor.isNull(_cursorIndexOfDataId) ? null : _cursor.getString(_cursorIndexOfDataId);
                            String _tmpJsonData = _cursor.isNull(_cursorIndexOfJsonData) ? null : _cursor.getString(_cursorIndexOfJsonData);
                            String _tmpVersion = _cursor.isNull(_cursorIndexOfVersion) ? null : _cursor.getString(_cursorIndexOfVersion);
                            String _tmpUpdateTime = _cursor.isNull(_cursorIndexOfUpdateTime) ? null : _cursor.getString(_cursorIndexOfUpdateTime);
                            AqaraQiaoLinkDBEntity _item = new AqaraQiaoLinkDBEntity(_tmpDataId, _tmpJsonData, _tmpVersion, _tmpUpdateTime);
                            _result.add(_item);
                        }
                        HomeQiaoLinkDao_Impl.this.__db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    HomeQiaoLinkDao_Impl.this.__db.endTransaction();
                }
            }
        });
    }

    @Override
    public int hasQlinkData() {
        // Counts every row; the method returns that count rather than a true or false flag.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT count(*) FROM db_qiaolink_config_data", 0);
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            int _result = 0;
            Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
            try {
                // An aggregate count always returns one row; if the cursor were empty, _result
                // would keep its starting value of 0.
                if (_cursor.moveToFirst()) {
                    _result = _cursor.getInt(0);
                }
                this.__db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            this.__db.endTransaction();
        }
    }
}
