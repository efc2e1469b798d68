/*
 * Stores, reads and removes gated parking session records in the Room table sessions_gated,
 * turning each OpenSessionDetails into one row of 23 columns and back again. Plain text fields are
 * bound directly. Date fields pass through DateTypeConverter, and nested objects such as zone,
 * payment, fees, metadata, transactions and vehicle pass through GatedSessionDetailsTypeConverter
 * as strings. The constructor builds one insert, one delete, one update and one clear-all
 * statement holder, and each write method runs its holder inside its own database transaction.
 * Reads come back as LiveData that re-runs the single-row query whenever sessions_gated is
 * reported changed.
 */
package io.parking.core.data.session.opensession;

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
import io.parking.core.data.db.GatedSessionDetailsTypeConverter;
import io.parking.core.data.vehicle.Vehicle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.threeten.bp.OffsetDateTime;

/**
 * Concrete Room data access object: every public method here overrides a method of
 * OpenSessionDetailsDao, and all of them share the one RoomDatabase passed to the constructor.
 */
public final class OpenSessionDetailsDao_Impl extends OpenSessionDetailsDao {
  /**
   * Database that owns the connection, the transactions and the invalidation tracker used by
   * getSession; every statement holder below is bound to it.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole rows with INSERT OR REPLACE, so inserting a session that clashes with an existing
   * row's key replaces that row instead of failing.
   */
  private final EntityInsertionAdapter<OpenSessionDetails> __insertionAdapterOfOpenSessionDetails;

  /**
   * Removes one row matched only by its id column; every other field of the object passed in is
   * ignored.
   */
  private final EntityDeletionOrUpdateAdapter<OpenSessionDetails> __deletionAdapterOfOpenSessionDetails;

  /**
   * Rewrites all 23 columns of the row whose id matches, binding 24 values in total.
   */
  private final EntityDeletionOrUpdateAdapter<OpenSessionDetails> __updateAdapterOfOpenSessionDetails;

