/*
 * Builds the application's object graph. A private implementation class keeps one field for each
 * subcomponent builder type. It also has fields typed for token, interceptor, HTTP client,
 * Retrofit and user-service bindings. The constructor hands the network module, HTTP client
 * factory, data module, styles, config module and application to one initialization pass. That
 * pass fills every builder field with an anonymous object whose get() creates a fresh factory
 * holding the same parent instance. No builder is created during the pass; each appears only when
 * its get() is called later. The pass ends by building the session manager binding from the
 * network module.
 */
package app.di;

import android.content.SharedPreferences;
import app.bindings.AccountRemoteSubcomponent;
import app.bindings.AccountSubcomponent;
import app.bindings.AccountSubcomponent2;
import app.bindings.ActivityBaseSubcomponent;
import app.bindings.ActivitySubcomponent;
import app.bindings.AppComponent2;
import app.bindings.AuthDialogSubcomponent;
import app.bindings.AuthDialogSubcomponent2;
import app.bindings.AuthSubcomponent;
import app.bindings.AuthorizationSubcomponent;
import app.bindings.BootReceiverSubcomponent;
import app.bindings.CardFactorySubcomponent;
import app.bindings.CardOfferSubcomponent;
import app.bindings.CardPreferencesSubcomponent;
import app.bindings.CardRepositorySubcomponent;
import app.bindings.CardSessionSubcomponent;
import app.di.CardSubcomponent;
import app.bindings.CardWalletMembersSubcomponent;
import app.bindings.CardWalletSubcomponent;
import app.bindings.ChildSubcomponent;
import app.bindings.ConfigModule;
import app.bindings.ConfigSubcomponent;
import app.bindings.DaySubcomponent;
import app.bindings.EvChargingFactorySubcomponent;
import app.bindings.EvChargingSubcomponent;
import app.bindings.FieldsSubcomponent;
import app.bindings.FilterSubcomponent;
import app.bindings.FragmentSubcomponent;
import app.di.JobSubcomponent;
import app.bindings.JurisdictionSubcomponent;
import app.bindings.JurisdictionSubcomponent2;
import app.bindings.JurisdictionViewSubcomponent;
import app.bindings.MainSubcomponent;
import app.bindings.ManageVehicleSubcomponent;
import app.bindings.MapSubcomponent;
import app.bindings.ParkingRateSubcomponent;
import app.di.ParkingSubcomponent;
import app.bindings.ParkingTransactionSubcomponent;
import app.bindings.PaymentCardSubcomponent;
import app.bindings.PaymentDetailsSubcomponent;
import app.bindings.PaymentFlowSubcomponent;
import app.bindings.PaymentSharedSubcomponent;
import app.bindings.PreferenceSubcomponent;
import app.bindings.PreferencesSubcomponent;
import app.bindings.PurchaseSubcomponent;
import app.bindings.ReminderSubcomponent;
import app.bindings.RouteSubcomponent;
import app.di.ScreenSubcomponent;
import app.bindings.SessionDetailsSubcomponent;
import app.bindings.SessionSubcomponent;
import app.bindings.SettingsSubcomponent;
import app.di.SplashSubcomponent;
import app.bindings.SyncSubcomponent;
import app.di.TermsDialogSubcomponent;
import app.bindings.TermsSubcomponent;
import app.di.UserSettingsSubcomponent;
import app.bindings.UserSubcomponent;
import app.bindings.VehicleSubcomponent;
import app.bindings.ViewModelSubcomponent;
import app.bindings.WalletCardSubcomponent;
import app.bindings.WalletFragmentSubcomponent;
import app.bindings.WalletOfferSubcomponent;
import app.bindings.WalletSubcomponent;
import app.bindings.ZoneBottomSheetSubcomponent;
import app.bindings.ZoneRatesSubcomponent;
import app.bindings.ZoneSearchSubcomponent;
import app.di.ZoneSubcomponent;
import app.di2.AuthServiceFactory;
import app.di2.AuthorizationEventProviderFactory;
import app.di2.CacheFactory;
import app.di2.DataModule;
import app.di2.FirebaseMessagingServiceSubcomponent;
import app.di2.GsonConverterFactoryProviderFactory;
import app.di2.KeyedStringFactory;
import app.di2.LiveDataCallAdapterFactoryProviderFactory;
import app.di2.NetworkModule;
import app.di2.OkHttpClientFactory;
import app.di2.OkHttpClientWithAuthCodesFactory;
import app.di2.OkHttpClientWithAuthFactory;
import app.di2.OpenSessionDetailsDaoFactory;
import app.di2.ParkingDbFactory;
import app.di2.RetrofitFactory;
import app.di2.RetrofitWithCallAdaptersFactory;
import app.di2.RetrofitWithSingleCallAdapterFactory;
import app.di2.RxJava2CallAdapterFactoryProviderFactory;
import app.di2.SessionDaoFactory;
import app.di2.SessionManagerFactory;
import app.di2.SharedPreferencesFactory;
import app.di2.SingleCallAdapterFactoryProviderFactory;
import app.di2.TokenRepositoryFactory;
import app.di2.TokenServiceFactory;
import app.di2.UserDaoFactory;
import app.di2.UserServiceFactory;
import app.di2.UserSettingsProviderFactory;
import app.di2.HttpClientFactory;
import app.ui.styles.Styles;
import io.parking.core.BaseApplication;
import io.parking.core.data.AppExecutors_Factory;
import io.parking.core.data.api.AddAuthCodesHeaderInterceptor;
import io.parking.core.data.api.AddAuthCodesHeaderInterceptor_Factory;
import io.parking.core.data.api.AddAuthorizationHeaderInterceptor;
import io.parking.core.data.api.AddAuthorizationHeaderInterceptor_Factory;
import io.parking.core.data.api.AuthorizationEventProvider;
import io.parking.core.data.api.CheckAuthorizationInterceptor;
import io.parking.core.data.api.CheckAuthorizationInterceptor_Factory;
import io.parking.core.data.api.GlobalHeaderInterceptor_Factory;
import io.parking.core.data.api.LiveDataCallAdapterFactory;
import io.parking.core.data.api.SingleCallAdapterFactory;
import io.parking.core.data.auth.AuthService;
import io.parking.core.data.auth.BlockingTokenRefresher;
import io.parking.core.data.auth.BlockingTokenRefresher_Factory;
import io.parking.core.data.auth.TokenClient;
import io.parking.core.data.auth.TokenClient_Factory;
import io.parking.core.data.auth.TokenRepository;
import io.parking.core.data.auth.TokenService;
import io.parking.core.data.session.opensession.OpenSessionDetailsDao;
import io.parking.core.data.user.UserService;
import io.parking.core.data.usersettings.UserSettingsProvider;
import io.parking.core.utils.NotificationQueue;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

