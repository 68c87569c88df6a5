/*
 * Stores and reads rows of position_table through Room. Writes run synchronously on the calling
 * thread inside a database transaction. Every read returns an RxJava Flowable that runs its query
 * on subscription and again each time Room's invalidation tracker reports a change to
 * position_table. The constructor builds three entity adapters and a set of shared statements
 * once, and each write method acquires one, binds its arguments, executes it and releases it in a
 * finally block. Three reads return PositionEntity objects, each pairing one row with the rows
 * whose parent_position_id equals its position_id; the private relationship fetcher loads those in
 * a second query within the same transaction.
 */
package com.drabevan.module.position.model.dao;

import android.database.Cursor;

import androidx.collection.ArrayMap;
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

import com.evririo.aqara.position.architecture.vo.PositionDbEntity;
import com.evririo.aqara.position.architecture.vo.PositionEntity;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Implements every PositionRxDao call against the single database passed to the constructor; all
 * adapters and shared statements below hold that database and are created once per instance.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PositionRxDao_Impl implements PositionRxDao {
  // Database that every statement and query of this class runs against; its beginTransaction,
  // setTransactionSuccessful and endTransaction calls bracket each write and all but one of the
  // reads.
  private final RoomDatabase __db;

  // Writes whole PositionDbEntity rows with INSERT OR REPLACE, so a new row that conflicts with an
  // existing row on a unique or primary-key column removes that row instead of failing the insert.
  private final EntityInsertionAdapter<PositionDbEntity> __insertionAdapterOfPositionDbEntity;

  // Deletes single rows by matching position_id only; no other field of the passed entity is read
  // or compared.
  private final EntityDeletionOrUpdateAdapter<PositionDbEntity> __deletionAdapterOfPositionDbEntity;

  // Rewrites every column of the row whose position_id equals the entity's; UPDATE OR ABORT makes
  // a constraint conflict fail the statement and throw instead of replacing another row.
  private final EntityDeletionOrUpdateAdapter<PositionDbEntity> __updateAdapterOfPositionDbEntity;

  // Each SharedSQLiteStatement field below holds one fixed SQL text. The method that uses it must
  // acquire the statement, bind every placeholder, execute it and release it, and the release sits
  // in a finally block so the statement goes back even when execution throws.
  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  // Writes room_count for one id; the count fills the first placeholder and the id the second.
  private final SharedSQLiteStatement __preparedStmtOfUpdateRoomCount;

  private final SharedSQLiteStatement __preparedStmtOfUpdateTimeZone;

  // Writes the time_zone_region column; updateTimeZoneCity is the method that uses it.
  private final SharedSQLiteStatement __preparedStmtOfUpdateTimeZoneCity;

  // Writes the background column for one id; used by updateBackground.
  private final SharedSQLiteStatement __preparedStmtOfUpdateBackground;

  // Deletes a window of rows of one type counted from the newest save_time; takes type, offset and
  // row count, in that bind order.
  private final SharedSQLiteStatement __preparedStmtOfDeleteIndexOverByType;

  // Variant of the type-window delete with its row count fixed in the SQL as unbounded, so every
  // row past the offset goes and only two arguments are bound.
  private final SharedSQLiteStatement __preparedStmtOfDeleteIndexOverByType_1;

  // Windowed delete like the type version, but over the children of one parent_position_id; binds
  // parent, offset and count.
  private final SharedSQLiteStatement __preparedStmtOfDeleteIndexOverByParentId;

  // Unbounded variant of the parent-window delete: keeps the newest offset children of one parent
  // and deletes the rest.
  private final SharedSQLiteStatement __preparedStmtOfDeleteIndexOverByParentId_1;

  // Holds the same SQL text as the bounded parent-window delete, as a separate holder with its own
  // compiled statement; deleteIndexByParentId is the method that uses it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteIndexByParentId;

  // Takes no arguments: the value it matches in position_descriptions is written into its SQL.
  private final SharedSQLiteStatement __preparedStmtOfDeleteCurPosition;

  // Empties position_table in one statement with no WHERE clause.
  private final SharedSQLiteStatement __preparedStmtOfClearPositionTable;

  // Deletes the direct children of one parent by parent_position_id; rows further down the
  // hierarchy are not touched by this statement.
  private final SharedSQLiteStatement __preparedStmtOfDeletePositionListById;

  // Only builds the adapters and statement holders; no SQL runs here, and each holder supplies its
  // text through createQuery when Room first needs a compiled statement from it.
  public PositionRxDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPositionDbEntity = new EntityInsertionAdapter<PositionDbEntity>(__db) {
      @Override
      public String createQuery() {
        // The 19 columns listed here map in order to bind indices 1 through 19 in bind below;
        // adding or moving a column means changing both together, or values land in the wrong
        // columns.
        return "INSERT OR REPLACE INTO `position_table` (`position_id`,`parent_position_id`,`position_name`,`option`,`type`,`position_descriptions`,`is_default`,`room_count`,`location_id`,`save_time`,`time_zone`,`time_zone_region`,`background`,`owner`,`permission`,`share_count`,`share_id`,`summer_time_zone_auto_switch`,`project_transfer`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PositionDbEntity value) {
        // Each nullable reference is bound as SQL NULL when null, because SQLite statement
        // bindString rejects a null value and would throw instead.
        if (value.positionId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.positionId);
        }
        if (value.parentPositionId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.parentPositionId);
        }
        // The remaining columns come through getters; only positionId, parentPositionId and owner
        // are read as fields.
        if (value.getPositionName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPositionName());
        }
        if (value.getOption() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getOption());
        }
        if (value.getType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getType());
        }
        if (value.getPositionDescriptions() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPositionDescriptions());
        }
        // is_default is stored as an integer, 1 for true and 0 for false; every reader in this
        // class turns any nonzero value back into true.
        final int _tmp;
        _tmp = value.isDefault() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        // room_count and, below, save_time come from primitive getters, so they have no null
        // branch and are always bound as numbers.
        stmt.bindLong(8, value.getRoomCount());
        if (value.getLocationId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLocationId());
        }
        stmt.bindLong(10, value.getSavedTime());
        if (value.getTimeZone() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTimeZone());
        }
        if (value.getTimeZoneRegion() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getTimeZoneRegion());
        }
        if (value.getBackground() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getBackground());
        }
        // owner is an Integer read as a field; the null check comes first because passing a null
        // Integer to bindLong would unbox it and throw NullPointerException. The same holds for
        // the other Integer columns below.
        if (value.owner == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.owner);
        }
        if (value.getPermission() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getPermission());
        }
        if (value.getShareCount() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getShareCount());
        }
        if (value.getShareId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getShareId());
        }
        if (value.getSummerTimeZoneAutoSwitch() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getSummerTimeZoneAutoSwitch());
        }
        if (value.getProjectTransfer() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getProjectTransfer());
        }
      }
    };
    this.__deletionAdapterOfPositionDbEntity = new EntityDeletionOrUpdateAdapter<PositionDbEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the key is bound; a position_id that matches no row deletes nothing and raises no
        // error.
        return "DELETE FROM `position_table` WHERE `position_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PositionDbEntity value) {
        if (value.positionId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.positionId);
        }
      }
    };
    this.__updateAdapterOfPositionDbEntity = new EntityDeletionOrUpdateAdapter<PositionDbEntity>(__db) {
      @Override
      public String createQuery() {
        // Twenty placeholders: nineteen for the SET list in the same column order as the insert,
        // then one for the key in the WHERE clause.
        return "UPDATE OR ABORT `position_table` SET `position_id` = ?,`parent_position_id` = ?,`position_name` = ?,`option` = ?,`type` = ?,`position_descriptions` = ?,`is_default` = ?,`room_count` = ?,`location_id` = ?,`save_time` = ?,`time_zone` = ?,`time_zone_region` = ?,`background` = ?,`owner` = ?,`permission` = ?,`share_count` = ?,`share_id` = ?,`summer_time_zone_auto_switch` = ?,`project_transfer` = ? WHERE `position_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PositionDbEntity value) {
        // Bindings 1 to 19 follow the insertion adapter exactly, including the NULL handling and
        // the 1 or 0 encoding of is_default.
        if (value.positionId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.positionId);
        }
        if (value.parentPositionId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.parentPositionId);
        }
        if (value.getPositionName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPositionName());
        }
        if (value.getOption() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getOption());
        }
        if (value.getType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getType());
        }
        if (value.getPositionDescriptions() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPositionDescriptions());
        }
        final int _tmp;
        _tmp = value.isDefault() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        stmt.bindLong(8, value.getRoomCount());
        if (value.getLocationId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLocationId());
        }
        stmt.bindLong(10, value.getSavedTime());
        if (value.getTimeZone() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTimeZone());
        }
        if (value.getTimeZoneRegion() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getTimeZoneRegion());
        }
        if (value.getBackground() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getBackground());
        }
        if (value.owner == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.owner);
        }
        if (value.getPermission() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getPermission());
        }
        if (value.getShareCount() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getShareCount());
        }
        if (value.getShareId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getShareId());
        }
        if (value.getSummerTimeZoneAutoSwitch() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getSummerTimeZoneAutoSwitch());
        }
        if (value.getProjectTransfer() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getProjectTransfer());
        }
        // Index 20 reuses positionId for the WHERE clause, so the same value both finds the row
        // and is written back into it; an id of p1 binds p1 at indices 1 and 20, and this adapter
        // can never move a row to a different id.
        if (value.positionId == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.positionId);
        }
      }
    };
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is the new name and 2 is the id; update binds them in that SQL order, not
        // in its own parameter order.
        final String _query = "UPDATE position_table SET position_name = ? WHERE position_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateRoomCount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The count is bound as a long at index 1 and the id at index 2.
        final String _query = "UPDATE position_table SET room_count = ? WHERE position_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTimeZone = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE position_table SET time_zone = ? WHERE position_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTimeZoneCity = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The value lands in time_zone_region, whatever the calling method's parameter is called.
        final String _query = "UPDATE position_table SET time_zone_region = ? WHERE position_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateBackground = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE position_table SET background = ? WHERE position_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteIndexOverByType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Orders rows of the given type by save_time, newest first, skips the first ? rows and
        // deletes the next ?; in SQLite LIMIT a,b means offset a then at most b rows. With 10
        // rows, offset 2 and count 3, the third to fifth newest are deleted. Rows with equal
        // save_time may fall on either side of the cut.
        final String _query = "DELETE FROM position_table WHERE position_id IN (SELECT position_id FROM position_table WHERE type = ? ORDER BY save_time DESC LIMIT ?,?)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteIndexOverByType_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A LIMIT count of -1 means no upper bound in SQLite, so all rows after the newest offset
        // rows go; with offset 5, only the five newest rows of that type remain.
        final String _query = "DELETE FROM position_table WHERE position_id IN (SELECT position_id FROM position_table WHERE type = ? ORDER BY save_time DESC LIMIT ?,-1)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteIndexOverByParentId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same windowing as the type delete, but the subquery selects by parent_position_id; with
        // offset 0 and count 1 only the newest child of that parent is deleted.
        final String _query = "DELETE FROM position_table WHERE position_id IN (SELECT position_id FROM position_table WHERE parent_position_id = ? ORDER BY save_time DESC LIMIT ?,?)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteIndexOverByParentId_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Keeps the newest offset children of the parent and deletes every older one; offset 0
        // deletes all of that parent's children.
        final String _query = "DELETE FROM position_table WHERE position_id IN (SELECT position_id FROM position_table WHERE parent_position_id = ? ORDER BY save_time DESC LIMIT ?,-1)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteIndexByParentId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Identical SQL text to the bounded parent-window delete above, so both holders remove the
        // same rows for the same arguments.
        final String _query = "DELETE FROM position_table WHERE position_id IN (SELECT position_id FROM position_table WHERE parent_position_id = ? ORDER BY save_time DESC LIMIT ?,?)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteCurPosition = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row, at any level of the hierarchy, whose position_descriptions matches
        // curPosition.
        final String _query = "Delete FROM position_table WHERE position_descriptions = \"curPosition\"";
        return _query;
      }
    };
    this.__preparedStmtOfClearPositionTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause: every row goes, parents and children alike.
        final String _query = "DELETE FROM position_table";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePositionListById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM position_table WHERE parent_position_id = ?";
        return _query;
      }
    };
  }

  // All entities go in one transaction: if any insert throws, setTransactionSuccessful is never
  // reached and endTransaction rolls back the whole list, so either every row is written or none.
  // An empty list opens and commits a transaction with nothing written.
  @Override
  public void insert(final List<? extends PositionDbEntity> positionDbEntities) {
    // Room's check that the calling thread is not inside a coroutine-based transaction; it throws
    // if it is. Every write and the direct statements below start with it.
    __db.assertNotSuspendingTransaction();
    // beginTransaction also runs Room's main-thread check, so these blocking writes must be called
    // off the main thread unless the database allows main-thread queries.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPositionDbEntity.insert(positionDbEntities);
      // Marks the transaction for commit; if an exception skips this line, endTransaction in the
      // finally block rolls back instead.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts or replaces one row in its own transaction; a conflicting existing row is removed
  // first, as the insertion adapter's OR REPLACE decides.
  @Override
  public void insert(final PositionDbEntity positionDbEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPositionDbEntity.insert(positionDbEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes by the entity's position_id only; a null id binds NULL, and since a comparison with
  // NULL is never true in SQL no row is deleted.
  @Override
  public void delete(final PositionDbEntity positionDbEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfPositionDbEntity.handle(positionDbEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Overwrites all columns of the row with the same position_id; if no such row exists nothing
  // changes and no exception is thrown.
  @Override
  public void update(final PositionDbEntity positionDbEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfPositionDbEntity.handle(positionDbEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Sets position_name for one id. A null positionName writes SQL NULL; a null positionId matches
  // no row because position_id = NULL is never true.
  @Override
  public void update(final String positionId, final String positionName) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the holder's compiled statement; a caller that acquires it while it is
    // already in use gets a separately compiled one, so the shared one is reused only if the
    // release below always runs.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    int _argIndex = 1;
    if (positionName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, positionName);
    }
    _argIndex = 2;
    if (positionId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, positionId);
    }
    // Binding happens before the transaction opens; only the execution sits inside it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Gives the statement back to its holder after the transaction ends; being in finally, this
      // also runs when executeUpdateDelete throws.
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  // Same acquire, bind, execute and release sequence as update, writing background; the URL binds
  // first because it fills the SET placeholder, and a null URL stores NULL.
  @Override
  public void updateBackground(final String positionId, final String backgroundUrl) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBackground.acquire();
    int _argIndex = 1;
    if (backgroundUrl == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, backgroundUrl);
    }
    _argIndex = 2;
    if (positionId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, positionId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateBackground.release(_stmt);
    }
  }

  // Deletes a window of rows of one type ordered by save_time, newest first. type binds as
  // argument 1 although it is the last parameter, then index as the offset and count as the window
  // size. index 0 and count 2 delete the two newest rows of that type; a negative count removes
  // the upper bound in SQLite.
  @Override
  public void deleteIndexOverByType(final int index, final int count, final String type) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteIndexOverByType.acquire();
    int _argIndex = 1;
    if (type == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, type);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, index);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, count);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteIndexOverByType.release(_stmt);
    }
  }

  // Keeps the newest index rows of type and deletes the rest; index 0 removes every row of that
  // type. Its statement has the row count fixed at -1, so only the type and the offset are bound.
  @Override
  public void deleteIndexOverByType(final int index, final String type) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteIndexOverByType_1.acquire();
    int _argIndex = 1;
    if (type == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, type);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, index);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteIndexOverByType_1.release(_stmt);
    }
  }

  // Like the bounded type delete but over the children of parentId, which binds first. A null
  // parentId matches no row, since parent_position_id = NULL is never true, so nothing is deleted.
  @Override
  public void deleteIndexOverByParentId(final int index, final int count,
      final String parentId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteIndexOverByParentId.acquire();
    int _argIndex = 1;
    if (parentId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, parentId);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, index);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, count);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteIndexOverByParentId.release(_stmt);
    }
  }

  // Keeps the newest index children of parentId and deletes the rest; with index 3 and five
  // children, the two oldest by save_time go.
  @Override
  public void deleteIndexOverByParentId(final int index, final String parentId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteIndexOverByParentId_1.acquire();
    int _argIndex = 1;
    if (parentId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, parentId);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, index);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteIndexOverByParentId_1.release(_stmt);
    }
  }

  // Has the same effect as the three-argument deleteIndexOverByParentId through its own shared
  // statement; the parent comes first in this parameter list, and the arguments still bind in SQL
  // order: parent, offset, count.
  @Override
  public void deleteIndexByParentId(final String parentPosition, final int index, final int count) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteIndexByParentId.acquire();
    int _argIndex = 1;
    if (parentPosition == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, parentPosition);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, index);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, count);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteIndexByParentId.release(_stmt);
    }
  }

  // Binds nothing, because the statement's SQL carries its own match value; acquire, execute and
  // release are the whole call.
  @Override
  public void deleteCurPosition() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCurPosition.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCurPosition.release(_stmt);
    }
  }

  // Deletes every row in one statement and transaction; after the commit, Room's invalidation
  // tracker reports position_table as changed and each subscribed Flowable of this class queries
  // again.
  @Override
  public void clearPositionTable() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearPositionTable.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearPositionTable.release(_stmt);
    }
  }

  // Deletes only rows whose parent_position_id equals the argument; the parent row itself stays,
  // and so do the children of the deleted rows.
  @Override
  public void deletePositionListById(final String parent_position_id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePositionListById.acquire();
    int _argIndex = 1;
    if (parent_position_id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, parent_position_id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeletePositionListById.release(_stmt);
    }
  }

  // Streams the rows whose position_id is in positionIds and emits again on each change to
  // position_table. The ids are bound once, here, so the Flowable keeps querying the ids the list
  // held at call time, and later edits to the list have no effect.
  @Override
  public Flowable<List<PositionDbEntity>> getPositions(final List<String> positionIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM position_table WHERE position_id in (");
    final int _inputSize = positionIds.size();
    // One ? per id, comma-separated: three ids give IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count must equal the number of placeholders just appended, or the bind loop
    // would run past the statement's arguments.
    final int _argCount = 0 + _inputSize;
    // Borrows a query object from Room's pool with room for _argCount arguments; it goes back in
    // finalize, not after each run, because every re-run of the Flowable reuses it with the same
    // bindings.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds in list order starting at 1; a null id binds NULL, which matches no row, and a
    // duplicate id repeats a placeholder without duplicating any result row.
    for (String _item : positionIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The true flag makes RxRoom run call() on Room's transaction executor. The table list names
    // what Room watches, so a write to any row of position_table, even one outside positionIds,
    // triggers a new query and emission.
    return RxRoom.createFlowable(__db, true, new String[] {"position_table"}, new Callable<List<PositionDbEntity>>() {
      @Override
      public List<PositionDbEntity> call() throws Exception {
        // A read-only transaction; it commits with no changes, and the outer finally ends it even
        // when mapping throws.
        __db.beginTransaction();
        try {
          // Passes false for copying the cursor into memory, in contrast with the relation reads
          // below, which pass true and walk their cursor twice.
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            // Column positions are looked up by name once, before the row loop;
            // getColumnIndexOrThrow throws if the result has no column of that name.
            final int _cursorIndexOfPositionId = CursorUtil.getColumnIndexOrThrow(_cursor, "position_id");
            final int _cursorIndexOfParentPositionId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_position_id");
            final int _cursorIndexOfPositionName = CursorUtil.getColumnIndexOrThrow(_cursor, "position_name");
            final int _cursorIndexOfOption = CursorUtil.getColumnIndexOrThrow(_cursor, "option");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfPositionDescriptions = CursorUtil.getColumnIndexOrThrow(_cursor, "position_descriptions");
            final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default");
            final int _cursorIndexOfRoomCount = CursorUtil.getColumnIndexOrThrow(_cursor, "room_count");
            final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
            final int _cursorIndexOfSavedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "save_time");
            final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "time_zone");
            final int _cursorIndexOfTimeZoneRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "time_zone_region");
            final int _cursorIndexOfBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "background");
            final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
            final int _cursorIndexOfPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "permission");
            final int _cursorIndexOfShareCount = CursorUtil.getColumnIndexOrThrow(_cursor, "share_count");
            final int _cursorIndexOfShareId = CursorUtil.getColumnIndexOrThrow(_cursor, "share_id");
            final int _cursorIndexOfSummerTimeZoneAutoSwitch = CursorUtil.getColumnIndexOrThrow(_cursor, "summer_time_zone_auto_switch");
            final int _cursorIndexOfProjectTransfer = CursorUtil.getColumnIndexOrThrow(_cursor, "project_transfer");
            // Presized to the row count; one PositionDbEntity is added per cursor row, in cursor
            // order, and an empty result gives an empty list.
            final List<PositionDbEntity> _result = new ArrayList<PositionDbEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final PositionDbEntity _item_1;
              _item_1 = new PositionDbEntity();
              final String _tmpPositionId;
              // Each nullable text column is tested with isNull first, so SQL NULL becomes Java
              // null.
              if (_cursor.isNull(_cursorIndexOfPositionId)) {
                _tmpPositionId = null;
              } else {
                _tmpPositionId = _cursor.getString(_cursorIndexOfPositionId);
              }
              // positionId and parentPositionId are set as fields, as in the adapters; the other
              // columns go through setters.
              _item_1.positionId = _tmpPositionId;
              final String _tmpParentPositionId;
              if (_cursor.isNull(_cursorIndexOfParentPositionId)) {
                _tmpParentPositionId = null;
              } else {
                _tmpParentPositionId = _cursor.getString(_cursorIndexOfParentPositionId);
              }
              _item_1.parentPositionId = _tmpParentPositionId;
              final String _tmpPositionName;
              if (_cursor.isNull(_cursorIndexOfPositionName)) {
                _tmpPositionName = null;
              } else {
                _tmpPositionName = _cursor.getString(_cursorIndexOfPositionName);
              }
              _item_1.setPositionName(_tmpPositionName);
              final String _tmpOption;
              if (_cursor.isNull(_cursorIndexOfOption)) {
                _tmpOption = null;
              } else {
                _tmpOption = _cursor.getString(_cursorIndexOfOption);
              }
              _item_1.setOption(_tmpOption);
              final String _tmpType;
              if (_cursor.isNull(_cursorIndexOfType)) {
                _tmpType = null;
              } else {
                _tmpType = _cursor.getString(_cursorIndexOfType);
              }
              _item_1.setType(_tmpType);
              final String _tmpPositionDescriptions;
              if (_cursor.isNull(_cursorIndexOfPositionDescriptions)) {
                _tmpPositionDescriptions = null;
              } else {
                _tmpPositionDescriptions = _cursor.getString(_cursorIndexOfPositionDescriptions);
              }
              _item_1.setPositionDescriptions(_tmpPositionDescriptions);
              final boolean _tmpIsDefault;
              final int _tmp;
              // is_default has no null test: the stored integer is read and any nonzero value
              // means true, matching the 1 or 0 the adapters write.
              _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
              _tmpIsDefault = _tmp != 0;
              _item_1.setDefault(_tmpIsDefault);
              final int _tmpRoomCount;
              // room_count and save_time are read the same way, without a null test, into
              // primitive values.
              _tmpRoomCount = _cursor.getInt(_cursorIndexOfRoomCount);
              _item_1.setRoomCount(_tmpRoomCount);
              final String _tmpLocationId;
              if (_cursor.isNull(_cursorIndexOfLocationId)) {
                _tmpLocationId = null;
              } else {
                _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
              }
              _item_1.setLocationId(_tmpLocationId);
              final long _tmpSavedTime;
              _tmpSavedTime = _cursor.getLong(_cursorIndexOfSavedTime);
              _item_1.setSavedTime(_tmpSavedTime);
              final String _tmpTimeZone;
              if (_cursor.isNull(_cursorIndexOfTimeZone)) {
                _tmpTimeZone = null;
              } else {
                _tmpTimeZone = _cursor.getString(_cursorIndexOfTimeZone);
              }
              _item_1.setTimeZone(_tmpTimeZone);
              final String _tmpTimeZoneRegion;
              if (_cursor.isNull(_cursorIndexOfTimeZoneRegion)) {
                _tmpTimeZoneRegion = null;
              } else {
                _tmpTimeZoneRegion = _cursor.getString(_cursorIndexOfTimeZoneRegion);
              }
              _item_1.setTimeZoneRegion(_tmpTimeZoneRegion);
              final String _tmpBackground;
              if (_cursor.isNull(_cursorIndexOfBackground)) {
                _tmpBackground = null;
              } else {
                _tmpBackground = _cursor.getString(_cursorIndexOfBackground);
              }
              _item_1.setBackground(_tmpBackground);
              final Integer _tmpOwner;
              // Integer columns need this isNull test: getInt cannot return null, so without it an
              // absent value would come back as a number and could not be told apart from a stored
              // one.
              if (_cursor.isNull(_cursorIndexOfOwner)) {
                _tmpOwner = null;
              } else {
                _tmpOwner = _cursor.getInt(_cursorIndexOfOwner);
              }
              _item_1.owner = _tmpOwner;
              final Integer _tmpPermission;
              if (_cursor.isNull(_cursorIndexOfPermission)) {
                _tmpPermission = null;
              } else {
                _tmpPermission = _cursor.getInt(_cursorIndexOfPermission);
              }
              _item_1.setPermission(_tmpPermission);
              final Integer _tmpShareCount;
              if (_cursor.isNull(_cursorIndexOfShareCount)) {
                _tmpShareCount = null;
              } else {
                _tmpShareCount = _cursor.getInt(_cursorIndexOfShareCount);
              }
              _item_1.setShareCount(_tmpShareCount);
              final String _tmpShareId;
              if (_cursor.isNull(_cursorIndexOfShareId)) {
                _tmpShareId = null;
              } else {
                _tmpShareId = _cursor.getString(_cursorIndexOfShareId);
              }
              _item_1.setShareId(_tmpShareId);
              final Integer _tmpSummerTimeZoneAutoSwitch;
              if (_cursor.isNull(_cursorIndexOfSummerTimeZoneAutoSwitch)) {
                _tmpSummerTimeZoneAutoSwitch = null;
              } else {
                _tmpSummerTimeZoneAutoSwitch = _cursor.getInt(_cursorIndexOfSummerTimeZoneAutoSwitch);
              }
              _item_1.setSummerTimeZoneAutoSwitch(_tmpSummerTimeZoneAutoSwitch);
              final Integer _tmpProjectTransfer;
              if (_cursor.isNull(_cursorIndexOfProjectTransfer)) {
                _tmpProjectTransfer = null;
              } else {
                _tmpProjectTransfer = _cursor.getInt(_cursorIndexOfProjectTransfer);
              }
              _item_1.setProjectTransfer(_tmpProjectTransfer);
              _result.add(_item_1);
            }
            // Commits the read-only transaction once every row is mapped; an exception during
            // mapping skips this, and endTransaction then rolls back, which changes nothing.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The cursor is closed before the transaction ends, on both success and failure.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // Runs when the Callable is garbage-collected, after the Flowable no longer holds it; only
      // then does the query object return to Room's pool, since each re-run reuses it.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Matches one position_id but emits a list: empty when no row has that id, and always empty for
  // a null id, which binds NULL. Any change to position_table, for any row, makes it query and
  // emit again.
  @Override
  public Flowable<List<PositionDbEntity>> getPosition(final String positionId) {
    final String _sql = "SELECT * FROM position_table WHERE position_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (positionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, positionId);
    }
    return RxRoom.createFlowable(__db, true, new String[] {"position_table"}, new Callable<List<PositionDbEntity>>() {
      @Override
      public List<PositionDbEntity> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            // Column lookup, null tests and field assignment run exactly as in getPositions(List),
            // one entity per row.
            final int _cursorIndexOfPositionId = CursorUtil.getColumnIndexOrThrow(_cursor, "position_id");
            final int _cursorIndexOfParentPositionId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_position_id");
            final int _cursorIndexOfPositionName = CursorUtil.getColumnIndexOrThrow(_cursor, "position_name");
            final int _cursorIndexOfOption = CursorUtil.getColumnIndexOrThrow(_cursor, "option");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfPositionDescriptions = CursorUtil.getColumnIndexOrThrow(_cursor, "position_descriptions");
            final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default");
            final int _cursorIndexOfRoomCount = CursorUtil.getColumnIndexOrThrow(_cursor, "room_count");
            final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
            final int _cursorIndexOfSavedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "save_time");
            final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "time_zone");
            final int _cursorIndexOfTimeZoneRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "time_zone_region");
            final int _cursorIndexOfBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "background");
            final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
            final int _cursorIndexOfPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "permission");
            final int _cursorIndexOfShareCount = CursorUtil.getColumnIndexOrThrow(_cursor, "share_count");
            final int _cursorIndexOfShareId = CursorUtil.getColumnIndexOrThrow(_cursor, "share_id");
            final int _cursorIndexOfSummerTimeZoneAutoSwitch = CursorUtil.getColumnIndexOrThrow(_cursor, "summer_time_zone_auto_switch");
            final int _cursorIndexOfProjectTransfer = CursorUtil.getColumnIndexOrThrow(_cursor, "project_transfer");
            final List<PositionDbEntity> _result = new ArrayList<PositionDbEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final PositionDbEntity _item_1;
              _item_1 = new PositionDbEntity();
              final String _tmpPositionId;
              if (_cursor.isNull(_cursorIndexOfPositionId)) {
                _tmpPositionId = null;
              } else {
                _tmpPositionId = _cursor.getString(_cursorIndexOfPositionId);
              }
              _item_1.positionId = _tmpPositionId;
              final String _tmpParentPositionId;
              if (_cursor.isNull(_cursorIndexOfParentPositionId)) {
                _tmpParentPositionId = null;
              } else {
                _tmpParentPositionId = _cursor.getString(_cursorIndexOfParentPositionId);
              }
              _item_1.parentPositionId = _tmpParentPositionId;
              final String _tmpPositionName;
              if (_cursor.isNull(_cursorIndexOfPositionName)) {
                _tmpPositionName = null;
              } else {
                _tmpPositionName = _cursor.getString(_cursorIndexOfPositionName);
              }
              _item_1.setPositionName(_tmpPositionName);
              final String _tmpOption;
              if (_cursor.isNull(_cursorIndexOfOption)) {
                _tmpOption = null;
              } else {
                _tmpOption = _cursor.getString(_cursorIndexOfOption);
              }
              _item_1.setOption(_tmpOption);
              final String _tmpType;
              if (_cursor.isNull(_cursorIndexOfType)) {
                _tmpType = null;
              } else {
                _tmpType = _cursor.getString(_cursorIndexOfType);
              }
              _item_1.setType(_tmpType);
              final String _tmpPositionDescriptions;
              if (_cursor.isNull(_cursorIndexOfPositionDescriptions)) {
                _tmpPositionDescriptions = null;
              } else {
                _tmpPositionDescriptions = _cursor.getString(_cursorIndexOfPositionDescriptions);
              }
              _item_1.setPositionDescriptions(_tmpPositionDescriptions);
              final boolean _tmpIsDefault;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
              _tmpIsDefault = _tmp != 0;
              _item_1.setDefault(_tmpIsDefault);
              final int _tmpRoomCount;
              _tmpRoomCount = _cursor.getInt(_cursorIndexOfRoomCount);
              _item_1.setRoomCount(_tmpRoomCount);
              final String _tmpLocationId;
              if (_cursor.isNull(_cursorIndexOfLocationId)) {
                _tmpLocationId = null;
              } else {
                _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
              }
              _item_1.setLocationId(_tmpLocationId);
              final long _tmpSavedTime;
              _tmpSavedTime = _cursor.getLong(_cursorIndexOfSavedTime);
              _item_1.setSavedTime(_tmpSavedTime);
              final String _tmpTimeZone;
              if (_cursor.isNull(_cursorIndexOfTimeZone)) {
                _tmpTimeZone = null;
              } else {
                _tmpTimeZone = _cursor.getString(_cursorIndexOfTimeZone);
              }
              _item_1.setTimeZone(_tmpTimeZone);
              final String _tmpTimeZoneRegion;
              if (_cursor.isNull(_cursorIndexOfTimeZoneRegion)) {
                _tmpTimeZoneRegion = null;
              } else {
                _tmpTimeZoneRegion = _cursor.getString(_cursorIndexOfTimeZoneRegion);
              }
              _item_1.setTimeZoneRegion(_tmpTimeZoneRegion);
              final String _tmpBackground;
              if (_cursor.isNull(_cursorIndexOfBackground)) {
                _tmpBackground = null;
              } else {
                _tmpBackground = _cursor.getString(_cursorIndexOfBackground);
              }
              _item_1.setBackground(_tmpBackground);
              final Integer _tmpOwner;
              if (_cursor.isNull(_cursorIndexOfOwner)) {
                _tmpOwner = null;
              } else {
                _tmpOwner = _cursor.getInt(_cursorIndexOfOwner);
              }
              _item_1.owner = _tmpOwner;
              final Integer _tmpPermission;
              if (_cursor.isNull(_cursorIndexOfPermission)) {
                _tmpPermission = null;
              } else {
                _tmpPermission = _cursor.getInt(_cursorIndexOfPermission);
              }
              _item_1.setPermission(_tmpPermission);
              final Integer _tmpShareCount;
              if (_cursor.isNull(_cursorIndexOfShareCount)) {
                _tmpShareCount = null;
              } else {
                _tmpShareCount = _cursor.getInt(_cursorIndexOfShareCount);
              }
              _item_1.setShareCount(_tmpShareCount);
              final String _tmpShareId;
              if (_cursor.isNull(_cursorIndexOfShareId)) {
                _tmpShareId = null;
              } else {
                _tmpShareId = _cursor.getString(_cursorIndexOfShareId);
              }
              _item_1.setShareId(_tmpShareId);
              final Integer _tmpSummerTimeZoneAutoSwitch;
              if (_cursor.isNull(_cursorIndexOfSummerTimeZoneAutoSwitch)) {
                _tmpSummerTimeZoneAutoSwitch = null;
              } else {
                _tmpSummerTimeZoneAutoSwitch = _cursor.getInt(_cursorIndexOfSummerTimeZoneAutoSwitch);
              }
              _item_1.setSummerTimeZoneAutoSwitch(_tmpSummerTimeZoneAutoSwitch);
              final Integer _tmpProjectTransfer;
              if (_cursor.isNull(_cursorIndexOfProjectTransfer)) {
                _tmpProjectTransfer = null;
              } else {
                _tmpProjectTransfer = _cursor.getInt(_cursorIndexOfProjectTransfer);
              }
              _item_1.setProjectTransfer(_tmpProjectTransfer);
              _result.add(_item_1);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Returns one PositionEntity per row of the given type, each carrying that row and a list of its
  // direct children, which may have any type. Two queries run inside one transaction: this one,
  // then the child fetch keyed on the position_id values seen here.
  @Override
  public Flowable<List<PositionEntity>> getPositions(final String type) {
    final String _sql = "SELECT * FROM position_table WHERE type =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    return RxRoom.createFlowable(__db, true, new String[] {"position_table"}, new Callable<List<PositionEntity>>() {
      @Override
      public List<PositionEntity> call() throws Exception {
        // Both the main query and the child query in the fetcher run inside this transaction, so
        // children are read from the same database state as their parents.
        __db.beginTransaction();
        try {
          // true lets DBUtil copy the rows into memory when the cursor's window does not hold them
          // all; this cursor is walked twice, before and after the child fetch.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfPositionId = CursorUtil.getColumnIndexOrThrow(_cursor, "position_id");
            final int _cursorIndexOfParentPositionId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_position_id");
            final int _cursorIndexOfPositionName = CursorUtil.getColumnIndexOrThrow(_cursor, "position_name");
            final int _cursorIndexOfOption = CursorUtil.getColumnIndexOrThrow(_cursor, "option");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfPositionDescriptions = CursorUtil.getColumnIndexOrThrow(_cursor, "position_descriptions");
            final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default");
            final int _cursorIndexOfRoomCount = CursorUtil.getColumnIndexOrThrow(_cursor, "room_count");
            final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
            final int _cursorIndexOfSavedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "save_time");
            final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "time_zone");
            final int _cursorIndexOfTimeZoneRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "time_zone_region");
            final int _cursorIndexOfBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "background");
            final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
            final int _cursorIndexOfPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "permission");
            final int _cursorIndexOfShareCount = CursorUtil.getColumnIndexOrThrow(_cursor, "share_count");
            final int _cursorIndexOfShareId = CursorUtil.getColumnIndexOrThrow(_cursor, "share_id");
            final int _cursorIndexOfSummerTimeZoneAutoSwitch = CursorUtil.getColumnIndexOrThrow(_cursor, "summer_time_zone_auto_switch");
            final int _cursorIndexOfProjectTransfer = CursorUtil.getColumnIndexOrThrow(_cursor, "project_transfer");
            // Maps each parent position_id to the list its children will be added to; ArrayMap
            // keeps keys by index, which the fetcher's batching reads through keyAt and valueAt.
            final ArrayMap<String, ArrayList<PositionDbEntity>> _collectionPositionDbEntityList = new ArrayMap<String, ArrayList<PositionDbEntity>>();
            // The first pass only collects keys. Rows with a null position_id get no entry, and a
            // repeated id reuses the list already stored, so rows sharing an id end up sharing one
            // children list.
            while (_cursor.moveToNext()) {
              if (!_cursor.isNull(_cursorIndexOfPositionId)) {
                final String _tmpKey = _cursor.getString(_cursorIndexOfPositionId);
                ArrayList<PositionDbEntity> _tmpPositionDbEntityListRelation = _collectionPositionDbEntityList.get(_tmpKey);
                if (_tmpPositionDbEntityListRelation == null) {
                  _tmpPositionDbEntityListRelation = new ArrayList<PositionDbEntity>();
                  _collectionPositionDbEntityList.put(_tmpKey, _tmpPositionDbEntityListRelation);
                }
              }
            }
            // Rewinds to before the first row so the second pass's moveToNext starts again at row
            // 0; without it the mapping loop would see no rows at all.
            _cursor.moveToPosition(-1);
            // Fills the lists in the map in place; afterwards each list holds the children of its
            // key, or stays empty when the key has none.
            __fetchRelationshippositionTableAscomEvririoAqaraPositionArchitectureVoPositionDbEntity(_collectionPositionDbEntityList);
            // One PositionEntity per main row, in cursor order, whether or not the row has
            // children.
            final List<PositionEntity> _result = new ArrayList<PositionEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final PositionEntity _item_1;
              final PositionDbEntity _tmpPositionDbEntity;
              // The embedded row is left null only when all 19 columns are NULL; a row with any
              // non-null column is mapped in full, with the same null handling as the flat
              // readers.
              if (! (_cursor.isNull(_cursorIndexOfPositionId) && _cursor.isNull(_cursorIndexOfParentPositionId) && _cursor.isNull(_cursorIndexOfPositionName) && _cursor.isNull(_cursorIndexOfOption) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfPositionDescriptions) && _cursor.isNull(_cursorIndexOfIsDefault) && _cursor.isNull(_cursorIndexOfRoomCount) && _cursor.isNull(_cursorIndexOfLocationId) && _cursor.isNull(_cursorIndexOfSavedTime) && _cursor.isNull(_cursorIndexOfTimeZone) && _cursor.isNull(_cursorIndexOfTimeZoneRegion) && _cursor.isNull(_cursorIndexOfBackground) && _cursor.isNull(_cursorIndexOfOwner) && _cursor.isNull(_cursorIndexOfPermission) && _cursor.isNull(_cursorIndexOfShareCount) && _cursor.isNull(_cursorIndexOfShareId) && _cursor.isNull(_cursorIndexOfSummerTimeZoneAutoSwitch) && _cursor.isNull(_cursorIndexOfProjectTransfer))) {
                _tmpPositionDbEntity = new PositionDbEntity();
                final String _tmpPositionId;
                if (_cursor.isNull(_cursorIndexOfPositionId)) {
                  _tmpPositionId = null;
                } else {
                  _tmpPositionId = _cursor.getString(_cursorIndexOfPositionId);
                }
                _tmpPositionDbEntity.positionId = _tmpPositionId;
                final String _tmpParentPositionId;
                if (_cursor.isNull(_cursorIndexOfParentPositionId)) {
                  _tmpParentPositionId = null;
                } else {
                  _tmpParentPositionId = _cursor.getString(_cursorIndexOfParentPositionId);
                }
                _tmpPositionDbEntity.parentPositionId = _tmpParentPositionId;
                final String _tmpPositionName;
                if (_cursor.isNull(_cursorIndexOfPositionName)) {
                  _tmpPositionName = null;
                } else {
                  _tmpPositionName = _cursor.getString(_cursorIndexOfPositionName);
                }
                _tmpPositionDbEntity.setPositionName(_tmpPositionName);
                final String _tmpOption;
                if (_cursor.isNull(_cursorIndexOfOption)) {
                  _tmpOption = null;
                } else {
                  _tmpOption = _cursor.getString(_cursorIndexOfOption);
                }
                _tmpPositionDbEntity.setOption(_tmpOption);
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                  _tmpType = null;
                } else {
                  _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                _tmpPositionDbEntity.setType(_tmpType);
                final String _tmpPositionDescriptions;
                if (_cursor.isNull(_cursorIndexOfPositionDescriptions)) {
                  _tmpPositionDescriptions = null;
                } else {
                  _tmpPositionDescriptions = _cursor.getString(_cursorIndexOfPositionDescriptions);
                }
                _tmpPositionDbEntity.setPositionDescriptions(_tmpPositionDescriptions);
                final boolean _tmpIsDefault;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
                _tmpIsDefault = _tmp != 0;
                _tmpPositionDbEntity.setDefault(_tmpIsDefault);
                final int _tmpRoomCount;
                _tmpRoomCount = _cursor.getInt(_cursorIndexOfRoomCount);
                _tmpPositionDbEntity.setRoomCount(_tmpRoomCount);
                final String _tmpLocationId;
                if (_cursor.isNull(_cursorIndexOfLocationId)) {
                  _tmpLocationId = null;
                } else {
                  _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
                }
                _tmpPositionDbEntity.setLocationId(_tmpLocationId);
                final long _tmpSavedTime;
                _tmpSavedTime = _cursor.getLong(_cursorIndexOfSavedTime);
                _tmpPositionDbEntity.setSavedTime(_tmpSavedTime);
                final String _tmpTimeZone;
                if (_cursor.isNull(_cursorIndexOfTimeZone)) {
                  _tmpTimeZone = null;
                } else {
                  _tmpTimeZone = _cursor.getString(_cursorIndexOfTimeZone);
                }
                _tmpPositionDbEntity.setTimeZone(_tmpTimeZone);
                final String _tmpTimeZoneRegion;
                if (_cursor.isNull(_cursorIndexOfTimeZoneRegion)) {
                  _tmpTimeZoneRegion = null;
                } else {
                  _tmpTimeZoneRegion = _cursor.getString(_cursorIndexOfTimeZoneRegion);
                }
                _tmpPositionDbEntity.setTimeZoneRegion(_tmpTimeZoneRegion);
                final String _tmpBackground;
                if (_cursor.isNull(_cursorIndexOfBackground)) {
                  _tmpBackground = null;
                } else {
                  _tmpBackground = _cursor.getString(_cursorIndexOfBackground);
                }
                _tmpPositionDbEntity.setBackground(_tmpBackground);
                final Integer _tmpOwner;
                if (_cursor.isNull(_cursorIndexOfOwner)) {
                  _tmpOwner = null;
                } else {
                  _tmpOwner = _cursor.getInt(_cursorIndexOfOwner);
                }
                _tmpPositionDbEntity.owner = _tmpOwner;
                final Integer _tmpPermission;
                if (_cursor.isNull(_cursorIndexOfPermission)) {
                  _tmpPermission = null;
                } else {
                  _tmpPermission = _cursor.getInt(_cursorIndexOfPermission);
                }
                _tmpPositionDbEntity.setPermission(_tmpPermission);
                final Integer _tmpShareCount;
                if (_cursor.isNull(_cursorIndexOfShareCount)) {
                  _tmpShareCount = null;
                } else {
                  _tmpShareCount = _cursor.getInt(_cursorIndexOfShareCount);
                }
                _tmpPositionDbEntity.setShareCount(_tmpShareCount);
                final String _tmpShareId;
                if (_cursor.isNull(_cursorIndexOfShareId)) {
                  _tmpShareId = null;
                } else {
                  _tmpShareId = _cursor.getString(_cursorIndexOfShareId);
                }
                _tmpPositionDbEntity.setShareId(_tmpShareId);
                final Integer _tmpSummerTimeZoneAutoSwitch;
                if (_cursor.isNull(_cursorIndexOfSummerTimeZoneAutoSwitch)) {
                  _tmpSummerTimeZoneAutoSwitch = null;
                } else {
                  _tmpSummerTimeZoneAutoSwitch = _cursor.getInt(_cursorIndexOfSummerTimeZoneAutoSwitch);
                }
                _tmpPositionDbEntity.setSummerTimeZoneAutoSwitch(_tmpSummerTimeZoneAutoSwitch);
                final Integer _tmpProjectTransfer;
                if (_cursor.isNull(_cursorIndexOfProjectTransfer)) {
                  _tmpProjectTransfer = null;
                } else {
                  _tmpProjectTransfer = _cursor.getInt(_cursorIndexOfProjectTransfer);
                }
                _tmpPositionDbEntity.setProjectTransfer(_tmpProjectTransfer);
              } else {
                _tmpPositionDbEntity = null;
              }
              final ArrayList<PositionDbEntity> _tmpPositionDbEntityListRelation_1;
              final String _tmpKey_1;
              // Looks up the children list by the same key the first pass stored; a null id gives
              // no list.
              if (!_cursor.isNull(_cursorIndexOfPositionId)) {
                _tmpKey_1 = _cursor.getString(_cursorIndexOfPositionId);
                _tmpPositionDbEntityListRelation_1 = _collectionPositionDbEntityList.get(_tmpKey_1);
              } else {
                _tmpPositionDbEntityListRelation_1 = null;
              }
              _item_1 = new PositionEntity();
              _item_1.setPositionDbEntity(_tmpPositionDbEntity);
              // A row without a list gets a fresh empty one, so no result here is given a null
              // children list. With a row a and two rows whose parent is a, the entity for a gets
              // both, in the order the child query returned them.
              if (_tmpPositionDbEntityListRelation_1 == null) {
                _item_1.setPositionDbEntityList(new ArrayList<PositionDbEntity>());
              } else {
                _item_1.setPositionDbEntityList(_tmpPositionDbEntityListRelation_1);
              }
              _result.add(_item_1);
            }
            // Commits only after both passes and the child fetch have finished; a failure in any
            // of them rolls back instead.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // Returns the query object to Room's pool; the bound type stays on it for the Flowable's
      // whole life.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Pages through rows of one type: startIndex rows are skipped and at most count returned, so
  // startIndex 20 and count 10 give the 21st to 30th rows. The SQL has no ORDER BY, so which rows
  // form a page follows SQLite's scan order. Each row carries its children, loaded as in
  // getPositions(String).
  @Override
  public Flowable<List<PositionEntity>> getPositionByType(final int startIndex, final int count,
      final String type) {
    final String _sql = "SELECT * FROM position_table WHERE type = ? LIMIT ?,?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, startIndex);
    _argIndex = 3;
    // Offset and count bind as the two LIMIT values after type; a negative count removes the upper
    // bound in SQLite.
    _statement.bindLong(_argIndex, count);
    return RxRoom.createFlowable(__db, true, new String[] {"position_table"}, new Callable<List<PositionEntity>>() {
      @Override
      public List<PositionEntity> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfPositionId = CursorUtil.getColumnIndexOrThrow(_cursor, "position_id");
            final int _cursorIndexOfParentPositionId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_position_id");
            final int _cursorIndexOfPositionName = CursorUtil.getColumnIndexOrThrow(_cursor, "position_name");
            final int _cursorIndexOfOption = CursorUtil.getColumnIndexOrThrow(_cursor, "option");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfPositionDescriptions = CursorUtil.getColumnIndexOrThrow(_cursor, "position_descriptions");
            final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default");
            final int _cursorIndexOfRoomCount = CursorUtil.getColumnIndexOrThrow(_cursor, "room_count");
            final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
            final int _cursorIndexOfSavedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "save_time");
            final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "time_zone");
            final int _cursorIndexOfTimeZoneRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "time_zone_region");
            final int _cursorIndexOfBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "background");
            final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
            final int _cursorIndexOfPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "permission");
            final int _cursorIndexOfShareCount = CursorUtil.getColumnIndexOrThrow(_cursor, "share_count");
            final int _cursorIndexOfShareId = CursorUtil.getColumnIndexOrThrow(_cursor, "share_id");
            final int _cursorIndexOfSummerTimeZoneAutoSwitch = CursorUtil.getColumnIndexOrThrow(_cursor, "summer_time_zone_auto_switch");
            final int _cursorIndexOfProjectTransfer = CursorUtil.getColumnIndexOrThrow(_cursor, "project_transfer");
            // The map is built from this page only, so children are fetched just for rows in the
            // window, though the children themselves are limited by neither type nor page.
            final ArrayMap<String, ArrayList<PositionDbEntity>> _collectionPositionDbEntityList = new ArrayMap<String, ArrayList<PositionDbEntity>>();
            while (_cursor.moveToNext()) {
              if (!_cursor.isNull(_cursorIndexOfPositionId)) {
                final String _tmpKey = _cursor.getString(_cursorIndexOfPositionId);
                ArrayList<PositionDbEntity> _tmpPositionDbEntityListRelation = _collectionPositionDbEntityList.get(_tmpKey);
                if (_tmpPositionDbEntityListRelation == null) {
                  _tmpPositionDbEntityListRelation = new ArrayList<PositionDbEntity>();
                  _collectionPositionDbEntityList.put(_tmpKey, _tmpPositionDbEntityListRelation);
                }
              }
            }
            // Rewinds, as the mapping loop below walks the same page a second time.
            _cursor.moveToPosition(-1);
            __fetchRelationshippositionTableAscomEvririoAqaraPositionArchitectureVoPositionDbEntity(_collectionPositionDbEntityList);
            final List<PositionEntity> _result = new ArrayList<PositionEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final PositionEntity _item_1;
              final PositionDbEntity _tmpPositionDbEntity;
              // Same all-NULL test as the other relation reads: the embedded row is null only when
              // every column is NULL.
              if (! (_cursor.isNull(_cursorIndexOfPositionId) && _cursor.isNull(_cursorIndexOfParentPositionId) && _cursor.isNull(_cursorIndexOfPositionName) && _cursor.isNull(_cursorIndexOfOption) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfPositionDescriptions) && _cursor.isNull(_cursorIndexOfIsDefault) && _cursor.isNull(_cursorIndexOfRoomCount) && _cursor.isNull(_cursorIndexOfLocationId) && _cursor.isNull(_cursorIndexOfSavedTime) && _cursor.isNull(_cursorIndexOfTimeZone) && _cursor.isNull(_cursorIndexOfTimeZoneRegion) && _cursor.isNull(_cursorIndexOfBackground) && _cursor.isNull(_cursorIndexOfOwner) && _cursor.isNull(_cursorIndexOfPermission) && _cursor.isNull(_cursorIndexOfShareCount) && _cursor.isNull(_cursorIndexOfShareId) && _cursor.isNull(_cursorIndexOfSummerTimeZoneAutoSwitch) && _cursor.isNull(_cursorIndexOfProjectTransfer))) {
                _tmpPositionDbEntity = new PositionDbEntity();
                final String _tmpPositionId;
                if (_cursor.isNull(_cursorIndexOfPositionId)) {
                  _tmpPositionId = null;
                } else {
                  _tmpPositionId = _cursor.getString(_cursorIndexOfPositionId);
                }
                _tmpPositionDbEntity.positionId = _tmpPositionId;
                final String _tmpParentPositionId;
                if (_cursor.isNull(_cursorIndexOfParentPositionId)) {
                  _tmpParentPositionId = null;
                } else {
                  _tmpParentPositionId = _cursor.getString(_cursorIndexOfParentPositionId);
                }
                _tmpPositionDbEntity.parentPositionId = _tmpParentPositionId;
                final String _tmpPositionName;
                if (_cursor.isNull(_cursorIndexOfPositionName)) {
                  _tmpPositionName = null;
                } else {
                  _tmpPositionName = _cursor.getString(_cursorIndexOfPositionName);
                }
                _tmpPositionDbEntity.setPositionName(_tmpPositionName);
                final String _tmpOption;
                if (_cursor.isNull(_cursorIndexOfOption)) {
                  _tmpOption = null;
                } else {
                  _tmpOption = _cursor.getString(_cursorIndexOfOption);
                }
                _tmpPositionDbEntity.setOption(_tmpOption);
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                  _tmpType = null;
                } else {
                  _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                _tmpPositionDbEntity.setType(_tmpType);
                final String _tmpPositionDescriptions;
                if (_cursor.isNull(_cursorIndexOfPositionDescriptions)) {
                  _tmpPositionDescriptions = null;
                } else {
                  _tmpPositionDescriptions = _cursor.getString(_cursorIndexOfPositionDescriptions);
                }
                _tmpPositionDbEntity.setPositionDescriptions(_tmpPositionDescriptions);
                final boolean _tmpIsDefault;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
                _tmpIsDefault = _tmp != 0;
                _tmpPositionDbEntity.setDefault(_tmpIsDefault);
                final int _tmpRoomCount;
                _tmpRoomCount = _cursor.getInt(_cursorIndexOfRoomCount);
                _tmpPositionDbEntity.setRoomCount(_tmpRoomCount);
                final String _tmpLocationId;
                if (_cursor.isNull(_cursorIndexOfLocationId)) {
                  _tmpLocationId = null;
                } else {
                  _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
                }
                _tmpPositionDbEntity.setLocationId(_tmpLocationId);
                final long _tmpSavedTime;
                _tmpSavedTime = _cursor.getLong(_cursorIndexOfSavedTime);
                _tmpPositionDbEntity.setSavedTime(_tmpSavedTime);
                final String _tmpTimeZone;
                if (_cursor.isNull(_cursorIndexOfTimeZone)) {
                  _tmpTimeZone = null;
                } else {
                  _tmpTimeZone = _cursor.getString(_cursorIndexOfTimeZone);
                }
                _tmpPositionDbEntity.setTimeZone(_tmpTimeZone);
                final String _tmpTimeZoneRegion;
                if (_cursor.isNull(_cursorIndexOfTimeZoneRegion)) {
                  _tmpTimeZoneRegion = null;
                } else {
                  _tmpTimeZoneRegion = _cursor.getString(_cursorIndexOfTimeZoneRegion);
                }
                _tmpPositionDbEntity.setTimeZoneRegion(_tmpTimeZoneRegion);
                final String _tmpBackground;
                if (_cursor.isNull(_cursorIndexOfBackground)) {
                  _tmpBackground = null;
                } else {
                  _tmpBackground = _cursor.getString(_cursorIndexOfBackground);
                }
                _tmpPositionDbEntity.setBackground(_tmpBackground);
                final Integer _tmpOwner;
                if (_cursor.isNull(_cursorIndexOfOwner)) {
                  _tmpOwner = null;
                } else {
                  _tmpOwner = _cursor.getInt(_cursorIndexOfOwner);
                }
                _tmpPositionDbEntity.owner = _tmpOwner;
                final Integer _tmpPermission;
                if (_cursor.isNull(_cursorIndexOfPermission)) {
                  _tmpPermission = null;
                } else {
                  _tmpPermission = _cursor.getInt(_cursorIndexOfPermission);
                }
                _tmpPositionDbEntity.setPermission(_tmpPermission);
                final Integer _tmpShareCount;
                if (_cursor.isNull(_cursorIndexOfShareCount)) {
                  _tmpShareCount = null;
                } else {
                  _tmpShareCount = _cursor.getInt(_cursorIndexOfShareCount);
                }
                _tmpPositionDbEntity.setShareCount(_tmpShareCount);
                final String _tmpShareId;
                if (_cursor.isNull(_cursorIndexOfShareId)) {
                  _tmpShareId = null;
                } else {
                  _tmpShareId = _cursor.getString(_cursorIndexOfShareId);
                }
                _tmpPositionDbEntity.setShareId(_tmpShareId);
                final Integer _tmpSummerTimeZoneAutoSwitch;
                if (_cursor.isNull(_cursorIndexOfSummerTimeZoneAutoSwitch)) {
                  _tmpSummerTimeZoneAutoSwitch = null;
                } else {
                  _tmpSummerTimeZoneAutoSwitch = _cursor.getInt(_cursorIndexOfSummerTimeZoneAutoSwitch);
                }
                _tmpPositionDbEntity.setSummerTimeZoneAutoSwitch(_tmpSummerTimeZoneAutoSwitch);
                final Integer _tmpProjectTransfer;
                if (_cursor.isNull(_cursorIndexOfProjectTransfer)) {
                  _tmpProjectTransfer = null;
                } else {
                  _tmpProjectTransfer = _cursor.getInt(_cursorIndexOfProjectTransfer);
                }
                _tmpPositionDbEntity.setProjectTransfer(_tmpProjectTransfer);
              } else {
                _tmpPositionDbEntity = null;
              }
              final ArrayList<PositionDbEntity> _tmpPositionDbEntityListRelation_1;
              final String _tmpKey_1;
              if (!_cursor.isNull(_cursorIndexOfPositionId)) {
                _tmpKey_1 = _cursor.getString(_cursorIndexOfPositionId);
                _tmpPositionDbEntityListRelation_1 = _collectionPositionDbEntityList.get(_tmpKey_1);
              } else {
                _tmpPositionDbEntityListRelation_1 = null;
              }
              _item_1 = new PositionEntity();
              _item_1.setPositionDbEntity(_tmpPositionDbEntity);
              if (_tmpPositionDbEntityListRelation_1 == null) {
                _item_1.setPositionDbEntityList(new ArrayList<PositionDbEntity>());
              } else {
                _item_1.setPositionDbEntityList(_tmpPositionDbEntityListRelation_1);
              }
              _result.add(_item_1);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Pages through the children of parentId with LIMIT offset, count and no ORDER BY, so page
  // contents follow SQLite's scan order. Unlike every other read in this class, its call() opens
  // no transaction: it runs one flat query with no child fetch.
  @Override
  public Flowable<List<PositionDbEntity>> getPositionByParent(final String parentId, final int startIndex,
      final int count) {
    final String _sql = "SELECT * FROM position_table WHERE parent_position_id= ? LIMIT ?,?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (parentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, startIndex);
    _argIndex = 3;
    _statement.bindLong(_argIndex, count);
    // false makes RxRoom run call() on Room's query executor rather than its transaction executor.
    return RxRoom.createFlowable(__db, false, new String[] {"position_table"}, new Callable<List<PositionDbEntity>>() {
      @Override
      public List<PositionDbEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPositionId = CursorUtil.getColumnIndexOrThrow(_cursor, "position_id");
          final int _cursorIndexOfParentPositionId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_position_id");
          final int _cursorIndexOfPositionName = CursorUtil.getColumnIndexOrThrow(_cursor, "position_name");
          final int _cursorIndexOfOption = CursorUtil.getColumnIndexOrThrow(_cursor, "option");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfPositionDescriptions = CursorUtil.getColumnIndexOrThrow(_cursor, "position_descriptions");
          final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default");
          final int _cursorIndexOfRoomCount = CursorUtil.getColumnIndexOrThrow(_cursor, "room_count");
          final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
          final int _cursorIndexOfSavedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "save_time");
          final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "time_zone");
          final int _cursorIndexOfTimeZoneRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "time_zone_region");
          final int _cursorIndexOfBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "background");
          final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
          final int _cursorIndexOfPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "permission");
          final int _cursorIndexOfShareCount = CursorUtil.getColumnIndexOrThrow(_cursor, "share_count");
          final int _cursorIndexOfShareId = CursorUtil.getColumnIndexOrThrow(_cursor, "share_id");
          final int _cursorIndexOfSummerTimeZoneAutoSwitch = CursorUtil.getColumnIndexOrThrow(_cursor, "summer_time_zone_auto_switch");
          final int _cursorIndexOfProjectTransfer = CursorUtil.getColumnIndexOrThrow(_cursor, "project_transfer");
          final List<PositionDbEntity> _result = new ArrayList<PositionDbEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PositionDbEntity _item;
            _item = new PositionDbEntity();
            final String _tmpPositionId;
            if (_cursor.isNull(_cursorIndexOfPositionId)) {
              _tmpPositionId = null;
            } else {
              _tmpPositionId = _cursor.getString(_cursorIndexOfPositionId);
            }
            _item.positionId = _tmpPositionId;
            final String _tmpParentPositionId;
            if (_cursor.isNull(_cursorIndexOfParentPositionId)) {
              _tmpParentPositionId = null;
            } else {
              _tmpParentPositionId = _cursor.getString(_cursorIndexOfParentPositionId);
            }
            _item.parentPositionId = _tmpParentPositionId;
            final String _tmpPositionName;
            if (_cursor.isNull(_cursorIndexOfPositionName)) {
              _tmpPositionName = null;
            } else {
              _tmpPositionName = _cursor.getString(_cursorIndexOfPositionName);
            }
            _item.setPositionName(_tmpPositionName);
            final String _tmpOption;
            if (_cursor.isNull(_cursorIndexOfOption)) {
              _tmpOption = null;
            } else {
              _tmpOption = _cursor.getString(_cursorIndexOfOption);
            }
            _item.setOption(_tmpOption);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            _item.setType(_tmpType);
            final String _tmpPositionDescriptions;
            if (_cursor.isNull(_cursorIndexOfPositionDescriptions)) {
              _tmpPositionDescriptions = null;
            } else {
              _tmpPositionDescriptions = _cursor.getString(_cursorIndexOfPositionDescriptions);
            }
            _item.setPositionDescriptions(_tmpPositionDescriptions);
            final boolean _tmpIsDefault;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
            _tmpIsDefault = _tmp != 0;
            _item.setDefault(_tmpIsDefault);
            final int _tmpRoomCount;
            _tmpRoomCount = _cursor.getInt(_cursorIndexOfRoomCount);
            _item.setRoomCount(_tmpRoomCount);
            final String _tmpLocationId;
            if (_cursor.isNull(_cursorIndexOfLocationId)) {
              _tmpLocationId = null;
            } else {
              _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
            }
            _item.setLocationId(_tmpLocationId);
            final long _tmpSavedTime;
            _tmpSavedTime = _cursor.getLong(_cursorIndexOfSavedTime);
            _item.setSavedTime(_tmpSavedTime);
            final String _tmpTimeZone;
            if (_cursor.isNull(_cursorIndexOfTimeZone)) {
              _tmpTimeZone = null;
            } else {
              _tmpTimeZone = _cursor.getString(_cursorIndexOfTimeZone);
            }
            _item.setTimeZone(_tmpTimeZone);
            final String _tmpTimeZoneRegion;
            if (_cursor.isNull(_cursorIndexOfTimeZoneRegion)) {
              _tmpTimeZoneRegion = null;
            } else {
              _tmpTimeZoneRegion = _cursor.getString(_cursorIndexOfTimeZoneRegion);
            }
            _item.setTimeZoneRegion(_tmpTimeZoneRegion);
            final String _tmpBackground;
            if (_cursor.isNull(_cursorIndexOfBackground)) {
              _tmpBackground = null;
            } else {
              _tmpBackground = _cursor.getString(_cursorIndexOfBackground);
            }
            _item.setBackground(_tmpBackground);
            final Integer _tmpOwner;
            if (_cursor.isNull(_cursorIndexOfOwner)) {
              _tmpOwner = null;
            } else {
              _tmpOwner = _cursor.getInt(_cursorIndexOfOwner);
            }
            _item.owner = _tmpOwner;
            final Integer _tmpPermission;
            if (_cursor.isNull(_cursorIndexOfPermission)) {
              _tmpPermission = null;
            } else {
              _tmpPermission = _cursor.getInt(_cursorIndexOfPermission);
            }
            _item.setPermission(_tmpPermission);
            final Integer _tmpShareCount;
            if (_cursor.isNull(_cursorIndexOfShareCount)) {
              _tmpShareCount = null;
            } else {
              _tmpShareCount = _cursor.getInt(_cursorIndexOfShareCount);
            }
            _item.setShareCount(_tmpShareCount);
            final String _tmpShareId;
            if (_cursor.isNull(_cursorIndexOfShareId)) {
              _tmpShareId = null;
            } else {
              _tmpShareId = _cursor.getString(_cursorIndexOfShareId);
            }
            _item.setShareId(_tmpShareId);
            final Integer _tmpSummerTimeZoneAutoSwitch;
            if (_cursor.isNull(_cursorIndexOfSummerTimeZoneAutoSwitch)) {
              _tmpSummerTimeZoneAutoSwitch = null;
            } else {
              _tmpSummerTimeZoneAutoSwitch = _cursor.getInt(_cursorIndexOfSummerTimeZoneAutoSwitch);
            }
            _item.setSummerTimeZoneAutoSwitch(_tmpSummerTimeZoneAutoSwitch);
            final Integer _tmpProjectTransfer;
            if (_cursor.isNull(_cursorIndexOfProjectTransfer)) {
              _tmpProjectTransfer = null;
            } else {
              _tmpProjectTransfer = _cursor.getInt(_cursorIndexOfProjectTransfer);
            }
            _item.setProjectTransfer(_tmpProjectTransfer);
            _result.add(_item);
          }
          // Returns straight after mapping, with no commit step, since no transaction was opened.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Sets room_count for one id. count binds first because it fills the SET placeholder, widened
  // from int to long; the id fills the WHERE placeholder, and a null id changes no row.
  @Override
  public void updateRoomCount(final String positionId, final int count) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRoomCount.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, count);
    _argIndex = 2;
    if (positionId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, positionId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateRoomCount.release(_stmt);
    }
  }

  // Writes time_zone for one id; the value binds first, then the id, and a null value stores NULL.
  @Override
  public void updateTimeZone(final String positionId, final String timezone) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTimeZone.acquire();
    int _argIndex = 1;
    if (timezone == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, timezone);
    }
    _argIndex = 2;
    if (positionId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, positionId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateTimeZone.release(_stmt);
    }
  }

  // Writes timezoneCity into time_zone_region; the statement's SQL, not the parameter name,
  // decides the column. A null positionId changes no row.
  @Override
  public void updateTimeZoneCity(final String positionId, final String timezoneCity) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTimeZoneCity.acquire();
    int _argIndex = 1;
    if (timezoneCity == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, timezoneCity);
    }
    _argIndex = 2;
    if (positionId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, positionId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateTimeZoneCity.release(_stmt);
    }
  }

  // Returns the same rows and PositionEntity shape as getPositions(String): the SQL differs only
  // in spacing, and children are loaded by the same fetcher in the same transaction.
  @Override
  public Flowable<List<PositionEntity>> getPositionEntityListByType(final String type) {
    final String _sql = "SELECT * FROM position_table WHERE type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    return RxRoom.createFlowable(__db, true, new String[] {"position_table"}, new Callable<List<PositionEntity>>() {
      @Override
      public List<PositionEntity> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfPositionId = CursorUtil.getColumnIndexOrThrow(_cursor, "position_id");
            final int _cursorIndexOfParentPositionId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_position_id");
            final int _cursorIndexOfPositionName = CursorUtil.getColumnIndexOrThrow(_cursor, "position_name");
            final int _cursorIndexOfOption = CursorUtil.getColumnIndexOrThrow(_cursor, "option");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfPositionDescriptions = CursorUtil.getColumnIndexOrThrow(_cursor, "position_descriptions");
            final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default");
            final int _cursorIndexOfRoomCount = CursorUtil.getColumnIndexOrThrow(_cursor, "room_count");
            final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
            final int _cursorIndexOfSavedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "save_time");
            final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "time_zone");
            final int _cursorIndexOfTimeZoneRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "time_zone_region");
            final int _cursorIndexOfBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "background");
            final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
            final int _cursorIndexOfPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "permission");
            final int _cursorIndexOfShareCount = CursorUtil.getColumnIndexOrThrow(_cursor, "share_count");
            final int _cursorIndexOfShareId = CursorUtil.getColumnIndexOrThrow(_cursor, "share_id");
            final int _cursorIndexOfSummerTimeZoneAutoSwitch = CursorUtil.getColumnIndexOrThrow(_cursor, "summer_time_zone_auto_switch");
            final int _cursorIndexOfProjectTransfer = CursorUtil.getColumnIndexOrThrow(_cursor, "project_transfer");
            // Keys come from every row of the type, with no paging, so a large result can exceed
            // the fetcher's batch size and be split.
            final ArrayMap<String, ArrayList<PositionDbEntity>> _collectionPositionDbEntityList = new ArrayMap<String, ArrayList<PositionDbEntity>>();
            while (_cursor.moveToNext()) {
              if (!_cursor.isNull(_cursorIndexOfPositionId)) {
                final String _tmpKey = _cursor.getString(_cursorIndexOfPositionId);
                ArrayList<PositionDbEntity> _tmpPositionDbEntityListRelation = _collectionPositionDbEntityList.get(_tmpKey);
                if (_tmpPositionDbEntityListRelation == null) {
                  _tmpPositionDbEntityListRelation = new ArrayList<PositionDbEntity>();
                  _collectionPositionDbEntityList.put(_tmpKey, _tmpPositionDbEntityListRelation);
                }
              }
            }
            // Rewinds before the child fetch and the mapping pass.
            _cursor.moveToPosition(-1);
            __fetchRelationshippositionTableAscomEvririoAqaraPositionArchitectureVoPositionDbEntity(_collectionPositionDbEntityList);
            final List<PositionEntity> _result = new ArrayList<PositionEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final PositionEntity _item_1;
              final PositionDbEntity _tmpPositionDbEntity;
              if (! (_cursor.isNull(_cursorIndexOfPositionId) && _cursor.isNull(_cursorIndexOfParentPositionId) && _cursor.isNull(_cursorIndexOfPositionName) && _cursor.isNull(_cursorIndexOfOption) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfPositionDescriptions) && _cursor.isNull(_cursorIndexOfIsDefault) && _cursor.isNull(_cursorIndexOfRoomCount) && _cursor.isNull(_cursorIndexOfLocationId) && _cursor.isNull(_cursorIndexOfSavedTime) && _cursor.isNull(_cursorIndexOfTimeZone) && _cursor.isNull(_cursorIndexOfTimeZoneRegion) && _cursor.isNull(_cursorIndexOfBackground) && _cursor.isNull(_cursorIndexOfOwner) && _cursor.isNull(_cursorIndexOfPermission) && _cursor.isNull(_cursorIndexOfShareCount) && _cursor.isNull(_cursorIndexOfShareId) && _cursor.isNull(_cursorIndexOfSummerTimeZoneAutoSwitch) && _cursor.isNull(_cursorIndexOfProjectTransfer))) {
                _tmpPositionDbEntity = new PositionDbEntity();
                final String _tmpPositionId;
                if (_cursor.isNull(_cursorIndexOfPositionId)) {
                  _tmpPositionId = null;
                } else {
                  _tmpPositionId = _cursor.getString(_cursorIndexOfPositionId);
                }
                _tmpPositionDbEntity.positionId = _tmpPositionId;
                final String _tmpParentPositionId;
                if (_cursor.isNull(_cursorIndexOfParentPositionId)) {
                  _tmpParentPositionId = null;
                } else {
                  _tmpParentPositionId = _cursor.getString(_cursorIndexOfParentPositionId);
                }
                _tmpPositionDbEntity.parentPositionId = _tmpParentPositionId;
                final String _tmpPositionName;
                if (_cursor.isNull(_cursorIndexOfPositionName)) {
                  _tmpPositionName = null;
                } else {
                  _tmpPositionName = _cursor.getString(_cursorIndexOfPositionName);
                }
                _tmpPositionDbEntity.setPositionName(_tmpPositionName);
                final String _tmpOption;
                if (_cursor.isNull(_cursorIndexOfOption)) {
                  _tmpOption = null;
                } else {
                  _tmpOption = _cursor.getString(_cursorIndexOfOption);
                }
                _tmpPositionDbEntity.setOption(_tmpOption);
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                  _tmpType = null;
                } else {
                  _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                _tmpPositionDbEntity.setType(_tmpType);
                final String _tmpPositionDescriptions;
                if (_cursor.isNull(_cursorIndexOfPositionDescriptions)) {
                  _tmpPositionDescriptions = null;
                } else {
                  _tmpPositionDescriptions = _cursor.getString(_cursorIndexOfPositionDescriptions);
                }
                _tmpPositionDbEntity.setPositionDescriptions(_tmpPositionDescriptions);
                final boolean _tmpIsDefault;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
                _tmpIsDefault = _tmp != 0;
                _tmpPositionDbEntity.setDefault(_tmpIsDefault);
                final int _tmpRoomCount;
                _tmpRoomCount = _cursor.getInt(_cursorIndexOfRoomCount);
                _tmpPositionDbEntity.setRoomCount(_tmpRoomCount);
                final String _tmpLocationId;
                if (_cursor.isNull(_cursorIndexOfLocationId)) {
                  _tmpLocationId = null;
                } else {
                  _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
                }
                _tmpPositionDbEntity.setLocationId(_tmpLocationId);
                final long _tmpSavedTime;
                _tmpSavedTime = _cursor.getLong(_cursorIndexOfSavedTime);
                _tmpPositionDbEntity.setSavedTime(_tmpSavedTime);
                final String _tmpTimeZone;
                if (_cursor.isNull(_cursorIndexOfTimeZone)) {
                  _tmpTimeZone = null;
                } else {
                  _tmpTimeZone = _cursor.getString(_cursorIndexOfTimeZone);
                }
                _tmpPositionDbEntity.setTimeZone(_tmpTimeZone);
                final String _tmpTimeZoneRegion;
                if (_cursor.isNull(_cursorIndexOfTimeZoneRegion)) {
                  _tmpTimeZoneRegion = null;
                } else {
                  _tmpTimeZoneRegion = _cursor.getString(_cursorIndexOfTimeZoneRegion);
                }
                _tmpPositionDbEntity.setTimeZoneRegion(_tmpTimeZoneRegion);
                final String _tmpBackground;
                if (_cursor.isNull(_cursorIndexOfBackground)) {
                  _tmpBackground = null;
                } else {
                  _tmpBackground = _cursor.getString(_cursorIndexOfBackground);
                }
                _tmpPositionDbEntity.setBackground(_tmpBackground);
                final Integer _tmpOwner;
                if (_cursor.isNull(_cursorIndexOfOwner)) {
                  _tmpOwner = null;
                } else {
                  _tmpOwner = _cursor.getInt(_cursorIndexOfOwner);
                }
                _tmpPositionDbEntity.owner = _tmpOwner;
                final Integer _tmpPermission;
                if (_cursor.isNull(_cursorIndexOfPermission)) {
                  _tmpPermission = null;
                } else {
                  _tmpPermission = _cursor.getInt(_cursorIndexOfPermission);
                }
                _tmpPositionDbEntity.setPermission(_tmpPermission);
                final Integer _tmpShareCount;
                if (_cursor.isNull(_cursorIndexOfShareCount)) {
                  _tmpShareCount = null;
                } else {
                  _tmpShareCount = _cursor.getInt(_cursorIndexOfShareCount);
                }
                _tmpPositionDbEntity.setShareCount(_tmpShareCount);
                final String _tmpShareId;
                if (_cursor.isNull(_cursorIndexOfShareId)) {
                  _tmpShareId = null;
                } else {
                  _tmpShareId = _cursor.getString(_cursorIndexOfShareId);
                }
                _tmpPositionDbEntity.setShareId(_tmpShareId);
                final Integer _tmpSummerTimeZoneAutoSwitch;
                if (_cursor.isNull(_cursorIndexOfSummerTimeZoneAutoSwitch)) {
                  _tmpSummerTimeZoneAutoSwitch = null;
                } else {
                  _tmpSummerTimeZoneAutoSwitch = _cursor.getInt(_cursorIndexOfSummerTimeZoneAutoSwitch);
                }
                _tmpPositionDbEntity.setSummerTimeZoneAutoSwitch(_tmpSummerTimeZoneAutoSwitch);
                final Integer _tmpProjectTransfer;
                if (_cursor.isNull(_cursorIndexOfProjectTransfer)) {
                  _tmpProjectTransfer = null;
                } else {
                  _tmpProjectTransfer = _cursor.getInt(_cursorIndexOfProjectTransfer);
                }
                _tmpPositionDbEntity.setProjectTransfer(_tmpProjectTransfer);
              } else {
                _tmpPositionDbEntity = null;
              }
              final ArrayList<PositionDbEntity> _tmpPositionDbEntityListRelation_1;
              final String _tmpKey_1;
              if (!_cursor.isNull(_cursorIndexOfPositionId)) {
                _tmpKey_1 = _cursor.getString(_cursorIndexOfPositionId);
                _tmpPositionDbEntityListRelation_1 = _collectionPositionDbEntityList.get(_tmpKey_1);
              } else {
                _tmpPositionDbEntityListRelation_1 = null;
              }
              _item_1 = new PositionEntity();
              _item_1.setPositionDbEntity(_tmpPositionDbEntity);
              if (_tmpPositionDbEntityListRelation_1 == null) {
                _item_1.setPositionDbEntityList(new ArrayList<PositionDbEntity>());
              } else {
                _item_1.setPositionDbEntityList(_tmpPositionDbEntityListRelation_1);
              }
              _result.add(_item_1);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Flat list of the direct children of parentId, with no paging and no child fetch; unlike
  // getPositionByParent it reads inside a transaction on Room's transaction executor.
  @Override
  public Flowable<List<PositionDbEntity>> getPositionListByParentId(final String parentId) {
    final String _sql = "SELECT * FROM position_table WHERE parent_position_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (parentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentId);
    }
    return RxRoom.createFlowable(__db, true, new String[] {"position_table"}, new Callable<List<PositionDbEntity>>() {
      @Override
      public List<PositionDbEntity> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfPositionId = CursorUtil.getColumnIndexOrThrow(_cursor, "position_id");
            final int _cursorIndexOfParentPositionId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_position_id");
            final int _cursorIndexOfPositionName = CursorUtil.getColumnIndexOrThrow(_cursor, "position_name");
            final int _cursorIndexOfOption = CursorUtil.getColumnIndexOrThrow(_cursor, "option");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfPositionDescriptions = CursorUtil.getColumnIndexOrThrow(_cursor, "position_descriptions");
            final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default");
            final int _cursorIndexOfRoomCount = CursorUtil.getColumnIndexOrThrow(_cursor, "room_count");
            final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
            final int _cursorIndexOfSavedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "save_time");
            final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "time_zone");
            final int _cursorIndexOfTimeZoneRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "time_zone_region");
            final int _cursorIndexOfBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "background");
            final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
            final int _cursorIndexOfPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "permission");
            final int _cursorIndexOfShareCount = CursorUtil.getColumnIndexOrThrow(_cursor, "share_count");
            final int _cursorIndexOfShareId = CursorUtil.getColumnIndexOrThrow(_cursor, "share_id");
            final int _cursorIndexOfSummerTimeZoneAutoSwitch = CursorUtil.getColumnIndexOrThrow(_cursor, "summer_time_zone_auto_switch");
            final int _cursorIndexOfProjectTransfer = CursorUtil.getColumnIndexOrThrow(_cursor, "project_transfer");
            // One entity per child row in cursor order; a null parentId binds NULL and always
            // emits an empty list.
            final List<PositionDbEntity> _result = new ArrayList<PositionDbEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final PositionDbEntity _item_1;
              _item_1 = new PositionDbEntity();
              final String _tmpPositionId;
              if (_cursor.isNull(_cursorIndexOfPositionId)) {
                _tmpPositionId = null;
              } else {
                _tmpPositionId = _cursor.getString(_cursorIndexOfPositionId);
              }
              _item_1.positionId = _tmpPositionId;
              final String _tmpParentPositionId;
              if (_cursor.isNull(_cursorIndexOfParentPositionId)) {
                _tmpParentPositionId = null;
              } else {
                _tmpParentPositionId = _cursor.getString(_cursorIndexOfParentPositionId);
              }
              _item_1.parentPositionId = _tmpParentPositionId;
              final String _tmpPositionName;
              if (_cursor.isNull(_cursorIndexOfPositionName)) {
                _tmpPositionName = null;
              } else {
                _tmpPositionName = _cursor.getString(_cursorIndexOfPositionName);
              }
              _item_1.setPositionName(_tmpPositionName);
              final String _tmpOption;
              if (_cursor.isNull(_cursorIndexOfOption)) {
                _tmpOption = null;
              } else {
                _tmpOption = _cursor.getString(_cursorIndexOfOption);
              }
              _item_1.setOption(_tmpOption);
              final String _tmpType;
              if (_cursor.isNull(_cursorIndexOfType)) {
                _tmpType = null;
              } else {
                _tmpType = _cursor.getString(_cursorIndexOfType);
              }
              _item_1.setType(_tmpType);
              final String _tmpPositionDescriptions;
              if (_cursor.isNull(_cursorIndexOfPositionDescriptions)) {
                _tmpPositionDescriptions = null;
              } else {
                _tmpPositionDescriptions = _cursor.getString(_cursorIndexOfPositionDescriptions);
              }
              _item_1.setPositionDescriptions(_tmpPositionDescriptions);
              final boolean _tmpIsDefault;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
              _tmpIsDefault = _tmp != 0;
              _item_1.setDefault(_tmpIsDefault);
              final int _tmpRoomCount;
              _tmpRoomCount = _cursor.getInt(_cursorIndexOfRoomCount);
              _item_1.setRoomCount(_tmpRoomCount);
              final String _tmpLocationId;
              if (_cursor.isNull(_cursorIndexOfLocationId)) {
                _tmpLocationId = null;
              } else {
                _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
              }
              _item_1.setLocationId(_tmpLocationId);
              final long _tmpSavedTime;
              _tmpSavedTime = _cursor.getLong(_cursorIndexOfSavedTime);
              _item_1.setSavedTime(_tmpSavedTime);
              final String _tmpTimeZone;
              if (_cursor.isNull(_cursorIndexOfTimeZone)) {
                _tmpTimeZone = null;
              } else {
                _tmpTimeZone = _cursor.getString(_cursorIndexOfTimeZone);
              }
              _item_1.setTimeZone(_tmpTimeZone);
              final String _tmpTimeZoneRegion;
              if (_cursor.isNull(_cursorIndexOfTimeZoneRegion)) {
                _tmpTimeZoneRegion = null;
              } else {
                _tmpTimeZoneRegion = _cursor.getString(_cursorIndexOfTimeZoneRegion);
              }
              _item_1.setTimeZoneRegion(_tmpTimeZoneRegion);
              final String _tmpBackground;
              if (_cursor.isNull(_cursorIndexOfBackground)) {
                _tmpBackground = null;
              } else {
                _tmpBackground = _cursor.getString(_cursorIndexOfBackground);
              }
              _item_1.setBackground(_tmpBackground);
              final Integer _tmpOwner;
              if (_cursor.isNull(_cursorIndexOfOwner)) {
                _tmpOwner = null;
              } else {
                _tmpOwner = _cursor.getInt(_cursorIndexOfOwner);
              }
              _item_1.owner = _tmpOwner;
              final Integer _tmpPermission;
              if (_cursor.isNull(_cursorIndexOfPermission)) {
                _tmpPermission = null;
              } else {
                _tmpPermission = _cursor.getInt(_cursorIndexOfPermission);
              }
              _item_1.setPermission(_tmpPermission);
              final Integer _tmpShareCount;
              if (_cursor.isNull(_cursorIndexOfShareCount)) {
                _tmpShareCount = null;
              } else {
                _tmpShareCount = _cursor.getInt(_cursorIndexOfShareCount);
              }
              _item_1.setShareCount(_tmpShareCount);
              final String _tmpShareId;
              if (_cursor.isNull(_cursorIndexOfShareId)) {
                _tmpShareId = null;
              } else {
                _tmpShareId = _cursor.getString(_cursorIndexOfShareId);
              }
              _item_1.setShareId(_tmpShareId);
              final Integer _tmpSummerTimeZoneAutoSwitch;
              if (_cursor.isNull(_cursorIndexOfSummerTimeZoneAutoSwitch)) {
                _tmpSummerTimeZoneAutoSwitch = null;
              } else {
                _tmpSummerTimeZoneAutoSwitch = _cursor.getInt(_cursorIndexOfSummerTimeZoneAutoSwitch);
              }
              _item_1.setSummerTimeZoneAutoSwitch(_tmpSummerTimeZoneAutoSwitch);
              final Integer _tmpProjectTransfer;
              if (_cursor.isNull(_cursorIndexOfProjectTransfer)) {
                _tmpProjectTransfer = null;
              } else {
                _tmpProjectTransfer = _cursor.getInt(_cursorIndexOfProjectTransfer);
              }
              _item_1.setProjectTransfer(_tmpProjectTransfer);
              _result.add(_item_1);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Fills each list in _map with the rows whose parent_position_id equals that list's key, and
  // returns nothing. It opens no transaction of its own; every caller here calls it inside its
  // open read transaction, so this query sees the same state as the caller's first pass.
  private void __fetchRelationshippositionTableAscomEvririoAqaraPositionArchitectureVoPositionDbEntity(
      final ArrayMap<String, ArrayList<PositionDbEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // No keys means no query: this happens when the main result is empty or every row has a null
    // position_id.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // More keys than Room's MAX_BIND_PARAMETER_CNT (999) would not fit as bind arguments in one IN
    // list, so the keys are split into chunks of that size and this method calls itself for each.
    // With 2,000 keys the calls get 999, 999 and 2 keys.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, ArrayList<PositionDbEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<PositionDbEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _mapIndex = 0;
      int _tmpIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // Copies the key and the caller's own list object into the chunk, so children added during
        // the recursive call land in the lists the caller reads afterwards.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // A full chunk is fetched at once and replaced by a fresh map for the next keys.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshippositionTableAscomEvririoAqaraPositionArchitectureVoPositionDbEntity(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<PositionDbEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the last, partly filled chunk; when the key count is an exact multiple of the chunk
      // size this is skipped, because _tmpIndex is back at 0.
      if (_tmpIndex > 0) {
        __fetchRelationshippositionTableAscomEvririoAqaraPositionArchitectureVoPositionDbEntity(_tmpInnerMap);
      }
      // Returns here so the full key set is never sent in one statement.
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Columns are listed explicitly in entity order, so their cursor positions are the fixed
    // indices 0 to 18 assigned below rather than looked up by name.
    _stringBuilder.append("SELECT `position_id`,`parent_position_id`,`position_name`,`option`,`type`,`position_descriptions`,`is_default`,`room_count`,`location_id`,`save_time`,`time_zone`,`time_zone_region`,`background`,`owner`,`permission`,`share_count`,`share_id`,`summer_time_zone_auto_switch`,`project_transfer` FROM `position_table` WHERE `parent_position_id` IN (");
    final int _inputSize = __mapKeySet.size();
    // One placeholder per key; the argument count below must equal it.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys bind in key-set order; the callers in this class never add a null key, and a null one
    // would bind NULL and match nothing.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Not copied into memory: this cursor is walked only once.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Finds the parent column by name; if the result lacks it, the method returns and the lists
      // stay empty, with the cursor still closed by the finally block.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "parent_position_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfPositionId = 0;
      final int _cursorIndexOfParentPositionId = 1;
      final int _cursorIndexOfPositionName = 2;
      final int _cursorIndexOfOption = 3;
      final int _cursorIndexOfType = 4;
      final int _cursorIndexOfPositionDescriptions = 5;
      final int _cursorIndexOfIsDefault = 6;
      final int _cursorIndexOfRoomCount = 7;
      final int _cursorIndexOfLocationId = 8;
      final int _cursorIndexOfSavedTime = 9;
      final int _cursorIndexOfTimeZone = 10;
      final int _cursorIndexOfTimeZoneRegion = 11;
      final int _cursorIndexOfBackground = 12;
      final int _cursorIndexOfOwner = 13;
      final int _cursorIndexOfPermission = 14;
      final int _cursorIndexOfShareCount = 15;
      final int _cursorIndexOfShareId = 16;
      final int _cursorIndexOfSummerTimeZoneAutoSwitch = 17;
      final int _cursorIndexOfProjectTransfer = 18;
      while (_cursor.moveToNext()) {
        // Each child row is routed by its parent_position_id to the matching list; rows with a
        // null parent, or a parent that is not a key of this map, are skipped.
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey = _cursor.getString(_itemKeyIndex);
          final ArrayList<PositionDbEntity> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final PositionDbEntity _item_1;
            // Each child row has one parent_position_id, so it is added to at most one list; the
            // mapping below uses the same null handling as the main rows.
            _item_1 = new PositionDbEntity();
            final String _tmpPositionId;
            if (_cursor.isNull(_cursorIndexOfPositionId)) {
              _tmpPositionId = null;
            } else {
              _tmpPositionId = _cursor.getString(_cursorIndexOfPositionId);
            }
            _item_1.positionId = _tmpPositionId;
            final String _tmpParentPositionId;
            if (_cursor.isNull(_cursorIndexOfParentPositionId)) {
              _tmpParentPositionId = null;
            } else {
              _tmpParentPositionId = _cursor.getString(_cursorIndexOfParentPositionId);
            }
            _item_1.parentPositionId = _tmpParentPositionId;
            final String _tmpPositionName;
            if (_cursor.isNull(_cursorIndexOfPositionName)) {
              _tmpPositionName = null;
            } else {
              _tmpPositionName = _cursor.getString(_cursorIndexOfPositionName);
            }
            _item_1.setPositionName(_tmpPositionName);
            final String _tmpOption;
            if (_cursor.isNull(_cursorIndexOfOption)) {
              _tmpOption = null;
            } else {
              _tmpOption = _cursor.getString(_cursorIndexOfOption);
            }
            _item_1.setOption(_tmpOption);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            _item_1.setType(_tmpType);
            final String _tmpPositionDescriptions;
            if (_cursor.isNull(_cursorIndexOfPositionDescriptions)) {
              _tmpPositionDescriptions = null;
            } else {
              _tmpPositionDescriptions = _cursor.getString(_cursorIndexOfPositionDescriptions);
            }
            _item_1.setPositionDescriptions(_tmpPositionDescriptions);
            final boolean _tmpIsDefault;
            final int _tmp;
            // The primitive columns have no null test here either: is_default is true for any
            // nonzero value, and room_count and save_time are read directly.
            _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
            _tmpIsDefault = _tmp != 0;
            _item_1.setDefault(_tmpIsDefault);
            final int _tmpRoomCount;
            _tmpRoomCount = _cursor.getInt(_cursorIndexOfRoomCount);
            _item_1.setRoomCount(_tmpRoomCount);
            final String _tmpLocationId;
            if (_cursor.isNull(_cursorIndexOfLocationId)) {
              _tmpLocationId = null;
            } else {
              _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
            }
            _item_1.setLocationId(_tmpLocationId);
            final long _tmpSavedTime;
            _tmpSavedTime = _cursor.getLong(_cursorIndexOfSavedTime);
            _item_1.setSavedTime(_tmpSavedTime);
            final String _tmpTimeZone;
            if (_cursor.isNull(_cursorIndexOfTimeZone)) {
              _tmpTimeZone = null;
            } else {
              _tmpTimeZone = _cursor.getString(_cursorIndexOfTimeZone);
            }
            _item_1.setTimeZone(_tmpTimeZone);
            final String _tmpTimeZoneRegion;
            if (_cursor.isNull(_cursorIndexOfTimeZoneRegion)) {
              _tmpTimeZoneRegion = null;
            } else {
              _tmpTimeZoneRegion = _cursor.getString(_cursorIndexOfTimeZoneRegion);
            }
            _item_1.setTimeZoneRegion(_tmpTimeZoneRegion);
            final String _tmpBackground;
            if (_cursor.isNull(_cursorIndexOfBackground)) {
              _tmpBackground = null;
            } else {
              _tmpBackground = _cursor.getString(_cursorIndexOfBackground);
            }
            _item_1.setBackground(_tmpBackground);
            final Integer _tmpOwner;
            if (_cursor.isNull(_cursorIndexOfOwner)) {
              _tmpOwner = null;
            } else {
              _tmpOwner = _cursor.getInt(_cursorIndexOfOwner);
            }
            _item_1.owner = _tmpOwner;
            final Integer _tmpPermission;
            if (_cursor.isNull(_cursorIndexOfPermission)) {
              _tmpPermission = null;
            } else {
              _tmpPermission = _cursor.getInt(_cursorIndexOfPermission);
            }
            _item_1.setPermission(_tmpPermission);
            final Integer _tmpShareCount;
            if (_cursor.isNull(_cursorIndexOfShareCount)) {
              _tmpShareCount = null;
            } else {
              _tmpShareCount = _cursor.getInt(_cursorIndexOfShareCount);
            }
            _item_1.setShareCount(_tmpShareCount);
            final String _tmpShareId;
            if (_cursor.isNull(_cursorIndexOfShareId)) {
              _tmpShareId = null;
            } else {
              _tmpShareId = _cursor.getString(_cursorIndexOfShareId);
            }
            _item_1.setShareId(_tmpShareId);
            final Integer _tmpSummerTimeZoneAutoSwitch;
            if (_cursor.isNull(_cursorIndexOfSummerTimeZoneAutoSwitch)) {
              _tmpSummerTimeZoneAutoSwitch = null;
            } else {
              _tmpSummerTimeZoneAutoSwitch = _cursor.getInt(_cursorIndexOfSummerTimeZoneAutoSwitch);
            }
            _item_1.setSummerTimeZoneAutoSwitch(_tmpSummerTimeZoneAutoSwitch);
            final Integer _tmpProjectTransfer;
            if (_cursor.isNull(_cursorIndexOfProjectTransfer)) {
              _tmpProjectTransfer = null;
            } else {
              _tmpProjectTransfer = _cursor.getInt(_cursorIndexOfProjectTransfer);
            }
            _item_1.setProjectTransfer(_tmpProjectTransfer);
            // Appends to the caller's list in cursor order; the child query has no ORDER BY, so
            // child order follows SQLite's scan order.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      // Closes the cursor on every path, including the early return for a missing parent column.
      _cursor.close();
    }
  }

  // Returns an empty list: every column maps to String, int, long, boolean or Integer, none of
  // which needs a type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
