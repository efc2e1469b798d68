/*
 * Assembles the Retrofit side of networking. It provides a Gson converter with custom type
 * adapters, a disk cache, call adapter factories, and six Retrofit builders that read four base
 * URL string resources. Each service interface is created from whichever Retrofit the caller
 * passes in. The cache goes to the OkHttp clients, the converter, adapter factories and an
 * OkHttpClient go into a Retrofit builder, and a Retrofit goes into each service provider. The
 * class holds no fields, and every call builds new objects, so whether an instance is shared is
 * decided by the caller.
 */
package app.di2

import android.app.Application
import android.content.Context

import com.google.gson.GsonBuilder

import io.parking.core.R
import io.parking.core.config.AppResourceReader
import io.parking.core.data.api.AuthorizationEventProvider
import io.parking.core.data.api.LiveDataCallAdapterFactory
import io.parking.core.data.api.OffsetDateTimeTypeAdapter
import io.parking.core.data.api.RxAuthorizationEventProvider
import io.parking.core.data.api.SingleCallAdapterFactory
import io.parking.core.data.auth.AuthService
import io.parking.core.data.auth.TokenService
import io.parking.core.data.jurisdiction.JurisdictionService
import io.parking.core.data.payments.CardPaymentTokenService
import io.parking.core.data.payments.PaymentTokenService
import io.parking.core.data.payments.cards.CardPCIService
import io.parking.core.data.payments.cards.CardService
import io.parking.core.data.quote.QuoteService
import io.parking.core.data.rate.RateService
import io.parking.core.data.session.SessionService
import io.parking.core.data.session.Transaction
import io.parking.core.data.session.TransactionTypeTypeAdapter
import io.parking.core.data.space.SpaceService
import io.parking.core.data.space.SpaceServiceLegacy
import io.parking.core.data.space.SpaceServiceUisvc
import io.parking.core.data.termsconditions.TermsAndConditionsService
import io.parking.core.data.user.SmsPreferences
import io.parking.core.data.user.SmsPreferencesTypeAdapter
import io.parking.core.data.user.UserService
import io.parking.core.data.vehicle.VehicleService
import io.parking.core.data.wallet.WalletService
import io.parking.core.data.zone.ZoneService
import io.parking.core.data.zone.ZoneServiceLegacy
import io.parking.core.data.zone.ZoneServiceUisvc

import okhttp3.Cache
import okhttp3.OkHttpClient

import org.threeten.bp.OffsetDateTime