// Generated wiring of the app's dependencies.
public final class DaggerAppComponent {
  /**
   * One instance holds the object graph for one application. The class and its constructor are
   * both private, so only code inside DaggerAppComponent can create it. Every builder obtained
   * from its fields receives this same instance, which ties all of those subcomponents to one
   * parent.
   */
  private static final class AppComponentImpl implements AppComponent {
    /**
     * The value returned by get() is not reused: each call constructs a new factory. For example,
     * two get() calls on this field yield two distinct ActivitySubcomponentFactory objects, both
     * holding the same component.
     */
    private pb.a_2<ActivitySubcomponent.Builder> activitySubcomponentProvider;

    private pb.a_2<TermsSubcomponent.Builder> termsSubcomponentProvider;

    /**
     * ZoneSubcomponent is imported from app.di rather than app.bindings. So are the Card,
     * TermsDialog, Screen, Splash, Parking, UserSettings and Job subcomponent types. Only the
     * import list, not the field order, shows which package a builder type lives in.
     */
    private pb.a_2<ZoneSubcomponent.Builder> zoneSubcomponentProvider;

    private pb.a_2<ParkingRateSubcomponent.Builder> parkingRateSubcomponentProvider;

    private pb.a_2<SessionSubcomponent.Builder> sessionSubcomponentProvider;

    private pb.a_2<ActivityBaseSubcomponent.Builder> activityBaseSubcomponentProvider;

    /**
     * This is one of four authorization-related builder fields, with
     * authDialogSubcomponentProvider, authorizationSubcomponentProvider and
     * authDialogSubcomponent2Provider. Each holds a different builder type, so a request for
     * AuthSubcomponent.Builder is served only by this field.
     */
    private pb.a_2<AuthSubcomponent.Builder> authSubcomponentProvider;

    private pb.a_2<PaymentFlowSubcomponent.Builder> paymentFlowSubcomponentProvider;

    private pb.a_2<RouteSubcomponent.Builder> routeSubcomponentProvider;

    private pb.a_2<WalletCardSubcomponent.Builder> walletCardSubcomponentProvider;

    private pb.a_2<WalletFragmentSubcomponent.Builder> walletFragmentSubcomponentProvider;

    private pb.a_2<FilterSubcomponent.Builder> filterSubcomponentProvider;

    private pb.a_2<ViewModelSubcomponent.Builder> viewModelSubcomponentProvider;

    private pb.a_2<PurchaseSubcomponent.Builder> purchaseSubcomponentProvider;

    private pb.a_2<AccountSubcomponent.Builder> accountSubcomponentProvider;

    /**
     * This pairs by name with cardFactorySubcomponentProvider but not by factory. This field gets
     * builders from CardSubcomponentFactory1, while that one gets them from
     * CardSubcomponentFactory, so the numeric suffix alone tells the two card factories apart.
     */
    private pb.a_2<CardSubcomponent.Builder> cardSubcomponentProvider;

    private pb.a_2<CardPreferencesSubcomponent.Builder> cardPreferencesSubcomponentProvider;

    private pb.a_2<PreferencesSubcomponent.Builder> preferencesSubcomponentProvider;

    private pb.a_2<TermsDialogSubcomponent.Builder> termsDialogSubcomponentProvider;

    private pb.a_2<JurisdictionSubcomponent.Builder> jurisdictionSubcomponentProvider;

    private pb.a_2<CardOfferSubcomponent.Builder> cardOfferSubcomponentProvider;

    private pb.a_2<SyncSubcomponent.Builder> syncSubcomponentProvider;

    private pb.a_2<CardWalletSubcomponent.Builder> cardWalletSubcomponentProvider;


    private pb.a_2<WalletSubcomponent.Builder> walletSubcomponentProvider;

