/*
 * Implements DeviceSnapshotDao on a Room database. It writes and deletes rows of the
 * device_snapshot table and reads them back as entities, as a count, as a paging source, or as
 * snapshots joined with their device_definition row and device_trait_value rows. Each
 * suspend-style method wraps its SQL in a Callable and hands it to CoroutinesRoom.execute, which
 * runs it away from the caller and resumes the given Continuation with the result. Four of the
 * statements share one scope clause: a null or empty spaceId matches every row; otherwise a row
 * matches when its space_id or its parent_space_id equals spaceId. The only state is the database
 * handle plus one insert helper and two delete statements, all built once in the constructor and
 * reused on every call.
 */
package com.evririo.aqaralife.device.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.paging.PagingSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DeviceSnapshotDao_Impl implements DeviceSnapshotDao {
  // Every statement runs against this database, and it also supplies the transactions that group
  // the reads and writes below.
  private final RoomDatabase __db;

  // Reusable insert helper: insert(list) binds each entity in turn into one cached compiled
  // statement.
  private final EntityInsertionAdapter<DeviceSnapshotEntity> __insertionAdapterOfDeviceSnapshotEntity;

  // Cached delete statement for deleteByScope. Each acquire must be paired with a release so that
  // later calls can reuse the compiled statement instead of building a fresh one.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByScope;

  // Same acquire/release contract as the scope delete, but for the unfiltered delete.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Only wires the helper objects to the database. No SQL is compiled or executed until a
  // statement is first acquired.
  public DeviceSnapshotDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDeviceSnapshotEntity = new EntityInsertionAdapter<DeviceSnapshotEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE makes a row whose key clashes with a stored row replace that row instead of
        // failing. This is what turns upsertAll into an overwrite. The ten placeholders follow the
        // column list in the same order that bind fills them.
        return "INSERT OR REPLACE INTO `device_snapshot` (`device_id`,`device_name`,`device_type_list_json`,`create_time`,`is_online`,`space_id`,`parent_space_id`,`space_name`,`device_icon`,`updated_at`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      // Positions 1 to 10 must stay aligned with the column list in createQuery. A shift would
      // silently store values in the wrong columns whenever the types happen to fit.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DeviceSnapshotEntity entity) {
        statement.bindString(1, entity.getDeviceId());
        statement.bindString(2, entity.getDeviceName());
        statement.bindString(3, entity.getDeviceTypeListJson());
        statement.bindLong(4, entity.getCreateTime());
        // SQLite has no boolean type, so the flag is stored as 1 or 0. The readers below turn any
        // nonzero value back into true.
        final int _tmp = entity.isOnline() ? 1 : 0;
        statement.bindLong(5, _tmp);
        // space_id, parent_space_id, space_name and device_icon are the only nullable fields. Each
        // is checked and written as SQL NULL, because bindString does not accept null.
        if (entity.getSpaceId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getSpaceId());
        }
        if (entity.getParentSpaceId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getParentSpaceId());
        }
        if (entity.getSpaceName() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getSpaceName());
        }
        if (entity.getDeviceIcon() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getDeviceIcon());
        }
        // updated_at is the column every list query except pagingSource sorts by first, newest
        // first.
        statement.bindLong(10, entity.getUpdatedAt());
      }
    };
    this.__preparedStmtOfDeleteByScope = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The same spaceId fills all four placeholders. For example, "s1" deletes rows with
        // space_id 's1' and also rows whose parent_space_id is 's1'. A null or "" spaceId deletes
        // the whole table, just as deleteAll does. Rows whose space columns are both NULL are
        // removed only in that unscoped case.
        final String _query = "\n"
                + "        DELETE FROM device_snapshot\n"
                + "        WHERE (? IS NULL OR ? = '' OR space_id = ? OR parent_space_id = ?)\n"
                + "        ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Has no WHERE clause, so it empties device_snapshot. The definition and trait tables are
        // not touched by this statement.
        final String _query = "DELETE FROM device_snapshot";
        return _query;
      }
    };
  }

  // Writes the whole list as one transaction: if any insert throws, none of the list is kept. An
  // empty list just opens and commits an empty transaction.
  @Override
  public Object upsertAll(final List<DeviceSnapshotEntity> entities,
      final Continuation<? super Unit> $completion) {
    // The true flag tells CoroutinesRoom the block needs a transaction context, so it is run on
    // the database's transaction executor.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfDeviceSnapshotEntity.insert(entities);
          // Success is marked only after every row is inserted. If insert throws, this line is
          // skipped and endTransaction in the finally rolls the rows back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Binds spaceId once per placeholder, then runs the delete inside its own transaction.
  // executeUpdateDelete returns the number of deleted rows, but that number is dropped, so callers
  // cannot tell how many rows went.
  @Override
  public Object deleteByScope(final String spaceId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByScope.acquire();
        int _argIndex = 1;
        // A null spaceId is bound as SQL NULL, which makes the first test, ? IS NULL, true, so
        // every row matches.
        if (spaceId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, spaceId);
        }
        _argIndex = 2;
        if (spaceId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, spaceId);
        }
        _argIndex = 3;
        if (spaceId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, spaceId);
        }
        _argIndex = 4;
        if (spaceId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, spaceId);
        }
        // The outer finally hands the statement back even when the transaction throws. Without it,
        // the cached statement would stay claimed and every later call would compile a new one.
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteByScope.release(_stmt);
        }
      }
    }, $completion);
  }

  // Follows the same acquire, transaction, release order as deleteByScope, but binds nothing.
  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is acquired before the try, so release runs only for a statement that was
        // actually obtained.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  // Reads the scoped snapshots, newest updated_at first with create_time ascending as the
  // tie-break, and attaches each one's definition and trait values. The snapshot query and both
  // relation queries run in one transaction so that all three see the same database state. A write
  // landing between them could otherwise pair a snapshot with a definition or traits it does not
  // match.
  @Override
  public Object getSnapshotsWithRelations(final String spaceId,
      final Continuation<? super List<DeviceSnapshotWithRelations>> $completion) {
    final String _sql = "\n"
            + "        SELECT * FROM device_snapshot\n"
            + "        WHERE (? IS NULL OR ? = '' OR space_id = ? OR parent_space_id = ?)\n"
            + "        ORDER BY updated_at DESC, create_time ASC\n"
            + "        ";
    // The pooled query is acquired here on the caller's side and released in the callable's
    // finally, so it stays valid until the read completes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (spaceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, spaceId);
    }
    _argIndex = 2;
    if (spaceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, spaceId);
    }
    _argIndex = 3;
    if (spaceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, spaceId);
    }
    _argIndex = 4;
    if (spaceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, spaceId);
    }
    // Cancelling the calling coroutine triggers this signal, which can abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Here the flag is true even though nothing is written, because the three reads must share one
    // transaction.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<DeviceSnapshotWithRelations>>() {
      @Override
      @NonNull
      public List<DeviceSnapshotWithRelations> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, _cancellationSignal);
          try {
            final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
            final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "device_name");
            final int _cursorIndexOfDeviceTypeListJson = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type_list_json");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final int _cursorIndexOfIsOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "is_online");
            final int _cursorIndexOfSpaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "space_id");
            final int _cursorIndexOfParentSpaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_space_id");
            final int _cursorIndexOfSpaceName = CursorUtil.getColumnIndexOrThrow(_cursor, "space_name");
            final int _cursorIndexOfDeviceIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "device_icon");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
            // Both maps are keyed by device_id and are filled by the relation fetchers. The
            // definition map starts with null values and the trait map with empty lists. So a
            // device without a definition row ends up with null, and one without trait rows gets
            // an empty list, not null.
            final ArrayMap<String, DeviceDefinitionEntity> _collectionDefinition = new ArrayMap<String, DeviceDefinitionEntity>();
            final ArrayMap<String, ArrayList<DeviceTraitValueEntity>> _collectionTraitValues = new ArrayMap<String, ArrayList<DeviceTraitValueEntity>>();
            // The first pass only collects keys. A device_id appearing in several rows collapses
            // into one map entry, so its relations are fetched once.
            while (_cursor.moveToNext()) {
              final String _tmpKey = _cursor.getString(_cursorIndexOfDeviceId);
              _collectionDefinition.put(_tmpKey, null);
              final String _tmpKey_1 = _cursor.getString(_cursorIndexOfDeviceId);
              if (!_collectionTraitValues.containsKey(_tmpKey_1)) {
                _collectionTraitValues.put(_tmpKey_1, new ArrayList<DeviceTraitValueEntity>());
              }
            }
            // Rewinds to before the first row. Without it the second loop would start at the end
            // and return an empty list.
            _cursor.moveToPosition(-1);
            // Each fetch issues IN queries over the collected keys and fills the maps in place.
            // Both must finish before the second pass reads from them.
            __fetchRelationshipdeviceDefinitionAscomEvririoAqaralifeDeviceDbDeviceDefinitionEntity(_collectionDefinition);
            __fetchRelationshipdeviceTraitValueAscomEvririoAqaralifeDeviceDbDeviceTraitValueEntity(_collectionTraitValues);
            // The second pass builds rows in cursor order, so the result keeps the query's ORDER
            // BY.
            final List<DeviceSnapshotWithRelations> _result = new ArrayList<DeviceSnapshotWithRelations>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final DeviceSnapshotEntity _tmpSnapshot;
              final String _tmpDeviceId;
              _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
              final String _tmpDeviceName;
              _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
              final String _tmpDeviceTypeListJson;
              _tmpDeviceTypeListJson = _cursor.getString(_cursorIndexOfDeviceTypeListJson);
              final long _tmpCreateTime;
              _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
              final boolean _tmpIsOnline;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsOnline);
              _tmpIsOnline = _tmp != 0;
              final String _tmpSpaceId;
              if (_cursor.isNull(_cursorIndexOfSpaceId)) {
                _tmpSpaceId = null;
              } else {
                _tmpSpaceId = _cursor.getString(_cursorIndexOfSpaceId);
              }
              final String _tmpParentSpaceId;
              if (_cursor.isNull(_cursorIndexOfParentSpaceId)) {
                _tmpParentSpaceId = null;
              } else {
                _tmpParentSpaceId = _cursor.getString(_cursorIndexOfParentSpaceId);
              }
              final String _tmpSpaceName;
              if (_cursor.isNull(_cursorIndexOfSpaceName)) {
                _tmpSpaceName = null;
              } else {
                _tmpSpaceName = _cursor.getString(_cursorIndexOfSpaceName);
              }
              final String _tmpDeviceIcon;
              if (_cursor.isNull(_cursorIndexOfDeviceIcon)) {
                _tmpDeviceIcon = null;
              } else {
                _tmpDeviceIcon = _cursor.getString(_cursorIndexOfDeviceIcon);
              }
              final long _tmpUpdatedAt;
              _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
              _tmpSnapshot = new DeviceSnapshotEntity(_tmpDeviceId,_tmpDeviceName,_tmpDeviceTypeListJson,_tmpCreateTime,_tmpIsOnline,_tmpSpaceId,_tmpParentSpaceId,_tmpSpaceName,_tmpDeviceIcon,_tmpUpdatedAt);
              final DeviceDefinitionEntity _tmpDefinitionEntity;
              final String _tmpKey_2;
              _tmpKey_2 = _cursor.getString(_cursorIndexOfDeviceId);
              // A device_id not found in device_definition gets null here, since its map value was
              // never replaced.
              _tmpDefinitionEntity = _collectionDefinition.get(_tmpKey_2);
              final ArrayList<DeviceTraitValueEntity> _tmpTraitValuesCollection;
              final String _tmpKey_3;
              _tmpKey_3 = _cursor.getString(_cursorIndexOfDeviceId);
              // Rows that share a device_id get the very same list instance, not separate copies.
              _tmpTraitValuesCollection = _collectionTraitValues.get(_tmpKey_3);
              _result.add(new DeviceSnapshotWithRelations(_tmpSnapshot,_tmpDefinitionEntity,_tmpTraitValuesCollection));
            }
            // Success is marked so that endTransaction closes the read transaction normally rather
            // than rolling it back.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The cursor and the pooled query are released in the inner finally, before the outer
            // finally ends the transaction.
            _cursor.close();
            _statement.release();
          }
        } finally {
          // Runs on every path, including an exception or cancellation while reading, so the
          // transaction is never left open.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Reads every snapshot, without relations, in the same order as getSnapshotsWithRelations. It
  // runs outside a transaction (the false flag) because it is a single query. An empty table
  // yields an empty list.
  @Override
  public Object getAll(
      final Continuation<? super List<DeviceSnapshotEntity>> $completion) {
    final String _sql = "SELECT * FROM device_snapshot ORDER BY updated_at DESC, create_time ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DeviceSnapshotEntity>>() {
      @Override
      @NonNull
      public List<DeviceSnapshotEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
          final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "device_name");
          final int _cursorIndexOfDeviceTypeListJson = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type_list_json");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
          final int _cursorIndexOfIsOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "is_online");
          final int _cursorIndexOfSpaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "space_id");
          final int _cursorIndexOfParentSpaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_space_id");
          final int _cursorIndexOfSpaceName = CursorUtil.getColumnIndexOrThrow(_cursor, "space_name");
          final int _cursorIndexOfDeviceIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "device_icon");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          // getCount only presizes the list. Rows are still added one by one as the cursor
          // advances.
          final List<DeviceSnapshotEntity> _result = new ArrayList<DeviceSnapshotEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DeviceSnapshotEntity _item;
            final String _tmpDeviceId;
            _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            final String _tmpDeviceName;
            _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
            final String _tmpDeviceTypeListJson;
            _tmpDeviceTypeListJson = _cursor.getString(_cursorIndexOfDeviceTypeListJson);
            final long _tmpCreateTime;
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            final boolean _tmpIsOnline;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsOnline);
            _tmpIsOnline = _tmp != 0;
            final String _tmpSpaceId;
            if (_cursor.isNull(_cursorIndexOfSpaceId)) {
              _tmpSpaceId = null;
            } else {
              _tmpSpaceId = _cursor.getString(_cursorIndexOfSpaceId);
            }
            final String _tmpParentSpaceId;
            if (_cursor.isNull(_cursorIndexOfParentSpaceId)) {
              _tmpParentSpaceId = null;
            } else {
              _tmpParentSpaceId = _cursor.getString(_cursorIndexOfParentSpaceId);
            }
            final String _tmpSpaceName;
            if (_cursor.isNull(_cursorIndexOfSpaceName)) {
              _tmpSpaceName = null;
            } else {
              _tmpSpaceName = _cursor.getString(_cursorIndexOfSpaceName);
            }
            final String _tmpDeviceIcon;
            if (_cursor.isNull(_cursorIndexOfDeviceIcon)) {
              _tmpDeviceIcon = null;
            } else {
              _tmpDeviceIcon = _cursor.getString(_cursorIndexOfDeviceIcon);
            }
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _item = new DeviceSnapshotEntity(_tmpDeviceId,_tmpDeviceName,_tmpDeviceTypeListJson,_tmpCreateTime,_tmpIsOnline,_tmpSpaceId,_tmpParentSpaceId,_tmpSpaceName,_tmpDeviceIcon,_tmpUpdatedAt);
            // Each row becomes a new entity. Mutating the returned list does not affect the
            // database.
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

  // Filters on space_id alone: unlike the scope queries, it ignores parent_space_id and has no
  // match-all case. An empty string matches only rows whose space_id is literally ''.
  @Override
  public Object getBySpaceId(final String spaceId,
      final Continuation<? super List<DeviceSnapshotEntity>> $completion) {
    final String _sql = "SELECT * FROM device_snapshot WHERE space_id = ? ORDER BY updated_at DESC, create_time ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // spaceId is bound directly, with none of the null branches the scope methods use.
    _statement.bindString(_argIndex, spaceId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DeviceSnapshotEntity>>() {
      @Override
      @NonNull
      public List<DeviceSnapshotEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
          final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "device_name");
          final int _cursorIndexOfDeviceTypeListJson = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type_list_json");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
          final int _cursorIndexOfIsOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "is_online");
          final int _cursorIndexOfSpaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "space_id");
          final int _cursorIndexOfParentSpaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_space_id");
          final int _cursorIndexOfSpaceName = CursorUtil.getColumnIndexOrThrow(_cursor, "space_name");
          final int _cursorIndexOfDeviceIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "device_icon");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final List<DeviceSnapshotEntity> _result = new ArrayList<DeviceSnapshotEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DeviceSnapshotEntity _item;
            final String _tmpDeviceId;
            _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            final String _tmpDeviceName;
            _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
            final String _tmpDeviceTypeListJson;
            _tmpDeviceTypeListJson = _cursor.getString(_cursorIndexOfDeviceTypeListJson);
            final long _tmpCreateTime;
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            final boolean _tmpIsOnline;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsOnline);
            _tmpIsOnline = _tmp != 0;
            final String _tmpSpaceId;
            if (_cursor.isNull(_cursorIndexOfSpaceId)) {
              _tmpSpaceId = null;
            } else {
              _tmpSpaceId = _cursor.getString(_cursorIndexOfSpaceId);
            }
            final String _tmpParentSpaceId;
            if (_cursor.isNull(_cursorIndexOfParentSpaceId)) {
              _tmpParentSpaceId = null;
            } else {
              _tmpParentSpaceId = _cursor.getString(_cursorIndexOfParentSpaceId);
            }
            final String _tmpSpaceName;
            if (_cursor.isNull(_cursorIndexOfSpaceName)) {
              _tmpSpaceName = null;
            } else {
              _tmpSpaceName = _cursor.getString(_cursorIndexOfSpaceName);
            }
            final String _tmpDeviceIcon;
            if (_cursor.isNull(_cursorIndexOfDeviceIcon)) {
              _tmpDeviceIcon = null;
            } else {
              _tmpDeviceIcon = _cursor.getString(_cursorIndexOfDeviceIcon);
            }
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _item = new DeviceSnapshotEntity(_tmpDeviceId,_tmpDeviceName,_tmpDeviceTypeListJson,_tmpCreateTime,_tmpIsOnline,_tmpSpaceId,_tmpParentSpaceId,_tmpSpaceName,_tmpDeviceIcon,_tmpUpdatedAt);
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

  // Counts rows under the same scope rule the other scoped statements use. For example, given rows
  // (space_id a), (space_id b, parent a) and (space_id c), countByScope("a") returns 2, while null
  // or "" returns 3.
  @Override
  public Object countByScope(final String spaceId,
      final Continuation<? super Integer> $completion) {
    final String _sql = "\n"
            + "        SELECT COUNT(*) FROM device_snapshot\n"
            + "        WHERE (? IS NULL OR ? = '' OR space_id = ? OR parent_space_id = ?)\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (spaceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, spaceId);
    }
    _argIndex = 2;
    if (spaceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, spaceId);
    }
    _argIndex = 3;
    if (spaceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, spaceId);
    }
    _argIndex = 4;
    if (spaceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, spaceId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final Integer _result;
          // COUNT(*) always returns exactly one row, so the else branch only guards against an
          // empty cursor.
          if (_cursor.moveToFirst()) {
            final int _tmp;
            _tmp = _cursor.getInt(0);
            _result = _tmp;
          } else {
            _result = 0;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns a source rather than running a query now. LimitOffsetPagingSource loads pages by
  // adding LIMIT and OFFSET to this bound statement, which it keeps for all of its loads.
  @Override
  public PagingSource<Integer, DeviceSnapshotEntity> pagingSource(final String spaceId) {
    // The CASE sorts rows with a real space name (0) before rows whose space_name is NULL or empty
    // (1). Names then sort case-insensitively, for example "Bedroom", "kitchen", then the unnamed
    // rows. create_time and device_id break the remaining ties, so every row has one fixed
    // position. Offset paging needs that fixed order to avoid repeated or skipped rows between
    // pages.
    final String _sql = "\n"
            + "        SELECT * FROM device_snapshot\n"
            + "        WHERE (? IS NULL OR ? = '' OR space_id = ? OR parent_space_id = ?)\n"
            + "        ORDER BY\n"
            + "            CASE WHEN space_name IS NULL OR space_name = '' THEN 1 ELSE 0 END,\n"
            + "            space_name COLLATE NOCASE ASC,\n"
            + "            device_name COLLATE NOCASE ASC,\n"
            + "            create_time ASC,\n"
            + "            device_id ASC\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (spaceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, spaceId);
    }
    _argIndex = 2;
    if (spaceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, spaceId);
    }
    _argIndex = 3;
    if (spaceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, spaceId);
    }
    _argIndex = 4;
    if (spaceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, spaceId);
    }
    // The table name tells the source which table to watch. A change to device_snapshot
    // invalidates it, so the pager must build a new one.
    return new LimitOffsetPagingSource<DeviceSnapshotEntity>(_statement, __db, "device_snapshot") {
      @Override
      @NonNull
      public List<DeviceSnapshotEntity> convertRows(@NonNull final Cursor cursor) {
        final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(cursor, "device_id");
        final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(cursor, "device_name");
        final int _cursorIndexOfDeviceTypeListJson = CursorUtil.getColumnIndexOrThrow(cursor, "device_type_list_json");
        final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(cursor, "create_time");
        final int _cursorIndexOfIsOnline = CursorUtil.getColumnIndexOrThrow(cursor, "is_online");
        final int _cursorIndexOfSpaceId = CursorUtil.getColumnIndexOrThrow(cursor, "space_id");
        final int _cursorIndexOfParentSpaceId = CursorUtil.getColumnIndexOrThrow(cursor, "parent_space_id");
        final int _cursorIndexOfSpaceName = CursorUtil.getColumnIndexOrThrow(cursor, "space_name");
        final int _cursorIndexOfDeviceIcon = CursorUtil.getColumnIndexOrThrow(cursor, "device_icon");
        final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "updated_at");
        final List<DeviceSnapshotEntity> _result = new ArrayList<DeviceSnapshotEntity>(cursor.getCount());
        while(cursor.moveToNext()) {
          final DeviceSnapshotEntity _item;
          final String _tmpDeviceId;
          _tmpDeviceId = cursor.getString(_cursorIndexOfDeviceId);
          final String _tmpDeviceName;
          _tmpDeviceName = cursor.getString(_cursorIndexOfDeviceName);
          final String _tmpDeviceTypeListJson;
          _tmpDeviceTypeListJson = cursor.getString(_cursorIndexOfDeviceTypeListJson);
          final long _tmpCreateTime;
          _tmpCreateTime = cursor.getLong(_cursorIndexOfCreateTime);
          final boolean _tmpIsOnline;
          final int _tmp;
          _tmp = cursor.getInt(_cursorIndexOfIsOnline);
          _tmpIsOnline = _tmp != 0;
          final String _tmpSpaceId;
          if (cursor.isNull(_cursorIndexOfSpaceId)) {
            _tmpSpaceId = null;
          } else {
            _tmpSpaceId = cursor.getString(_cursorIndexOfSpaceId);
          }
          final String _tmpParentSpaceId;
          if (cursor.isNull(_cursorIndexOfParentSpaceId)) {
            _tmpParentSpaceId = null;
          } else {
            _tmpParentSpaceId = cursor.getString(_cursorIndexOfParentSpaceId);
          }
          final String _tmpSpaceName;
          if (cursor.isNull(_cursorIndexOfSpaceName)) {
            _tmpSpaceName = null;
          } else {
            _tmpSpaceName = cursor.getString(_cursorIndexOfSpaceName);
          }
          final String _tmpDeviceIcon;
          if (cursor.isNull(_cursorIndexOfDeviceIcon)) {
            _tmpDeviceIcon = null;
          } else {
            _tmpDeviceIcon = cursor.getString(_cursorIndexOfDeviceIcon);
          }
          final long _tmpUpdatedAt;
          _tmpUpdatedAt = cursor.getLong(_cursorIndexOfUpdatedAt);
          _item = new DeviceSnapshotEntity(_tmpDeviceId,_tmpDeviceName,_tmpDeviceTypeListJson,_tmpCreateTime,_tmpIsOnline,_tmpSpaceId,_tmpParentSpaceId,_tmpSpaceName,_tmpDeviceIcon,_tmpUpdatedAt);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  // Replaces each key's null value with the device_definition row that has that device_id. Keys
  // with no row keep null. An empty map returns at once, so no query with an empty IN list is ever
  // built.
  private void __fetchRelationshipdeviceDefinitionAscomEvririoAqaralifeDeviceDbDeviceDefinitionEntity(
      @NonNull final ArrayMap<String, DeviceDefinitionEntity> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Above the bind-parameter limit, RelationUtil splits the keys into smaller maps, calls this
    // method on each, and copies the results back. The false argument matches this map holding
    // single values; the trait fetcher, whose values are lists, passes true.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        __fetchRelationshipdeviceDefinitionAscomEvririoAqaralifeDeviceDbDeviceDefinitionEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    // Builds one placeholder per key. For example, 3 keys produce IN (?,?,?) with _argCount 3,
    // bound in key-set order starting at index 1.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `device_id`,`device_name`,`device_type_list_json`,`endpoints_json`,`updated_at` FROM `device_definition` WHERE `device_id` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    // Passes no cancellation signal. The query runs inside the caller's transaction when called
    // from getSnapshotsWithRelations.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "device_id");
      // If the key column is missing, nothing is filled and the finally still closes the cursor.
      if (_itemKeyIndex == -1) {
        return;
      }
      // These fixed indices follow the order of the explicit SELECT list. The list and these
      // constants must change together.
      final int _cursorIndexOfDeviceId = 0;
      final int _cursorIndexOfDeviceName = 1;
      final int _cursorIndexOfDeviceTypeListJson = 2;
      final int _cursorIndexOfEndpointsJson = 3;
      final int _cursorIndexOfUpdatedAt = 4;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        // Rows come from the IN query, so this check only skips keys that were not requested. If
        // two rows share a device_id, the later one overwrites the earlier.
        if (_map.containsKey(_tmpKey)) {
          final DeviceDefinitionEntity _item_1;
          final String _tmpDeviceId;
          _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
          final String _tmpDeviceName;
          _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
          final String _tmpDeviceTypeListJson;
          _tmpDeviceTypeListJson = _cursor.getString(_cursorIndexOfDeviceTypeListJson);
          final String _tmpEndpointsJson;
          _tmpEndpointsJson = _cursor.getString(_cursorIndexOfEndpointsJson);
          final long _tmpUpdatedAt;
          _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
          _item_1 = new DeviceDefinitionEntity(_tmpDeviceId,_tmpDeviceName,_tmpDeviceTypeListJson,_tmpEndpointsJson,_tmpUpdatedAt);
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Appends every device_trait_value row for each requested device_id to that key's prepared list,
  // so one device can collect many rows. Empty input and oversized input are handled as in the
  // definition fetcher.
  private void __fetchRelationshipdeviceTraitValueAscomEvririoAqaralifeDeviceDbDeviceTraitValueEntity(
      @NonNull final ArrayMap<String, ArrayList<DeviceTraitValueEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipdeviceTraitValueAscomEvririoAqaralifeDeviceDbDeviceTraitValueEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // endpoint_id is read as int and time and updated_at as long. The rest are read as strings, in
    // the order the fixed indices below expect.
    _stringBuilder.append("SELECT `device_id`,`endpoint_id`,`function_code`,`trait_code`,`value`,`time`,`updated_at` FROM `device_trait_value` WHERE `device_id` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "device_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfDeviceId = 0;
      final int _cursorIndexOfEndpointId = 1;
      final int _cursorIndexOfFunctionCode = 2;
      final int _cursorIndexOfTraitCode = 3;
      final int _cursorIndexOfValue = 4;
      final int _cursorIndexOfTime = 5;
      final int _cursorIndexOfUpdatedAt = 6;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        // A null here means the key was not requested. Because the list is the same instance the
        // caller holds, adding to it fills the final result directly.
        final ArrayList<DeviceTraitValueEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final DeviceTraitValueEntity _item_1;
          final String _tmpDeviceId;
          _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
          final int _tmpEndpointId;
          _tmpEndpointId = _cursor.getInt(_cursorIndexOfEndpointId);
          final String _tmpFunctionCode;
          _tmpFunctionCode = _cursor.getString(_cursorIndexOfFunctionCode);
          final String _tmpTraitCode;
          _tmpTraitCode = _cursor.getString(_cursorIndexOfTraitCode);
          final String _tmpValue;
          _tmpValue = _cursor.getString(_cursorIndexOfValue);
          final long _tmpTime;
          _tmpTime = _cursor.getLong(_cursorIndexOfTime);
          final long _tmpUpdatedAt;
          _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
          // The query has no ORDER BY, so the order of trait rows within a device's list is
          // whatever order the database returns.
          _item_1 = new DeviceTraitValueEntity(_tmpDeviceId,_tmpEndpointId,_tmpFunctionCode,_tmpTraitCode,_tmpValue,_tmpTime,_tmpUpdatedAt);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Returns an empty list because every column maps straight to a String, long, int or boolean, so
  // no type converters are involved.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
