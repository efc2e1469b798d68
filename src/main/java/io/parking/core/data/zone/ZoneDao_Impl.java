/*
 * Stores and reads zone records in one SQLite table, zones, through the Room library, flattening
 * each Zone and its nested Location, Settings and Occupancy objects into thirty-eight columns.
 * Writes go through one insertion adapter, two reusable shared statements and the base class's
 * updateNearby, and each of them runs inside a database transaction begun and ended on the calling
 * thread. Reads either run at once and return a Zone or null, or return LiveData whose query
 * reruns whenever the zones table is invalidated. The column order that bind fills and the column
 * names the readers look up must both match the table. List-valued fields are stored as strings
 * produced and parsed by separate converter classes.
 */
package io.parking.core.data.zone;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.parking.core.data.db.StringArrayListTypeConverter;
import io.parking.core.data.zone.Zone.AdditionalInfoItem;
import io.parking.core.data.zone.Zone.ChargingZone;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class ZoneDao_Impl extends ZoneDao {
    /**
     * Database handle used by every method here. It supplies the transactions around each write,
     * the connection the statements are compiled against, and the invalidation tracker that reruns
     * the LiveData queries after a change to the zones table.
     */
    private final RoomDatabase __db;

    /**
     * Holds the INSERT OR REPLACE statement and the logic that binds one Zone into it. Both insert
     * overloads use it, so any change to the column list in createQuery must be matched by the
     * same change to the parameter indexes in bind.
     */
    private final EntityInsertionAdapter<Zone> __insertionAdapterOfZone;

    /**
     * Reusable statement that empties the zones table. deleteAllZones obtains it with acquire and
     * returns it with release around each use, so one compiled statement can serve repeated calls.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllZones;

    /**
     * Reusable statement that resets the nearby flag on all rows. clearNearbyZones uses it with
     * the same acquire, execute and release pattern as the delete statement.
     */
    private final SharedSQLiteStatement __preparedStmtOfClearNearbyZones;

    /**
     * Wires the insertion adapter and the two shared statements to the given database. The Room
     * library compiles the SQL from each createQuery when the statement is first acquired, not in
     * this constructor, so an error in that SQL only surfaces on first use.
     */
    public ZoneDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // Anonymous adapter subclass. createQuery supplies the SQL text and bind maps one Zone
        // onto its parameters. The same instance serves single inserts and list inserts.
        this.__insertionAdapterOfZone = new EntityInsertionAdapter<Zone>(__db) {
            // The SQL text of an insertion adapter is fixed, so every insert, single or batched,
            // writes all thirty-eight columns. No call writes only part of a row.
            @Override
            protected String createQuery() {
                // Thirty-eight columns, one placeholder each, in the order bind fills them: 1 to
                // 18 are the top-level Zone fields, 19 to 26 the Location fields, 27 to 34 the
                // Settings flags, 35 to 38 the Occupancy fields. OR REPLACE means a row that
                // clashes on a key or unique constraint is deleted and the new one written, so
                // inserting a zone that already exists overwrites it instead of failing.
                return "INSERT OR REPLACE INTO `zones` (`id`,`uuid`,`info`,`type`,`nearby`,`isGated`,`name`,`number`,`notifications`,`operatorName`,`phoneNumber`,`paymentMethods`,`chargingZones`,`chargingPorts`,`additionalInfoItems`,`timeZone`,`isOpen`,`updated`,`address`,`cc`,`city`,`country`,`lat`,`lng`,`postalCode`,`state`,`alphaNumericSpacesEnabled`,`extensionsEnabled`,`stopParkingEnabled`,`smsEnabled`,`smsReceiptsEnabledByDefault`,`smsRemindersEnabledByDefault`,`parkingEnabled`,`isCommercial`,`open`,`spacesOccupied`,`spacesTotal`,`occupancyLevel`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Copies one Zone into the statement's parameters. Indexes are 1-based and follow the
            // column list. Each nullable value is written either as SQL NULL or as its value, and
            // booleans become 0 or 1. The nested objects are read from the Zone through
            // getLocation, getSettings and getOccupancy, and their fields are bound one by one.
            @Override
            protected void bind(SupportSQLiteStatement stmt, Zone value) {
                // id is bound directly, with no null branch, unlike the string fields that follow.
                // It is read back with getLong in the same way.
                stmt.bindLong(1, value.getId());
                // Nullable strings take one of two paths: a null getter result becomes SQL NULL,
                // and anything else is bound as text. The getter is called twice, once for the
                // test and once for the value, which assumes both calls return the same result.
                if (value.getUuid() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getUuid());
                }
                if (value.getInfo() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getInfo());
                }
                if (value.getType() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getType());
                }
                final int _tmp;
                // Booleans are stored as integers, 1 for true and 0 for false. The readers below
                // turn any non-zero value back into true, so values written here round-trip
                // exactly.
                _tmp = value.getNearby() ? 1 : 0;
                stmt.bindLong(5, _tmp);
                final int _tmp_1;
                // isGated is written to column 6 under the column name isGated. The readers look
                // it up by that same name and pass it to setGated, so the accessor name and the
                // column name differ.
                _tmp_1 = value.isGated() ? 1 : 0;
                stmt.bindLong(6, _tmp_1);
                if (value.getName() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getName());
                }
                if (value.getNumber() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getNumber());
                }
                // The notifications list is turned into a single string by the converter's shared
                // instance. The column therefore holds a serialized form, not a relation to
                // another table. A null result from the converter is written as SQL NULL, and any
                // other result is written as text.
                final NotificationTypeConverter _notificationTypeConverterInt = NotificationTypeConverter.INSTANCE;
                final String _tmp_2 = _notificationTypeConverterInt.toJsonString(value.getNotifications());
                if (_tmp_2 == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, _tmp_2);
                }
                if (value.getOperatorName() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getOperatorName());
                }
                if (value.getPhoneNumber() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getPhoneNumber());
                }
                // Payment methods use a different converter. The output of fromArrayList goes into
                // column 12 and is parsed back with StringArrayListTypeConverter.fromString when
                // reading, so these two methods must stay inverse to each other.
                final StringArrayListTypeConverter _stringArrayListTypeConverterInt = StringArrayListTypeConverter.INSTANCE;
                final String _tmp_3 = _stringArrayListTypeConverterInt.fromArrayList(value.getPaymentMethods());
                if (_tmp_3 == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, _tmp_3);
                }
                // One ChargingZoneConverter instance serializes two fields: chargingZones into
                // column 13 and, in the next step, chargingPorts into column 14. Both columns hold
                // the same kind of serialized ChargingZone list and are read back with the same
                // fromJsonString.
                final ChargingZoneConverter _chargingZoneConverterInt = ChargingZoneConverter.INSTANCE;
                final String _tmp_4 = _chargingZoneConverterInt.toJsonString(value.getChargingZones());
                if (_tmp_4 == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, _tmp_4);
                }
                final String _tmp_5 = _chargingZoneConverterInt.toJsonString(value.getChargingPorts());
                if (_tmp_5 == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, _tmp_5);
                }
                // Additional info items are serialized into column 15 with their own converter and
                // parsed back with AdditionalInfoItemConverter.fromJsonString. Changing the format
                // on one side without the other breaks stored rows.
                final AdditionalInfoItemConverter _additionalInfoItemConverterInt = AdditionalInfoItemConverter.INSTANCE;
                final String _tmp_6 = _additionalInfoItemConverterInt.toJsonString(value.getAdditionalInfoItems());
                if (_tmp_6 == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, _tmp_6);
                }
                if (value.getTimeZone() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getTimeZone());
                }
                final int _tmp_7;
                // isOpen goes into column 17 as 0 or 1. It is a top-level Zone flag, kept apart
                // from the Occupancy open flag bound at column 35, and the two are read back into
                // different objects.
                _tmp_7 = value.isOpen() ? 1 : 0;
                stmt.bindLong(17, _tmp_7);
                // updated is bound as a plain integer. findById and findByNumber compare it with a
                // value the caller passes in, using a strict greater-than, so what is stored here
                // decides which of those queries can return this row.
                stmt.bindLong(18, value.getUpdated());
                // The Location is read without a null check, so a Zone whose getLocation returns
                // null makes bind throw NullPointerException. Because insert runs inside a
                // transaction that is then not marked successful, nothing from that call is
                // committed. In a list insert, this means the whole batch is rolled back.
                final Location _tmpLocation = value.getLocation();
                if (_tmpLocation.getAddress() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, _tmpLocation.getAddress());
                }
                if (_tmpLocation.getCc() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, _tmpLocation.getCc());
                }
                if (_tmpLocation.getCity() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, _tmpLocation.getCity());
                }
                if (_tmpLocation.getCountry() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, _tmpLocation.getCountry());
                }
                // Latitude and longitude are primitive doubles bound as REAL with no null branch.
                // The readers call getDouble without a null test, and on Android that returns 0.0
                // for a NULL column.
                stmt.bindDouble(23, _tmpLocation.getLat());
                stmt.bindDouble(24, _tmpLocation.getLng());
                if (_tmpLocation.getPostalCode() == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, _tmpLocation.getPostalCode());
                }
                if (_tmpLocation.getState() == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, _tmpLocation.getState());
                }
                // Settings, like Location, is read without a null check. Its eight flags fill
                // columns 27 to 34 as 0 or 1, and a null Settings throws NullPointerException at
                // the first getter call below.
                final Zone.Settings _tmpSettings = value.getSettings();
                final int _tmp_8;
                _tmp_8 = _tmpSettings.getAlphaNumericSpacesEnabled() ? 1 : 0;
                stmt.bindLong(27, _tmp_8);
                final int _tmp_9;
                _tmp_9 = _tmpSettings.getExtensionsEnabled() ? 1 : 0;
                stmt.bindLong(28, _tmp_9);
                final int _tmp_10;
                _tmp_10 = _tmpSettings.getStopParkingEnabled() ? 1 : 0;
                stmt.bindLong(29, _tmp_10);
                final int _tmp_11;
                _tmp_11 = _tmpSettings.getSmsEnabled() ? 1 : 0;
                stmt.bindLong(30, _tmp_11);
                final int _tmp_12;
                _tmp_12 = _tmpSettings.getSmsReceiptsEnabledByDefault() ? 1 : 0;
                stmt.bindLong(31, _tmp_12);
                final int _tmp_13;
                _tmp_13 = _tmpSettings.getSmsRemindersEnabledByDefault() ? 1 : 0;
                stmt.bindLong(32, _tmp_13);
                final int _tmp_14;
                _tmp_14 = _tmpSettings.getParkingEnabled() ? 1 : 0;
                stmt.bindLong(33, _tmp_14);
                final int _tmp_15;
                _tmp_15 = _tmpSettings.isCommercial() ? 1 : 0;
                stmt.bindLong(34, _tmp_15);
                // Occupancy is the only nested object that may be null. When it is present, column
                // 35 gets 0 or 1 unconditionally, so a stored Occupancy never has all four of its
                // columns NULL. When it is absent, all four are NULL. The readers use exactly this
                // signal to rebuild null, so a Zone without an Occupancy reads back without one.
                final Zone.Occupancy _tmpOccupancy = value.getOccupancy();
                if (_tmpOccupancy != null) {
                    final int _tmp_16;
                    _tmp_16 = _tmpOccupancy.getOpen() ? 1 : 0;
                    stmt.bindLong(35, _tmp_16);
                    // Space counts are boxed Integers. A null is stored as NULL and read back as
                    // null, while a value such as 42 is widened to a long for bindLong and read
                    // back with getInt.
                    if (_tmpOccupancy.getSpacesOccupied() == null) {
                        stmt.bindNull(36);
                    } else {
                        stmt.bindLong(36, _tmpOccupancy.getSpacesOccupied());
                    }
                    if (_tmpOccupancy.getSpacesTotal() == null) {
                        stmt.bindNull(37);
                    } else {
                        stmt.bindLong(37, _tmpOccupancy.getSpacesTotal());
                    }
                    // The occupancy level is serialized through OccupancyLevelTypeConverter's
                    // shared instance. On read, the stored string is passed to that converter's
                    // fromJsonString even when it is NULL, so the way a missing level comes back
                    // depends on that converter.
                    final OccupancyLevelTypeConverter _occupancyLevelTypeConverterInt = OccupancyLevelTypeConverter.INSTANCE;
                    final String _tmp_17 = _occupancyLevelTypeConverterInt.toJsonString(_tmpOccupancy.getOccupancyLevel());
                    if (_tmp_17 == null) {
                        stmt.bindNull(38);
                    } else {
                        stmt.bindString(38, _tmp_17);
                    }
                } else {
                    // With no Occupancy, all four trailing columns are explicitly set to NULL. A
                    // list insert reuses the compiled statement for each element, and SQLite keeps
                    // earlier bindings until they are overwritten. Without these calls, a zone
                    // with no Occupancy would inherit the values of the previous zone in the
                    // batch.
                    stmt.bindNull(35);
                    stmt.bindNull(36);
                    stmt.bindNull(37);
                    stmt.bindNull(38);
                }
            }
        };
        // Statement with no parameters that removes all rows but leaves the table and its schema
        // in place. Each LiveData reader below then recomputes to an empty list or null.
        this.__preparedStmtOfDeleteAllZones = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The SQL has no WHERE clause, so the delete cannot be narrowed through this
                // statement. Removing selected zones would need a separate statement.
                final String _query = "DELETE FROM zones";
                return _query;
            }
        };
        // Sets nearby to 0 on all rows, including rows already at 0, and leaves every other column
        // untouched. Location, settings and occupancy survive the reset.
        this.__preparedStmtOfClearNearbyZones = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Writing 0 matches the integer encoding bind uses for false, so each reset row
                // reads back with nearby false and drops out of the nearby = 1 filter in
                // getNearbyZones.
                final String _query = "UPDATE zones SET nearby = 0";
                return _query;
            }
        };
    }

    /**
     * Returns an empty list because no converter has to be supplied from outside. Every converter
     * used in this class is reached through its INSTANCE field or a static method.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Writes one zone inside its own transaction on the calling thread. With OR REPLACE, a zone
     * that clashes with a stored row replaces that row.
     */
    @Override
    public void insert(final Zone zone) {
        // Throws if the current thread is inside a suspending Room transaction, which keeps this
        // blocking call out of coroutine transactions. The check comes before the transaction is
        // begun, so a rejected call changes nothing.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The adapter acquires its compiled statement, calls bind with this zone, executes the
            // insert and releases the statement. Any exception from bind or the converters
            // propagates out of this line.
            __insertionAdapterOfZone.insert(zone);
            // This is reached only if the insert returned normally. It marks the transaction so
            // that endTransaction commits it instead of rolling it back.
            __db.setTransactionSuccessful();
        } finally {
            // endTransaction runs whether or not the insert threw: it commits after a success mark
            // and otherwise rolls back, and the original exception still reaches the caller. The
            // commit invalidates the zones table, which reruns the observed LiveData queries.
            __db.endTransaction();
        }
    }

    /**
     * Inserts the whole list in one transaction, so either all zones are written or, if any bind
     * or insert throws, none are. An empty list commits a transaction with no changes.
     */
    @Override
    public void insert(final List<Zone> zones) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The adapter binds and executes the statement once per element, in list order. With
            // OR REPLACE, a later element that clashes with an earlier one in the same list
            // overwrites it, so the last duplicate wins.
            __insertionAdapterOfZone.insert(zones);
            __db.setTransactionSuccessful();
        } finally {
            // One commit for the whole batch means the invalidation tracker signals the LiveData
            // readers once after the list is written, not once for each zone.
            __db.endTransaction();
        }
    }

    /**
     * Delegates to the base class's updateNearby. If that method calls insert or clearNearbyZones
     * on this object, their own begin and end pairs nest inside this transaction. Nothing is
     * committed until the outer endTransaction runs after setTransactionSuccessful.
     */
    @Override
    public void updateNearby(final List<Zone> zones) {
        // Runs the base implementation inside a single transaction
        __db.beginTransaction();
        try {
            // If the base method throws, setTransactionSuccessful is skipped and endTransaction
            // rolls back everything it wrote. The nearby flags and zones keep their earlier
            // values.
            super.updateNearby(zones);
            __db.setTransactionSuccessful();
        } finally {
            // Ending in finally keeps the begin and end calls paired even on failure. An unpaired
            // begin would leave the transaction open on this connection.
            __db.endTransaction();
        }
    }

    /**
     * Removes all zones with one statement in one transaction. Once the change is committed, the
     * invalidation tracker reruns the LiveData queries below, so list observers get empty lists
     * and single-zone observers get null.
     */
    @Override
    public void deleteAllZones() {
        __db.assertNotSuspendingTransaction();
        // acquire hands out the shared compiled statement, or a new one if the shared one is in
        // use. The outer finally returns it through release, even when the transaction throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllZones.acquire();
        try {
            // The transaction is nested inside the acquire and release block, so the statement
            // goes back only after the transaction has ended.
            __db.beginTransaction();
            try {
                // executeUpdateDelete returns the number of rows removed. The count is discarded
                // here, so a caller cannot tell an empty table from a full one.
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                // If the delete throws, no success mark was set and endTransaction rolls back,
                // leaving every zone in place.
                __db.endTransaction();
            }
        } finally {
            // Releasing lets the next deleteAllZones call reuse the same compiled statement
            // instead of compiling the SQL again.
            __preparedStmtOfDeleteAllZones.release(_stmt);
        }
    }

    /**
     * Clears the nearby flag across the table. Once the change commits, getNearbyZones observers
     * receive an empty list, until a zone is stored with nearby set again.
     */
    @Override
    public void clearNearbyZones() {
        __db.assertNotSuspendingTransaction();
        // Same acquire and release pairing as deleteAllZones, on the separate statement kept for
        // the nearby reset.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearNearbyZones.acquire();
        try {
            __db.beginTransaction();
            try {
                // The number of updated rows is discarded. Running this on a table with no nearby
                // zones succeeds and still commits.
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            // The statement goes back to its holder in the outer finally, after endTransaction has
            // either committed or rolled back.
            __preparedStmtOfClearNearbyZones.release(_stmt);
        }
    }

    /**
     * Looks up a zone by numeric id, but only if its updated value is strictly greater than the
     * threshold. For example, with a stored updated of 100, passing 99 yields the zone and passing
     * 100 yields null. Because the result is LiveData, the query reruns whenever the zones table
     * changes, and observers get the new Zone or null.
     */
    @Override
    public LiveData<Zone> findById(final long id, final long updated) {
        final String _sql = "SELECT * FROM zones WHERE id = ? AND updated > ?";
        // Takes a pooled query object with two argument slots. It is bound here once, on the
        // caller's thread, and reused by every rerun of the callable, so id and updated stay fixed
        // for the life of this LiveData.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // The first placeholder gets the id and the second the threshold, matching their order in
        // the SQL. Swapping the two would compare the id against updated.
        _statement.bindLong(_argIndex, id);
        _argIndex = 2;
        _statement.bindLong(_argIndex, updated);
        // Watches only the zones table, and the false argument keeps each run outside a
        // transaction. The callable below runs on the Room library's query executor when the
        // LiveData becomes active and again after each invalidation of that table.
        return __db.getInvalidationTracker().createLiveData(new String[]{"zones"}, false, new Callable<Zone>() {
            @Override
            public Zone call() {
                // Runs the bound query. The cursor is closed in the finally block after mapping,
                // even if a converter throws, but the statement itself stays alive for later
                // reruns.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are looked up by name on each run rather than assumed.
                    // getColumnIndexOrThrow throws if a name is missing, so renaming a column in
                    // the table without updating these strings fails on the first query.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
                    final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfNearby = CursorUtil.getColumnIndexOrThrow(_cursor, "nearby");
                    final int _cursorIndexOfGated = CursorUtil.getColumnIndexOrThrow(_cursor, "isGated");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
                    final int _cursorIndexOfNotifications = CursorUtil.getColumnIndexOrThrow(_cursor, "notifications");
                    final int _cursorIndexOfOperatorName = CursorUtil.getColumnIndexOrThrow(_cursor, "operatorName");
                    final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
                    final int _cursorIndexOfPaymentMethods = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentMethods");
                    final int _cursorIndexOfChargingZones = CursorUtil.getColumnIndexOrThrow(_cursor, "chargingZones");
                    final int _cursorIndexOfChargingPorts = CursorUtil.getColumnIndexOrThrow(_cursor, "chargingPorts");
                    final int _cursorIndexOfAdditionalInfoItems = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalInfoItems");
                    final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
                    final int _cursorIndexOfIsOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "isOpen");
                    final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
                    final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
                    final int _cursorIndexOfCc = CursorUtil.getColumnIndexOrThrow(_cursor, "cc");
                    final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
                    final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
                    final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
                    final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
                    final int _cursorIndexOfPostalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "postalCode");
                    final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
                    final int _cursorIndexOfAlphaNumericSpacesEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "alphaNumericSpacesEnabled");
                    final int _cursorIndexOfExtensionsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "extensionsEnabled");
                    final int _cursorIndexOfStopParkingEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "stopParkingEnabled");
                    final int _cursorIndexOfSmsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "smsEnabled");
                    final int _cursorIndexOfSmsReceiptsEnabledByDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "smsReceiptsEnabledByDefault");
                    final int _cursorIndexOfSmsRemindersEnabledByDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "smsRemindersEnabledByDefault");
                    final int _cursorIndexOfParkingEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "parkingEnabled");
                    final int _cursorIndexOfIsCommercial = CursorUtil.getColumnIndexOrThrow(_cursor, "isCommercial");
                    final int _cursorIndexOfOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "open");
                    final int _cursorIndexOfSpacesOccupied = CursorUtil.getColumnIndexOrThrow(_cursor, "spacesOccupied");
                    final int _cursorIndexOfSpacesTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "spacesTotal");
                    final int _cursorIndexOfOccupancyLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "occupancyLevel");
                    final Zone _result;
                    // Only the first matching row is mapped. With no row, the result is null
                    // instead of an exception, and LiveData observers see that null.
                    if (_cursor.moveToFirst()) {
                        // The Location fields are read before the Zone exists because Location is
                        // built in a single constructor call that takes all eight values at once.
                        final String _tmpAddress;
                        if (_cursor.isNull(_cursorIndexOfAddress)) {
                            _tmpAddress = null;
                        } else {
                            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                        }
                        final String _tmpCc;
                        if (_cursor.isNull(_cursorIndexOfCc)) {
                            _tmpCc = null;
                        } else {
                            _tmpCc = _cursor.getString(_cursorIndexOfCc);
                        }
                        final String _tmpCity;
                        if (_cursor.isNull(_cursorIndexOfCity)) {
                            _tmpCity = null;
                        } else {
                            _tmpCity = _cursor.getString(_cursorIndexOfCity);
                        }
                        final String _tmpCountry;
                        if (_cursor.isNull(_cursorIndexOfCountry)) {
                            _tmpCountry = null;
                        } else {
                            _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
                        }
                        final double _tmpLat;
                        // lat and lng are read with getDouble and no null test. A NULL in either
                        // column therefore becomes 0.0 rather than null.
                        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
                        final double _tmpLng;
                        _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
                        final String _tmpPostalCode;
                        if (_cursor.isNull(_cursorIndexOfPostalCode)) {
                            _tmpPostalCode = null;
                        } else {
                            _tmpPostalCode = _cursor.getString(_cursorIndexOfPostalCode);
                        }
                        final String _tmpState;
                        if (_cursor.isNull(_cursorIndexOfState)) {
                            _tmpState = null;
                        } else {
                            _tmpState = _cursor.getString(_cursorIndexOfState);
                        }
                        // The constructor arguments follow the Location column order: address, cc,
                        // city, country, lat, lng, postalCode, state. Reordering the columns in
                        // the table does not change this call, but a change to the constructor's
                        // parameter order must be matched here.
                        final Location _tmpLocation = new Location(_tmpAddress,_tmpCc,_tmpCity,_tmpCountry,_tmpLat,_tmpLng,_tmpPostalCode,_tmpState);
                        final boolean _tmpAlphaNumericSpacesEnabled;
                        final int _tmp;
                        // Each Settings flag is read as an int and mapped with != 0. A stored 1,
                        // or any other non-zero value such as 2, becomes true, and only 0 becomes
                        // false. getInt also reads NULL as 0, so NULL becomes false as well.
                        _tmp = _cursor.getInt(_cursorIndexOfAlphaNumericSpacesEnabled);
                        _tmpAlphaNumericSpacesEnabled = _tmp != 0;
                        final boolean _tmpExtensionsEnabled;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfExtensionsEnabled);
                        _tmpExtensionsEnabled = _tmp_1 != 0;
                        final boolean _tmpStopParkingEnabled;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfStopParkingEnabled);
                        _tmpStopParkingEnabled = _tmp_2 != 0;
                        final boolean _tmpSmsEnabled;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfSmsEnabled);
                        _tmpSmsEnabled = _tmp_3 != 0;
                        final boolean _tmpSmsReceiptsEnabledByDefault;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfSmsReceiptsEnabledByDefault);
                        _tmpSmsReceiptsEnabledByDefault = _tmp_4 != 0;
                        final boolean _tmpSmsRemindersEnabledByDefault;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfSmsRemindersEnabledByDefault);
                        _tmpSmsRemindersEnabledByDefault = _tmp_5 != 0;
                        final boolean _tmpParkingEnabled;
                        final int _tmp_6;
                        _tmp_6 = _cursor.getInt(_cursorIndexOfParkingEnabled);
                        _tmpParkingEnabled = _tmp_6 != 0;
                        final boolean _tmpIsCommercial;
                        final int _tmp_7;
                        _tmp_7 = _cursor.getInt(_cursorIndexOfIsCommercial);
                        _tmpIsCommercial = _tmp_7 != 0;
                        // Settings is also built in one constructor call, with the eight flags in
                        // the same order as columns 27 to 34 of the insert. Unlike Occupancy, it
                        // is never null after a read.
                        final Zone.Settings _tmpSettings = new Zone.Settings(_tmpAlphaNumericSpacesEnabled,_tmpExtensionsEnabled,_tmpStopParkingEnabled,_tmpSmsEnabled,_tmpSmsReceiptsEnabledByDefault,_tmpSmsRemindersEnabledByDefault,_tmpParkingEnabled,_tmpIsCommercial);
                        final Zone.Occupancy _tmpOccupancy;
                        // Occupancy is treated as absent only when all four of its columns are
                        // NULL, which is exactly what bind writes for a null Occupancy. If any one
                        // of them is set, an Occupancy is built and the remaining NULL columns are
                        // mapped as below.
                        if (_cursor.isNull(_cursorIndexOfOpen) && _cursor.isNull(_cursorIndexOfSpacesOccupied) && _cursor.isNull(_cursorIndexOfSpacesTotal) && _cursor.isNull(_cursorIndexOfOccupancyLevel)) {
                            _tmpOccupancy = null;
                        } else {
                            final boolean _tmpOpen;
                            final int _tmp_8;
                            // open has no null branch. If it is NULL while another occupancy
                            // column is set, getInt returns 0 and the Occupancy is rebuilt with
                            // open false. For example, open NULL, spacesTotal 50 and the rest NULL
                            // gives an Occupancy of false, null, 50 and a level parsed from null.
                            _tmp_8 = _cursor.getInt(_cursorIndexOfOpen);
                            _tmpOpen = _tmp_8 != 0;
                            final Integer _tmpSpacesOccupied;
                            if (_cursor.isNull(_cursorIndexOfSpacesOccupied)) {
                                _tmpSpacesOccupied = null;
                            } else {
                                // spacesOccupied and spacesTotal turn NULL into null rather than
                                // 0, so a missing count stays distinguishable from a count of
                                // zero.
                                _tmpSpacesOccupied = _cursor.getInt(_cursorIndexOfSpacesOccupied);
                            }
                            final Integer _tmpSpacesTotal;
                            if (_cursor.isNull(_cursorIndexOfSpacesTotal)) {
                                _tmpSpacesTotal = null;
                            } else {
                                _tmpSpacesTotal = _cursor.getInt(_cursorIndexOfSpacesTotal);
                            }
                            final OccupancyLevel _tmpOccupancyLevel;
                            final String _tmp_9;
                            if (_cursor.isNull(_cursorIndexOfOccupancyLevel)) {
                                _tmp_9 = null;
                            } else {
                                _tmp_9 = _cursor.getString(_cursorIndexOfOccupancyLevel);
                            }
                            // The raw level string, possibly null, goes to the converter's static
                            // fromJsonString, and the Occupancy receives whatever that method
                            // returns for it.
                            _tmpOccupancyLevel = OccupancyLevelTypeConverter.fromJsonString(_tmp_9);
                            // The four values go to the constructor in column order: open,
                            // spacesOccupied, spacesTotal, occupancyLevel.
                            _tmpOccupancy = new Zone.Occupancy(_tmpOpen,_tmpSpacesOccupied,_tmpSpacesTotal,_tmpOccupancyLevel);
                        }
                        // The Zone is created with the no-argument constructor and filled through
                        // setters. The top-level columns are read in table order, and the three
                        // nested objects are attached at the end.
                        _result = new Zone();
                        // id is read with getLong and no null test, matching its unconditional
                        // bind on insert.
                        _result.setId(_cursor.getLong(_cursorIndexOfId));
                        final String _tmpUuid;
                        if (_cursor.isNull(_cursorIndexOfUuid)) {
                            _tmpUuid = null;
                        } else {
                            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                        }
                        _result.setUuid(_tmpUuid);
                        final String _tmpInfo;
                        if (_cursor.isNull(_cursorIndexOfInfo)) {
                            _tmpInfo = null;
                        } else {
                            _tmpInfo = _cursor.getString(_cursorIndexOfInfo);
                        }
                        _result.setInfo(_tmpInfo);
                        final String _tmpType;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = _cursor.getString(_cursorIndexOfType);
                        }
                        _result.setType(_tmpType);
                        final boolean _tmpNearby;
                        final int _tmp_10;
                        _tmp_10 = _cursor.getInt(_cursorIndexOfNearby);
                        _tmpNearby = _tmp_10 != 0;
                        _result.setNearby(_tmpNearby);
                        final boolean _tmpGated;
                        final int _tmp_11;
                        _tmp_11 = _cursor.getInt(_cursorIndexOfGated);
                        _tmpGated = _tmp_11 != 0;
                        _result.setGated(_tmpGated);
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        _result.setName(_tmpName);
                        final String _tmpNumber;
                        if (_cursor.isNull(_cursorIndexOfNumber)) {
                            _tmpNumber = null;
                        } else {
                            _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
                        }
                        _result.setNumber(_tmpNumber);
                        final String _tmpNotifications;
                        if (_cursor.isNull(_cursorIndexOfNotifications)) {
                            _tmpNotifications = null;
                        } else {
                            _tmpNotifications = _cursor.getString(_cursorIndexOfNotifications);
                        }
                        final ArrayList<Notification> _tmpNotificationsConv;
                        // Serialized lists are turned back into ArrayLists by the same converters
                        // that bind uses. A NULL column is passed on as null, and the converter's
                        // handling of null decides the value the field gets.
                        _tmpNotificationsConv = NotificationTypeConverter.fromJsonString(_tmpNotifications);
                        _result.setNotifications(_tmpNotificationsConv);
                        final String _tmpOperatorName;
                        if (_cursor.isNull(_cursorIndexOfOperatorName)) {
                            _tmpOperatorName = null;
                        } else {
                            _tmpOperatorName = _cursor.getString(_cursorIndexOfOperatorName);
                        }
                        _result.setOperatorName(_tmpOperatorName);
                        final String _tmpPhoneNumber;
                        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
                            _tmpPhoneNumber = null;
                        } else {
                            _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
                        }
                        _result.setPhoneNumber(_tmpPhoneNumber);
                        final String _tmpPaymentMethods;
                        if (_cursor.isNull(_cursorIndexOfPaymentMethods)) {
                            _tmpPaymentMethods = null;
                        } else {
                            _tmpPaymentMethods = _cursor.getString(_cursorIndexOfPaymentMethods);
                        }
                        final ArrayList<String> _tmpPaymentMethodsConv;
                        // Payment methods are the only list parsed with
                        // StringArrayListTypeConverter.fromString, the counterpart of the
                        // fromArrayList call used when writing.
                        _tmpPaymentMethodsConv = StringArrayListTypeConverter.fromString(_tmpPaymentMethods);
                        _result.setPaymentMethods(_tmpPaymentMethodsConv);
                        final String _tmpChargingZones;
                        if (_cursor.isNull(_cursorIndexOfChargingZones)) {
                            _tmpChargingZones = null;
                        } else {
                            _tmpChargingZones = _cursor.getString(_cursorIndexOfChargingZones);
                        }
                        final ArrayList<ChargingZone> _tmpChargingZonesConv;
                        // chargingZones and chargingPorts are parsed by the same
                        // ChargingZoneConverter method, matching the single converter used for
                        // both columns on insert.
                        _tmpChargingZonesConv = ChargingZoneConverter.fromJsonString(_tmpChargingZones);
                        _result.setChargingZones(_tmpChargingZonesConv);
                        final String _tmpChargingPorts;
                        if (_cursor.isNull(_cursorIndexOfChargingPorts)) {
                            _tmpChargingPorts = null;
                        } else {
                            _tmpChargingPorts = _cursor.getString(_cursorIndexOfChargingPorts);
                        }
                        final ArrayList<ChargingZone> _tmpChargingPortsConv;
                        _tmpChargingPortsConv = ChargingZoneConverter.fromJsonString(_tmpChargingPorts);
                        _result.setChargingPorts(_tmpChargingPortsConv);
                        final String _tmpAdditionalInfoItems;
                        if (_cursor.isNull(_cursorIndexOfAdditionalInfoItems)) {
                            _tmpAdditionalInfoItems = null;
                        } else {
                            _tmpAdditionalInfoItems = _cursor.getString(_cursorIndexOfAdditionalInfoItems);
                        }
                        final ArrayList<AdditionalInfoItem> _tmpAdditionalInfoItemsConv;
                        // AdditionalInfoItemConverter.fromJsonString reverses the toJsonString
                        // call made for column 15 when the zone was inserted.
                        _tmpAdditionalInfoItemsConv = AdditionalInfoItemConverter.fromJsonString(_tmpAdditionalInfoItems);
                        _result.setAdditionalInfoItems(_tmpAdditionalInfoItemsConv);
                        final String _tmpTimeZone;
                        if (_cursor.isNull(_cursorIndexOfTimeZone)) {
                            _tmpTimeZone = null;
                        } else {
                            _tmpTimeZone = _cursor.getString(_cursorIndexOfTimeZone);
                        }
                        _result.setTimeZone(_tmpTimeZone);
                        final boolean _tmpIsOpen;
                        final int _tmp_12;
                        _tmp_12 = _cursor.getInt(_cursorIndexOfIsOpen);
                        _tmpIsOpen = _tmp_12 != 0;
                        // The top-level isOpen column feeds setOpen. It is independent of the
                        // Occupancy open flag read earlier, and the two can disagree.
                        _result.setOpen(_tmpIsOpen);
                        final long _tmpUpdated;
                        _tmpUpdated = _cursor.getLong(_cursorIndexOfUpdated);
                        // For this query, the stored updated value is always greater than the
                        // threshold bound above, since the WHERE clause drops every other row.
                        _result.setUpdated(_tmpUpdated);
                        // The nested objects built earlier are attached last. Each run of the
                        // callable creates new Location, Settings and Occupancy instances, so
                        // Zones from separate emissions share no objects.
                        _result.setLocation(_tmpLocation);
                        _result.setSettings(_tmpSettings);
                        _result.setOccupancy(_tmpOccupancy);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here. _statement must stay bound because the
                    // LiveData may run the callable again after the next invalidation.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The pooled query returns to RoomSQLiteQuery's pool only when this callable is
                // garbage collected, which happens after the LiveData holding it is no longer
                // referenced. Until then its bindings stay in place for reruns.
                _statement.release();
            }
        });
    }

    /**
     * Performs the same lookup and mapping as the numeric findById, keyed by uuid instead of id.
     * Rows whose updated value is not strictly greater than the threshold are left out, and the
     * LiveData emits null when no row matches.
     */
    @Override
    public LiveData<Zone> findById(final String uuid, final long updated) {
        // Apart from the uuid column in the WHERE clause, the SQL matches the numeric lookup, so
        // the column lookups and the mapping below are identical to it. A change to the mapping
        // has to be made in both.
        final String _sql = "SELECT * FROM zones WHERE uuid = ? AND updated > ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null uuid is bound as SQL NULL, and uuid = NULL is never true in SQL. A null argument
        // therefore gives a LiveData of null, even when rows with a NULL uuid exist.
        if (uuid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uuid);
        }
        _argIndex = 2;
        // The threshold fills the second placeholder. As in the numeric lookup, it is bound once
        // and reused on every rerun.
        _statement.bindLong(_argIndex, updated);
        // An invalidation of the zones table reruns the callable. A later insert of this uuid with
        // a newer updated value therefore makes the LiveData emit that zone.
        return __db.getInvalidationTracker().createLiveData(new String[]{"zones"}, false, new Callable<Zone>() {
            @Override
            public Zone call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
                    final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfNearby = CursorUtil.getColumnIndexOrThrow(_cursor, "nearby");
                    final int _cursorIndexOfGated = CursorUtil.getColumnIndexOrThrow(_cursor, "isGated");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
                    final int _cursorIndexOfNotifications = CursorUtil.getColumnIndexOrThrow(_cursor, "notifications");
                    final int _cursorIndexOfOperatorName = CursorUtil.getColumnIndexOrThrow(_cursor, "operatorName");
                    final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
                    final int _cursorIndexOfPaymentMethods = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentMethods");
                    final int _cursorIndexOfChargingZones = CursorUtil.getColumnIndexOrThrow(_cursor, "chargingZones");
                    final int _cursorIndexOfChargingPorts = CursorUtil.getColumnIndexOrThrow(_cursor, "chargingPorts");
                    final int _cursorIndexOfAdditionalInfoItems = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalInfoItems");
                    final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
                    final int _cursorIndexOfIsOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "isOpen");
                    final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
                    final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
                    final int _cursorIndexOfCc = CursorUtil.getColumnIndexOrThrow(_cursor, "cc");
                    final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
                    final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
                    final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
                    final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
                    final int _cursorIndexOfPostalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "postalCode");
                    final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
                    final int _cursorIndexOfAlphaNumericSpacesEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "alphaNumericSpacesEnabled");
                    final int _cursorIndexOfExtensionsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "extensionsEnabled");
                    final int _cursorIndexOfStopParkingEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "stopParkingEnabled");
                    final int _cursorIndexOfSmsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "smsEnabled");
                    final int _cursorIndexOfSmsReceiptsEnabledByDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "smsReceiptsEnabledByDefault");
                    final int _cursorIndexOfSmsRemindersEnabledByDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "smsRemindersEnabledByDefault");
                    final int _cursorIndexOfParkingEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "parkingEnabled");
                    final int _cursorIndexOfIsCommercial = CursorUtil.getColumnIndexOrThrow(_cursor, "isCommercial");
                    final int _cursorIndexOfOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "open");
                    final int _cursorIndexOfSpacesOccupied = CursorUtil.getColumnIndexOrThrow(_cursor, "spacesOccupied");
                    final int _cursorIndexOfSpacesTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "spacesTotal");
                    final int _cursorIndexOfOccupancyLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "occupancyLevel");
                    final Zone _result;
                    // If several rows share the uuid and pass the filter, only the first row the
                    // cursor returns is mapped. No ORDER BY decides which row that is.
                    if (_cursor.moveToFirst()) {
                        final String _tmpAddress;
                        if (_cursor.isNull(_cursorIndexOfAddress)) {
                            _tmpAddress = null;
                        } else {
                            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                        }
                        final String _tmpCc;
                        if (_cursor.isNull(_cursorIndexOfCc)) {
                            _tmpCc = null;
                        } else {
                            _tmpCc = _cursor.getString(_cursorIndexOfCc);
                        }
                        final String _tmpCity;
                        if (_cursor.isNull(_cursorIndexOfCity)) {
                            _tmpCity = null;
                        } else {
                            _tmpCity = _cursor.getString(_cursorIndexOfCity);
                        }
                        final String _tmpCountry;
                        if (_cursor.isNull(_cursorIndexOfCountry)) {
                            _tmpCountry = null;
                        } else {
                            _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
                        }
                        final double _tmpLat;
                        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
                        final double _tmpLng;
                        _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
                        final String _tmpPostalCode;
                        if (_cursor.isNull(_cursorIndexOfPostalCode)) {
                            _tmpPostalCode = null;
                        } else {
                            _tmpPostalCode = _cursor.getString(_cursorIndexOfPostalCode);
                        }
                        final String _tmpState;
                        if (_cursor.isNull(_cursorIndexOfState)) {
                            _tmpState = null;
                        } else {
                            _tmpState = _cursor.getString(_cursorIndexOfState);
                        }
                        final Location _tmpLocation = new Location(_tmpAddress,_tmpCc,_tmpCity,_tmpCountry,_tmpLat,_tmpLng,_tmpPostalCode,_tmpState);
                        final boolean _tmpAlphaNumericSpacesEnabled;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfAlphaNumericSpacesEnabled);
                        _tmpAlphaNumericSpacesEnabled = _tmp != 0;
                        final boolean _tmpExtensionsEnabled;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfExtensionsEnabled);
                        _tmpExtensionsEnabled = _tmp_1 != 0;
                        final boolean _tmpStopParkingEnabled;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfStopParkingEnabled);
                        _tmpStopParkingEnabled = _tmp_2 != 0;
                        final boolean _tmpSmsEnabled;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfSmsEnabled);
                        _tmpSmsEnabled = _tmp_3 != 0;
                        final boolean _tmpSmsReceiptsEnabledByDefault;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfSmsReceiptsEnabledByDefault);
                        _tmpSmsReceiptsEnabledByDefault = _tmp_4 != 0;
                        final boolean _tmpSmsRemindersEnabledByDefault;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfSmsRemindersEnabledByDefault);
                        _tmpSmsRemindersEnabledByDefault = _tmp_5 != 0;
                        final boolean _tmpParkingEnabled;
                        final int _tmp_6;
                        _tmp_6 = _cursor.getInt(_cursorIndexOfParkingEnabled);
                        _tmpParkingEnabled = _tmp_6 != 0;
                        final boolean _tmpIsCommercial;
                        final int _tmp_7;
                        _tmp_7 = _cursor.getInt(_cursorIndexOfIsCommercial);
                        _tmpIsCommercial = _tmp_7 != 0;
                        final Zone.Settings _tmpSettings = new Zone.Settings(_tmpAlphaNumericSpacesEnabled,_tmpExtensionsEnabled,_tmpStopParkingEnabled,_tmpSmsEnabled,_tmpSmsReceiptsEnabledByDefault,_tmpSmsRemindersEnabledByDefault,_tmpParkingEnabled,_tmpIsCommercial);
                        final Zone.Occupancy _tmpOccupancy;
                        if (_cursor.isNull(_cursorIndexOfOpen) && _cursor.isNull(_cursorIndexOfSpacesOccupied) && _cursor.isNull(_cursorIndexOfSpacesTotal) && _cursor.isNull(_cursorIndexOfOccupancyLevel)) {
                            _tmpOccupancy = null;
                        } else {
                            final boolean _tmpOpen;
                            final int _tmp_8;
                            // As in the numeric lookup, a NULL open column is read as 0 and
                            // becomes false whenever some other occupancy column is present.
                            _tmp_8 = _cursor.getInt(_cursorIndexOfOpen);
                            _tmpOpen = _tmp_8 != 0;
                            final Integer _tmpSpacesOccupied;
                            if (_cursor.isNull(_cursorIndexOfSpacesOccupied)) {
                                _tmpSpacesOccupied = null;
                            } else {
                                _tmpSpacesOccupied = _cursor.getInt(_cursorIndexOfSpacesOccupied);
                            }
                            final Integer _tmpSpacesTotal;
                            if (_cursor.isNull(_cursorIndexOfSpacesTotal)) {
                                _tmpSpacesTotal = null;
                            } else {
                                _tmpSpacesTotal = _cursor.getInt(_cursorIndexOfSpacesTotal);
                            }
                            final OccupancyLevel _tmpOccupancyLevel;
                            final String _tmp_9;
                            if (_cursor.isNull(_cursorIndexOfOccupancyLevel)) {
                                _tmp_9 = null;
                            } else {
                                _tmp_9 = _cursor.getString(_cursorIndexOfOccupancyLevel);
                            }
                            // The occupancy level is parsed by the same static converter method as
                            // in the other readers, so all readers agree on how a stored level
                            // string maps back.
                            _tmpOccupancyLevel = OccupancyLevelTypeConverter.fromJsonString(_tmp_9);
                            _tmpOccupancy = new Zone.Occupancy(_tmpOpen,_tmpSpacesOccupied,_tmpSpacesTotal,_tmpOccupancyLevel);
                        }
                        _result = new Zone();
                        _result.setId(_cursor.getLong(_cursorIndexOfId));
                        final String _tmpUuid;
                        if (_cursor.isNull(_cursorIndexOfUuid)) {
                            _tmpUuid = null;
                        } else {
                            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                        }
                        _result.setUuid(_tmpUuid);
                        final String _tmpInfo;
                        if (_cursor.isNull(_cursorIndexOfInfo)) {
                            _tmpInfo = null;
                        } else {
                            _tmpInfo = _cursor.getString(_cursorIndexOfInfo);
                        }
                        _result.setInfo(_tmpInfo);
                        final String _tmpType;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = _cursor.getString(_cursorIndexOfType);
                        }
                        _result.setType(_tmpType);
                        final boolean _tmpNearby;
                        final int _tmp_10;
                        _tmp_10 = _cursor.getInt(_cursorIndexOfNearby);
                        _tmpNearby = _tmp_10 != 0;
                        _result.setNearby(_tmpNearby);
                        final boolean _tmpGated;
                        final int _tmp_11;
                        _tmp_11 = _cursor.getInt(_cursorIndexOfGated);
                        _tmpGated = _tmp_11 != 0;
                        _result.setGated(_tmpGated);
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        _result.setName(_tmpName);
                        final String _tmpNumber;
                        if (_cursor.isNull(_cursorIndexOfNumber)) {
                            _tmpNumber = null;
                        } else {
                            _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
                        }
                        _result.setNumber(_tmpNumber);
                        final String _tmpNotifications;
                        if (_cursor.isNull(_cursorIndexOfNotifications)) {
                            _tmpNotifications = null;
                        } else {
                            _tmpNotifications = _cursor.getString(_cursorIndexOfNotifications);
                        }
                        final ArrayList<Notification> _tmpNotificationsConv;
                        _tmpNotificationsConv = NotificationTypeConverter.fromJsonString(_tmpNotifications);
                        _result.setNotifications(_tmpNotificationsConv);
                        final String _tmpOperatorName;
                        if (_cursor.isNull(_cursorIndexOfOperatorName)) {
                            _tmpOperatorName = null;
                        } else {
                            _tmpOperatorName = _cursor.getString(_cursorIndexOfOperatorName);
                        }
                        _result.setOperatorName(_tmpOperatorName);
                        final String _tmpPhoneNumber;
                        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
                            _tmpPhoneNumber = null;
                        } else {
                            _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
                        }
                        _result.setPhoneNumber(_tmpPhoneNumber);
                        final String _tmpPaymentMethods;
                        if (_cursor.isNull(_cursorIndexOfPaymentMethods)) {
                            _tmpPaymentMethods = null;
                        } else {
                            _tmpPaymentMethods = _cursor.getString(_cursorIndexOfPaymentMethods);
                        }
                        final ArrayList<String> _tmpPaymentMethodsConv;
                        _tmpPaymentMethodsConv = StringArrayListTypeConverter.fromString(_tmpPaymentMethods);
                        _result.setPaymentMethods(_tmpPaymentMethodsConv);
                        final String _tmpChargingZones;
                        if (_cursor.isNull(_cursorIndexOfChargingZones)) {
                            _tmpChargingZones = null;
                        } else {
                            _tmpChargingZones = _cursor.getString(_cursorIndexOfChargingZones);
                        }
                        final ArrayList<ChargingZone> _tmpChargingZonesConv;
                        _tmpChargingZonesConv = ChargingZoneConverter.fromJsonString(_tmpChargingZones);
                        _result.setChargingZones(_tmpChargingZonesConv);
                        final String _tmpChargingPorts;
                        if (_cursor.isNull(_cursorIndexOfChargingPorts)) {
                            _tmpChargingPorts = null;
                        } else {
                            _tmpChargingPorts = _cursor.getString(_cursorIndexOfChargingPorts);
                        }
                        final ArrayList<ChargingZone> _tmpChargingPortsConv;
                        _tmpChargingPortsConv = ChargingZoneConverter.fromJsonString(_tmpChargingPorts);
                        _result.setChargingPorts(_tmpChargingPortsConv);
                        final String _tmpAdditionalInfoItems;
                        if (_cursor.isNull(_cursorIndexOfAdditionalInfoItems)) {
                            _tmpAdditionalInfoItems = null;
                        } else {
                            _tmpAdditionalInfoItems = _cursor.getString(_cursorIndexOfAdditionalInfoItems);
                        }
                        final ArrayList<AdditionalInfoItem> _tmpAdditionalInfoItemsConv;
                        _tmpAdditionalInfoItemsConv = AdditionalInfoItemConverter.fromJsonString(_tmpAdditionalInfoItems);
                        _result.setAdditionalInfoItems(_tmpAdditionalInfoItemsConv);
                        final String _tmpTimeZone;
                        if (_cursor.isNull(_cursorIndexOfTimeZone)) {
                            _tmpTimeZone = null;
                        } else {
                            _tmpTimeZone = _cursor.getString(_cursorIndexOfTimeZone);
                        }
                        _result.setTimeZone(_tmpTimeZone);
                        final boolean _tmpIsOpen;
                        final int _tmp_12;
                        _tmp_12 = _cursor.getInt(_cursorIndexOfIsOpen);
                        _tmpIsOpen = _tmp_12 != 0;
                        _result.setOpen(_tmpIsOpen);
                        final long _tmpUpdated;
                        _tmpUpdated = _cursor.getLong(_cursorIndexOfUpdated);
                        _result.setUpdated(_tmpUpdated);
                        _result.setLocation(_tmpLocation);
                        _result.setSettings(_tmpSettings);
                        _result.setOccupancy(_tmpOccupancy);
                    } else {
                        // When no row matches, the LiveData delivers null to observers rather than
                        // skipping the emission. Observers must therefore handle null.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Releases the pooled query only when the callable is collected, the same lifetime
                // rule as in the numeric lookup.
                _statement.release();
            }
        });
    }

    /**
     * Blocking counterpart of findById(long, long). It runs once on the calling thread, applies no
     * updated filter, and returns the mapped Zone or null. The Room library rejects queries on the
     * main thread unless the database was built to allow them, so callers normally reach this from
     * a background thread.
     */
    @Override
    public Zone findByIdAsEntity(final long id) {
        // There is no updated condition, so a zone is returned no matter how old its updated value
        // is.
        final String _sql = "SELECT * FROM zones WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        // The check runs after binding but before querying. As in the write methods, it throws if
        // the call happens inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        // Unlike the LiveData readers, the query runs immediately and nothing watches the table,
        // so later changes to the row do not reach the returned object.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // The column lookups are the same as in the observable readers. A missing column
            // throws here, before any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
            final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfNearby = CursorUtil.getColumnIndexOrThrow(_cursor, "nearby");
            final int _cursorIndexOfGated = CursorUtil.getColumnIndexOrThrow(_cursor, "isGated");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
            final int _cursorIndexOfNotifications = CursorUtil.getColumnIndexOrThrow(_cursor, "notifications");
            final int _cursorIndexOfOperatorName = CursorUtil.getColumnIndexOrThrow(_cursor, "operatorName");
            final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
            final int _cursorIndexOfPaymentMethods = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentMethods");
            final int _cursorIndexOfChargingZones = CursorUtil.getColumnIndexOrThrow(_cursor, "chargingZones");
            final int _cursorIndexOfChargingPorts = CursorUtil.getColumnIndexOrThrow(_cursor, "chargingPorts");
            final int _cursorIndexOfAdditionalInfoItems = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalInfoItems");
            final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
            final int _cursorIndexOfIsOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "isOpen");
            final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            final int _cursorIndexOfCc = CursorUtil.getColumnIndexOrThrow(_cursor, "cc");
            final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
            final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
            final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
            final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
            final int _cursorIndexOfPostalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "postalCode");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfAlphaNumericSpacesEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "alphaNumericSpacesEnabled");
            final int _cursorIndexOfExtensionsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "extensionsEnabled");
            final int _cursorIndexOfStopParkingEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "stopParkingEnabled");
            final int _cursorIndexOfSmsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "smsEnabled");
            final int _cursorIndexOfSmsReceiptsEnabledByDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "smsReceiptsEnabledByDefault");
            final int _cursorIndexOfSmsRemindersEnabledByDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "smsRemindersEnabledByDefault");
            final int _cursorIndexOfParkingEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "parkingEnabled");
            final int _cursorIndexOfIsCommercial = CursorUtil.getColumnIndexOrThrow(_cursor, "isCommercial");
            final int _cursorIndexOfOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "open");
            final int _cursorIndexOfSpacesOccupied = CursorUtil.getColumnIndexOrThrow(_cursor, "spacesOccupied");
            final int _cursorIndexOfSpacesTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "spacesTotal");
            final int _cursorIndexOfOccupancyLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "occupancyLevel");
            final Zone _result;
            // moveToFirst returns false when no row has this id, which leads to the null branch at
            // the end of the method.
            if (_cursor.moveToFirst()) {
                final String _tmpAddress;
                if (_cursor.isNull(_cursorIndexOfAddress)) {
                    _tmpAddress = null;
                } else {
                    _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                }
                final String _tmpCc;
                if (_cursor.isNull(_cursorIndexOfCc)) {
                    _tmpCc = null;
                } else {
                    _tmpCc = _cursor.getString(_cursorIndexOfCc);
                }
                final String _tmpCity;
                if (_cursor.isNull(_cursorIndexOfCity)) {
                    _tmpCity = null;
                } else {
                    _tmpCity = _cursor.getString(_cursorIndexOfCity);
                }
                final String _tmpCountry;
                if (_cursor.isNull(_cursorIndexOfCountry)) {
                    _tmpCountry = null;
                } else {
                    _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
                }
                final double _tmpLat;
                _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
                final double _tmpLng;
                _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
                final String _tmpPostalCode;
                if (_cursor.isNull(_cursorIndexOfPostalCode)) {
                    _tmpPostalCode = null;
                } else {
                    _tmpPostalCode = _cursor.getString(_cursorIndexOfPostalCode);
                }
                final String _tmpState;
                if (_cursor.isNull(_cursorIndexOfState)) {
                    _tmpState = null;
                } else {
                    _tmpState = _cursor.getString(_cursorIndexOfState);
                }
                // The Location is built from the eight columns in the same order as in the
                // observable readers, with lat and lng read as 0.0 if NULL.
                final Location _tmpLocation = new Location(_tmpAddress,_tmpCc,_tmpCity,_tmpCountry,_tmpLat,_tmpLng,_tmpPostalCode,_tmpState);
                final boolean _tmpAlphaNumericSpacesEnabled;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfAlphaNumericSpacesEnabled);
                _tmpAlphaNumericSpacesEnabled = _tmp != 0;
                final boolean _tmpExtensionsEnabled;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfExtensionsEnabled);
                _tmpExtensionsEnabled = _tmp_1 != 0;
                final boolean _tmpStopParkingEnabled;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfStopParkingEnabled);
                _tmpStopParkingEnabled = _tmp_2 != 0;
                final boolean _tmpSmsEnabled;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfSmsEnabled);
                _tmpSmsEnabled = _tmp_3 != 0;
                final boolean _tmpSmsReceiptsEnabledByDefault;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfSmsReceiptsEnabledByDefault);
                _tmpSmsReceiptsEnabledByDefault = _tmp_4 != 0;
                final boolean _tmpSmsRemindersEnabledByDefault;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfSmsRemindersEnabledByDefault);
                _tmpSmsRemindersEnabledByDefault = _tmp_5 != 0;
                final boolean _tmpParkingEnabled;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfParkingEnabled);
                _tmpParkingEnabled = _tmp_6 != 0;
                final boolean _tmpIsCommercial;
                final int _tmp_7;
                _tmp_7 = _cursor.getInt(_cursorIndexOfIsCommercial);
                _tmpIsCommercial = _tmp_7 != 0;
                // The Settings flags are decoded with != 0 here too, so a zone read through this
                // method reports the same flags as one read through the LiveData queries.
                final Zone.Settings _tmpSettings = new Zone.Settings(_tmpAlphaNumericSpacesEnabled,_tmpExtensionsEnabled,_tmpStopParkingEnabled,_tmpSmsEnabled,_tmpSmsReceiptsEnabledByDefault,_tmpSmsRemindersEnabledByDefault,_tmpParkingEnabled,_tmpIsCommercial);
                final Zone.Occupancy _tmpOccupancy;
                // The same Occupancy rule applies: all four columns NULL gives null, and otherwise
                // a partial Occupancy is built, with missing counts as null and a NULL open read
                // as false.
                if (_cursor.isNull(_cursorIndexOfOpen) && _cursor.isNull(_cursorIndexOfSpacesOccupied) && _cursor.isNull(_cursorIndexOfSpacesTotal) && _cursor.isNull(_cursorIndexOfOccupancyLevel)) {
                    _tmpOccupancy = null;
                } else {
                    final boolean _tmpOpen;
                    final int _tmp_8;
                    _tmp_8 = _cursor.getInt(_cursorIndexOfOpen);
                    _tmpOpen = _tmp_8 != 0;
                    final Integer _tmpSpacesOccupied;
                    if (_cursor.isNull(_cursorIndexOfSpacesOccupied)) {
                        _tmpSpacesOccupied = null;
                    } else {
                        _tmpSpacesOccupied = _cursor.getInt(_cursorIndexOfSpacesOccupied);
                    }
                    final Integer _tmpSpacesTotal;
                    if (_cursor.isNull(_cursorIndexOfSpacesTotal)) {
                        _tmpSpacesTotal = null;
                    } else {
                        _tmpSpacesTotal = _cursor.getInt(_cursorIndexOfSpacesTotal);
                    }
                    final OccupancyLevel _tmpOccupancyLevel;
                    final String _tmp_9;
                    if (_cursor.isNull(_cursorIndexOfOccupancyLevel)) {
                        _tmp_9 = null;
                    } else {
                        _tmp_9 = _cursor.getString(_cursorIndexOfOccupancyLevel);
                    }
                    _tmpOccupancyLevel = OccupancyLevelTypeConverter.fromJsonString(_tmp_9);
                    _tmpOccupancy = new Zone.Occupancy(_tmpOpen,_tmpSpacesOccupied,_tmpSpacesTotal,_tmpOccupancyLevel);
                }
                // The Zone is assembled through setters in the same order as in the observable
                // readers. This method produces one Zone per call, with no reuse between calls.
                _result = new Zone();
                _result.setId(_cursor.getLong(_cursorIndexOfId));
                final String _tmpUuid;
                if (_cursor.isNull(_cursorIndexOfUuid)) {
                    _tmpUuid = null;
                } else {
                    _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                }
                _result.setUuid(_tmpUuid);
                final String _tmpInfo;
                if (_cursor.isNull(_cursorIndexOfInfo)) {
                    _tmpInfo = null;
                } else {
                    _tmpInfo = _cursor.getString(_cursorIndexOfInfo);
                }
                _result.setInfo(_tmpInfo);
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                _result.setType(_tmpType);
                final boolean _tmpNearby;
                final int _tmp_10;
                _tmp_10 = _cursor.getInt(_cursorIndexOfNearby);
                _tmpNearby = _tmp_10 != 0;
                _result.setNearby(_tmpNearby);
                final boolean _tmpGated;
                final int _tmp_11;
                _tmp_11 = _cursor.getInt(_cursorIndexOfGated);
                _tmpGated = _tmp_11 != 0;
                _result.setGated(_tmpGated);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _result.setName(_tmpName);
                final String _tmpNumber;
                if (_cursor.isNull(_cursorIndexOfNumber)) {
                    _tmpNumber = null;
                } else {
                    _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
                }
                _result.setNumber(_tmpNumber);
                final String _tmpNotifications;
                if (_cursor.isNull(_cursorIndexOfNotifications)) {
                    _tmpNotifications = null;
                } else {
                    _tmpNotifications = _cursor.getString(_cursorIndexOfNotifications);
                }
                final ArrayList<Notification> _tmpNotificationsConv;
                // The converters are called on the calling thread here, not on the query executor,
                // so their parsing cost is paid by the caller directly.
                _tmpNotificationsConv = NotificationTypeConverter.fromJsonString(_tmpNotifications);
                _result.setNotifications(_tmpNotificationsConv);
                final String _tmpOperatorName;
                if (_cursor.isNull(_cursorIndexOfOperatorName)) {
                    _tmpOperatorName = null;
                } else {
                    _tmpOperatorName = _cursor.getString(_cursorIndexOfOperatorName);
                }
                _result.setOperatorName(_tmpOperatorName);
                final String _tmpPhoneNumber;
                if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
                    _tmpPhoneNumber = null;
                } else {
                    _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
                }
                _result.setPhoneNumber(_tmpPhoneNumber);
                final String _tmpPaymentMethods;
                if (_cursor.isNull(_cursorIndexOfPaymentMethods)) {
                    _tmpPaymentMethods = null;
                } else {
                    _tmpPaymentMethods = _cursor.getString(_cursorIndexOfPaymentMethods);
                }
                final ArrayList<String> _tmpPaymentMethodsConv;
                _tmpPaymentMethodsConv = StringArrayListTypeConverter.fromString(_tmpPaymentMethods);
                _result.setPaymentMethods(_tmpPaymentMethodsConv);
                final String _tmpChargingZones;
                if (_cursor.isNull(_cursorIndexOfChargingZones)) {
                    _tmpChargingZones = null;
                } else {
                    _tmpChargingZones = _cursor.getString(_cursorIndexOfChargingZones);
                }
                final ArrayList<ChargingZone> _tmpChargingZonesConv;
                _tmpChargingZonesConv = ChargingZoneConverter.fromJsonString(_tmpChargingZones);
                _result.setChargingZones(_tmpChargingZonesConv);
                final String _tmpChargingPorts;
                if (_cursor.isNull(_cursorIndexOfChargingPorts)) {
                    _tmpChargingPorts = null;
                } else {
                    _tmpChargingPorts = _cursor.getString(_cursorIndexOfChargingPorts);
                }
                final ArrayList<ChargingZone> _tmpChargingPortsConv;
                _tmpChargingPortsConv = ChargingZoneConverter.fromJsonString(_tmpChargingPorts);
                _result.setChargingPorts(_tmpChargingPortsConv);
                final String _tmpAdditionalInfoItems;
                if (_cursor.isNull(_cursorIndexOfAdditionalInfoItems)) {
                    _tmpAdditionalInfoItems = null;
                } else {
                    _tmpAdditionalInfoItems = _cursor.getString(_cursorIndexOfAdditionalInfoItems);
                }
                final ArrayList<AdditionalInfoItem> _tmpAdditionalInfoItemsConv;
                _tmpAdditionalInfoItemsConv = AdditionalInfoItemConverter.fromJsonString(_tmpAdditionalInfoItems);
                _result.setAdditionalInfoItems(_tmpAdditionalInfoItemsConv);
                final String _tmpTimeZone;
                if (_cursor.isNull(_cursorIndexOfTimeZone)) {
                    _tmpTimeZone = null;
                } else {
                    _tmpTimeZone = _cursor.getString(_cursorIndexOfTimeZone);
                }
                _result.setTimeZone(_tmpTimeZone);
                final boolean _tmpIsOpen;
                final int _tmp_12;
                _tmp_12 = _cursor.getInt(_cursorIndexOfIsOpen);
                _tmpIsOpen = _tmp_12 != 0;
                _result.setOpen(_tmpIsOpen);
                final long _tmpUpdated;
                _tmpUpdated = _cursor.getLong(_cursorIndexOfUpdated);
                _result.setUpdated(_tmpUpdated);
                _result.setLocation(_tmpLocation);
                _result.setSettings(_tmpSettings);
                _result.setOccupancy(_tmpOccupancy);
            } else {
                // No row gives null rather than an exception, so a missing id has to be handled
                // through the return value.
                _result = null;
            }
            return _result;
        } finally {
            // Both the cursor and the statement are released here because nothing will run this
            // query again. Releasing _statement returns it to the pool for reuse by other queries,
            // so it must not be touched afterwards.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Runs the same SQL and mapping as findByIdAsEntity, with the same blocking, one-time
     * behaviour. The two differ only in name, so a change meant for both has to be made in each.
     */
    @Override
    public Zone getZoneById(final long id) {
        // There is no updated threshold here either, so the zone comes back regardless of its
        // updated value.
        final String _sql = "SELECT * FROM zones WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The id is the only argument. With no threshold, the statement is acquired with a single
        // argument slot.
        _statement.bindLong(_argIndex, id);
        // This method throws inside a suspending transaction for the same reason as
        // findByIdAsEntity.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
            final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfNearby = CursorUtil.getColumnIndexOrThrow(_cursor, "nearby");
            final int _cursorIndexOfGated = CursorUtil.getColumnIndexOrThrow(_cursor, "isGated");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
            final int _cursorIndexOfNotifications = CursorUtil.getColumnIndexOrThrow(_cursor, "notifications");
            final int _cursorIndexOfOperatorName = CursorUtil.getColumnIndexOrThrow(_cursor, "operatorName");
            final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
            final int _cursorIndexOfPaymentMethods = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentMethods");
            final int _cursorIndexOfChargingZones = CursorUtil.getColumnIndexOrThrow(_cursor, "chargingZones");
            final int _cursorIndexOfChargingPorts = CursorUtil.getColumnIndexOrThrow(_cursor, "chargingPorts");
            final int _cursorIndexOfAdditionalInfoItems = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalInfoItems");
            final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
            final int _cursorIndexOfIsOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "isOpen");
            final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            final int _cursorIndexOfCc = CursorUtil.getColumnIndexOrThrow(_cursor, "cc");
            final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
            final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
            final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
            final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
            final int _cursorIndexOfPostalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "postalCode");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfAlphaNumericSpacesEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "alphaNumericSpacesEnabled");
            final int _cursorIndexOfExtensionsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "extensionsEnabled");
            final int _cursorIndexOfStopParkingEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "stopParkingEnabled");
            final int _cursorIndexOfSmsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "smsEnabled");
            final int _cursorIndexOfSmsReceiptsEnabledByDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "smsReceiptsEnabledByDefault");
            final int _cursorIndexOfSmsRemindersEnabledByDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "smsRemindersEnabledByDefault");
            final int _cursorIndexOfParkingEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "parkingEnabled");
            final int _cursorIndexOfIsCommercial = CursorUtil.getColumnIndexOrThrow(_cursor, "isCommercial");
            final int _cursorIndexOfOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "open");
            final int _cursorIndexOfSpacesOccupied = CursorUtil.getColumnIndexOrThrow(_cursor, "spacesOccupied");
            final int _cursorIndexOfSpacesTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "spacesTotal");
            final int _cursorIndexOfOccupancyLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "occupancyLevel");
            final Zone _result;
            // An id with no row yields null, which the caller must handle. No exception is raised
            // for a missing zone.
            if (_cursor.moveToFirst()) {
                final String _tmpAddress;
                if (_cursor.isNull(_cursorIndexOfAddress)) {
                    _tmpAddress = null;
                } else {
                    _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                }
                final String _tmpCc;
                if (_cursor.isNull(_cursorIndexOfCc)) {
                    _tmpCc = null;
                } else {
                    _tmpCc = _cursor.getString(_cursorIndexOfCc);
                }
                final String _tmpCity;
                if (_cursor.isNull(_cursorIndexOfCity)) {
                    _tmpCity = null;
                } else {
                    _tmpCity = _cursor.getString(_cursorIndexOfCity);
                }
                final String _tmpCountry;
                if (_cursor.isNull(_cursorIndexOfCountry)) {
                    _tmpCountry = null;
                } else {
                    _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
                }
                final double _tmpLat;
                _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
                final double _tmpLng;
                _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
                final String _tmpPostalCode;
                if (_cursor.isNull(_cursorIndexOfPostalCode)) {
                    _tmpPostalCode = null;
                } else {
                    _tmpPostalCode = _cursor.getString(_cursorIndexOfPostalCode);
                }
                final String _tmpState;
                if (_cursor.isNull(_cursorIndexOfState)) {
                    _tmpState = null;
                } else {
                    _tmpState = _cursor.getString(_cursorIndexOfState);
                }
                // The Location is assembled from the same eight columns. A NULL lat or lng becomes
                // 0.0, which looks like a real coordinate.
                final Location _tmpLocation = new Location(_tmpAddress,_tmpCc,_tmpCity,_tmpCountry,_tmpLat,_tmpLng,_tmpPostalCode,_tmpState);
                final boolean _tmpAlphaNumericSpacesEnabled;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfAlphaNumericSpacesEnabled);
                _tmpAlphaNumericSpacesEnabled = _tmp != 0;
                final boolean _tmpExtensionsEnabled;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfExtensionsEnabled);
                _tmpExtensionsEnabled = _tmp_1 != 0;
                final boolean _tmpStopParkingEnabled;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfStopParkingEnabled);
                _tmpStopParkingEnabled = _tmp_2 != 0;
                final boolean _tmpSmsEnabled;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfSmsEnabled);
                _tmpSmsEnabled = _tmp_3 != 0;
                final boolean _tmpSmsReceiptsEnabledByDefault;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfSmsReceiptsEnabledByDefault);
                _tmpSmsReceiptsEnabledByDefault = _tmp_4 != 0;
                final boolean _tmpSmsRemindersEnabledByDefault;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfSmsRemindersEnabledByDefault);
                _tmpSmsRemindersEnabledByDefault = _tmp_5 != 0;
                final boolean _tmpParkingEnabled;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfParkingEnabled);
                _tmpParkingEnabled = _tmp_6 != 0;
                final boolean _tmpIsCommercial;
                final int _tmp_7;
                _tmp_7 = _cursor.getInt(_cursorIndexOfIsCommercial);
                _tmpIsCommercial = _tmp_7 != 0;
                final Zone.Settings _tmpSettings = new Zone.Settings(_tmpAlphaNumericSpacesEnabled,_tmpExtensionsEnabled,_tmpStopParkingEnabled,_tmpSmsEnabled,_tmpSmsReceiptsEnabledByDefault,_tmpSmsRemindersEnabledByDefault,_tmpParkingEnabled,_tmpIsCommercial);
                final Zone.Occupancy _tmpOccupancy;
                // A NULL in all four occupancy columns gives a Zone with no Occupancy, the same
                // result a zone inserted without one produces.
                if (_cursor.isNull(_cursorIndexOfOpen) && _cursor.isNull(_cursorIndexOfSpacesOccupied) && _cursor.isNull(_cursorIndexOfSpacesTotal) && _cursor.isNull(_cursorIndexOfOccupancyLevel)) {
                    _tmpOccupancy = null;
                } else {
                    final boolean _tmpOpen;
                    final int _tmp_8;
                    _tmp_8 = _cursor.getInt(_cursorIndexOfOpen);
                    _tmpOpen = _tmp_8 != 0;
                    final Integer _tmpSpacesOccupied;
                    if (_cursor.isNull(_cursorIndexOfSpacesOccupied)) {
                        _tmpSpacesOccupied = null;
                    } else {
                        _tmpSpacesOccupied = _cursor.getInt(_cursorIndexOfSpacesOccupied);
                    }
                    final Integer _tmpSpacesTotal;
                    if (_cursor.isNull(_cursorIndexOfSpacesTotal)) {
                        _tmpSpacesTotal = null;
                    } else {
                        _tmpSpacesTotal = _cursor.getInt(_cursorIndexOfSpacesTotal);
                    }
                    final OccupancyLevel _tmpOccupancyLevel;
                    final String _tmp_9;
                    if (_cursor.isNull(_cursorIndexOfOccupancyLevel)) {
                        _tmp_9 = null;
                    } else {
                        _tmp_9 = _cursor.getString(_cursorIndexOfOccupancyLevel);
                    }
                    _tmpOccupancyLevel = OccupancyLevelTypeConverter.fromJsonString(_tmp_9);
                    _tmpOccupancy = new Zone.Occupancy(_tmpOpen,_tmpSpacesOccupied,_tmpSpacesTotal,_tmpOccupancyLevel);
                }
                _result = new Zone();
                _result.setId(_cursor.getLong(_cursorIndexOfId));
                final String _tmpUuid;
                if (_cursor.isNull(_cursorIndexOfUuid)) {
                    _tmpUuid = null;
                } else {
                    _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                }
                _result.setUuid(_tmpUuid);
                final String _tmpInfo;
                if (_cursor.isNull(_cursorIndexOfInfo)) {
                    _tmpInfo = null;
                } else {
                    _tmpInfo = _cursor.getString(_cursorIndexOfInfo);
                }
                _result.setInfo(_tmpInfo);
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                _result.setType(_tmpType);
                final boolean _tmpNearby;
                final int _tmp_10;
                _tmp_10 = _cursor.getInt(_cursorIndexOfNearby);
                _tmpNearby = _tmp_10 != 0;
                _result.setNearby(_tmpNearby);
                final boolean _tmpGated;
                final int _tmp_11;
                _tmp_11 = _cursor.getInt(_cursorIndexOfGated);
                _tmpGated = _tmp_11 != 0;
                _result.setGated(_tmpGated);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _result.setName(_tmpName);
                final String _tmpNumber;
                if (_cursor.isNull(_cursorIndexOfNumber)) {
                    _tmpNumber = null;
                } else {
                    _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
                }
                _result.setNumber(_tmpNumber);
                final String _tmpNotifications;
                if (_cursor.isNull(_cursorIndexOfNotifications)) {
                    _tmpNotifications = null;
                } else {
                    _tmpNotifications = _cursor.getString(_cursorIndexOfNotifications);
                }
                final ArrayList<Notification> _tmpNotificationsConv;
                // Notifications are parsed from the stored string by the same converter used on
                // insert. A NULL column reaches that converter as null.
                _tmpNotificationsConv = NotificationTypeConverter.fromJsonString(_tmpNotifications);
                _result.setNotifications(_tmpNotificationsConv);
                final String _tmpOperatorName;
                if (_cursor.isNull(_cursorIndexOfOperatorName)) {
                    _tmpOperatorName = null;
                } else {
                    _tmpOperatorName = _cursor.getString(_cursorIndexOfOperatorName);
                }
                _result.setOperatorName(_tmpOperatorName);
                final String _tmpPhoneNumber;
                if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
                    _tmpPhoneNumber = null;
                } else {
                    _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
                }
                _result.setPhoneNumber(_tmpPhoneNumber);
                final String _tmpPaymentMethods;
                if (_cursor.isNull(_cursorIndexOfPaymentMethods)) {
                    _tmpPaymentMethods = null;
                } else {
                    _tmpPaymentMethods = _cursor.getString(_cursorIndexOfPaymentMethods);
                }
                final ArrayList<String> _tmpPaymentMethodsConv;
                _tmpPaymentMethodsConv = StringArrayListTypeConverter.fromString(_tmpPaymentMethods);
                _result.setPaymentMethods(_tmpPaymentMethodsConv);
                final String _tmpChargingZones;
                if (_cursor.isNull(_cursorIndexOfChargingZones)) {
                    _tmpChargingZones = null;
                } else {
                    _tmpChargingZones = _cursor.getString(_cursorIndexOfChargingZones);
                }
                final ArrayList<ChargingZone> _tmpChargingZonesConv;
                _tmpChargingZonesConv = ChargingZoneConverter.fromJsonString(_tmpChargingZones);
                _result.setChargingZones(_tmpChargingZonesConv);
                final String _tmpChargingPorts;
                if (_cursor.isNull(_cursorIndexOfChargingPorts)) {
                    _tmpChargingPorts = null;
                } else {
                    _tmpChargingPorts = _cursor.getString(_cursorIndexOfChargingPorts);
                }
                final ArrayList<ChargingZone> _tmpChargingPortsConv;
                _tmpChargingPortsConv = ChargingZoneConverter.fromJsonString(_tmpChargingPorts);
                _result.setChargingPorts(_tmpChargingPortsConv);
                final String _tmpAdditionalInfoItems;
                if (_cursor.isNull(_cursorIndexOfAdditionalInfoItems)) {
                    _tmpAdditionalInfoItems = null;
                } else {
                    _tmpAdditionalInfoItems = _cursor.getString(_cursorIndexOfAdditionalInfoItems);
                }
                final ArrayList<AdditionalInfoItem> _tmpAdditionalInfoItemsConv;
                _tmpAdditionalInfoItemsConv = AdditionalInfoItemConverter.fromJsonString(_tmpAdditionalInfoItems);
                _result.setAdditionalInfoItems(_tmpAdditionalInfoItemsConv);
                final String _tmpTimeZone;
                if (_cursor.isNull(_cursorIndexOfTimeZone)) {
                    _tmpTimeZone = null;
                } else {
                    _tmpTimeZone = _cursor.getString(_cursorIndexOfTimeZone);
                }
                _result.setTimeZone(_tmpTimeZone);
                final boolean _tmpIsOpen;
                final int _tmp_12;
                _tmp_12 = _cursor.getInt(_cursorIndexOfIsOpen);
                _tmpIsOpen = _tmp_12 != 0;
                _result.setOpen(_tmpIsOpen);
                final long _tmpUpdated;
                _tmpUpdated = _cursor.getLong(_cursorIndexOfUpdated);
                _result.setUpdated(_tmpUpdated);
                _result.setLocation(_tmpLocation);
                _result.setSettings(_tmpSettings);
                _result.setOccupancy(_tmpOccupancy);
            } else {
                // A missing row gives null.
                _result = null;
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the statement in finally frees both even when a
            // converter throws while mapping. Neither may be used after this method returns.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Observes all zones, ordered ascending by the number column, as a list that is recomputed
     * whenever the zones table changes. An empty table gives an empty list, not null.
     */
    @Override
    public LiveData<List<Zone>> getAll() {
        // ORDER BY number follows SQLite's comparison rules. If the column holds text, as bind
        // writes it, '10' sorts before '9'. Rows with a NULL number come first in ascending order.
        final String _sql = "SELECT * From zones ORDER BY number ASC ";
        // Zero argument slots: the SQL has no placeholders, so nothing is bound and the same
        // statement serves every rerun.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The list is recomputed from scratch after each invalidation of the zones table.
        // Observers receive a new list each time rather than incremental changes.
        return __db.getInvalidationTracker().createLiveData(new String[]{"zones"}, false, new Callable<List<Zone>>() {
            @Override
            public List<Zone> call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
                    final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfNearby = CursorUtil.getColumnIndexOrThrow(_cursor, "nearby");
                    final int _cursorIndexOfGated = CursorUtil.getColumnIndexOrThrow(_cursor, "isGated");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
                    final int _cursorIndexOfNotifications = CursorUtil.getColumnIndexOrThrow(_cursor, "notifications");
                    final int _cursorIndexOfOperatorName = CursorUtil.getColumnIndexOrThrow(_cursor, "operatorName");
                    final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
                    final int _cursorIndexOfPaymentMethods = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentMethods");
                    final int _cursorIndexOfChargingZones = CursorUtil.getColumnIndexOrThrow(_cursor, "chargingZones");
                    final int _cursorIndexOfChargingPorts = CursorUtil.getColumnIndexOrThrow(_cursor, "chargingPorts");
                    final int _cursorIndexOfAdditionalInfoItems = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalInfoItems");
                    final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
                    final int _cursorIndexOfIsOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "isOpen");
                    final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
                    final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
                    final int _cursorIndexOfCc = CursorUtil.getColumnIndexOrThrow(_cursor, "cc");
                    final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
                    final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
                    final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
                    final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
                    final int _cursorIndexOfPostalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "postalCode");
                    final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
                    final int _cursorIndexOfAlphaNumericSpacesEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "alphaNumericSpacesEnabled");
                    final int _cursorIndexOfExtensionsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "extensionsEnabled");
                    final int _cursorIndexOfStopParkingEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "stopParkingEnabled");
                    final int _cursorIndexOfSmsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "smsEnabled");
                    final int _cursorIndexOfSmsReceiptsEnabledByDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "smsReceiptsEnabledByDefault");
                    final int _cursorIndexOfSmsRemindersEnabledByDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "smsRemindersEnabledByDefault");
                    final int _cursorIndexOfParkingEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "parkingEnabled");
                    final int _cursorIndexOfIsCommercial = CursorUtil.getColumnIndexOrThrow(_cursor, "isCommercial");
                    final int _cursorIndexOfOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "open");
                    final int _cursorIndexOfSpacesOccupied = CursorUtil.getColumnIndexOrThrow(_cursor, "spacesOccupied");
                    final int _cursorIndexOfSpacesTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "spacesTotal");
                    final int _cursorIndexOfOccupancyLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "occupancyLevel");
                    // The list is presized to the row count. The loop adds one Zone per row in
                    // cursor order, which is the ORDER BY order.
                    final List<Zone> _result = new ArrayList<Zone>(_cursor.getCount());
                    // The cursor starts before the first row, so the loop visits each row once and
                    // does not run at all for an empty result.
                    while (_cursor.moveToNext()) {
                        final Zone _item;
                        final String _tmpAddress;
                        if (_cursor.isNull(_cursorIndexOfAddress)) {
                            _tmpAddress = null;
                        } else {
                            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                        }
                        final String _tmpCc;
                        if (_cursor.isNull(_cursorIndexOfCc)) {
                            _tmpCc = null;
                        } else {
                            _tmpCc = _cursor.getString(_cursorIndexOfCc);
                        }
                        final String _tmpCity;
                        if (_cursor.isNull(_cursorIndexOfCity)) {
                            _tmpCity = null;
                        } else {
                            _tmpCity = _cursor.getString(_cursorIndexOfCity);
                        }
                        final String _tmpCountry;
                        if (_cursor.isNull(_cursorIndexOfCountry)) {
                            _tmpCountry = null;
                        } else {
                            _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
                        }
                        final double _tmpLat;
                        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
                        final double _tmpLng;
                        _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
                        final String _tmpPostalCode;
                        if (_cursor.isNull(_cursorIndexOfPostalCode)) {
                            _tmpPostalCode = null;
                        } else {
                            _tmpPostalCode = _cursor.getString(_cursorIndexOfPostalCode);
                        }
                        final String _tmpState;
                        if (_cursor.isNull(_cursorIndexOfState)) {
                            _tmpState = null;
                        } else {
                            _tmpState = _cursor.getString(_cursorIndexOfState);
                        }
                        // A new Location is created for each row, so zones in the list never share
                        // nested objects, even when their address columns are equal.
                        final Location _tmpLocation = new Location(_tmpAddress,_tmpCc,_tmpCity,_tmpCountry,_tmpLat,_tmpLng,_tmpPostalCode,_tmpState);
                        final boolean _tmpAlphaNumericSpacesEnabled;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfAlphaNumericSpacesEnabled);
                        _tmpAlphaNumericSpacesEnabled = _tmp != 0;
                        final boolean _tmpExtensionsEnabled;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfExtensionsEnabled);
                        _tmpExtensionsEnabled = _tmp_1 != 0;
                        final boolean _tmpStopParkingEnabled;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfStopParkingEnabled);
                        _tmpStopParkingEnabled = _tmp_2 != 0;
                        final boolean _tmpSmsEnabled;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfSmsEnabled);
                        _tmpSmsEnabled = _tmp_3 != 0;
                        final boolean _tmpSmsReceiptsEnabledByDefault;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfSmsReceiptsEnabledByDefault);
                        _tmpSmsReceiptsEnabledByDefault = _tmp_4 != 0;
                        final boolean _tmpSmsRemindersEnabledByDefault;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfSmsRemindersEnabledByDefault);
                        _tmpSmsRemindersEnabledByDefault = _tmp_5 != 0;
                        final boolean _tmpParkingEnabled;
                        final int _tmp_6;
                        _tmp_6 = _cursor.getInt(_cursorIndexOfParkingEnabled);
                        _tmpParkingEnabled = _tmp_6 != 0;
                        final boolean _tmpIsCommercial;
                        final int _tmp_7;
                        _tmp_7 = _cursor.getInt(_cursorIndexOfIsCommercial);
                        _tmpIsCommercial = _tmp_7 != 0;
                        final Zone.Settings _tmpSettings = new Zone.Settings(_tmpAlphaNumericSpacesEnabled,_tmpExtensionsEnabled,_tmpStopParkingEnabled,_tmpSmsEnabled,_tmpSmsReceiptsEnabledByDefault,_tmpSmsRemindersEnabledByDefault,_tmpParkingEnabled,_tmpIsCommercial);
                        final Zone.Occupancy _tmpOccupancy;
                        // The Occupancy presence check runs per row, so the same list can mix
                        // zones with and without an Occupancy.
                        if (_cursor.isNull(_cursorIndexOfOpen) && _cursor.isNull(_cursorIndexOfSpacesOccupied) && _cursor.isNull(_cursorIndexOfSpacesTotal) && _cursor.isNull(_cursorIndexOfOccupancyLevel)) {
                            _tmpOccupancy = null;
                        } else {
                            final boolean _tmpOpen;
                            final int _tmp_8;
                            _tmp_8 = _cursor.getInt(_cursorIndexOfOpen);
                            _tmpOpen = _tmp_8 != 0;
                            final Integer _tmpSpacesOccupied;
                            if (_cursor.isNull(_cursorIndexOfSpacesOccupied)) {
                                _tmpSpacesOccupied = null;
                            } else {
                                _tmpSpacesOccupied = _cursor.getInt(_cursorIndexOfSpacesOccupied);
                            }
                            final Integer _tmpSpacesTotal;
                            if (_cursor.isNull(_cursorIndexOfSpacesTotal)) {
                                _tmpSpacesTotal = null;
                            } else {
                                _tmpSpacesTotal = _cursor.getInt(_cursorIndexOfSpacesTotal);
                            }
                            final OccupancyLevel _tmpOccupancyLevel;
                            final String _tmp_9;
                            if (_cursor.isNull(_cursorIndexOfOccupancyLevel)) {
                                _tmp_9 = null;
                            } else {
                                _tmp_9 = _cursor.getString(_cursorIndexOfOccupancyLevel);
                            }
                            _tmpOccupancyLevel = OccupancyLevelTypeConverter.fromJsonString(_tmp_9);
                            _tmpOccupancy = new Zone.Occupancy(_tmpOpen,_tmpSpacesOccupied,_tmpSpacesTotal,_tmpOccupancyLevel);
                        }
                        // Each row gets a new Zone built through setters. No instance carries over
                        // from the previous iteration.
                        _item = new Zone();
                        _item.setId(_cursor.getLong(_cursorIndexOfId));
                        final String _tmpUuid;
                        if (_cursor.isNull(_cursorIndexOfUuid)) {
                            _tmpUuid = null;
                        } else {
                            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                        }
                        _item.setUuid(_tmpUuid);
                        final String _tmpInfo;
                        if (_cursor.isNull(_cursorIndexOfInfo)) {
                            _tmpInfo = null;
                        } else {
                            _tmpInfo = _cursor.getString(_cursorIndexOfInfo);
                        }
                        _item.setInfo(_tmpInfo);
                        final String _tmpType;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = _cursor.getString(_cursorIndexOfType);
                        }
                        _item.setType(_tmpType);
                        final boolean _tmpNearby;
                        final int _tmp_10;
                        _tmp_10 = _cursor.getInt(_cursorIndexOfNearby);
                        _tmpNearby = _tmp_10 != 0;
                        _item.setNearby(_tmpNearby);
                        final boolean _tmpGated;
                        final int _tmp_11;
                        _tmp_11 = _cursor.getInt(_cursorIndexOfGated);
                        _tmpGated = _tmp_11 != 0;
                        _item.setGated(_tmpGated);
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        _item.setName(_tmpName);
                        final String _tmpNumber;
                        if (_cursor.isNull(_cursorIndexOfNumber)) {
                            _tmpNumber = null;
                        } else {
                            _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
                        }
                        _item.setNumber(_tmpNumber);
                        final String _tmpNotifications;
                        if (_cursor.isNull(_cursorIndexOfNotifications)) {
                            _tmpNotifications = null;
                        } else {
                            _tmpNotifications = _cursor.getString(_cursorIndexOfNotifications);
                        }
                        final ArrayList<Notification> _tmpNotificationsConv;
                        _tmpNotificationsConv = NotificationTypeConverter.fromJsonString(_tmpNotifications);
                        _item.setNotifications(_tmpNotificationsConv);
                        final String _tmpOperatorName;
                        if (_cursor.isNull(_cursorIndexOfOperatorName)) {
                            _tmpOperatorName = null;
                        } else {
                            _tmpOperatorName = _cursor.getString(_cursorIndexOfOperatorName);
                        }
                        _item.setOperatorName(_tmpOperatorName);
                        final String _tmpPhoneNumber;
                        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
                            _tmpPhoneNumber = null;
                        } else {
                            _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
                        }
                        _item.setPhoneNumber(_tmpPhoneNumber);
                        final String _tmpPaymentMethods;
                        if (_cursor.isNull(_cursorIndexOfPaymentMethods)) {
                            _tmpPaymentMethods = null;
                        } else {
                            _tmpPaymentMethods = _cursor.getString(_cursorIndexOfPaymentMethods);
                        }
                        final ArrayList<String> _tmpPaymentMethodsConv;
                        _tmpPaymentMethodsConv = StringArrayListTypeConverter.fromString(_tmpPaymentMethods);
                        _item.setPaymentMethods(_tmpPaymentMethodsConv);
                        final String _tmpChargingZones;
                        if (_cursor.isNull(_cursorIndexOfChargingZones)) {
                            _tmpChargingZones = null;
                        } else {
                            _tmpChargingZones = _cursor.getString(_cursorIndexOfChargingZones);
                        }
                        final ArrayList<ChargingZone> _tmpChargingZonesConv;
                        _tmpChargingZonesConv = ChargingZoneConverter.fromJsonString(_tmpChargingZones);
                        _item.setChargingZones(_tmpChargingZonesConv);
                        final String _tmpChargingPorts;
                        if (_cursor.isNull(_cursorIndexOfChargingPorts)) {
                            _tmpChargingPorts = null;
                        } else {
                            _tmpChargingPorts = _cursor.getString(_cursorIndexOfChargingPorts);
                        }
                        final ArrayList<ChargingZone> _tmpChargingPortsConv;
                        _tmpChargingPortsConv = ChargingZoneConverter.fromJsonString(_tmpChargingPorts);
                        _item.setChargingPorts(_tmpChargingPortsConv);
                        final String _tmpAdditionalInfoItems;
                        if (_cursor.isNull(_cursorIndexOfAdditionalInfoItems)) {
                            _tmpAdditionalInfoItems = null;
                        } else {
                            _tmpAdditionalInfoItems = _cursor.getString(_cursorIndexOfAdditionalInfoItems);
                        }
                        final ArrayList<AdditionalInfoItem> _tmpAdditionalInfoItemsConv;
                        _tmpAdditionalInfoItemsConv = AdditionalInfoItemConverter.fromJsonString(_tmpAdditionalInfoItems);
                        _item.setAdditionalInfoItems(_tmpAdditionalInfoItemsConv);
                        final String _tmpTimeZone;
                        if (_cursor.isNull(_cursorIndexOfTimeZone)) {
                            _tmpTimeZone = null;
                        } else {
                            _tmpTimeZone = _cursor.getString(_cursorIndexOfTimeZone);
                        }
                        _item.setTimeZone(_tmpTimeZone);
                        final boolean _tmpIsOpen;
                        final int _tmp_12;
                        _tmp_12 = _cursor.getInt(_cursorIndexOfIsOpen);
                        _tmpIsOpen = _tmp_12 != 0;
                        _item.setOpen(_tmpIsOpen);
                        final long _tmpUpdated;
                        _tmpUpdated = _cursor.getLong(_cursorIndexOfUpdated);
                        _item.setUpdated(_tmpUpdated);
                        _item.setLocation(_tmpLocation);
                        _item.setSettings(_tmpSettings);
                        _item.setOccupancy(_tmpOccupancy);
                        // Each Zone is appended only after all its fields, nested objects
                        // included, have been set, so the list holds only complete objects.
                        _result.add(_item);
                    }
                    // The list is returned after the loop ends. The finally block closes the
                    // cursor whether mapping finished or a converter threw.
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The statement without arguments stays in use until this callable is collected,
                // the same lifetime rule as in the single-zone readers.
                _statement.release();
            }
        });
    }

    /**
     * Observes the zones whose nearby flag equals 1, recomputed on each change to the table.
     * clearNearbyZones sets all flags to 0 and so empties this list.
     */
    @Override
    public LiveData<List<Zone>> getNearbyZones() {
        // Since bind writes only 0 or 1, the filter nearby = 1 catches each zone stored with
        // nearby true. No ORDER BY is given, so the list comes back in whatever order SQLite
        // returns the rows.
        final String _sql = "SELECT * From zones WHERE nearby = 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Invalidation covers the whole table, so the list is recomputed even when only rows that
        // are not nearby change.
        return __db.getInvalidationTracker().createLiveData(new String[]{"zones"}, false, new Callable<List<Zone>>() {
            @Override
            public List<Zone> call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
                    final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfNearby = CursorUtil.getColumnIndexOrThrow(_cursor, "nearby");
                    final int _cursorIndexOfGated = CursorUtil.getColumnIndexOrThrow(_cursor, "isGated");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
                    final int _cursorIndexOfNotifications = CursorUtil.getColumnIndexOrThrow(_cursor, "notifications");
                    final int _cursorIndexOfOperatorName = CursorUtil.getColumnIndexOrThrow(_cursor, "operatorName");
                    final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
                    final int _cursorIndexOfPaymentMethods = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentMethods");
                    final int _cursorIndexOfChargingZones = CursorUtil.getColumnIndexOrThrow(_cursor, "chargingZones");
                    final int _cursorIndexOfChargingPorts = CursorUtil.getColumnIndexOrThrow(_cursor, "chargingPorts");
                    final int _cursorIndexOfAdditionalInfoItems = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalInfoItems");
                    final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
                    final int _cursorIndexOfIsOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "isOpen");
                    final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
                    final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
                    final int _cursorIndexOfCc = CursorUtil.getColumnIndexOrThrow(_cursor, "cc");
                    final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
                    final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
                    final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
                    final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
                    final int _cursorIndexOfPostalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "postalCode");
                    final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
                    final int _cursorIndexOfAlphaNumericSpacesEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "alphaNumericSpacesEnabled");
                    final int _cursorIndexOfExtensionsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "extensionsEnabled");
                    final int _cursorIndexOfStopParkingEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "stopParkingEnabled");
                    final int _cursorIndexOfSmsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "smsEnabled");
                    final int _cursorIndexOfSmsReceiptsEnabledByDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "smsReceiptsEnabledByDefault");
                    final int _cursorIndexOfSmsRemindersEnabledByDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "smsRemindersEnabledByDefault");
                    final int _cursorIndexOfParkingEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "parkingEnabled");
                    final int _cursorIndexOfIsCommercial = CursorUtil.getColumnIndexOrThrow(_cursor, "isCommercial");
                    final int _cursorIndexOfOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "open");
                    final int _cursorIndexOfSpacesOccupied = CursorUtil.getColumnIndexOrThrow(_cursor, "spacesOccupied");
                    final int _cursorIndexOfSpacesTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "spacesTotal");
                    final int _cursorIndexOfOccupancyLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "occupancyLevel");
                    // The row count sizes the list. A table with no nearby rows gives an empty,
                    // non-null list.
                    final List<Zone> _result = new ArrayList<Zone>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Zone _item;
                        final String _tmpAddress;
                        if (_cursor.isNull(_cursorIndexOfAddress)) {
                            _tmpAddress = null;
                        } else {
                            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                        }
                        final String _tmpCc;
                        if (_cursor.isNull(_cursorIndexOfCc)) {
                            _tmpCc = null;
                        } else {
                            _tmpCc = _cursor.getString(_cursorIndexOfCc);
                        }
                        final String _tmpCity;
                        if (_cursor.isNull(_cursorIndexOfCity)) {
                            _tmpCity = null;
                        } else {
                            _tmpCity = _cursor.getString(_cursorIndexOfCity);
                        }
                        final String _tmpCountry;
                        if (_cursor.isNull(_cursorIndexOfCountry)) {
                            _tmpCountry = null;
                        } else {
                            _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
                        }
                        final double _tmpLat;
                        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
                        final double _tmpLng;
                        _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
                        final String _tmpPostalCode;
                        if (_cursor.isNull(_cursorIndexOfPostalCode)) {
                            _tmpPostalCode = null;
                        } else {
                            _tmpPostalCode = _cursor.getString(_cursorIndexOfPostalCode);
                        }
                        final String _tmpState;
                        if (_cursor.isNull(_cursorIndexOfState)) {
                            _tmpState = null;
                        } else {
                            _tmpState = _cursor.getString(_cursorIndexOfState);
                        }
                        final Location _tmpLocation = new Location(_tmpAddress,_tmpCc,_tmpCity,_tmpCountry,_tmpLat,_tmpLng,_tmpPostalCode,_tmpState);
                        final boolean _tmpAlphaNumericSpacesEnabled;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfAlphaNumericSpacesEnabled);
                        _tmpAlphaNumericSpacesEnabled = _tmp != 0;
                        final boolean _tmpExtensionsEnabled;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfExtensionsEnabled);
                        _tmpExtensionsEnabled = _tmp_1 != 0;
                        final boolean _tmpStopParkingEnabled;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfStopParkingEnabled);
                        _tmpStopParkingEnabled = _tmp_2 != 0;
                        final boolean _tmpSmsEnabled;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfSmsEnabled);
                        _tmpSmsEnabled = _tmp_3 != 0;
                        final boolean _tmpSmsReceiptsEnabledByDefault;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfSmsReceiptsEnabledByDefault);
                        _tmpSmsReceiptsEnabledByDefault = _tmp_4 != 0;
                        final boolean _tmpSmsRemindersEnabledByDefault;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfSmsRemindersEnabledByDefault);
                        _tmpSmsRemindersEnabledByDefault = _tmp_5 != 0;
                        final boolean _tmpParkingEnabled;
                        final int _tmp_6;
                        _tmp_6 = _cursor.getInt(_cursorIndexOfParkingEnabled);
                        _tmpParkingEnabled = _tmp_6 != 0;
                        final boolean _tmpIsCommercial;
                        final int _tmp_7;
                        _tmp_7 = _cursor.getInt(_cursorIndexOfIsCommercial);
                        _tmpIsCommercial = _tmp_7 != 0;
                        final Zone.Settings _tmpSettings = new Zone.Settings(_tmpAlphaNumericSpacesEnabled,_tmpExtensionsEnabled,_tmpStopParkingEnabled,_tmpSmsEnabled,_tmpSmsReceiptsEnabledByDefault,_tmpSmsRemindersEnabledByDefault,_tmpParkingEnabled,_tmpIsCommercial);
                        final Zone.Occupancy _tmpOccupancy;
                        // Occupancy is rebuilt with the same all-four-NULL rule as in getAll, so
                        // nearby zones carry the same nested data as in any other reader.
                        if (_cursor.isNull(_cursorIndexOfOpen) && _cursor.isNull(_cursorIndexOfSpacesOccupied) && _cursor.isNull(_cursorIndexOfSpacesTotal) && _cursor.isNull(_cursorIndexOfOccupancyLevel)) {
                            _tmpOccupancy = null;
                        } else {
                            final boolean _tmpOpen;
                            final int _tmp_8;
                            _tmp_8 = _cursor.getInt(_cursorIndexOfOpen);
                            _tmpOpen = _tmp_8 != 0;
                            final Integer _tmpSpacesOccupied;
                            if (_cursor.isNull(_cursorIndexOfSpacesOccupied)) {
                                _tmpSpacesOccupied = null;
                            } else {
                                _tmpSpacesOccupied = _cursor.getInt(_cursorIndexOfSpacesOccupied);
                            }
                            final Integer _tmpSpacesTotal;
                            if (_cursor.isNull(_cursorIndexOfSpacesTotal)) {
                                _tmpSpacesTotal = null;
                            } else {
                                _tmpSpacesTotal = _cursor.getInt(_cursorIndexOfSpacesTotal);
                            }
                            final OccupancyLevel _tmpOccupancyLevel;
                            final String _tmp_9;
                            if (_cursor.isNull(_cursorIndexOfOccupancyLevel)) {
                                _tmp_9 = null;
                            } else {
                                _tmp_9 = _cursor.getString(_cursorIndexOfOccupancyLevel);
                            }
                            _tmpOccupancyLevel = OccupancyLevelTypeConverter.fromJsonString(_tmp_9);
                            _tmpOccupancy = new Zone.Occupancy(_tmpOpen,_tmpSpacesOccupied,_tmpSpacesTotal,_tmpOccupancyLevel);
                        }
                        _item = new Zone();
                        _item.setId(_cursor.getLong(_cursorIndexOfId));
                        final String _tmpUuid;
                        if (_cursor.isNull(_cursorIndexOfUuid)) {
                            _tmpUuid = null;
                        } else {
                            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                        }
                        _item.setUuid(_tmpUuid);
                        final String _tmpInfo;
                        if (_cursor.isNull(_cursorIndexOfInfo)) {
                            _tmpInfo = null;
                        } else {
                            _tmpInfo = _cursor.getString(_cursorIndexOfInfo);
                        }
                        _item.setInfo(_tmpInfo);
                        final String _tmpType;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = _cursor.getString(_cursorIndexOfType);
                        }
                        _item.setType(_tmpType);
                        final boolean _tmpNearby;
                        final int _tmp_10;
                        _tmp_10 = _cursor.getInt(_cursorIndexOfNearby);
                        // The nearby column is still read from the row. Given the filter, each
                        // returned Zone reports nearby true.
                        _tmpNearby = _tmp_10 != 0;
                        _item.setNearby(_tmpNearby);
                        final boolean _tmpGated;
                        final int _tmp_11;
                        _tmp_11 = _cursor.getInt(_cursorIndexOfGated);
                        _tmpGated = _tmp_11 != 0;
                        _item.setGated(_tmpGated);
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        _item.setName(_tmpName);
                        final String _tmpNumber;
                        if (_cursor.isNull(_cursorIndexOfNumber)) {
                            _tmpNumber = null;
                        } else {
                            _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
                        }
                        _item.setNumber(_tmpNumber);
                        final String _tmpNotifications;
                        if (_cursor.isNull(_cursorIndexOfNotifications)) {
                            _tmpNotifications = null;
                        } else {
                            _tmpNotifications = _cursor.getString(_cursorIndexOfNotifications);
                        }
                        final ArrayList<Notification> _tmpNotificationsConv;
                        _tmpNotificationsConv = NotificationTypeConverter.fromJsonString(_tmpNotifications);
                        _item.setNotifications(_tmpNotificationsConv);
                        final String _tmpOperatorName;
                        if (_cursor.isNull(_cursorIndexOfOperatorName)) {
                            _tmpOperatorName = null;
                        } else {
                            _tmpOperatorName = _cursor.getString(_cursorIndexOfOperatorName);
                        }
                        _item.setOperatorName(_tmpOperatorName);
                        final String _tmpPhoneNumber;
                        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
                            _tmpPhoneNumber = null;
                        } else {
                            _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
                        }
                        _item.setPhoneNumber(_tmpPhoneNumber);
                        final String _tmpPaymentMethods;
                        if (_cursor.isNull(_cursorIndexOfPaymentMethods)) {
                            _tmpPaymentMethods = null;
                        } else {
                            _tmpPaymentMethods = _cursor.getString(_cursorIndexOfPaymentMethods);
                        }
                        final ArrayList<String> _tmpPaymentMethodsConv;
                        _tmpPaymentMethodsConv = StringArrayListTypeConverter.fromString(_tmpPaymentMethods);
                        _item.setPaymentMethods(_tmpPaymentMethodsConv);
                        final String _tmpChargingZones;
                        if (_cursor.isNull(_cursorIndexOfChargingZones)) {
                            _tmpChargingZones = null;
                        } else {
                            _tmpChargingZones = _cursor.getString(_cursorIndexOfChargingZones);
                        }
                        final ArrayList<ChargingZone> _tmpChargingZonesConv;
                        _tmpChargingZonesConv = ChargingZoneConverter.fromJsonString(_tmpChargingZones);
                        _item.setChargingZones(_tmpChargingZonesConv);
                        final String _tmpChargingPorts;
                        if (_cursor.isNull(_cursorIndexOfChargingPorts)) {
                            _tmpChargingPorts = null;
                        } else {
                            _tmpChargingPorts = _cursor.getString(_cursorIndexOfChargingPorts);
                        }
                        final ArrayList<ChargingZone> _tmpChargingPortsConv;
                        _tmpChargingPortsConv = ChargingZoneConverter.fromJsonString(_tmpChargingPorts);
                        _item.setChargingPorts(_tmpChargingPortsConv);
                        final String _tmpAdditionalInfoItems;
                        if (_cursor.isNull(_cursorIndexOfAdditionalInfoItems)) {
                            _tmpAdditionalInfoItems = null;
                        } else {
                            _tmpAdditionalInfoItems = _cursor.getString(_cursorIndexOfAdditionalInfoItems);
                        }
                        final ArrayList<AdditionalInfoItem> _tmpAdditionalInfoItemsConv;
                        _tmpAdditionalInfoItemsConv = AdditionalInfoItemConverter.fromJsonString(_tmpAdditionalInfoItems);
                        _item.setAdditionalInfoItems(_tmpAdditionalInfoItemsConv);
                        final String _tmpTimeZone;
                        if (_cursor.isNull(_cursorIndexOfTimeZone)) {
                            _tmpTimeZone = null;
                        } else {
                            _tmpTimeZone = _cursor.getString(_cursorIndexOfTimeZone);
                        }
                        _item.setTimeZone(_tmpTimeZone);
                        final boolean _tmpIsOpen;
                        final int _tmp_12;
                        _tmp_12 = _cursor.getInt(_cursorIndexOfIsOpen);
                        _tmpIsOpen = _tmp_12 != 0;
                        _item.setOpen(_tmpIsOpen);
                        final long _tmpUpdated;
                        _tmpUpdated = _cursor.getLong(_cursorIndexOfUpdated);
                        _item.setUpdated(_tmpUpdated);
                        _item.setLocation(_tmpLocation);
                        _item.setSettings(_tmpSettings);
                        _item.setOccupancy(_tmpOccupancy);
                        // Rows are added in cursor order. With no ORDER BY, that order may change
                        // between recomputations.
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The pooled statement is released only when this callable is garbage collected.
                _statement.release();
            }
        });
    }

    /**
     * Observes all zones with the given number whose updated value exceeds the threshold, as a
     * list. Unlike the id and uuid lookups, it keeps every matching row, so duplicate numbers
     * yield several entries.
     */
    @Override
    public LiveData<List<Zone>> findByNumber(final String number, final long updated) {
        // For example, rows with number 'A1' and updated values 5, 10 and 20, with a threshold of
        // 10, give a one-element list holding the row at 20. A threshold of 20 gives an empty
        // list.
        final String _sql = "SELECT * FROM zones WHERE number = ? AND updated > ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null number is bound as SQL NULL, and number = NULL matches nothing, so the result is
        // an empty list rather than the rows whose number is NULL.
        if (number == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, number);
        }
        _argIndex = 2;
        // The threshold is bound once and applies to every rerun. A zone whose updated value later
        // rises above it starts appearing in the list after the next change to the table.
        _statement.bindLong(_argIndex, updated);
        // The zones table is watched as a whole, so any insert, delete or nearby reset reruns this
        // query, even when it does not touch rows with this number.
        return __db.getInvalidationTracker().createLiveData(new String[]{"zones"}, false, new Callable<List<Zone>>() {
            @Override
            public List<Zone> call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
                    final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfNearby = CursorUtil.getColumnIndexOrThrow(_cursor, "nearby");
                    final int _cursorIndexOfGated = CursorUtil.getColumnIndexOrThrow(_cursor, "isGated");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
                    final int _cursorIndexOfNotifications = CursorUtil.getColumnIndexOrThrow(_cursor, "notifications");
                    final int _cursorIndexOfOperatorName = CursorUtil.getColumnIndexOrThrow(_cursor, "operatorName");
                    final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
                    final int _cursorIndexOfPaymentMethods = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentMethods");
                    final int _cursorIndexOfChargingZones = CursorUtil.getColumnIndexOrThrow(_cursor, "chargingZones");
                    final int _cursorIndexOfChargingPorts = CursorUtil.getColumnIndexOrThrow(_cursor, "chargingPorts");
                    final int _cursorIndexOfAdditionalInfoItems = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalInfoItems");
                    final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
                    final int _cursorIndexOfIsOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "isOpen");
                    final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
                    final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
                    final int _cursorIndexOfCc = CursorUtil.getColumnIndexOrThrow(_cursor, "cc");
                    final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
                    final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
                    final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
                    final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
                    final int _cursorIndexOfPostalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "postalCode");
                    final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
                    final int _cursorIndexOfAlphaNumericSpacesEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "alphaNumericSpacesEnabled");
                    final int _cursorIndexOfExtensionsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "extensionsEnabled");
                    final int _cursorIndexOfStopParkingEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "stopParkingEnabled");
                    final int _cursorIndexOfSmsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "smsEnabled");
                    final int _cursorIndexOfSmsReceiptsEnabledByDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "smsReceiptsEnabledByDefault");
                    final int _cursorIndexOfSmsRemindersEnabledByDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "smsRemindersEnabledByDefault");
                    final int _cursorIndexOfParkingEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "parkingEnabled");
                    final int _cursorIndexOfIsCommercial = CursorUtil.getColumnIndexOrThrow(_cursor, "isCommercial");
                    final int _cursorIndexOfOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "open");
                    final int _cursorIndexOfSpacesOccupied = CursorUtil.getColumnIndexOrThrow(_cursor, "spacesOccupied");
                    final int _cursorIndexOfSpacesTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "spacesTotal");
                    final int _cursorIndexOfOccupancyLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "occupancyLevel");
                    // The list size comes from the cursor's count. No match gives an empty list,
                    // never null.
                    final List<Zone> _result = new ArrayList<Zone>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Zone _item;
                        final String _tmpAddress;
                        if (_cursor.isNull(_cursorIndexOfAddress)) {
                            _tmpAddress = null;
                        } else {
                            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                        }
                        final String _tmpCc;
                        if (_cursor.isNull(_cursorIndexOfCc)) {
                            _tmpCc = null;
                        } else {
                            _tmpCc = _cursor.getString(_cursorIndexOfCc);
                        }
                        final String _tmpCity;
                        if (_cursor.isNull(_cursorIndexOfCity)) {
                            _tmpCity = null;
                        } else {
                            _tmpCity = _cursor.getString(_cursorIndexOfCity);
                        }
                        final String _tmpCountry;
                        if (_cursor.isNull(_cursorIndexOfCountry)) {
                            _tmpCountry = null;
                        } else {
                            _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
                        }
                        final double _tmpLat;
                        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
                        final double _tmpLng;
                        _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
                        final String _tmpPostalCode;
                        if (_cursor.isNull(_cursorIndexOfPostalCode)) {
                            _tmpPostalCode = null;
                        } else {
                            _tmpPostalCode = _cursor.getString(_cursorIndexOfPostalCode);
                        }
                        final String _tmpState;
                        if (_cursor.isNull(_cursorIndexOfState)) {
                            _tmpState = null;
                        } else {
                            _tmpState = _cursor.getString(_cursorIndexOfState);
                        }
                        final Location _tmpLocation = new Location(_tmpAddress,_tmpCc,_tmpCity,_tmpCountry,_tmpLat,_tmpLng,_tmpPostalCode,_tmpState);
                        final boolean _tmpAlphaNumericSpacesEnabled;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfAlphaNumericSpacesEnabled);
                        _tmpAlphaNumericSpacesEnabled = _tmp != 0;
                        final boolean _tmpExtensionsEnabled;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfExtensionsEnabled);
                        _tmpExtensionsEnabled = _tmp_1 != 0;
                        final boolean _tmpStopParkingEnabled;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfStopParkingEnabled);
                        _tmpStopParkingEnabled = _tmp_2 != 0;
                        final boolean _tmpSmsEnabled;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfSmsEnabled);
                        _tmpSmsEnabled = _tmp_3 != 0;
                        final boolean _tmpSmsReceiptsEnabledByDefault;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfSmsReceiptsEnabledByDefault);
                        _tmpSmsReceiptsEnabledByDefault = _tmp_4 != 0;
                        final boolean _tmpSmsRemindersEnabledByDefault;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfSmsRemindersEnabledByDefault);
                        _tmpSmsRemindersEnabledByDefault = _tmp_5 != 0;
                        final boolean _tmpParkingEnabled;
                        final int _tmp_6;
                        _tmp_6 = _cursor.getInt(_cursorIndexOfParkingEnabled);
                        _tmpParkingEnabled = _tmp_6 != 0;
                        final boolean _tmpIsCommercial;
                        final int _tmp_7;
                        _tmp_7 = _cursor.getInt(_cursorIndexOfIsCommercial);
                        _tmpIsCommercial = _tmp_7 != 0;
                        final Zone.Settings _tmpSettings = new Zone.Settings(_tmpAlphaNumericSpacesEnabled,_tmpExtensionsEnabled,_tmpStopParkingEnabled,_tmpSmsEnabled,_tmpSmsReceiptsEnabledByDefault,_tmpSmsRemindersEnabledByDefault,_tmpParkingEnabled,_tmpIsCommercial);
                        final Zone.Occupancy _tmpOccupancy;
                        // Occupancy is rebuilt per row with the all-four-NULL rule, so one zone in
                        // the result may have an Occupancy while another with the same number does
                        // not.
                        if (_cursor.isNull(_cursorIndexOfOpen) && _cursor.isNull(_cursorIndexOfSpacesOccupied) && _cursor.isNull(_cursorIndexOfSpacesTotal) && _cursor.isNull(_cursorIndexOfOccupancyLevel)) {
                            _tmpOccupancy = null;
                        } else {
                            final boolean _tmpOpen;
                            final int _tmp_8;
                            _tmp_8 = _cursor.getInt(_cursorIndexOfOpen);
                            _tmpOpen = _tmp_8 != 0;
                            final Integer _tmpSpacesOccupied;
                            if (_cursor.isNull(_cursorIndexOfSpacesOccupied)) {
                                _tmpSpacesOccupied = null;
                            } else {
                                _tmpSpacesOccupied = _cursor.getInt(_cursorIndexOfSpacesOccupied);
                            }
                            final Integer _tmpSpacesTotal;
                            if (_cursor.isNull(_cursorIndexOfSpacesTotal)) {
                                _tmpSpacesTotal = null;
                            } else {
                                _tmpSpacesTotal = _cursor.getInt(_cursorIndexOfSpacesTotal);
                            }
                            final OccupancyLevel _tmpOccupancyLevel;
                            final String _tmp_9;
                            if (_cursor.isNull(_cursorIndexOfOccupancyLevel)) {
                                _tmp_9 = null;
                            } else {
                                _tmp_9 = _cursor.getString(_cursorIndexOfOccupancyLevel);
                            }
                            _tmpOccupancyLevel = OccupancyLevelTypeConverter.fromJsonString(_tmp_9);
                            _tmpOccupancy = new Zone.Occupancy(_tmpOpen,_tmpSpacesOccupied,_tmpSpacesTotal,_tmpOccupancyLevel);
                        }
                        _item = new Zone();
                        // id is read per row, so zones that share a number can still be told apart
                        // by their ids.
                        _item.setId(_cursor.getLong(_cursorIndexOfId));
                        final String _tmpUuid;
                        if (_cursor.isNull(_cursorIndexOfUuid)) {
                            _tmpUuid = null;
                        } else {
                            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                        }
                        _item.setUuid(_tmpUuid);
                        final String _tmpInfo;
                        if (_cursor.isNull(_cursorIndexOfInfo)) {
                            _tmpInfo = null;
                        } else {
                            _tmpInfo = _cursor.getString(_cursorIndexOfInfo);
                        }
                        _item.setInfo(_tmpInfo);
                        final String _tmpType;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = _cursor.getString(_cursorIndexOfType);
                        }
                        _item.setType(_tmpType);
                        final boolean _tmpNearby;
                        final int _tmp_10;
                        _tmp_10 = _cursor.getInt(_cursorIndexOfNearby);
                        _tmpNearby = _tmp_10 != 0;
                        _item.setNearby(_tmpNearby);
                        final boolean _tmpGated;
                        final int _tmp_11;
                        _tmp_11 = _cursor.getInt(_cursorIndexOfGated);
                        _tmpGated = _tmp_11 != 0;
                        _item.setGated(_tmpGated);
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        _item.setName(_tmpName);
                        final String _tmpNumber;
                        if (_cursor.isNull(_cursorIndexOfNumber)) {
                            _tmpNumber = null;
                        } else {
                            _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
                        }
                        _item.setNumber(_tmpNumber);
                        final String _tmpNotifications;
                        if (_cursor.isNull(_cursorIndexOfNotifications)) {
                            _tmpNotifications = null;
                        } else {
                            _tmpNotifications = _cursor.getString(_cursorIndexOfNotifications);
                        }
                        final ArrayList<Notification> _tmpNotificationsConv;
                        _tmpNotificationsConv = NotificationTypeConverter.fromJsonString(_tmpNotifications);
                        _item.setNotifications(_tmpNotificationsConv);
                        final String _tmpOperatorName;
                        if (_cursor.isNull(_cursorIndexOfOperatorName)) {
                            _tmpOperatorName = null;
                        } else {
                            _tmpOperatorName = _cursor.getString(_cursorIndexOfOperatorName);
                        }
                        _item.setOperatorName(_tmpOperatorName);
                        final String _tmpPhoneNumber;
                        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
                            _tmpPhoneNumber = null;
                        } else {
                            _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
                        }
                        _item.setPhoneNumber(_tmpPhoneNumber);
                        final String _tmpPaymentMethods;
                        if (_cursor.isNull(_cursorIndexOfPaymentMethods)) {
                            _tmpPaymentMethods = null;
                        } else {
                            _tmpPaymentMethods = _cursor.getString(_cursorIndexOfPaymentMethods);
                        }
                        final ArrayList<String> _tmpPaymentMethodsConv;
                        _tmpPaymentMethodsConv = StringArrayListTypeConverter.fromString(_tmpPaymentMethods);
                        _item.setPaymentMethods(_tmpPaymentMethodsConv);
                        final String _tmpChargingZones;
                        if (_cursor.isNull(_cursorIndexOfChargingZones)) {
                            _tmpChargingZones = null;
                        } else {
                            _tmpChargingZones = _cursor.getString(_cursorIndexOfChargingZones);
                        }
                        final ArrayList<ChargingZone> _tmpChargingZonesConv;
                        _tmpChargingZonesConv = ChargingZoneConverter.fromJsonString(_tmpChargingZones);
                        _item.setChargingZones(_tmpChargingZonesConv);
                        final String _tmpChargingPorts;
                        if (_cursor.isNull(_cursorIndexOfChargingPorts)) {
                            _tmpChargingPorts = null;
                        } else {
                            _tmpChargingPorts = _cursor.getString(_cursorIndexOfChargingPorts);
                        }
                        final ArrayList<ChargingZone> _tmpChargingPortsConv;
                        _tmpChargingPortsConv = ChargingZoneConverter.fromJsonString(_tmpChargingPorts);
                        _item.setChargingPorts(_tmpChargingPortsConv);
                        final String _tmpAdditionalInfoItems;
                        if (_cursor.isNull(_cursorIndexOfAdditionalInfoItems)) {
                            _tmpAdditionalInfoItems = null;
                        } else {
                            _tmpAdditionalInfoItems = _cursor.getString(_cursorIndexOfAdditionalInfoItems);
                        }
                        final ArrayList<AdditionalInfoItem> _tmpAdditionalInfoItemsConv;
                        _tmpAdditionalInfoItemsConv = AdditionalInfoItemConverter.fromJsonString(_tmpAdditionalInfoItems);
                        _item.setAdditionalInfoItems(_tmpAdditionalInfoItemsConv);
                        final String _tmpTimeZone;
                        if (_cursor.isNull(_cursorIndexOfTimeZone)) {
                            _tmpTimeZone = null;
                        } else {
                            _tmpTimeZone = _cursor.getString(_cursorIndexOfTimeZone);
                        }
                        _item.setTimeZone(_tmpTimeZone);
                        final boolean _tmpIsOpen;
                        final int _tmp_12;
                        _tmp_12 = _cursor.getInt(_cursorIndexOfIsOpen);
                        _tmpIsOpen = _tmp_12 != 0;
                        _item.setOpen(_tmpIsOpen);
                        final long _tmpUpdated;
                        _tmpUpdated = _cursor.getLong(_cursorIndexOfUpdated);
                        _item.setUpdated(_tmpUpdated);
                        _item.setLocation(_tmpLocation);
                        _item.setSettings(_tmpSettings);
                        _item.setOccupancy(_tmpOccupancy);
                        // Rows are appended in cursor order. Without an ORDER BY, zones that share
                        // a number appear in no guaranteed order.
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The two-argument statement stays bound until this callable is collected, after
                // which its slot returns to RoomSQLiteQuery's pool.
                _statement.release();
            }
        });
    }
}