    private pb.a_2<PaymentCardSubcomponent.Builder> paymentCardSubcomponentProvider;

    private pb.a_2<ScreenSubcomponent.Builder> screenSubcomponentProvider;

    private pb.a_2<MainSubcomponent.Builder> mainSubcomponentProvider;

    private pb.a_2<AuthDialogSubcomponent.Builder> authDialogSubcomponentProvider;

    private pb.a_2<ZoneRatesSubcomponent.Builder> zoneRatesSubcomponentProvider;

    /**
     * SessionDetails, CardSession and the plain Session builder above are three separate builder
     * types. Each has its own factory class, so changing one factory changes only that field's
     * get() result.
     */
    private pb.a_2<SessionDetailsSubcomponent.Builder> sessionDetailsSubcomponentProvider;

    private pb.a_2<CardSessionSubcomponent.Builder> cardSessionSubcomponentProvider;

    private pb.a_2<CardRepositorySubcomponent.Builder> cardRepositorySubcomponentProvider;

    private pb.a_2<BootReceiverSubcomponent.Builder> bootReceiverSubcomponentProvider;

    private pb.a_2<PreferenceSubcomponent.Builder> preferenceSubcomponentProvider;

    private pb.a_2<EvChargingSubcomponent.Builder> evChargingSubcomponentProvider;

    private pb.a_2<CardWalletMembersSubcomponent.Builder> cardWalletMembersSubcomponentProvider;

    private pb.a_2<SettingsSubcomponent.Builder> settingsSubcomponentProvider;

    private pb.a_2<FieldsSubcomponent.Builder> fieldsSubcomponentProvider;

    private pb.a_2<ConfigSubcomponent.Builder> configSubcomponentProvider;

    private pb.a_2<SplashSubcomponent.Builder> splashSubcomponentProvider;

    private pb.a_2<MapSubcomponent.Builder> mapSubcomponentProvider;

    private pb.a_2<VehicleSubcomponent.Builder> vehicleSubcomponentProvider;

    private pb.a_2<JurisdictionViewSubcomponent.Builder> jurisdictionViewSubcomponentProvider;

    private pb.a_2<AccountRemoteSubcomponent.Builder> accountRemoteSubcomponentProvider;

    private pb.a_2<ChildSubcomponent.Builder> childSubcomponentProvider;

    private pb.a_2<CardFactorySubcomponent.Builder> cardFactorySubcomponentProvider;

    private pb.a_2<ReminderSubcomponent.Builder> reminderSubcomponentProvider;

    /**
     * This is a second account builder type, separate from accountSubcomponentProvider. It is
     * filled from AccountSubcomponentFactory2, while the first is filled from
     * AccountSubcomponentFactory1. Code asking for AccountSubcomponent.Builder never receives this
     * one.
     */
    private pb.a_2<AccountSubcomponent2.Builder> accountSubcomponent2Provider;

    private pb.a_2<ParkingSubcomponent.Builder> parkingSubcomponentProvider;

    private pb.a_2<AuthorizationSubcomponent.Builder> authorizationSubcomponentProvider;

    private pb.a_2<UserSubcomponent.Builder> userSubcomponentProvider;

    private pb.a_2<ZoneBottomSheetSubcomponent.Builder> zoneBottomSheetSubcomponentProvider;

    private pb.a_2<UserSettingsSubcomponent.Builder> userSettingsSubcomponentProvider;

    private pb.a_2<DaySubcomponent.Builder> daySubcomponentProvider;

    private pb.a_2<ParkingTransactionSubcomponent.Builder> parkingTransactionSubcomponentProvider;

    /**
     * This is a second jurisdiction builder type. It is filled from
     * JurisdictionSubcomponentFactory2, while jurisdictionSubcomponentProvider uses
     * JurisdictionSubcomponentFactory1. The auth-dialog pair below splits between Factory1 and
     * Factory2 in the same way.
     */
    private pb.a_2<JurisdictionSubcomponent2.Builder> jurisdictionSubcomponent2Provider;

    private pb.a_2<AuthDialogSubcomponent2.Builder> authDialogSubcomponent2Provider;

    private pb.a_2<FragmentSubcomponent.Builder> fragmentSubcomponentProvider;

    /**
     * The fields from here to zoneSearchProvider leave Subcomponent out of their names but hold
     * builders like the rest. When tracing a binding, search for the shortened name; for example,
     * ZoneSearchSubcomponent.Builder lives in zoneSearchProvider.
     */
    private pb.a_2<WalletOfferSubcomponent.Builder> walletOfferProvider;

    /**
     * Holds builders for AppComponent2, which has a component name rather than a subcomponent
     * name. It is still obtained through a factory, AppComponentFactory2, that is constructed with
     * this instance.
     */
    private pb.a_2<AppComponent2.Builder> appComponent2Provider;

    private pb.a_2<EvChargingFactorySubcomponent.Builder> evChargingFactoryProvider;

    private pb.a_2<JobSubcomponent.Builder> jobSubcomponentProvider;

    private pb.a_2<PaymentDetailsSubcomponent.Builder> paymentDetailsProvider;

    private pb.a_2<PaymentSharedSubcomponent.Builder> paymentSharedProvider;

    private pb.a_2<ZoneSearchSubcomponent.Builder> zoneSearchProvider;

