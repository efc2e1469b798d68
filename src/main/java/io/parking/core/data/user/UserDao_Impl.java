/*
 * Maps User objects to rows of the `users` table and back, through Room. The constructor builds
 * four writers on the shared RoomDatabase: insert-or-replace, delete by id, update by id, and
 * delete all. Each write method runs its writer inside a transaction on that database. Row reads
 * rebuild a User from the sixteen columns, folding the two SMS preference columns into
 * UserSettings and the vehicles, userToken and createdAt columns into an optional Gated that holds
 * an optional GatedToken. Queries come in blocking, LiveData and RxJava Single forms. The LiveData
 * forms re-run whenever the `users` table is invalidated.
 */
package io.parking.core.data.user;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.parking.core.data.db.SmsPreferencesTypeConverter;
import io.parking.core.data.vehicle.VehicleLpn;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Concrete UserDao whose methods all go through the one database handed to the constructor. The
 * writers are built once per instance and reused by every call.
 */
public final class UserDao_Impl extends UserDao {
    /**
     * Database whose transactions, invalidation tracker and query helpers every method below uses.
     */
    private final RoomDatabase __db;
    /**
     * Deletes by primary key only, so just the id of the passed User matters.
     */
    private final EntityDeletionOrUpdateAdapter<User> __deletionAdapterOfUser;
    /**
     * Uses INSERT OR REPLACE, so inserting a User whose id already exists overwrites that row
     * instead of failing.
     */
    private final EntityInsertionAdapter<User> __insertionAdapterOfUser;
    /**
     * Pooled statement for deleteUsers. It is acquired and released around each call rather than
     * rebuilt.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteUsers;
    /**
     * Uses UPDATE OR ABORT, so a constraint conflict aborts that statement instead of replacing
     * rows.
     */
    private final EntityDeletionOrUpdateAdapter<User> __updateAdapterOfUser;