  /**
   * Reusable statement that empties the whole table; only deleteSessions uses it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteSessions;

  /**
   * Creates the four statement holders up front against the same database; none of them runs any
   * SQL until a DAO method is called.
   */
  public OpenSessionDetailsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The column order in this query fixes the placeholder indices used in bind below. Index 1 is
    // facilitatorClientName and index 23 is vehicle, so adding or moving a column means changing
    // the query and bind together.
    this.__insertionAdapterOfOpenSessionDetails = new EntityInsertionAdapter<OpenSessionDetails>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `sessions_gated` (`facilitatorClientName`,`createdAt`,`totalDuration`,`facilitatorName`,`transactions`,`zone`,`startTime`,`endTime`,`accountId`,`boundOperatorId`,`facilitatorClientId`,`zoneId`,`entryExitType`,`updatedAt`,`legacyUserId`,`payment`,`facilitatorId`,`totalFees`,`metaData`,`id`,`referenceId`,`facilitatorUserId`,`vehicle`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds the 23 values in the same order as the column list. Each nullable value goes in
      // through bindNull rather than bindString, because bindString does not accept null.
      @Override
      protected void bind(SupportSQLiteStatement stmt, OpenSessionDetails value) {
        if (value.getFacilitatorClientName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getFacilitatorClientName());
        }
        // Dates are stored as whatever string DateTypeConverter produces; whenever it returns
        // null, the column is set to SQL NULL instead.
        final String _tmp = DateTypeConverter.INSTANCE.fromOffsetDateTime(value.getCreatedAt());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        // totalDuration is bound with no null check, unlike the other columns, so the getter must
        // yield a numeric value; getSession reads it back with getDouble.
        stmt.bindDouble(3, value.getTotalDuration());
        if (value.getFacilitatorName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFacilitatorName());
        }
        // Nested objects are stored as single strings made by GatedSessionDetailsTypeConverter and
        // rebuilt in getSession by the matching method, here transactionFromJson, so both
        // directions must agree on the format.
        final String _tmp_1 = GatedSessionDetailsTypeConverter.INSTANCE.fromTransaction(value.getTransactions());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        final String _tmp_2 = GatedSessionDetailsTypeConverter.INSTANCE.fromZone(value.getZone());
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_2);
        }
        final String _tmp_3 = DateTypeConverter.INSTANCE.fromOffsetDateTime(value.getStartTime());
        if (_tmp_3 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_3);
        }
        final String _tmp_4 = DateTypeConverter.INSTANCE.fromOffsetDateTime(value.getEndTime());
        if (_tmp_4 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_4);
        }
        if (value.getAccountId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAccountId());
        }
        if (value.getBoundOperatorId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getBoundOperatorId());
        }
        if (value.getFacilitatorClientId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getFacilitatorClientId());
        }
        if (value.getZoneId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getZoneId());
        }
        if (value.getEntryExitType() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getEntryExitType());
        }
        final String _tmp_5 = DateTypeConverter.INSTANCE.fromOffsetDateTime(value.getUpdatedAt());
        if (_tmp_5 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_5);
        }
        if (value.getLegacyUserId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getLegacyUserId());
        }
        final String _tmp_6 = GatedSessionDetailsTypeConverter.INSTANCE.fromPayment(value.getPayment());
        if (_tmp_6 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_6);
        }
        if (value.getFacilitatorId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getFacilitatorId());
        }
        // totalFees is an object here, not a number, so it goes through the converter like payment
        // and metaData.
        final String _tmp_7 = GatedSessionDetailsTypeConverter.INSTANCE.fromTotalFees(value.getTotalFees());
        if (_tmp_7 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_7);
        }
        final String _tmp_8 = GatedSessionDetailsTypeConverter.INSTANCE.fromMetaData(value.getMetaData());
        if (_tmp_8 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_8);
        }
        // id sits at placeholder 20 here, not first; delete and update look rows up by this same
        // column.
        if (value.getId() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getId());
        }
        if (value.getReferenceId() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getReferenceId());
        }
        if (value.getFacilitatorUserId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getFacilitatorUserId());
        }
        // Last placeholder; the number of values bound must equal the 23 question marks in
        // createQuery.
        final String _tmp_9 = GatedSessionDetailsTypeConverter.INSTANCE.fromVehicle(value.getVehicle());
        if (_tmp_9 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_9);
        }
      }
    };
    // Deletion binds only the id. If getId() is null, the clause becomes id = NULL, which matches
    // no row in SQL, so nothing is deleted.
    this.__deletionAdapterOfOpenSessionDetails = new EntityDeletionOrUpdateAdapter<OpenSessionDetails>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `sessions_gated` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, OpenSessionDetails value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    // UPDATE OR ABORT makes a constraint violation abort the statement and surface as an
    // exception, which skips setTransactionSuccessful in update and so rolls the change back.
    this.__updateAdapterOfOpenSessionDetails = new EntityDeletionOrUpdateAdapter<OpenSessionDetails>(__db) {
      @Override
      protected String createQuery() {
        // A row with no matching id is left untouched and no error is raised; the statement simply
        // affects zero rows.
        return "UPDATE OR ABORT `sessions_gated` SET `facilitatorClientName` = ?,`createdAt` = ?,`totalDuration` = ?,`facilitatorName` = ?,`transactions` = ?,`zone` = ?,`startTime` = ?,`endTime` = ?,`accountId` = ?,`boundOperatorId` = ?,`facilitatorClientId` = ?,`zoneId` = ?,`entryExitType` = ?,`updatedAt` = ?,`legacyUserId` = ?,`payment` = ?,`facilitatorId` = ?,`totalFees` = ?,`metaData` = ?,`id` = ?,`referenceId` = ?,`facilitatorUserId` = ?,`vehicle` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, OpenSessionDetails value) {
        // Placeholders 1 to 23 fill the SET list in the same order as the insert query, so the two
        // bind methods have to be kept in step when columns change.
        if (value.getFacilitatorClientName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getFacilitatorClientName());
        }
        final String _tmp = DateTypeConverter.INSTANCE.fromOffsetDateTime(value.getCreatedAt());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        stmt.bindDouble(3, value.getTotalDuration());
        if (value.getFacilitatorName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFacilitatorName());
        }
        final String _tmp_1 = GatedSessionDetailsTypeConverter.INSTANCE.fromTransaction(value.getTransactions());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        final String _tmp_2 = GatedSessionDetailsTypeConverter.INSTANCE.fromZone(value.getZone());
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_2);
        }
        final String _tmp_3 = DateTypeConverter.INSTANCE.fromOffsetDateTime(value.getStartTime());
        if (_tmp_3 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_3);
        }
        final String _tmp_4 = DateTypeConverter.INSTANCE.fromOffsetDateTime(value.getEndTime());
        if (_tmp_4 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_4);
        }
        if (value.getAccountId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAccountId());
        }
        if (value.getBoundOperatorId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getBoundOperatorId());
        }
        if (value.getFacilitatorClientId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getFacilitatorClientId());
        }
        if (value.getZoneId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getZoneId());
        }
        if (value.getEntryExitType() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getEntryExitType());
        }
        final String _tmp_5 = DateTypeConverter.INSTANCE.fromOffsetDateTime(value.getUpdatedAt());
        if (_tmp_5 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_5);
        }
        if (value.getLegacyUserId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getLegacyUserId());
        }
        final String _tmp_6 = GatedSessionDetailsTypeConverter.INSTANCE.fromPayment(value.getPayment());
        if (_tmp_6 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_6);
        }
        if (value.getFacilitatorId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getFacilitatorId());
        }
        final String _tmp_7 = GatedSessionDetailsTypeConverter.INSTANCE.fromTotalFees(value.getTotalFees());
        if (_tmp_7 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_7);
        }
        final String _tmp_8 = GatedSessionDetailsTypeConverter.INSTANCE.fromMetaData(value.getMetaData());
        if (_tmp_8 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_8);
        }
        // Example: a session with id "s1" binds "s1" both here as the new id value and at
        // placeholder 24 below, giving SET ... id = 's1' ... WHERE id = 's1', so this update never
        // changes a row's id.
        if (value.getId() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getId());
        }
        if (value.getReferenceId() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getReferenceId());
        }
        if (value.getFacilitatorUserId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getFacilitatorUserId());
        }
        final String _tmp_9 = GatedSessionDetailsTypeConverter.INSTANCE.fromVehicle(value.getVehicle());
        if (_tmp_9 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_9);
        }
        // key for the WHERE clause
        if (value.getId() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getId());
        }
      }
    };
    // The statement text is fixed and has no placeholders, so the same compiled statement can be
    // handed out repeatedly by acquire and taken back by release.
    this.__preparedStmtOfDeleteSessions = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM sessions_gated";
        return _query;
      }
    };
  }

  /**
   * Empty list: both converters are reached through their INSTANCE singletons directly, so no
   * converter instance has to be provided from outside for this class.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteSessions() {
    // Throws if the calling thread is inside a suspending Room transaction, before any statement
    // is acquired.
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared statement; the outer finally returns it with release even when
    // the transaction throws, so later calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSessions.acquire();
    try {
      __db.beginTransaction();
      try {
        // Removes every row of sessions_gated; on an empty table it changes nothing. The count of
        // affected rows is discarded.
        _stmt.executeUpdateDelete();
        // endTransaction commits only a transaction marked successful; if executeUpdateDelete
        // throws, this line is skipped and the delete is rolled back.
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteSessions.release(_stmt);
    }
  }

  @Override
  public LiveData<OpenSessionDetails> getSession(final String id) {
    // Pooled query with room for one argument. It is held for the life of the returned LiveData
    // and released only in finalize below, because the callable re-runs it on every change.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM sessions_gated WHERE id = ?", 1);
    int _argIndex = 1;
    // A null id binds SQL NULL, and WHERE id = NULL matches nothing, so the LiveData then delivers
    // null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The callable runs on Room's query executor when the LiveData gains an active observer, and
    // again each time a write invalidates sessions_gated. The false argument means the query is
    // not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"sessions_gated"}, false, new Callable<OpenSessionDetails>() {
      @Override
      public OpenSessionDetails call() throws Exception {
        // false leaves the cursor uncopied, and null passes no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name because the query uses SELECT *; a missing
          // column throws here instead of reading the wrong field.
          final int _cursorIndexOfFacilitatorClientName = CursorUtil.getColumnIndexOrThrow(_cursor, "facilitatorClientName");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfTotalDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "totalDuration");
          final int _cursorIndexOfFacilitatorName = CursorUtil.getColumnIndexOrThrow(_cursor, "facilitatorName");
          final int _cursorIndexOfTransactions = CursorUtil.getColumnIndexOrThrow(_cursor, "transactions");
          final int _cursorIndexOfZone = CursorUtil.getColumnIndexOrThrow(_cursor, "zone");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
          final int _cursorIndexOfBoundOperatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "boundOperatorId");
          final int _cursorIndexOfFacilitatorClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "facilitatorClientId");
          final int _cursorIndexOfZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "zoneId");
          final int _cursorIndexOfEntryExitType = CursorUtil.getColumnIndexOrThrow(_cursor, "entryExitType");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfLegacyUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "legacyUserId");
          final int _cursorIndexOfPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "payment");
          final int _cursorIndexOfFacilitatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "facilitatorId");
          final int _cursorIndexOfTotalFees = CursorUtil.getColumnIndexOrThrow(_cursor, "totalFees");
          final int _cursorIndexOfMetaData = CursorUtil.getColumnIndexOrThrow(_cursor, "metaData");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfReferenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "referenceId");
          final int _cursorIndexOfFacilitatorUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "facilitatorUserId");
          final int _cursorIndexOfVehicle = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle");
          final OpenSessionDetails _result;
          // Only the first row is read; if the query returns none, the result is null, which is
          // what observers receive for a missing or deleted session.
          if (_cursor.moveToFirst()) {
            final String _tmpFacilitatorClientName;
            if (_cursor.isNull(_cursorIndexOfFacilitatorClientName)) {
              _tmpFacilitatorClientName = null;
            } else {
              _tmpFacilitatorClientName = _cursor.getString(_cursorIndexOfFacilitatorClientName);
            }
            final OffsetDateTime _tmpCreatedAt;
            final String _tmp;
            // Each nullable column is tested with isNull before getString, so an SQL NULL becomes
            // a Java null that is then handed to the converter.
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = DateTypeConverter.INSTANCE.toOffsetDateTime(_tmp);
            final double _tmpTotalDuration;
            // totalDuration is read straight with getDouble and no null test, matching the
            // unconditional bindDouble on write.
            _tmpTotalDuration = _cursor.getDouble(_cursorIndexOfTotalDuration);
            final String _tmpFacilitatorName;
            if (_cursor.isNull(_cursorIndexOfFacilitatorName)) {
              _tmpFacilitatorName = null;
            } else {
              _tmpFacilitatorName = _cursor.getString(_cursorIndexOfFacilitatorName);
            }
            final ArrayList<OpenSessionDetails.Transaction> _tmpTransactions;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTransactions)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfTransactions);
            }
            // Rebuilds the transactions list from its stored string; the converter alone decides
            // what a null string turns into.
            _tmpTransactions = GatedSessionDetailsTypeConverter.INSTANCE.transactionFromJson(_tmp_1);
            final OpenSessionDetails.Zone _tmpZone;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfZone)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfZone);
            }
            _tmpZone = GatedSessionDetailsTypeConverter.INSTANCE.zoneFromJson(_tmp_2);
            final OffsetDateTime _tmpStartTime;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfStartTime)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfStartTime);
            }
            _tmpStartTime = DateTypeConverter.INSTANCE.toOffsetDateTime(_tmp_3);
            final OffsetDateTime _tmpEndTime;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfEndTime)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfEndTime);
            }
            _tmpEndTime = DateTypeConverter.INSTANCE.toOffsetDateTime(_tmp_4);
            final String _tmpAccountId;
            if (_cursor.isNull(_cursorIndexOfAccountId)) {
              _tmpAccountId = null;
            } else {
              _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
            }
            final String _tmpBoundOperatorId;
            if (_cursor.isNull(_cursorIndexOfBoundOperatorId)) {
              _tmpBoundOperatorId = null;
            } else {
              _tmpBoundOperatorId = _cursor.getString(_cursorIndexOfBoundOperatorId);
            }
            final String _tmpFacilitatorClientId;
            if (_cursor.isNull(_cursorIndexOfFacilitatorClientId)) {
              _tmpFacilitatorClientId = null;
            } else {
              _tmpFacilitatorClientId = _cursor.getString(_cursorIndexOfFacilitatorClientId);
            }
            final String _tmpZoneId;
            if (_cursor.isNull(_cursorIndexOfZoneId)) {
              _tmpZoneId = null;
            } else {
              _tmpZoneId = _cursor.getString(_cursorIndexOfZoneId);
            }
            final String _tmpEntryExitType;
            if (_cursor.isNull(_cursorIndexOfEntryExitType)) {
              _tmpEntryExitType = null;
            } else {
              _tmpEntryExitType = _cursor.getString(_cursorIndexOfEntryExitType);
            }
            final OffsetDateTime _tmpUpdatedAt;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            _tmpUpdatedAt = DateTypeConverter.INSTANCE.toOffsetDateTime(_tmp_5);
            final String _tmpLegacyUserId;
            if (_cursor.isNull(_cursorIndexOfLegacyUserId)) {
              _tmpLegacyUserId = null;
            } else {
              _tmpLegacyUserId = _cursor.getString(_cursorIndexOfLegacyUserId);
            }
            final OpenSessionDetails.Payment _tmpPayment;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfPayment)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfPayment);
            }
            _tmpPayment = GatedSessionDetailsTypeConverter.INSTANCE.paymentFromJson(_tmp_6);
            final String _tmpFacilitatorId;
            if (_cursor.isNull(_cursorIndexOfFacilitatorId)) {
              _tmpFacilitatorId = null;
            } else {
              _tmpFacilitatorId = _cursor.getString(_cursorIndexOfFacilitatorId);
            }
            final OpenSessionDetails.TotalFees _tmpTotalFees;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfTotalFees)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfTotalFees);
            }
            _tmpTotalFees = GatedSessionDetailsTypeConverter.INSTANCE.totalFeesFromJson(_tmp_7);
            final MetaData _tmpMetaData;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfMetaData)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfMetaData);
            }
            _tmpMetaData = GatedSessionDetailsTypeConverter.INSTANCE.metaDataFromJson(_tmp_8);
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpReferenceId;
            if (_cursor.isNull(_cursorIndexOfReferenceId)) {
              _tmpReferenceId = null;
            } else {
              _tmpReferenceId = _cursor.getString(_cursorIndexOfReferenceId);
            }
            final String _tmpFacilitatorUserId;
            if (_cursor.isNull(_cursorIndexOfFacilitatorUserId)) {
              _tmpFacilitatorUserId = null;
            } else {
              _tmpFacilitatorUserId = _cursor.getString(_cursorIndexOfFacilitatorUserId);
            }
            final Vehicle _tmpVehicle;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfVehicle)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfVehicle);
            }
            _tmpVehicle = GatedSessionDetailsTypeConverter.INSTANCE.vehicleFromJson(_tmp_9);
            // The argument order must match the OpenSessionDetails constructor exactly. Swapping
            // two String arguments, such as accountId and boundOperatorId, would still compile but
            // would put values in the wrong fields.
            _result = new OpenSessionDetails(_tmpFacilitatorClientName,_tmpCreatedAt,_tmpTotalDuration,_tmpFacilitatorName,_tmpTransactions,_tmpZone,_tmpStartTime,_tmpEndTime,_tmpAccountId,_tmpBoundOperatorId,_tmpFacilitatorClientId,_tmpZoneId,_tmpEntryExitType,_tmpUpdatedAt,_tmpLegacyUserId,_tmpPayment,_tmpFacilitatorId,_tmpTotalFees,_tmpMetaData,_tmpId,_tmpReferenceId,_tmpFacilitatorUserId,_tmpVehicle);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed after every run, including when a converter throws, while
          // _statement stays held for the next run.
          _cursor.close();
        }
      }

      // Returns the pooled query to RoomSQLiteQuery only when the callable is garbage collected,
      // since it may run many times before then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void delete(final OpenSessionDetails openSessionDetails) {
    // Same guard as in deleteSessions; the delete then runs inside its own transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the id of the given object and runs the delete; no count of removed rows is
      // passed back to the caller.
      __deletionAdapterOfOpenSessionDetails.handle(openSessionDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final OpenSessionDetails openSessionDetails) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If no row has this id, nothing is written and no error reaches the caller; creating a row
      // takes insert.
      __updateAdapterOfOpenSessionDetails.handle(openSessionDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final OpenSessionDetails openSessionDetails) {
    // Each write method follows the same order: check, begin, run, mark successful, end. Only a
    // transaction marked successful before endTransaction keeps its change.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the inserted row, a number distinct from the session's string
      // id. With OR REPLACE, a clash with an existing row still yields the row id of the new row.
      long _result = __insertionAdapterOfOpenSessionDetails.insertAndReturnId(openSessionDetails);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Long[] insert(final OpenSessionDetails... openSessionDetails) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one boxed row id per argument, in argument order. All the inserts share one
      // transaction, so a failure on any of them rolls back the whole batch.
      Long[] _result = __insertionAdapterOfOpenSessionDetails.insertAndReturnIdsArrayBox(openSessionDetails);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
