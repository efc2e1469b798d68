/*
 * Stores Wallet objects in the SQLite table wallets through Room and exposes them as LiveData,
 * either one wallet by id or the whole table. The constructor prepares insert, delete and update
 * adapters plus a shared delete-all statement on one RoomDatabase, and each write method wraps one
 * adapter call in its own transaction. WalletTypeConverter turns the card, reload card and offer
 * into text on write, and the same converter parses that text back when get or getAll reads a row.
 * An offer held by a wallet therefore lives in this table's offer column, not in the offers table.
 * The SQL column lists, the bind indices and the Wallet constructor order must stay aligned.
 */
package io.parking.core.data.wallet;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import io.parking.core.data.payments.cards.Card;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings("unchecked")
public final class WalletDao_Impl implements WalletDao {
  /**
   * Every adapter and LiveData query below uses this database for its transactions and
   * invalidation tracking.
   */
  private final RoomDatabase __db;

  /**
   * INSERT OR REPLACE means a wallet whose id already exists replaces that row instead of raising
   * a conflict.
   */
  private final EntityInsertionAdapter<Wallet> __insertionAdapterOfWallet;

  /**
   * Deletes by id alone, so the other Wallet fields do not affect which row is removed.
   */
  private final EntityDeletionOrUpdateAdapter<Wallet> __deletionAdapterOfWallet;

  /**
   * Rewrites all ten columns of the row matching the Wallet's id. OR ABORT turns a constraint
   * violation into an exception.
   */
  private final EntityDeletionOrUpdateAdapter<Wallet> __updateAdapterOfWallet;

