/*
 * Implements the account database on Room's open helper. createOpenHelper wraps a RoomOpenHelper
 * delegate that creates, drops and validates the single user_info table, then builds the platform
 * helper from the configuration's factory. When a connection opens, the delegate stores it and
 * starts the invalidation tracker, which watches user_info. userDao lazily makes one
 * AccountDao_Impl per database instance, and clearAllTables empties the table inside a
 * transaction.
 */
package com.drabevan.module.account.model.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * AccountRoomDB ("account.db", version 1, table user_info), in the form Room's annotation processor gives a
 * database (the build runs no annotation processor).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AccountRoomDB_Impl extends AccountRoomDB {
    // Volatile so that the unsynchronized first check in userDao sees a fully constructed DAO
    // written by another thread.
    private volatile AccountDao _accountDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate's version 1 must agree with the @Database version; a schema change needs
        // this number, the CREATE statement and the validation map below changed together.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Only user_id is NOT NULL, and it is the primary key, so a second row with the
                // same user_id conflicts; every other column accepts NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `user_info` (`avatar_url` TEXT, `category` INTEGER, `email` TEXT, `nick_name` TEXT, `phone_num` TEXT, `register_date` TEXT, `area` TEXT, `birthday` TEXT, `gender` INTEGER, `wechat_id` TEXT, `facebook_id` TEXT, `facebook_nick_name` TEXT, `facebook_photo_url` TEXT, `user_id` TEXT NOT NULL, `user_type` INTEGER, `project_token` TEXT, `user_name` TEXT, `wechat_nick_name` TEXT, `wechat_photo_url` TEXT, `real_name` TEXT, `user_icon` TEXT, `other_info` TEXT, `token` TEXT, `isLogin` INTEGER, PRIMARY KEY(`user_id`))");
                // The master table keeps the schema's identity hash in a single fixed row, which
                // the helper compares with the hashes passed at the end of createOpenHelper when
                // an existing file is opened.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a3c1f0e2b4d6a8c0e1f2a3b4c5d6e7f8')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Drops only user_info, then tells each registered callback, in the order added,
                // that a destructive migration wiped the data.
                _db.execSQL("DROP TABLE IF EXISTS `user_info`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            // Runs for a newly created database file, forwarding to each registered callback in
            // list order.
            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The connection is stored first so that the invalidation tracker set up next, and
                // the callbacks after it, work against this same connection.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Before any migration runs, Room's FTS sync triggers are dropped so migration
                // steps do not fire them.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Nothing needs restoring after a migration.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Builds the expected schema for comparison. Each Column gives name, SQL type, NOT
                // NULL flag and primary-key position, with no default; for example user_id is
                // ("TEXT", true, 1) while avatar_url is ("TEXT", false, 0).
                final HashMap<String, TableInfo.Column> _columnsUserInfo = new HashMap<String, TableInfo.Column>(24);
                _columnsUserInfo.put("avatar_url", new TableInfo.Column("avatar_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserInfo.put("category", new TableInfo.Column("category", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserInfo.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserInfo.put("nick_name", new TableInfo.Column("nick_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserInfo.put("phone_num", new TableInfo.Column("phone_num", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserInfo.put("register_date", new TableInfo.Column("register_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserInfo.put("area", new TableInfo.Column("area", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserInfo.put("birthday", new TableInfo.Column("birthday", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserInfo.put("gender", new TableInfo.Column("gender", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserInfo.put("wechat_id", new TableInfo.Column("wechat_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserInfo.put("facebook_id", new TableInfo.Column("facebook_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserInfo.put("facebook_nick_name", new TableInfo.Column("facebook_nick_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserInfo.put("facebook_photo_url", new TableInfo.Column("facebook_photo_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserInfo.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserInfo.put("user_type", new TableInfo.Column("user_type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserInfo.put("project_token", new TableInfo.Column("project_token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserInfo.put("user_name", new TableInfo.Column("user_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserInfo.put("wechat_nick_name", new TableInfo.Column("wechat_nick_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserInfo.put("wechat_photo_url", new TableInfo.Column("wechat_photo_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserInfo.put("real_name", new TableInfo.Column("real_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserInfo.put("user_icon", new TableInfo.Column("user_icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserInfo.put("other_info", new TableInfo.Column("other_info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserInfo.put("token", new TableInfo.Column("token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserInfo.put("isLogin", new TableInfo.Column("isLogin", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _infoUserInfo = new TableInfo("user_info", _columnsUserInfo,
                        new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                // The table as it exists on disk is read back and compared; any difference in
                // columns, types, nullability or key returns a failed result carrying both
                // descriptions, which makes the open fail.
                final TableInfo _existingUserInfo = TableInfo.read(_db, "user_info");
                if (!_infoUserInfo.equals(_existingUserInfo)) {
                    return new RoomOpenHelper.ValidationResult(false, "user_info(com.drabevan.module.account.model.entity.UserInfo).\n"
                            + " Expected:\n" + _infoUserInfo + "\n Found:\n" + _existingUserInfo);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "a3c1f0e2b4d6a8c0e1f2a3b4c5d6e7f8", "a3c1f0e2b4d6a8c0e1f2a3b4c5d6e7f8");
        // The file name comes from the Room configuration; a null name gives an in-memory
        // database.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views are mapped, so observers are notified only for changes to
        // user_info.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "user_info");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread unless the builder allowed main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // If the DELETE throws, setTransactionSuccessful is skipped and endTransaction in the
            // finally block rolls the delete back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `user_info`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, a full WAL checkpoint moves the deletions into the main
            // file; VACUUM then shrinks it, but only when no outer transaction is still open,
            // because VACUUM cannot run inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Reports the type converters the DAO needs so Room can check they were supplied.
        _typeConvertersMap.put(AccountDao.class, AccountDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migration specs are required.
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    @Override
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto-migrations are defined.
        return Arrays.asList();
    }

    @Override
    public AccountDao userDao() {
        // Double-checked locking: the fast path returns without a lock once set, and the second
        // check inside the lock stops two threads each creating a DAO.
        if (_accountDao != null) {
            return _accountDao;
        }
        synchronized (this) {
            if (_accountDao == null) {
                _accountDao = new AccountDao_Impl(this);
            }
            return _accountDao;
        }
    }
}
