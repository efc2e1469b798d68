/*
 * Implements VehicleDao with Room over the vehicles table, storing each Vehicle as one row whose
 * VehicleJurisdiction is flattened into the countryCode, subdivision and name columns. The
 * constructor builds five reusable statement helpers: insert, delete and update adapters plus two
 * shared DELETE statements. The write methods run these inside explicit transactions. The two read
 * methods bind their arguments once and return LiveData that Room's invalidation tracker
 * re-queries whenever the vehicles table changes, mapping each cursor row back into a Vehicle with
 * a newly built jurisdiction.
 */
package io.parking.core.data.vehicle;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class VehicleDao_Impl implements VehicleDao {
  /**
   * Every adapter and statement below is bound to this database, which also provides the
   * transactions and the invalidation tracking each method uses.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole rows with INSERT OR REPLACE, so a row that breaks a uniqueness constraint
   * replaces the conflicting row instead of aborting the insert.
   */
  private final EntityInsertionAdapter<Vehicle> __insertionAdapterOfVehicle;

  /**
   * Deletes by id only; the other fields of the passed Vehicle are ignored.
   */
  private final EntityDeletionOrUpdateAdapter<Vehicle> __deletionAdapterOfVehicle;

  /**
   * Rewrites all nine columns of the row whose id matches. UPDATE OR ABORT makes a constraint
   * violation fail the statement instead of resolving it.
   */
  private final EntityDeletionOrUpdateAdapter<Vehicle> __updateAdapterOfVehicle;

  /**
   * Compiled once and shared; delete(long) must acquire it before each use and release it
   * afterwards.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Clears every row; deleteAll acquires and releases it the same way.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public VehicleDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVehicle = new EntityInsertionAdapter<Vehicle>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `vehicles` (`id`,`lastUsed`,`licensePlateNumber`,`nickname`,`updated`,`expiresAt`,`countryCode`,`subdivision`,`name`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      // Placeholder positions 1 to 9 follow the column order in the INSERT text above. Each
      // nullable String is bound as SQL NULL when absent, while id and updated are primitives and
      // are always bound as integers.
      @Override
      protected void bind(SupportSQLiteStatement stmt, Vehicle value) {
        stmt.bindLong(1, value.getId());
        if (value.getLastUsed() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLastUsed());
        }
        if (value.getLicensePlateNumber() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLicensePlateNumber());
        }
        if (value.getNickname() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNickname());
        }
        stmt.bindLong(5, value.getUpdated());
        if (value.getExpiresAt() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getExpiresAt());
        }
        // getJurisdiction() must not return null here, because its fields are read without a
        // check. A null would throw NullPointerException out of the surrounding transaction, which
        // then rolls back.
        final VehicleJurisdiction _tmpJurisdiction = value.getJurisdiction();
        if (_tmpJurisdiction.getCountryCode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmpJurisdiction.getCountryCode());
        }
        if (_tmpJurisdiction.getSubdivision() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmpJurisdiction.getSubdivision());
        }
        if (_tmpJurisdiction.getName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmpJurisdiction.getName());
        }
      }
    };
    this.__deletionAdapterOfVehicle = new EntityDeletionOrUpdateAdapter<Vehicle>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `vehicles` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Vehicle value) {
        // Binds only the key used in the WHERE clause.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfVehicle = new EntityDeletionOrUpdateAdapter<Vehicle>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `vehicles` SET `id` = ?,`lastUsed` = ?,`licensePlateNumber` = ?,`nickname` = ?,`updated` = ?,`expiresAt` = ?,`countryCode` = ?,`subdivision` = ?,`name` = ? WHERE `id` = ?";
      }

      // Binds positions 1 to 9 exactly as the insert adapter does, then the id again at position
      // 10 for the WHERE clause, so the id column is set to its own value.
      @Override
      protected void bind(SupportSQLiteStatement stmt, Vehicle value) {
        stmt.bindLong(1, value.getId());
        if (value.getLastUsed() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLastUsed());
        }
        if (value.getLicensePlateNumber() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLicensePlateNumber());
        }
        if (value.getNickname() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNickname());
        }
        stmt.bindLong(5, value.getUpdated());
        if (value.getExpiresAt() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getExpiresAt());
        }
        final VehicleJurisdiction _tmpJurisdiction = value.getJurisdiction();
        if (_tmpJurisdiction.getCountryCode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmpJurisdiction.getCountryCode());
        }
        if (_tmpJurisdiction.getSubdivision() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmpJurisdiction.getSubdivision());
        }
        if (_tmpJurisdiction.getName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmpJurisdiction.getName());
        }
        stmt.bindLong(10, value.getId());
      }
    };
    // Same SQL effect as the deletion adapter, but takes a bare id so the caller need not build a
    // Vehicle.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM vehicles WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM vehicles";
        return _query;
      }
    };
  }

  /**
   * Empty because every column maps straight to a long or a String, so no Room type converters are
   * needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Returns the row ID SQLite assigned to the inserted or replacing row. The write commits only if
   * setTransactionSuccessful is reached; an exception skips it, and endTransaction in finally then
   * rolls back.
   */
  @Override
  public long insert(final Vehicle vehicle) {
    // Room's check that this blocking call is not made from a coroutine context inherited from a
    // suspending transaction that this thread does not hold.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfVehicle.insertAndReturnId(vehicle);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The whole list is written in one transaction, so a failure on any element rolls back the
   * entire batch. No IDs are returned.
   */
  @Override
  public void insert(final List<Vehicle> vehicle) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfVehicle.insert(vehicle);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns one boxed row ID per argument, in argument order; two vehicles give an array of length
   * two. All of them share one transaction.
   */
  @SuppressWarnings("unchecked")
  @Override
  public Long[] insert(final Vehicle... vehicle) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Long[] _result = __insertionAdapterOfVehicle.insertAndReturnIdsArrayBox(vehicle);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the id-only deletion. A Vehicle whose id has no row changes nothing and raises no error.
   */
  @Override
  public void delete(final Vehicle vehicle) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfVehicle.handle(vehicle);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Matches on the current id. If no row has it, nothing is written, and unlike insert no row is
   * created.
   */
  @Override
  public void update(final Vehicle vehicle) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfVehicle.handle(vehicle);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final long id) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired and bound before the transaction opens and released in the outer
    // finally. This returns it to the shared slot even when execution or commit throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    _stmt.bindLong(1, id);
    try {
      __db.beginTransaction();
      try {
        // The affected-row count is discarded, so deleting an id that does not exist is not an
        // error.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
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
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<List<Vehicle>> getAll(long dateAndTime) {
    final String _sql = "SELECT * FROM vehicles WHERE updated > ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, dateAndTime);
    // The callable re-runs on each invalidation of the vehicles table while the LiveData is
    // observed. The false flag means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"vehicles"}, false, new Callable<List<Vehicle>>() {
      @Override
      public List<Vehicle> call() throws Exception {
        // The cursor is closed in finally on every run, including when a column lookup throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so the column order of SELECT * does not matter; a missing
          // column throws IllegalArgumentException.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLastUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUsed");
          final int _cursorIndexOfLicensePlateNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "licensePlateNumber");
          final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
          final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
          final int _cursorIndexOfExpiresAt = CursorUtil.getColumnIndexOrThrow(_cursor, "expiresAt");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
          final int _cursorIndexOfSubdivision = CursorUtil.getColumnIndexOrThrow(_cursor, "subdivision");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          // Sized to the row count. With no matching rows the query yields an empty list, never
          // null.
          final List<Vehicle> _result = new ArrayList<Vehicle>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Vehicle _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpLastUsed;
            if (_cursor.isNull(_cursorIndexOfLastUsed)) {
              _tmpLastUsed = null;
            } else {
              _tmpLastUsed = _cursor.getString(_cursorIndexOfLastUsed);
            }
            final String _tmpLicensePlateNumber;
            if (_cursor.isNull(_cursorIndexOfLicensePlateNumber)) {
              _tmpLicensePlateNumber = null;
            } else {
              _tmpLicensePlateNumber = _cursor.getString(_cursorIndexOfLicensePlateNumber);
            }
            final String _tmpNickname;
            if (_cursor.isNull(_cursorIndexOfNickname)) {
              _tmpNickname = null;
            } else {
              _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
            }
            final long _tmpUpdated;
            _tmpUpdated = _cursor.getLong(_cursorIndexOfUpdated);
            final String _tmpExpiresAt;
            if (_cursor.isNull(_cursorIndexOfExpiresAt)) {
              _tmpExpiresAt = null;
            } else {
              _tmpExpiresAt = _cursor.getString(_cursorIndexOfExpiresAt);
            }
            final VehicleJurisdiction _tmpJurisdiction;
            final String _tmpCountryCode;
            if (_cursor.isNull(_cursorIndexOfCountryCode)) {
              _tmpCountryCode = null;
            } else {
              _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
            }
            final String _tmpSubdivision;
            if (_cursor.isNull(_cursorIndexOfSubdivision)) {
              _tmpSubdivision = null;
            } else {
              _tmpSubdivision = _cursor.getString(_cursorIndexOfSubdivision);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            // A jurisdiction object is always built, even when all three columns are NULL.
            // Vehicles read back therefore never carry a null jurisdiction, which the write
            // adapters require.
            _tmpJurisdiction = new VehicleJurisdiction(_tmpCountryCode,_tmpSubdivision,_tmpName);
            _item = new Vehicle(_tmpId,_tmpJurisdiction,_tmpLastUsed,_tmpLicensePlateNumber,_tmpNickname,_tmpUpdated,_tmpExpiresAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled query only once the callable is garbage-collected, which keeps the
      // bound statement usable for every re-run in between.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<Vehicle> getVehicleById(long id, long dateAndTime) {
    final String _sql = "SELECT * FROM vehicles WHERE id = ? AND updated > ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    _argIndex = 2;
    _statement.bindLong(_argIndex, dateAndTime);
    return __db.getInvalidationTracker().createLiveData(new String[] {"vehicles"}, false, new Callable<Vehicle>() {
      @Override
      public Vehicle call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLastUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUsed");
          final int _cursorIndexOfLicensePlateNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "licensePlateNumber");
          final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
          final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
          final int _cursorIndexOfExpiresAt = CursorUtil.getColumnIndexOrThrow(_cursor, "expiresAt");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
          final int _cursorIndexOfSubdivision = CursorUtil.getColumnIndexOrThrow(_cursor, "subdivision");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final Vehicle _result;
          // LIMIT 1 leaves at most one row, so only the first is read.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpLastUsed;
            if (_cursor.isNull(_cursorIndexOfLastUsed)) {
              _tmpLastUsed = null;
            } else {
              _tmpLastUsed = _cursor.getString(_cursorIndexOfLastUsed);
            }
            final String _tmpLicensePlateNumber;
            if (_cursor.isNull(_cursorIndexOfLicensePlateNumber)) {
              _tmpLicensePlateNumber = null;
            } else {
              _tmpLicensePlateNumber = _cursor.getString(_cursorIndexOfLicensePlateNumber);
            }
            final String _tmpNickname;
            if (_cursor.isNull(_cursorIndexOfNickname)) {
              _tmpNickname = null;
            } else {
              _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
            }
            final long _tmpUpdated;
            _tmpUpdated = _cursor.getLong(_cursorIndexOfUpdated);
            final String _tmpExpiresAt;
            if (_cursor.isNull(_cursorIndexOfExpiresAt)) {
              _tmpExpiresAt = null;
            } else {
              _tmpExpiresAt = _cursor.getString(_cursorIndexOfExpiresAt);
            }
            final VehicleJurisdiction _tmpJurisdiction;
            final String _tmpCountryCode;
            if (_cursor.isNull(_cursorIndexOfCountryCode)) {
              _tmpCountryCode = null;
            } else {
              _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
            }
            final String _tmpSubdivision;
            if (_cursor.isNull(_cursorIndexOfSubdivision)) {
              _tmpSubdivision = null;
            } else {
              _tmpSubdivision = _cursor.getString(_cursorIndexOfSubdivision);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _tmpJurisdiction = new VehicleJurisdiction(_tmpCountryCode,_tmpSubdivision,_tmpName);
            _result = new Vehicle(_tmpId,_tmpJurisdiction,_tmpLastUsed,_tmpLicensePlateNumber,_tmpNickname,_tmpUpdated,_tmpExpiresAt);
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
}
