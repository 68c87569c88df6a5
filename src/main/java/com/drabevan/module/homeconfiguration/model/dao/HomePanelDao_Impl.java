/*
 * Implements the panel DAO on Room. insert binds an entity into a reused INSERT OR REPLACE
 * statement inside a transaction. getList2 runs a one-shot query by data_id and maps the first row
 * back into an entity. The two nullable columns are written as SQL NULL and read back as null.
 */
package com.drabevan.module.homeconfiguration.model.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

/** Room's implementation of HomePanelDao (what Room's annotation processor writes). */
public final class HomePanelDao_Impl implements HomePanelDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<HomePanelDBEntity> __insertionAdapter;

    public HomePanelDao_Impl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapter = new EntityInsertionAdapter<HomePanelDBEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement stmt, HomePanelDBEntity value) {
                // data_id and device_json_data are NOT NULL and are bound directly. Version and
                // update time may be null and need bindNull, because bindString rejects null.
                stmt.bindString(1, value.getDataId());
                stmt.bindString(2, value.getJsonData());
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
                // REPLACE on the data_id primary key overwrites a stored panel with the same id,
                // so saving a newer copy updates the cache.
                return "INSERT OR REPLACE INTO `db_panel` (`data_id`,`device_json_data`,`device_version`,`update_time`) VALUES (?,?,?,?)";
            }
        };
    }

    @Override
    public void insert(HomePanelDBEntity entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapter.insert(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public HomePanelDBEntity getList2(String id) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM db_panel WHERE data_id = (?)", 1);
        _statement.bindString(1, id);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _id = CursorUtil.getColumnIndexOrThrow(_cursor, "data_id");
            final int _json = CursorUtil.getColumnIndexOrThrow(_cursor, "device_json_data");
            final int _version = CursorUtil.getColumnIndexOrThrow(_cursor, "device_version");
            final int _time = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
            // An id with no matching row returns null instead of throwing.
            if (!_cursor.moveToFirst()) {
                return null;
            }
            return new HomePanelDBEntity(_cursor.getString(_id), _cursor.getString(_json),
                    _cursor.isNull(_version) ? null : _cursor.getString(_version),
                    _cursor.isNull(_time) ? null : _cursor.getString(_time));
        } finally {
            // The cursor is closed and the pooled statement released however the read ends, which
            // returns the statement to RoomSQLiteQuery's pool.
            _cursor.close();
            _statement.release();
        }
    }
}
