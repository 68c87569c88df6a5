/*
 * Reads and writes rows of db_qiaolink_language_data (language_key, language, area) through Room.
 * Inserts go through one INSERT OR REPLACE adapter inside a transaction. Every list query is built
 * by keysQuery or areaQuery and read by readInTransaction, which maps each cursor row to a
 * LanguageDaoEntity. Blocking methods call queryInTransaction directly; the Rx variant wraps the
 * read in a Flowable that re-runs on table changes, and the Continuation variants hand it to
 * CoroutinesRoom. Statements come from Room's shared pool, so each must be released once after its
 * last use.
 */
package com.drabevan.module.alink.model.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

public final class QLinkLanguageDao_Impl implements QLinkLanguageDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<LanguageDaoEntity> __insertionAdapterOfLanguageDaoEntity;

    public QLinkLanguageDao_Impl(RoomDatabase database) {
        this.__db = database;
        // The adapter reuses one compiled INSERT statement and rebinds it for each entity.
        this.__insertionAdapterOfLanguageDaoEntity = new EntityInsertionAdapter<LanguageDaoEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement stmt, LanguageDaoEntity value) {
                // Bind positions 1 to 3 follow the column order in createQuery below.
                stmt.bindString(1, value.getLanguageKey());
                stmt.bindString(2, value.getLanguage());
                stmt.bindString(3, value.getArea());
            }

            @Override
            public String createQuery() {
                // A row that conflicts with a unique constraint is replaced instead of failing the
                // insert.
                return "INSERT OR REPLACE INTO `db_qiaolink_language_data` (`language_key`,`language`,`area`) VALUES (?,?,?)";
            }
        };
    }

    /**
     * No type converters are needed; all three columns are plain strings.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insert(List<LanguageDaoEntity> list) {
        // The whole list is inserted in one transaction, so a failure partway rolls back the rows
        // already written.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfLanguageDaoEntity.insert(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void insert(LanguageDaoEntity languageBean) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfLanguageDaoEntity.insert(languageBean);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public List<LanguageDaoEntity> getLanguageList(List<String> keys) {
        // The blocking read releases the statement itself once the rows are read.
        RoomSQLiteQuery _statement = keysQuery(keys, "", null);
        this.__db.assertNotSuspendingTransaction();
        return queryInTransaction(_statement);
    }

    @Override
    public Flowable<List<LanguageDaoEntity>> getLanguageListRx(List<String> keys) {
        // The statement is built once and reused on every emission, so it is not released per
        // read; finalize releases it when the callable is collected.
        final RoomSQLiteQuery _statement = keysQuery(keys, "", null);
        // Passing the table name makes the Flowable re-run the query each time
        // db_qiaolink_language_data is invalidated; true runs each read in a transaction.
        return RxRoom.createFlowable(this.__db, true, new String[]{"db_qiaolink_language_data"}, new Callable<List<LanguageDaoEntity>>() {
            @Override
            public void finalize() {
                _statement.release();
            }

            @Override
            public List<LanguageDaoEntity> call() throws Exception {
                return readInTransaction(_statement, false);
            }
        });
    }

    @Override
    public List<LanguageDaoEntity> getLanguageListByArea(List<String> keys, String area) {
        // For keys ["a","b"] and area "cn" this gives "... language_key in (?,?) AND area = (?)
        // COLLATE NOCASE" with three arguments, keys at 1 and 2 and the area at 3.
        RoomSQLiteQuery _statement = keysQuery(keys, " AND area = (?) COLLATE NOCASE", area);
        this.__db.assertNotSuspendingTransaction();
        return queryInTransaction(_statement);
    }

    @Override
    public Object getLanguageListByAreaRx(List<String> keys, String area, Continuation<? super List<LanguageDaoEntity>> continuation) {
        final RoomSQLiteQuery _statement = keysQuery(keys, " AND area = (?) COLLATE NOCASE", area);
        // The coroutine form reads once, so readInTransaction releases the statement after that
        // read.
        return CoroutinesRoom.execute(this.__db, true, new Callable<List<LanguageDaoEntity>>() {
            @Override
            public List<LanguageDaoEntity> call() throws Exception {
                return readInTransaction(_statement, true);
            }
        }, continuation);
    }

    @Override
    public List<LanguageDaoEntity> getLanguageListByArea(String area) {
        // COLLATE NOCASE makes the area match ignore ASCII case, so "CN" finds rows stored as
        // "cn".
        RoomSQLiteQuery _statement = areaQuery("SELECT * FROM db_qiaolink_language_data WHERE area = (?) COLLATE NOCASE ", area);
        this.__db.assertNotSuspendingTransaction();
        return queryInTransaction(_statement);
    }

    @Override
    public Object getLanguageListByAreaRx(String area, Continuation<? super List<LanguageDaoEntity>> continuation) {
        final RoomSQLiteQuery _statement = areaQuery("SELECT * FROM db_qiaolink_language_data WHERE area = (?) COLLATE NOCASE", area);
        return CoroutinesRoom.execute(this.__db, true, new Callable<List<LanguageDaoEntity>>() {
            @Override
            public List<LanguageDaoEntity> call() throws Exception {
                return readInTransaction(_statement, true);
            }
        }, continuation);
    }

    @Override
    public int hasLanguageData() {
        // The count takes no arguments, hence an argument count of 0.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT count(*) FROM db_qiaolink_language_data", 0);
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            int _result = 0;
            Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
            try {
                // If no row comes back the method returns 0.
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

    @Override
    public List<LanguageDaoEntity> getLanguageListByDeviceType(String area) {
        // Keeps only keys starting with "ql.d." in the given area; SQLite's LIKE also ignores
        // ASCII case here.
        RoomSQLiteQuery _statement = areaQuery("SELECT * FROM db_qiaolink_language_data WHERE area = (?) COLLATE NOCASE AND language_key LIKE  'ql.d.%'", area);
        this.__db.assertNotSuspendingTransaction();
        return queryInTransaction(_statement);
    }

    /** "... WHERE language_key in (?,?,...)" plus the given tail; the area (if any) is bound after the keys. */
    private static RoomSQLiteQuery keysQuery(List<String> keys, String tail, String area) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM db_qiaolink_language_data WHERE language_key in (");
        int _inputSize = keys.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        _stringBuilder.append(tail);
        // One argument per key plus one for the area when present; two keys and an area give 3.
        int _argCount = _inputSize + (area == null ? 0 : 1);
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _argCount);
        int _argIndex = 1;
        for (String item : keys) {
            // A null key is bound as SQL NULL, which IN never matches, so it adds no rows.
            if (item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, item);
            }
            _argIndex++;
        }
        if (area != null) {
            _statement.bindString(_argIndex, area);
        }
        return _statement;
    }

    private static RoomSQLiteQuery areaQuery(String sql, String area) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 1);
        // A null area binds NULL, and "area = NULL" matches no row, so the result is empty.
        if (area == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, area);
        }
        return _statement;
    }

    private List<LanguageDaoEntity> queryInTransaction(RoomSQLiteQuery _statement) {
        try {
            return readInTransaction(_statement, true);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Reads the rows inside one transaction; the statement is released afterwards when asked. */
    private List<LanguageDaoEntity> readInTransaction(RoomSQLiteQuery _statement, boolean release) throws Exception {
        this.__db.beginTransaction();
        try {
            Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
            try {
                // Column indices are looked up once before the loop; a missing column throws
                // instead of reading the wrong field.
                int _cursorIndexOfLanguageKey = CursorUtil.getColumnIndexOrThrow(_cursor, "language_key");
                int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
                int _cursorIndexOfArea = CursorUtil.getColumnIndexOrThrow(_cursor, "area");
                // The list is sized to the cursor's row count so it does not grow while rows are
                // added.
                List<LanguageDaoEntity> _result = new ArrayList<>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    _result.add(new LanguageDaoEntity(_cursor.getString(_cursorIndexOfLanguageKey),
                            _cursor.getString(_cursorIndexOfLanguage), _cursor.getString(_cursorIndexOfArea)));
                }
                // Marked successful only after every row is read, so an error while mapping ends
                // the transaction without committing.
                this.__db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                // Callers that reuse the statement, such as the Flowable, pass false so it stays
                // usable for the next read.
                if (release) {
                    _statement.release();
                }
            }
        } finally {
            this.__db.endTransaction();
        }
    }
}
