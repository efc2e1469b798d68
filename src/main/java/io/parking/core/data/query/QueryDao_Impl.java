/*
 * Maps QueryResult objects to and from rows of the query_results table through Room, with rows
 * addressed by the pair of key and query text. The constructor builds insert, delete and update
 * statement adapters once over the shared RoomDatabase, and each write method runs its adapter
 * inside its own transaction. getQueryResult reads at most one row back into a new object. On both
 * the write and the read paths the list of item ids passes through LongArrayListTypeConverter as a
 * single text value.
 */
package io.parking.core.data.query;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import io.parking.core.data.db.LongArrayListTypeConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class QueryDao_Impl extends QueryDao {
  /**
   * Database that every adapter and query here runs against; it also supplies the transactions
   * used by the write methods.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<QueryResult> __insertionAdapterOfQueryResult;

  private final EntityDeletionOrUpdateAdapter<QueryResult> __deletionAdapterOfQueryResult;

  private final EntityDeletionOrUpdateAdapter<QueryResult> __updateAdapterOfQueryResult;

  public QueryDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfQueryResult = new EntityInsertionAdapter<QueryResult>(__db) {
      @Override
      protected String createQuery() {
        // INSERT OR REPLACE replaces a stored row that the new one clashes with on a primary or
        // unique key instead of failing, so insert also works as an upsert.
        return "INSERT OR REPLACE INTO `query_results` (`key`,`query`,`itemIds`,`totalCount`,`next`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, QueryResult value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        if (value.getQuery() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getQuery());
        }
        // The whole id list becomes one text column; if the converter returns null the column is
        // stored as NULL.
        final String _tmp = LongArrayListTypeConverter.INSTANCE.fromArrayList(value.getItemIds());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        if (value.getTotalCount() == null) {
          stmt.bindNull(4);
        } else {
          // getQueryResult reads this column back with getInt, so a stored count must fit in an
          // int to survive the round trip.
          stmt.bindLong(4, value.getTotalCount());
        }
        if (value.getNext() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getNext());
        }
      }
    };
    this.__deletionAdapterOfQueryResult = new EntityDeletionOrUpdateAdapter<QueryResult>(__db) {
      @Override
      protected String createQuery() {
        // Only key and query are bound, so the other fields of the passed object play no part in
        // choosing the row to delete.
        return "DELETE FROM `query_results` WHERE `key` = ? AND `query` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, QueryResult value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        if (value.getQuery() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getQuery());
        }
      }
    };
    this.__updateAdapterOfQueryResult = new EntityDeletionOrUpdateAdapter<QueryResult>(__db) {
      @Override
      protected String createQuery() {
        // UPDATE OR ABORT undoes this statement and throws on a constraint violation, which makes
        // update skip setTransactionSuccessful and roll back.
        return "UPDATE OR ABORT `query_results` SET `key` = ?,`query` = ?,`itemIds` = ?,`totalCount` = ?,`next` = ? WHERE `key` = ? AND `query` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, QueryResult value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        if (value.getQuery() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getQuery());
        }
        final String _tmp = LongArrayListTypeConverter.INSTANCE.fromArrayList(value.getItemIds());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        if (value.getTotalCount() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getTotalCount());
        }
        if (value.getNext() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getNext());
        }
        // Placeholders 6 and 7 feed the WHERE clause with the same key and query as 1 and 2, so an
        // update rewrites the other columns but never moves a row to a new pair; an object whose
        // pair matches no row changes nothing.
        if (value.getKey() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getKey());
        }
        if (value.getQuery() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getQuery());
        }
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    // No converter instance has to be provided to the database for this DAO; the converters it
    // uses are called through their INSTANCE objects.
    return Collections.emptyList();
  }

  @Override
  public QueryResult getQueryResult(final String key, final String query) {
    // Takes a pooled statement with two argument slots; the finally block releases it after the
    // cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM query_results WHERE key = ? AND query = ? LIMIT 1", 2);
    if (key == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, key);
    }
    if (query == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, query);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name once, before the row is read, so the reads below do not
      // depend on the column order that SELECT * returns.
      final int _cursorIndexOfKey = CursorUtil.getColumnIndex(_cursor, "key");
      final int _cursorIndexOfQuery = CursorUtil.getColumnIndex(_cursor, "query");
      final int _cursorIndexOfItemIds = CursorUtil.getColumnIndex(_cursor, "itemIds");
      final int _cursorIndexOfTotalCount = CursorUtil.getColumnIndex(_cursor, "totalCount");
      final int _cursorIndexOfNext = CursorUtil.getColumnIndex(_cursor, "next");
      final QueryResult _result;
      // With LIMIT 1 and moveToFirst at most one row is mapped; when no row has this key and query
      // the method returns null instead of throwing.
      if(_cursor.moveToFirst()) {
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        final String _tmpQuery;
        if (_cursor.isNull(_cursorIndexOfQuery)) {
          _tmpQuery = null;
        } else {
          _tmpQuery = _cursor.getString(_cursorIndexOfQuery);
        }
        final ArrayList<Long> _tmpItemIds;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfItemIds)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfItemIds);
        }
        // The converter receives the raw text, or null when the column is NULL; what it returns
        // for null is decided inside it.
        _tmpItemIds = LongArrayListTypeConverter.INSTANCE.fromString(_tmp);
        final Integer _tmpTotalCount;
        if (_cursor.isNull(_cursorIndexOfTotalCount)) {
          _tmpTotalCount = null;
        } else {
          _tmpTotalCount = _cursor.getInt(_cursorIndexOfTotalCount);
        }
        final Integer _tmpNext;
        if (_cursor.isNull(_cursorIndexOfNext)) {
          _tmpNext = null;
        } else {
          _tmpNext = _cursor.getInt(_cursorIndexOfNext);
        }
        // Unlike Quote, QueryResult is built through its constructor with all five values at once.
        _result = new QueryResult(_tmpKey,_tmpQuery,_tmpItemIds,_tmpTotalCount,_tmpNext);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool, so nothing is still
      // reading from it when it is reused.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void delete(final QueryResult obj) {
    // setTransactionSuccessful comes after handle, so if handle throws, endTransaction rolls the
    // delete back. The deleted row count from handle is discarded, so deleting a result that is
    // not stored is silent.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfQueryResult.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final QueryResult obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The changed row count is dropped, so updating a result that is not stored does nothing and
      // reports nothing.
      __updateAdapterOfQueryResult.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final QueryResult obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the written row, handed back only after the transaction has
      // been marked successful.
      final long _result = __insertionAdapterOfQueryResult.insertAndReturnId(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Long[] insert(final QueryResult... qrs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All results are written in one transaction, so a failure on any of them rolls back every
      // insert in the call; ids come back in the same order as the arguments.
      final Long[] _result = __insertionAdapterOfQueryResult.insertAndReturnIdsArrayBox(qrs);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
