/*
 * Declares the app's Room database: the entity tables it holds, the converters that turn
 * non-column fields into text, and one DAO accessor per data area. Room generates the
 * implementation, and callers get DAOs from a built instance and run queries through them.
 */
package io.parking.core.data.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import io.parking.core.BuildConfig
import io.parking.core.data.jurisdiction.Jurisdiction
import io.parking.core.data.jurisdiction.JurisdictionDao
import io.parking.core.data.payments.cards.Card
import io.parking.core.data.payments.cards.CardDao
import io.parking.core.data.query.QueryResult as Query
import io.parking.core.data.query.QueryDao
import io.parking.core.data.quote.Quote
import io.parking.core.data.quote.QuoteDao
import io.parking.core.data.session.Session
import io.parking.core.data.session.SessionDao
import io.parking.core.data.session.opensession.OpenSessionDetails
import io.parking.core.data.session.opensession.OpenSessionDetailsDao
import io.parking.core.data.space.Space
import io.parking.core.data.space.SpaceDao
import io.parking.core.data.termsconditions.TermsAndConditions
import io.parking.core.data.termsconditions.TermsAndConditionsDao
import io.parking.core.data.user.User
import io.parking.core.data.user.UserDao
import io.parking.core.data.vehicle.Vehicle
import io.parking.core.data.vehicle.VehicleDao
import io.parking.core.data.wallet.Offer
import io.parking.core.data.wallet.OfferDao
import io.parking.core.data.wallet.Wallet
import io.parking.core.data.wallet.WalletDao
import io.parking.core.data.wallet.Wallet.Transaction as WalletTransaction
import io.parking.core.data.wallet.WalletTransactionDao
import io.parking.core.data.zone.Zone
import io.parking.core.data.zone.ZoneDao

/**
 * The schema version is the app's build version code, so Room treats every new build number as a
 * schema change. The number stored on the device is compared on open. A rise needs a migration or
 * a fallback set where the database is built, and a lower number counts as a downgrade.
 */
@Database(
    entities = [
        User::class,
        Vehicle::class,
        Zone::class,
        Card::class,
        Wallet::class,
        Offer::class,
        WalletTransaction::class,
        Jurisdiction::class,
        TermsAndConditions::class,
        OpenSessionDetails::class,
        Query::class,
        Quote::class,
        Session::class,
        Space::class
    ],
    version = BuildConfig.VERSION_CODE
)
/**
 * Converters listed here apply to every entity and DAO in this database, so each field type they
 * handle can be stored in any table.
 */
@TypeConverters(
    LongArrayListTypeConverter::class,
    GatedSessionDetailsTypeConverter::class,
    SessionTypeConverter::class,
    DateTypeConverter::class,
    StringArrayListTypeConverter::class)
abstract class ParkingDb : RoomDatabase() {

    abstract fun userDao(): UserDao
    abstract fun vehicleDao(): VehicleDao
    abstract fun  walletsDao(): WalletDao
    abstract fun offersDao(): OfferDao
    abstract fun zoneDao(): ZoneDao
    abstract fun cardDao(): CardDao
    abstract fun walletTransactionDao(): WalletTransactionDao
    /**
     * Serves the OpenSessionDetails table, whose nested types are the ones
     * GatedSessionDetailsTypeConverter handles.
     */
    abstract fun gatedSessionDetailsDao(): OpenSessionDetailsDao
    abstract fun jurisdictionDao(): JurisdictionDao
    abstract fun termsDao(): TermsAndConditionsDao
    abstract fun queryDao(): QueryDao
    abstract fun quoteDao(): QuoteDao
    abstract fun sessionDao(): SessionDao
    abstract fun spaceDao(): SpaceDao
}