    /**
     * This is separate from bootReceiverSubcomponentProvider. This field yields
     * BootReceiverInjector.Builder through BootReceiverInjectorBuilderFactory; that one yields
     * BootReceiverSubcomponent.Builder through BootReceiverSubcomponentFactory.
     * BootReceiverInjector has no import, so by Java's rules the name resolves within this package
     * or as a type in scope in this file.
     */
    private pb.a_2<BootReceiverInjector.Builder> bootReceiverInjectorBuilderProvider;

    /**
     * This is the only builder field whose type comes from app.di2, the package that also supplies
     * the network and data factory classes imported above.
     */
    private pb.a_2<FirebaseMessagingServiceSubcomponent.Builder> firebaseMessagingServiceSubcomponentBuilderProvider;












    /**
     * From here on, the fields are typed by single services and clients instead of builders. They
     * cover a token service and client, a blocking token refresher, two header interceptors, an
     * authenticated OkHttpClient and Retrofit pair, and a user service.
     */
    private pb.a_2<TokenService> tokenServiceProvider;

    private pb.a_2<TokenClient> tokenClientProvider;

    private pb.a_2<BlockingTokenRefresher> blockingTokenRefresherProvider;

    private pb.a_2<AddAuthorizationHeaderInterceptor> addAuthorizationHeaderInterceptorProvider;


    private pb.a_2<CheckAuthorizationInterceptor> checkAuthorizationInterceptorProvider;

    /**
     * The type is plain okhttp3 OkHttpClient, the same as any other client. Only the field name
     * marks it as the authenticated one, so the compiler cannot catch a swap with an
     * unauthenticated client. The same holds for the Retrofit field below.
     */
    private pb.a_2<OkHttpClient> authenticatedOkHttpClientProvider;

    private pb.a_2<Retrofit> authenticatedRetrofitProvider;

    private pb.a_2<UserService> userServiceProvider;







    /**
     * All six parameter types differ: NetworkModule, HttpClientFactory, DataModule, Styles,
     * ConfigModule and BaseApplication. Passing them to initialize in the wrong order therefore
     * fails to compile instead of silently binding the wrong object.
     */
    private AppComponentImpl(
        NetworkModule networkModuleParam,
        HttpClientFactory httpClientFactoryParam,
        DataModule dataModuleParam,
        Styles stylesParam,
        ConfigModule configModuleParam,
        BaseApplication applicationParam) {
      // All field setup happens in this one call. The anonymous objects capture the component
      // while the constructor is still running. That works because initialize never calls any
      // get(), so no factory is built until the constructor has returned.
      initialize(networkModuleParam, httpClientFactoryParam, dataModuleParam, stylesParam,
          configModuleParam, applicationParam);
    }

    /**
     * Returns its argument unchanged. The anonymous classes pass AppComponentImpl.this through it,
     * so each factory receives exactly this component. For example, two get() calls on
     * termsSubcomponentProvider build two TermsSubcomponentFactory1 objects that hold the same
     * instance.
     */
    private static AppComponentImpl getSelf(AppComponentImpl self) {
      return self;
    }

