/*
 * Builds and opens the SQLite file behind ParkingDb. RoomOpenHelper calls back into the delegate
 * to create the fourteen tables on a fresh file, to drop them on a destructive migration, and to
 * start change tracking on open. createInvalidationTracker names those same fourteen tables, so a
 * write through any DAO wakes the LiveData queries that watch that table. Each DAO is built lazily
 * on its first accessor call and cached for the life of the database. clearAllTables empties every
 * table in one transaction and then compacts the file.
 */
package io.parking.core.data.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import io.parking.core.data.jurisdiction.JurisdictionDao;
import io.parking.core.data.jurisdiction.JurisdictionDao_Impl;
import io.parking.core.data.payments.cards.CardDao;
import io.parking.core.data.payments.cards.CardDao_Impl;
import io.parking.core.data.query.QueryDao;
import io.parking.core.data.query.QueryDao_Impl;
import io.parking.core.data.quote.QuoteDao;
import io.parking.core.data.quote.QuoteDao_Impl;
import io.parking.core.data.session.SessionDao;
import io.parking.core.data.session.SessionDao_Impl;
import io.parking.core.data.session.opensession.OpenSessionDetailsDao;
import io.parking.core.data.session.opensession.OpenSessionDetailsDao_Impl;
import io.parking.core.data.space.SpaceDao;
import io.parking.core.data.space.SpaceDao_Impl;
import io.parking.core.data.termsconditions.TermsAndConditionsDao;
import io.parking.core.data.termsconditions.TermsAndConditionsDao_Impl;
import io.parking.core.data.user.UserDao;
import io.parking.core.data.user.UserDao_Impl;
import io.parking.core.data.vehicle.VehicleDao;
import io.parking.core.data.vehicle.VehicleDao_Impl;
import io.parking.core.data.wallet.OfferDao;
import io.parking.core.data.wallet.OfferDao_Impl;
import io.parking.core.data.wallet.WalletDao;
import io.parking.core.data.wallet.WalletDao_Impl;
import io.parking.core.data.wallet.WalletTransactionDao;
import io.parking.core.data.wallet.WalletTransactionDao_Impl;
import io.parking.core.data.zone.ZoneDao;
import io.parking.core.data.zone.ZoneDao_Impl;
import java.lang.Class;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The Room implementation of ParkingDb, in the shape Room 2.6.1's generator gives it (this build runs no annotation
 * processor): the tables of every entity the DAOs read and write, the invalidation tracker and the DAOs.
 */
public final class ParkingDb_Impl extends ParkingDb {
  /**
   * DAO caches, null until their accessor first runs. volatile lets a thread that reads outside
   * the lock see a DAO that another thread finished building inside it.
   */
  private volatile UserDao _userDao;

  private volatile VehicleDao _vehicleDao;

  private volatile WalletDao _walletsDao;

  private volatile OfferDao _offersDao;

  private volatile ZoneDao _zoneDao;

  private volatile CardDao _cardDao;

  private volatile WalletTransactionDao _walletTransactionDao;

  private volatile OpenSessionDetailsDao _gatedSessionDetailsDao;

  private volatile JurisdictionDao _jurisdictionDao;

  private volatile TermsAndConditionsDao _termsDao;

  private volatile QueryDao _queryDao;

  private volatile QuoteDao _quoteDao;

  private volatile SessionDao _sessionDao;

  private volatile SpaceDao _spaceDao;

