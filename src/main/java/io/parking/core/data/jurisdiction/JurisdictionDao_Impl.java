/*
 * Stores Jurisdiction rows keyed by code and exposes them as LiveData. Insert replaces any row
 * with the same code, and delete and update match on code. bindJurisdiction fills the shared
 * column placeholders for insert and update. readJurisdiction builds an entity from a cursor for
 * both queries, with subdivisions converted to and from text by SubdivisionListTypeConverter.
 * Every write runs in its own transaction on __db, and the queries re-run when that database's
 * invalidation tracker reports a write to Jurisdiction.
 */
package io.parking.core.data.jurisdiction;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The Room implementation of JurisdictionDao (written in the shape Room 2.6.1's generator gives it).
 */
public final class JurisdictionDao_Impl implements JurisdictionDao {
  private final RoomDatabase __db;

  /**
   * Built once in the constructor. Each adapter reuses its compiled statement across calls.
   */
  private final EntityInsertionAdapter<Jurisdiction> __insertionAdapterOfJurisdiction;

  private final EntityDeletionOrUpdateAdapter<Jurisdiction> __deletionAdapterOfJurisdiction;

  private final EntityDeletionOrUpdateAdapter<Jurisdiction> __updateAdapterOfJurisdiction;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public JurisdictionDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfJurisdiction = new EntityInsertionAdapter<Jurisdiction>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE deletes any existing row with the same code before writing, so insert also
        // serves as an upsert. The returned id is the row id of the written row.
        return "INSERT OR REPLACE INTO `Jurisdiction` (`code`,`name`,`subdivisions`,`updated`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final Jurisdiction entity) {
        bindJurisdiction(statement, entity);
      }
    };
    this.__deletionAdapterOfJurisdiction = new EntityDeletionOrUpdateAdapter<Jurisdiction>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `Jurisdiction` WHERE `code` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final Jurisdiction entity) {
        statement.bindString(1, entity.getCode());
      }
    };
    this.__updateAdapterOfJurisdiction = new EntityDeletionOrUpdateAdapter<Jurisdiction>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The fifth placeholder is the WHERE key, bound to the same code as the SET part. An
        // update can therefore change every column except the key, and a code with no row changes
        // nothing.
        return "UPDATE OR ABORT `Jurisdiction` SET `code` = ?,`name` = ?,`subdivisions` = ?,`updated` = ? WHERE `code` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final Jurisdiction entity) {
        bindJurisdiction(statement, entity);
        statement.bindString(5, entity.getCode());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM Jurisdiction";
      }
    };
  }

  /**
   * Binds placeholders 1 to 4 in the column order that both the insert and the SET part of the
   * update use. A null converter result becomes SQL NULL, and updated is stored as an integer.
   */
  private static void bindJurisdiction(final SupportSQLiteStatement statement, final Jurisdiction entity) {
    statement.bindString(1, entity.getCode());
    statement.bindString(2, entity.getName());
    final String _tmp = SubdivisionListTypeConverter.fromArrayList(entity.getSubdivisions());
    if (_tmp == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, _tmp);
    }
    statement.bindLong(4, entity.getUpdated());
  }

  @Override
  public long insert(final Jurisdiction obj) {
    // Throws if called inside a coroutine-run transaction. setTransactionSuccessful is reached
    // only when the insert returns, so an exception rolls the write back in endTransaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfJurisdiction.insertAndReturnId(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes all elements in one transaction and returns one boxed row id per element, in argument
   * order. The List overload below returns none.
   */
  @Override
  public Long[] insert(final Jurisdiction... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Long[] _result = __insertionAdapterOfJurisdiction.insertAndReturnIdsArrayBox(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<Jurisdiction> countries) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfJurisdiction.insert(countries);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Matches on code alone. An entity whose code has no row deletes nothing and raises no error.
   */
  @Override
  public void delete(final Jurisdiction obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfJurisdiction.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Jurisdiction obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfJurisdiction.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in the outer finally.
    // It goes back to the pool even when the delete or the commit throws.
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
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<List<Jurisdiction>> getAll(final long minValidTime) {
    // Keeps only rows updated strictly after minValidTime. With minValidTime 1000, a row updated
    // at 1000 is left out and one at 1001 is kept. No match gives an empty list, not null.
    final String _sql = "SELECT * FROM Jurisdiction WHERE updated > ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, minValidTime);
    // While observed, the LiveData re-runs the Callable off the main thread each time the tracker
    // reports a write to Jurisdiction. The false means the query runs outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"Jurisdiction"}, false, new Callable<List<Jurisdiction>>() {
      @Override
      public List<Jurisdiction> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Jurisdiction> _result = new ArrayList<Jurisdiction>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(readJurisdiction(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The LiveData may run the query any number of times, so the bound statement is released
      // only when the Callable itself is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<Jurisdiction> findByCode(final String code) {
    final String _sql = "SELECT * FROM Jurisdiction WHERE code = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, code);
    return __db.getInvalidationTracker().createLiveData(new String[] {"Jurisdiction"}, false, new Callable<Jurisdiction>() {
      @Override
      public Jurisdiction call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Null when no row has this code. Since code is the primary key, at most one row can
          // match.
          return _cursor.moveToFirst() ? readJurisdiction(_cursor) : null;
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

  /**
   * Looks columns up by name, so the column order of SELECT * does not matter. A missing column
   * throws. A NULL subdivisions value reaches the converter as null.
   */
  private static Jurisdiction readJurisdiction(final Cursor _cursor) {
    final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
    final int _cursorIndexOfSubdivisions = CursorUtil.getColumnIndexOrThrow(_cursor, "subdivisions");
    final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
    final String _tmpSubdivisions = _cursor.isNull(_cursorIndexOfSubdivisions) ? null : _cursor.getString(_cursorIndexOfSubdivisions);
    return new Jurisdiction(_cursor.getString(_cursorIndexOfCode), _cursor.getString(_cursorIndexOfName),
        SubdivisionListTypeConverter.fromString(_tmpSubdivisions), _cursor.getLong(_cursorIndexOfUpdated));
  }

  /**
   * Empty because SubdivisionListTypeConverter is used only through static calls, so no converter
   * instance has to be supplied.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
