/*
 * Stores Space rows in the spaces table and reads them back, using the RoomDatabase passed to the
 * constructor. The constructor builds one reusable adapter each for insert, delete by id and
 * update by id, plus a shared statement that clears the table. The write methods run these
 * adapters inside a transaction, so a failure rolls back the whole call. The two read methods bind
 * their arguments once and return LiveData that reruns the query whenever the spaces table
 * changes, mapping each cursor row to a Space by column name. Notifications travel as a JSON
 * string through NotificationTypeConverter in both directions.
 */
package io.parking.core.data.space;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import io.parking.core.data.zone.Notification;
import io.parking.core.data.zone.NotificationTypeConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SpaceDao_Impl extends SpaceDao {
  // Database that owns every adapter and statement below; all transactions and the invalidation
  // tracker come from it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Space> __insertionAdapterOfSpace;

  private final EntityDeletionOrUpdateAdapter<Space> __deletionAdapterOfSpace;

  private final EntityDeletionOrUpdateAdapter<Space> __updateAdapterOfSpace;

  // Pooled statement for deleteAll; it must be released after each acquire so the next call can
  // reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SpaceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSpace = new EntityInsertionAdapter<Space>(__db) {
      @Override
      protected String createQuery() {
        // On a conflict with an existing row, SQLite deletes that row and writes this one, so
        // inserting a Space whose key already exists overwrites it instead of failing.
        return "INSERT OR REPLACE INTO `spaces` (`id`,`number`,`zoneId`,`spacePolicy`,`isOpen`,`notifications`,`updated`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Space value) {
        // Parameter order must match the column list above: 1 id, 2 number, 3 zoneId, 4
        // spacePolicy, 5 isOpen, 6 notifications, 7 updated.
        statement.bindLong(1, value.getId());
        if (value.getNumber() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getNumber());
        }
        statement.bindLong(3, value.getZoneId());
        if (value.getSpacePolicy() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getSpacePolicy());
        }
        final int _tmp;
        // The boolean is stored as an integer, 1 for open and 0 for closed; the readers turn any
        // nonzero value back into true.
        _tmp = value.isOpen() ? 1 : 0;
        statement.bindLong(5, _tmp);
        final String _tmp_1;
        // Notifications are kept as one JSON text column; a null result from the converter is
        // stored as SQL NULL.
        _tmp_1 = NotificationTypeConverter.INSTANCE.toJsonString(value.getNotifications());
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_1);
        }
        statement.bindLong(7, value.getUpdated());
      }
    };
    this.__deletionAdapterOfSpace = new EntityDeletionOrUpdateAdapter<Space>(__db) {
      @Override
      protected String createQuery() {
        // Only the id is bound, so every other field of the passed Space is ignored when deleting.
        return "DELETE FROM `spaces` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Space value) {
        statement.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfSpace = new EntityDeletionOrUpdateAdapter<Space>(__db) {
      @Override
      protected String createQuery() {
        // OR ABORT makes a constraint conflict fail this statement and undo its changes; if no row
        // has the given id, nothing is changed.
        return "UPDATE OR ABORT `spaces` SET `id` = ?,`number` = ?,`zoneId` = ?,`spacePolicy` = ?,`isOpen` = ?,`notifications` = ?,`updated` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Space value) {
        statement.bindLong(1, value.getId());
        if (value.getNumber() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getNumber());
        }
        statement.bindLong(3, value.getZoneId());
        if (value.getSpacePolicy() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getSpacePolicy());
        }
        final int _tmp;
        _tmp = value.isOpen() ? 1 : 0;
        statement.bindLong(5, _tmp);
        final String _tmp_1;
        _tmp_1 = NotificationTypeConverter.INSTANCE.toJsonString(value.getNotifications());
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_1);
        }
        statement.bindLong(7, value.getUpdated());
        // The eighth parameter is the WHERE id, taken from the same object as the SET id, so an
        // update never moves a row to a different id.
        statement.bindLong(8, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM spaces";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    // No database-level converters are needed; the notifications conversion is called directly
    // through NotificationTypeConverter.INSTANCE.
    return Collections.emptyList();
  }

  @Override
  public void deleteAll() {
    // Throws if called from a context inherited from a suspending transaction, where this blocking
    // write would not be part of that transaction.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Released in the outer finally so the shared statement goes back to the pool even when the
      // delete or the transaction throws.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<List<Space>> getAll(long zoneId, long updated) {
    // The cast sorts numbers numerically: stored values 10, 2 and 9 come out as 2, 9, 10 rather
    // than the text order 10, 2, 9. SQLite casts a value with no leading digits, such as A5, to 0,
    // so such spaces sort first. Only rows with updated strictly greater than the argument
    // qualify, so an argument of 100 excludes a row stamped 100.
    final String _sql = "SELECT * From spaces where zoneId = ? AND updated > ? ORDER BY CAST(number AS INTEGER)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, zoneId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, updated);
    // The query reruns each time the spaces table is invalidated, and observers get the fresh
    // list; false means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"spaces"}, false, new Callable<List<Space>>() {
      @Override
      public List<Space> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, and a missing one throws, so the mapping does not
          // depend on the column order of SELECT *.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "zoneId");
          final int _cursorIndexOfSpacePolicy = CursorUtil.getColumnIndexOrThrow(_cursor, "spacePolicy");
          final int _cursorIndexOfIsOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "isOpen");
          final int _cursorIndexOfNotifications = CursorUtil.getColumnIndexOrThrow(_cursor, "notifications");
          final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
          // Sized from the row count; an empty result yields an empty list, never null.
          final List<Space> _result = new ArrayList<Space>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Space _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpNumber;
            if (_cursor.isNull(_cursorIndexOfNumber)) {
              _tmpNumber = null;
            } else {
              _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
            }
            final long _tmpZoneId;
            _tmpZoneId = _cursor.getLong(_cursorIndexOfZoneId);
            final String _tmpSpacePolicy;
            if (_cursor.isNull(_cursorIndexOfSpacePolicy)) {
              _tmpSpacePolicy = null;
            } else {
              _tmpSpacePolicy = _cursor.getString(_cursorIndexOfSpacePolicy);
            }
            final boolean _tmpIsOpen;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsOpen);
            _tmpIsOpen = _tmp != 0;
            final ArrayList<Notification> _tmpNotifications;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfNotifications)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfNotifications);
            }
            _tmpNotifications = NotificationTypeConverter.INSTANCE.fromJsonString(_tmp_1);
            final long _tmpUpdated;
            _tmpUpdated = _cursor.getLong(_cursorIndexOfUpdated);
            _item = new Space(_tmpId,_tmpNumber,_tmpZoneId,_tmpSpacePolicy,_tmpIsOpen,_tmpNotifications,_tmpUpdated);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is returned only when this callable is garbage collected, because every
        // rerun of the LiveData needs the same bound statement.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<Space> getSpaceByNumber(long zoneId, String number) {
    // UPPER on both sides makes the match ignore letter case, so a stored a12 is found by A12. A
    // null number compares as NULL, matches no row and yields null.
    final String _sql = "SELECT * From spaces where zoneId = ? " + " and UPPER(number) = UPPER(?) LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, zoneId);
    _argIndex = 2;
    if (number == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, number);
    }
    return __db.getInvalidationTracker().createLiveData(new String[] {"spaces"}, false, new Callable<Space>() {
      @Override
      public Space call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "zoneId");
          final int _cursorIndexOfSpacePolicy = CursorUtil.getColumnIndexOrThrow(_cursor, "spacePolicy");
          final int _cursorIndexOfIsOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "isOpen");
          final int _cursorIndexOfNotifications = CursorUtil.getColumnIndexOrThrow(_cursor, "notifications");
          final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
          final Space _result;
          // Only the first row is read; with no match the LiveData emits null, so observers must
          // handle a missing space.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpNumber;
            if (_cursor.isNull(_cursorIndexOfNumber)) {
              _tmpNumber = null;
            } else {
              _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
            }
            final long _tmpZoneId;
            _tmpZoneId = _cursor.getLong(_cursorIndexOfZoneId);
            final String _tmpSpacePolicy;
            if (_cursor.isNull(_cursorIndexOfSpacePolicy)) {
              _tmpSpacePolicy = null;
            } else {
              _tmpSpacePolicy = _cursor.getString(_cursorIndexOfSpacePolicy);
            }
            final boolean _tmpIsOpen;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsOpen);
            _tmpIsOpen = _tmp != 0;
            final ArrayList<Notification> _tmpNotifications;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfNotifications)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfNotifications);
            }
            _tmpNotifications = NotificationTypeConverter.INSTANCE.fromJsonString(_tmp_1);
            final long _tmpUpdated;
            _tmpUpdated = _cursor.getLong(_cursorIndexOfUpdated);
            _result = new Space(_tmpId,_tmpNumber,_tmpZoneId,_tmpSpacePolicy,_tmpIsOpen,_tmpNotifications,_tmpUpdated);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void delete(final Space space) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes the row whose id matches; passing an id that is not stored changes nothing and is
      // not an error.
      __deletionAdapterOfSpace.handle(space);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Space space) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSpace.handle(space);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final Space space) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the written row.
      long _result = __insertionAdapterOfSpace.insertAndReturnId(space);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Long[] insert(final Space... spaces) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Ids come back boxed in the order of the argument array; since all rows go in one
      // transaction, a failure on any row rolls back the whole batch.
      Long[] _result = __insertionAdapterOfSpace.insertAndReturnIdsArrayBox(spaces);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
