/*
 * Stores Offer objects in the SQLite table offers through Room and exposes the whole table as
 * LiveData. The constructor builds an insert, a delete and an update adapter, plus one shared
 * delete-all statement, all on the same RoomDatabase. insert, delete and update each wrap one
 * adapter call in a database transaction, and deleteAll reuses the shared statement. Fields that
 * are not plain columns are turned into strings by DateTypeConverter, OfferTypeConverter and
 * StringArrayListTypeConverter on write, and getAll turns them back on read. The column order in
 * the SQL strings, the bind indices and the Offer constructor order must stay aligned.
 */
package io.parking.core.data.wallet;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import io.parking.core.data.db.DateTypeConverter;
import io.parking.core.data.db.StringArrayListTypeConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import org.threeten.bp.OffsetDateTime;

import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings("unchecked")
public final class OfferDao_Impl implements OfferDao {
  /**
   * Every adapter below is created against this instance, and every method opens and ends its
   * transactions on it.
   */
  private final RoomDatabase __db;

  /**
   * Builds and binds the INSERT OR REPLACE statement. Because of OR REPLACE, an Offer whose id
   * collides with an existing row replaces that row instead of raising a conflict.
   */
  private final EntityInsertionAdapter<Offer> __insertionAdapterOfOffer;

  /**
   * Deletes by id only, so the other fields of the passed Offer do not affect which row is
   * removed.
   */
  private final EntityDeletionOrUpdateAdapter<Offer> __deletionAdapterOfOffer;

  /**
   * Rewrites every column of the row whose id equals the Offer's id. OR ABORT turns a constraint
   * violation into an exception.
   */
  private final EntityDeletionOrUpdateAdapter<Offer> __updateAdapterOfOffer;

