/*
 * Implements the device_trait_value writes on a RoomDatabase: a batch INSERT OR REPLACE, and a
 * delete of rows whose device_id no longer appears in device_snapshot. Both statements are built
 * once in the constructor, and each method runs its statement in a write transaction, so a batch
 * is stored whole or not at all. Calling deleteOrphans after device_snapshot rows are removed
 * clears the values those devices left behind.
 */
package com.evririo.aqaralife.device.db;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room access for the device_trait_value table, in the form Room's compiler generates.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DeviceTraitValueDao_Impl implements DeviceTraitValueDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DeviceTraitValueEntity> __insertionAdapterOfDeviceTraitValueEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOrphans;

  public DeviceTraitValueDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDeviceTraitValueEntity = new EntityInsertionAdapter<DeviceTraitValueEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The seven placeholders are bound in bind in this same order, and value is bound as a
        // string.
        return "INSERT OR REPLACE INTO `device_trait_value` (`device_id`,`endpoint_id`,`function_code`,`trait_code`,`value`,`time`,`updated_at`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DeviceTraitValueEntity entity) {
        statement.bindString(1, entity.getDeviceId());
        statement.bindLong(2, entity.getEndpointId());
        statement.bindString(3, entity.getFunctionCode());
        statement.bindString(4, entity.getTraitCode());
        statement.bindString(5, entity.getValue());
        statement.bindLong(6, entity.getTime());
        statement.bindLong(7, entity.getUpdatedAt());
      }
    };
    this.__preparedStmtOfDeleteOrphans = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The leading newline and indentation come from the multi-line query text and do not
        // change the SQL.
        final String _query = "\n"
                + "        DELETE FROM device_trait_value\n"
                + "        WHERE device_id NOT IN (SELECT device_id FROM device_snapshot)\n"
                + "        ";
        return _query;
      }
    };
  }

  @Override
  public Object upsertAll(final List<DeviceTraitValueEntity> entities,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Each entity of the list is inserted in turn on the one compiled statement. An empty
          // list writes nothing and still commits, and a failure part-way rolls back the rows
          // already written.
          __insertionAdapterOfDeviceTraitValueEntity.insert(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteOrphans(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // There is nothing to bind: the subquery reads device_snapshot when the statement runs, so
        // rows are kept only for device ids present at that moment.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOrphans.acquire();
        try {
          __db.beginTransaction();
          try {
            // If values exist for devices A and B but only A has a row in device_snapshot, A's
            // rows stay and B's are deleted.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // The shared statement is returned after the transaction ends, so later calls reuse the
          // compiled DELETE.
          __preparedStmtOfDeleteOrphans.release(_stmt);
        }
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