  /**
   * Room calls this while initialising the database. The returned helper routes create, migrate
   * and open events through the RoomOpenHelper callback built here.
   */
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The 1 is the schema version. RoomOpenHelper compares it with the version stored in the file
    // to decide between creating tables, running migrations or just opening.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // IF NOT EXISTS leaves an existing table and its rows untouched. Each column list must
        // match the names the DAOs bind and read. For example, Jurisdiction's insert, update and
        // cursor reads use exactly code, name, subdivisions and updated.
        db.execSQL("CREATE TABLE IF NOT EXISTS `users` (`id` INTEGER NOT NULL, `phone` TEXT, `email` TEXT, `locale` TEXT, `type` TEXT, `hasPin` INTEGER NOT NULL, `firstName` TEXT, `lastName` TEXT, `isVerified` INTEGER, `updated` INTEGER NOT NULL, `paypalId` INTEGER, `smsReceiptPrefs` TEXT, `smsReminderPrefs` TEXT, `vehicles` TEXT, `userToken` TEXT, `createdAt` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `vehicles` (`id` INTEGER NOT NULL, `lastUsed` TEXT, `licensePlateNumber` TEXT, `nickname` TEXT, `updated` INTEGER NOT NULL, `expiresAt` TEXT, `countryCode` TEXT, `subdivision` TEXT, `name` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `zones` (`id` INTEGER NOT NULL, `uuid` TEXT, `info` TEXT, `type` TEXT, `nearby` INTEGER NOT NULL, `isGated` INTEGER NOT NULL, `name` TEXT, `number` TEXT, `notifications` TEXT, `operatorName` TEXT, `phoneNumber` TEXT, `paymentMethods` TEXT, `chargingZones` TEXT, `chargingPorts` TEXT, `additionalInfoItems` TEXT, `timeZone` TEXT, `isOpen` INTEGER NOT NULL, `updated` INTEGER NOT NULL, `address` TEXT, `cc` TEXT, `city` TEXT, `country` TEXT, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `postalCode` TEXT, `state` TEXT, `alphaNumericSpacesEnabled` INTEGER NOT NULL, `extensionsEnabled` INTEGER NOT NULL, `stopParkingEnabled` INTEGER NOT NULL, `smsEnabled` INTEGER NOT NULL, `smsReceiptsEnabledByDefault` INTEGER NOT NULL, `smsRemindersEnabledByDefault` INTEGER NOT NULL, `parkingEnabled` INTEGER NOT NULL, `isCommercial` INTEGER NOT NULL, `open` INTEGER, `spacesOccupied` INTEGER, `spacesTotal` INTEGER, `occupancyLevel` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `cards` (`id` INTEGER NOT NULL, `month` INTEGER NOT NULL, `year` INTEGER NOT NULL, `name` TEXT, `bin` TEXT, `tail` TEXT, `type` TEXT, `postalCode` TEXT, `isDefault` INTEGER, `updated` INTEGER NOT NULL, `firstName` TEXT, `lastName` TEXT, `address` TEXT, `address2` TEXT, `city` TEXT, `state` TEXT, PRIMARY KEY(`id`))");
        // This table mixes camel-case and snake_case names such as paypal_id and reload_paypal_id.
        // DAO statements must use these exact spellings.
        db.execSQL("CREATE TABLE IF NOT EXISTS `wallets` (`id` INTEGER NOT NULL, `autoRecharge` INTEGER NOT NULL, `balance` REAL NOT NULL, `card` TEXT, `reload` TEXT, `paypal_id` INTEGER, `reload_paypal_id` INTEGER, `offer` TEXT, `rechargeAmount` REAL NOT NULL, `thirdParty` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `offers` (`id` INTEGER NOT NULL, `currency` TEXT, `description` TEXT, `expiration` TEXT, `forceAutoRecharge` INTEGER NOT NULL, `maxOwnable` INTEGER NOT NULL, `name` TEXT, `initialCharge` TEXT, `chargeOptions` TEXT, `paymentMethods` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `wallet_transactions` (`id` INTEGER NOT NULL, `amount` REAL NOT NULL, `newBalance` REAL NOT NULL, `type` TEXT, `date` TEXT, `paymentMethod` TEXT, PRIMARY KEY(`id`))");
        // SQLite matches table names without regard to case, so the DAO's unquoted FROM
        // Jurisdiction finds this table. The code primary key is what INSERT OR REPLACE there
        // conflicts on.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Jurisdiction` (`code` TEXT NOT NULL, `name` TEXT, `subdivisions` TEXT, `updated` INTEGER NOT NULL, PRIMARY KEY(`code`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `terms` (`environment` TEXT, `source` TEXT, `type` TEXT, `id` TEXT NOT NULL, `major` INTEGER NOT NULL, `minor` INTEGER NOT NULL, `content` TEXT, `title` TEXT, `updated` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `sessions_gated` (`facilitatorClientName` TEXT, `createdAt` TEXT, `totalDuration` REAL NOT NULL, `facilitatorName` TEXT, `transactions` TEXT, `zone` TEXT, `startTime` TEXT, `endTime` TEXT, `accountId` TEXT, `boundOperatorId` TEXT, `facilitatorClientId` TEXT, `zoneId` TEXT, `entryExitType` TEXT, `updatedAt` TEXT, `legacyUserId` TEXT, `payment` TEXT, `facilitatorId` TEXT, `totalFees` TEXT, `metaData` TEXT, `id` TEXT NOT NULL, `referenceId` TEXT, `facilitatorUserId` TEXT, `vehicle` TEXT, PRIMARY KEY(`id`))");
        // The composite key makes a row unique per key and query pair. The same key stored with
        // two different query values gives two rows, not a replacement.
        db.execSQL("CREATE TABLE IF NOT EXISTS `query_results` (`key` TEXT NOT NULL, `query` TEXT NOT NULL, `itemIds` TEXT, `totalCount` INTEGER, `next` INTEGER, PRIMARY KEY(`key`, `query`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `quotes` (`id` INTEGER NOT NULL, `startTime` TEXT, `endTime` TEXT, `zoneId` INTEGER NOT NULL, `timezone` TEXT, `passportIsMerchantOfRecord` INTEGER NOT NULL, `spaceId` INTEGER, `vehicleId` INTEGER, `currency` TEXT, `paymentOptions` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `sessions` (`card` TEXT, `wallet` TEXT, `thirdParty` TEXT, `currency` TEXT, `endTime` TEXT, `fees` TEXT, `id` INTEGER NOT NULL, `platformSessionId` TEXT, `metadata` TEXT, `initialPurchasedEndTime` TEXT, `purchasedEndTime` TEXT, `space` TEXT, `startTime` TEXT, `total` REAL NOT NULL, `transactions` TEXT, `user_id` INTEGER NOT NULL, `zone` TEXT, `vehicle` TEXT, `entryexittype` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `spaces` (`id` INTEGER NOT NULL, `number` TEXT, `zoneId` INTEGER NOT NULL, `spacePolicy` TEXT, `isOpen` INTEGER NOT NULL, `notifications` TEXT, `updated` INTEGER NOT NULL, PRIMARY KEY(`id`))");
      }

      // Room calls this when it cannot migrate the stored version and destructive fallback is in
      // use. It drops each table and then tells the callbacks; the tables are recreated by
      // createAllTables afterwards.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `users`");
        db.execSQL("DROP TABLE IF EXISTS `vehicles`");
        db.execSQL("DROP TABLE IF EXISTS `zones`");
        db.execSQL("DROP TABLE IF EXISTS `cards`");
        db.execSQL("DROP TABLE IF EXISTS `wallets`");
        db.execSQL("DROP TABLE IF EXISTS `offers`");
        db.execSQL("DROP TABLE IF EXISTS `wallet_transactions`");
        db.execSQL("DROP TABLE IF EXISTS `Jurisdiction`");
        db.execSQL("DROP TABLE IF EXISTS `terms`");
        db.execSQL("DROP TABLE IF EXISTS `sessions_gated`");
        db.execSQL("DROP TABLE IF EXISTS `query_results`");
        db.execSQL("DROP TABLE IF EXISTS `quotes`");
        db.execSQL("DROP TABLE IF EXISTS `sessions`");
        db.execSQL("DROP TABLE IF EXISTS `spaces`");
        // Reads mCallbacks into a local once, so the null check and the loop see the same list.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Runs only after the tables are created on a fresh file, not on later opens. Its only work
      // is handing db to the callbacks.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Stores db and starts change tracking before any callback runs. That way a callback that
        // writes through this database already has its changes tracked.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      // Removes FTS sync triggers before a migration changes tables. onPostMigrate then has
      // nothing to add.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Returns a passing result without reading db, so no schema check runs when the file opens.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "2db47593cbbc5274a29fa3614d7b3195", "2db47593cbbc5274a29fa3614d7b3195");
    // The name comes from the Room configuration. A null name gives an in-memory database under
    // SupportSQLiteOpenHelper. The factory in config decides which helper implementation opens the
    // file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Lists every table that createAllTables makes, so a write to any of them notifies the queries
   * observing it. There are no FTS shadow tables or views here, which is why both maps are empty.
   */
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "users", "vehicles", "zones", "cards", "wallets", "offers", "wallet_transactions", "Jurisdiction", "terms", "sessions_gated", "query_results", "quotes", "sessions", "spaces");
  }

  /**
   * Empties the fourteen tables without dropping them. assertNotMainThread throws if this is
   * called on the main thread.
   */
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // If any DELETE throws, setTransactionSuccessful is skipped. endTransaction then rolls back,
    // and no table is left partly cleared.
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `users`");
      _db.execSQL("DELETE FROM `vehicles`");
      _db.execSQL("DELETE FROM `zones`");
      _db.execSQL("DELETE FROM `cards`");
      _db.execSQL("DELETE FROM `wallets`");
      _db.execSQL("DELETE FROM `offers`");
      _db.execSQL("DELETE FROM `wallet_transactions`");
      _db.execSQL("DELETE FROM `Jurisdiction`");
      _db.execSQL("DELETE FROM `terms`");
      _db.execSQL("DELETE FROM `sessions_gated`");
      _db.execSQL("DELETE FROM `query_results`");
      _db.execSQL("DELETE FROM `quotes`");
      _db.execSQL("DELETE FROM `sessions`");
      _db.execSQL("DELETE FROM `spaces`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This runs in finally, so it follows a rollback too. The FULL checkpoint copies the
      // write-ahead log into the main file. VACUUM runs only when no transaction is still open,
      // such as one the caller began outside this call, because SQLite rejects VACUUM inside a
      // transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Maps each DAO interface to the converter classes its implementation reports.
   * JurisdictionDao_Impl reports an empty list, since it calls SubdivisionListTypeConverter
   * through static methods.
   */
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(UserDao.class, UserDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(VehicleDao.class, VehicleDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WalletDao.class, WalletDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OfferDao.class, OfferDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ZoneDao.class, ZoneDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CardDao.class, CardDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WalletTransactionDao.class, WalletTransactionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OpenSessionDetailsDao.class, OpenSessionDetailsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(JurisdictionDao.class, JurisdictionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TermsAndConditionsDao.class, TermsAndConditionsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(QueryDao.class, QueryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(QuoteDao.class, QuoteDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SessionDao.class, SessionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SpaceDao.class, SpaceDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * No automatic migration specs or automatic migrations are declared. Room therefore has none of
   * its own to apply between versions.
   */
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  /**
   * Double-checked locking. Once the DAO exists, the unlocked read returns it. The recheck under
   * the lock makes two racing first calls build only one instance, and both get it.
   */
  @Override
  public UserDao userDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }

  @Override
  public VehicleDao vehicleDao() {
    if (_vehicleDao != null) {
      return _vehicleDao;
    } else {
      synchronized(this) {
        if(_vehicleDao == null) {
          _vehicleDao = new VehicleDao_Impl(this);
        }
        return _vehicleDao;
      }
    }
  }

  /**
   * Same lazy pattern as userDao. Every accessor locks this same object, so first calls to
   * different DAOs wait briefly for one another.
   */
  @Override
  public WalletDao walletsDao() {
    if (_walletsDao != null) {
      return _walletsDao;
    } else {
      synchronized(this) {
        if(_walletsDao == null) {
          _walletsDao = new WalletDao_Impl(this);
        }
        return _walletsDao;
      }
    }
  }

  @Override
  public OfferDao offersDao() {
    if (_offersDao != null) {
      return _offersDao;
    } else {
      synchronized(this) {
        if(_offersDao == null) {
          _offersDao = new OfferDao_Impl(this);
        }
        return _offersDao;
      }
    }
  }

  @Override
  public ZoneDao zoneDao() {
    if (_zoneDao != null) {
      return _zoneDao;
    } else {
      synchronized(this) {
        if(_zoneDao == null) {
          _zoneDao = new ZoneDao_Impl(this);
        }
        return _zoneDao;
      }
    }
  }

  @Override
  public CardDao cardDao() {
    if (_cardDao != null) {
      return _cardDao;
    } else {
      synchronized(this) {
        if(_cardDao == null) {
          _cardDao = new CardDao_Impl(this);
        }
        return _cardDao;
      }
    }
  }

  @Override
  public WalletTransactionDao walletTransactionDao() {
    if (_walletTransactionDao != null) {
      return _walletTransactionDao;
    } else {
      synchronized(this) {
        if(_walletTransactionDao == null) {
          _walletTransactionDao = new WalletTransactionDao_Impl(this);
        }
        return _walletTransactionDao;
      }
    }
  }

  @Override
  public OpenSessionDetailsDao gatedSessionDetailsDao() {
    if (_gatedSessionDetailsDao != null) {
      return _gatedSessionDetailsDao;
    } else {
      synchronized(this) {
        if(_gatedSessionDetailsDao == null) {
          _gatedSessionDetailsDao = new OpenSessionDetailsDao_Impl(this);
        }
        return _gatedSessionDetailsDao;
      }
    }
  }

  @Override
  public JurisdictionDao jurisdictionDao() {
    if (_jurisdictionDao != null) {
      return _jurisdictionDao;
    } else {
      synchronized(this) {
        if(_jurisdictionDao == null) {
          _jurisdictionDao = new JurisdictionDao_Impl(this);
        }
        return _jurisdictionDao;
      }
    }
  }

  @Override
  public TermsAndConditionsDao termsDao() {
    if (_termsDao != null) {
      return _termsDao;
    } else {
      synchronized(this) {
        if(_termsDao == null) {
          _termsDao = new TermsAndConditionsDao_Impl(this);
        }
        return _termsDao;
      }
    }
  }

  @Override
  public QueryDao queryDao() {
    if (_queryDao != null) {
      return _queryDao;
    } else {
      synchronized(this) {
        if(_queryDao == null) {
          _queryDao = new QueryDao_Impl(this);
        }
        return _queryDao;
      }
    }
  }

  @Override
  public QuoteDao quoteDao() {
    if (_quoteDao != null) {
      return _quoteDao;
    } else {
      synchronized(this) {
        if(_quoteDao == null) {
          _quoteDao = new QuoteDao_Impl(this);
        }
        return _quoteDao;
      }
    }
  }

  @Override
  public SessionDao sessionDao() {
    if (_sessionDao != null) {
      return _sessionDao;
    } else {
      synchronized(this) {
        if(_sessionDao == null) {
          _sessionDao = new SessionDao_Impl(this);
        }
        return _sessionDao;
      }
    }
  }

  @Override
  public SpaceDao spaceDao() {
    if (_spaceDao != null) {
      return _spaceDao;
    } else {
      synchronized(this) {
        if(_spaceDao == null) {
          _spaceDao = new SpaceDao_Impl(this);
        }
        return _spaceDao;
      }
    }
  }
}