    /**
     * Stores the database and builds every writer against it, so their statements run inside the
     * transactions the write methods open on that same database.
     */
    public UserDao_Impl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(database) {
            @Override
            protected String createQuery() {
                // The column order here fixes the placeholder indexes 1 to 16 used in bind below,
                // so a column added or moved must change both together.
                return "INSERT OR REPLACE INTO `users` (`id`,`phone`,`email`,`locale`,`type`,`hasPin`,`firstName`,`lastName`,`isVerified`,`updated`,`paypalId`,`smsReceiptPrefs`,`smsReminderPrefs`,`vehicles`,`userToken`,`createdAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, User value) {
                // A null id is bound as NULL; unboxing it with bindLong would throw instead.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
                if (value.getPhone() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getPhone());
                }
                if (value.getEmail() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getEmail());
                }
                if (value.getLocale() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getLocale());
                }
                if (value.getType() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getType());
                }
                // Stores the boolean as 1 or 0; the read paths treat any nonzero value as true.
                stmt.bindLong(6, (long) (value.getHasPin() ? 1 : 0));
                if (value.getFirstName() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getFirstName());
                }
                if (value.getLastName() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getLastName());
                }
                // isVerified is a tri-state Boolean stored as an integer: null becomes NULL, true
                // becomes 1, false becomes 0.
                Integer _tmp = null;
                if (value.isVerified() == null) {
                    _tmp = null;
                } else {
                    _tmp = Integer.valueOf(value.isVerified().booleanValue() ? 1 : 0);
                }
                if (_tmp == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, _tmp.intValue());
                }
                // updated is a primitive long, so it always has a value; findUser and
                // findUserBlocked filter on it with `updated > ?`.
                stmt.bindLong(10, value.getUpdated());
                if (value.getPaypalId() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindLong(11, value.getPaypalId().longValue());
                }
                // The settings are dereferenced without a check, so bind expects every User to
                // carry a non-null UserSettings.
                UserSettings _tmpUserSettings = value.getUserSettings();
                SmsPreferencesTypeConverter inst = SmsPreferencesTypeConverter.INSTANCE;
                // Receipt preferences go to column 12 as the converter's text form; a null result
                // from the converter is written as NULL.
                String _tmp2 = SmsPreferencesTypeConverter.fromSmsPreferences(_tmpUserSettings.getSmsReceiptPrefs());
                if (_tmp2 == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, _tmp2);
                }
                String _tmp3 = SmsPreferencesTypeConverter.fromSmsPreferences(_tmpUserSettings.getSmsReminderPrefs());
                if (_tmp3 == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, _tmp3);
                }
                // Gated is flattened into columns 14 to 16; with no Gated all three are NULL,
                // which is exactly the case the read paths map back to a null Gated.
                Gated _tmpGated = value.getGated();
                if (_tmpGated != null) {
                    VehiclesLnpArrayListTypeConverter instVL = VehiclesLnpArrayListTypeConverter.INSTANCE;
                    // Vehicles are serialized to one text column by the converter; a null string
                    // is stored as NULL.
                    String _tmp4 = VehiclesLnpArrayListTypeConverter.fromArrayList(_tmpGated.getVehicles());
                    if (_tmp4 == null) {
                        stmt.bindNull(14);
                    } else {
                        stmt.bindString(14, _tmp4);
                    }
                    // With no token, columns 15 and 16 are both NULL, matching the read side,
                    // which builds no GatedToken when both are NULL. For example, a Gated with
                    // vehicles but no token stores text, NULL, NULL and reads back as Gated(null,
                    // vehicles).
                    GatedToken _tmpGatedToken = _tmpGated.getGatedToken();
                    if (_tmpGatedToken != null) {
                        if (_tmpGatedToken.getUserToken() == null) {
                            stmt.bindNull(15);
                        } else {
                            stmt.bindString(15, _tmpGatedToken.getUserToken());
                        }
                        if (_tmpGatedToken.getCreatedAt() == null) {
                            stmt.bindNull(16);
                        } else {
                            stmt.bindString(16, _tmpGatedToken.getCreatedAt());
                        }
                    } else {
                        stmt.bindNull(15);
                        stmt.bindNull(16);
                    }
                } else {
                    stmt.bindNull(14);
                    stmt.bindNull(15);
                    stmt.bindNull(16);
                }
            }
        };
        // Deletion matches on id alone; a null id binds NULL, and `id = NULL` is never true in
        // SQL, so no row is removed.
        this.__deletionAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(database) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `users` WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, User value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
            }
        };
        this.__updateAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(database) {
            @Override
            protected String createQuery() {
                // Sets every column including id. The WHERE clause uses a seventeenth placeholder
                // bound to the same id, so the row matched is the one whose id the object
                // currently carries.
                return "UPDATE OR ABORT `users` SET `id` = ?,`phone` = ?,`email` = ?,`locale` = ?,`type` = ?,`hasPin` = ?,`firstName` = ?,`lastName` = ?,`isVerified` = ?,`updated` = ?,`paypalId` = ?,`smsReceiptPrefs` = ?,`smsReminderPrefs` = ?,`vehicles` = ?,`userToken` = ?,`createdAt` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, User value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
                if (value.getPhone() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getPhone());
                }
                if (value.getEmail() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getEmail());
                }
                if (value.getLocale() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getLocale());
                }
                if (value.getType() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getType());
                }
                stmt.bindLong(6, (long) (value.getHasPin() ? 1 : 0));
                if (value.getFirstName() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getFirstName());
                }
                if (value.getLastName() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getLastName());
                }
                Integer _tmp = null;
                if (value.isVerified() == null) {
                    _tmp = null;
                } else {
                    _tmp = Integer.valueOf(value.isVerified().booleanValue() ? 1 : 0);
                }
                if (_tmp == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, _tmp.intValue());
                }
                stmt.bindLong(10, value.getUpdated());
                if (value.getPaypalId() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindLong(11, value.getPaypalId().longValue());
                }
                UserSettings _tmpUserSettings = value.getUserSettings();
                SmsPreferencesTypeConverter inst = SmsPreferencesTypeConverter.INSTANCE;
                String _tmp2 = SmsPreferencesTypeConverter.fromSmsPreferences(_tmpUserSettings.getSmsReceiptPrefs());
                if (_tmp2 == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, _tmp2);
                }
                String _tmp3 = SmsPreferencesTypeConverter.fromSmsPreferences(_tmpUserSettings.getSmsReminderPrefs());
                if (_tmp3 == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, _tmp3);
                }
                Gated _tmpGated = value.getGated();
                if (_tmpGated != null) {
                    VehiclesLnpArrayListTypeConverter instVL = VehiclesLnpArrayListTypeConverter.INSTANCE;
                    String _tmp4 = VehiclesLnpArrayListTypeConverter.fromArrayList(_tmpGated.getVehicles());
                    if (_tmp4 == null) {
                        stmt.bindNull(14);
                    } else {
                        stmt.bindString(14, _tmp4);
                    }
                    GatedToken _tmpGatedToken = _tmpGated.getGatedToken();
                    if (_tmpGatedToken != null) {
                        if (_tmpGatedToken.getUserToken() == null) {
                            stmt.bindNull(15);
                        } else {
                            stmt.bindString(15, _tmpGatedToken.getUserToken());
                        }
                        if (_tmpGatedToken.getCreatedAt() == null) {
                            stmt.bindNull(16);
                        } else {
                            stmt.bindString(16, _tmpGatedToken.getCreatedAt());
                        }
                    } else {
                        stmt.bindNull(15);
                        stmt.bindNull(16);
                    }
                } else {
                    stmt.bindNull(14);
                    stmt.bindNull(15);
                    stmt.bindNull(16);
                }
                // Binds the WHERE key. A null id binds NULL, which matches no row, so the update
                // changes nothing.
                if (value.getId() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindLong(17, value.getId());
                }
            }
        };
        // Shared statement with no placeholders, so acquire can hand back the same compiled
        // statement on each call.
        this.__preparedStmtOfDeleteUsers = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Has no WHERE clause and removes every row of the table.
                return "DELETE FROM users";
            }
        };
    }

    /**
     * Clears the whole users table in one transaction.
     */
    @Override
    public void deleteUsers() {
        // Refuses to run this blocking call inside a suspending transaction, before any statement
        // is acquired.
        this.__db.assertNotSuspendingTransaction();
        // The statement is acquired outside the transaction and released in the outer finally, so
        // it returns to the pool even when the transaction throws.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteUsers.acquire();
        try {
            this.__db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                // Without this mark, endTransaction would roll the delete back.
                this.__db.setTransactionSuccessful();
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            this.__preparedStmtOfDeleteUsers.release(_stmt);
        }
    }

    /**
     * Returns LiveData holding the first row whose updated exceeds the argument, or null if none.
     * For rows with updated 100 and 200, findUser(150) gives the 200 row and findUser(200) gives
     * null. With several matches, LIMIT 1 without ORDER BY leaves the choice to SQLite.
     */
    @Override
    public LiveData<User> findUser(long updated) {
        // Built once and bound here, so every re-run after an invalidation filters on this same
        // `updated` value.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM users WHERE updated > ? LIMIT 1", 1);
        _statement.bindLong(1, updated);
        // Observes the users table so the callable re-runs after writes to it; the false argument
        // runs the query outside a transaction.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"users"}, false, new Callable<User>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public User call() throws Exception {
                Long _tmpId;
                String _tmpPhone;
                String _tmpEmail;
                String _tmpLocale;
                String _tmpType;
                String _tmpFirstName;
                String _tmpLastName;
                Boolean _tmp;
                Long _tmpPaypalId;
                // Opens a fresh cursor on each run. The false and null arguments ask for no cursor
                // copy and no cancellation signal.
                Cursor _cursor = DBUtil.query(UserDao_Impl.this.__db, _statement, false, null);
                try {
                    // Columns are resolved by name, so their order in the table does not matter,
                    // but a missing column throws here before any row is read.
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
                    int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
                    int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
                    int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    int _cursorIndexOfHasPin = CursorUtil.getColumnIndexOrThrow(_cursor, "hasPin");
                    int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
                    int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
                    int _cursorIndexOfIsVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "isVerified");
                    int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
                    int _cursorIndexOfPaypalId = CursorUtil.getColumnIndexOrThrow(_cursor, "paypalId");
                    int _cursorIndexOfSmsReceiptPrefs = CursorUtil.getColumnIndexOrThrow(_cursor, "smsReceiptPrefs");
                    int _cursorIndexOfSmsReminderPrefs = CursorUtil.getColumnIndexOrThrow(_cursor, "smsReminderPrefs");
                    int _cursorIndexOfVehicles = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicles");
                    int _cursorIndexOfUserToken = CursorUtil.getColumnIndexOrThrow(_cursor, "userToken");
                    int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
                    User _result = null;
                    // An empty result leaves _result null, which is what observers receive.
                    if (_cursor.moveToFirst()) {
                        Long _tmpId2 = _cursor.isNull(_cursorIndexOfId) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfId));
                        String _tmpPhone2 = _cursor.isNull(_cursorIndexOfPhone) ? null : _cursor.getString(_cursorIndexOfPhone);
                        String _tmpEmail2 = _cursor.isNull(_cursorIndexOfEmail) ? null : _cursor.getString(_cursorIndexOfEmail);
                        String _tmpLocale2 = _cursor.isNull(_cursorIndexOfLocale) ? null : _cursor.getString(_cursorIndexOfLocale);
                        String _tmpType2 = _cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType);
                        boolean _tmpHasPin = _cursor.getInt(_cursorIndexOfHasPin) != 0;
                        String _tmpFirstName2 = _cursor.isNull(_cursorIndexOfFirstName) ? null : _cursor.getString(_cursorIndexOfFirstName);
                        String _tmpLastName2 = _cursor.isNull(_cursorIndexOfLastName) ? null : _cursor.getString(_cursorIndexOfLastName);
                        // NULL stays null here; both branches below copy the same locals and
                        // differ only in _tmp, which becomes false for 0 and true for any other
                        // value.
                        Integer _tmp2 = _cursor.isNull(_cursorIndexOfIsVerified) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfIsVerified));
                        if (_tmp2 == null) {
                            _tmpId = _tmpId2;
                            _tmpPhone = _tmpPhone2;
                            _tmpEmail = _tmpEmail2;
                            _tmpLocale = _tmpLocale2;
                            _tmpType = _tmpType2;
                            _tmpFirstName = _tmpFirstName2;
                            _tmpLastName = _tmpLastName2;
                            _tmp = null;
                        } else {
                            _tmpId = _tmpId2;
                            _tmpPhone = _tmpPhone2;
                            _tmpEmail = _tmpEmail2;
                            _tmpLocale = _tmpLocale2;
                            _tmpType = _tmpType2;
                            _tmpFirstName = _tmpFirstName2;
                            _tmpLastName = _tmpLastName2;
                            _tmp = Boolean.valueOf(_tmp2.intValue() != 0);
                        }
                        // Read as a primitive, matching how bind always writes it.
                        long _tmpUpdated = _cursor.getLong(_cursorIndexOfUpdated);
                        if (_cursor.isNull(_cursorIndexOfPaypalId)) {
                            _tmpPaypalId = null;
                        } else {
                            _tmpPaypalId = Long.valueOf(_cursor.getLong(_cursorIndexOfPaypalId));
                        }
                        // A NULL column reaches the converter as null rather than as a string.
                        SmsPreferences smsReceiptPrefs = SmsPreferencesTypeConverter.toSmsPreferences(_cursor.isNull(_cursorIndexOfSmsReceiptPrefs) ? null : _cursor.getString(_cursorIndexOfSmsReceiptPrefs));
                        SmsPreferences smsReminderPrefs = SmsPreferencesTypeConverter.toSmsPreferences(_cursor.isNull(_cursorIndexOfSmsReminderPrefs) ? null : _cursor.getString(_cursorIndexOfSmsReminderPrefs));
                        UserSettings userSettings = new UserSettings(smsReceiptPrefs, smsReminderPrefs);
                        Gated _tmpGated = null;
                        // A Gated is built when at least one of the three columns is non-NULL. All
                        // three NULL means the stored User had no Gated, so the result gets null.
                        if (!(_cursor.isNull(_cursorIndexOfVehicles) && _cursor.isNull(_cursorIndexOfUserToken) && _cursor.isNull(_cursorIndexOfCreatedAt))) {
                            ArrayList<VehicleLpn> _tmpVehicles = VehiclesLnpArrayListTypeConverter.fromString(_cursor.isNull(_cursorIndexOfVehicles) ? null : _cursor.getString(_cursorIndexOfVehicles));
                            GatedToken _tmpGatedToken = null;
                            // A token is built when either token column is non-NULL. A token whose
                            // two fields were both null therefore reads back as no token at all.
                            if (!(_cursor.isNull(_cursorIndexOfUserToken) && _cursor.isNull(_cursorIndexOfCreatedAt))) {
                                String userToken = _cursor.isNull(_cursorIndexOfUserToken) ? null : _cursor.getString(_cursorIndexOfUserToken);
                                String createdAt = _cursor.isNull(_cursorIndexOfCreatedAt) ? null : _cursor.getString(_cursorIndexOfCreatedAt);
                                _tmpGatedToken = new GatedToken(userToken, createdAt);
                            }
                            _tmpGated = new Gated(_tmpGatedToken, _tmpVehicles);
                        }
                        // Constructor order differs from column order: settings and gated come
                        // before updated and paypalId.
                        _result = new User(_tmpId, _tmpPhone, _tmpEmail, _tmpLocale, _tmpType, _tmpHasPin, _tmpFirstName, _tmpLastName, _tmp, userSettings, _tmpGated, _tmpUpdated, _tmpPaypalId);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed per run; the statement stays alive for later
                    // re-runs until finalize.
                    _cursor.close();
                }
            }
        });
    }

    /**
     * Runs the same query as findUser once, on the caller's thread, and returns the User or null.
     */
    @Override
    public User findUserBlocked(long updated) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM users WHERE updated > ? LIMIT 1", 1);
        _statement.bindLong(1, updated);
        // Checked after binding but before querying, so nothing touches the database inside a
        // suspending transaction.
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
            int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
            int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
            int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            int _cursorIndexOfHasPin = CursorUtil.getColumnIndexOrThrow(_cursor, "hasPin");
            int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
            int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
            int _cursorIndexOfIsVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "isVerified");
            int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
            int _cursorIndexOfPaypalId = CursorUtil.getColumnIndexOrThrow(_cursor, "paypalId");
            int _cursorIndexOfSmsReceiptPrefs = CursorUtil.getColumnIndexOrThrow(_cursor, "smsReceiptPrefs");
            int _cursorIndexOfSmsReminderPrefs = CursorUtil.getColumnIndexOrThrow(_cursor, "smsReminderPrefs");
            int _cursorIndexOfVehicles = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicles");
            int _cursorIndexOfUserToken = CursorUtil.getColumnIndexOrThrow(_cursor, "userToken");
            int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
            User _result = null;
            // No matching row leaves _result null, so callers must handle a null return.
            if (_cursor.moveToFirst()) {
                Long _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfId));
                String _tmpPhone = _cursor.isNull(_cursorIndexOfPhone) ? null : _cursor.getString(_cursorIndexOfPhone);
                String _tmpEmail = _cursor.isNull(_cursorIndexOfEmail) ? null : _cursor.getString(_cursorIndexOfEmail);
                String _tmpLocale = _cursor.isNull(_cursorIndexOfLocale) ? null : _cursor.getString(_cursorIndexOfLocale);
                String _tmpType = _cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType);
                boolean _tmpHasPin = _cursor.getInt(_cursorIndexOfHasPin) != 0;
                String _tmpFirstName = _cursor.isNull(_cursorIndexOfFirstName) ? null : _cursor.getString(_cursorIndexOfFirstName);
                String _tmpLastName = _cursor.isNull(_cursorIndexOfLastName) ? null : _cursor.getString(_cursorIndexOfLastName);
                Integer _tmp = _cursor.isNull(_cursorIndexOfIsVerified) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfIsVerified));
                // Maps NULL to null, 0 to false and any other integer to true.
                Boolean _tmpIsVerified = _tmp == null ? null : Boolean.valueOf(_tmp.intValue() != 0);
                long _tmpUpdated = _cursor.getLong(_cursorIndexOfUpdated);
                Long _tmpPaypalId = _cursor.isNull(_cursorIndexOfPaypalId) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfPaypalId));
                SmsPreferences smsReceiptPrefs = SmsPreferencesTypeConverter.toSmsPreferences(_cursor.isNull(_cursorIndexOfSmsReceiptPrefs) ? null : _cursor.getString(_cursorIndexOfSmsReceiptPrefs));
                SmsPreferences smsReminderPrefs = SmsPreferencesTypeConverter.toSmsPreferences(_cursor.isNull(_cursorIndexOfSmsReminderPrefs) ? null : _cursor.getString(_cursorIndexOfSmsReminderPrefs));
                UserSettings userSettings = new UserSettings(smsReceiptPrefs, smsReminderPrefs);
                Gated _tmpGated = null;
                // Same Gated rule as the LiveData path: a non-null Gated needs at least one of the
                // three columns set.
                if (!(_cursor.isNull(_cursorIndexOfVehicles) && _cursor.isNull(_cursorIndexOfUserToken) && _cursor.isNull(_cursorIndexOfCreatedAt))) {
                    ArrayList<VehicleLpn> _tmpVehicles = VehiclesLnpArrayListTypeConverter.fromString(_cursor.isNull(_cursorIndexOfVehicles) ? null : _cursor.getString(_cursorIndexOfVehicles));
                    GatedToken _tmpGatedToken = null;
                    if (!(_cursor.isNull(_cursorIndexOfUserToken) && _cursor.isNull(_cursorIndexOfCreatedAt))) {
                        String userToken = _cursor.isNull(_cursorIndexOfUserToken) ? null : _cursor.getString(_cursorIndexOfUserToken);
                        String createdAt = _cursor.isNull(_cursorIndexOfCreatedAt) ? null : _cursor.getString(_cursorIndexOfCreatedAt);
                        _tmpGatedToken = new GatedToken(userToken, createdAt);
                    }
                    _tmpGated = new Gated(_tmpGatedToken, _tmpVehicles);
                }
                // Argument order follows the User constructor, not the column order.
                _result = new User(_tmpId, _tmpPhone, _tmpEmail, _tmpLocale, _tmpType, _tmpHasPin, _tmpFirstName, _tmpLastName, _tmpIsVerified, userSettings, _tmpGated, _tmpUpdated, _tmpPaypalId);
            }
            return _result;
        } finally {
            // The statement is released here because nothing reuses it after this single run,
            // unlike the observable queries.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns any one stored user with no filter, or null when the table is empty.
     */
    @Override
    public User getUser() {
        // Takes zero arguments, so nothing needs binding before the query.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM users LIMIT 1", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
            int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
            int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
            int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            int _cursorIndexOfHasPin = CursorUtil.getColumnIndexOrThrow(_cursor, "hasPin");
            int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
            int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
            int _cursorIndexOfIsVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "isVerified");
            int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
            int _cursorIndexOfPaypalId = CursorUtil.getColumnIndexOrThrow(_cursor, "paypalId");
            int _cursorIndexOfSmsReceiptPrefs = CursorUtil.getColumnIndexOrThrow(_cursor, "smsReceiptPrefs");
            int _cursorIndexOfSmsReminderPrefs = CursorUtil.getColumnIndexOrThrow(_cursor, "smsReminderPrefs");
            int _cursorIndexOfVehicles = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicles");
            int _cursorIndexOfUserToken = CursorUtil.getColumnIndexOrThrow(_cursor, "userToken");
            int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
            User _result = null;
            // moveToFirst is false on an empty table, which leaves the result null.
            if (_cursor.moveToFirst()) {
                Long _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfId));
                String _tmpPhone = _cursor.isNull(_cursorIndexOfPhone) ? null : _cursor.getString(_cursorIndexOfPhone);
                String _tmpEmail = _cursor.isNull(_cursorIndexOfEmail) ? null : _cursor.getString(_cursorIndexOfEmail);
                String _tmpLocale = _cursor.isNull(_cursorIndexOfLocale) ? null : _cursor.getString(_cursorIndexOfLocale);
                String _tmpType = _cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType);
                boolean _tmpHasPin = _cursor.getInt(_cursorIndexOfHasPin) != 0;
                String _tmpFirstName = _cursor.isNull(_cursorIndexOfFirstName) ? null : _cursor.getString(_cursorIndexOfFirstName);
                String _tmpLastName = _cursor.isNull(_cursorIndexOfLastName) ? null : _cursor.getString(_cursorIndexOfLastName);
                Integer _tmp = _cursor.isNull(_cursorIndexOfIsVerified) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfIsVerified));
                Boolean _tmpIsVerified = _tmp == null ? null : Boolean.valueOf(_tmp.intValue() != 0);
                long _tmpUpdated = _cursor.getLong(_cursorIndexOfUpdated);
                Long _tmpPaypalId = _cursor.isNull(_cursorIndexOfPaypalId) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfPaypalId));
                SmsPreferences smsReceiptPrefs = SmsPreferencesTypeConverter.toSmsPreferences(_cursor.isNull(_cursorIndexOfSmsReceiptPrefs) ? null : _cursor.getString(_cursorIndexOfSmsReceiptPrefs));
                SmsPreferences smsReminderPrefs = SmsPreferencesTypeConverter.toSmsPreferences(_cursor.isNull(_cursorIndexOfSmsReminderPrefs) ? null : _cursor.getString(_cursorIndexOfSmsReminderPrefs));
                UserSettings userSettings = new UserSettings(smsReceiptPrefs, smsReminderPrefs);
                Gated _tmpGated = null;
                // All three Gated columns NULL yields a null Gated; any one set yields a Gated
                // whose missing parts are null.
                if (!(_cursor.isNull(_cursorIndexOfVehicles) && _cursor.isNull(_cursorIndexOfUserToken) && _cursor.isNull(_cursorIndexOfCreatedAt))) {
                    ArrayList<VehicleLpn> _tmpVehicles = VehiclesLnpArrayListTypeConverter.fromString(_cursor.isNull(_cursorIndexOfVehicles) ? null : _cursor.getString(_cursorIndexOfVehicles));
                    GatedToken _tmpGatedToken = null;
                    if (!(_cursor.isNull(_cursorIndexOfUserToken) && _cursor.isNull(_cursorIndexOfCreatedAt))) {
                        String userToken = _cursor.isNull(_cursorIndexOfUserToken) ? null : _cursor.getString(_cursorIndexOfUserToken);
                        String createdAt = _cursor.isNull(_cursorIndexOfCreatedAt) ? null : _cursor.getString(_cursorIndexOfCreatedAt);
                        _tmpGatedToken = new GatedToken(userToken, createdAt);
                    }
                    _tmpGated = new Gated(_tmpGatedToken, _tmpVehicles);
                }
                // Built from the first row only; further rows are never read because of LIMIT 1.
                _result = new User(_tmpId, _tmpPhone, _tmpEmail, _tmpLocale, _tmpType, _tmpHasPin, _tmpFirstName, _tmpLastName, _tmpIsVerified, userSettings, _tmpGated, _tmpUpdated, _tmpPaypalId);
            }
            return _result;
        } finally {
            // Cursor and statement are both freed in finally, so they are returned even when
            // column lookup throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns a Single that emits the id of the first stored user, or fails with
     * EmptyResultSetException when there is no row or its id is NULL.
     */
    @Override
    public Single<Long> getUserId() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT users.id FROM users LIMIT 1", 0);
        // Each subscription runs the callable again, so later subscribers see the current table
        // contents.
        return RxRoom.createSingle(new Callable<Long>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public Long call() throws Exception {
                Long _result = null;
                Cursor _cursor = DBUtil.query(UserDao_Impl.this.__db, _statement, false, null);
                try {
                    if (_cursor.moveToFirst()) {
                        // Index 0 is users.id, the only selected column.
                        if (!_cursor.isNull(0)) {
                            _result = Long.valueOf(_cursor.getLong(0));
                        }
                    }
                    // An empty table and a NULL id both fall through to the throw, since an RxJava
                    // Single cannot emit null.
                    if (_result != null) {
                        return _result;
                    }
                    StringBuilder sb = new StringBuilder();
                    sb.append("Query returned empty result set: ");
                    // Includes the SQL text so the error shows which query came back empty.
                    sb.append(_statement.getSql());
                    throw new EmptyResultSetException(sb.toString());
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    /**
     * Like getUserId but observable: it re-runs on writes to users and emits null instead of
     * failing when there is no id.
     */
    @Override
    public LiveData<Long> getUserIdLiveData() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT users.id FROM users LIMIT 1", 0);
        // Watches the users table with the query run outside a transaction; observers get a fresh
        // value after each invalidation.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"users"}, false, new Callable<Long>() {
            @Override
            protected void finalize() {
                // Released only when the callable is collected, since every re-run reuses this
                // statement.
                _statement.release();
            }

            @Override
            public Long call() throws Exception {
                Long _result = null;
                Cursor _cursor = DBUtil.query(UserDao_Impl.this.__db, _statement, false, null);
                try {
                    if (_cursor.moveToFirst()) {
                        if (!_cursor.isNull(0)) {
                            _result = Long.valueOf(_cursor.getLong(0));
                        }
                    }
                    // null is a valid LiveData value here, covering both an empty table and a NULL
                    // id.
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    /**
     * Removes the row whose id equals user's id, inside a transaction.
     */
    @Override
    public void delete(User user) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Binds only the id and executes the delete; the affected-row count is discarded, so a
            // missing row is not reported.
            this.__deletionAdapterOfUser.handle(user);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Overwrites every column of the row keyed by user's id. If no row has that id, nothing
     * changes and no error is raised.
     */
    @Override
    public void update(User user) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The affected-row count from handle is ignored, so callers cannot tell a match from a
            // miss.
            this.__updateAdapterOfUser.handle(user);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Inserts or replaces one user and returns the row id SQLite reports for it.
     */
    @Override
    public long insert(User user) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Insert-or-replace means an existing id is overwritten, and the returned id is that
            // same key.
            long _result = this.__insertionAdapterOfUser.insertAndReturnId(user);
            this.__db.setTransactionSuccessful();
            // Returning inside the try is safe because the finally still runs endTransaction after
            // the success mark.
            return _result;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Inserts all users in one transaction, so a failure partway rolls back all of them. It
     * returns boxed row ids in the same order as the arguments.
     */
    @Override
    public Long[] insert(User... users) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Each element is bound and inserted in turn; the returned array lines up index by
            // index with users.
            Long[] _result = this.__insertionAdapterOfUser.insertAndReturnIdsArrayBox(users);
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Reports no converters needing injection; the converters this class uses are all called
     * statically.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
