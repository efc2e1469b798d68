/*
 * Builds the app-wide dependency graph for Hilt's singleton component. One Room database is
 * created from the Application, and each DAO provider pulls its DAO from that database, so all
 * DAOs share one instance. Token repositories are built over the SharedPreferences binding, and
 * payment, settings, remote-config and threading helpers are wired from their own dependencies.
 * Providers without @Singleton are run again on every injection, while scoped ones run once per
 * application process.
 */
package app.di2

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.room.Room
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import io.parking.core.config.AppSettingsProvider
import io.parking.core.config.FirebaseAppSettingsProvider
import io.parking.core.data.AppSchedulerPool
import io.parking.core.data.SchedulerPool
import io.parking.core.data.auth.PCITokenRepository
import io.parking.core.data.auth.PCITokenRepositoryImpl
import io.parking.core.data.auth.TokenRepository
import io.parking.core.data.auth.TokenRepositoryImpl
import io.parking.core.data.db.ParkingDb
import io.parking.core.data.jurisdiction.JurisdictionDao
import io.parking.core.data.payments.CardPaymentTokenService
import io.parking.core.data.payments.PCIPaymentRepository
import io.parking.core.data.payments.PaymentTokenService
import io.parking.core.data.payments.cards.CardDao
import io.parking.core.data.query.QueryDao
import io.parking.core.data.quote.QuoteDao
import io.parking.core.data.session.SessionDao
import io.parking.core.data.session.opensession.OpenSessionDetailsDao
import io.parking.core.data.space.SpaceDao
import io.parking.core.data.termsconditions.TermsAndConditionsDao
import io.parking.core.data.user.UserDao
import io.parking.core.data.usersettings.SharedPrefsUserSettingsProvider
import io.parking.core.data.usersettings.UserSettingsProvider
import io.parking.core.data.vehicle.VehicleDao
import io.parking.core.data.wallet.OfferDao
import io.parking.core.data.wallet.WalletDao
import io.parking.core.data.wallet.WalletTransactionDao
import io.parking.core.data.zone.ZoneDao
import io.parking.core.utils.CoroutineContextProvider
import io.parking.core.utils.AppContext
import io.parking.core.utils.EventBus
import io.parking.core.utils.NotificationQueue
import javax.inject.Singleton
import app.legacy.LegacyUserSettings

@Module
@InstallIn(SingletonComponent::class)
class DataModule {

    @Provides
    @Singleton
    fun provideParkingDb(
        app: Application
    ): ParkingDb {
        // The file name fixes where the data lives on disk. When the schema version changes and no
        // migration matches, fallbackToDestructiveMigration makes Room drop and recreate the
        // tables, so stored rows are lost instead of the app crashing.
        return Room.databaseBuilder(app, ParkingDb::class.java, "parking_v3.db")
            .fallbackToDestructiveMigration()
            .build()
    }

    @Provides
    @Singleton
    fun provideVehicleDao(db: ParkingDb): VehicleDao = db.vehicleDao()

    @Provides
    @Singleton
    fun provideWalletDao(db: ParkingDb): WalletDao = db.walletsDao()

    /**
     * This binding is unscoped, unlike the other DAO providers, so the method runs again on each
     * injection.
     */
    @Provides
    fun provideWalletTransactionDao(db: ParkingDb): WalletTransactionDao = db.walletTransactionDao()

    @Provides
    @Singleton
    fun provideSessionDao(db: ParkingDb): SessionDao = db.sessionDao()

    @Provides @Singleton
    fun provideQuoteDao(db: ParkingDb): QuoteDao = db.quoteDao()

    /**
     * Both token repositories receive the same SharedPreferences singleton, so their entries share
     * one preferences store.
     */
    @Provides
    @Singleton
    fun provideTokenRepository(sharedPreferences: SharedPreferences): TokenRepository = TokenRepositoryImpl(sharedPreferences)

