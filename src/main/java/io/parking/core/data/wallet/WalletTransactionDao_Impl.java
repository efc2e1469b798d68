/*
 * Keeps wallet transactions in the wallet_transactions table of a RoomDatabase, turning each
 * Wallet.Transaction into a row and back. The constructor builds three entity adapters and one
 * shared statement once; each write method then runs one of them inside a database transaction
 * that commits only if no exception escapes. Type and payment method values pass through
 * WalletTransactionTypeConverter in both directions, so reads and writes rely on the same string
 * forms. The read method returns LiveData that runs its query again whenever a write invalidates
 * the table.
 */
package io.parking.core.data.wallet;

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

public final class WalletTransactionDao_Impl implements WalletTransactionDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Wallet.Transaction> __insertionAdapterOfTransaction;

  private final EntityDeletionOrUpdateAdapter<Wallet.Transaction> __deletionAdapterOfTransaction;

  private final EntityDeletionOrUpdateAdapter<Wallet.Transaction> __updateAdapterOfTransaction;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public WalletTransactionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTransaction = new EntityInsertionAdapter<Wallet.Transaction>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a fresh rowid, while a nonzero
        // id is kept and, with OR REPLACE, overwrites any row holding it; for example id 0 adds a
        // new row, id 5 replaces row 5.
        return "INSERT OR REPLACE INTO `wallet_transactions` (`id`,`amount`,`newBalance`,`type`,`date`,`paymentMethod`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Wallet.Transaction value) {
        // Parameter indexes 1 to 6 must follow the column order in the INSERT text above;
        // reordering either side silently stores values in the wrong columns.
        stmt.bindLong(1, value.getId());
        stmt.bindDouble(2, value.getAmount());
        stmt.bindDouble(3, value.getNewBalance());
        final String _tmp;
        _tmp = WalletTransactionTypeConverter.INSTANCE.toTransactionTypeString(value.getType());
        // A null converter result is stored as SQL NULL instead of being bound as a string.
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        if (value.getDate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDate());
        }
        final String _tmp_1;
        _tmp_1 = WalletTransactionTypeConverter.INSTANCE.toPaymentMethodString(value.getPaymentMethod());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
      }
    };
    this.__deletionAdapterOfTransaction = new EntityDeletionOrUpdateAdapter<Wallet.Transaction>(__db) {
      @Override
      protected String createQuery() {
        // Rows are matched by id alone, so other fields of the passed object play no part, and an
        // id with no row removes nothing.
        return "DELETE FROM `wallet_transactions` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Wallet.Transaction value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfTransaction = new EntityDeletionOrUpdateAdapter<Wallet.Transaction>(__db) {
      @Override
      protected String createQuery() {
        // Under OR ABORT a constraint failure throws out of handle, so the calling method never
        // reaches setTransactionSuccessful and the transaction rolls back.
        return "UPDATE OR ABORT `wallet_transactions` SET `id` = ?,`amount` = ?,`newBalance` = ?,`type` = ?,`date` = ?,`paymentMethod` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Wallet.Transaction value) {
        stmt.bindLong(1, value.getId());
        stmt.bindDouble(2, value.getAmount());
        stmt.bindDouble(3, value.getNewBalance());
        final String _tmp;
        _tmp = WalletTransactionTypeConverter.INSTANCE.toTransactionTypeString(value.getType());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        if (value.getDate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDate());
        }
        final String _tmp_1;
        _tmp_1 = WalletTransactionTypeConverter.INSTANCE.toPaymentMethodString(value.getPaymentMethod());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        // The seventh parameter fills the WHERE clause with the same id bound to column 1, so an
        // update never moves a row to a new key, and an id absent from the table changes nothing.
        stmt.bindLong(7, value.getId());
      }
    };
    // One compiled DELETE is shared across deleteAll calls; each call must acquire it and release
    // it again.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM wallet_transactions";
        return _query;
      }
    };
  }

  /**
   * Reports no extra converter classes, since the converter is reached through its INSTANCE
   * directly.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteAll() {
    // Fails fast if called while a suspending transaction holds the database, instead of blocking
    // on it.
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
      // Releasing in the outer finally returns the shared statement even when beginTransaction or
      // the delete throws.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<List<Wallet.Transaction>> getAll() {
    // date is compared as text, so newest-first order holds only for a year-first fixed-width
    // format, and rows with a NULL date come last under DESC.
    final String _sql = "SELECT * From wallet_transactions ORDER BY date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The Callable runs off the main thread while the LiveData has active observers, and again
    // after each change to wallet_transactions; false means the query is not wrapped in its own
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"wallet_transactions"}, false, new Callable<List<Wallet.Transaction>>() {
      @Override
      public List<Wallet.Transaction> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once per run, so SELECT * keeps working if the
          // table's column order changes.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfNewBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "newBalance");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfPaymentMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentMethod");
          // The list is sized to the cursor's row count up front, so an empty table yields an
          // empty list, never null.
          final List<Wallet.Transaction> _result = new ArrayList<Wallet.Transaction>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Wallet.Transaction _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final float _tmpAmount;
            _tmpAmount = _cursor.getFloat(_cursorIndexOfAmount);
            final float _tmpNewBalance;
            _tmpNewBalance = _cursor.getFloat(_cursorIndexOfNewBalance);
            final Wallet.Transaction.Type _tmpType;
            final String _tmp;
            // A NULL type column reaches the converter as null; what that maps to is up to
            // fromTransactionTypeString.
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfType);
            }
            _tmpType = WalletTransactionTypeConverter.INSTANCE.fromTransactionTypeString(_tmp);
            final String _tmpDate;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmpDate = null;
            } else {
              _tmpDate = _cursor.getString(_cursorIndexOfDate);
            }
            final Wallet.Transaction.PaymentMethod _tmpPaymentMethod;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfPaymentMethod)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfPaymentMethod);
            }
            _tmpPaymentMethod = WalletTransactionTypeConverter.INSTANCE.fromPaymentMethodString(_tmp_1);
            _item = new Wallet.Transaction(_tmpId,_tmpAmount,_tmpNewBalance,_tmpType,_tmpDate,_tmpPaymentMethod);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed in finally so a converter exception cannot leak it.
          _cursor.close();
        }
      }

      // The query object outlives each call because the LiveData may run it many times, so it goes
      // back to Room's pool only when this Callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void delete(final Wallet.Transaction t) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of deleted rows that handle returns is discarded, so callers cannot tell whether
      // the id existed.
      __deletionAdapterOfTransaction.handle(t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Wallet.Transaction t) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfTransaction.handle(t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final Wallet.Transaction t) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid of the inserted or replacing row, which for an id of 0 is the new key
      // SQLite assigned.
      long _result = __insertionAdapterOfTransaction.insertAndReturnId(t);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Long[] insert(final Wallet.Transaction... t) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Ids come back one per argument in argument order, and all inserts share one transaction,
      // so a failure on any element rolls back every one of them.
      Long[] _result = __insertionAdapterOfTransaction.insertAndReturnIdsArrayBox(t);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
