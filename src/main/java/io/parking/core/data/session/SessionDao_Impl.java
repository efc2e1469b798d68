/*
 * Stores and reads parking sessions in the SQLite table sessions through Room. Writes go through
 * three entity adapters built in the constructor (insert or replace, delete by id, update by id)
 * and two shared statements (delete all, delete by id), and each write method wraps its single
 * statement in a database transaction. Reads build a pooled RoomSQLiteQuery and give a Callable to
 * the invalidation tracker, which returns LiveData that reruns the query after the sessions table
 * changes. Each read rebuilds Session objects column by column, using the same converters the
 * writers used, so a converter change affects both directions.
 */
package io.parking.core.data.session;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.parking.core.data.db.DateTypeConverter;
import io.parking.core.data.db.SessionTypeConverter;
import io.parking.core.data.lineitem.LineItem;
import io.parking.core.data.lineitem.LineItemArrayListTypeConverter;
import io.parking.core.data.payments.cards.Card;
import io.parking.core.data.session.opensession.MetaData;
import io.parking.core.data.space.Space;
import io.parking.core.data.vehicle.Vehicle;
import io.parking.core.data.wallet.Wallet;
import io.parking.core.data.zone.Zone;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.threeten.bp.OffsetDateTime;

/**
 * Each Session field maps to one of 19 columns. The insert and update binders list them in the
 * same order, card first and entryexittype last. Each reader passes them to the Session
 * constructor in that same order.
 */
@SuppressWarnings("unchecked")
public final class SessionDao_Impl extends SessionDao {
  /**
   * Database that owns every statement and transaction here. The adapters and shared statements
   * are tied to it in the constructor, and the LiveData readers use its invalidation tracker.
   */
  private final RoomDatabase __db;

  /**
   * Writes a whole Session with INSERT OR REPLACE. Used by save and by both insert overloads.
   */
  private final EntityInsertionAdapter<Session> __insertionAdapterOfSession;

  /**
   * Deletes the row whose id equals the given Session's id. Only the id is bound, so the other
   * fields of the argument play no part.
   */
  private final EntityDeletionOrUpdateAdapter<Session> __deletionAdapterOfSession;

  /**
   * Rewrites all 19 columns of the row whose id matches. The id is also among the SET values, so
   * it is written back unchanged.
   */
  private final EntityDeletionOrUpdateAdapter<Session> __updateAdapterOfSession;