    // Creates the subcomponent builder providers and the network and data bindings.
    @SuppressWarnings("unchecked")
    private void initialize(
        final NetworkModule networkModuleParam,
        final HttpClientFactory httpClientFactoryParam,
        final DataModule dataModuleParam,
        final Styles stylesParam,
        final ConfigModule configModuleParam,
        final BaseApplication applicationParam) {
      // The qualified AppComponentImpl.this is required here. Inside the anonymous class, a bare
      // this would refer to the pb.a_2 object itself, not to the component, and the factory
      // constructor would receive the wrong type.
      this.activitySubcomponentProvider = new pb.a_2<ActivitySubcomponent.Builder>() {
        @Override
        public ActivitySubcomponent.Builder get() {
          return new ActivitySubcomponentFactory(AppComponentImpl.getSelf(AppComponentImpl.this));
        }
      };

      this.termsSubcomponentProvider = new pb.a_2<TermsSubcomponent.Builder>() {
        @Override
        public TermsSubcomponent.Builder get() {
          // TermsSubcomponent, from app.bindings, and TermsDialogSubcomponent, from app.di, are
          // unrelated builder types. This one comes from TermsSubcomponentFactory1; the dialog one
          // comes from TermsDialogSubcomponentFactory further down.
          return new TermsSubcomponentFactory1(AppComponentImpl.getSelf(AppComponentImpl.this));
        }
      };

      this.zoneSubcomponentProvider = new pb.a_2<ZoneSubcomponent.Builder>() {
        @Override
        public ZoneSubcomponent.Builder get() {
          return new ZoneSubcomponentFactory2(AppComponentImpl.getSelf(AppComponentImpl.this));
        }
      };

      this.parkingRateSubcomponentProvider = new pb.a_2<ParkingRateSubcomponent.Builder>() {
        @Override
        public ParkingRateSubcomponent.Builder get() {
          return new ParkingRateSubcomponentFactory2(AppComponentImpl.getSelf(AppComponentImpl.this));
        }
      };

      this.sessionSubcomponentProvider = new pb.a_2<SessionSubcomponent.Builder>() {
        @Override
        public SessionSubcomponent.Builder get() {
          return new SessionSubcomponentFactory2(AppComponentImpl.getSelf(AppComponentImpl.this));
        }
      };

      // ActivityBaseSubcomponent and ActivitySubcomponent have separate builders and separate
      // factories. Injecting through one never yields a builder of the other type.
      this.activityBaseSubcomponentProvider = new pb.a_2<ActivityBaseSubcomponent.Builder>() {
        @Override
        public ActivityBaseSubcomponent.Builder get() {
          return new ActivityBaseSubcomponentFactory(AppComponentImpl.getSelf(AppComponentImpl.this));
        }
      };

      this.authSubcomponentProvider = new pb.a_2<AuthSubcomponent.Builder>() {
        @Override
        public AuthSubcomponent.Builder get() {
          return new AuthSubcomponentFactory(AppComponentImpl.getSelf(AppComponentImpl.this));
        }
      };

      this.paymentFlowSubcomponentProvider = new pb.a_2<PaymentFlowSubcomponent.Builder>() {
        @Override
        public PaymentFlowSubcomponent.Builder get() {
          return new PaymentFlowSubcomponentFactory(AppComponentImpl.getSelf(AppComponentImpl.this));
        }
      };

      this.routeSubcomponentProvider = new pb.a_2<RouteSubcomponent.Builder>() {
        @Override
        public RouteSubcomponent.Builder get() {
          return new RouteSubcomponentFactory1(AppComponentImpl.getSelf(AppComponentImpl.this));
        }
      };

      this.walletCardSubcomponentProvider = new pb.a_2<WalletCardSubcomponent.Builder>() {
        @Override
        public WalletCardSubcomponent.Builder get() {
          return new WalletCardSubcomponentFactory(AppComponentImpl.getSelf(AppComponentImpl.this));
        }
      };

      this.walletFragmentSubcomponentProvider = new pb.a_2<WalletFragmentSubcomponent.Builder>() {
        @Override
        public WalletFragmentSubcomponent.Builder get() {
          return new WalletFragmentSubcomponentFactory(AppComponentImpl.getSelf(AppComponentImpl.this));
        }
      };

      this.filterSubcomponentProvider = new pb.a_2<FilterSubcomponent.Builder>() {
        @Override
        public FilterSubcomponent.Builder get() {
          return new FilterSubcomponentFactory1(AppComponentImpl.getSelf(AppComponentImpl.this));
        }
      };

      this.viewModelSubcomponentProvider = new pb.a_2<ViewModelSubcomponent.Builder>() {
        @Override
        public ViewModelSubcomponent.Builder get() {
          return new ViewModelSubcomponentFactory1(AppComponentImpl.getSelf(AppComponentImpl.this));
        }
      };

      this.purchaseSubcomponentProvider = new pb.a_2<PurchaseSubcomponent.Builder>() {
        @Override
        public PurchaseSubcomponent.Builder get() {
          return new PurchaseSubcomponentFactory(AppComponentImpl.getSelf(AppComponentImpl.this));
        }
      };

      this.accountSubcomponentProvider = new pb.a_2<AccountSubcomponent.Builder>() {
        @Override
        public AccountSubcomponent.Builder get() {
          return new AccountSubcomponentFactory1(AppComponentImpl.getSelf(AppComponentImpl.this));
        }
      };

      // This is assigned here, right after the account provider, although its field is declared
      // near the end. The assignment order in this method is free, because each get() body reads
      // only the component itself, never another field.
      this.walletOfferProvider = new pb.a_2<WalletOfferSubcomponent.Builder>() {
        @Override
        public WalletOfferSubcomponent.Builder get() {
          return new WalletOfferSubcomponentFactory(AppComponentImpl.getSelf(AppComponentImpl.this));
        }
      };

      this.appComponent2Provider = new pb.a_2<AppComponent2.Builder>() {
        @Override
        public AppComponent2.Builder get() {
          return new AppComponentFactory2(AppComponentImpl.getSelf(AppComponentImpl.this));
        }
      };

      // EvChargingFactorySubcomponent gets its builder from EvChargingFactorySubcomponentFactory.
      // It is distinct from EvChargingSubcomponent, which is filled later from
      // EvChargingSubcomponentFactory.
      this.evChargingFactoryProvider = new pb.a_2<EvChargingFactorySubcomponent.Builder>() {
        @Override
        public EvChargingFactorySubcomponent.Builder get() {
          return new EvChargingFactorySubcomponentFactory(AppComponentImpl.getSelf(AppComponentImpl.this));
        }
      };

      this.jobSubcomponentProvider = new pb.a_2<JobSubcomponent.Builder>() {
        @Override
        public JobSubcomponent.Builder get() {
          return new JobSubcomponentFactory(AppComponentImpl.getSelf(AppComponentImpl.this));
        }
      };

      this.paymentDetailsProvider = new pb.a_2<PaymentDetailsSubcomponent.Builder>() {
        @Override
        public PaymentDetailsSubcomponent.Builder get() {
          return new PaymentDetailsSubcomponentFactory(AppComponentImpl.getSelf(AppComponentImpl.this));
        }
      };

      this.paymentSharedProvider = new pb.a_2<PaymentSharedSubcomponent.Builder>() {
        @Override
        public PaymentSharedSubcomponent.Builder get() {
          return new PaymentSharedSubcomponentFactory(AppComponentImpl.getSelf(AppComponentImpl.this));
        }
      };

      this.zoneSearchProvider = new pb.a_2<ZoneSearchSubcomponent.Builder>() {
        @Override
        public ZoneSearchSubcomponent.Builder get() {
          return new ZoneSearchSubcomponentFactory2(AppComponentImpl.getSelf(AppComponentImpl.this));
        }
      };

      // From this block on, the assignments follow the field declaration order exactly, from
      // cardSubcomponentProvider through firebaseMessagingServiceSubcomponentBuilderProvider. The
      // earlier group runs from activitySubcomponentProvider to zoneSearchProvider, and its
      // walletOffer-to-zoneSearch part comes straight after the account provider.
      this.cardSubcomponentProvider = new pb.a_2<CardSubcomponent.Builder>() {
        @Override
        public CardSubcomponent.Builder get() {
          return new CardSubcomponentFactory1(AppComponentImpl.getSelf(AppComponentImpl.this));
        }
      };

      this.cardPreferencesSubcomponentProvider = new pb.a_2<CardPreferencesSubcomponent.Builder>() {
        @Override
        public CardPreferencesSubcomponent.Builder get() {
          return new CardPreferencesSubcomponentFactory(AppComponentImpl.getSelf(AppComponentImpl.this));
        }
      };

      this.preferencesSubcomponentProvider = new pb.a_2<PreferencesSubcomponent.Builder>() {
        @Override
        public PreferencesSubcomponent.Builder get() {
          return new PreferencesSubcomponentFactory(AppComponentImpl.getSelf(AppComponentImpl.this));
        }
      };

      this.termsDialogSubcomponentProvider = new pb.a_2<TermsDialogSubcomponent.Builder>() {
        @Override
        public TermsDialogSubcomponent.Builder get() {
          return new TermsDialogSubcomponentFactory(AppComponentImpl.getSelf(AppComponentImpl.this));
        }
      };

      this.jurisdictionSubcomponentProvider = new pb.a_2<JurisdictionSubcomponent.Builder>() {
        @Override
        public JurisdictionSubcomponent.Builder get() {
          return new JurisdictionSubcomponentFactory1(AppComponentImpl.getSelf(AppComponentImpl.this));
        }
      };

      this.cardOfferSubcomponentProvider = new pb.a_2<CardOfferSubcomponent.Builder>() {
        @Override
        public CardOfferSubcomponent.Builder get() {
          return new CardOfferSubcomponentFactory(AppComponentImpl.getSelf(AppComponentImpl.this));
        }
      };

      this.syncSubcomponentProvider = new pb.a_2<SyncSubcomponent.Builder>() {
        @Override
        public SyncSubcomponent.Builder get() {
          return new SyncSubcomponentFactory(AppComponentImpl.getSelf(AppComponentImpl.this));
        }
      };

      this.cardWalletSubcomponentProvider = new pb.a_2<CardWalletSubcomponent.Builder>() {
        @Override
        public CardWalletSubcomponent.Builder get() {
          return new CardWalletSubcomponentFactory1(AppComponentImpl.getSelf(AppComponentImpl.this));
        }
      };

      this.walletSubcomponentProvider = new pb.a_2<WalletSubcomponent.Builder>() {
        @Override
        public WalletSubcomponent.Builder get() {
          return new WalletSubcomponentFactory1(AppComponentImpl.getSelf(AppComponentImpl.this));
        }
      };

      this.paymentCardSubcomponentProvider = new pb.a_2<PaymentCardSubcomponent.Builder>() {
        @Override
        public PaymentCardSubcomponent.Builder get() {
          return new PaymentCardSubcomponentFactory(AppComponentImpl.getSelf(AppComponentImpl.this));
        }
      };

      this.screenSubcomponentProvider = new pb.a_2<ScreenSubcomponent.Builder>() {
        @Override
        public ScreenSubcomponent.Builder get() {
          return new ScreenSubcomponentFactory(AppComponentImpl.getSelf(AppComponentImpl.this));
        }
      };

      this.mainSubcomponentProvider = new pb.a_2<MainSubcomponent.Builder>() {
        @Override
        public MainSubcomponent.Builder get() {
          return new MainSubcomponentFactory1(AppComponentImpl.getSelf(AppComponentImpl.this));
        }
      };

      this.authDialogSubcomponentProvider = new pb.a_2<AuthDialogSubcomponent.Builder>() {
        @Override
        public AuthDialogSubcomponent.Builder get() {
          return new AuthDialogSubcomponentFactory1(AppComponentImpl.getSelf(AppComponentImpl.this));
        }
      };

      this.zoneRatesSubcomponentProvider = new pb.a_2<ZoneRatesSubcomponent.Builder>() {
        @Override
        public ZoneRatesSubcomponent.Builder get() {
          return new ZoneRatesSubcomponentFactory1(AppComponentImpl.getSelf(AppComponentImpl.this));
        }
      };

      this.sessionDetailsSubcomponentProvider = new pb.a_2<SessionDetailsSubcomponent.Builder>() {
        @Override
        public SessionDetailsSubcomponent.Builder get() {
          return new SessionDetailsSubcomponentFactory(AppComponentImpl.getSelf(AppComponentImpl.this));
        }
      };

      this.cardSessionSubcomponentProvider = new pb.a_2<CardSessionSubcomponent.Builder>() {
        @Override
        public CardSessionSubcomponent.Builder get() {
          return new CardSessionSubcomponentFactory(AppComponentImpl.getSelf(AppComponentImpl.this));
        }
      };

      this.cardRepositorySubcomponentProvider = new pb.a_2<CardRepositorySubcomponent.Builder>() {
        @Override
        public CardRepositorySubcomponent.Builder get() {
          return new CardRepositorySubcomponentFactory(AppComponentImpl.getSelf(AppComponentImpl.this));
        }
      };

      this.bootReceiverSubcomponentProvider = new pb.a_2<BootReceiverSubcomponent.Builder>() {
        @Override
        public BootReceiverSubcomponent.Builder get() {
          return new BootReceiverSubcomponentFactory(AppComponentImpl.getSelf(AppComponentImpl.this));
        }
      };

      // PreferenceSubcomponent, singular, differs by one letter from PreferencesSubcomponent,
      // which was filled earlier. Each has its own factory, PreferenceSubcomponentFactory and
      // PreferencesSubcomponentFactory, so check the plural when editing either.
      this.preferenceSubcomponentProvider = new pb.a_2<PreferenceSubcomponent.Builder>() {
        @Override
        public PreferenceSubcomponent.Builder get() {
          return new PreferenceSubcomponentFactory(AppComponentImpl.getSelf(AppComponentImpl.this));
        }
      };

      this.evChargingSubcomponentProvider = new pb.a_2<EvChargingSubcomponent.Builder>() {
        @Override
        public EvChargingSubcomponent.Builder get() {
          return new EvChargingSubcomponentFactory(AppComponentImpl.getSelf(AppComponentImpl.this));
        }
      };

      this.cardWalletMembersSubcomponentProvider = new pb.a_2<CardWalletMembersSubcomponent.Builder>() {
        @Override
        public CardWalletMembersSubcomponent.Builder get() {
          return new CardWalletMembersSubcomponentFactory(AppComponentImpl.getSelf(AppComponentImpl.this));
        }
      };

      this.settingsSubcomponentProvider = new pb.a_2<SettingsSubcomponent.Builder>() {
        @Override
        public SettingsSubcomponent.Builder get() {
          return new SettingsSubcomponentFactory(AppComponentImpl.getSelf(AppComponentImpl.this));
        }
      };

      this.fieldsSubcomponentProvider = new pb.a_2<FieldsSubcomponent.Builder>() {
        @Override
        public FieldsSubcomponent.Builder get() {
          return new FieldsSubcomponentFactory1(AppComponentImpl.getSelf(AppComponentImpl.this));
        }
      };

      this.configSubcomponentProvider = new pb.a_2<ConfigSubcomponent.Builder>() {
        @Override
        public ConfigSubcomponent.Builder get() {
          return new ConfigSubcomponentFactory(AppComponentImpl.getSelf(AppComponentImpl.this));
        }
      };

      this.splashSubcomponentProvider = new pb.a_2<SplashSubcomponent.Builder>() {
        @Override
        public SplashSubcomponent.Builder get() {
          return new SplashSubcomponentFactory2(AppComponentImpl.getSelf(AppComponentImpl.this));
        }
      };

      this.mapSubcomponentProvider = new pb.a_2<MapSubcomponent.Builder>() {
        @Override
        public MapSubcomponent.Builder get() {
          return new MapSubcomponentFactory2(AppComponentImpl.getSelf(AppComponentImpl.this));
        }
      };

      this.vehicleSubcomponentProvider = new pb.a_2<VehicleSubcomponent.Builder>() {
        @Override
        public VehicleSubcomponent.Builder get() {
          return new VehicleSubcomponentFactory2(AppComponentImpl.getSelf(AppComponentImpl.this));
        }
      };

      this.jurisdictionViewSubcomponentProvider = new pb.a_2<JurisdictionViewSubcomponent.Builder>() {
        @Override
        public JurisdictionViewSubcomponent.Builder get() {
          return new JurisdictionViewSubcomponentFactory(AppComponentImpl.getSelf(AppComponentImpl.this));
        }
      };

      this.accountRemoteSubcomponentProvider = new pb.a_2<AccountRemoteSubcomponent.Builder>() {
        @Override
        public AccountRemoteSubcomponent.Builder get() {
          return new AccountRemoteSubcomponentFactory(AppComponentImpl.getSelf(AppComponentImpl.this));
        }
      };

      this.childSubcomponentProvider = new pb.a_2<ChildSubcomponent.Builder>() {
        @Override
        public ChildSubcomponent.Builder get() {
          return new ChildSubcomponentFactory(AppComponentImpl.getSelf(AppComponentImpl.this));
        }
      };

      // Despite the field name, this returns a CardSubcomponentFactory. Because get() is declared
      // to return CardFactorySubcomponent.Builder, that factory class must implement that builder
      // interface. Renaming or retyping either card factory has to keep this match, or the
      // anonymous class stops compiling.
      this.cardFactorySubcomponentProvider = new pb.a_2<CardFactorySubcomponent.Builder>() {
        @Override
        public CardFactorySubcomponent.Builder get() {
          return new CardSubcomponentFactory(AppComponentImpl.getSelf(AppComponentImpl.this));
        }
      };

      this.reminderSubcomponentProvider = new pb.a_2<ReminderSubcomponent.Builder>() {
        @Override
        public ReminderSubcomponent.Builder get() {
          return new ReminderSubcomponentFactory(AppComponentImpl.getSelf(AppComponentImpl.this));
        }
      };

      this.accountSubcomponent2Provider = new pb.a_2<AccountSubcomponent2.Builder>() {
        @Override
        public AccountSubcomponent2.Builder get() {
          return new AccountSubcomponentFactory2(AppComponentImpl.getSelf(AppComponentImpl.this));
        }
      };

      // ParkingSubcomponentFactory1 backs the ParkingSubcomponent builder. The ParkingRate and
      // ParkingTransaction builders come from their own factories, ParkingRateSubcomponentFactory2
      // and ParkingTransactionSubcomponentFactory1.
      this.parkingSubcomponentProvider = new pb.a_2<ParkingSubcomponent.Builder>() {
        @Override
        public ParkingSubcomponent.Builder get() {
          return new ParkingSubcomponentFactory1(AppComponentImpl.getSelf(AppComponentImpl.this));
        }
      };

      this.authorizationSubcomponentProvider = new pb.a_2<AuthorizationSubcomponent.Builder>() {
        @Override
        public AuthorizationSubcomponent.Builder get() {
          return new AuthorizationSubcomponentFactory(AppComponentImpl.getSelf(AppComponentImpl.this));
        }
      };

      this.userSubcomponentProvider = new pb.a_2<UserSubcomponent.Builder>() {
        @Override
        public UserSubcomponent.Builder get() {
          return new UserSubcomponentFactory(AppComponentImpl.getSelf(AppComponentImpl.this));
        }
      };

      this.zoneBottomSheetSubcomponentProvider = new pb.a_2<ZoneBottomSheetSubcomponent.Builder>() {
        @Override
        public ZoneBottomSheetSubcomponent.Builder get() {
          return new ZoneBottomSheetSubcomponentFactory(AppComponentImpl.getSelf(AppComponentImpl.this));
        }
      };

      this.userSettingsSubcomponentProvider = new pb.a_2<UserSettingsSubcomponent.Builder>() {
        @Override
        public UserSettingsSubcomponent.Builder get() {
          return new UserSettingsSubcomponentFactory(AppComponentImpl.getSelf(AppComponentImpl.this));
        }
      };

      this.daySubcomponentProvider = new pb.a_2<DaySubcomponent.Builder>() {
        @Override
        public DaySubcomponent.Builder get() {
          return new DaySubcomponentFactory(AppComponentImpl.getSelf(AppComponentImpl.this));
        }
      };

      this.parkingTransactionSubcomponentProvider = new pb.a_2<ParkingTransactionSubcomponent.Builder>() {
        @Override
        public ParkingTransactionSubcomponent.Builder get() {
          return new ParkingTransactionSubcomponentFactory1(AppComponentImpl.getSelf(AppComponentImpl.this));
        }
      };

      this.jurisdictionSubcomponent2Provider = new pb.a_2<JurisdictionSubcomponent2.Builder>() {
        @Override
        public JurisdictionSubcomponent2.Builder get() {
          return new JurisdictionSubcomponentFactory2(AppComponentImpl.getSelf(AppComponentImpl.this));
        }
      };

      this.authDialogSubcomponent2Provider = new pb.a_2<AuthDialogSubcomponent2.Builder>() {
        @Override
        public AuthDialogSubcomponent2.Builder get() {
          return new AuthDialogSubcomponentFactory2(AppComponentImpl.getSelf(AppComponentImpl.this));
        }
      };

      this.fragmentSubcomponentProvider = new pb.a_2<FragmentSubcomponent.Builder>() {
        @Override
        public FragmentSubcomponent.Builder get() {
          return new FragmentSubcomponentFactory2(AppComponentImpl.getSelf(AppComponentImpl.this));
        }
      };

      // Its factory name ends in BuilderFactory, like the Firebase one below. The other factories
      // end in SubcomponentFactory, optionally with a digit. All of them take the component
      // instance the same way.
      this.bootReceiverInjectorBuilderProvider = new pb.a_2<BootReceiverInjector.Builder>() {
        @Override
        public BootReceiverInjector.Builder get() {
          return new BootReceiverInjectorBuilderFactory(AppComponentImpl.getSelf(AppComponentImpl.this));
        }
      };

      this.firebaseMessagingServiceSubcomponentBuilderProvider = new pb.a_2<FirebaseMessagingServiceSubcomponent.Builder>() {
        @Override
        public FirebaseMessagingServiceSubcomponent.Builder get() {
          return new FirebaseMessagingServiceSubcomponentBuilderFactory(AppComponentImpl.getSelf(AppComponentImpl.this));
        }
      };

      // Unlike the builder providers, this step reads a constructor parameter:
      // SessionManagerFactory.create receives the network module. The result is passed through
      // v8.c_2.a before being stored. Any later step in initialize that reads this field must come
      // after this assignment; before it, the field still holds null.
      this.sessionManagerProvider = v8.c_2.a(SessionManagerFactory.create(networkModuleParam));
    }
  }
}
