/*
 * Implements the plugin choice DAO on a RoomDatabase. Each method builds or acquires a SQL
 * statement, binds its arguments and hands the work to CoroutinesRoom.execute, which completes the
 * caller's continuation. Writes use a reusable insert adapter or a shared delete statement, each
 * inside a transaction. Reads map cursor rows to DevicePluginChoiceEntity and turn the stored
 * device_types string back into a list through DevicePluginChoiceConverters. Cursors and
 * statements are closed or released in finally blocks, so a failure or cancellation during mapping
 * does not leave them held.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DevicePluginChoiceDao_Impl implements DevicePluginChoiceDao {
    // Every statement and transaction in this class runs against this database.
    private final RoomDatabase __db;
    // Turns the device type list into the single string stored in device_types and back; the
    // insert adapter and all three reads share this instance.
    private final DevicePluginChoiceConverters __converters = new DevicePluginChoiceConverters();
    // Reusable INSERT OR REPLACE statement whose four placeholders are filled by bind.
    private final EntityInsertionAdapter<DevicePluginChoiceEntity> __insertionAdapterOfDevicePluginChoiceEntity;
    // Shared statement that must be acquired and released around each use, as deleteByDid does.
    private final SharedSQLiteStatement __preparedStmtOfDeleteByDid;

    public DevicePluginChoiceDao_Impl(@NonNull final RoomDatabase db) {
        this.__db = db;
        this.__insertionAdapterOfDevicePluginChoiceEntity = new EntityInsertionAdapter<DevicePluginChoiceEntity>(db) {
            @Override
            @NonNull
            public String createQuery() {
                // The column order fixes the bind indices below: 1 did, 2 device_types, 3
                // plugin_id, 4 selected_at; changing one side means changing the other.
                return "INSERT OR REPLACE INTO `device_plugin_choice` (`did`,`device_types`,`plugin_id`,`selected_at`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement stmt,
                    @NonNull final DevicePluginChoiceEntity value) {
                stmt.bindString(1, value.getDid());
                // The list is stored as one string from fromDeviceTypes; the read methods reverse
                // it with toDeviceTypes.
                stmt.bindString(2, __converters.fromDeviceTypes(value.getDeviceTypes()));
                stmt.bindString(3, value.getPluginId());
                stmt.bindLong(4, value.getSelectedAt());
            }
        };
        this.__preparedStmtOfDeleteByDid = new SharedSQLiteStatement(db) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "DELETE FROM device_plugin_choice WHERE did = ?";
                return _query;
            }
        };
    }

    @Override
    public Object upsert(final DevicePluginChoiceEntity choice,
            final Continuation<? super Unit> $completion) {
        // Passing true marks this as a write for Room; the callable also opens its own
        // transaction.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfDevicePluginChoiceEntity.insert(choice);
                    // Without this call endTransaction rolls back and the insert is lost; if
                    // insert throws, this line is skipped and the finally rolls back.
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object getByDid(final String did,
            final Continuation<? super DevicePluginChoiceEntity> $completion) {
        final String _sql = "SELECT * FROM device_plugin_choice WHERE did = ? LIMIT 1";
        // Acquires a query with one argument slot; it is released in the finally below once the
        // cursor is done.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, did);
        // Lets coroutine cancellation abort the running query.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DevicePluginChoiceEntity>() {
            @Override
            @Nullable
            public DevicePluginChoiceEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
                try {
                    // Lookup throws if a column is missing instead of reading from a wrong index.
                    final int _cursorIndexOfDid = CursorUtil.getColumnIndexOrThrow(_cursor, "did");
                    final int _cursorIndexOfDeviceTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "device_types");
                    final int _cursorIndexOfPluginId = CursorUtil.getColumnIndexOrThrow(_cursor, "plugin_id");
                    final int _cursorIndexOfSelectedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "selected_at");
                    final DevicePluginChoiceEntity _result;
                    // LIMIT 1 and moveToFirst give at most one entity; an empty cursor yields
                    // null.
                    if (_cursor.moveToFirst()) {
                        final String _tmpDid;
                        _tmpDid = _cursor.getString(_cursorIndexOfDid);
                        final List<String> _tmpDeviceTypes;
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfDeviceTypes);
                        _tmpDeviceTypes = __converters.toDeviceTypes(_tmp);
                        final String _tmpPluginId;
                        _tmpPluginId = _cursor.getString(_cursorIndexOfPluginId);
                        final long _tmpSelectedAt;
                        _tmpSelectedAt = _cursor.getLong(_cursorIndexOfSelectedAt);
                        _result = new DevicePluginChoiceEntity(_tmpDid,_tmpDeviceTypes,_tmpPluginId,_tmpSelectedAt);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Both run even when mapping throws, so the acquired statement is always
                    // released.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object getAll(
            final Continuation<? super List<DevicePluginChoiceEntity>> $completion) {
        final String _sql = "SELECT * FROM device_plugin_choice";
        // Zero argument slots, since this query binds nothing.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DevicePluginChoiceEntity>>() {
            @Override
            @NonNull
            public List<DevicePluginChoiceEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
                try {
                    final int _cursorIndexOfDid = CursorUtil.getColumnIndexOrThrow(_cursor, "did");
                    final int _cursorIndexOfDeviceTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "device_types");
                    final int _cursorIndexOfPluginId = CursorUtil.getColumnIndexOrThrow(_cursor, "plugin_id");
                    final int _cursorIndexOfSelectedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "selected_at");
                    // Capacity is the row count; an empty table yields an empty list, never null.
                    final List<DevicePluginChoiceEntity> _result = new ArrayList<DevicePluginChoiceEntity>(_cursor.getCount());
                    // The cursor starts before the first row, so each row is visited once in
                    // cursor order.
                    while (_cursor.moveToNext()) {
                        final DevicePluginChoiceEntity _item;
                        final String _tmpDid;
                        _tmpDid = _cursor.getString(_cursorIndexOfDid);
                        final List<String> _tmpDeviceTypes;
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfDeviceTypes);
                        _tmpDeviceTypes = __converters.toDeviceTypes(_tmp);
                        final String _tmpPluginId;
                        _tmpPluginId = _cursor.getString(_cursorIndexOfPluginId);
                        final long _tmpSelectedAt;
                        _tmpSelectedAt = _cursor.getLong(_cursorIndexOfSelectedAt);
                        _item = new DevicePluginChoiceEntity(_tmpDid,_tmpDeviceTypes,_tmpPluginId,_tmpSelectedAt);
                        _result.add(_item);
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
    public Object getByDids(final List<String> dids,
            final Continuation<? super List<DevicePluginChoiceEntity>> $completion) {
        // The placeholder count follows the list: dids ["a","b","c"] gives "SELECT * FROM
        // device_plugin_choice WHERE did IN (?,?,?)" and an argument count of 3.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM device_plugin_choice WHERE did IN (");
        final int _inputSize = dids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Binds in list order from index 1, so "a" goes to 1, "b" to 2, "c" to 3; a duplicated did
        // is bound twice but its row is returned once.
        for (String _item : dids) {
            _statement.bindString(_argIndex, _item);
            _argIndex++;
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DevicePluginChoiceEntity>>() {
            @Override
            @NonNull
            public List<DevicePluginChoiceEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
                try {
                    final int _cursorIndexOfDid = CursorUtil.getColumnIndexOrThrow(_cursor, "did");
                    final int _cursorIndexOfDeviceTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "device_types");
                    final int _cursorIndexOfPluginId = CursorUtil.getColumnIndexOrThrow(_cursor, "plugin_id");
                    final int _cursorIndexOfSelectedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "selected_at");
                    final List<DevicePluginChoiceEntity> _result = new ArrayList<DevicePluginChoiceEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final DevicePluginChoiceEntity _item_1;
                        final String _tmpDid;
                        _tmpDid = _cursor.getString(_cursorIndexOfDid);
                        final List<String> _tmpDeviceTypes;
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfDeviceTypes);
                        _tmpDeviceTypes = __converters.toDeviceTypes(_tmp);
                        final String _tmpPluginId;
                        _tmpPluginId = _cursor.getString(_cursorIndexOfPluginId);
                        final long _tmpSelectedAt;
                        _tmpSelectedAt = _cursor.getLong(_cursorIndexOfSelectedAt);
                        _item_1 = new DevicePluginChoiceEntity(_tmpDid,_tmpDeviceTypes,_tmpPluginId,_tmpSelectedAt);
                        _result.add(_item_1);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // The statement acquired with the dynamic SQL is released here, like in the
                    // other reads.
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteByDid(final String did, final Continuation<? super Unit> $completion) {
        // Passing true marks this as a write for Room.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                // The outer finally releases the shared statement whether the delete commits or
                // throws, so the next caller can acquire it.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByDid.acquire();
                int _argIndex = 1;
                _stmt.bindString(_argIndex, did);
                try {
                    __db.beginTransaction();
                    try {
                        // A did with no row deletes nothing and raises no error.
                        _stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    __preparedStmtOfDeleteByDid.release(_stmt);
                }
            }
        }, $completion);
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        // Reports no converter classes to be supplied by the database; the converter used here is
        // created in the field above.
        return Collections.<Class<?>>emptyList();
    }
}
