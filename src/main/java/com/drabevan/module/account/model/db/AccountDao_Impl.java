/*
 * Moves UserInfo objects to and from user_info rows. Inserts, updates and deletes each go through
 * an adapter whose bind method fills the statement's placeholders by index. Each write runs in its
 * own transaction. Both queries wrap their statement in invalidation-tracker LiveData, which
 * reruns it when the table changes. Both queries turn rows into entities through the shared read
 * method. The column order in the INSERT and UPDATE text must match the bind indexes 1 to 24. The
 * read method looks columns up by name, so its order is free.
 */
package com.drabevan.module.account.model.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.drabevan.module.account.model.entity.UserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * AccountDao over the user_info table, in the form Room's annotation processor gives a DAO (the build runs no
 * annotation processor).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AccountDao_Impl implements AccountDao {
    // The database that every statement, transaction and LiveData query here runs on.
    private final RoomDatabase __db;
    // INSERT OR REPLACE: a row that clashes on a primary or unique key is replaced instead of
    // making the insert fail.
    private final EntityInsertionAdapter<UserInfo> __insertionAdapterOfUserInfo;
    // Deletes by user_id alone; every other field of the passed entity is ignored.
    private final EntityDeletionOrUpdateAdapter<UserInfo> __deletionAdapterOfUserInfo;
    // UPDATE OR ABORT, keyed by user_id. A constraint violation aborts the statement and throws.
    private final EntityDeletionOrUpdateAdapter<UserInfo> __updateAdapterOfUserInfo;
    // One compiled DELETE reused by every clearTable call. It is acquired and released around each
    // use.
    private final SharedSQLiteStatement __preparedStmtOfClearTable;

    // The adapters and the shared statement are built once here and reused for every call on this
    // DAO.
    public AccountDao_Impl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfUserInfo = new EntityInsertionAdapter<UserInfo>(database) {
            @Override
            public String createQuery() {
                // 24 columns and 24 placeholders. The position of a column here is the index its
                // value is bound to in bind.
                return "INSERT OR REPLACE INTO `user_info` (`avatar_url`,`category`,`email`,`nick_name`,`phone_num`,`register_date`,`area`,`birthday`,`gender`,`wechat_id`,`facebook_id`,`facebook_nick_name`,`facebook_photo_url`,`user_id`,`user_type`,`project_token`,`user_name`,`wechat_nick_name`,`wechat_photo_url`,`real_name`,`user_icon`,`other_info`,`token`,`isLogin`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, UserInfo value) {
                if (value.getAvatarUrl() == null) stmt.bindNull(1); else stmt.bindString(1, value.getAvatarUrl());
                // category is an integer, widened to long for binding. user_type at 15 is handled
                // the same way.
                if (value.getCategory() == null) stmt.bindNull(2); else stmt.bindLong(2, value.getCategory());
                if (value.getEmail() == null) stmt.bindNull(3); else stmt.bindString(3, value.getEmail());
                if (value.getNickName() == null) stmt.bindNull(4); else stmt.bindString(4, value.getNickName());
                if (value.getPhoneNum() == null) stmt.bindNull(5); else stmt.bindString(5, value.getPhoneNum());
                if (value.getRegisterDate() == null) stmt.bindNull(6); else stmt.bindString(6, value.getRegisterDate());
                if (value.getArea() == null) stmt.bindNull(7); else stmt.bindString(7, value.getArea());
                if (value.getBirthDay() == null) stmt.bindNull(8); else stmt.bindString(8, value.getBirthDay());
                if (value.getGender() == null) stmt.bindNull(9); else stmt.bindLong(9, value.getGender());
                if (value.getWechatId() == null) stmt.bindNull(10); else stmt.bindString(10, value.getWechatId());
                if (value.getFacebook() == null) stmt.bindNull(11); else stmt.bindString(11, value.getFacebook());
                if (value.getFaceBookNickName() == null) stmt.bindNull(12); else stmt.bindString(12, value.getFaceBookNickName());
                if (value.getFacebookPhotoUrl() == null) stmt.bindNull(13); else stmt.bindString(13, value.getFacebookPhotoUrl());
                if (value.getUserId() == null) stmt.bindNull(14); else stmt.bindString(14, value.getUserId());
                if (value.getUserType() == null) stmt.bindNull(15); else stmt.bindLong(15, value.getUserType());
                if (value.getProjectToken() == null) stmt.bindNull(16); else stmt.bindString(16, value.getProjectToken());
                if (value.getUserName() == null) stmt.bindNull(17); else stmt.bindString(17, value.getUserName());
                if (value.getWechatNickName() == null) stmt.bindNull(18); else stmt.bindString(18, value.getWechatNickName());
                if (value.getWechatPhotoUrl() == null) stmt.bindNull(19); else stmt.bindString(19, value.getWechatPhotoUrl());
                if (value.getRealName() == null) stmt.bindNull(20); else stmt.bindString(20, value.getRealName());
                if (value.getUserIcon() == null) stmt.bindNull(21); else stmt.bindString(21, value.getUserIcon());
                if (value.getOtherInfo() == null) stmt.bindNull(22); else stmt.bindString(22, value.getOtherInfo());
                if (value.getToken() == null) stmt.bindNull(23); else stmt.bindString(23, value.getToken());
                // isLogin is stored as 1 for true, 0 for false, or NULL. read turns any non-zero
                // value back into true.
                if (value.isLogin() == null) stmt.bindNull(24); else stmt.bindLong(24, value.isLogin() ? 1 : 0);
            }
        };
        this.__deletionAdapterOfUserInfo = new EntityDeletionOrUpdateAdapter<UserInfo>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `user_info` WHERE `user_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, UserInfo value) {
                // The entity's user id is bound as is, with no null check like the one the insert
                // and update bindings have.
                stmt.bindString(1, value.getUserId());
            }
        };
        this.__updateAdapterOfUserInfo = new EntityDeletionOrUpdateAdapter<UserInfo>(database) {
            @Override
            public String createQuery() {
                // 25 placeholders: the 24 SET columns, then the WHERE key.
                return "UPDATE OR ABORT `user_info` SET `avatar_url` = ?,`category` = ?,`email` = ?,`nick_name` = ?,`phone_num` = ?,`register_date` = ?,`area` = ?,`birthday` = ?,`gender` = ?,`wechat_id` = ?,`facebook_id` = ?,`facebook_nick_name` = ?,`facebook_photo_url` = ?,`user_id` = ?,`user_type` = ?,`project_token` = ?,`user_name` = ?,`wechat_nick_name` = ?,`wechat_photo_url` = ?,`real_name` = ?,`user_icon` = ?,`other_info` = ?,`token` = ?,`isLogin` = ? WHERE `user_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, UserInfo value) {
                if (value.getAvatarUrl() == null) stmt.bindNull(1); else stmt.bindString(1, value.getAvatarUrl());
                if (value.getCategory() == null) stmt.bindNull(2); else stmt.bindLong(2, value.getCategory());
                if (value.getEmail() == null) stmt.bindNull(3); else stmt.bindString(3, value.getEmail());
                if (value.getNickName() == null) stmt.bindNull(4); else stmt.bindString(4, value.getNickName());
                if (value.getPhoneNum() == null) stmt.bindNull(5); else stmt.bindString(5, value.getPhoneNum());
                if (value.getRegisterDate() == null) stmt.bindNull(6); else stmt.bindString(6, value.getRegisterDate());
                if (value.getArea() == null) stmt.bindNull(7); else stmt.bindString(7, value.getArea());
                if (value.getBirthDay() == null) stmt.bindNull(8); else stmt.bindString(8, value.getBirthDay());
                if (value.getGender() == null) stmt.bindNull(9); else stmt.bindLong(9, value.getGender());
                if (value.getWechatId() == null) stmt.bindNull(10); else stmt.bindString(10, value.getWechatId());
                if (value.getFacebook() == null) stmt.bindNull(11); else stmt.bindString(11, value.getFacebook());
                if (value.getFaceBookNickName() == null) stmt.bindNull(12); else stmt.bindString(12, value.getFaceBookNickName());
                if (value.getFacebookPhotoUrl() == null) stmt.bindNull(13); else stmt.bindString(13, value.getFacebookPhotoUrl());
                // user_id is set to the value it is matched on at 821. For user "u1" the update
                // runs SET user_id='u1' … WHERE user_id='u1', so the key itself never changes.
                if (value.getUserId() == null) stmt.bindNull(14); else stmt.bindString(14, value.getUserId());
                if (value.getUserType() == null) stmt.bindNull(15); else stmt.bindLong(15, value.getUserType());
                if (value.getProjectToken() == null) stmt.bindNull(16); else stmt.bindString(16, value.getProjectToken());
                if (value.getUserName() == null) stmt.bindNull(17); else stmt.bindString(17, value.getUserName());
                if (value.getWechatNickName() == null) stmt.bindNull(18); else stmt.bindString(18, value.getWechatNickName());
                if (value.getWechatPhotoUrl() == null) stmt.bindNull(19); else stmt.bindString(19, value.getWechatPhotoUrl());
                if (value.getRealName() == null) stmt.bindNull(20); else stmt.bindString(20, value.getRealName());
                if (value.getUserIcon() == null) stmt.bindNull(21); else stmt.bindString(21, value.getUserIcon());
                if (value.getOtherInfo() == null) stmt.bindNull(22); else stmt.bindString(22, value.getOtherInfo());
                if (value.getToken() == null) stmt.bindNull(23); else stmt.bindString(23, value.getToken());
                if (value.isLogin() == null) stmt.bindNull(24); else stmt.bindLong(24, value.isLogin() ? 1 : 0);
                // The WHERE key binds the same id as SET column 14. An entity whose id matches no
                // row changes nothing.
                stmt.bindString(25, value.getUserId());
            }
        };
        this.__preparedStmtOfClearTable = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Has no WHERE clause, so every row is removed.
                return "DELETE FROM user_info";
            }
        };
    }

    // No type converters are needed, since every column maps to a string, a boxed number or a
    // boolean.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insert(UserInfo user) {
        // A blocking call like this must not run inside a coroutine transaction, so this Room
        // check comes first.
        __db.assertNotSuspendingTransaction();
        // Begun, marked successful and ended in this order. If insert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls the write back.
        __db.beginTransaction();
        try {
            __insertionAdapterOfUserInfo.insert(user);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(UserInfo user) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle returns the number of rows changed, which is dropped here, so updating a
            // missing user passes silently.
            __updateAdapterOfUserInfo.handle(user);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(UserInfo user) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The count of deleted rows is dropped as well, so deleting an unknown user id is not
            // reported.
            __deletionAdapterOfUserInfo.handle(user);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void clearTable() {
        __db.assertNotSuspendingTransaction();
        // Acquired before the transaction and released in the finally block after it ends, so the
        // shared statement is returned even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearTable.acquire();
        __db.beginTransaction();
        try {
            // The number of rows removed is not returned to the caller.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfClearTable.release(_stmt);
        }
    }

    @Override
    public LiveData<UserInfo> getUserInfo(String userId) {
        // One bound argument. SQLite table names are case-insensitive, so USER_INFO names the same
        // table as user_info.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM USER_INFO WHERE user_id = ?", 1);
        // The user id is bound with no null check.
        _statement.bindString(1, userId);
        // The tracker watches USER_INFO and reruns call off the main thread while the LiveData is
        // observed and the table changes. The false flag means the query runs outside a
        // transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"USER_INFO"}, false, new Callable<UserInfo>() {
            @Override
            public UserInfo call() {
                final List<UserInfo> _rows = read(_statement);
                // No matching row gives null. If several rows matched, only the first would be
                // used.
                return _rows.isEmpty() ? null : _rows.get(0);
            }

            // The statement is reused by every rerun of call, so it is released only when this
            // callable is garbage-collected, not after each query.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public LiveData<List<UserInfo>> queryAllUserInfo() {
        // Has no arguments and no WHERE, so every stored user comes back.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM USER_INFO", 0);
        return __db.getInvalidationTracker().createLiveData(new String[]{"USER_INFO"}, false, new Callable<List<UserInfo>>() {
            @Override
            public List<UserInfo> call() {
                // An empty table gives an empty list, not null.
                return read(_statement);
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    // Runs the query, turns each row into a UserInfo, and closes the cursor whatever happens. The
    // false passed to DBUtil.query asks for no copy of the cursor, and the null means no
    // cancellation signal.
    private List<UserInfo> read(RoomSQLiteQuery query) {
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
            // Column indexes are looked up by name once per query rather than once per row. A
            // missing column throws before any row is read.
            final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_url");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
            final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nick_name");
            final int _cursorIndexOfPhoneNum = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_num");
            final int _cursorIndexOfRegisterDate = CursorUtil.getColumnIndexOrThrow(_cursor, "register_date");
            final int _cursorIndexOfArea = CursorUtil.getColumnIndexOrThrow(_cursor, "area");
            final int _cursorIndexOfBirthDay = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
            final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
            final int _cursorIndexOfWechatId = CursorUtil.getColumnIndexOrThrow(_cursor, "wechat_id");
            final int _cursorIndexOfFacebook = CursorUtil.getColumnIndexOrThrow(_cursor, "facebook_id");
            final int _cursorIndexOfFaceBookNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "facebook_nick_name");
            final int _cursorIndexOfFacebookPhotoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "facebook_photo_url");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "user_type");
            final int _cursorIndexOfProjectToken = CursorUtil.getColumnIndexOrThrow(_cursor, "project_token");
            final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_name");
            final int _cursorIndexOfWechatNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "wechat_nick_name");
            final int _cursorIndexOfWechatPhotoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "wechat_photo_url");
            final int _cursorIndexOfRealName = CursorUtil.getColumnIndexOrThrow(_cursor, "real_name");
            final int _cursorIndexOfUserIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "user_icon");
            final int _cursorIndexOfOtherInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "other_info");
            final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
            final int _cursorIndexOfIsLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "isLogin");
            // The list's starting capacity is the cursor's row count, e.g. 3 rows gives capacity
            // 3.
            final List<UserInfo> _result = new ArrayList<UserInfo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final UserInfo _item = new UserInfo();
                _item.setAvatarUrl(_cursor.isNull(_cursorIndexOfAvatarUrl) ? null : _cursor.getString(_cursorIndexOfAvatarUrl));
                // category and user_type come back as boxed ints and gender as a boxed long,
                // matching the types used when binding. A NULL column gives null, not 0.
                _item.setCategory(_cursor.isNull(_cursorIndexOfCategory) ? null : _cursor.getInt(_cursorIndexOfCategory));
                _item.setEmail(_cursor.isNull(_cursorIndexOfEmail) ? null : _cursor.getString(_cursorIndexOfEmail));
                _item.setNickName(_cursor.isNull(_cursorIndexOfNickName) ? null : _cursor.getString(_cursorIndexOfNickName));
                _item.setPhoneNum(_cursor.isNull(_cursorIndexOfPhoneNum) ? null : _cursor.getString(_cursorIndexOfPhoneNum));
                _item.setRegisterDate(_cursor.isNull(_cursorIndexOfRegisterDate) ? null : _cursor.getString(_cursorIndexOfRegisterDate));
                _item.setArea(_cursor.isNull(_cursorIndexOfArea) ? null : _cursor.getString(_cursorIndexOfArea));
                _item.setBirthDay(_cursor.isNull(_cursorIndexOfBirthDay) ? null : _cursor.getString(_cursorIndexOfBirthDay));
                _item.setGender(_cursor.isNull(_cursorIndexOfGender) ? null : _cursor.getLong(_cursorIndexOfGender));
                _item.setWechatId(_cursor.isNull(_cursorIndexOfWechatId) ? null : _cursor.getString(_cursorIndexOfWechatId));
                _item.setFacebook(_cursor.isNull(_cursorIndexOfFacebook) ? null : _cursor.getString(_cursorIndexOfFacebook));
                _item.setFaceBookNickName(_cursor.isNull(_cursorIndexOfFaceBookNickName) ? null : _cursor.getString(_cursorIndexOfFaceBookNickName));
                _item.setFacebookPhotoUrl(_cursor.isNull(_cursorIndexOfFacebookPhotoUrl) ? null : _cursor.getString(_cursorIndexOfFacebookPhotoUrl));
                _item.setUserId(_cursor.isNull(_cursorIndexOfUserId) ? null : _cursor.getString(_cursorIndexOfUserId));
                _item.setUserType(_cursor.isNull(_cursorIndexOfUserType) ? null : _cursor.getInt(_cursorIndexOfUserType));
                _item.setProjectToken(_cursor.isNull(_cursorIndexOfProjectToken) ? null : _cursor.getString(_cursorIndexOfProjectToken));
                _item.setUserName(_cursor.isNull(_cursorIndexOfUserName) ? null : _cursor.getString(_cursorIndexOfUserName));
                _item.setWechatNickName(_cursor.isNull(_cursorIndexOfWechatNickName) ? null : _cursor.getString(_cursorIndexOfWechatNickName));
                _item.setWechatPhotoUrl(_cursor.isNull(_cursorIndexOfWechatPhotoUrl) ? null : _cursor.getString(_cursorIndexOfWechatPhotoUrl));
                _item.setRealName(_cursor.isNull(_cursorIndexOfRealName) ? null : _cursor.getString(_cursorIndexOfRealName));
                _item.setUserIcon(_cursor.isNull(_cursorIndexOfUserIcon) ? null : _cursor.getString(_cursorIndexOfUserIcon));
                _item.setOtherInfo(_cursor.isNull(_cursorIndexOfOtherInfo) ? null : _cursor.getString(_cursorIndexOfOtherInfo));
                _item.setToken(_cursor.isNull(_cursorIndexOfToken) ? null : _cursor.getString(_cursorIndexOfToken));
                // 0 becomes false, any other number becomes true, and NULL stays null.
                _item.setLogin(_cursor.isNull(_cursorIndexOfIsLogin) ? null : _cursor.getInt(_cursorIndexOfIsLogin) != 0);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closed in finally, so an exception from a missing column or a bad row still frees
            // the cursor.
            _cursor.close();
        }
    }
}