    @Provides
    @Singleton
    fun providePciTokenRepository(sharedPreferences: SharedPreferences):PCITokenRepository = PCITokenRepositoryImpl(sharedPreferences)

    /**
     * The coroutine context provider is unscoped, so this singleton keeps whichever AppContext
     * instance it was given at creation.
     */
    @Provides
    @Singleton
    fun providePciPaymentRepository(contextProvider: CoroutineContextProvider, service : PaymentTokenService,cardService : CardPaymentTokenService):PCIPaymentRepository = PCIPaymentRepository(contextProvider,service,cardService)

    @Provides @Singleton
    fun provideUserDao(db: ParkingDb): UserDao = db.userDao()

    @Provides @Singleton
    fun provideSpaceDao(db: ParkingDb): SpaceDao = db.spaceDao()

    @Provides @Singleton
    fun provideOfferDao(db: ParkingDb): OfferDao = db.offersDao()

    /**
     * MODE_PRIVATE restricts the preferences file to this app.
     */
    @Provides @Singleton
    fun provideSharedPreferences( @ApplicationContext context: Context, prefsName: String): SharedPreferences {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
    }

    @Provides @Singleton
    fun providePreferencesName(): String{
        return "preferences"
    }
    /**
     * Passes the name and key through unchanged with a fixed true flag; how that flag is used is
     * decided inside LegacyUserSettings.
     */
    @Provides @Singleton
    fun provideSecurePreferences(@ApplicationContext context: Context, name: String, key: String): LegacyUserSettings {
        return LegacyUserSettings(context,name,key,true)
    }

    @Provides @Singleton
    fun provideApiKey(): String{
        return "YOUR_API_KEY"
    }


    /**
     * The settings provider is built only from the notification queue and does not receive the
     * SharedPreferences binding from this module.
     */
    @Provides
    @Singleton
    fun provideUserSettingsProvider(utils:NotificationQueue): UserSettingsProvider = SharedPrefsUserSettingsProvider(utils)

    @Provides @Singleton
    fun provideSettingsName(): String{
        return "PassportParkingSettings"
    }

    @Provides @Singleton
    fun provideTermsDao(db: ParkingDb): TermsAndConditionsDao = db.termsDao()

    @Provides @Singleton
    fun provideRemoteConfig(): FirebaseRemoteConfig {
        return FirebaseRemoteConfig.getInstance()
    }

    @Provides @Singleton
    fun provideZoneDao(db: ParkingDb): ZoneDao = db.zoneDao()

    @Provides @Singleton
    fun provideCardDao(db: ParkingDb): CardDao = db.cardDao()


    /**
     * App settings are served by a Firebase-backed implementation that wraps the shared remote
     * config instance.
     */
    @Provides
    @Singleton
    fun provideAppConfig(
        remoteConfig: FirebaseRemoteConfig,
    ): AppSettingsProvider = FirebaseAppSettingsProvider(remoteConfig)



    @Provides @Singleton
    fun provideQueryDao(db: ParkingDb): QueryDao = db.queryDao()

    @Provides @Singleton
    fun provideJurisdictionDao(db: ParkingDb): JurisdictionDao = db.jurisdictionDao()

    /**
     * The OpenSessionDetailsDao binding comes from the database's gatedSessionDetailsDao accessor.
     */
    @Provides @Singleton
    fun provideGatedSessionDetailsDao(db: ParkingDb): OpenSessionDetailsDao = db.gatedSessionDetailsDao()


    /**
     * Because this is unscoped, each consumer gets its own new AppContext.
     */
    @Provides
    fun provideContextProvider(): CoroutineContextProvider = AppContext()

    /**
     * Because this is unscoped, each consumer gets its own new AppSchedulerPool.
     */
    @Provides
    fun provideSchedulerPool(): SchedulerPool = AppSchedulerPool()

    /**
     * Because this is scoped, every injection site shares a single EventBus instance.
     */
    @Singleton
    @Provides
    fun provideAppUtils(): EventBus = EventBus()
}
