/*
 * Implements the card-list DAO on Room. Inserts bind the entity into a reused INSERT OR REPLACE
 * statement inside a transaction. Both reads bind the same two-parameter query through bound and
 * map the first row through readFirst. The observable read gives RxRoom a callable that runs
 * readFirst again on each change to db_card_list, and the one-shot read runs it once and then
 * releases the statement.
 */
package com.drabevan.module.homeconfiguration.model.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Flowable;

import java.util.concurrent.Callable;

/** Room's implementation of HomeCardListDao (what Room's annotation processor writes). */
public final class HomeCardListDao_Impl implements HomeCardListDao {
    /**
     * The placeholders are filled in order: bound binds type to 1 and positionId to 2.
     */
    private static final String QUERY = "SELECT * FROM db_card_list WHERE type = (?) AND positionId = (?)";
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<HomeCardDaoEntity> __insertionAdapter;

    public HomeCardListDao_Impl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapter = new EntityInsertionAdapter<HomeCardDaoEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement stmt, HomeCardDaoEntity value) {
                // The indices follow the column order of createQuery's INSERT. bindString serves
                // all four because each column is NOT NULL in db_card_list.
                stmt.bindString(1, value.getJsonData());
                stmt.bindString(2, value.getType());
                stmt.bindString(3, value.getPositionId());
                stmt.bindString(4, value.getCategory());
            }

            @Override
            public String createQuery() {
                // REPLACE on the (type, positionId, category) primary key makes a second insert of
                // the same card list overwrite the row instead of failing.
                return "INSERT OR REPLACE INTO `db_card_list` (`jsonData`,`type`,`positionId`,`category`) VALUES (?,?,?,?)";
            }
        };
    }

    @Override
    public void insert(HomeCardDaoEntity entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapter.insert(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns null on an empty result. When several rows match (different categories), only the
     * first row the cursor yields is read. The cursor is closed in every case, but releasing the
     * statement is left to the caller.
     */
    private HomeCardDaoEntity readFirst(RoomSQLiteQuery statement) {
        final Cursor _cursor = DBUtil.query(__db, statement, false, null);
        try {
            final int _json = CursorUtil.getColumnIndexOrThrow(_cursor, "jsonData");
            final int _type = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _position = CursorUtil.getColumnIndexOrThrow(_cursor, "positionId");
            final int _category = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            if (!_cursor.moveToFirst()) {
                return null;
            }
            return new HomeCardDaoEntity(_cursor.getString(_json), _cursor.getString(_type),
                    _cursor.getString(_position), _cursor.getString(_category));
        } finally {
            _cursor.close();
        }
    }

    private static RoomSQLiteQuery bound(String types, String positionId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(QUERY, 2);
        _statement.bindString(1, types);
        _statement.bindString(2, positionId);
        return _statement;
    }

    @Override
    public Flowable<HomeCardDaoEntity> getListByType(String types, String positionId) {
        final RoomSQLiteQuery _statement = bound(types, positionId);
        // RxRoom watches db_card_list and calls the callable again after each change. Every re-run
        // shares one statement, so it is released only when the callable itself is collected, in
        // finalize.
        return RxRoom.createFlowable(__db, false, new String[]{"db_card_list"}, new Callable<HomeCardDaoEntity>() {
            @Override
            public HomeCardDaoEntity call() {
                return readFirst(_statement);
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public HomeCardDaoEntity getListByType2(String types, String positionId) {
        final RoomSQLiteQuery _statement = bound(types, positionId);
        __db.assertNotSuspendingTransaction();
        try {
            return readFirst(_statement);
        } finally {
            _statement.release();
        }
    }
}