  /**
   * Pooled compiled "DELETE FROM offers". Each acquire must be matched by a release so the
   * statement can be reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public OfferDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOffer = new EntityInsertionAdapter<Offer>(__db) {
      @Override
      protected String createQuery() {
        // The ten placeholders map in order onto bind positions 1 to 10 in bind below, so adding a
        // column means changing both.
        return "INSERT OR REPLACE INTO `offers` (`id`,`currency`,`description`,`expiration`,`forceAutoRecharge`,`maxOwnable`,`name`,`initialCharge`,`chargeOptions`,`paymentMethods`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Offer value) {
        // id is a primitive long, so it is bound directly with no null branch.
        stmt.bindLong(1, value.getId());
        // A missing currency is written as SQL NULL instead of being passed to bindString.
        if (value.getCurrency() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCurrency());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        final String _tmp;
        // DateTypeConverter turns the expiration into text, and a null result from it is stored as
        // NULL.
        _tmp = DateTypeConverter.INSTANCE.fromOffsetDateTime(value.getExpiration());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        final int _tmp_1;
        // Booleans are stored as integers: true becomes 1 and false becomes 0.
        _tmp_1 = value.getForceAutoRecharge() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        stmt.bindLong(6, value.getMaxOwnable());
        if (value.getName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getName());
        }
        final String _tmp_2;
        // OfferTypeConverter serialises initialCharge and chargeOptions to strings. getAll
        // reverses this with initialChargeFromJson and chargeOptionsFromJson.
        _tmp_2 = OfferTypeConverter.INSTANCE.fromInitialCharge(value.getInitialCharge());
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = OfferTypeConverter.INSTANCE.fromChargeOptions(value.getChargeOptions());
        if (_tmp_3 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_3);
        }
        final String _tmp_4;
        // The whole paymentMethods list goes into one text column, which getAll reads back with
        // StringArrayListTypeConverter.fromString.
        _tmp_4 = StringArrayListTypeConverter.INSTANCE.fromArrayList(value.getPaymentMethods());
        if (_tmp_4 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_4);
        }
      }
    };
    this.__deletionAdapterOfOffer = new EntityDeletionOrUpdateAdapter<Offer>(__db) {
      @Override
      protected String createQuery() {
        // Only position 1 is bound, and it gets the Offer's id.
        return "DELETE FROM `offers` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Offer value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfOffer = new EntityDeletionOrUpdateAdapter<Offer>(__db) {
      @Override
      protected String createQuery() {
        // There are eleven placeholders: ten SET values and then the WHERE id. Positions 1 and 11
        // get the same id, so the row keeps its id, and an Offer with no matching row changes
        // nothing.
        return "UPDATE OR ABORT `offers` SET `id` = ?,`currency` = ?,`description` = ?,`expiration` = ?,`forceAutoRecharge` = ?,`maxOwnable` = ?,`name` = ?,`initialCharge` = ?,`chargeOptions` = ?,`paymentMethods` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Offer value) {
        stmt.bindLong(1, value.getId());
        if (value.getCurrency() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCurrency());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        final String _tmp;
        _tmp = DateTypeConverter.INSTANCE.fromOffsetDateTime(value.getExpiration());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        final int _tmp_1;
        _tmp_1 = value.getForceAutoRecharge() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        stmt.bindLong(6, value.getMaxOwnable());
        if (value.getName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getName());
        }
        final String _tmp_2;
        _tmp_2 = OfferTypeConverter.INSTANCE.fromInitialCharge(value.getInitialCharge());
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = OfferTypeConverter.INSTANCE.fromChargeOptions(value.getChargeOptions());
        if (_tmp_3 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = StringArrayListTypeConverter.INSTANCE.fromArrayList(value.getPaymentMethods());
        if (_tmp_4 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_4);
        }
        // Position 11 is the WHERE clause and uses the same id as position 1.
        stmt.bindLong(11, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every offer row is removed.
        return "DELETE FROM offers";
      }
    };
  }

  @Override
  public long insert(final Offer offer) {
    // Rejects calls made from inside a suspending Room transaction before this blocking
    // transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the row that was written.
      long _result = __insertionAdapterOfOffer.insertAndReturnId(offer);
      // This line is reached only if the insert did not throw. If it is skipped, endTransaction
      // rolls the insert back instead of committing it.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Long[] insert(final Offer... offers) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one id per input Offer, in argument order. All rows are written in one
      // transaction, so a failure on any element rolls back the whole batch.
      Long[] _result = __insertionAdapterOfOffer.insertAndReturnIdsArrayBox(offers);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Offer offer) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the id and runs the DELETE. Its affected-row count is discarded, so deleting
      // an absent Offer is a no-op with no error.
      __deletionAdapterOfOffer.handle(offer);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Offer offer) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // As with delete, an Offer that has no stored row changes nothing and raises no error.
      __updateAdapterOfOffer.handle(offer);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired outside the transaction and released in the outer finally, so it
    // returns to the pool even if the delete or the commit throws.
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
  public LiveData<List<Offer>> getAll() {
    // SELECT * is read by column name below, so the physical column order does not matter, but
    // every named column must exist.
    final String _sql = "SELECT * FROM offers";
    // Pooled query with zero arguments. The callable keeps it for as long as the LiveData lives,
    // and finalize releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // While it has active observers, the LiveData reruns the callable whenever a write through
    // this database invalidates the offers table. false means the read is not wrapped in a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"offers"}, false, new Callable<List<Offer>>() {
      @Override
      public List<Offer> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getColumnIndexOrThrow throws if the result lacks the column, rather than returning -1.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfExpiration = CursorUtil.getColumnIndexOrThrow(_cursor, "expiration");
          final int _cursorIndexOfForceAutoRecharge = CursorUtil.getColumnIndexOrThrow(_cursor, "forceAutoRecharge");
          final int _cursorIndexOfMaxOwnable = CursorUtil.getColumnIndexOrThrow(_cursor, "maxOwnable");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfInitialCharge = CursorUtil.getColumnIndexOrThrow(_cursor, "initialCharge");
          final int _cursorIndexOfChargeOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "chargeOptions");
          final int _cursorIndexOfPaymentMethods = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentMethods");
          // The list is presized to the row count. An empty table gives an empty list, never null.
          final List<Offer> _result = new ArrayList<Offer>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Offer _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpCurrency;
            // isNull is checked first so that a SQL NULL becomes a Java null.
            if (_cursor.isNull(_cursorIndexOfCurrency)) {
              _tmpCurrency = null;
            } else {
              _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final OffsetDateTime _tmpExpiration;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfExpiration)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfExpiration);
            }
            // For a NULL column the converter receives null, and whatever it returns becomes the
            // Offer's expiration.
            _tmpExpiration = DateTypeConverter.INSTANCE.toOffsetDateTime(_tmp);
            final boolean _tmpForceAutoRecharge;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfForceAutoRecharge);
            // Any nonzero integer reads as true, so a stored 2 also maps to true.
            _tmpForceAutoRecharge = _tmp_1 != 0;
            final long _tmpMaxOwnable;
            _tmpMaxOwnable = _cursor.getLong(_cursorIndexOfMaxOwnable);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final ChargeOptions _tmpInitialCharge;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfInitialCharge)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfInitialCharge);
            }
            // initialChargeFromJson gets null when the column is NULL, and its result is passed
            // straight to the Offer.
            _tmpInitialCharge = OfferTypeConverter.INSTANCE.initialChargeFromJson(_tmp_2);
            final ArrayList<ChargeOptions> _tmpChargeOptions;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfChargeOptions)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfChargeOptions);
            }
            _tmpChargeOptions = OfferTypeConverter.INSTANCE.chargeOptionsFromJson(_tmp_3);
            final ArrayList<String> _tmpPaymentMethods;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfPaymentMethods)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfPaymentMethods);
            }
            _tmpPaymentMethods = StringArrayListTypeConverter.INSTANCE.fromString(_tmp_4);
            // The argument order matches the column order used by the insert and update
            // statements.
            _item = new Offer(_tmpId,_tmpCurrency,_tmpDescription,_tmpExpiration,_tmpForceAutoRecharge,_tmpMaxOwnable,_tmpName,_tmpInitialCharge,_tmpChargeOptions,_tmpPaymentMethods);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so that an exception from a converter or the constructor does not
          // leak the cursor.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Gives the pooled query back only once the callable is garbage collected, because the
        // LiveData may rerun it until then.
        _statement.release();
      }
    });
  }

  /**
   * Returns an empty list because the converters used here are reached through their static
   * INSTANCE fields, so none have to be supplied when the DAO is built.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
