/*
 * Maps Quote objects to and from rows of the quotes table through Room, with rows identified by
 * their numeric id. The constructor builds insert, delete and update statement adapters once over
 * the shared RoomDatabase, and each write method runs its adapter in its own transaction. getQuote
 * returns a LiveData that reruns its single-row query whenever the quotes table is invalidated, so
 * observers see later inserts, updates and deletes. Start and end times pass through
 * DateTypeConverter and payment options through PaymentOptionArrayListTypeConverter as text, while
 * the boolean flag is stored as 0 or 1.
 */
package io.parking.core.data.quote;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import io.parking.core.data.db.DateTypeConverter;
import io.parking.core.data.payments.PaymentOptionArrayListTypeConverter;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class QuoteDao_Impl extends QuoteDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Quote> __insertionAdapterOfQuote;

  private final EntityDeletionOrUpdateAdapter<Quote> __deletionAdapterOfQuote;

  private final EntityDeletionOrUpdateAdapter<Quote> __updateAdapterOfQuote;

  public QuoteDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfQuote = new EntityInsertionAdapter<Quote>(__db) {
      @Override
      protected String createQuery() {
        // INSERT OR REPLACE replaces a stored row that the new one clashes with on a primary or
        // unique key instead of failing, so insert can also refresh a stored quote.
        return "INSERT OR REPLACE INTO `quotes` (`id`,`startTime`,`endTime`,`zoneId`,`timezone`,`passportIsMerchantOfRecord`,`spaceId`,`vehicleId`,`currency`,`paymentOptions`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Quote value) {
        // id and zoneId are bound with bindLong and no null check, so they always hold a value;
        // the other columns may be NULL.
        stmt.bindLong(1, value.getId());
        // Times are stored in the converter's text form; when the converter gives null the column
        // is stored as NULL.
        final String _tmp = DateTypeConverter.INSTANCE.fromOffsetDateTime(value.getStartTime());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final String _tmp_1 = DateTypeConverter.INSTANCE.fromOffsetDateTime(value.getEndTime());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
        stmt.bindLong(4, value.getZoneId());
        if (value.getTimezone() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTimezone());
        }
        // SQLite has no boolean type: true is stored as 1 and false as 0, and getQuote reads any
        // nonzero value back as true.
        final int _tmp_2 = value.getPassportIsMerchantOfRecord() ? 1 : 0;
        stmt.bindLong(6, _tmp_2);
        if (value.getSpaceId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getSpaceId());
        }
        if (value.getVehicleId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getVehicleId());
        }
        if (value.getCurrency() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCurrency());
        }
        // The whole list of payment options becomes one text value.
        final String _tmp_3 = PaymentOptionArrayListTypeConverter.INSTANCE.fromArrayList(value.getPaymentOptions());
        if (_tmp_3 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_3);
        }
      }
    };
    this.__deletionAdapterOfQuote = new EntityDeletionOrUpdateAdapter<Quote>(__db) {
      @Override
      protected String createQuery() {
        // Only the id is bound, so the other fields of the passed quote play no part in choosing
        // the row to delete.
        return "DELETE FROM `quotes` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Quote value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfQuote = new EntityDeletionOrUpdateAdapter<Quote>(__db) {
      @Override
      protected String createQuery() {
        // UPDATE OR ABORT undoes this statement and throws on a constraint violation, so update's
        // transaction ends without being marked successful and rolls back.
        return "UPDATE OR ABORT `quotes` SET `id` = ?,`startTime` = ?,`endTime` = ?,`zoneId` = ?,`timezone` = ?,`passportIsMerchantOfRecord` = ?,`spaceId` = ?,`vehicleId` = ?,`currency` = ?,`paymentOptions` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Quote value) {
        stmt.bindLong(1, value.getId());
        final String _tmp = DateTypeConverter.INSTANCE.fromOffsetDateTime(value.getStartTime());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final String _tmp_1 = DateTypeConverter.INSTANCE.fromOffsetDateTime(value.getEndTime());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
        stmt.bindLong(4, value.getZoneId());
        if (value.getTimezone() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTimezone());
        }
        final int _tmp_2 = value.getPassportIsMerchantOfRecord() ? 1 : 0;
        stmt.bindLong(6, _tmp_2);
        if (value.getSpaceId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getSpaceId());
        }
        if (value.getVehicleId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getVehicleId());
        }
        if (value.getCurrency() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCurrency());
        }
        final String _tmp_3 = PaymentOptionArrayListTypeConverter.INSTANCE.fromArrayList(value.getPaymentOptions());
        if (_tmp_3 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_3);
        }
        // Placeholder 11 repeats the id for the WHERE clause, so setting id to itself changes
        // nothing and an update never moves a quote to another id; a quote with an unknown id
        // updates no row.
        stmt.bindLong(11, value.getId());
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    // No converter instance has to be provided to the database; both converters are called through
    // their INSTANCE objects.
    return Collections.emptyList();
  }

  @Override
  public LiveData<Quote> getQuote(final long id) {
    // The statement is not released here, because the callable below reuses it each time the query
    // reruns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM quotes WHERE id = ? LIMIT 1", 1);
    _statement.bindLong(1, id);
    // The tracker watches the quotes table: the callable runs when the LiveData becomes active and
    // again after each change to that table while it is observed. The false argument means the
    // query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"quotes"}, false, new Callable<Quote>() {
      @Override
      public Quote call() {
        // Each run opens a fresh cursor over the same bound statement and closes it in the finally
        // block.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndex(_cursor, "startTime");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndex(_cursor, "endTime");
          final int _cursorIndexOfZoneId = CursorUtil.getColumnIndex(_cursor, "zoneId");
          final int _cursorIndexOfTimezone = CursorUtil.getColumnIndex(_cursor, "timezone");
          final int _cursorIndexOfPassportIsMerchantOfRecord = CursorUtil.getColumnIndex(_cursor, "passportIsMerchantOfRecord");
          final int _cursorIndexOfSpaceId = CursorUtil.getColumnIndex(_cursor, "spaceId");
          final int _cursorIndexOfVehicleId = CursorUtil.getColumnIndex(_cursor, "vehicleId");
          final int _cursorIndexOfCurrency = CursorUtil.getColumnIndex(_cursor, "currency");
          final int _cursorIndexOfPaymentOptions = CursorUtil.getColumnIndex(_cursor, "paymentOptions");
          final Quote _result;
          // If no quote has this id the LiveData emits null, and it can emit a real quote later
          // once one is inserted.
          if (_cursor.moveToFirst()) {
            // Quote is built empty and filled through its setters one column at a time.
            _result = new Quote();
            final long _tmpId;
            // No null check is needed because the insert side never stores NULL in id.
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfStartTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfStartTime);
            }
            _result.setStartTime(DateTypeConverter.INSTANCE.toOffsetDateTime(_tmp));
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfEndTime)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfEndTime);
            }
            _result.setEndTime(DateTypeConverter.INSTANCE.toOffsetDateTime(_tmp_1));
            final int _tmpZoneId;
            // Written with bindLong but read with getInt, so a stored zone id must fit in an int.
            _tmpZoneId = _cursor.getInt(_cursorIndexOfZoneId);
            _result.setZoneId(_tmpZoneId);
            final String _tmpTimezone;
            if (_cursor.isNull(_cursorIndexOfTimezone)) {
              _tmpTimezone = null;
            } else {
              _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
            }
            _result.setTimezone(_tmpTimezone);
            final boolean _tmpPassportIsMerchantOfRecord;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfPassportIsMerchantOfRecord);
            // Any nonzero stored value counts as true, not only 1.
            _tmpPassportIsMerchantOfRecord = _tmp_2 != 0;
            _result.setPassportIsMerchantOfRecord(_tmpPassportIsMerchantOfRecord);
            final Integer _tmpSpaceId;
            // spaceId and vehicleId stay null when their columns are NULL, unlike zoneId, which is
            // read as a plain int.
            if (_cursor.isNull(_cursorIndexOfSpaceId)) {
              _tmpSpaceId = null;
            } else {
              _tmpSpaceId = _cursor.getInt(_cursorIndexOfSpaceId);
            }
            _result.setSpaceId(_tmpSpaceId);
            final Integer _tmpVehicleId;
            if (_cursor.isNull(_cursorIndexOfVehicleId)) {
              _tmpVehicleId = null;
            } else {
              _tmpVehicleId = _cursor.getInt(_cursorIndexOfVehicleId);
            }
            _result.setVehicleId(_tmpVehicleId);
            final String _tmpCurrency;
            if (_cursor.isNull(_cursorIndexOfCurrency)) {
              _tmpCurrency = null;
            } else {
              _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
            }
            _result.setCurrency(_tmpCurrency);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfPaymentOptions)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfPaymentOptions);
            }
            // The converter receives null for a NULL column, and what list it returns in that case
            // is decided inside it.
            _result.setPaymentOptions(PaymentOptionArrayListTypeConverter.INSTANCE.fromString(_tmp_3));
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
        // The pooled statement is released only when the garbage collector reclaims this callable,
        // after the LiveData holding it is no longer reachable.
        _statement.release();
      }
    });
  }

  @Override
  public void delete(final Quote obj) {
    // setTransactionSuccessful comes after handle, so a throw inside handle makes endTransaction
    // roll back. The deleted row count is discarded.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfQuote.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Quote obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An id that is not stored updates no row and raises nothing; the changed row count from
      // handle is dropped.
      __updateAdapterOfQuote.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final Quote obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the written row, handed back only after the transaction is
      // marked successful.
      final long _result = __insertionAdapterOfQuote.insertAndReturnId(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Long[] insert(final Quote... quotes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All quotes are written in one transaction, so a failure on any of them rolls them all
      // back; ids come back in argument order, and an empty array writes nothing and returns an
      // empty array.
      final Long[] _result = __insertionAdapterOfQuote.insertAndReturnIdsArrayBox(quotes);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