  /**
   * Shared compiled "DELETE FROM wallets". Each acquire is matched by a release in
   * deleteAllWallets.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllWallets;

  public WalletDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWallet = new EntityInsertionAdapter<Wallet>(__db) {
      @Override
      protected String createQuery() {
        // The placeholder order matches bind positions 1 to 10 below and the Wallet constructor
        // order used by get and getAll.
        return "INSERT OR REPLACE INTO `wallets` (`id`,`autoRecharge`,`balance`,`card`,`reload`,`paypal_id`,`reload_paypal_id`,`offer`,`rechargeAmount`,`thirdParty`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Wallet value) {
        stmt.bindLong(1, value.getId());
        final int _tmp;
        // autoRecharge is stored as 1 for true and 0 for false.
        _tmp = value.getAutoRecharge() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        // balance is written with bindDouble, and the readers take it back out with getFloat.
        stmt.bindDouble(3, value.getBalance());
        final String _tmp_1;
        // card and reload both pass through fromCard, so the two columns share one text format,
        // and cardFromJson reads both of them back.
        _tmp_1 = WalletTypeConverter.INSTANCE.fromCard(value.getCard());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = WalletTypeConverter.INSTANCE.fromCard(value.getReload());
        if (_tmp_2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_2);
        }
        // paypal_id is a boxed Long. A null is bound as SQL NULL; otherwise the value is unboxed
        // into bindLong.
        if (value.getPaypal_id() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getPaypal_id());
        }
        // reload_paypal_id follows the same null rule as paypal_id.
        if (value.getReload_paypal_id() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getReload_paypal_id());
        }
        final String _tmp_3;
        // fromOffer flattens the Offer into a string stored in this row. It is not linked to any
        // row of the offers table.
        _tmp_3 = WalletTypeConverter.INSTANCE.fromOffer(value.getOffer());
        if (_tmp_3 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_3);
        }
        // rechargeAmount has no null branch and is bound as a double, like balance.
        stmt.bindDouble(9, value.getRechargeAmount());
        if (value.getThirdParty() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getThirdParty());
        }
      }
    };
    this.__deletionAdapterOfWallet = new EntityDeletionOrUpdateAdapter<Wallet>(__db) {
      @Override
      protected String createQuery() {
        // Only the id is bound.
        return "DELETE FROM `wallets` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Wallet value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfWallet = new EntityDeletionOrUpdateAdapter<Wallet>(__db) {
      @Override
      protected String createQuery() {
        // There are eleven placeholders: positions 1 to 10 set the columns and position 11 is the
        // WHERE id. Both get the same id, so updating a Wallet with id 7 rewrites row 7 and leaves
        // its id at 7.
        return "UPDATE OR ABORT `wallets` SET `id` = ?,`autoRecharge` = ?,`balance` = ?,`card` = ?,`reload` = ?,`paypal_id` = ?,`reload_paypal_id` = ?,`offer` = ?,`rechargeAmount` = ?,`thirdParty` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Wallet value) {
        stmt.bindLong(1, value.getId());
        final int _tmp;
        _tmp = value.getAutoRecharge() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        stmt.bindDouble(3, value.getBalance());
        final String _tmp_1;
        _tmp_1 = WalletTypeConverter.INSTANCE.fromCard(value.getCard());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = WalletTypeConverter.INSTANCE.fromCard(value.getReload());
        if (_tmp_2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_2);
        }
        if (value.getPaypal_id() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getPaypal_id());
        }
        if (value.getReload_paypal_id() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getReload_paypal_id());
        }
        final String _tmp_3;
        _tmp_3 = WalletTypeConverter.INSTANCE.fromOffer(value.getOffer());
        if (_tmp_3 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_3);
        }
        stmt.bindDouble(9, value.getRechargeAmount());
        if (value.getThirdParty() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getThirdParty());
        }
        // This is the WHERE id. If no row is stored for this id, the update changes nothing.
        stmt.bindLong(11, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAllWallets = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every wallet row is removed.
        return "DELETE FROM wallets";
      }
    };
  }

  @Override
  public long insert(final Wallet wallet) {
    // Rejects calls made from inside a suspending Room transaction before this blocking
    // transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id SQLite reports for the written row.
      long _result = __insertionAdapterOfWallet.insertAndReturnId(wallet);
      // This line is reached only if the insert did not throw. Otherwise endTransaction rolls the
      // insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Long[] insert(final Wallet... wallets) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one id per wallet, in argument order. A failure on any element rolls back the
      // whole batch.
      Long[] _result = __insertionAdapterOfWallet.insertAndReturnIdsArrayBox(wallets);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Wallet wallet) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The returned count of deleted rows is dropped, so deleting a missing wallet is a no-op.
      __deletionAdapterOfWallet.handle(wallet);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Wallet wallet) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // As with delete, an unknown id changes nothing and raises no error.
      __updateAdapterOfWallet.handle(wallet);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllWallets() {
    __db.assertNotSuspendingTransaction();
    // Acquired outside the transaction and released in the outer finally, so the pooled statement
    // comes back even if the delete or the commit throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllWallets.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllWallets.release(_stmt);
    }
  }

  @Override
  public LiveData<Wallet> get(final long id) {
    // The single placeholder takes the wallet id. It is bound once here and reused each time the
    // LiveData reruns.
    final String _sql = "SELECT * From wallets WHERE id=?";
    // Pooled query sized for one argument. It is released in finalize below, not after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bind positions are 1-based, so the id goes to position 1.
    _statement.bindLong(_argIndex, id);
    // While observed, this reruns whenever a write through this database touches the wallets
    // table. Writes to the offers table do not trigger it.
    return __db.getInvalidationTracker().createLiveData(new String[]{"wallets"}, false, new Callable<Wallet>() {
      @Override
      public Wallet call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, and a missing column throws instead of returning -1.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAutoRecharge = CursorUtil.getColumnIndexOrThrow(_cursor, "autoRecharge");
          final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
          final int _cursorIndexOfCard = CursorUtil.getColumnIndexOrThrow(_cursor, "card");
          final int _cursorIndexOfReload = CursorUtil.getColumnIndexOrThrow(_cursor, "reload");
          final int _cursorIndexOfPaypalId = CursorUtil.getColumnIndexOrThrow(_cursor, "paypal_id");
          final int _cursorIndexOfReloadPaypalId = CursorUtil.getColumnIndexOrThrow(_cursor, "reload_paypal_id");
          final int _cursorIndexOfOffer = CursorUtil.getColumnIndexOrThrow(_cursor, "offer");
          final int _cursorIndexOfRechargeAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "rechargeAmount");
          final int _cursorIndexOfThirdParty = CursorUtil.getColumnIndexOrThrow(_cursor, "thirdParty");
          final Wallet _result;
          // Only the first row is read. If no wallet has this id, the LiveData emits null.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final boolean _tmpAutoRecharge;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfAutoRecharge);
            // Any nonzero stored value reads as true.
            _tmpAutoRecharge = _tmp != 0;
            final float _tmpBalance;
            // balance is read as a float, which is the type the Wallet constructor receives.
            _tmpBalance = _cursor.getFloat(_cursorIndexOfBalance);
            final Card _tmpCard;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCard)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCard);
            }
            // When the column is NULL, cardFromJson is handed null, and whatever Card it returns
            // for null is what the Wallet holds.
            _tmpCard = WalletTypeConverter.INSTANCE.cardFromJson(_tmp_1);
            final Card _tmpReload;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfReload)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfReload);
            }
            _tmpReload = WalletTypeConverter.INSTANCE.cardFromJson(_tmp_2);
            final Long _tmpPaypal_id;
            // isNull is checked first so that a NULL column becomes null rather than whatever
            // getLong returns for NULL.
            if (_cursor.isNull(_cursorIndexOfPaypalId)) {
              _tmpPaypal_id = null;
            } else {
              _tmpPaypal_id = _cursor.getLong(_cursorIndexOfPaypalId);
            }
            final Long _tmpReload_paypal_id;
            // reload_paypal_id is read with the same null check.
            if (_cursor.isNull(_cursorIndexOfReloadPaypalId)) {
              _tmpReload_paypal_id = null;
            } else {
              _tmpReload_paypal_id = _cursor.getLong(_cursorIndexOfReloadPaypalId);
            }
            final Offer _tmpOffer;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfOffer)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfOffer);
            }
            // The offer column is parsed back with fromOfferString, the reverse of the fromOffer
            // call used on write.
            _tmpOffer = WalletTypeConverter.INSTANCE.fromOfferString(_tmp_3);
            final float _tmpRechargeAmount;
            _tmpRechargeAmount = _cursor.getFloat(_cursorIndexOfRechargeAmount);
            final String _tmpThirdParty;
            if (_cursor.isNull(_cursorIndexOfThirdParty)) {
              _tmpThirdParty = null;
            } else {
              _tmpThirdParty = _cursor.getString(_cursorIndexOfThirdParty);
            }
            // The argument order must match the column order of the insert and update statements.
            _result = new Wallet(_tmpId,_tmpAutoRecharge,_tmpBalance,_tmpCard,_tmpReload,_tmpPaypal_id,_tmpReload_paypal_id,_tmpOffer,_tmpRechargeAmount,_tmpThirdParty);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closed in finally so that an exception from a converter does not leak the cursor.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the pooled query only once the callable is garbage collected, because the
        // LiveData may rerun it until then.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<Wallet>> getAll() {
    // Reads every wallet. Each row is decoded exactly as in get.
    final String _sql = "SELECT * From wallets";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"wallets"}, false, new Callable<List<Wallet>>() {
      @Override
      public List<Wallet> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAutoRecharge = CursorUtil.getColumnIndexOrThrow(_cursor, "autoRecharge");
          final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
          final int _cursorIndexOfCard = CursorUtil.getColumnIndexOrThrow(_cursor, "card");
          final int _cursorIndexOfReload = CursorUtil.getColumnIndexOrThrow(_cursor, "reload");
          final int _cursorIndexOfPaypalId = CursorUtil.getColumnIndexOrThrow(_cursor, "paypal_id");
          final int _cursorIndexOfReloadPaypalId = CursorUtil.getColumnIndexOrThrow(_cursor, "reload_paypal_id");
          final int _cursorIndexOfOffer = CursorUtil.getColumnIndexOrThrow(_cursor, "offer");
          final int _cursorIndexOfRechargeAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "rechargeAmount");
          final int _cursorIndexOfThirdParty = CursorUtil.getColumnIndexOrThrow(_cursor, "thirdParty");
          // The list is presized to the row count. An empty table gives an empty list, not null.
          final List<Wallet> _result = new ArrayList<Wallet>(_cursor.getCount());
          // Unlike get, which reads only the first row, this turns every row into a Wallet.
          while(_cursor.moveToNext()) {
            final Wallet _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final boolean _tmpAutoRecharge;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfAutoRecharge);
            _tmpAutoRecharge = _tmp != 0;
            final float _tmpBalance;
            _tmpBalance = _cursor.getFloat(_cursorIndexOfBalance);
            final Card _tmpCard;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCard)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCard);
            }
            _tmpCard = WalletTypeConverter.INSTANCE.cardFromJson(_tmp_1);
            final Card _tmpReload;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfReload)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfReload);
            }
            _tmpReload = WalletTypeConverter.INSTANCE.cardFromJson(_tmp_2);
            final Long _tmpPaypal_id;
            if (_cursor.isNull(_cursorIndexOfPaypalId)) {
              _tmpPaypal_id = null;
            } else {
              _tmpPaypal_id = _cursor.getLong(_cursorIndexOfPaypalId);
            }
            final Long _tmpReload_paypal_id;
            if (_cursor.isNull(_cursorIndexOfReloadPaypalId)) {
              _tmpReload_paypal_id = null;
            } else {
              _tmpReload_paypal_id = _cursor.getLong(_cursorIndexOfReloadPaypalId);
            }
            final Offer _tmpOffer;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfOffer)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfOffer);
            }
            _tmpOffer = WalletTypeConverter.INSTANCE.fromOfferString(_tmp_3);
            final float _tmpRechargeAmount;
            _tmpRechargeAmount = _cursor.getFloat(_cursorIndexOfRechargeAmount);
            final String _tmpThirdParty;
            if (_cursor.isNull(_cursorIndexOfThirdParty)) {
              _tmpThirdParty = null;
            } else {
              _tmpThirdParty = _cursor.getString(_cursorIndexOfThirdParty);
            }
            // The argument order matches the insert and update column order.
            _item = new Wallet(_tmpId,_tmpAutoRecharge,_tmpBalance,_tmpCard,_tmpReload,_tmpPaypal_id,_tmpReload_paypal_id,_tmpOffer,_tmpRechargeAmount,_tmpThirdParty);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so that a failing converter does not leak the cursor.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the pooled query once the callable is collected, since the LiveData may rerun
        // it until then.
        _statement.release();
      }
    });
  }

  /**
   * Returns an empty list because WalletTypeConverter is used through its static INSTANCE, so
   * nothing has to be supplied when the DAO is built.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
