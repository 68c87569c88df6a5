/*
 * Maps rows of the SQLite table position_table to PositionDbEntity objects and back for a Room
 * database, implementing PositionDao. Writes go through three entity adapters (insert-or-replace,
 * delete by position_id, full-row update) or through reusable single-purpose statements, and each
 * write runs inside its own transaction on the one RoomDatabase held by the class. Reads return
 * LiveData whose query runs again each time Room's invalidation tracker reports a change to
 * position_table. Three reads also attach, to each row, the rows whose parent_position_id equals
 * its position_id. A private helper fills those child lists after a first pass over the cursor has
 * collected the keys, and the results are then wrapped in PositionEntity.
 */
package com.drabevan.module.position.model.dao;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.evririo.aqara.position.architecture.vo.PositionDbEntity;
import com.evririo.aqara.position.architecture.vo.PositionEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * The adapter fields below are declared with raw types while their anonymous subclasses are typed
 * on PositionDbEntity, so unchecked warnings are suppressed for the whole class. Every public
 * method either borrows a statement from one of these fields or builds a pooled query, and all of
 * them share the single database passed to the constructor.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PositionDao_Impl implements PositionDao {
  // The database that every statement, transaction and LiveData in this class goes through. Its
  // invalidation tracker links the write methods to the observable reads: a committed write to
  // position_table makes each active LiveData from this class run its query again.
  private final RoomDatabase __db;

  // Writes a whole PositionDbEntity as one row. It is used by both insert overloads, and Room
  // reuses one compiled statement for each entity in a call.
  private final EntityInsertionAdapter __insertionAdapterOfPositionDbEntity;

  // Deletes one row, matched only by the entity's position_id. No other field of the entity plays
  // any part in which row is removed.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfPositionDbEntity;

  // Rewrites every column of the row whose position_id matches the entity, using the entity's
  // current field values.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfPositionDbEntity;

  // Changes only position_name for a given position_id. It is used by update(String, String).
  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  // Each of the following update statements sets exactly one column for a single position_id and
  // leaves every other column untouched.
  private final SharedSQLiteStatement __preparedStmtOfUpdateRoomCount;

  private final SharedSQLiteStatement __preparedStmtOfUpdateTimeZone;

  private final SharedSQLiteStatement __preparedStmtOfUpdateTimeZoneCity;

  private final SharedSQLiteStatement __preparedStmtOfUpdateBackground;

  private final SharedSQLiteStatement __preparedStmtOfUpdateLocationId;

  private final SharedSQLiteStatement __preparedStmtOfUpdateTimeZoneAutoSwitch;

  // Deletes a window of rows of one type, counted from the newest save_time. The bound offset and
  // count choose which rows in that order are removed.
  private final SharedSQLiteStatement __preparedStmtOfDeleteIndexOverByType;

  // Deletes every row of one type past a given offset in newest-first save_time order, which keeps
  // only the newest rows of that type.
  private final SharedSQLiteStatement __preparedStmtOfDeleteIndexOverByType_1;

  // Deletes a window of rows that share a parent_position_id, counted from the newest save_time.
  // Its SQL is the same text as that of the statement for deleteIndexByParentId.
  private final SharedSQLiteStatement __preparedStmtOfDeleteIndexOverByParentId;

  // Keeps the newest rows under one parent_position_id and deletes everything after the given
  // offset.
  private final SharedSQLiteStatement __preparedStmtOfDeleteIndexOverByParentId_1;

  private final SharedSQLiteStatement __preparedStmtOfDeleteIndexByParentId;

  // Deletes the rows whose position_descriptions column holds the text curPosition.
  private final SharedSQLiteStatement __preparedStmtOfDeleteCurPosition;

  // Empties position_table in a single statement.
  private final SharedSQLiteStatement __preparedStmtOfClearPositionTable;

  // Deletes all direct children of one parent_position_id. The parent row itself is not removed.
  private final SharedSQLiteStatement __preparedStmtOfDeletePositionListById;

  // Builds the SQL holders only; no SQL is executed here. Each SharedSQLiteStatement hands out a
  // compiled statement through acquire, and the caller must pair that with release. If the
  // statement is already in use, Room compiles a separate one, so concurrent callers do not share
  // bindings.
  public PositionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPositionDbEntity = new EntityInsertionAdapter<PositionDbEntity>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that breaks a uniqueness constraint, such as an existing
        // position_id, is deleted and the new row is written in its place. Re-inserting a known id
        // therefore overwrites every column instead of failing. The nineteen placeholders follow
        // the column list in this exact order, which the bind method must match.
        return "INSERT OR REPLACE INTO `position_table` (`position_id`,`parent_position_id`,`position_name`,`option`,`type`,`position_descriptions`,`is_default`,`room_count`,`location_id`,`save_time`,`time_zone`,`time_zone_region`,`background`,`owner`,`permission`,`share_count`,`share_id`,`summer_time_zone_auto_switch`,`project_transfer`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PositionDbEntity value) {
        // Each nullable reference field is bound as SQL NULL when absent and as text or integer
        // otherwise. Index n always corresponds to the n-th column named in createQuery, so adding
        // a column means changing both lists together.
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
        // SQLite has no boolean type, so isDefault is stored as the integer 1 for true and 0 for
        // false. The readers below turn any non-zero value back into true.
        final int _tmp;
        _tmp = value.isDefault() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        // roomCount and savedTime come from getters that are bound without a null check, so these
        // two columns receive a number on every insert. savedTime is the value that the save_time
        // ordering in the trimming deletes relies on.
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
        // owner is read straight from a field rather than through a getter, while permission,
        // shareCount, summerTimeZoneAutoSwitch and projectTransfer use getters. All five are bound
        // as integers when present and as NULL otherwise.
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
        // Only position_id is bound. If the entity's positionId is null, the WHERE clause becomes
        // position_id = NULL, which is never true in SQL, so no row is deleted.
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
        // OR ABORT makes a constraint violation throw and undo only this statement. Because the
        // enclosing transaction in update() is then never marked successful, nothing from the call
        // is kept. The SET list repeats the insert column order, and parameter 20 is the key used
        // in the WHERE clause.
        return "UPDATE OR ABORT `position_table` SET `position_id` = ?,`parent_position_id` = ?,`position_name` = ?,`option` = ?,`type` = ?,`position_descriptions` = ?,`is_default` = ?,`room_count` = ?,`location_id` = ?,`save_time` = ?,`time_zone` = ?,`time_zone_region` = ?,`background` = ?,`owner` = ?,`permission` = ?,`share_count` = ?,`share_id` = ?,`summer_time_zone_auto_switch` = ?,`project_transfer` = ? WHERE `position_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PositionDbEntity value) {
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
        // The same positionId fills both slot 1, which writes the key column, and slot 20, which
        // finds the row. The key of the updated row therefore stays the same, and an entity with
        // no stored row updates nothing.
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
        final String _query = "UPDATE position_table SET position_name = ? WHERE position_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateRoomCount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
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
    this.__preparedStmtOfUpdateLocationId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE position_table SET location_id = ? WHERE position_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTimeZoneAutoSwitch = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE position_table SET summer_time_zone_auto_switch = ? WHERE position_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteIndexOverByType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite reads LIMIT a,b as skip a rows, then take b rows. The subquery sorts rows of the
        // given type newest first by save_time, and the outer DELETE removes the rows whose ids it
        // picks. For example, with offset 10 and count 5, the 11th to 15th newest rows of that
        // type are deleted.
        final String _query = "DELETE FROM position_table WHERE position_id IN (SELECT position_id FROM position_table WHERE type = ? ORDER BY save_time DESC LIMIT ?,?)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteIndexOverByType_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A negative count in SQLite's LIMIT means no upper bound, so every row after the offset
        // is taken. With an offset of 20 and 23 rows of that type, the three oldest are deleted
        // and the newest 20 remain.
        final String _query = "DELETE FROM position_table WHERE position_id IN (SELECT position_id FROM position_table WHERE type = ? ORDER BY save_time DESC LIMIT ?,-1)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteIndexOverByParentId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM position_table WHERE position_id IN (SELECT position_id FROM position_table WHERE parent_position_id = ? ORDER BY save_time DESC LIMIT ?,?)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteIndexOverByParentId_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM position_table WHERE position_id IN (SELECT position_id FROM position_table WHERE parent_position_id = ? ORDER BY save_time DESC LIMIT ?,-1)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteIndexByParentId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The SQL text is the same as the windowed delete by parent above. Only the Java method
        // that binds it orders its parameters differently.
        final String _query = "DELETE FROM position_table WHERE position_id IN (SELECT position_id FROM position_table WHERE parent_position_id = ? ORDER BY save_time DESC LIMIT ?,?)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteCurPosition = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite first tries to resolve a double-quoted token as a column name. None of the
        // table's nineteen columns is named curPosition, so the token is compared as the string
        // literal instead.
        final String _query = "Delete FROM position_table WHERE position_descriptions = \"curPosition\"";
        return _query;
      }
    };
    this.__preparedStmtOfClearPositionTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row goes. Active LiveData from this class then re-run
        // their queries and deliver lists with no rows.
        final String _query = "DELETE FROM position_table";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePositionListById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This removes only the children of the given id. Grandchildren stay, because their
        // parent_position_id points at the deleted children rather than at the given id.
        final String _query = "DELETE FROM position_table WHERE parent_position_id = ?";
        return _query;
      }
    };
  }

  // The assertion throws if the call comes from inside a suspending Room transaction, where
  // blocking calls are not allowed. If the insert throws, setTransactionSuccessful is skipped and
  // endTransaction in the finally block rolls the write back.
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

  // The whole list is inserted in one transaction. One failing row therefore rolls back every row
  // of the call, and an empty list commits nothing. Duplicate ids within the list follow OR
  // REPLACE, so the later element wins.
  @Override
  public void insert(final List<? extends PositionDbEntity> positionDbEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPositionDbEntity.insert(positionDbEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // handle binds the entity and runs the full-row UPDATE. The number of changed rows is discarded,
  // so a missing row gives no error and no change.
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

  // The row is matched by position_id only, and the number of deleted rows is not reported to the
  // caller.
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

  // The parameters are bound in SQL order, not Java order: positionName fills slot 1 (SET) and
  // positionId fills slot 2 (WHERE). A null positionName writes NULL into position_name, while a
  // null positionId matches no row.
  @Override
  public void update(final String positionId, final String positionName) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts and given back only in the finally
    // block. Returning it early would let another caller rebind it while this one is still
    // running.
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
    // The parameters are bound before beginTransaction, so the transaction only covers execution.
    // executeUpdateDelete returns a count of affected rows that this method does not use.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction in the same finally block, so the statement goes back
      // for reuse whether the update committed or threw.
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  // roomCount is a primitive and is always bound as a number. Only the key can become NULL, in
  // which case nothing is updated.
  @Override
  public void updateRoomCount(final String positionId, final int roomCount) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRoomCount.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, roomCount);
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

  // This writes the time_zone column of one row, following the same pattern of acquire, bind,
  // transaction, release. A null timZone clears the column.
  @Override
  public void updateTimeZone(final String positionId, final String timZone) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTimeZone.acquire();
    int _argIndex = 1;
    if (timZone == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, timZone);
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

  // The value is written to the time_zone_region column. The readers fill setTimeZoneRegion from
  // that same column, so it round-trips through this method.
  @Override
  public void updateTimeZoneCity(final String positionId, final String timZoneCity) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTimeZoneCity.acquire();
    int _argIndex = 1;
    if (timZoneCity == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, timZoneCity);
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

  // The background column of one row is replaced with the given text, and a null argument stores
  // NULL.
  @Override
  public void updateBackground(final String positionId, final String background) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBackground.acquire();
    int _argIndex = 1;
    if (background == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, background);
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

  // The location_id column of one row is replaced. Other rows that share the old location_id are
  // not affected.
  @Override
  public void updateLocationId(final String positionId, final String locationId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLocationId.acquire();
    int _argIndex = 1;
    if (locationId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, locationId);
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
      __preparedStmtOfUpdateLocationId.release(_stmt);
    }
  }

  // The int is stored as given in summer_time_zone_auto_switch, with no conversion to 0 or 1.
  // Readers hand the stored number back through setSummerTimeZoneAutoSwitch.
  @Override
  public void updateTimeZoneAutoSwitch(final String positionId, final int isOpenDST) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTimeZoneAutoSwitch.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, isOpenDST);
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
      __preparedStmtOfUpdateTimeZoneAutoSwitch.release(_stmt);
    }
  }

  // The type is bound to slot 1, the offset (position) to slot 2 and the count (size) to slot 3,
  // so the Java parameter order differs from the SQL order. For example, position 0 and size 3
  // delete the three newest rows of that type.
  @Override
  public void deleteIndexOverByType(final int position, final int size, final String type) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteIndexOverByType.acquire();
    int _argIndex = 1;
    if (type == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, type);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, position);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, size);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteIndexOverByType.release(_stmt);
    }
  }

  // This overload uses the unbounded statement, so only the newest lastSize rows of the type
  // survive. A lastSize of 0 deletes every row of that type.
  @Override
  public void deleteIndexOverByType(final int lastSize, final String type) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteIndexOverByType_1.acquire();
    int _argIndex = 1;
    if (type == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, type);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, lastSize);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteIndexOverByType_1.release(_stmt);
    }
  }

  // Despite its name, floorId is matched against parent_position_id. After the call, at most
  // lastSize rows with that parent remain, namely those with the latest save_time.
  @Override
  public void deleteIndexOverByParentId(final int lastSize, final String floorId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteIndexOverByParentId_1.acquire();
    int _argIndex = 1;
    if (floorId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, floorId);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, lastSize);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteIndexOverByParentId_1.release(_stmt);
    }
  }

  // This overload deletes only the window from offset position with length size, which makes it
  // the three-argument counterpart of the unbounded method above. Rows newer than the window and
  // rows older than it both stay.
  @Override
  public void deleteIndexOverByParentId(final int position, final int size, final String floorId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteIndexOverByParentId.acquire();
    int _argIndex = 1;
    if (floorId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, floorId);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, position);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, size);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteIndexOverByParentId.release(_stmt);
    }
  }

  // The SQL is the same as the three-argument deleteIndexOverByParentId, but floorId comes first
  // in the Java signature. Both methods bind the same three slots with the same meaning.
  @Override
  public void deleteIndexByParentId(final String floorId, final int position, final int size) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteIndexByParentId.acquire();
    int _argIndex = 1;
    if (floorId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, floorId);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, position);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, size);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteIndexByParentId.release(_stmt);
    }
  }

  // No parameters are bound. The method still runs in its own transaction, so observers see the
  // deletion once it commits.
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

  // Every row is removed, including rows that other rows point to as parents, because the
  // statement has no WHERE clause.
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

  // positionIdTd is compared with parent_position_id, so the method removes the children of that
  // id. The row with that id as its own position_id is kept.
  @Override
  public void deletePositionListById(final String positionIdTd) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePositionListById.acquire();
    int _argIndex = 1;
    if (positionIdTd == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, positionIdTd);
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

  // Returns rows of one type, each paired with the rows whose parent_position_id equals its
  // position_id. The SQL is bound once here. Each time the LiveData is active and position_table
  // changes, the Callable runs again on Room's query executor against that same bound statement.
  @Override
  public LiveData<List<PositionEntity>> getPositions(final String type) {
    final String _sql = "SELECT * FROM position_table WHERE type =?";
    // acquire takes a query object from Room's shared pool, sized for one argument. It is handed
    // back in finalize below, so it stays with this LiveData for as long as the LiveData is
    // reachable.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    // The table array tells the invalidation tracker which writes should trigger a re-query.
    // Passing true marks the query as one that runs inside a transaction, matching the
    // beginTransaction in call.
    return __db.getInvalidationTracker().createLiveData(new String[]{"position_table"},true,new Callable<List<PositionEntity>>() {
      @Override
      public List<PositionEntity> call() throws Exception {
        // The main read and the child fetch run in one transaction, so a write cannot slip in
        // between them. Without it, a row's child list could come from a different state of the
        // table than the row itself.
        __db.beginTransaction();
        try {
          // The true argument allows DBUtil to copy the result into memory. This matters because
          // the cursor is walked twice and rewound in between.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // Each column position is looked up by name, and a missing column throws
            // IllegalArgumentException. That makes the mapping independent of the column order
            // that SELECT * returns.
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
            final int _cursorIndexOfTimeZoneCity = CursorUtil.getColumnIndexOrThrow(_cursor, "time_zone_region");
            final int _cursorIndexOfBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "background");
            final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
            final int _cursorIndexOfPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "permission");
            final int _cursorIndexOfShareCount = CursorUtil.getColumnIndexOrThrow(_cursor, "share_count");
            final int _cursorIndexOfShareId = CursorUtil.getColumnIndexOrThrow(_cursor, "share_id");
            final int _cursorIndexOfSummerTimeZoneAutoSwitch = CursorUtil.getColumnIndexOrThrow(_cursor, "summer_time_zone_auto_switch");
            final int _cursorIndexOfProjectTransfer = CursorUtil.getColumnIndexOrThrow(_cursor, "project_transfer");
            // ArrayMap from position_id to an initially empty list of children. The first pass
            // fills only the keys, and the helper adds child rows to these same list objects.
            final ArrayMap<String, ArrayList<PositionDbEntity>> _collectionPosition0 = new ArrayMap<String, ArrayList<PositionDbEntity>>();
            while(_cursor.moveToNext()) {
              // A row whose position_id is NULL gets no key and so cannot receive children. A
              // position_id that appears again reuses the list it already has.
              if (!_cursor.isNull(_cursorIndexOfPositionId)) {
                final String _tmpKey = _cursor.getString(_cursorIndexOfPositionId);
                ArrayList<PositionDbEntity> _tmpPositionDbEntityCollection = _collectionPosition0.get(_tmpKey);
                if (_tmpPositionDbEntityCollection == null) {
                  _tmpPositionDbEntityCollection = new ArrayList<PositionDbEntity>();
                  _collectionPosition0.put(_tmpKey, _tmpPositionDbEntityCollection);
                }
              }
            }
            // Rewinding to -1 puts the cursor before the first row, so the next moveToNext lands
            // on row 0 for the second pass.
            _cursor.moveToPosition(-1);
            // This fills the lists in the map. Example: the query returns A and B, and C and D
            // have parent A. The map starts as {A:[], B:[]} and ends as {A:[C,D], B:[]}. Children
            // are found whatever their type, because the helper filters by parent_position_id
            // alone.
            __fetchRelationshippositionTableAscomEvririoAqaraPositionArchitectureVoPositionDbEntity(_collectionPosition0);
            // getCount gives the exact number of rows, which is also the size of the result, so
            // the list never grows. Each row yields one PositionEntity, including rows mapped to a
            // null entity.
            final List<PositionEntity> _result = new ArrayList<PositionEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final PositionDbEntity _item;
              // The entity is null only when all nineteen columns of the row are NULL. A row with
              // even one non-null column, for example only save_time set, is built into an entity.
              final boolean _tmpIsNull = _cursor.isNull(_cursorIndexOfPositionId) && _cursor.isNull(_cursorIndexOfParentPositionId) && _cursor.isNull(_cursorIndexOfPositionName) && _cursor.isNull(_cursorIndexOfOption) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfPositionDescriptions) && _cursor.isNull(_cursorIndexOfIsDefault) && _cursor.isNull(_cursorIndexOfRoomCount) && _cursor.isNull(_cursorIndexOfLocationId) && _cursor.isNull(_cursorIndexOfSavedTime) && _cursor.isNull(_cursorIndexOfTimeZone) && _cursor.isNull(_cursorIndexOfTimeZoneCity) && _cursor.isNull(_cursorIndexOfBackground) && _cursor.isNull(_cursorIndexOfOwner) && _cursor.isNull(_cursorIndexOfPermission) && _cursor.isNull(_cursorIndexOfShareCount) && _cursor.isNull(_cursorIndexOfShareId) && _cursor.isNull(_cursorIndexOfSummerTimeZoneAutoSwitch) && _cursor.isNull(_cursorIndexOfProjectTransfer);
              if (_tmpIsNull) {
                _item = null;
              } else {
                _item = new PositionDbEntity();
                if (_cursor.isNull(_cursorIndexOfPositionId)) {
                  _item.positionId = null;
                } else {
                  _item.positionId = _cursor.getString(_cursorIndexOfPositionId);
                }
                if (_cursor.isNull(_cursorIndexOfParentPositionId)) {
                  _item.parentPositionId = null;
                } else {
                  _item.parentPositionId = _cursor.getString(_cursorIndexOfParentPositionId);
                }
                if (_cursor.isNull(_cursorIndexOfPositionName)) {
                  _item.setPositionName(null);
                } else {
                  _item.setPositionName(_cursor.getString(_cursorIndexOfPositionName));
                }
                if (_cursor.isNull(_cursorIndexOfOption)) {
                  _item.setOption(null);
                } else {
                  _item.setOption(_cursor.getString(_cursorIndexOfOption));
                }
                if (_cursor.isNull(_cursorIndexOfType)) {
                  _item.setType(null);
                } else {
                  _item.setType(_cursor.getString(_cursorIndexOfType));
                }
                if (_cursor.isNull(_cursorIndexOfPositionDescriptions)) {
                  _item.setPositionDescriptions(null);
                } else {
                  _item.setPositionDescriptions(_cursor.getString(_cursorIndexOfPositionDescriptions));
                }
                // is_default, room_count and save_time are read without a NULL check, because the
                // entity keeps them in primitive form. Any non-zero is_default becomes true.
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
                _item.setDefault(_tmp != 0);
                _item.setRoomCount(_cursor.getInt(_cursorIndexOfRoomCount));
                if (_cursor.isNull(_cursorIndexOfLocationId)) {
                  _item.setLocationId(null);
                } else {
                  _item.setLocationId(_cursor.getString(_cursorIndexOfLocationId));
                }
                _item.setSavedTime(_cursor.getLong(_cursorIndexOfSavedTime));
                if (_cursor.isNull(_cursorIndexOfTimeZone)) {
                  _item.setTimeZone(null);
                } else {
                  _item.setTimeZone(_cursor.getString(_cursorIndexOfTimeZone));
                }
                if (_cursor.isNull(_cursorIndexOfTimeZoneCity)) {
                  _item.setTimeZoneRegion(null);
                } else {
                  _item.setTimeZoneRegion(_cursor.getString(_cursorIndexOfTimeZoneCity));
                }
                if (_cursor.isNull(_cursorIndexOfBackground)) {
                  _item.setBackground(null);
                } else {
                  _item.setBackground(_cursor.getString(_cursorIndexOfBackground));
                }
                // The integer columns that may be NULL are checked first, so the entity stores
                // null rather than 0 for an absent value.
                if (_cursor.isNull(_cursorIndexOfOwner)) {
                  _item.owner = null;
                } else {
                  _item.owner = _cursor.getInt(_cursorIndexOfOwner);
                }
                if (_cursor.isNull(_cursorIndexOfPermission)) {
                  _item.setPermission(null);
                } else {
                  _item.setPermission(_cursor.getInt(_cursorIndexOfPermission));
                }
                if (_cursor.isNull(_cursorIndexOfShareCount)) {
                  _item.setShareCount(null);
                } else {
                  _item.setShareCount(_cursor.getInt(_cursorIndexOfShareCount));
                }
                if (_cursor.isNull(_cursorIndexOfShareId)) {
                  _item.setShareId(null);
                } else {
                  _item.setShareId(_cursor.getString(_cursorIndexOfShareId));
                }
                if (_cursor.isNull(_cursorIndexOfSummerTimeZoneAutoSwitch)) {
                  _item.setSummerTimeZoneAutoSwitch(null);
                } else {
                  _item.setSummerTimeZoneAutoSwitch(_cursor.getInt(_cursorIndexOfSummerTimeZoneAutoSwitch));
                }
                if (_cursor.isNull(_cursorIndexOfProjectTransfer)) {
                  _item.setProjectTransfer(null);
                } else {
                  _item.setProjectTransfer(_cursor.getInt(_cursorIndexOfProjectTransfer));
                }
              }
              // The child list is looked up again by the row's position_id. A row whose id is NULL
              // gets a fresh empty list, not null, so callers never see a null list.
              ArrayList<PositionDbEntity> _tmpPositionDbEntityCollection_1 = null;
              if (!_cursor.isNull(_cursorIndexOfPositionId)) {
                final String _tmpKey_1 = _cursor.getString(_cursorIndexOfPositionId);
                _tmpPositionDbEntityCollection_1 = _collectionPosition0.get(_tmpKey_1);
              }
              if (_tmpPositionDbEntityCollection_1 == null) {
                _tmpPositionDbEntityCollection_1 = new ArrayList<PositionDbEntity>();
              }
              // The wrapper pairs the row with its child list. Two result rows that share a
              // position_id receive the same list object from the map.
              final PositionEntity _item_1 = new PositionEntity();
              _item_1.setPositionDbEntity(_item);
              _item_1.setPositionDbEntityList(_tmpPositionDbEntityCollection_1);
              _result.add(_item_1);
            }
            // The transaction is only read from, but marking it successful lets endTransaction
            // commit rather than roll back. The return happens before the finally blocks close the
            // cursor and end the transaction.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // finalize runs when the Callable is garbage collected, and it returns the pooled query so
      // Room can reuse it. The statement is not released after each run, because every re-query
      // binds nothing new and needs the same values.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Like getPositions(String), but only a window of the matching rows, in the order SQLite returns
  // them, is read. No ORDER BY is given. For example, position 20 and size 10 skip 20 matching
  // rows and map the next 10.
  @Override
  public LiveData<List<PositionEntity>> getPositionByType(final int position, final int size,
      final String type) {
    final String _sql = "SELECT * FROM position_table WHERE type = ? LIMIT ?,?";
    // Three slots are reserved: the type, then the LIMIT offset, then the LIMIT count.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, position);
    _argIndex = 3;
    _statement.bindLong(_argIndex, size);
    // The two-pass relation mapping below matches getPositions(String). Child lists are fetched
    // only for the rows inside the window, not for every row of the type.
    return __db.getInvalidationTracker().createLiveData(new String[]{"position_table"},true,new Callable<List<PositionEntity>>() {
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
            final int _cursorIndexOfTimeZoneCity = CursorUtil.getColumnIndexOrThrow(_cursor, "time_zone_region");
            final int _cursorIndexOfBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "background");
            final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
            final int _cursorIndexOfPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "permission");
            final int _cursorIndexOfShareCount = CursorUtil.getColumnIndexOrThrow(_cursor, "share_count");
            final int _cursorIndexOfShareId = CursorUtil.getColumnIndexOrThrow(_cursor, "share_id");
            final int _cursorIndexOfSummerTimeZoneAutoSwitch = CursorUtil.getColumnIndexOrThrow(_cursor, "summer_time_zone_auto_switch");
            final int _cursorIndexOfProjectTransfer = CursorUtil.getColumnIndexOrThrow(_cursor, "project_transfer");
            final ArrayMap<String, ArrayList<PositionDbEntity>> _collectionPosition0 = new ArrayMap<String, ArrayList<PositionDbEntity>>();
            while(_cursor.moveToNext()) {
              if (!_cursor.isNull(_cursorIndexOfPositionId)) {
                final String _tmpKey = _cursor.getString(_cursorIndexOfPositionId);
                ArrayList<PositionDbEntity> _tmpPositionDbEntityCollection = _collectionPosition0.get(_tmpKey);
                if (_tmpPositionDbEntityCollection == null) {
                  _tmpPositionDbEntityCollection = new ArrayList<PositionDbEntity>();
                  _collectionPosition0.put(_tmpKey, _tmpPositionDbEntityCollection);
                }
              }
            }
            _cursor.moveToPosition(-1);
            // The child fetch is not limited by the window. Every child of each row in the window
            // is attached, whatever its type.
            __fetchRelationshippositionTableAscomEvririoAqaraPositionArchitectureVoPositionDbEntity(_collectionPosition0);
            final List<PositionEntity> _result = new ArrayList<PositionEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final PositionDbEntity _item;
              final boolean _tmpIsNull = _cursor.isNull(_cursorIndexOfPositionId) && _cursor.isNull(_cursorIndexOfParentPositionId) && _cursor.isNull(_cursorIndexOfPositionName) && _cursor.isNull(_cursorIndexOfOption) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfPositionDescriptions) && _cursor.isNull(_cursorIndexOfIsDefault) && _cursor.isNull(_cursorIndexOfRoomCount) && _cursor.isNull(_cursorIndexOfLocationId) && _cursor.isNull(_cursorIndexOfSavedTime) && _cursor.isNull(_cursorIndexOfTimeZone) && _cursor.isNull(_cursorIndexOfTimeZoneCity) && _cursor.isNull(_cursorIndexOfBackground) && _cursor.isNull(_cursorIndexOfOwner) && _cursor.isNull(_cursorIndexOfPermission) && _cursor.isNull(_cursorIndexOfShareCount) && _cursor.isNull(_cursorIndexOfShareId) && _cursor.isNull(_cursorIndexOfSummerTimeZoneAutoSwitch) && _cursor.isNull(_cursorIndexOfProjectTransfer);
              if (_tmpIsNull) {
                _item = null;
              } else {
                _item = new PositionDbEntity();
                if (_cursor.isNull(_cursorIndexOfPositionId)) {
                  _item.positionId = null;
                } else {
                  _item.positionId = _cursor.getString(_cursorIndexOfPositionId);
                }
                if (_cursor.isNull(_cursorIndexOfParentPositionId)) {
                  _item.parentPositionId = null;
                } else {
                  _item.parentPositionId = _cursor.getString(_cursorIndexOfParentPositionId);
                }
                if (_cursor.isNull(_cursorIndexOfPositionName)) {
                  _item.setPositionName(null);
                } else {
                  _item.setPositionName(_cursor.getString(_cursorIndexOfPositionName));
                }
                if (_cursor.isNull(_cursorIndexOfOption)) {
                  _item.setOption(null);
                } else {
                  _item.setOption(_cursor.getString(_cursorIndexOfOption));
                }
                if (_cursor.isNull(_cursorIndexOfType)) {
                  _item.setType(null);
                } else {
                  _item.setType(_cursor.getString(_cursorIndexOfType));
                }
                if (_cursor.isNull(_cursorIndexOfPositionDescriptions)) {
                  _item.setPositionDescriptions(null);
                } else {
                  _item.setPositionDescriptions(_cursor.getString(_cursorIndexOfPositionDescriptions));
                }
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
                _item.setDefault(_tmp != 0);
                _item.setRoomCount(_cursor.getInt(_cursorIndexOfRoomCount));
                if (_cursor.isNull(_cursorIndexOfLocationId)) {
                  _item.setLocationId(null);
                } else {
                  _item.setLocationId(_cursor.getString(_cursorIndexOfLocationId));
                }
                _item.setSavedTime(_cursor.getLong(_cursorIndexOfSavedTime));
                if (_cursor.isNull(_cursorIndexOfTimeZone)) {
                  _item.setTimeZone(null);
                } else {
                  _item.setTimeZone(_cursor.getString(_cursorIndexOfTimeZone));
                }
                if (_cursor.isNull(_cursorIndexOfTimeZoneCity)) {
                  _item.setTimeZoneRegion(null);
                } else {
                  _item.setTimeZoneRegion(_cursor.getString(_cursorIndexOfTimeZoneCity));
                }
                if (_cursor.isNull(_cursorIndexOfBackground)) {
                  _item.setBackground(null);
                } else {
                  _item.setBackground(_cursor.getString(_cursorIndexOfBackground));
                }
                if (_cursor.isNull(_cursorIndexOfOwner)) {
                  _item.owner = null;
                } else {
                  _item.owner = _cursor.getInt(_cursorIndexOfOwner);
                }
                if (_cursor.isNull(_cursorIndexOfPermission)) {
                  _item.setPermission(null);
                } else {
                  _item.setPermission(_cursor.getInt(_cursorIndexOfPermission));
                }
                if (_cursor.isNull(_cursorIndexOfShareCount)) {
                  _item.setShareCount(null);
                } else {
                  _item.setShareCount(_cursor.getInt(_cursorIndexOfShareCount));
                }
                if (_cursor.isNull(_cursorIndexOfShareId)) {
                  _item.setShareId(null);
                } else {
                  _item.setShareId(_cursor.getString(_cursorIndexOfShareId));
                }
                if (_cursor.isNull(_cursorIndexOfSummerTimeZoneAutoSwitch)) {
                  _item.setSummerTimeZoneAutoSwitch(null);
                } else {
                  _item.setSummerTimeZoneAutoSwitch(_cursor.getInt(_cursorIndexOfSummerTimeZoneAutoSwitch));
                }
                if (_cursor.isNull(_cursorIndexOfProjectTransfer)) {
                  _item.setProjectTransfer(null);
                } else {
                  _item.setProjectTransfer(_cursor.getInt(_cursorIndexOfProjectTransfer));
                }
              }
              ArrayList<PositionDbEntity> _tmpPositionDbEntityCollection_1 = null;
              if (!_cursor.isNull(_cursorIndexOfPositionId)) {
                final String _tmpKey_1 = _cursor.getString(_cursorIndexOfPositionId);
                _tmpPositionDbEntityCollection_1 = _collectionPosition0.get(_tmpKey_1);
              }
              if (_tmpPositionDbEntityCollection_1 == null) {
                _tmpPositionDbEntityCollection_1 = new ArrayList<PositionDbEntity>();
              }
              final PositionEntity _item_1 = new PositionEntity();
              _item_1.setPositionDbEntity(_item);
              _item_1.setPositionDbEntityList(_tmpPositionDbEntityCollection_1);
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

  // Returns plain rows whose parent_position_id equals parentId, with LIMIT offset position and
  // count size and no child lists. A null parentId binds NULL, and since = NULL is never true, the
  // list is empty.
  @Override
  public LiveData<List<PositionDbEntity>> getPositionByParent(final String parentId,
      final int position, final int size) {
    final String _sql = "SELECT * FROM position_table WHERE parent_position_id= ? LIMIT ?,?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (parentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, position);
    _argIndex = 3;
    _statement.bindLong(_argIndex, size);
    // false means the Callable runs outside a transaction. That is enough here because only one
    // query runs, with no follow-up child fetch.
    return __db.getInvalidationTracker().createLiveData(new String[]{"position_table"},false,new Callable<List<PositionDbEntity>>() {
      @Override
      public List<PositionDbEntity> call() throws Exception {
        // No copy is requested, because the cursor is walked once, from start to end.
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
          final int _cursorIndexOfTimeZoneCity = CursorUtil.getColumnIndexOrThrow(_cursor, "time_zone_region");
          final int _cursorIndexOfBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "background");
          final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
          final int _cursorIndexOfPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "permission");
          final int _cursorIndexOfShareCount = CursorUtil.getColumnIndexOrThrow(_cursor, "share_count");
          final int _cursorIndexOfShareId = CursorUtil.getColumnIndexOrThrow(_cursor, "share_id");
          final int _cursorIndexOfSummerTimeZoneAutoSwitch = CursorUtil.getColumnIndexOrThrow(_cursor, "summer_time_zone_auto_switch");
          final int _cursorIndexOfProjectTransfer = CursorUtil.getColumnIndexOrThrow(_cursor, "project_transfer");
          // Each row becomes one PositionDbEntity. There is no all-null check, so the list never
          // holds null entries.
          final List<PositionDbEntity> _result = new ArrayList<PositionDbEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PositionDbEntity _item;
            _item = new PositionDbEntity();
            if (_cursor.isNull(_cursorIndexOfPositionId)) {
              _item.positionId = null;
            } else {
              _item.positionId = _cursor.getString(_cursorIndexOfPositionId);
            }
            if (_cursor.isNull(_cursorIndexOfParentPositionId)) {
              _item.parentPositionId = null;
            } else {
              _item.parentPositionId = _cursor.getString(_cursorIndexOfParentPositionId);
            }
            if (_cursor.isNull(_cursorIndexOfPositionName)) {
              _item.setPositionName(null);
            } else {
              _item.setPositionName(_cursor.getString(_cursorIndexOfPositionName));
            }
            if (_cursor.isNull(_cursorIndexOfOption)) {
              _item.setOption(null);
            } else {
              _item.setOption(_cursor.getString(_cursorIndexOfOption));
            }
            if (_cursor.isNull(_cursorIndexOfType)) {
              _item.setType(null);
            } else {
              _item.setType(_cursor.getString(_cursorIndexOfType));
            }
            if (_cursor.isNull(_cursorIndexOfPositionDescriptions)) {
              _item.setPositionDescriptions(null);
            } else {
              _item.setPositionDescriptions(_cursor.getString(_cursorIndexOfPositionDescriptions));
            }
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
            _item.setDefault(_tmp != 0);
            _item.setRoomCount(_cursor.getInt(_cursorIndexOfRoomCount));
            if (_cursor.isNull(_cursorIndexOfLocationId)) {
              _item.setLocationId(null);
            } else {
              _item.setLocationId(_cursor.getString(_cursorIndexOfLocationId));
            }
            _item.setSavedTime(_cursor.getLong(_cursorIndexOfSavedTime));
            if (_cursor.isNull(_cursorIndexOfTimeZone)) {
              _item.setTimeZone(null);
            } else {
              _item.setTimeZone(_cursor.getString(_cursorIndexOfTimeZone));
            }
            if (_cursor.isNull(_cursorIndexOfTimeZoneCity)) {
              _item.setTimeZoneRegion(null);
            } else {
              _item.setTimeZoneRegion(_cursor.getString(_cursorIndexOfTimeZoneCity));
            }
            if (_cursor.isNull(_cursorIndexOfBackground)) {
              _item.setBackground(null);
            } else {
              _item.setBackground(_cursor.getString(_cursorIndexOfBackground));
            }
            if (_cursor.isNull(_cursorIndexOfOwner)) {
              _item.owner = null;
            } else {
              _item.owner = _cursor.getInt(_cursorIndexOfOwner);
            }
            if (_cursor.isNull(_cursorIndexOfPermission)) {
              _item.setPermission(null);
            } else {
              _item.setPermission(_cursor.getInt(_cursorIndexOfPermission));
            }
            if (_cursor.isNull(_cursorIndexOfShareCount)) {
              _item.setShareCount(null);
            } else {
              _item.setShareCount(_cursor.getInt(_cursorIndexOfShareCount));
            }
            if (_cursor.isNull(_cursorIndexOfShareId)) {
              _item.setShareId(null);
            } else {
              _item.setShareId(_cursor.getString(_cursorIndexOfShareId));
            }
            if (_cursor.isNull(_cursorIndexOfSummerTimeZoneAutoSwitch)) {
              _item.setSummerTimeZoneAutoSwitch(null);
            } else {
              _item.setSummerTimeZoneAutoSwitch(_cursor.getInt(_cursorIndexOfSummerTimeZoneAutoSwitch));
            }
            if (_cursor.isNull(_cursorIndexOfProjectTransfer)) {
              _item.setProjectTransfer(null);
            } else {
              _item.setProjectTransfer(_cursor.getInt(_cursorIndexOfProjectTransfer));
            }
            _result.add(_item);
          }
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

  // Reads the same data as getPositions(String): the SQL differs only in spacing, the mapping is
  // the same, and each row of the type comes with its child list.
  @Override
  public LiveData<List<PositionEntity>> getPositionEntityListByType(final String type) {
    final String _sql = "SELECT * FROM position_table WHERE type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"position_table"},true,new Callable<List<PositionEntity>>() {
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
            final int _cursorIndexOfTimeZoneCity = CursorUtil.getColumnIndexOrThrow(_cursor, "time_zone_region");
            final int _cursorIndexOfBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "background");
            final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
            final int _cursorIndexOfPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "permission");
            final int _cursorIndexOfShareCount = CursorUtil.getColumnIndexOrThrow(_cursor, "share_count");
            final int _cursorIndexOfShareId = CursorUtil.getColumnIndexOrThrow(_cursor, "share_id");
            final int _cursorIndexOfSummerTimeZoneAutoSwitch = CursorUtil.getColumnIndexOrThrow(_cursor, "summer_time_zone_auto_switch");
            final int _cursorIndexOfProjectTransfer = CursorUtil.getColumnIndexOrThrow(_cursor, "project_transfer");
            // The same two-pass scheme as in getPositions(String): first the keys, then the helper
            // fills them, then the cursor is rewound and the objects are built.
            final ArrayMap<String, ArrayList<PositionDbEntity>> _collectionPosition0 = new ArrayMap<String, ArrayList<PositionDbEntity>>();
            while(_cursor.moveToNext()) {
              if (!_cursor.isNull(_cursorIndexOfPositionId)) {
                final String _tmpKey = _cursor.getString(_cursorIndexOfPositionId);
                ArrayList<PositionDbEntity> _tmpPositionDbEntityCollection = _collectionPosition0.get(_tmpKey);
                if (_tmpPositionDbEntityCollection == null) {
                  _tmpPositionDbEntityCollection = new ArrayList<PositionDbEntity>();
                  _collectionPosition0.put(_tmpKey, _tmpPositionDbEntityCollection);
                }
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshippositionTableAscomEvririoAqaraPositionArchitectureVoPositionDbEntity(_collectionPosition0);
            final List<PositionEntity> _result = new ArrayList<PositionEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final PositionDbEntity _item;
              final boolean _tmpIsNull = _cursor.isNull(_cursorIndexOfPositionId) && _cursor.isNull(_cursorIndexOfParentPositionId) && _cursor.isNull(_cursorIndexOfPositionName) && _cursor.isNull(_cursorIndexOfOption) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfPositionDescriptions) && _cursor.isNull(_cursorIndexOfIsDefault) && _cursor.isNull(_cursorIndexOfRoomCount) && _cursor.isNull(_cursorIndexOfLocationId) && _cursor.isNull(_cursorIndexOfSavedTime) && _cursor.isNull(_cursorIndexOfTimeZone) && _cursor.isNull(_cursorIndexOfTimeZoneCity) && _cursor.isNull(_cursorIndexOfBackground) && _cursor.isNull(_cursorIndexOfOwner) && _cursor.isNull(_cursorIndexOfPermission) && _cursor.isNull(_cursorIndexOfShareCount) && _cursor.isNull(_cursorIndexOfShareId) && _cursor.isNull(_cursorIndexOfSummerTimeZoneAutoSwitch) && _cursor.isNull(_cursorIndexOfProjectTransfer);
              if (_tmpIsNull) {
                _item = null;
              } else {
                _item = new PositionDbEntity();
                if (_cursor.isNull(_cursorIndexOfPositionId)) {
                  _item.positionId = null;
                } else {
                  _item.positionId = _cursor.getString(_cursorIndexOfPositionId);
                }
                if (_cursor.isNull(_cursorIndexOfParentPositionId)) {
                  _item.parentPositionId = null;
                } else {
                  _item.parentPositionId = _cursor.getString(_cursorIndexOfParentPositionId);
                }
                if (_cursor.isNull(_cursorIndexOfPositionName)) {
                  _item.setPositionName(null);
                } else {
                  _item.setPositionName(_cursor.getString(_cursorIndexOfPositionName));
                }
                if (_cursor.isNull(_cursorIndexOfOption)) {
                  _item.setOption(null);
                } else {
                  _item.setOption(_cursor.getString(_cursorIndexOfOption));
                }
                if (_cursor.isNull(_cursorIndexOfType)) {
                  _item.setType(null);
                } else {
                  _item.setType(_cursor.getString(_cursorIndexOfType));
                }
                if (_cursor.isNull(_cursorIndexOfPositionDescriptions)) {
                  _item.setPositionDescriptions(null);
                } else {
                  _item.setPositionDescriptions(_cursor.getString(_cursorIndexOfPositionDescriptions));
                }
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
                _item.setDefault(_tmp != 0);
                _item.setRoomCount(_cursor.getInt(_cursorIndexOfRoomCount));
                if (_cursor.isNull(_cursorIndexOfLocationId)) {
                  _item.setLocationId(null);
                } else {
                  _item.setLocationId(_cursor.getString(_cursorIndexOfLocationId));
                }
                _item.setSavedTime(_cursor.getLong(_cursorIndexOfSavedTime));
                if (_cursor.isNull(_cursorIndexOfTimeZone)) {
                  _item.setTimeZone(null);
                } else {
                  _item.setTimeZone(_cursor.getString(_cursorIndexOfTimeZone));
                }
                if (_cursor.isNull(_cursorIndexOfTimeZoneCity)) {
                  _item.setTimeZoneRegion(null);
                } else {
                  _item.setTimeZoneRegion(_cursor.getString(_cursorIndexOfTimeZoneCity));
                }
                if (_cursor.isNull(_cursorIndexOfBackground)) {
                  _item.setBackground(null);
                } else {
                  _item.setBackground(_cursor.getString(_cursorIndexOfBackground));
                }
                if (_cursor.isNull(_cursorIndexOfOwner)) {
                  _item.owner = null;
                } else {
                  _item.owner = _cursor.getInt(_cursorIndexOfOwner);
                }
                if (_cursor.isNull(_cursorIndexOfPermission)) {
                  _item.setPermission(null);
                } else {
                  _item.setPermission(_cursor.getInt(_cursorIndexOfPermission));
                }
                if (_cursor.isNull(_cursorIndexOfShareCount)) {
                  _item.setShareCount(null);
                } else {
                  _item.setShareCount(_cursor.getInt(_cursorIndexOfShareCount));
                }
                if (_cursor.isNull(_cursorIndexOfShareId)) {
                  _item.setShareId(null);
                } else {
                  _item.setShareId(_cursor.getString(_cursorIndexOfShareId));
                }
                if (_cursor.isNull(_cursorIndexOfSummerTimeZoneAutoSwitch)) {
                  _item.setSummerTimeZoneAutoSwitch(null);
                } else {
                  _item.setSummerTimeZoneAutoSwitch(_cursor.getInt(_cursorIndexOfSummerTimeZoneAutoSwitch));
                }
                if (_cursor.isNull(_cursorIndexOfProjectTransfer)) {
                  _item.setProjectTransfer(null);
                } else {
                  _item.setProjectTransfer(_cursor.getInt(_cursorIndexOfProjectTransfer));
                }
              }
              ArrayList<PositionDbEntity> _tmpPositionDbEntityCollection_1 = null;
              if (!_cursor.isNull(_cursorIndexOfPositionId)) {
                final String _tmpKey_1 = _cursor.getString(_cursorIndexOfPositionId);
                _tmpPositionDbEntityCollection_1 = _collectionPosition0.get(_tmpKey_1);
              }
              if (_tmpPositionDbEntityCollection_1 == null) {
                _tmpPositionDbEntityCollection_1 = new ArrayList<PositionDbEntity>();
              }
              final PositionEntity _item_1 = new PositionEntity();
              _item_1.setPositionDbEntity(_item);
              _item_1.setPositionDbEntityList(_tmpPositionDbEntityCollection_1);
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

  // Returns the direct children of parentId as plain entities. An id with no children gives an
  // empty list, not null.
  @Override
  public LiveData<List<PositionDbEntity>> getPositionListByParentId(final String parentId) {
    final String _sql = "SELECT * FROM position_table WHERE parent_position_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (parentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentId);
    }
    // Unlike getPositionByParent, this read is marked as transactional and opens a transaction
    // around its single query.
    return __db.getInvalidationTracker().createLiveData(new String[]{"position_table"},true,new Callable<List<PositionDbEntity>>() {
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
            final int _cursorIndexOfTimeZoneCity = CursorUtil.getColumnIndexOrThrow(_cursor, "time_zone_region");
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
              if (_cursor.isNull(_cursorIndexOfPositionId)) {
                _item.positionId = null;
              } else {
                _item.positionId = _cursor.getString(_cursorIndexOfPositionId);
              }
              if (_cursor.isNull(_cursorIndexOfParentPositionId)) {
                _item.parentPositionId = null;
              } else {
                _item.parentPositionId = _cursor.getString(_cursorIndexOfParentPositionId);
              }
              if (_cursor.isNull(_cursorIndexOfPositionName)) {
                _item.setPositionName(null);
              } else {
                _item.setPositionName(_cursor.getString(_cursorIndexOfPositionName));
              }
              if (_cursor.isNull(_cursorIndexOfOption)) {
                _item.setOption(null);
              } else {
                _item.setOption(_cursor.getString(_cursorIndexOfOption));
              }
              if (_cursor.isNull(_cursorIndexOfType)) {
                _item.setType(null);
              } else {
                _item.setType(_cursor.getString(_cursorIndexOfType));
              }
              if (_cursor.isNull(_cursorIndexOfPositionDescriptions)) {
                _item.setPositionDescriptions(null);
              } else {
                _item.setPositionDescriptions(_cursor.getString(_cursorIndexOfPositionDescriptions));
              }
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
              _item.setDefault(_tmp != 0);
              _item.setRoomCount(_cursor.getInt(_cursorIndexOfRoomCount));
              if (_cursor.isNull(_cursorIndexOfLocationId)) {
                _item.setLocationId(null);
              } else {
                _item.setLocationId(_cursor.getString(_cursorIndexOfLocationId));
              }
              _item.setSavedTime(_cursor.getLong(_cursorIndexOfSavedTime));
              if (_cursor.isNull(_cursorIndexOfTimeZone)) {
                _item.setTimeZone(null);
              } else {
                _item.setTimeZone(_cursor.getString(_cursorIndexOfTimeZone));
              }
              if (_cursor.isNull(_cursorIndexOfTimeZoneCity)) {
                _item.setTimeZoneRegion(null);
              } else {
                _item.setTimeZoneRegion(_cursor.getString(_cursorIndexOfTimeZoneCity));
              }
              if (_cursor.isNull(_cursorIndexOfBackground)) {
                _item.setBackground(null);
              } else {
                _item.setBackground(_cursor.getString(_cursorIndexOfBackground));
              }
              if (_cursor.isNull(_cursorIndexOfOwner)) {
                _item.owner = null;
              } else {
                _item.owner = _cursor.getInt(_cursorIndexOfOwner);
              }
              if (_cursor.isNull(_cursorIndexOfPermission)) {
                _item.setPermission(null);
              } else {
                _item.setPermission(_cursor.getInt(_cursorIndexOfPermission));
              }
              if (_cursor.isNull(_cursorIndexOfShareCount)) {
                _item.setShareCount(null);
              } else {
                _item.setShareCount(_cursor.getInt(_cursorIndexOfShareCount));
              }
              if (_cursor.isNull(_cursorIndexOfShareId)) {
                _item.setShareId(null);
              } else {
                _item.setShareId(_cursor.getString(_cursorIndexOfShareId));
              }
              if (_cursor.isNull(_cursorIndexOfSummerTimeZoneAutoSwitch)) {
                _item.setSummerTimeZoneAutoSwitch(null);
              } else {
                _item.setSummerTimeZoneAutoSwitch(_cursor.getInt(_cursorIndexOfSummerTimeZoneAutoSwitch));
              }
              if (_cursor.isNull(_cursorIndexOfProjectTransfer)) {
                _item.setProjectTransfer(null);
              } else {
                _item.setProjectTransfer(_cursor.getInt(_cursorIndexOfProjectTransfer));
              }
              _result.add(_item);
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

  // position_id is matched exactly, so the list holds the rows with that id, which is one row when
  // the id exists and none when it does not. floorId is used only as the position_id to match.
  @Override
  public LiveData<List<PositionDbEntity>> getPosition(final String floorId) {
    final String _sql = "SELECT * FROM position_table WHERE position_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (floorId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, floorId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"position_table"},true,new Callable<List<PositionDbEntity>>() {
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
            final int _cursorIndexOfTimeZoneCity = CursorUtil.getColumnIndexOrThrow(_cursor, "time_zone_region");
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
              if (_cursor.isNull(_cursorIndexOfPositionId)) {
                _item.positionId = null;
              } else {
                _item.positionId = _cursor.getString(_cursorIndexOfPositionId);
              }
              if (_cursor.isNull(_cursorIndexOfParentPositionId)) {
                _item.parentPositionId = null;
              } else {
                _item.parentPositionId = _cursor.getString(_cursorIndexOfParentPositionId);
              }
              if (_cursor.isNull(_cursorIndexOfPositionName)) {
                _item.setPositionName(null);
              } else {
                _item.setPositionName(_cursor.getString(_cursorIndexOfPositionName));
              }
              if (_cursor.isNull(_cursorIndexOfOption)) {
                _item.setOption(null);
              } else {
                _item.setOption(_cursor.getString(_cursorIndexOfOption));
              }
              if (_cursor.isNull(_cursorIndexOfType)) {
                _item.setType(null);
              } else {
                _item.setType(_cursor.getString(_cursorIndexOfType));
              }
              if (_cursor.isNull(_cursorIndexOfPositionDescriptions)) {
                _item.setPositionDescriptions(null);
              } else {
                _item.setPositionDescriptions(_cursor.getString(_cursorIndexOfPositionDescriptions));
              }
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
              _item.setDefault(_tmp != 0);
              _item.setRoomCount(_cursor.getInt(_cursorIndexOfRoomCount));
              if (_cursor.isNull(_cursorIndexOfLocationId)) {
                _item.setLocationId(null);
              } else {
                _item.setLocationId(_cursor.getString(_cursorIndexOfLocationId));
              }
              _item.setSavedTime(_cursor.getLong(_cursorIndexOfSavedTime));
              if (_cursor.isNull(_cursorIndexOfTimeZone)) {
                _item.setTimeZone(null);
              } else {
                _item.setTimeZone(_cursor.getString(_cursorIndexOfTimeZone));
              }
              if (_cursor.isNull(_cursorIndexOfTimeZoneCity)) {
                _item.setTimeZoneRegion(null);
              } else {
                _item.setTimeZoneRegion(_cursor.getString(_cursorIndexOfTimeZoneCity));
              }
              if (_cursor.isNull(_cursorIndexOfBackground)) {
                _item.setBackground(null);
              } else {
                _item.setBackground(_cursor.getString(_cursorIndexOfBackground));
              }
              if (_cursor.isNull(_cursorIndexOfOwner)) {
                _item.owner = null;
              } else {
                _item.owner = _cursor.getInt(_cursorIndexOfOwner);
              }
              if (_cursor.isNull(_cursorIndexOfPermission)) {
                _item.setPermission(null);
              } else {
                _item.setPermission(_cursor.getInt(_cursorIndexOfPermission));
              }
              if (_cursor.isNull(_cursorIndexOfShareCount)) {
                _item.setShareCount(null);
              } else {
                _item.setShareCount(_cursor.getInt(_cursorIndexOfShareCount));
              }
              if (_cursor.isNull(_cursorIndexOfShareId)) {
                _item.setShareId(null);
              } else {
                _item.setShareId(_cursor.getString(_cursorIndexOfShareId));
              }
              if (_cursor.isNull(_cursorIndexOfSummerTimeZoneAutoSwitch)) {
                _item.setSummerTimeZoneAutoSwitch(null);
              } else {
                _item.setSummerTimeZoneAutoSwitch(_cursor.getInt(_cursorIndexOfSummerTimeZoneAutoSwitch));
              }
              if (_cursor.isNull(_cursorIndexOfProjectTransfer)) {
                _item.setProjectTransfer(null);
              } else {
                _item.setProjectTransfer(_cursor.getInt(_cursorIndexOfProjectTransfer));
              }
              _result.add(_item);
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

  // Builds the IN list at call time, with one placeholder per element. A null list throws
  // NullPointerException at size(). An empty list produces IN (), which SQLite accepts and which
  // matches no row.
  @Override
  public LiveData<List<PositionDbEntity>> getPositions(final List<String> positionIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM position_table WHERE position_id in (");
    final int _inputSize = positionIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // For example, three ids produce "position_id in (?,?,?)" with three bound arguments. The
    // leading 0 counts the arguments outside the list, of which there are none.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Ids are bound in list order, starting at slot 1. A null element binds NULL and matches
    // nothing, and a duplicated id takes a second slot but returns its row only once.
    for (String _item : positionIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"position_table"},true,new Callable<List<PositionDbEntity>>() {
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
            final int _cursorIndexOfTimeZoneCity = CursorUtil.getColumnIndexOrThrow(_cursor, "time_zone_region");
            final int _cursorIndexOfBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "background");
            final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
            final int _cursorIndexOfPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "permission");
            final int _cursorIndexOfShareCount = CursorUtil.getColumnIndexOrThrow(_cursor, "share_count");
            final int _cursorIndexOfShareId = CursorUtil.getColumnIndexOrThrow(_cursor, "share_id");
            final int _cursorIndexOfSummerTimeZoneAutoSwitch = CursorUtil.getColumnIndexOrThrow(_cursor, "summer_time_zone_auto_switch");
            final int _cursorIndexOfProjectTransfer = CursorUtil.getColumnIndexOrThrow(_cursor, "project_transfer");
            // The rows come back in the order SQLite returns them, which does not follow the order
            // of positionIds.
            final List<PositionDbEntity> _result = new ArrayList<PositionDbEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final PositionDbEntity _item_1;
              _item_1 = new PositionDbEntity();
              if (_cursor.isNull(_cursorIndexOfPositionId)) {
                _item_1.positionId = null;
              } else {
                _item_1.positionId = _cursor.getString(_cursorIndexOfPositionId);
              }
              if (_cursor.isNull(_cursorIndexOfParentPositionId)) {
                _item_1.parentPositionId = null;
              } else {
                _item_1.parentPositionId = _cursor.getString(_cursorIndexOfParentPositionId);
              }
              if (_cursor.isNull(_cursorIndexOfPositionName)) {
                _item_1.setPositionName(null);
              } else {
                _item_1.setPositionName(_cursor.getString(_cursorIndexOfPositionName));
              }
              if (_cursor.isNull(_cursorIndexOfOption)) {
                _item_1.setOption(null);
              } else {
                _item_1.setOption(_cursor.getString(_cursorIndexOfOption));
              }
              if (_cursor.isNull(_cursorIndexOfType)) {
                _item_1.setType(null);
              } else {
                _item_1.setType(_cursor.getString(_cursorIndexOfType));
              }
              if (_cursor.isNull(_cursorIndexOfPositionDescriptions)) {
                _item_1.setPositionDescriptions(null);
              } else {
                _item_1.setPositionDescriptions(_cursor.getString(_cursorIndexOfPositionDescriptions));
              }
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
              _item_1.setDefault(_tmp != 0);
              _item_1.setRoomCount(_cursor.getInt(_cursorIndexOfRoomCount));
              if (_cursor.isNull(_cursorIndexOfLocationId)) {
                _item_1.setLocationId(null);
              } else {
                _item_1.setLocationId(_cursor.getString(_cursorIndexOfLocationId));
              }
              _item_1.setSavedTime(_cursor.getLong(_cursorIndexOfSavedTime));
              if (_cursor.isNull(_cursorIndexOfTimeZone)) {
                _item_1.setTimeZone(null);
              } else {
                _item_1.setTimeZone(_cursor.getString(_cursorIndexOfTimeZone));
              }
              if (_cursor.isNull(_cursorIndexOfTimeZoneCity)) {
                _item_1.setTimeZoneRegion(null);
              } else {
                _item_1.setTimeZoneRegion(_cursor.getString(_cursorIndexOfTimeZoneCity));
              }
              if (_cursor.isNull(_cursorIndexOfBackground)) {
                _item_1.setBackground(null);
              } else {
                _item_1.setBackground(_cursor.getString(_cursorIndexOfBackground));
              }
              if (_cursor.isNull(_cursorIndexOfOwner)) {
                _item_1.owner = null;
              } else {
                _item_1.owner = _cursor.getInt(_cursorIndexOfOwner);
              }
              if (_cursor.isNull(_cursorIndexOfPermission)) {
                _item_1.setPermission(null);
              } else {
                _item_1.setPermission(_cursor.getInt(_cursorIndexOfPermission));
              }
              if (_cursor.isNull(_cursorIndexOfShareCount)) {
                _item_1.setShareCount(null);
              } else {
                _item_1.setShareCount(_cursor.getInt(_cursorIndexOfShareCount));
              }
              if (_cursor.isNull(_cursorIndexOfShareId)) {
                _item_1.setShareId(null);
              } else {
                _item_1.setShareId(_cursor.getString(_cursorIndexOfShareId));
              }
              if (_cursor.isNull(_cursorIndexOfSummerTimeZoneAutoSwitch)) {
                _item_1.setSummerTimeZoneAutoSwitch(null);
              } else {
                _item_1.setSummerTimeZoneAutoSwitch(_cursor.getInt(_cursorIndexOfSummerTimeZoneAutoSwitch));
              }
              if (_cursor.isNull(_cursorIndexOfProjectTransfer)) {
                _item_1.setProjectTransfer(null);
              } else {
                _item_1.setProjectTransfer(_cursor.getInt(_cursorIndexOfProjectTransfer));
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

  // Fills each list in the map with the rows whose parent_position_id equals that list's key. The
  // callers run it inside their open transaction, after their first cursor pass. It adds to the
  // given lists and returns nothing, so the caller reads the results from the same map.
  private void __fetchRelationshippositionTableAscomEvririoAqaraPositionArchitectureVoPositionDbEntity(
      final ArrayMap<String, ArrayList<PositionDbEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // With no keys there is nothing to query, so the method returns before building SQL that would
    // read IN ().
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // SQLite limits how many parameters one statement may bind, so larger maps are split into
    // chunks of at most RoomDatabase.MAX_BIND_PARAMETER_CNT keys. With a limit of 999, for
    // example, 2100 keys go out as calls of 999, 999 and 102.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // recursive call
      ArrayMap<String, ArrayList<PositionDbEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<PositionDbEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The chunk maps take the same list objects as the original map. Children found for a
        // chunk therefore land in the caller's lists without being copied back.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // A full chunk is queried at once and replaced with a new, empty map. The recursive call
        // sees a map of exactly the limit, which is not greater than it, so it queries directly
        // instead of splitting again.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshippositionTableAscomEvririoAqaraPositionArchitectureVoPositionDbEntity(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<PositionDbEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // This sends the last, partly filled chunk. A map whose size is an exact multiple of the
      // limit ends with _tmpIndex at 0 and sends nothing more here.
      if (_tmpIndex > 0) {
        __fetchRelationshippositionTableAscomEvririoAqaraPositionArchitectureVoPositionDbEntity(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The nineteen columns are listed explicitly in a fixed order. That lets the fixed column
    // indices below replace lookups by name.
    _stringBuilder.append("SELECT `position_id`,`parent_position_id`,`position_name`,`option`,`type`,`position_descriptions`,`is_default`,`room_count`,`location_id`,`save_time`,`time_zone`,`time_zone_region`,`background`,`owner`,`permission`,`share_count`,`share_id`,`summer_time_zone_auto_switch`,`project_transfer` FROM `position_table` WHERE `parent_position_id` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in the key set's iteration order. _argIndex ends one past the last slot,
    // which is the same count reserved in acquire.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The helper opens no transaction of its own, so it relies on the caller's transaction for a
    // consistent view. The pooled statement _stmt is not released here.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // The key column is looked up by name. If it is missing, getColumnIndex returns -1 and the
      // method returns with every list left unchanged, while the finally block still closes the
      // cursor.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "parent_position_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // The indices follow the SELECT column list, starting at 0. Reordering that list without
      // changing these numbers would put values in the wrong fields.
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
      final int _cursorIndexOfTimeZoneCity = 11;
      final int _cursorIndexOfBackground = 12;
      final int _cursorIndexOfOwner = 13;
      final int _cursorIndexOfPermission = 14;
      final int _cursorIndexOfShareCount = 15;
      final int _cursorIndexOfShareId = 16;
      final int _cursorIndexOfSummerTimeZoneAutoSwitch = 17;
      final int _cursorIndexOfProjectTransfer = 18;
      while (_cursor.moveToNext()) {
        // A child with a NULL parent_position_id is skipped. The IN filter matches no such row
        // anyway, because NULL never equals a bound value.
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey = _cursor.getString(_itemKeyIndex);
          // The key is looked up in the map passed to this call, which for a chunk is the chunk
          // map. A parent id missing from the map gives null, and the row is skipped.
          final ArrayList<PositionDbEntity> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final PositionDbEntity _item_1;
            _item_1 = new PositionDbEntity();
            if (_cursor.isNull(_cursorIndexOfPositionId)) {
              _item_1.positionId = null;
            } else {
              _item_1.positionId = _cursor.getString(_cursorIndexOfPositionId);
            }
            if (_cursor.isNull(_cursorIndexOfParentPositionId)) {
              _item_1.parentPositionId = null;
            } else {
              _item_1.parentPositionId = _cursor.getString(_cursorIndexOfParentPositionId);
            }
            if (_cursor.isNull(_cursorIndexOfPositionName)) {
              _item_1.setPositionName(null);
            } else {
              _item_1.setPositionName(_cursor.getString(_cursorIndexOfPositionName));
            }
            if (_cursor.isNull(_cursorIndexOfOption)) {
              _item_1.setOption(null);
            } else {
              _item_1.setOption(_cursor.getString(_cursorIndexOfOption));
            }
            if (_cursor.isNull(_cursorIndexOfType)) {
              _item_1.setType(null);
            } else {
              _item_1.setType(_cursor.getString(_cursorIndexOfType));
            }
            if (_cursor.isNull(_cursorIndexOfPositionDescriptions)) {
              _item_1.setPositionDescriptions(null);
            } else {
              _item_1.setPositionDescriptions(_cursor.getString(_cursorIndexOfPositionDescriptions));
            }
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
            _item_1.setDefault(_tmp != 0);
            _item_1.setRoomCount(_cursor.getInt(_cursorIndexOfRoomCount));
            if (_cursor.isNull(_cursorIndexOfLocationId)) {
              _item_1.setLocationId(null);
            } else {
              _item_1.setLocationId(_cursor.getString(_cursorIndexOfLocationId));
            }
            _item_1.setSavedTime(_cursor.getLong(_cursorIndexOfSavedTime));
            if (_cursor.isNull(_cursorIndexOfTimeZone)) {
              _item_1.setTimeZone(null);
            } else {
              _item_1.setTimeZone(_cursor.getString(_cursorIndexOfTimeZone));
            }
            if (_cursor.isNull(_cursorIndexOfTimeZoneCity)) {
              _item_1.setTimeZoneRegion(null);
            } else {
              _item_1.setTimeZoneRegion(_cursor.getString(_cursorIndexOfTimeZoneCity));
            }
            if (_cursor.isNull(_cursorIndexOfBackground)) {
              _item_1.setBackground(null);
            } else {
              _item_1.setBackground(_cursor.getString(_cursorIndexOfBackground));
            }
            if (_cursor.isNull(_cursorIndexOfOwner)) {
              _item_1.owner = null;
            } else {
              _item_1.owner = _cursor.getInt(_cursorIndexOfOwner);
            }
            if (_cursor.isNull(_cursorIndexOfPermission)) {
              _item_1.setPermission(null);
            } else {
              _item_1.setPermission(_cursor.getInt(_cursorIndexOfPermission));
            }
            if (_cursor.isNull(_cursorIndexOfShareCount)) {
              _item_1.setShareCount(null);
            } else {
              _item_1.setShareCount(_cursor.getInt(_cursorIndexOfShareCount));
            }
            if (_cursor.isNull(_cursorIndexOfShareId)) {
              _item_1.setShareId(null);
            } else {
              _item_1.setShareId(_cursor.getString(_cursorIndexOfShareId));
            }
            if (_cursor.isNull(_cursorIndexOfSummerTimeZoneAutoSwitch)) {
              _item_1.setSummerTimeZoneAutoSwitch(null);
            } else {
              _item_1.setSummerTimeZoneAutoSwitch(_cursor.getInt(_cursorIndexOfSummerTimeZoneAutoSwitch));
            }
            if (_cursor.isNull(_cursorIndexOfProjectTransfer)) {
              _item_1.setProjectTransfer(null);
            } else {
              _item_1.setProjectTransfer(_cursor.getInt(_cursorIndexOfProjectTransfer));
            }
            // Children are appended in cursor order. A child row that belongs to several parents
            // is impossible, because each row has a single parent_position_id.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // No type converters are needed, because every column maps to text, a whole number or a boolean
  // stored as an integer, which Room handles directly.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