import reporting.CrashReporter
import reporting.SessionManager2

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class NetworkModule {

    /**
     * The Retrofit passed in fixes both the base URL these requests resolve against and which
     * return types the service methods may declare.
     */
    fun provideVehicleService(retrofit: Retrofit): VehicleService = retrofit.create(VehicleService::class.java)

    fun provideWalletService(retrofit: Retrofit): WalletService = retrofit.create(WalletService::class.java)

    // The configuration decides between the UI-service and the legacy API variant
    fun provideZoneService(context: Context, retrofit: Retrofit): ZoneService {
        // A new AppResourceReader is built on every call. Both branches use the same Retrofit and
        // return through the ZoneService type, so callers cannot tell which variant they received.
        return if (AppResourceReader(context).hasUisvcZones()) {
            retrofit.create(ZoneServiceUisvc::class.java)
        } else {
            retrofit.create(ZoneServiceLegacy::class.java)
        }
    }

    fun provideAuthService(retrofit: Retrofit): AuthService = retrofit.create(AuthService::class.java)

    fun provideCardPCIService(retrofit: Retrofit): CardPCIService = retrofit.create(CardPCIService::class.java)

    fun provideCardPaymentTokenService(retrofit: Retrofit): CardPaymentTokenService = retrofit.create(CardPaymentTokenService::class.java)

    fun provideCardService(retrofit: Retrofit): CardService = retrofit.create(CardService::class.java)

    fun provideJurisdictionService(retrofit: Retrofit): JurisdictionService = retrofit.create(JurisdictionService::class.java)

    fun providePaymentTokenService(retrofit: Retrofit): PaymentTokenService = retrofit.create(PaymentTokenService::class.java)

    /**
     * Points at base_uisvc_url. Retrofit asks call adapter factories in the order added and uses
     * the first that accepts a method's return type, so the LiveData factory is tried before the
     * RxJava 2 one. Retrofit's built-in adapters come after both. Retrofit rejects a base URL
     * whose path does not end in a slash.
     */
    fun provideRetrofit(context: Context, gson: GsonConverterFactory, liveDataCallAdapterFactory: LiveDataCallAdapterFactory, rxJava2CallAdapterFactory: RxJava2CallAdapterFactory, okHttpClient: OkHttpClient): Retrofit {
        return Retrofit.Builder()
                .baseUrl(context.getString(R.string.base_uisvc_url))
                .addConverterFactory(gson)
                .addCallAdapterFactory(liveDataCallAdapterFactory)
                .addCallAdapterFactory(rxJava2CallAdapterFactory)
                .client(okHttpClient)
                .build()
    }

    /**
     * Hands out the Rx-based implementation behind the AuthorizationEventProvider type, with a new
     * instance on each call.
     */
    fun provideAuthorizationEventProvider(): AuthorizationEventProvider = RxAuthorizationEventProvider()

    fun provideLoggingInterceptor(): SessionManager2 = CrashReporter()

    /**
     * registerTypeAdapter binds each adapter to the exact type given, not to its subtypes.
     */
    fun provideGsonConverterFactory(): GsonConverterFactory {
        val gson = GsonBuilder().apply {
            registerTypeAdapter(OffsetDateTime::class.java, OffsetDateTimeTypeAdapter())
            registerTypeAdapter(Transaction.TransactionType::class.java, TransactionTypeTypeAdapter())
            registerTypeAdapter(SmsPreferences::class.java, SmsPreferencesTypeAdapter())
        }.create()
        // GsonConverterFactory accepts every type, and it is the only converter in every builder
        // below. Bodies of types without an adapter above use Gson's default reflective mapping.
        return GsonConverterFactory.create(gson)
    }

    fun provideHttpCache(application: Application): Cache {
        // 10 * 1024 * 1024 = 10,485,760 bytes, which fits in an Int before toLong. OkHttp evicts
        // least recently used entries once the directory grows past this size.
        val cacheSize = 10 * 1024 * 1024 // 10 MiB
        // OkHttp does not allow two Cache objects to use one directory at the same time. Because
        // of that, the result is meant to be created once and handed to every client.
        return Cache(application.cacheDir, cacheSize.toLong())
    }

    fun provideLiveDataCallAdapterFactory(): LiveDataCallAdapterFactory = LiveDataCallAdapterFactory()

    /**
     * Same adapter chain as provideRetrofit, but against base_url, so relative paths of services
     * created from it resolve there.
     */
    fun provideRetrofitLiveData(context: Context, gson: GsonConverterFactory, liveDataCallAdapterFactory: LiveDataCallAdapterFactory, rxJava2CallAdapterFactory: RxJava2CallAdapterFactory, okHttpClient: OkHttpClient): Retrofit {
        return Retrofit.Builder()
                .baseUrl(context.getString(R.string.base_url))
                .addConverterFactory(gson)
                .addCallAdapterFactory(liveDataCallAdapterFactory)
                .addCallAdapterFactory(rxJava2CallAdapterFactory)
                .client(okHttpClient)
                .build()
    }

    /**
     * No call adapter factories are added, so service methods built from this Retrofit may only
     * declare return types Retrofit handles by default, such as Call. A LiveData or Rx return type
     * throws when that method is first invoked.
     */
    fun provideRetrofitBasic(context: Context, gson: GsonConverterFactory, okHttpClient: OkHttpClient): Retrofit {
        return Retrofit.Builder()
                .baseUrl(context.getString(R.string.base_url))
                .addConverterFactory(gson)
                .client(okHttpClient)
                .build()
    }

    /**
     * SingleCallAdapterFactory is added last, so it is asked only about return types that both the
     * LiveData and RxJava 2 factories decline.
     */
    fun provideRetrofitSingle(context: Context, gson: GsonConverterFactory, liveDataCallAdapterFactory: LiveDataCallAdapterFactory, rxJava2CallAdapterFactory: RxJava2CallAdapterFactory, singleCallAdapterFactory: SingleCallAdapterFactory, okHttpClient: OkHttpClient): Retrofit {
        return Retrofit.Builder()
                .baseUrl(context.getString(R.string.base_uisvc_url))
                .addConverterFactory(gson)
                .addCallAdapterFactory(liveDataCallAdapterFactory)
                .addCallAdapterFactory(rxJava2CallAdapterFactory)
                .addCallAdapterFactory(singleCallAdapterFactory)
                .client(okHttpClient)
                .build()
    }

    /**
     * create() yields a factory whose observables execute the call synchronously on the
     * subscribing thread unless the Rx chain adds a scheduler.
     */
    fun provideRxJava2CallAdapterFactory(): RxJava2CallAdapterFactory = RxJava2CallAdapterFactory.create()

    fun provideSingleCallAdapterFactory(): SingleCallAdapterFactory = SingleCallAdapterFactory()

    /**
     * Same setup as provideRetrofit, but resolving against base_secondary_url.
     */
    fun provideRetrofitSecondary(context: Context, gson: GsonConverterFactory, liveDataCallAdapterFactory: LiveDataCallAdapterFactory, rxJava2CallAdapterFactory: RxJava2CallAdapterFactory, okHttpClient: OkHttpClient): Retrofit {
        return Retrofit.Builder()
                .baseUrl(context.getString(R.string.base_secondary_url))
                .addConverterFactory(gson)
                .addCallAdapterFactory(liveDataCallAdapterFactory)
                .addCallAdapterFactory(rxJava2CallAdapterFactory)
                .client(okHttpClient)
                .build()
    }

    /**
     * Like provideRetrofitBasic, it has only Retrofit's default call adapters, and it resolves
     * against base_pricing_api_url.
     */
    fun provideRetrofitPlain(context: Context, gson: GsonConverterFactory, okHttpClient: OkHttpClient): Retrofit {
        return Retrofit.Builder()
                .baseUrl(context.getString(R.string.base_pricing_api_url))
                .addConverterFactory(gson)
                .client(okHttpClient)
                .build()
    }

    fun provideQuoteService(retrofit: Retrofit): QuoteService = retrofit.create(QuoteService::class.java)

    fun provideRateService(retrofit: Retrofit): RateService = retrofit.create(RateService::class.java)

    fun provideSessionService(retrofit: Retrofit): SessionService = retrofit.create(SessionService::class.java)

    // The configuration decides between the UI-service and the legacy API variant
    fun provideSpaceService(context: Context, retrofit: Retrofit): SpaceService {
        // Uses the same hasUisvcZones check as provideZoneService, so zone and space services get
        // matching variants as long as the configuration does not change between the two calls.
        return if (AppResourceReader(context).hasUisvcZones()) {
            retrofit.create(SpaceServiceUisvc::class.java)
        } else {
            retrofit.create(SpaceServiceLegacy::class.java)
        }
    }

    fun provideTermsAndConditionsService(retrofit: Retrofit): TermsAndConditionsService = retrofit.create(TermsAndConditionsService::class.java)

    fun provideTokenService(retrofit: Retrofit): TokenService = retrofit.create(TokenService::class.java)

    /**
     * Retrofit.create throws if the class given is not an interface. Method annotations are parsed
     * lazily, on each method's first call.
     */
    fun provideUserService(retrofit: Retrofit): UserService = retrofit.create(UserService::class.java)

}