  /**
   * Reusable statement that empties the table. It is acquired and released around each use so the
   * compiled statement can be shared.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteSessions;

  /**
   * Reusable statement that deletes one row by id. Its single parameter is bound after each
   * acquire, before the transaction starts.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  /**
   * Builds each adapter and shared statement once against the given database. Each createQuery
   * supplies the SQL that is compiled when the statement is first used.
   */
  public SessionDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // Binder for INSERT OR REPLACE. If the new row clashes with a stored row on a unique key,
    // SQLite deletes the old row and inserts this one, so the write overwrites instead of failing.
    this.__insertionAdapterOfSession = new EntityInsertionAdapter<Session>(__db) {
      @Override
      protected String createQuery() {
        // Nineteen placeholders follow the column list in order. The bind method below must fill
        // index 1 with card through index 19 with entryexittype, so adding a column means changing
        // this list, the count of question marks and the binder together.
        return "INSERT OR REPLACE INTO `sessions` (`card`,`wallet`,`thirdParty`,`currency`,`endTime`,`fees`,`id`,`platformSessionId`,`metadata`,`initialPurchasedEndTime`,`purchasedEndTime`,`space`,`startTime`,`total`,`transactions`,`user_id`,`zone`,`vehicle`,`entryexittype`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills the 19 placeholders in column order. Object-valued fields are first turned into text
      // by a converter. A null from the converter or getter binds SQL NULL, because bindString
      // does not accept null.
      @Override
      protected void bind(final SupportSQLiteStatement stmt, final Session value) {
        // The card is stored as converter text in column 1 and read back with cardFromJson, so
        // those two SessionTypeConverter methods have to stay inverse to each other.
        final String _tmp = SessionTypeConverter.INSTANCE.fromCard(value.getCard());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        final String _tmp_1 = SessionTypeConverter.INSTANCE.fromWallet(value.getWallet());
        if (_tmp_1 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp_1);
        }
        // Plain string columns skip converters and are bound as they are, or as NULL when absent.
        if (value.getThirdParty() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getThirdParty());
        }
        if (value.getCurrency() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCurrency());
        }
        // Each OffsetDateTime column goes through DateTypeConverter. The queries below compare and
        // sort these strings with SQLite datetime(), so the text form this converter writes
        // decides whether those filters and orders work.
        final String _tmp_2 = DateTypeConverter.INSTANCE.fromOffsetDateTime(value.getEndTime());
        if (_tmp_2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_2);
        }
        // The fees list is stored as one text value in column 6 and restored on read with
        // LineItemArrayListTypeConverter.fromString.
        final String _tmp_3 = LineItemArrayListTypeConverter.INSTANCE.fromArrayList(value.getFees());
        if (_tmp_3 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_3);
        }
        // The id is a primitive long, so it is always bound as a number and never as NULL.
        stmt.bindLong(7, value.getId());
        if (value.getPlatformSessionId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPlatformSessionId());
        }
        final String _tmp_4 = SessionTypeConverter.INSTANCE.fromMetadata(value.getMetadata());
        if (_tmp_4 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_4);
        }
        final String _tmp_5 = DateTypeConverter.INSTANCE.fromOffsetDateTime(value.getInitialPurchasedEndTime());
        if (_tmp_5 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_5);
        }
        final String _tmp_6 = DateTypeConverter.INSTANCE.fromOffsetDateTime(value.getPurchasedEndTime());
        if (_tmp_6 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_6);
        }
        final String _tmp_7 = SessionTypeConverter.INSTANCE.fromSpace(value.getSpace());
        if (_tmp_7 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_7);
        }
        final String _tmp_8 = DateTypeConverter.INSTANCE.fromOffsetDateTime(value.getStartTime());
        if (_tmp_8 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_8);
        }
        // total goes into column 14 as a double. The readers fetch it with getFloat into the float
        // that the Session constructor takes.
        stmt.bindDouble(14, value.getTotal());
        // Transactions, like fees, are flattened into one text column (15) and rebuilt on read by
        // the same converter's fromString.
        final String _tmp_9 = TransactionArrayListTypeConverter.INSTANCE.fromArrayList(value.getTransactions());
        if (_tmp_9 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_9);
        }
        // user_id is a primitive long and is always bound, never NULL.
        stmt.bindLong(16, value.getUser_id());
        final String _tmp_10 = SessionTypeConverter.INSTANCE.fromZone(value.getZone());
        if (_tmp_10 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_10);
        }
        final String _tmp_11 = SessionTypeConverter.INSTANCE.fromVehicle(value.getVehicle());
        if (_tmp_11 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_11);
        }
        // entryexittype, the last of the 19 columns, is a plain string bound at index 19.
        if (value.getEntryexittype() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getEntryexittype());
        }
      }
    };
    // Delete binder. Only the id is bound, so the row removed is whichever row has that id, even
    // if the passed Session's other fields differ from what is stored. A missing row means nothing
    // is deleted.
    this.__deletionAdapterOfSession = new EntityDeletionOrUpdateAdapter<Session>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `sessions` WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final Session value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // Update binder using UPDATE OR ABORT. A constraint violation aborts the statement and throws,
    // and the transaction in update then rolls back. A Session whose id matches no row changes
    // nothing and raises no error.
    this.__updateAdapterOfSession = new EntityDeletionOrUpdateAdapter<Session>(__db) {
      @Override
      protected String createQuery() {
        // Twenty placeholders: the 19 SET values in the same order as the insert, then the WHERE
        // id. Because id is set to the same value it is matched on, the key never changes through
        // this statement.
        return "UPDATE OR ABORT `sessions` SET `card` = ?,`wallet` = ?,`thirdParty` = ?,`currency` = ?,`endTime` = ?,`fees` = ?,`id` = ?,`platformSessionId` = ?,`metadata` = ?,`initialPurchasedEndTime` = ?,`purchasedEndTime` = ?,`space` = ?,`startTime` = ?,`total` = ?,`transactions` = ?,`user_id` = ?,`zone` = ?,`vehicle` = ?,`entryexittype` = ? WHERE `id` = ?";
      }

      // Binds indices 1 to 19 exactly as the insertion binder does. Both binders have to be edited
      // together, or a column would be written from the wrong field.
      @Override
      protected void bind(final SupportSQLiteStatement stmt, final Session value) {
        final String _tmp = SessionTypeConverter.INSTANCE.fromCard(value.getCard());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        final String _tmp_1 = SessionTypeConverter.INSTANCE.fromWallet(value.getWallet());
        if (_tmp_1 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp_1);
        }
        if (value.getThirdParty() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getThirdParty());
        }
        if (value.getCurrency() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCurrency());
        }
        final String _tmp_2 = DateTypeConverter.INSTANCE.fromOffsetDateTime(value.getEndTime());
        if (_tmp_2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_2);
        }
        final String _tmp_3 = LineItemArrayListTypeConverter.INSTANCE.fromArrayList(value.getFees());
        if (_tmp_3 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_3);
        }
        // Index 7 sets id to the Session's own id. That equals the WHERE value bound at index 20,
        // so the row keeps its key.
        stmt.bindLong(7, value.getId());
        if (value.getPlatformSessionId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPlatformSessionId());
        }
        final String _tmp_4 = SessionTypeConverter.INSTANCE.fromMetadata(value.getMetadata());
        if (_tmp_4 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_4);
        }
        final String _tmp_5 = DateTypeConverter.INSTANCE.fromOffsetDateTime(value.getInitialPurchasedEndTime());
        if (_tmp_5 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_5);
        }
        final String _tmp_6 = DateTypeConverter.INSTANCE.fromOffsetDateTime(value.getPurchasedEndTime());
        if (_tmp_6 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_6);
        }
        final String _tmp_7 = SessionTypeConverter.INSTANCE.fromSpace(value.getSpace());
        if (_tmp_7 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_7);
        }
        final String _tmp_8 = DateTypeConverter.INSTANCE.fromOffsetDateTime(value.getStartTime());
        if (_tmp_8 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_8);
        }
        stmt.bindDouble(14, value.getTotal());
        final String _tmp_9 = TransactionArrayListTypeConverter.INSTANCE.fromArrayList(value.getTransactions());
        if (_tmp_9 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_9);
        }
        stmt.bindLong(16, value.getUser_id());
        final String _tmp_10 = SessionTypeConverter.INSTANCE.fromZone(value.getZone());
        if (_tmp_10 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_10);
        }
        final String _tmp_11 = SessionTypeConverter.INSTANCE.fromVehicle(value.getVehicle());
        if (_tmp_11 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_11);
        }
        if (value.getEntryexittype() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getEntryexittype());
        }
        // Argument of the WHERE `id` = ? clause
        stmt.bindLong(20, value.getId());
      }
    };
    // Shared delete-all statement. It has no parameters, so a statement from acquire is ready to
    // run at once.
    this.__preparedStmtOfDeleteSessions = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every session row is removed whatever its user or state.
        final String _query = "DELETE FROM sessions";
        return _query;
      }
    };
    // Shared delete-by-id statement with one parameter, which deleteById binds after each acquire.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches on id only. An id with no stored row deletes nothing and raises no error.
        final String _query = "DELETE FROM sessions WHERE id = ?";
        return _query;
      }
    };
  }

  /**
   * No converter instances have to be supplied at runtime. The converters are reached through
   * their INSTANCE singletons, so the list is empty.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Deletes the row with this id in its own transaction. It uses the shared statement instead of
   * the entity adapter, so the caller needs only the id and not a whole Session.
   */
  @Override
  public void deleteById(final long id) {
    // Room's check that this blocking call is not made inside a suspending transaction. It throws
    // before any statement is acquired.
    __db.assertNotSuspendingTransaction();
    // Borrows the shared compiled statement. The outer finally releases it even when execution
    // throws; without that release, later calls could not reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    // Index 1 is the only placeholder in DELETE FROM sessions WHERE id = ?.
    _stmt.bindLong(_argIndex, id);
    try {
      // The transaction sits inside the acquire and release pair, so the statement is returned
      // only after the transaction has ended.
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        // Success is marked only after the delete has run. If executeUpdateDelete throws, this
        // line is skipped and endTransaction rolls back.
        __db.setTransactionSuccessful();
      } finally {
        // Runs on every path: it commits when the transaction was marked successful and rolls back
        // otherwise.
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  /**
   * Empties the sessions table in one transaction. The invalidation tracker then makes the
   * LiveData readers below rerun and find no rows.
   */
  @Override
  public void deleteSessions() {
    __db.assertNotSuspendingTransaction();
    // Same acquire, transaction and release nesting as deleteById, without the binding step
    // because this statement has no parameters.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSessions.acquire();
    try {
      __db.beginTransaction();
      try {
        // The count of removed rows that executeUpdateDelete returns is not used, and an already
        // empty table is not an error.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteSessions.release(_stmt);
    }
  }

  /**
   * Returns sessions that have no end time or that end after untilDate, newest start first, as
   * LiveData that reloads when the sessions table changes. Example: with untilDate at 10:00, a row
   * ending at 11:00 and a row with a NULL endTime are both returned, while a row that ended at
   * 09:30 is not.
   */
  @Override
  public LiveData<List<Session>> getActiveSessions(final OffsetDateTime untilDate) {
    // Both sides pass through SQLite datetime(), so the comparison is between date-time values in
    // one normalized text form, not raw stored strings. A stored value that datetime() cannot
    // parse gives NULL and fails the > test.
    final String _sql = "\n        SELECT * FROM sessions\n        WHERE sessions.endTime IS NULL OR datetime(sessions.endTime) > datetime(?)\n        ORDER BY datetime(startTime) DESC\n        ";
    // Pooled query with room for one argument. It stays bound for the life of the returned
    // LiveData and is released in the Callable's finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // untilDate is turned into text by the same converter that wrote endTime, so both sides start
    // in the same stored form before datetime() parses them.
    final String _tmp = DateTypeConverter.INSTANCE.fromOffsetDateTime(untilDate);
    // A null untilDate binds SQL NULL. Then datetime(NULL) is NULL and the comparison is never
    // true, so only rows whose endTime is NULL are returned.
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // The tracker watches only the sessions table and reruns call() after that table changes while
    // the LiveData is observed. The false argument means the query runs outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"sessions"}, false, new Callable<List<Session>>() {
      // Returns the pooled query only once the Callable is garbage collected. Until then every
      // rerun reuses the same bound statement.
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<Session> call() {
        // Runs the bound query. false asks for no cursor copy, and null passes no cancellation
        // signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, so the order in which SELECT *
          // returns columns does not matter. A missing column throws instead of reading the wrong
          // field.
          final int _cursorIndexOfCard = CursorUtil.getColumnIndexOrThrow(_cursor, "card");
          final int _cursorIndexOfWallet = CursorUtil.getColumnIndexOrThrow(_cursor, "wallet");
          final int _cursorIndexOfThirdParty = CursorUtil.getColumnIndexOrThrow(_cursor, "thirdParty");
          final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
          final int _cursorIndexOfFees = CursorUtil.getColumnIndexOrThrow(_cursor, "fees");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPlatformSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "platformSessionId");
          final int _cursorIndexOfMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "metadata");
          final int _cursorIndexOfInitialPurchasedEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "initialPurchasedEndTime");
          final int _cursorIndexOfPurchasedEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "purchasedEndTime");
          final int _cursorIndexOfSpace = CursorUtil.getColumnIndexOrThrow(_cursor, "space");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
          final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
          final int _cursorIndexOfTransactions = CursorUtil.getColumnIndexOrThrow(_cursor, "transactions");
          final int _cursorIndexOfUser_id = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfZone = CursorUtil.getColumnIndexOrThrow(_cursor, "zone");
          final int _cursorIndexOfVehicle = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle");
          final int _cursorIndexOfEntryexittype = CursorUtil.getColumnIndexOrThrow(_cursor, "entryexittype");
          // Capacity is the row count, so the list never has to grow. With no matching rows the
          // result is an empty list, not null.
          final List<Session> _result = new ArrayList<Session>(_cursor.getCount());
          // One Session per row, in the order from ORDER BY. A NULL or unparseable startTime makes
          // datetime() NULL, and SQLite sorts NULL last in descending order, so such rows come
          // after all dated ones.
          while(_cursor.moveToNext()) {
            final Session _item;
            final Card _tmpCard;
            final String _tmp;
            if(_cursor.isNull(_cursorIndexOfCard)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCard);
            }
            // A NULL card column reaches cardFromJson as null rather than as a string. The
            // converter decides what that becomes.
            _tmpCard = SessionTypeConverter.INSTANCE.cardFromJson(_tmp);
            final Wallet _tmpWallet;
            final String _tmp_1;
            if(_cursor.isNull(_cursorIndexOfWallet)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfWallet);
            }
            _tmpWallet = SessionTypeConverter.INSTANCE.walletFromJson(_tmp_1);
            final String _tmpThirdParty;
            if(_cursor.isNull(_cursorIndexOfThirdParty)) {
              _tmpThirdParty = null;
            } else {
              _tmpThirdParty = _cursor.getString(_cursorIndexOfThirdParty);
            }
            final String _tmpCurrency;
            if(_cursor.isNull(_cursorIndexOfCurrency)) {
              _tmpCurrency = null;
            } else {
              _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
            }
            final OffsetDateTime _tmpEndTime;
            final String _tmp_2;
            if(_cursor.isNull(_cursorIndexOfEndTime)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfEndTime);
            }
            // endTime is rebuilt from text. A NULL column, which is what marks a session as still
            // active here, passes null to the converter.
            _tmpEndTime = DateTypeConverter.INSTANCE.toOffsetDateTime(_tmp_2);
            final ArrayList<LineItem> _tmpFees;
            final String _tmp_3;
            if(_cursor.isNull(_cursorIndexOfFees)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfFees);
            }
            _tmpFees = LineItemArrayListTypeConverter.INSTANCE.fromString(_tmp_3);
            final long _tmpId;
            // id and user_id are read with no NULL check, because both are always written as
            // numbers.
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpPlatformSessionId;
            if(_cursor.isNull(_cursorIndexOfPlatformSessionId)) {
              _tmpPlatformSessionId = null;
            } else {
              _tmpPlatformSessionId = _cursor.getString(_cursorIndexOfPlatformSessionId);
            }
            final MetaData _tmpMetadata;
            final String _tmp_4;
            if(_cursor.isNull(_cursorIndexOfMetadata)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfMetadata);
            }
            _tmpMetadata = SessionTypeConverter.INSTANCE.metadataFromJson(_tmp_4);
            final OffsetDateTime _tmpInitialPurchasedEndTime;
            final String _tmp_5;
            if(_cursor.isNull(_cursorIndexOfInitialPurchasedEndTime)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfInitialPurchasedEndTime);
            }
            _tmpInitialPurchasedEndTime = DateTypeConverter.INSTANCE.toOffsetDateTime(_tmp_5);
            final OffsetDateTime _tmpPurchasedEndTime;
            final String _tmp_6;
            if(_cursor.isNull(_cursorIndexOfPurchasedEndTime)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfPurchasedEndTime);
            }
            _tmpPurchasedEndTime = DateTypeConverter.INSTANCE.toOffsetDateTime(_tmp_6);
            final Space _tmpSpace;
            final String _tmp_7;
            if(_cursor.isNull(_cursorIndexOfSpace)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfSpace);
            }
            _tmpSpace = SessionTypeConverter.INSTANCE.spaceFromJson(_tmp_7);
            final OffsetDateTime _tmpStartTime;
            final String _tmp_8;
            if(_cursor.isNull(_cursorIndexOfStartTime)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfStartTime);
            }
            _tmpStartTime = DateTypeConverter.INSTANCE.toOffsetDateTime(_tmp_8);
            final float _tmpTotal;
            // total is read with getFloat to fit the Session constructor's float parameter.
            _tmpTotal = _cursor.getFloat(_cursorIndexOfTotal);
            final ArrayList<Transaction> _tmpTransactions;
            final String _tmp_9;
            if(_cursor.isNull(_cursorIndexOfTransactions)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfTransactions);
            }
            _tmpTransactions = TransactionArrayListTypeConverter.INSTANCE.fromString(_tmp_9);
            final long _tmpUser_id;
            _tmpUser_id = _cursor.getLong(_cursorIndexOfUser_id);
            final Zone _tmpZone;
            final String _tmp_10;
            if(_cursor.isNull(_cursorIndexOfZone)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfZone);
            }
            _tmpZone = SessionTypeConverter.INSTANCE.zoneFromJson(_tmp_10);
            final Vehicle _tmpVehicle;
            final String _tmp_11;
            if(_cursor.isNull(_cursorIndexOfVehicle)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfVehicle);
            }
            _tmpVehicle = SessionTypeConverter.INSTANCE.vehicleFromJson(_tmp_11);
            final String _tmpEntryexittype;
            if(_cursor.isNull(_cursorIndexOfEntryexittype)) {
              _tmpEntryexittype = null;
            } else {
              _tmpEntryexittype = _cursor.getString(_cursorIndexOfEntryexittype);
            }
            // Arguments must follow the Session constructor's order, which matches the column
            // order. Swapping two values of the same type, such as two of the three OffsetDateTime
            // fields, would still compile and silently mix them up.
            _item = new Session(_tmpCard,_tmpWallet,_tmpThirdParty,_tmpCurrency,_tmpEndTime,_tmpFees,_tmpId,_tmpPlatformSessionId,_tmpMetadata,_tmpInitialPurchasedEndTime,_tmpPurchasedEndTime,_tmpSpace,_tmpStartTime,_tmpTotal,_tmpTransactions,_tmpUser_id,_tmpZone,_tmpVehicle,_tmpEntryexittype);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed on every path, including when a converter throws partway through
          // the loop. The pooled query stays held for the next rerun.
          _cursor.close();
        }
      }
    });
  }

  /**
   * Returns sessions that have an end time in the past and a positive total, newest start first,
   * as LiveData refreshed on changes to sessions. Example: a session with total 2.50 that ended an
   * hour ago is included; one with total 0, or one with no end time, is not.
   */
  @Override
  public LiveData<List<Session>> getExpiredSessions() {
    // datetime('now') is SQLite's current UTC time, read only when the query runs. A session that
    // passes its end time with no write to the table does not by itself make this LiveData emit. A
    // stored time that carries an offset is converted to UTC by datetime() before the comparison.
    final String _sql = "\n        SELECT * FROM sessions\n        WHERE sessions.endTime NOT NULL\n        AND total > 0\n        AND datetime(sessions.endTime) < datetime('now')\n        ORDER BY datetime(startTime) DESC\n        ";
    // No arguments: the cut-off comes from the database clock, not from a caller value.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Same tracker setup as getActiveSessions: only sessions is watched, and the query runs
    // outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"sessions"}, false, new Callable<List<Session>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<Session> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCard = CursorUtil.getColumnIndexOrThrow(_cursor, "card");
          final int _cursorIndexOfWallet = CursorUtil.getColumnIndexOrThrow(_cursor, "wallet");
          final int _cursorIndexOfThirdParty = CursorUtil.getColumnIndexOrThrow(_cursor, "thirdParty");
          final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
          final int _cursorIndexOfFees = CursorUtil.getColumnIndexOrThrow(_cursor, "fees");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPlatformSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "platformSessionId");
          final int _cursorIndexOfMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "metadata");
          final int _cursorIndexOfInitialPurchasedEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "initialPurchasedEndTime");
          final int _cursorIndexOfPurchasedEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "purchasedEndTime");
          final int _cursorIndexOfSpace = CursorUtil.getColumnIndexOrThrow(_cursor, "space");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
          final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
          final int _cursorIndexOfTransactions = CursorUtil.getColumnIndexOrThrow(_cursor, "transactions");
          final int _cursorIndexOfUser_id = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfZone = CursorUtil.getColumnIndexOrThrow(_cursor, "zone");
          final int _cursorIndexOfVehicle = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle");
          final int _cursorIndexOfEntryexittype = CursorUtil.getColumnIndexOrThrow(_cursor, "entryexittype");
          // No expired rows gives an empty list, which observers still receive.
          final List<Session> _result = new ArrayList<Session>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Session _item;
            final Card _tmpCard;
            final String _tmp;
            if(_cursor.isNull(_cursorIndexOfCard)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCard);
            }
            _tmpCard = SessionTypeConverter.INSTANCE.cardFromJson(_tmp);
            final Wallet _tmpWallet;
            final String _tmp_1;
            if(_cursor.isNull(_cursorIndexOfWallet)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfWallet);
            }
            _tmpWallet = SessionTypeConverter.INSTANCE.walletFromJson(_tmp_1);
            final String _tmpThirdParty;
            if(_cursor.isNull(_cursorIndexOfThirdParty)) {
              _tmpThirdParty = null;
            } else {
              _tmpThirdParty = _cursor.getString(_cursorIndexOfThirdParty);
            }
            final String _tmpCurrency;
            if(_cursor.isNull(_cursorIndexOfCurrency)) {
              _tmpCurrency = null;
            } else {
              _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
            }
            final OffsetDateTime _tmpEndTime;
            final String _tmp_2;
            if(_cursor.isNull(_cursorIndexOfEndTime)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfEndTime);
            }
            // Here endTime is never NULL, because of the NOT NULL filter, so the converter always
            // gets text.
            _tmpEndTime = DateTypeConverter.INSTANCE.toOffsetDateTime(_tmp_2);
            final ArrayList<LineItem> _tmpFees;
            final String _tmp_3;
            if(_cursor.isNull(_cursorIndexOfFees)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfFees);
            }
            _tmpFees = LineItemArrayListTypeConverter.INSTANCE.fromString(_tmp_3);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpPlatformSessionId;
            if(_cursor.isNull(_cursorIndexOfPlatformSessionId)) {
              _tmpPlatformSessionId = null;
            } else {
              _tmpPlatformSessionId = _cursor.getString(_cursorIndexOfPlatformSessionId);
            }
            final MetaData _tmpMetadata;
            final String _tmp_4;
            if(_cursor.isNull(_cursorIndexOfMetadata)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfMetadata);
            }
            _tmpMetadata = SessionTypeConverter.INSTANCE.metadataFromJson(_tmp_4);
            final OffsetDateTime _tmpInitialPurchasedEndTime;
            final String _tmp_5;
            if(_cursor.isNull(_cursorIndexOfInitialPurchasedEndTime)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfInitialPurchasedEndTime);
            }
            _tmpInitialPurchasedEndTime = DateTypeConverter.INSTANCE.toOffsetDateTime(_tmp_5);
            final OffsetDateTime _tmpPurchasedEndTime;
            final String _tmp_6;
            if(_cursor.isNull(_cursorIndexOfPurchasedEndTime)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfPurchasedEndTime);
            }
            _tmpPurchasedEndTime = DateTypeConverter.INSTANCE.toOffsetDateTime(_tmp_6);
            final Space _tmpSpace;
            final String _tmp_7;
            if(_cursor.isNull(_cursorIndexOfSpace)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfSpace);
            }
            _tmpSpace = SessionTypeConverter.INSTANCE.spaceFromJson(_tmp_7);
            final OffsetDateTime _tmpStartTime;
            final String _tmp_8;
            if(_cursor.isNull(_cursorIndexOfStartTime)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfStartTime);
            }
            _tmpStartTime = DateTypeConverter.INSTANCE.toOffsetDateTime(_tmp_8);
            final float _tmpTotal;
            // total is above zero for every row here, because of the total > 0 filter.
            _tmpTotal = _cursor.getFloat(_cursorIndexOfTotal);
            final ArrayList<Transaction> _tmpTransactions;
            final String _tmp_9;
            if(_cursor.isNull(_cursorIndexOfTransactions)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfTransactions);
            }
            _tmpTransactions = TransactionArrayListTypeConverter.INSTANCE.fromString(_tmp_9);
            final long _tmpUser_id;
            _tmpUser_id = _cursor.getLong(_cursorIndexOfUser_id);
            final Zone _tmpZone;
            final String _tmp_10;
            if(_cursor.isNull(_cursorIndexOfZone)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfZone);
            }
            _tmpZone = SessionTypeConverter.INSTANCE.zoneFromJson(_tmp_10);
            final Vehicle _tmpVehicle;
            final String _tmp_11;
            if(_cursor.isNull(_cursorIndexOfVehicle)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfVehicle);
            }
            _tmpVehicle = SessionTypeConverter.INSTANCE.vehicleFromJson(_tmp_11);
            final String _tmpEntryexittype;
            if(_cursor.isNull(_cursorIndexOfEntryexittype)) {
              _tmpEntryexittype = null;
            } else {
              _tmpEntryexittype = _cursor.getString(_cursorIndexOfEntryexittype);
            }
            // Same constructor argument order as in getActiveSessions. The row mapping is repeated
            // in each reader, so the readers have to change together.
            _item = new Session(_tmpCard,_tmpWallet,_tmpThirdParty,_tmpCurrency,_tmpEndTime,_tmpFees,_tmpId,_tmpPlatformSessionId,_tmpMetadata,_tmpInitialPurchasedEndTime,_tmpPurchasedEndTime,_tmpSpace,_tmpStartTime,_tmpTotal,_tmpTransactions,_tmpUser_id,_tmpZone,_tmpVehicle,_tmpEntryexittype);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  /**
   * Returns the first session whose id equals sessionId or whose platformSessionId equals
   * platformSessionId, or null when neither matches, as LiveData that reloads on table changes.
   * Either key may be null, and the row is then found by the other one.
   */
  @Override
  public LiveData<Session> getSession(final Long sessionId, final String platformSessionId) {
    // No ORDER BY: when the two keys match different rows, SQLite decides which one comes first.
    final String _sql = "SELECT * FROM sessions WHERE id = ? OR platformSessionId = ?";
    // Two positional arguments: index 1 is the id and index 2 is the platform id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null sessionId binds SQL NULL, and id = NULL is never true, so the lookup then rests on
    // platformSessionId alone. For example, (null, "abc") finds the row whose platformSessionId is
    // abc.
    if (sessionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, sessionId);
    }
    _argIndex = 2;
    // In the same way, a null platformSessionId matches nothing. With both keys null no row can
    // match, and the LiveData yields null.
    if (platformSessionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, platformSessionId);
    }
    // Same tracker as the list readers, but this Callable returns one Session instead of a list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"sessions"}, false, new Callable<Session>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public Session call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCard = CursorUtil.getColumnIndexOrThrow(_cursor, "card");
          final int _cursorIndexOfWallet = CursorUtil.getColumnIndexOrThrow(_cursor, "wallet");
          final int _cursorIndexOfThirdParty = CursorUtil.getColumnIndexOrThrow(_cursor, "thirdParty");
          final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
          final int _cursorIndexOfFees = CursorUtil.getColumnIndexOrThrow(_cursor, "fees");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPlatformSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "platformSessionId");
          final int _cursorIndexOfMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "metadata");
          final int _cursorIndexOfInitialPurchasedEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "initialPurchasedEndTime");
          final int _cursorIndexOfPurchasedEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "purchasedEndTime");
          final int _cursorIndexOfSpace = CursorUtil.getColumnIndexOrThrow(_cursor, "space");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
          final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
          final int _cursorIndexOfTransactions = CursorUtil.getColumnIndexOrThrow(_cursor, "transactions");
          final int _cursorIndexOfUser_id = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfZone = CursorUtil.getColumnIndexOrThrow(_cursor, "zone");
          final int _cursorIndexOfVehicle = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle");
          final int _cursorIndexOfEntryexittype = CursorUtil.getColumnIndexOrThrow(_cursor, "entryexittype");
          final Session _result;
          // Only the first row is mapped; any further matches are ignored.
          if(_cursor.moveToFirst()) {
            final Card _tmpCard;
            final String _tmp;
            if(_cursor.isNull(_cursorIndexOfCard)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCard);
            }
            _tmpCard = SessionTypeConverter.INSTANCE.cardFromJson(_tmp);
            final Wallet _tmpWallet;
            final String _tmp_1;
            if(_cursor.isNull(_cursorIndexOfWallet)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfWallet);
            }
            _tmpWallet = SessionTypeConverter.INSTANCE.walletFromJson(_tmp_1);
            final String _tmpThirdParty;
            if(_cursor.isNull(_cursorIndexOfThirdParty)) {
              _tmpThirdParty = null;
            } else {
              _tmpThirdParty = _cursor.getString(_cursorIndexOfThirdParty);
            }
            final String _tmpCurrency;
            if(_cursor.isNull(_cursorIndexOfCurrency)) {
              _tmpCurrency = null;
            } else {
              _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
            }
            final OffsetDateTime _tmpEndTime;
            final String _tmp_2;
            if(_cursor.isNull(_cursorIndexOfEndTime)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfEndTime);
            }
            _tmpEndTime = DateTypeConverter.INSTANCE.toOffsetDateTime(_tmp_2);
            final ArrayList<LineItem> _tmpFees;
            final String _tmp_3;
            if(_cursor.isNull(_cursorIndexOfFees)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfFees);
            }
            _tmpFees = LineItemArrayListTypeConverter.INSTANCE.fromString(_tmp_3);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpPlatformSessionId;
            if(_cursor.isNull(_cursorIndexOfPlatformSessionId)) {
              _tmpPlatformSessionId = null;
            } else {
              _tmpPlatformSessionId = _cursor.getString(_cursorIndexOfPlatformSessionId);
            }
            final MetaData _tmpMetadata;
            final String _tmp_4;
            if(_cursor.isNull(_cursorIndexOfMetadata)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfMetadata);
            }
            _tmpMetadata = SessionTypeConverter.INSTANCE.metadataFromJson(_tmp_4);
            final OffsetDateTime _tmpInitialPurchasedEndTime;
            final String _tmp_5;
            if(_cursor.isNull(_cursorIndexOfInitialPurchasedEndTime)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfInitialPurchasedEndTime);
            }
            _tmpInitialPurchasedEndTime = DateTypeConverter.INSTANCE.toOffsetDateTime(_tmp_5);
            final OffsetDateTime _tmpPurchasedEndTime;
            final String _tmp_6;
            if(_cursor.isNull(_cursorIndexOfPurchasedEndTime)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfPurchasedEndTime);
            }
            _tmpPurchasedEndTime = DateTypeConverter.INSTANCE.toOffsetDateTime(_tmp_6);
            final Space _tmpSpace;
            final String _tmp_7;
            if(_cursor.isNull(_cursorIndexOfSpace)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfSpace);
            }
            _tmpSpace = SessionTypeConverter.INSTANCE.spaceFromJson(_tmp_7);
            final OffsetDateTime _tmpStartTime;
            final String _tmp_8;
            if(_cursor.isNull(_cursorIndexOfStartTime)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfStartTime);
            }
            _tmpStartTime = DateTypeConverter.INSTANCE.toOffsetDateTime(_tmp_8);
            final float _tmpTotal;
            _tmpTotal = _cursor.getFloat(_cursorIndexOfTotal);
            final ArrayList<Transaction> _tmpTransactions;
            final String _tmp_9;
            if(_cursor.isNull(_cursorIndexOfTransactions)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfTransactions);
            }
            _tmpTransactions = TransactionArrayListTypeConverter.INSTANCE.fromString(_tmp_9);
            final long _tmpUser_id;
            _tmpUser_id = _cursor.getLong(_cursorIndexOfUser_id);
            final Zone _tmpZone;
            final String _tmp_10;
            if(_cursor.isNull(_cursorIndexOfZone)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfZone);
            }
            _tmpZone = SessionTypeConverter.INSTANCE.zoneFromJson(_tmp_10);
            final Vehicle _tmpVehicle;
            final String _tmp_11;
            if(_cursor.isNull(_cursorIndexOfVehicle)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfVehicle);
            }
            _tmpVehicle = SessionTypeConverter.INSTANCE.vehicleFromJson(_tmp_11);
            final String _tmpEntryexittype;
            if(_cursor.isNull(_cursorIndexOfEntryexittype)) {
              _tmpEntryexittype = null;
            } else {
              _tmpEntryexittype = _cursor.getString(_cursorIndexOfEntryexittype);
            }
            // Same constructor argument order as in the list readers.
            _result = new Session(_tmpCard,_tmpWallet,_tmpThirdParty,_tmpCurrency,_tmpEndTime,_tmpFees,_tmpId,_tmpPlatformSessionId,_tmpMetadata,_tmpInitialPurchasedEndTime,_tmpPurchasedEndTime,_tmpSpace,_tmpStartTime,_tmpTotal,_tmpTransactions,_tmpUser_id,_tmpZone,_tmpVehicle,_tmpEntryexittype);
          } else {
            // No match gives null, which observers must treat as no session.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  /**
   * Returns every stored session, newest start first, as LiveData refreshed on each change to the
   * table. It has no user or time filter.
   */
  @Override
  public LiveData<List<Session>> getSessions() {
    // Sorting on datetime(startTime) orders by time rather than by raw text, provided datetime()
    // can parse the stored form.
    final String _sql = "\n        SELECT * FROM sessions\n        ORDER BY datetime(startTime) DESC\n        ";
    // Zero arguments, so nothing is bound before the query goes to the tracker.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"sessions"}, false, new Callable<List<Session>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<Session> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCard = CursorUtil.getColumnIndexOrThrow(_cursor, "card");
          final int _cursorIndexOfWallet = CursorUtil.getColumnIndexOrThrow(_cursor, "wallet");
          final int _cursorIndexOfThirdParty = CursorUtil.getColumnIndexOrThrow(_cursor, "thirdParty");
          final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
          final int _cursorIndexOfFees = CursorUtil.getColumnIndexOrThrow(_cursor, "fees");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPlatformSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "platformSessionId");
          final int _cursorIndexOfMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "metadata");
          final int _cursorIndexOfInitialPurchasedEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "initialPurchasedEndTime");
          final int _cursorIndexOfPurchasedEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "purchasedEndTime");
          final int _cursorIndexOfSpace = CursorUtil.getColumnIndexOrThrow(_cursor, "space");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
          final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
          final int _cursorIndexOfTransactions = CursorUtil.getColumnIndexOrThrow(_cursor, "transactions");
          final int _cursorIndexOfUser_id = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfZone = CursorUtil.getColumnIndexOrThrow(_cursor, "zone");
          final int _cursorIndexOfVehicle = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle");
          final int _cursorIndexOfEntryexittype = CursorUtil.getColumnIndexOrThrow(_cursor, "entryexittype");
          // With an empty table the list is empty, not null.
          final List<Session> _result = new ArrayList<Session>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Session _item;
            final Card _tmpCard;
            final String _tmp;
            if(_cursor.isNull(_cursorIndexOfCard)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCard);
            }
            _tmpCard = SessionTypeConverter.INSTANCE.cardFromJson(_tmp);
            final Wallet _tmpWallet;
            final String _tmp_1;
            if(_cursor.isNull(_cursorIndexOfWallet)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfWallet);
            }
            _tmpWallet = SessionTypeConverter.INSTANCE.walletFromJson(_tmp_1);
            final String _tmpThirdParty;
            if(_cursor.isNull(_cursorIndexOfThirdParty)) {
              _tmpThirdParty = null;
            } else {
              _tmpThirdParty = _cursor.getString(_cursorIndexOfThirdParty);
            }
            final String _tmpCurrency;
            if(_cursor.isNull(_cursorIndexOfCurrency)) {
              _tmpCurrency = null;
            } else {
              _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
            }
            final OffsetDateTime _tmpEndTime;
            final String _tmp_2;
            if(_cursor.isNull(_cursorIndexOfEndTime)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfEndTime);
            }
            // endTime may be NULL here, because this query does not filter on it.
            _tmpEndTime = DateTypeConverter.INSTANCE.toOffsetDateTime(_tmp_2);
            final ArrayList<LineItem> _tmpFees;
            final String _tmp_3;
            if(_cursor.isNull(_cursorIndexOfFees)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfFees);
            }
            _tmpFees = LineItemArrayListTypeConverter.INSTANCE.fromString(_tmp_3);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpPlatformSessionId;
            if(_cursor.isNull(_cursorIndexOfPlatformSessionId)) {
              _tmpPlatformSessionId = null;
            } else {
              _tmpPlatformSessionId = _cursor.getString(_cursorIndexOfPlatformSessionId);
            }
            final MetaData _tmpMetadata;
            final String _tmp_4;
            if(_cursor.isNull(_cursorIndexOfMetadata)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfMetadata);
            }
            _tmpMetadata = SessionTypeConverter.INSTANCE.metadataFromJson(_tmp_4);
            final OffsetDateTime _tmpInitialPurchasedEndTime;
            final String _tmp_5;
            if(_cursor.isNull(_cursorIndexOfInitialPurchasedEndTime)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfInitialPurchasedEndTime);
            }
            _tmpInitialPurchasedEndTime = DateTypeConverter.INSTANCE.toOffsetDateTime(_tmp_5);
            final OffsetDateTime _tmpPurchasedEndTime;
            final String _tmp_6;
            if(_cursor.isNull(_cursorIndexOfPurchasedEndTime)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfPurchasedEndTime);
            }
            _tmpPurchasedEndTime = DateTypeConverter.INSTANCE.toOffsetDateTime(_tmp_6);
            final Space _tmpSpace;
            final String _tmp_7;
            if(_cursor.isNull(_cursorIndexOfSpace)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfSpace);
            }
            _tmpSpace = SessionTypeConverter.INSTANCE.spaceFromJson(_tmp_7);
            final OffsetDateTime _tmpStartTime;
            final String _tmp_8;
            if(_cursor.isNull(_cursorIndexOfStartTime)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfStartTime);
            }
            _tmpStartTime = DateTypeConverter.INSTANCE.toOffsetDateTime(_tmp_8);
            final float _tmpTotal;
            _tmpTotal = _cursor.getFloat(_cursorIndexOfTotal);
            final ArrayList<Transaction> _tmpTransactions;
            final String _tmp_9;
            if(_cursor.isNull(_cursorIndexOfTransactions)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfTransactions);
            }
            // The transactions text is rebuilt into a list by the same converter that wrote it.
            _tmpTransactions = TransactionArrayListTypeConverter.INSTANCE.fromString(_tmp_9);
            final long _tmpUser_id;
            _tmpUser_id = _cursor.getLong(_cursorIndexOfUser_id);
            final Zone _tmpZone;
            final String _tmp_10;
            if(_cursor.isNull(_cursorIndexOfZone)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfZone);
            }
            _tmpZone = SessionTypeConverter.INSTANCE.zoneFromJson(_tmp_10);
            final Vehicle _tmpVehicle;
            final String _tmp_11;
            if(_cursor.isNull(_cursorIndexOfVehicle)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfVehicle);
            }
            _tmpVehicle = SessionTypeConverter.INSTANCE.vehicleFromJson(_tmp_11);
            final String _tmpEntryexittype;
            if(_cursor.isNull(_cursorIndexOfEntryexittype)) {
              _tmpEntryexittype = null;
            } else {
              _tmpEntryexittype = _cursor.getString(_cursorIndexOfEntryexittype);
            }
            // The row mapping is repeated here, so a column added to the table has to be read here
            // as in the other two readers.
            _item = new Session(_tmpCard,_tmpWallet,_tmpThirdParty,_tmpCurrency,_tmpEndTime,_tmpFees,_tmpId,_tmpPlatformSessionId,_tmpMetadata,_tmpInitialPurchasedEndTime,_tmpPurchasedEndTime,_tmpSpace,_tmpStartTime,_tmpTotal,_tmpTransactions,_tmpUser_id,_tmpZone,_tmpVehicle,_tmpEntryexittype);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  /**
   * Writes one Session with INSERT OR REPLACE in its own transaction and discards the row id. A
   * stored row with a clashing key is overwritten, not rejected.
   */
  @Override
  public void save(final Session session) {
    __db.assertNotSuspendingTransaction();
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
    // back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSession.insert(session);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes the row that matches the Session's id. A Session with no stored row changes nothing.
   */
  @Override
  public void delete(final Session session) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds only the id. The affected row count it returns is not used.
      __deletionAdapterOfSession.handle(session);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Overwrites every column of the stored row with the Session's values, matched by id. Unlike
   * save, it does not create a row that is missing.
   */
  @Override
  public void update(final Session session) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Under OR ABORT a constraint violation throws here, and endTransaction then rolls the
      // transaction back.
      __updateAdapterOfSession.handle(session);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same write as save, but returns the SQLite row id of the inserted row. When OR REPLACE removed
   * an older row, this is the id of the new row.
   */
  @Override
  public long insert(final Session session) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The id is kept while the transaction is marked successful. The finally block still ends
      // the transaction before the value reaches the caller.
      long _result = __insertionAdapterOfSession.insertAndReturnId(session);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts all given sessions in one transaction, so if one insert throws, none of them are kept.
   * Returns their row ids in argument order.
   */
  @Override
  public Long[] insert(final Session... sessions) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element gets one boxed row id at the same index. An empty argument list gives an
      // empty array and writes nothing.
      Long[] _result = __insertionAdapterOfSession.insertAndReturnIdsArrayBox(sessions);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
