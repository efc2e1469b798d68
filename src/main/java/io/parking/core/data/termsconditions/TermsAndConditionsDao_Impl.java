/*
 * Keeps terms-and-conditions documents in the terms table and exposes them as LiveData. The
 * constructor prepares reusable insert, delete-by-id and update-by-id adapters over the given
 * RoomDatabase. Each write method wraps one adapter call in a transaction that commits only if the
 * call returns normally. getDocuments binds its cutoff once and returns LiveData that rereads the
 * table whenever it changes, building each TermsAndConditions from named columns. Every text field
 * may be null on both the write and the read path.
 */
package io.parking.core.data.termsconditions;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TermsAndConditionsDao_Impl extends TermsAndConditionsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TermsAndConditions> __insertionAdapterOfTermsAndConditions;

  private final EntityDeletionOrUpdateAdapter<TermsAndConditions> __deletionAdapterOfTermsAndConditions;

  private final EntityDeletionOrUpdateAdapter<TermsAndConditions> __updateAdapterOfTermsAndConditions;

  public TermsAndConditionsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTermsAndConditions = new EntityInsertionAdapter<TermsAndConditions>(__db) {
      @Override
      protected String createQuery() {
        // A row that conflicts with an existing key is replaced, so storing a newer copy of a
        // document with the same key overwrites the old one.
        return "INSERT OR REPLACE INTO `terms` (`environment`,`source`,`type`,`id`,`major`,`minor`,`content`,`title`,`updated`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, TermsAndConditions value) {
        // Binding order follows the column list: environment, source, type, id, major, minor,
        // content, title, updated. Each nullable string is bound as SQL NULL when absent.
        if (value.getEnvironment() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getEnvironment());
        }
        if (value.getSource() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getSource());
        }
        if (value.getType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getType());
        }
        if (value.getId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getId());
        }
        // major and minor are bound as plain integers and are never null.
        statement.bindLong(5, value.getMajor());
        statement.bindLong(6, value.getMinor());
        if (value.getContent() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getContent());
        }
        if (value.getTitle() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getTitle());
        }
        statement.bindLong(9, value.getUpdated());
      }
    };
    this.__deletionAdapterOfTermsAndConditions = new EntityDeletionOrUpdateAdapter<TermsAndConditions>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `terms` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, TermsAndConditions value) {
        // A null id binds NULL, and since id = NULL is never true in SQL, such a document deletes
        // nothing.
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfTermsAndConditions = new EntityDeletionOrUpdateAdapter<TermsAndConditions>(__db) {
      @Override
      protected String createQuery() {
        // OR ABORT fails the statement on a constraint conflict; a document whose id matches no
        // row leaves the table unchanged.
        return "UPDATE OR ABORT `terms` SET `environment` = ?,`source` = ?,`type` = ?,`id` = ?,`major` = ?,`minor` = ?,`content` = ?,`title` = ?,`updated` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, TermsAndConditions value) {
        if (value.getEnvironment() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getEnvironment());
        }
        if (value.getSource() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getSource());
        }
        if (value.getType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getType());
        }
        if (value.getId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getId());
        }
        statement.bindLong(5, value.getMajor());
        statement.bindLong(6, value.getMinor());
        if (value.getContent() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getContent());
        }
        if (value.getTitle() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getTitle());
        }
        statement.bindLong(9, value.getUpdated());
        // The tenth parameter is the WHERE id, read from the same object as the SET id, so the key
        // itself is not changed; a null id here matches no row.
        if (value.getId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getId());
        }
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    // No database-level converters are required for these columns, all of which are plain text or
    // integers.
    return Collections.emptyList();
  }

  @Override
  public LiveData<List<TermsAndConditions>> getDocuments(long update) {
    // Strict comparison: a cutoff of 0 returns documents with updated of 1 or more, and a document
    // stamped exactly at the cutoff is left out.
    final String _sql = "SELECT * FROM terms WHERE updated > ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, update);
    // Observes only the terms table; any write to it triggers a fresh query and a new list for
    // active observers.
    return __db.getInvalidationTracker().createLiveData(new String[] {"terms"}, false, new Callable<List<TermsAndConditions>>() {
      @Override
      public List<TermsAndConditions> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfEnvironment = CursorUtil.getColumnIndexOrThrow(_cursor, "environment");
          final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMajor = CursorUtil.getColumnIndexOrThrow(_cursor, "major");
          final int _cursorIndexOfMinor = CursorUtil.getColumnIndexOrThrow(_cursor, "minor");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
          // An empty table or no row past the cutoff yields an empty list rather than null.
          final List<TermsAndConditions> _result = new ArrayList<TermsAndConditions>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TermsAndConditions _item;
            final String _tmpEnvironment;
            if (_cursor.isNull(_cursorIndexOfEnvironment)) {
              _tmpEnvironment = null;
            } else {
              _tmpEnvironment = _cursor.getString(_cursorIndexOfEnvironment);
            }
            final String _tmpSource;
            if (_cursor.isNull(_cursorIndexOfSource)) {
              _tmpSource = null;
            } else {
              _tmpSource = _cursor.getString(_cursorIndexOfSource);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final long _tmpMajor;
            _tmpMajor = _cursor.getLong(_cursorIndexOfMajor);
            final long _tmpMinor;
            _tmpMinor = _cursor.getLong(_cursorIndexOfMinor);
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final long _tmpUpdated;
            _tmpUpdated = _cursor.getLong(_cursorIndexOfUpdated);
            // Constructor argument order must stay in step with the column lookups above.
            _item = new TermsAndConditions(_tmpEnvironment,_tmpSource,_tmpType,_tmpId,_tmpMajor,_tmpMinor,_tmpContent,_tmpTitle,_tmpUpdated);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query once the callable is collected, since every rerun reuses the
        // same bound statement.
        _statement.release();
      }
    });
  }

  @Override
  public void delete(final TermsAndConditions docs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfTermsAndConditions.handle(docs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final TermsAndConditions docs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfTermsAndConditions.handle(docs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final TermsAndConditions docs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the written row, not the document id string.
      long _result = __insertionAdapterOfTermsAndConditions.insertAndReturnId(docs);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Long[] insert(final TermsAndConditions... termsAndConditions) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All documents go in one transaction, so an exception on any of them rolls back the batch;
      // the returned ids follow the argument order.
      Long[] _result = __insertionAdapterOfTermsAndConditions.insertAndReturnIdsArrayBox(termsAndConditions);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
