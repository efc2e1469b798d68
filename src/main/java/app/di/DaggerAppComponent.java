/*
 * Builds the application's object graph and supplies each activity, fragment, controller, service
 * and receiver listed in getActivityInjectors() with its dependencies. The builder takes the
 * BaseApplication and creates AppComponentImpl with new network, HTTP client and data modules, and
 * initialize then wires the providers in dependency order. Most providers are wrapped in
 * DoubleCheck, so the database, DAOs, the three HTTP clients and their Retrofit instances, the
 * sign-in client and a few shared view models exist once per component. inject(BaseApplication)
 * installs two DispatchingAndroidInjectors built from one class-keyed map, and each entry creates
 * a small injector that reads those providers and calls the private builder methods. Those
 * builders make new repositories and view models on every call, so state is shared between screens
 * only through the cached providers, such as the session-flow and find-parking view models.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.bluelinelabs.conductor.Controller;

import common.AppComponent2;
import common.ControllerTree;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.Preconditions;

import com.google.common.collect.ImmutableMap;

import io.parking.core.BaseApplication;
import app.di2.*;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import io.parking.core.data.api.*;
import io.parking.core.data.auth.AuthService;
import io.parking.core.data.auth.BlockingTokenRefresher;
import io.parking.core.data.auth.BlockingTokenRefresher_Factory;
import io.parking.core.data.auth.TokenClient;
import io.parking.core.data.auth.TokenClient_Factory;
import io.parking.core.data.auth.TokenService;
import io.parking.core.data.auth.TokenRepository;
import io.parking.core.data.db.ParkingDb;
import io.parking.core.data.session.SessionDao;
import io.parking.core.data.session.opensession.OpenSessionDetailsDao;
import io.parking.core.data.user.UserDao;
import io.parking.core.data.usersettings.UserSettingsProvider;
import io.parking.core.utils.NotificationQueue;
import io.parking.core.utils.NotificationQueue_Factory;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import di.AppComponent;

import javax.inject.Provider;

// Start, terms, sign-in and PIN (login).
import app.analytics.EventLogger;
import app.analytics.FirebaseEventLogger;
import app.crash.CrashReporter;
import app.home.HomeController;
import app.legacy.LegacyUserSettings;
import app.legal.TermsAndConditionsController;
import app.legal.TermsViewModel;
import app.login.LoginCodeEntryFragment;
import app.login2.LoginNavigator;
import app.login2.LoginViewModel;
import app.navigation.Navigator;
// vehicles and licence-plate recognition
import app.lpr.select.LprVehiclesController;
import app.lpr.select.LprVehiclesViewModel;
import io.parking.core.data.jurisdiction.JurisdictionRepository;
import io.parking.core.data.vehicle.VehicleRepository;
import jurisdiction.JurisdictionSearchFragment;
import jurisdiction.JurisdictionSearchViewModel;
import manageVehicle.ManageVehicleController;
import manageVehicle.ManageVehicleViewModel;
import app.pinentry.PinEntryController;
import app.pinentry.PinEntryViewModel;
import app.receivecode.EmailGetStartedScreen;
import app.receivecode.PhoneLoginController;
import app.receivecode.ReceiveCodeController;
import app.receivecode.ReceiveCodeViewModel;
import app.terms.TermsConditionsViewModel;
import io.parking.core.config.AppResourceReader;
import io.parking.core.data.AppExecutors_Factory;
import io.parking.core.data.SchedulerPool;
import io.parking.core.data.auth.AuthClient;
import io.parking.core.data.auth.AuthClient_Factory;
import io.parking.core.data.termsconditions.TermsAndConditionsDao;
import io.parking.core.data.termsconditions.TermsAndConditionsRepository;
import io.parking.core.data.termsconditions.TermsAndConditionsService;
import io.parking.core.ui.activities.main.MainActivity;
import io.parking.core.data.session.notifications.broadcast.BootReceiver;
import io.parking.core.ui.scenes.pager.notifications.FirebaseMessagingService;
import app.di2.FirebaseMessagingServiceSubcomponent;
import io.parking.core.ui.activities.onboarding.OnBoardingActivity;

import java.util.Map;

import io.parking.core.config.AppSettingsProvider;
import io.parking.core.config.ConfigRepository;
import io.parking.core.data.AppExecutors;
import io.parking.core.data.user.UserRepository;
import io.parking.core.data.user.UserService;
import io.parking.core.utils.AppContext;
import io.parking.core.utils.EventBus;
import io.parking.core.ui.scenes.pager.PagerActivity;
import pager.PagerActivityViewModel;
import app.newsession.NewSessionFragment;
import app.payment.wallet.WalletViewModel;
import io.parking.core.data.space.SpaceRepository;
import session.create.CreateSessionFragment;
import session.create.CreateSessionViewModel;
import app.extendsession.AddTimeViewModel;
import app.extendsession.ExtendSessionFragment;
import app.duration.DurationPickerFragment;
import app.account.sms.SmsSettingsFragment;
import app.account.sms.SmsSettingsLoader;
import app.account.sms.SmsSettingsUpdater;
import app.account.sms.SmsSettingsViewModel;
import io.parking.core.data.rate.RateRepository;
import io.parking.core.utils.PhoneUtil;
// EV charging
import androidx.lifecycle.ViewModelProvider;
import io.parking.core.ui.scenes.evCharging.evChargingStationDetail.EvChargingStationDetailFragment;
import io.parking.core.ui.scenes.evCharging.evChargingStationDetail.EvChargingStationDetailViewModel;
// Home
import app.newsession.ActiveSessionViewModel;
import io.parking.core.config.AppResourceReader;
import io.parking.core.data.payments.cards.CardRepository;
import io.parking.core.data.quote.QuoteRepository;
import io.parking.core.data.session.SessionManager;
import io.parking.core.data.session.SessionRepository;
import io.parking.core.data.session.SessionService;
// Payment methods: cards and PayPal
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import app.payment.methods.SelectedPaymentSharedViewModel;
import app.payments.ui.ListingController;
import app.lorvotor.LorvoTorViewModel;
import app.lorvotor.SessionDetailController;
import history.HistoryFragment;
import history.SessionListViewModel;
import app.wallet.currency.WalletCurrencyController;
import app.wallet.edit.EditWalletController;
import app.wallet.edit.EditWalletViewModel;
import app.payments.ui.PaymentViewModel;
import app.paypal.AddPaypalFragment;
import app.paypal2.PayPalEditFragment;
import io.parking.core.data.auth.PCITokenRepositoryImpl;
import io.parking.core.data.payments.PCIPaymentRepository;
import io.parking.core.ui.scenes.payments.card.CardViewModel;
import io.parking.core.ui.scenes.payments.card.PaymentCardEditScene;
import vehicle.VehicleViewModel;
import io.parking.core.data.wallet.WalletRepository;
import io.parking.core.data.zone.ZoneRepository;
import io.parking.core.ui.activities.controller.ControllerActivity;
// find parking page
import app.zone.detail.FindParkingFragment;
import app.zone.detail.NearbyZonesFragment;
import app.zone.detail.ZoneDetailFragment;
import zone.info.ZoneInfoFragment;
import zone.info.ZoneInfoViewModel;
import findparking.FindParkingViewModel;
import account.AccountFragment;
import account.AccountViewModel;
// Home page
import app.review.AppReviewFragment;
import app.review.AppReviewPreferences;
import app.review.AppReviewViewModel;
import app.util.ContextDecorator;
import app.payment.methods.SessionFlowViewModel;
// account: profile, support, app review
import app.profile.ProfileController;
import app.profile.ProfileViewModel;
import app.review.AppReviewScreen;
import language.LanguageSelectionFragment;
import language.LanguageViewModel;
import io.parking.core.data.usersettings.UserSettingsRepository;
import support.SupportFragment;

// This file holds one part of a long class: the builder and the nested injectors and factories of
// the application component, together with the provider fields and accessors of its implementation.
public final class DaggerAppComponent {

  /**
   * Entry point for building the graph. The returned builder must receive an application before
   * build(), otherwise build() throws instead of returning a component.
   */
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Holds the single required input. Calling application twice keeps the last value. Every build()
   * creates a separate AppComponentImpl with its own cached singletons, so two builds would give
   * two databases, two sets of HTTP clients and two sign-in clients.
   */
  private static final class Builder implements AppComponent.Builder {
    private BaseApplication application;

    @Override
    public Builder application(BaseApplication application) {
      // checkNotNull throws NullPointerException immediately on null, so a null application fails
      // at this call rather than later inside build(), and the field is never null once set.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public AppComponent build() {
      // Throws IllegalStateException naming BaseApplication when application(...) was never called
      // and the field is still null, before any module or provider is created.
      Preconditions.checkBuilderRequirement(application, BaseApplication.class);
      // The three modules are created here without arguments, so callers cannot replace them. The
      // component keeps the NetworkModule and the DataModule after initialize, because its
      // per-call builder methods keep creating services and scheduler pools from them.
      return new AppComponentImpl(new NetworkModule(), new HttpClientModule(), new DataModule(), application);
    }
  }

  /**
   * Owns every provider in the graph. Provider fields are assigned once, in initialize, and the
   * nested injectors read them later through their component reference. Any value obtained from a
   * DoubleCheck-wrapped field is the same object for the life of this component. The private
   * builder methods return a new object on each call.
   */
  private static final class AppComponentImpl implements AppComponent {
    private final AppComponentImpl self = this;

    private final BaseApplication application;

    /**
     * Static accessor for the stored application. It returns the same object the nested injectors
     * read directly through component.application.
     */
    static BaseApplication getCoreApp(AppComponentImpl component) {
      return component.application;
    }

    /**
     * Creates a new dispatcher on each call, typed for Conductor controllers, from the same
     * class-keyed map that dispatchingAndroidInjector() uses. The empty second map means there are
     * no string-keyed bindings. The lookup goes by the instance's class, so a controller class
     * without its own entry makes inject throw IllegalArgumentException.
     */
    private DispatchingAndroidInjector<Controller> dispatchingInjector() {
      return DispatchingAndroidInjector_Factory.<Controller>newInstance(getActivityInjectors(), ImmutableMap.of());
    }

    /**
     * Same map, typed for Object. It serves the activities, fragments, services and receivers.
     * Because both dispatchers read the one map, any class listed there can be injected through
     * either of them.
     */
    private DispatchingAndroidInjector<Object> dispatchingAndroidInjector() {
      return DispatchingAndroidInjector_Factory.<Object>newInstance(getActivityInjectors(), ImmutableMap.of());
    }

    private Provider<OpenSessionDetailsDao> openSessionDetailsDaoProvider;
    private Provider<GsonConverterFactory> gsonConverterFactoryProvider;
    private Provider<LiveDataCallAdapterFactory> liveDataCallAdapterFactoryProvider;
    private Provider<RxJava2CallAdapterFactory> rxJava2CallAdapterFactoryProvider;
    private Provider<SingleCallAdapterFactory> singleCallAdapterFactoryProvider;
    private Provider<Cache> cacheProvider;
    /**
     * A plain String from the data module. In this class it is read only by the SharedPreferences
     * factory, as its third argument, so the String provider and the SharedPreferences it selects
     * must stay paired.
     */
    private Provider<String> stringProvider;
    private Provider<SharedPreferences> sharedPreferencesProvider;
    private Provider<TokenRepository> tokenRepositoryProvider;
    /**
     * One of three OkHttpClient providers, told apart only by field name. This one carries the
     * global header interceptor only, and feeds retrofitProvider. Swapping it with
     * plainOkHttpClientProvider or authenticatedOkHttpClientProvider would still compile.
     */
    private Provider<OkHttpClient> okHttpClientProvider;
    /**
     * Retrofit over the basic client with only the Gson converter and no call adapters. In this
     * class it backs the PCI card service built inside the find-parking view model.
     */
    private Provider<Retrofit> retrofitProvider;
    private Provider<AuthorizationEventProvider> authorizationEventProviderProvider;
    private Provider<AddAuthCodesHeaderInterceptor> addAuthCodesHeaderInterceptorProvider;
    /**
     * The client used for sign-in and token calls. It adds the auth-codes header interceptor but
     * neither of the two authorization interceptors that the authenticated client carries.
     */
    private Provider<OkHttpClient> plainOkHttpClientProvider;
    private Provider<Retrofit> plainRetrofitProvider;
    private Provider<AuthService> authServiceProvider;
    /**
     * The NotificationQueue binding. It is not cached, but its only reader in this class is the
     * cached user settings provider, so in practice one queue is built when that provider is first
     * requested.
     */
    private Provider<NotificationQueue> utilsProvider;
    /**
     * The user settings, cached once. Nearly every injector and several builders read this same
     * instance, so a change made through it is seen by all screens.
     */
    private Provider<UserSettingsProvider> userSettingsProviderSource;
    private Provider<BaseApplication> applicationProvider;
    private Provider<ParkingDb> parkingDbProvider;
    private Provider<UserDao> userDaoProvider;
    private Provider<SessionDao> sessionDaoProvider;
    /**
     * The app settings, cached once. configRepository() wraps it in a new ConfigRepository on each
     * call, so every ConfigRepository in the graph reads the same settings.
     */
    private Provider<AppSettingsProvider> appSettingsProvider;
    private Provider<AppExecutors> appExecutorsProvider;
    private Provider<EventBus> eventBusProvider;
    private Provider<UserService> userServiceProvider;
    private Provider<UserRepository> userRepositoryProvider;
    private Provider<TokenService> tokenServiceProvider;
    private Provider<TokenClient> tokenClientProvider;
    /**
     * This field must stay an unwrapped BlockingTokenRefresher_Factory. The authorization-header
     * interceptor casts it to that concrete type, and wrapping it in DoubleCheck would make that
     * cast throw ClassCastException when initialize runs.
     */
    private Provider<BlockingTokenRefresher> blockingTokenRefresherProvider;
    private Provider<AddAuthorizationHeaderInterceptor> addAuthorizationHeaderInterceptorProvider;
    private Provider<CheckAuthorizationInterceptor> checkAuthorizationInterceptorProvider;
    private Provider<OkHttpClient> authenticatedOkHttpClientProvider;
    private Provider<Retrofit> authenticatedRetrofitProvider;
    /**
     * Kept so configRepository() can create a scheduler pool from the data module after initialize
     * has returned.
     */
    private DataModule dataModule;
    // Home: the network module the active sessions screen's services come from.
    private NetworkModule homeNetworkModule;

    // Start, terms, sign-in and PIN (login): the token and user services, repositories and view models of those screens.
    private Provider<SchedulerPool> schedulerPoolProvider;
    /**
     * The terms service is created from the authenticated Retrofit, so terms requests go through
     * the authorization interceptors.
     */
    private Provider<TermsAndConditionsService> termsAndConditionsServiceProvider;
    private Provider<TermsAndConditionsDao> termsAndConditionsDaoProvider;
    private Provider<TermsAndConditionsRepository> termsAndConditionsRepositoryProvider;
    private Provider<AuthClient> authClientProvider;
    /**
     * The legacy user settings, cached once. Only the login view model of the onboarding activity
     * reads them.
     */
    private Provider<LegacyUserSettings> legacyUserSettingsProvider;
    /**
     * One event logger per component. Almost every screen injector assigns this same instance to
     * its eventLogger field.
     */
    private Provider<EventLogger> eventLoggerProvider;
    // Home page: the session flow's state, shared by the screens that start, extend and confirm a session.
    private Provider<SessionFlowViewModel> sessionFlowViewModelProvider;

    // find parking page
    private Provider<FindParkingViewModel> findParkingViewModelProvider;

    /**
     * The application is stored before initialize runs. Provider lambdas and builder methods that
     * read this.application later therefore always find it set.
     */
    private AppComponentImpl(NetworkModule networkModuleParam, HttpClientModule httpClientFactoryParam, DataModule dataModuleParam, BaseApplication application) {
      this.application = application;
      initialize(networkModuleParam, httpClientFactoryParam, dataModuleParam, application);
    }

    // Creates the network and data bindings.
    @SuppressWarnings("unchecked")
    private void initialize(final NetworkModule networkModuleParam, final HttpClientModule httpClientFactoryParam, final DataModule dataModuleParam, final BaseApplication applicationParam) {
      // Wraps the given application as a provider that always returns that instance. Later lines
      // pass it with a raw Provider cast wherever a factory expects a different type argument, and
      // the unchecked suppression on initialize covers those casts.
      this.applicationProvider = InstanceFactory.create(applicationParam);
      // Factories receive their input providers by value at this point, so each input must already
      // be assigned on an earlier line. Moving this line above 279 would hand the factory null
      // instead of the application provider. The database is cached, so every DAO below comes from
      // one ParkingDb.
      this.parkingDbProvider = DoubleCheck.provider(ParkingDbFactory.create(dataModuleParam, (Provider) this.applicationProvider));
      // The user, session and open-session DAOs are cached and built from the shared database. The
      // user repository, the session repositories and the account view model all read these same
      // DAO instances.
      this.userDaoProvider = DoubleCheck.provider(UserDaoFactory.create(dataModuleParam, this.parkingDbProvider));
      this.sessionDaoProvider = DoubleCheck.provider(SessionDaoFactory.create(dataModuleParam, this.parkingDbProvider));
      this.openSessionDetailsDaoProvider = DoubleCheck.provider(OpenSessionDetailsDaoFactory.create(dataModuleParam, this.parkingDbProvider));
      // The Gson converter and the three call-adapter factories are each created once. All three
      // Retrofit instances share the single converter, and only some of them take the adapters.
      this.gsonConverterFactoryProvider = DoubleCheck.provider(GsonConverterFactoryProviderFactory.create(networkModuleParam));
      this.liveDataCallAdapterFactoryProvider = DoubleCheck.provider(LiveDataCallAdapterFactoryProviderFactory.create(networkModuleParam));
      this.rxJava2CallAdapterFactoryProvider = DoubleCheck.provider(RxJava2CallAdapterFactoryProviderFactory.create(networkModuleParam));
      this.singleCallAdapterFactoryProvider = DoubleCheck.provider(SingleCallAdapterFactoryProviderFactory.create(networkModuleParam));
      // One HTTP cache, built from the application. All three OkHttp clients at 292, 296 and 310
      // receive this same cache provider, so their responses share one cache store.
      this.cacheProvider = DoubleCheck.provider(CacheFactory.create(networkModuleParam, (Provider) this.applicationProvider));
      this.stringProvider = DoubleCheck.provider(KeyedStringFactory.create(dataModuleParam));
      // The SharedPreferences are cached. The token repository, the notification queue, the PCI
      // token repositories, app-review preferences and several injectors therefore read and write
      // the same preferences object.
      this.sharedPreferencesProvider = DoubleCheck.provider(SharedPreferencesFactory.create(dataModuleParam, (Provider) this.applicationProvider, this.stringProvider));
      // The token repository is backed by the shared preferences. It is read by both the
      // auth-codes interceptor and the authorization-header interceptor.
      this.tokenRepositoryProvider = DoubleCheck.provider(TokenRepositoryFactory.create(dataModuleParam, this.sharedPreferencesProvider));
      // A new GlobalHeaderInterceptor factory is passed to each of the three clients. The client
      // itself is cached, so each client builds its interceptor when it is first created.
      this.okHttpClientProvider = DoubleCheck.provider(OkHttpClientFactory.create(httpClientFactoryParam, (Provider) this.applicationProvider, this.cacheProvider, GlobalHeaderInterceptor_Factory.create()));
      this.retrofitProvider = DoubleCheck.provider(RetrofitFactory.create(networkModuleParam, (Provider) this.applicationProvider, this.gsonConverterFactoryProvider, this.okHttpClientProvider));
      // The authorization event source is cached and shared by the check interceptor, AuthClient,
      // the pager activity's view model, the new-session fragment and the login flow.
      this.authorizationEventProviderProvider = DoubleCheck.provider(AuthorizationEventProviderFactory.create(networkModuleParam));
      // Not cached on its own. Its only reader is the cached plain client, so one interceptor is
      // created when that client is first built.
      this.addAuthCodesHeaderInterceptorProvider = AddAuthCodesHeaderInterceptor_Factory.create(this.tokenRepositoryProvider);
      this.plainOkHttpClientProvider = DoubleCheck.provider(OkHttpClientWithAuthCodesFactory.create(httpClientFactoryParam, (Provider) this.applicationProvider, this.cacheProvider, GlobalHeaderInterceptor_Factory.create(), this.addAuthCodesHeaderInterceptorProvider));
      // The plain Retrofit takes the LiveData and RxJava2 adapters but not the Single adapter. A
      // service whose methods return Single needs authenticatedRetrofitProvider instead.
      this.plainRetrofitProvider = DoubleCheck.provider(RetrofitWithCallAdaptersFactory.create(networkModuleParam, (Provider) this.applicationProvider, this.gsonConverterFactoryProvider, this.liveDataCallAdapterFactoryProvider, this.rxJava2CallAdapterFactoryProvider, this.plainOkHttpClientProvider));
      // AuthService runs over the plain client, so sign-in requests never pass through the
      // authorization-header or check interceptors.
      this.authServiceProvider = DoubleCheck.provider(AuthServiceFactory.create(networkModuleParam, this.plainRetrofitProvider));
      this.utilsProvider = NotificationQueue_Factory.create(this.sharedPreferencesProvider);
      this.userSettingsProviderSource = DoubleCheck.provider(UserSettingsProviderFactory.create(dataModuleParam, this.utilsProvider));
      // Stored for configRepository(). This line must stay inside initialize, because that method
      // is the only place the module parameter reaches the component in this class.
      this.dataModule = dataModuleParam;
      // RemoteConfigFactory.create is not cached, but it is consumed inside the cached settings
      // provider, so the remote config is requested once when the settings are first needed.
      this.appSettingsProvider = DoubleCheck.provider(AppConfigFactory.create(dataModuleParam, RemoteConfigFactory.create(dataModuleParam)));
      // A single AppExecutors for the whole graph. Every repository built here runs its work on
      // these same executors.
      this.appExecutorsProvider = DoubleCheck.provider(AppExecutors::new);
      this.eventBusProvider = DoubleCheck.provider(UtilsProviderFactory.create(dataModuleParam));
      // The token service also runs over the plain client. A refresh started from inside the
      // authenticated client's interceptors (refresher to token client to token service) therefore
      // never goes back through those interceptors.
      this.tokenServiceProvider = DoubleCheck.provider(TokenServiceFactory.create(networkModuleParam, this.plainRetrofitProvider));
      // Neither the token client nor the refresher is cached. Each get() goes back to its factory,
      // and the DoubleCheck-wrapped consumers that read it keep whatever instance they received
      // first.
      this.tokenClientProvider = TokenClient_Factory.create((Provider) this.applicationProvider, this.tokenRepositoryProvider, this.tokenServiceProvider);
      this.blockingTokenRefresherProvider = BlockingTokenRefresher_Factory.create(this.tokenClientProvider);
      this.addAuthorizationHeaderInterceptorProvider = AddAuthorizationHeaderInterceptor_Factory.create(this.tokenRepositoryProvider, (BlockingTokenRefresher_Factory) this.blockingTokenRefresherProvider);
      // The check interceptor receives the token client, the shared authorization event source and
      // the refresher. It is the only consumer of the event source inside the HTTP stack.
      this.checkAuthorizationInterceptorProvider = CheckAuthorizationInterceptor_Factory.create(this.tokenClientProvider, this.authorizationEventProviderProvider, this.blockingTokenRefresherProvider);
      // The authenticated client gets the global header interceptor plus both authorization
      // interceptors, and it shares the cache with the other two clients.
      this.authenticatedOkHttpClientProvider = DoubleCheck.provider(OkHttpClientWithAuthFactory.create(httpClientFactoryParam, (Provider) this.applicationProvider, this.cacheProvider, GlobalHeaderInterceptor_Factory.create(), this.addAuthorizationHeaderInterceptorProvider, this.checkAuthorizationInterceptorProvider));
      // Only this Retrofit adds the Single adapter on top of Gson, LiveData and RxJava2. Every
      // service built from authenticatedRetrofitProvider.get() in this class sends its requests
      // through the authenticated client.
      this.authenticatedRetrofitProvider = DoubleCheck.provider(RetrofitWithSingleCallAdapterFactory.create(networkModuleParam, (Provider) this.applicationProvider, this.gsonConverterFactoryProvider, this.liveDataCallAdapterFactoryProvider, this.rxJava2CallAdapterFactoryProvider, this.singleCallAdapterFactoryProvider, this.authenticatedOkHttpClientProvider));
      // UserService is cached and built on the authenticated Retrofit, so user requests carry the
      // authorization header.
      this.userServiceProvider = DoubleCheck.provider(UserServiceFactory.create(networkModuleParam, this.authenticatedRetrofitProvider));
      // The lambda reads the provider fields when get() is first called, not when this line runs,
      // so it could safely name providers assigned further down. DoubleCheck runs the constructor
      // once, and the single AppContext created inside is kept by that one repository.
      this.userRepositoryProvider = DoubleCheck.provider(() -> new UserRepository(new AppContext(), appExecutorsProvider.get(), userDaoProvider.get(), sessionDaoProvider.get(), openSessionDetailsDaoProvider.get(), userServiceProvider.get()));
      // Home
      this.homeNetworkModule = networkModuleParam;

      // Start, terms, sign-in and PIN (login).
      this.schedulerPoolProvider = SchedulerPoolFactory.create(dataModuleParam);
      // The lambda creates the terms service from the authenticated Retrofit on first use.
      // networkModuleParam is captured here, so the lambda does not depend on homeNetworkModule
      // being set.
      this.termsAndConditionsServiceProvider = DoubleCheck.provider(() -> networkModuleParam.provideTermsAndConditionsService(this.authenticatedRetrofitProvider.get()));
      // The terms DAO is cached and comes from the shared database.
      this.termsAndConditionsDaoProvider = DoubleCheck.provider(TermsAndConditionsDaoFactory.create(dataModuleParam, this.parkingDbProvider));
      // Cached, so the TermsAndConditionsRepository captures the instance that the uncached
      // tokenClientProvider returns at its first get(), and keeps that token client for its
      // lifetime.
      this.termsAndConditionsRepositoryProvider = DoubleCheck.provider(() -> new TermsAndConditionsRepository(this.appExecutorsProvider.get(), this.termsAndConditionsDaoProvider.get(), this.userDaoProvider.get(), this.termsAndConditionsServiceProvider.get(), this.userSettingsProviderSource.get(), this.tokenClientProvider.get(), this.authServiceProvider.get()));
      // AuthClient is cached. The home, email, phone, code, PIN, profile and onboarding injectors
      // all receive this one instance, so its sign-in state is shared across those screens.
      this.authClientProvider = DoubleCheck.provider(AuthClient_Factory.create(this.schedulerPoolProvider, this.authServiceProvider, this.tokenClientProvider, this.parkingDbProvider, this.appExecutorsProvider, this.authorizationEventProviderProvider, this.userRepositoryProvider, this.userSettingsProviderSource, this.termsAndConditionsRepositoryProvider));
      // The legacy settings come from the application and two further string factories of the data
      // module. They are created once, on first use.
      this.legacyUserSettingsProvider = DoubleCheck.provider(ContextStringsFactory.create(dataModuleParam, (Provider) this.applicationProvider, SecondStringFactory.create(dataModuleParam), ThirdStringFactory.create(dataModuleParam)));
      // The event logger is built from the stored application on first use. That field is assigned
      // in the constructor before initialize runs.
      this.eventLoggerProvider = DoubleCheck.provider(() -> new FirebaseEventLogger(this.application));
      // Home page
      this.sessionFlowViewModelProvider = DoubleCheck.provider(SessionFlowViewModel::new);

      // find parking page: one view model shared by the map page and its sheets
      this.findParkingViewModelProvider = DoubleCheck.provider(() -> new FindParkingViewModel(
          new ZoneRepository(appExecutorsProvider.get(), ZoneDaoFactory.provideZoneDao(dataModuleParam, parkingDbProvider.get()), ZoneServiceFactory.provideZoneService(networkModuleParam, applicationParam, authenticatedRetrofitProvider.get())),
          new CardRepository(appExecutorsProvider.get(), CardDaoFactory.provideCardDao(dataModuleParam, parkingDbProvider.get()), CardServiceFactory.provideCardService(networkModuleParam, authenticatedRetrofitProvider.get()), CardPCIServiceFactory.provideCardPCIService(networkModuleParam, retrofitProvider.get()), QueryDaoFactory.provideQueryDao(dataModuleParam, parkingDbProvider.get()), parkingDbProvider.get()),
          new WalletRepository(appExecutorsProvider.get(), WalletDaoFactory.provideWalletDao(dataModuleParam, parkingDbProvider.get()), OfferDaoFactory.provideOfferDao(dataModuleParam, parkingDbProvider.get()), WalletTransactionDaoFactory.provideWalletTransactionDao(dataModuleParam, parkingDbProvider.get()), WalletServiceFactory.provideWalletService(networkModuleParam, authenticatedRetrofitProvider.get())),
          new AppResourceReader(applicationParam), configRepository(), userSettingsProviderSource.get(), userRepositoryProvider.get(), new AppContext()));
   
    }

    /**
     * Entry point called with the application instance itself. The result of injectBaseApplication
     * is discarded because it returns the same object it was given.
     */
    @Override
    public void inject(BaseApplication application) {
      injectBaseApplication(application);
    }

    /**
     * Installs two new dispatchers built from the shared class map, an AppComponent2 over the
     * shared preferences, and an empty ControllerTree. Calling inject again would replace all four
     * members with new objects.
     */
    private BaseApplication injectBaseApplication(BaseApplication instance) {
      instance.androidInjector = dispatchingAndroidInjector();
      instance.controllerInjector = dispatchingInjector();
      instance.idSetter = new AppComponent2(sharedPreferencesProvider.get());
      instance.tree = new ControllerTree();
      return instance;
    }

    // The injector factories of the activities, services, receivers and controllers in the build.
    @SuppressWarnings({"unchecked", "rawtypes"})
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getActivityInjectors() {
      // Every entry is a raw Provider whose factory returns a new injector tied to this component,
      // so no per-screen state carries over between injections. The raw casts connect the lambda
      // types to the wildcard map type. ImmutableMap.Builder.build throws IllegalArgumentException
      // on a repeated class key, so each class may appear only once. DurationPickerFragment maps
      // to an injector that does nothing, so its injection call succeeds instead of throwing. The
      // generic wallet-fund and confirm-payment injectors serve several classes each.
      return ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>builder()
          // Payment methods: cards and PayPal
          .put(ListingController.class, (Provider) () -> (AndroidInjector.Factory<ListingController>) arg -> new ListingControllerInjector(this))
          .put(PaymentCardEditScene.class, (Provider) () -> (AndroidInjector.Factory<PaymentCardEditScene>) arg -> new PaymentCardEditSceneInjector(this))
          .put(AddPaypalFragment.class, (Provider) () -> (AndroidInjector.Factory<AddPaypalFragment>) arg -> new AddPaypalFragmentInjector(this))
          .put(PayPalEditFragment.class, (Provider) () -> (AndroidInjector.Factory<PayPalEditFragment>) arg -> new PayPalEditFragmentInjector(this))
          .put(PagerActivity.class, (Provider) () -> (AndroidInjector.Factory<PagerActivity>) arg -> new PagerActivityInjector(this))
          // Start, terms, sign-in and PIN (login).
          .put(MainActivity.class, (Provider) () -> (AndroidInjector.Factory<MainActivity>) arg -> new MainActivityInjector(this))
          .put(OnBoardingActivity.class, (Provider) () -> (AndroidInjector.Factory<OnBoardingActivity>) arg -> new OnBoardingActivityInjector(this))
          .put(TermsAndConditionsController.class, (Provider) () -> (AndroidInjector.Factory<TermsAndConditionsController>) arg -> new TermsAndConditionsControllerInjector(this))
          .put(HomeController.class, (Provider) () -> (AndroidInjector.Factory<HomeController>) arg -> new HomeControllerInjector(this))
          .put(EmailGetStartedScreen.class, (Provider) () -> (AndroidInjector.Factory<EmailGetStartedScreen>) arg -> new EmailGetStartedScreenInjector(this))
          .put(PhoneLoginController.class, (Provider) () -> (AndroidInjector.Factory<PhoneLoginController>) arg -> new PhoneLoginControllerInjector(this))
          .put(ReceiveCodeController.class, (Provider) () -> (AndroidInjector.Factory<ReceiveCodeController>) arg -> new ReceiveCodeControllerInjector(this))
          // vehicles and licence-plate recognition
          .put(ManageVehicleController.class, (Provider) () -> (AndroidInjector.Factory<ManageVehicleController>) arg -> new ManageVehicleControllerInjector(this))
          .put(LprVehiclesController.class, (Provider) () -> (AndroidInjector.Factory<LprVehiclesController>) arg -> new LprVehiclesControllerInjector(this))
          .put(JurisdictionSearchFragment.class, (Provider) () -> (AndroidInjector.Factory<JurisdictionSearchFragment>) arg -> new JurisdictionSearchFragmentInjector(this))
          .put(LoginCodeEntryFragment.class, (Provider) () -> (AndroidInjector.Factory<LoginCodeEntryFragment>) arg -> new LoginCodeEntryFragmentInjector(this))
          .put(PinEntryController.class, (Provider) () -> (AndroidInjector.Factory<PinEntryController>) arg -> new PinEntryControllerInjector(this))
          // account page and controller host
          .put(ControllerActivity.class, (Provider) () -> (AndroidInjector.Factory<ControllerActivity>) arg -> new ControllerActivityInjector(this))
          .put(AccountFragment.class, (Provider) () -> (AndroidInjector.Factory<AccountFragment>) arg -> new AccountFragmentInjector(this))
          // find parking page
          .put(FindParkingFragment.class, (Provider) () -> (AndroidInjector.Factory<FindParkingFragment>) arg -> new FindParkingFragmentInjector(this))
          // EV charging
          .put(EvChargingStationDetailFragment.class, (Provider) () -> (AndroidInjector.Factory<EvChargingStationDetailFragment>) arg -> new EvChargingStationDetailFragmentInjector(this))
          // Alerts: the boot receiver and the push messaging service
          .put(BootReceiver.class, (Provider) () -> (AndroidInjector.Factory<BootReceiver>) arg -> new BootReceiverInjector(this))
          .put(FirebaseMessagingService.class, (Provider) () -> (AndroidInjector.Factory<FirebaseMessagingService>) arg -> new FirebaseMessagingServiceInjector(this))
          .put(NearbyZonesFragment.class, (Provider) () -> (AndroidInjector.Factory<NearbyZonesFragment>) arg -> new NearbyZonesFragmentInjector(this))
          .put(ZoneDetailFragment.class, (Provider) () -> (AndroidInjector.Factory<ZoneDetailFragment>) arg -> new ZoneDetailFragmentInjector(this))
          .put(ZoneInfoFragment.class, (Provider) () -> (AndroidInjector.Factory<ZoneInfoFragment>) arg -> new ZoneInfoInjector(this))
          // Home page
          .put(AppReviewFragment.class, (Provider) () -> (AndroidInjector.Factory<AppReviewFragment>) arg -> new AppReviewFragmentInjector(this))
          .put(NewSessionFragment.class, (Provider) () -> (AndroidInjector.Factory<NewSessionFragment>) arg -> new NewSessionFragmentInjector(this))
          .put(ExtendSessionFragment.class, (Provider) () -> (AndroidInjector.Factory<ExtendSessionFragment>) arg -> new ExtendSessionFragmentInjector(this))
          .put(CreateSessionFragment.class, (Provider) () -> (AndroidInjector.Factory<CreateSessionFragment>) arg -> new CreateSessionFragmentInjector(this))
          // the add-time screen's duration picker has no members to inject
          // Active session and history
          .put(HistoryFragment.class, (Provider) () -> (AndroidInjector.Factory<HistoryFragment>) arg -> new HistoryFragmentInjector(this))
          .put(SessionDetailController.class, (Provider) () -> (AndroidInjector.Factory<SessionDetailController>) arg -> new SessionDetailControllerInjector(this))
          .put(DurationPickerFragment.class, (Provider) () -> (AndroidInjector.Factory<DurationPickerFragment>) arg -> instance -> { })
          .put(SmsSettingsFragment.class, (Provider) () -> (AndroidInjector.Factory<SmsSettingsFragment>) arg -> new SmsSettingsFragmentInjector(this))
          // account: profile, support, app review
          // Wallet: edit (balance, payment method, auto-reload) and its transactions
          .put(EditWalletController.class, (Provider) () -> (AndroidInjector.Factory<EditWalletController>) arg -> new EditWalletControllerInjector(this))
          .put(WalletCurrencyController.class, (Provider) () -> (AndroidInjector.Factory<WalletCurrencyController>) arg -> new WalletCurrencyControllerInjector(this))
          .put(wallet.WalletFundController.class, (Provider) () -> (AndroidInjector.Factory<wallet.WalletFundController>) arg -> new WalletFundControllerInjector(this))
          // Confirm and pay: the checkout sheet
          .put(app.payment.methods.CheckoutController.class, (Provider) () -> (AndroidInjector.Factory<app.payment.methods.CheckoutController>) arg -> new ConfirmPaymentInjector<app.payment.methods.CheckoutController>(this))
          // the full-screen wallet checkout and the wallet pack it picks (on the top-up's injector)
          .put(app.payment.methods.WalletPaymentScreen.class, (Provider) () -> (AndroidInjector.Factory<app.payment.methods.WalletPaymentScreen>) arg -> new ConfirmPaymentInjector<app.payment.methods.WalletPaymentScreen>(this))
          .put(app.payment.wallet.SelectWalletController.class, (Provider) () -> (AndroidInjector.Factory<app.payment.wallet.SelectWalletController>) arg -> new WalletFundControllerInjector<app.payment.wallet.SelectWalletController>(this))
          .put(app.payment.wallet.PurchaseWalletController.class, (Provider) () -> (AndroidInjector.Factory<app.payment.wallet.PurchaseWalletController>) arg -> new WalletFundControllerInjector<app.payment.wallet.PurchaseWalletController>(this))
          .put(app.wallet.WalletFragment.class, (Provider) () -> (AndroidInjector.Factory<app.wallet.WalletFragment>) arg -> new WalletFundControllerInjector<app.wallet.WalletFragment>(this))
          .put(app.wallet2.TargetController.class, (Provider) () -> (AndroidInjector.Factory<app.wallet2.TargetController>) arg -> instance -> {
            // Runs the shared wallet-fund injection first. TargetController therefore has to
            // extend PaymentMethodFragment to satisfy that injector's type bound.
            new WalletFundControllerInjector<app.wallet2.TargetController>(this).inject(instance);
            // The wallet-fund injector does not set this field, so this line is TargetController's
            // only source of an onboarding navigation handler, and a new LoginNavigator is created
            // for each injection.
            instance.onBoardingNavigationEventHandler = new app.login2.LoginNavigator();
          })
          .put(app.payment.methods.PaymentSelectionController.class, (Provider) () -> (AndroidInjector.Factory<app.payment.methods.PaymentSelectionController>) arg -> new PaymentSelectionControllerInjector(this))
          .put(ProfileController.class, (Provider) () -> (AndroidInjector.Factory<ProfileController>) arg -> new ProfileControllerInjector(this))
          .put(SupportFragment.class, (Provider) () -> (AndroidInjector.Factory<SupportFragment>) arg -> new SupportFragmentInjector(this))
          .put(AppReviewScreen.class, (Provider) () -> (AndroidInjector.Factory<AppReviewScreen>) arg -> new AppReviewScreenInjector(this))
          // the language screen (nothing in the first commit opens it)
          .put(LanguageSelectionFragment.class, (Provider) () -> (AndroidInjector.Factory<LanguageSelectionFragment>) arg -> new LanguageSelectionFragmentInjector(this))
          // Gated parking
          .put(app.obrinix.ObriNixFragment.class, (Provider) () -> (AndroidInjector.Factory<app.obrinix.ObriNixFragment>) arg -> new ObriNixFragmentInjector(this))
          // EV charging's payment and auto-reload setup
          .put(io.parking.core.ui.scenes.evCharging.EvChargingScene.class, (Provider) () -> (AndroidInjector.Factory<io.parking.core.ui.scenes.evCharging.EvChargingScene>) arg -> new EvChargingSceneInjector(this))
          .build();
    }

    /**
     * Creates a new ConfigRepository on each call, with a scheduler pool newly obtained from the
     * data module. All these repositories share the one cached app settings provider. For example,
     * sessionViewModel() calls this three times and gets three repositories over the same
     * settings.
     */
    private ConfigRepository configRepository() {
      return new ConfigRepository(SchedulerPoolFactory.provideSchedulerPool(dataModule), appSettingsProvider.get());
    }

    // Home: the active sessions view model and the repositories it reads, over the signed-in user's client.
    private ActiveSessionViewModel activeSessionViewModel() {
      // The Retrofit, database and executors are read once and reused for all five services. Each
      // call still builds new quote, card, wallet and zone repositories, so two screens given this
      // view model do not share them.
      Retrofit retrofit = authenticatedRetrofitProvider.get();
      ParkingDb db = parkingDbProvider.get();
      AppExecutors executors = appExecutorsProvider.get();
      // The same SessionRepository is given to the view model and to its QuoteRepository, so
      // quotes and sessions work through one repository instance.
      SessionRepository sessionRepository = sessionRepository();
      return new ActiveSessionViewModel(sessionRepository,
          new QuoteRepository(db.quoteDao(), homeNetworkModule.provideQuoteService(retrofit), executors, sessionRepository),
          userRepositoryProvider.get(), new AppResourceReader(application),
          new CardRepository(executors, db.cardDao(), homeNetworkModule.provideCardService(retrofit), homeNetworkModule.provideCardPCIService(retrofit), db.queryDao(), db),
          new WalletRepository(executors, db.walletsDao(), db.offersDao(), db.walletTransactionDao(), homeNetworkModule.provideWalletService(retrofit)),
          new ZoneRepository(executors, db.zoneDao(), homeNetworkModule.provideZoneService(application, retrofit)),
          configRepository(), userSettingsProviderSource.get(), new AppContext(), application, eventBusProvider.get());
    }

    // Home: the add-time screen's view model, with the rates and quotes of the signed-in user's client.
    private AddTimeViewModel addTimeViewModel() {
      // Builds new rate and quote repositories over the authenticated Retrofit on each call. The
      // QuoteRepository and the AddTimeViewModel share one SessionRepository.
      Retrofit retrofit = authenticatedRetrofitProvider.get();
      AppExecutors executors = appExecutorsProvider.get();
      SessionRepository sessionRepository = sessionRepository();
      return new AddTimeViewModel(new RateRepository(homeNetworkModule.provideRateService(retrofit), executors),
          new QuoteRepository(parkingDbProvider.get().quoteDao(), homeNetworkModule.provideQuoteService(retrofit), executors, sessionRepository),
          sessionRepository, configRepository(), appResourceReader());
    }

    // Home: the signed-in user's sessions.
    private SessionRepository sessionRepository() {
      // Each call creates a new SessionRepository and a new SessionManager. The single session
      // service built for that call is shared by both of them, and so are the cached session DAO
      // and open-session DAO.
      AppExecutors executors = appExecutorsProvider.get();
      // The manager's last argument is the network module's logging interceptor, cast to
      // reporting.CrashReporter at this call. A different runtime type would throw
      // ClassCastException here.
      SessionService sessionService = homeNetworkModule.provideSessionService(authenticatedRetrofitProvider.get());
      return new SessionRepository(executors, sessionDaoProvider.get(), openSessionDetailsDaoProvider.get(), sessionService,
          new SessionManager(executors, sessionService, sessionDaoProvider.get(), (reporting.CrashReporter) homeNetworkModule.provideLoggingInterceptor()), application);
    }

    // Start, terms, sign-in and PIN (login): what the screens get.
    private AppResourceReader appResourceReader() {
      // Creates a new reader over the application on each call. Screens that get one from this
      // method and another from a view model hold two readers over the same application.
      return new AppResourceReader(application);
    }

    // EV charging: the station detail's view model, over the signed-in user's zones and sessions.
    private EvChargingStationDetailViewModel evChargingStationDetailViewModel() {
      // Creates a new zone repository on the authenticated Retrofit, plus a new session
      // repository, reader and config repository, every time a station-detail screen is injected.
      return new EvChargingStationDetailViewModel(
          new ZoneRepository(appExecutorsProvider.get(), parkingDbProvider.get().zoneDao(), homeNetworkModule.provideZoneService(application, authenticatedRetrofitProvider.get())),
          sessionRepository(), appResourceReader(), configRepository(), new AppContext(), eventBusProvider.get());
    }

    // Payment methods: the repositories of the card and PayPal screens, over the signed-in user's client, and the
    // factory of the view models they share across the activity.
    private CardRepository cardRepository() {
      // Every card service here, including the PCI one, comes from the authenticated Retrofit. The
      // database is passed both for its card and query DAOs and as an argument in its own right.
      Retrofit retrofit = authenticatedRetrofitProvider.get();
      ParkingDb db = parkingDbProvider.get();
      return new CardRepository(appExecutorsProvider.get(), db.cardDao(), homeNetworkModule.provideCardService(retrofit), homeNetworkModule.provideCardPCIService(retrofit), db.queryDao(), db);
    }

    private WalletRepository walletRepository() {
      // Creates a new WalletRepository on each call over the cached database's wallet, offer and
      // transaction DAOs and a wallet service on the authenticated Retrofit.
      ParkingDb db = parkingDbProvider.get();
      return new WalletRepository(appExecutorsProvider.get(), db.walletsDao(), db.offersDao(), db.walletTransactionDao(), homeNetworkModule.provideWalletService(authenticatedRetrofitProvider.get()));
    }

    private PCIPaymentRepository pciPaymentRepository() {
      // Creates a new PCIPaymentRepository on each call. Both token services are built from the
      // same authenticated Retrofit that is read once at the start of the call.
      Retrofit retrofit = authenticatedRetrofitProvider.get();
      return new PCIPaymentRepository(new AppContext(), homeNetworkModule.providePaymentTokenService(retrofit), homeNetworkModule.provideCardPaymentTokenService(retrofit));
    }

    private ViewModelProvider.Factory paymentViewModelFactory() {
      // Each injector that calls paymentViewModelFactory() gets a new factory. AndroidX
      // ViewModelProvider only calls create when its store has no instance for the class yet, so
      // within one ViewModelStore each of the three view models is built once.
      return new ViewModelProvider.Factory() {
        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
          // Uses an identity check on the class, so a subclass of SelectedPaymentSharedViewModel
          // does not match and falls through to the exception. A new PCITokenRepositoryImpl over
          // the shared preferences is created each time.
          if (modelClass == SelectedPaymentSharedViewModel.class) {
            return modelClass.cast(new SelectedPaymentSharedViewModel(userRepositoryProvider.get(), new PCITokenRepositoryImpl(sharedPreferencesProvider.get()), pciPaymentRepository()));
          }
          // Delegates to sessionViewModel(), so a checkout view model obtained through the factory
          // is a different object from the one the confirm-payment injector assigns to the
          // viewModel field.
          if (modelClass == app.payment.methods.SessionViewModel.class) {
            return modelClass.cast(sessionViewModel());
          }
          // A ParkingSessionViewModel takes no dependencies. The ObriNix and EV-charging injectors
          // also create their own instances, which are separate from any instance this factory
          // makes.
          if (modelClass == app.payment.methods.ParkingSessionViewModel.class) {
            return modelClass.cast(new app.payment.methods.ParkingSessionViewModel());
          }
          // Any other class, for example PaymentViewModel.class, ends here with
          // IllegalArgumentException. A new view model type needs its own branch above before
          // screens can request it.
          throw new IllegalArgumentException("Unknown view model " + modelClass.getName());
        }
      };
    }

    // Confirm and pay: the checkout's view model (quote, payment, the session it starts or extends).
    private app.payment.methods.SessionViewModel sessionViewModel() {
      // One SessionRepository is shared by the quote repository and the view model. The card and
      // wallet repositories, the two ConfigRepositories inside and the one passed last are each
      // created separately on this call.
      SessionRepository sessionRepository = sessionRepository();
      return new app.payment.methods.SessionViewModel(
          new QuoteRepository(parkingDbProvider.get().quoteDao(), homeNetworkModule.provideQuoteService(authenticatedRetrofitProvider.get()), appExecutorsProvider.get(), sessionRepository),
          cardRepository(), sessionRepository, walletRepository(), userRepositoryProvider.get(), userSettingsProviderSource.get(),
          new app.payment.methods.DisplayStateCoordinator(new app.account.sms.SmsEligibilityViewModel(userRepositoryProvider.get()),
              new app.review.ReviewStateViewModel(new AppReviewPreferences(sharedPreferencesProvider.get()), sessionRepository, userRepositoryProvider.get(), configRepository())),
          new reporting.CrashReporter(), configRepository());
    }

    private TermsViewModel termsViewModel() {
      // Creates a new TermsViewModel on each call, over the cached terms repository and shared
      // preferences. The terms, PIN-entry and profile screens therefore each hold their own terms
      // view model.
      return new TermsViewModel(termsAndConditionsRepositoryProvider.get(), eventBusProvider.get(), configRepository(), sharedPreferencesProvider.get(), appResourceReader());
    }

    // Vehicles: the signed-in user's vehicles and the jurisdictions a plate is registered in.
    private VehicleRepository vehicleRepository() {
      // Creates a new VehicleRepository on each call. The database supplies its vehicle and query
      // DAOs and is also passed itself. The vehicle service comes from the authenticated Retrofit.
      ParkingDb db = parkingDbProvider.get();
      return new VehicleRepository(appExecutorsProvider.get(), new AppContext(), db.vehicleDao(),
          homeNetworkModule.provideVehicleService(authenticatedRetrofitProvider.get()), db.queryDao(), db);
    }

    private JurisdictionRepository jurisdictionRepository() {
      // Creates a new JurisdictionRepository on each call. The vehicle-management screen and the
      // jurisdiction search each get their own instance.
      return new JurisdictionRepository(appExecutorsProvider.get(), parkingDbProvider.get().jurisdictionDao(),
          homeNetworkModule.provideJurisdictionService(authenticatedRetrofitProvider.get()));
    }
  }

  /**
   * Each injector holds only the component and builds its screen's objects when inject runs, so a
   * new injector per injection costs nothing beyond that build.
   */
  private static final class PagerActivityInjector implements AndroidInjector<PagerActivity> {
    private final AppComponentImpl component;

    private PagerActivityInjector(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public void inject(PagerActivity instance) {
      // The pager view model receives the shared authorization events, user repository, user
      // settings and event bus, plus a new config repository and AppContext.
      instance.viewModel = new PagerActivityViewModel(component.authorizationEventProviderProvider.get(), component.configRepository(), component.userRepositoryProvider.get(), component.userSettingsProviderSource.get(), new AppContext(), component.eventBusProvider.get());
      instance.navigator = new Navigator();
    }
  }

  // Start, terms, sign-in and PIN (login): the injectors of those screens.
  private static final class MainActivityInjector implements AndroidInjector<MainActivity> {
    private final AppComponentImpl component;

    MainActivityInjector(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public void inject(MainActivity instance) {
      // The terms-check view model of the main activity reads the cached user repository and the
      // cached terms repository.
      instance.viewModel = new TermsConditionsViewModel(component.userRepositoryProvider.get(), component.termsAndConditionsRepositoryProvider.get());
      instance.mainNavigationEventHandler = new Navigator();
      // The field named preferences receives an AppResourceReader, not SharedPreferences.
      instance.preferences = component.appResourceReader();
      instance.configRepository = component.configRepository();
    }
  }

  private static final class OnBoardingActivityInjector implements AndroidInjector<OnBoardingActivity> {
    private final AppComponentImpl component;

    OnBoardingActivityInjector(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public void inject(OnBoardingActivity instance) {
      // A new LoginViewModel is created for each onboarding activity, but it wraps the single
      // AuthClient and the single legacy settings, so sign-in state survives a new activity.
      instance.onBoardingViewModel = new LoginViewModel(component.authClientProvider.get(), component.legacyUserSettingsProvider.get(), component.userSettingsProviderSource.get(), component.userRepositoryProvider.get(), component.appResourceReader());
      instance.navigationHandler = new LoginNavigator();
      // The activity gets the same user settings instance that its login view model holds.
      instance.userSettings = component.userSettingsProviderSource.get();
      instance.preferences = component.appResourceReader();
    }
  }

  private static final class TermsAndConditionsControllerInjector implements AndroidInjector<TermsAndConditionsController> {
    private final AppComponentImpl component;

    TermsAndConditionsControllerInjector(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public void inject(TermsAndConditionsController instance) {
      instance.eventLogger = component.eventLoggerProvider.get();
      // The terms view model is new for this controller. Its terms repository, event bus and
      // preferences are the shared ones.
      instance.viewModel = component.termsViewModel();
      instance.navigationEventHandler = new Navigator();
    }
  }

  private static final class HomeControllerInjector implements AndroidInjector<HomeController> {
    private final AppComponentImpl component;

    HomeControllerInjector(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public void inject(HomeController instance) {
      instance.eventLogger = component.eventLoggerProvider.get();
      instance.navigator = new Navigator();
      // The same cached AuthClient that the sign-in screens use, so the home screen sees the
      // sign-in state they produce.
      instance.authClient = component.authClientProvider.get();
    }
  }

  private static final class EmailGetStartedScreenInjector implements AndroidInjector<EmailGetStartedScreen> {
    private final AppComponentImpl component;

    EmailGetStartedScreenInjector(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public void inject(EmailGetStartedScreen instance) {
      instance.eventLogger = component.eventLoggerProvider.get();
      // The email, phone and code-entry screens share the one AuthClient. Each screen gets its own
      // new LoginNavigator.
      instance.authClient = component.authClientProvider.get();
      instance.navigator = new LoginNavigator();
    }
  }

  private static final class PhoneLoginControllerInjector implements AndroidInjector<PhoneLoginController> {
    private final AppComponentImpl component;

    PhoneLoginControllerInjector(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public void inject(PhoneLoginController instance) {
      instance.eventLogger = component.eventLoggerProvider.get();
      instance.authClient = component.authClientProvider.get();
      instance.navigator = new LoginNavigator();
      // The phone login screen also gets a new resource reader, which the email screen does not.
      instance.preferences = component.appResourceReader();
    }
  }

  private static final class ReceiveCodeControllerInjector implements AndroidInjector<ReceiveCodeController> {
    private final AppComponentImpl component;

    ReceiveCodeControllerInjector(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public void inject(ReceiveCodeController instance) {
      instance.eventLogger = component.eventLoggerProvider.get();
      // The code view model wraps the shared AuthClient and a new CrashReporter created for this
      // screen.
      instance.viewModel = new ReceiveCodeViewModel(component.authClientProvider.get(), new CrashReporter());
      instance.onBoardingNavigationHandler = new LoginNavigator();
    }
  }

  private static final class LoginCodeEntryFragmentInjector implements AndroidInjector<LoginCodeEntryFragment> {
    private final AppComponentImpl component;

    LoginCodeEntryFragmentInjector(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public void inject(LoginCodeEntryFragment instance) {
      // The code-entry fragment gets the same AuthClient as the other sign-in screens, so a code
      // it submits acts on the one shared sign-in state.
      instance.eventLogger = component.eventLoggerProvider.get();
      instance.authClient = component.authClientProvider.get();
      instance.navigator = new LoginNavigator();
    }
  }

  private static final class PinEntryControllerInjector implements AndroidInjector<PinEntryController> {
    // The number of digits of a PIN.
    private static final int PIN_LENGTH = 4;

    private final AppComponentImpl component;

    PinEntryControllerInjector(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public void inject(PinEntryController instance) {
      instance.eventLogger = component.eventLoggerProvider.get();
      // With PIN_LENGTH at 4, every PIN view model is built as PinEntryViewModel(4, authClient).
      // Changing the constant changes the digit count for every PIN screen injected afterward.
      instance.viewModel = new PinEntryViewModel(PIN_LENGTH, component.authClientProvider.get());
      instance.preferences = component.appResourceReader();
      instance.navigationEventHandler = new LoginNavigator();
      // A separate terms view model from the one the terms controller holds, built over the same
      // cached terms repository.
      instance.termsViewModel = component.termsViewModel();
    }
  }

  // account page and controller host
  private static final class ControllerActivityInjector implements AndroidInjector<ControllerActivity> {
    private final AppComponentImpl component;

    private ControllerActivityInjector(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public void inject(ControllerActivity instance) {
      // The controller host reads the shared user settings and a new config repository.
      instance.userSettingsProvider = component.userSettingsProviderSource.get();
      instance.configRepository = component.configRepository();
    }
  }

  private static final class AccountFragmentInjector implements AndroidInjector<AccountFragment> {
    private final AppComponentImpl component;

    private AccountFragmentInjector(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public void inject(AccountFragment instance) {
      instance.viewModelFactory = new Navigator();
      // The account view model gets a new config repository and the cached session DAO directly,
      // with no session repository in between.
      instance.viewModel = new AccountViewModel(component.configRepository(), component.sessionDaoProvider.get());
    }
  }
  // find parking page
  private static final class FindParkingFragmentInjector implements AndroidInjector<FindParkingFragment> {
    private final AppComponentImpl component;

    private FindParkingFragmentInjector(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public void inject(FindParkingFragment instance) {
      // Same instance as the nearby-zones and zone-detail fragments receive, so a zone selected on
      // one of them is visible to the others.
      instance.findParkingViewModel = component.findParkingViewModelProvider.get();
      instance.navigator = new Navigator();
    }
  }

  private static final class NearbyZonesFragmentInjector implements AndroidInjector<NearbyZonesFragment> {
    private final AppComponentImpl component;

    private NearbyZonesFragmentInjector(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public void inject(NearbyZonesFragment instance) {
      // Shares the map's find-parking view model. Its own viewModelFactory field receives a new
      // Navigator.
      instance.findParkingViewModel = component.findParkingViewModelProvider.get();
      instance.viewModelFactory = new Navigator();
    }
  }

  private static final class ZoneDetailFragmentInjector implements AndroidInjector<ZoneDetailFragment> {
    private final AppComponentImpl component;

    private ZoneDetailFragmentInjector(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public void inject(ZoneDetailFragment instance) {
      // Shares the find-parking view model. The resourceHelper field receives a new Navigator.
      instance.findParkingViewModel = component.findParkingViewModelProvider.get();
      instance.resourceHelper = new Navigator();
    }
  }

  private static final class ZoneInfoInjector implements AndroidInjector<ZoneInfoFragment> {
    private final AppComponentImpl component;

    private ZoneInfoInjector(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public void inject(ZoneInfoFragment instance) {
      instance.eventLogger = component.eventLoggerProvider.get();
      // Unlike the find-parking screens, the zone info screen gets a new ZoneRepository of its own
      // over the cached zone DAO and an authenticated zone service.
      instance.viewModel = new ZoneInfoViewModel(new ZoneRepository(component.appExecutorsProvider.get(), component.parkingDbProvider.get().zoneDao(),
          component.homeNetworkModule.provideZoneService(component.application, component.authenticatedRetrofitProvider.get())));
    }
  }

  // Home page: the screens it opens.
  private static final class AppReviewFragmentInjector implements AndroidInjector<AppReviewFragment> {
    private final AppComponentImpl component;

    private AppReviewFragmentInjector(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public void inject(AppReviewFragment instance) {
      // App-review preferences sit over the shared SharedPreferences, so the review fragment and
      // the review screen read and write the same stored review state.
      instance.viewModel = new AppReviewViewModel(new AppReviewPreferences(component.sharedPreferencesProvider.get()), new ContextDecorator(component.application));
      instance.navigator = new Navigator();
    }
  }

  // home page
  private static final class NewSessionFragmentInjector implements AndroidInjector<NewSessionFragment> {
    private final AppComponentImpl component;

    private NewSessionFragmentInjector(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public void inject(NewSessionFragment instance) {
      instance.viewModel = component.activeSessionViewModel();
      // The shared session-flow view model, which carries the session being started from this
      // screen to the create, extend and confirm screens.
      instance.confirmPaymentSharedViewModel = component.sessionFlowViewModelProvider.get();
      instance.sharedPreferences = component.sharedPreferencesProvider.get();
      instance.preferences = component.appResourceReader();
      instance.sessionRepository = component.sessionRepository();
      // The chained assignment gives configRepo and settingsRepo the same new ConfigRepository
      // object.
      instance.configRepo = instance.settingsRepo = component.configRepository();
      // The shared authorization event source, the same one the check interceptor and AuthClient
      // use.
      instance.authorizationEventProvider = component.authorizationEventProviderProvider.get();
    }
  }

  // New session: the zone, space, vehicle and rate scenes and the quote.
  private static final class CreateSessionFragmentInjector implements AndroidInjector<CreateSessionFragment> {
    private final AppComponentImpl component;

    private CreateSessionFragmentInjector(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public void inject(CreateSessionFragment instance) {
      // The Retrofit, executors and database are read once and reused for every repository built
      // for this screen.
      Retrofit retrofit = component.authenticatedRetrofitProvider.get();
      AppExecutors executors = component.appExecutorsProvider.get();
      ParkingDb db = component.parkingDbProvider.get();
      SessionRepository sessionRepository = component.sessionRepository();
      // This quote repository is shared by the create-session view model and the wallet view model
      // below, so both screens see the same quotes, over the same session repository.
      QuoteRepository quoteRepository = new QuoteRepository(db.quoteDao(), component.homeNetworkModule.provideQuoteService(retrofit), executors, sessionRepository);
      instance.eventLogger = component.eventLoggerProvider.get();
      // A new payment factory for this screen, used for the view models it requests through
      // ViewModelProvider.
      instance.viewModelFactory = component.paymentViewModelFactory();
      // The zone, space and rate repositories are new for this screen. The vehicle, card and
      // config repositories come from the per-call builders, so they are separate from those held
      // by other screens.
      instance.viewModel = new CreateSessionViewModel(
          new ZoneRepository(executors, db.zoneDao(), component.homeNetworkModule.provideZoneService(component.application, retrofit)),
          component.vehicleRepository(),
          new SpaceRepository(executors, db.spaceDao(), component.homeNetworkModule.provideSpaceService(component.application, retrofit), db.queryDao(), db),
          new RateRepository(component.homeNetworkModule.provideRateService(retrofit), executors),
          quoteRepository, component.appResourceReader(), sessionRepository, component.userSettingsProviderSource.get(),
          component.userRepositoryProvider.get(), component.cardRepository(), component.configRepository(), new AppContext());
      // cardRepository() is called again here, so the wallet view model and the create-session
      // view model hold two different card repositories.
      instance.purchaseWalletViewModel = new WalletViewModel(quoteRepository, component.walletRepository(), component.cardRepository(),
          component.userRepositoryProvider.get(), component.userSettingsProviderSource.get(), component.configRepository());
      // Same session-flow instance as the new-session and extend-session screens, so the create
      // screen continues the flow they started.
      instance.confirmPaymentSharedViewModel = component.sessionFlowViewModelProvider.get();
      instance.mainNavigationEventHandler = new Navigator();
      instance.sharedPreferences = component.sharedPreferencesProvider.get();
      instance.preferences = component.appResourceReader();
    }
  }

  private static final class ExtendSessionFragmentInjector implements AndroidInjector<ExtendSessionFragment> {
    private final AppComponentImpl component;

    private ExtendSessionFragmentInjector(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public void inject(ExtendSessionFragment instance) {
      instance.mainNavigationEventHandler = new Navigator();
      // The add-time view model gets its own rate and quote repositories and its own session
      // repository.
      instance.viewModel = component.addTimeViewModel();
      // A second, separate ActiveSessionViewModel is built for the router field, with new
      // repositories of its own.
      instance.router = component.activeSessionViewModel();
      // The shared session-flow view model, so an extension joins the same flow as a new session.
      instance.confirmPaymentSharedViewModel = component.sessionFlowViewModelProvider.get();
      // Here the field named preferences receives the shared SharedPreferences, not a resource
      // reader.
      instance.preferences = component.sharedPreferencesProvider.get();
    }
  }

  private static final class SmsSettingsFragmentInjector implements AndroidInjector<SmsSettingsFragment> {
    private final AppComponentImpl component;

    private SmsSettingsFragmentInjector(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public void inject(SmsSettingsFragment instance) {
      // The loader and the updater receive the same cached user repository. The loader also gets a
      // new session repository and a new PhoneUtil.
      instance.viewModel = new SmsSettingsViewModel(new SmsSettingsLoader(component.sessionRepository(), new PhoneUtil(), component.userRepositoryProvider.get()), new SmsSettingsUpdater(component.userRepositoryProvider.get()), component.appResourceReader());
    }
  }

  // account: profile, support, app review
  private static final class ProfileControllerInjector implements AndroidInjector<ProfileController> {
    private final AppComponentImpl component;

    private ProfileControllerInjector(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public void inject(ProfileController instance) {
      // The profile view model gets the shared AuthClient and user repository, and a new card
      // repository over the authenticated Retrofit.
      instance.eventLogger = component.eventLoggerProvider.get();
      Retrofit retrofit = component.authenticatedRetrofitProvider.get();
      ParkingDb db = component.parkingDbProvider.get();
      instance.viewModel = new ProfileViewModel(component.authClientProvider.get(), component.userRepositoryProvider.get(),
          component.userSettingsProviderSource.get(), component.appResourceReader(),
          new CardRepository(component.appExecutorsProvider.get(), db.cardDao(), component.homeNetworkModule.provideCardService(retrofit), component.homeNetworkModule.provideCardPCIService(retrofit), db.queryDao(), db),
          component.configRepository());
      // Its own terms view model, separate from those of the PIN and terms screens.
      instance.termsViewModel = component.termsViewModel();
      instance.mainNavigationHandler = new Navigator();
      // The profile screen gets both a main navigator and an onboarding LoginNavigator, both
      // created new for this injection.
      instance.onBoardingNavigationEventHandler = new LoginNavigator();
    }
  }

  private static final class SupportFragmentInjector implements AndroidInjector<SupportFragment> {
    private final AppComponentImpl component;

    private SupportFragmentInjector(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public void inject(SupportFragment instance) {
      // The support screen gets only the logger and the shared user repository.
      instance.eventLogger = component.eventLoggerProvider.get();
      instance.userRepository = component.userRepositoryProvider.get();
    }
  }

  private static final class AppReviewScreenInjector implements AndroidInjector<AppReviewScreen> {
    private final AppComponentImpl component;

    private AppReviewScreenInjector(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public void inject(AppReviewScreen instance) {
      instance.eventLogger = component.eventLoggerProvider.get();
      // Same setup as the review fragment's injector: a new review view model over the shared
      // preferences and a new ContextDecorator around the application.
      instance.viewModel = new AppReviewViewModel(new AppReviewPreferences(component.sharedPreferencesProvider.get()), new ContextDecorator(component.application));
      instance.navigator = new Navigator();
    }
  }

  // Alerts: the boot receiver and the push messaging service.
  private static final class BootReceiverInjector implements AndroidInjector<BootReceiver> {
    private final AppComponentImpl component;

    private BootReceiverInjector(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public void inject(BootReceiver receiver) {
      // The boot receiver only needs the shared preferences. A new injector is built for each
      // injection.
      receiver.sharedPreferences = component.sharedPreferencesProvider.get();
    }
  }

  private static final class FirebaseMessagingServiceInjector implements FirebaseMessagingServiceSubcomponent {
    private final AppComponentImpl component;

    private FirebaseMessagingServiceInjector(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public void inject(FirebaseMessagingService service) {
      // The messaging service gets the shared user settings, so settings changed on any screen
      // apply to pushes it handles.
      service.settingsProvider = component.userSettingsProviderSource.get();
    }
  }

  // EV charging
  private static final class EvChargingStationDetailFragmentInjector implements AndroidInjector<EvChargingStationDetailFragment> {
    private final AppComponentImpl component;

    private EvChargingStationDetailFragmentInjector(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public void inject(EvChargingStationDetailFragment instance) {
      instance.eventLogger = component.eventLoggerProvider.get();
      // NewInstanceFactory creates view models through their no-argument constructor, so any view
      // model this screen requests through the factory must have one.
      instance.viewModelFactory = new ViewModelProvider.NewInstanceFactory();
      // A new station-detail view model per injection, built by
      // evChargingStationDetailViewModel().
      instance.viewModel = component.evChargingStationDetailViewModel();
      instance.navigator = new Navigator();
    }
  }

  // vehicles and licence-plate recognition
  private static final class ManageVehicleControllerInjector implements AndroidInjector<ManageVehicleController> {
    private final AppComponentImpl component;

    private ManageVehicleControllerInjector(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public void inject(ManageVehicleController instance) {
      instance.eventLogger = component.eventLoggerProvider.get();
      // The vehicle and jurisdiction repositories are new for this screen. The user repository and
      // user settings are the shared ones.
      instance.viewModel = new ManageVehicleViewModel(component.vehicleRepository(), component.userRepositoryProvider.get(),
          component.userSettingsProviderSource.get(), component.configRepository(), component.jurisdictionRepository());
      instance.tracker = new Navigator();
    }
  }

  private static final class LprVehiclesControllerInjector implements AndroidInjector<LprVehiclesController> {
    private final AppComponentImpl component;

    private LprVehiclesControllerInjector(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public void inject(LprVehiclesController instance) {
      instance.eventLogger = component.eventLoggerProvider.get();
      instance.mainNavigationEventHandler = new Navigator();
      // The plate-recognition view model gets its own vehicle repository, separate from the one
      // held by the vehicle-management screen.
      instance.viewModel = new LprVehiclesViewModel(component.userRepositoryProvider.get(), component.vehicleRepository(), component.userSettingsProviderSource.get());
    }
  }

  private static final class JurisdictionSearchFragmentInjector implements AndroidInjector<JurisdictionSearchFragment> {
    private final AppComponentImpl component;

    private JurisdictionSearchFragmentInjector(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public void inject(JurisdictionSearchFragment instance) {
      instance.eventLogger = component.eventLoggerProvider.get();
      // The jurisdiction search gets a new jurisdiction repository and a new config repository.
      instance.viewModel = new JurisdictionSearchViewModel(component.jurisdictionRepository(), component.configRepository());
    }
  }
  // Payment methods: the list, the card screen, PayPal connect and remove.
  private static final class ListingControllerInjector implements AndroidInjector<ListingController> {
    private final AppComponentImpl component;

    private ListingControllerInjector(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public void inject(ListingController instance) {
      instance.eventLogger = component.eventLoggerProvider.get();
      // The listing view model receives new card and wallet repositories on each injection.
      instance.viewModel = new PaymentViewModel(component.cardRepository(), component.userRepositoryProvider.get(), component.walletRepository());
      instance.navigator = new Navigator();
      // The listing screen gets a payment factory, so any SelectedPaymentSharedViewModel it
      // requests comes from its ViewModelStore.
      instance.viewModelFactory = component.paymentViewModelFactory();
    }
  }

  private static final class PaymentCardEditSceneInjector implements AndroidInjector<PaymentCardEditScene> {
    private final AppComponentImpl component;

    private PaymentCardEditSceneInjector(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public void inject(PaymentCardEditScene instance) {
      instance.eventLogger = component.eventLoggerProvider.get();
      instance.mainNavigationEventHandler = new Navigator();
      instance.onBoardingNavigationEventHandler = new LoginNavigator();
      // The card scene gets the shared preferences directly and, through PCITokenRepositoryImpl,
      // also inside its view model.
      instance.sharedPreferences = component.sharedPreferencesProvider.get();
      instance.vehicleViewModel = new VehicleViewModel();
      // The card view model gets new card, session and wallet repositories, a new PCI payment
      // repository and a new PCI token repository over the shared preferences.
      instance.viewModel = new CardViewModel(component.cardRepository(), component.configRepository(), component.appResourceReader(),
          component.userRepositoryProvider.get(), new PCITokenRepositoryImpl(component.sharedPreferencesProvider.get()),
          component.pciPaymentRepository(), component.sessionRepository(), component.walletRepository());
      // A new payment factory, the same kind the other payment screens receive.
      instance.viewModelFactory = component.paymentViewModelFactory();
    }
  }

  private static final class AddPaypalFragmentInjector implements AndroidInjector<AddPaypalFragment> {
    private final AppComponentImpl component;

    private AddPaypalFragmentInjector(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public void inject(AddPaypalFragment instance) {
      instance.eventLogger = component.eventLoggerProvider.get();
      // The add-PayPal view model needs only the shared user repository.
      instance.viewModel = new app.paypal.PayPalViewModel(component.userRepositoryProvider.get());
      instance.viewModelFactory = component.paymentViewModelFactory();
      instance.mainNavigationEventHandler = new Navigator();
    }
  }

  private static final class PayPalEditFragmentInjector implements AndroidInjector<PayPalEditFragment> {
    private final AppComponentImpl component;

    private PayPalEditFragmentInjector(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public void inject(PayPalEditFragment instance) {
      instance.eventLogger = component.eventLoggerProvider.get();
      // The edit-PayPal view model also gets new session and wallet repositories.
      instance.viewModel = new app.paypal2.PayPalViewModel(component.userRepositoryProvider.get(), component.sessionRepository(), component.walletRepository());
    }
  }

  // The language screen: the languages the settings offer, the user's choice kept in the user settings.
  private static final class LanguageSelectionFragmentInjector implements AndroidInjector<LanguageSelectionFragment> {
    private final AppComponentImpl component;

    private LanguageSelectionFragmentInjector(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public void inject(LanguageSelectionFragment instance) {
      instance.eventLogger = component.eventLoggerProvider.get();
      // The language choice goes through a new UserSettingsRepository over the shared user
      // settings, so a change is visible to every holder of that settings instance.
      instance.languageViewModel = new LanguageViewModel(new UserSettingsRepository(component.userSettingsProviderSource.get()), component.configRepository());
    }
  }

  // Wallet: the edit-wallet screen and its transactions.
  private static final class EditWalletControllerInjector implements AndroidInjector<EditWalletController> {
    private final AppComponentImpl component;

    private EditWalletControllerInjector(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public void inject(EditWalletController instance) {
      instance.eventLogger = component.eventLoggerProvider.get();
      // The edit-wallet view model gets new wallet, card and config repositories and the shared
      // user settings.
      instance.viewModel = new EditWalletViewModel(component.walletRepository(), component.cardRepository(),
          component.configRepository(), component.userSettingsProviderSource.get());
      instance.navHandler = new Navigator();
    }
  }

  private static final class WalletCurrencyControllerInjector implements AndroidInjector<WalletCurrencyController> {
    private final AppComponentImpl component;

    private WalletCurrencyControllerInjector(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public void inject(WalletCurrencyController instance) {
      instance.eventLogger = component.eventLoggerProvider.get();
      // The currency screen gets its own wallet repository, with no view model in between.
      instance.walletRepository = component.walletRepository();
    }
  }

  // Wallet purchase screens (top-up): the offers, a saved card, the new balance
  private static final class WalletFundControllerInjector<T extends app.payment.wallet.PaymentMethodFragment> implements AndroidInjector<T> {
    private final AppComponentImpl component;

    private WalletFundControllerInjector(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public void inject(T instance) {
      // Shared by every class mapped to this injector, which all have the fields of
      // PaymentMethodFragment set here.
      instance.eventLogger = component.eventLoggerProvider.get();
      ParkingDb db = component.parkingDbProvider.get();
      // Each injection creates a new quote repository over its own session repository, plus new
      // wallet, card and config repositories.
      instance.viewModel = new WalletViewModel(new QuoteRepository(db.quoteDao(), component.homeNetworkModule.provideQuoteService(component.authenticatedRetrofitProvider.get()), component.appExecutorsProvider.get(), component.sessionRepository()),
          component.walletRepository(), component.cardRepository(), component.userRepositoryProvider.get(), component.userSettingsProviderSource.get(), component.configRepository());
      // The wallet screens also get a new payment factory, for the view models they request
      // through ViewModelProvider.
      instance.viewModelFactory = component.paymentViewModelFactory();
      instance.navigationHandler = new Navigator();
      instance.preferences = component.appResourceReader();
    }
  }

  // Active session and history: the parking history and a session's detail
  private static final class HistoryFragmentInjector implements AndroidInjector<HistoryFragment> {
    private final AppComponentImpl component;

    private HistoryFragmentInjector(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public void inject(HistoryFragment instance) {
      instance.eventLogger = component.eventLoggerProvider.get();
      // The history list view model gets a new session repository and reader and the shared user
      // repository.
      instance.viewModel = new SessionListViewModel(component.sessionRepository(), component.userRepositoryProvider.get(), component.appResourceReader());
      instance.mainNavigationEventHandler = new Navigator();
    }
  }

  private static final class SessionDetailControllerInjector implements AndroidInjector<SessionDetailController> {
    private final AppComponentImpl component;

    private SessionDetailControllerInjector(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public void inject(SessionDetailController instance) {
      instance.eventLogger = component.eventLoggerProvider.get();
      // This session repository is shared by the detail view model and its quote repository.
      SessionRepository sessionRepository = component.sessionRepository();
      instance.viewModel = new LorvoTorViewModel(sessionRepository, component.userRepositoryProvider.get(),
          new QuoteRepository(component.parkingDbProvider.get().quoteDao(), component.homeNetworkModule.provideQuoteService(component.authenticatedRetrofitProvider.get()), component.appExecutorsProvider.get(), sessionRepository),
          component.walletRepository(), component.cardRepository(), component.configRepository(), component.appResourceReader());
      instance.navigator = new Navigator();
    }
  }

  // Confirm and pay: the checkout screens (the quote, the payment method, the session they start or extend).
  private static final class ConfirmPaymentInjector<T extends app.payment.methods.BaseConfirmPaymentController> implements AndroidInjector<T> {
    private final AppComponentImpl component;

    private ConfirmPaymentInjector(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public void inject(T instance) {
      // Used for both checkout screens mapped to it. Each injection builds a new checkout view
      // model through sessionViewModel().
      instance.eventLogger = component.eventLoggerProvider.get();
      instance.viewModelFactory = component.paymentViewModelFactory();
      instance.viewModel = component.sessionViewModel();
      // The shared session-flow view model, so the checkout completes the flow started on the
      // new-session or extend-session screen.
      instance.confirmPaymentSharedViewModel = component.sessionFlowViewModelProvider.get();
      instance.operatorPreferences = component.appResourceReader();
      // The checkout screen gets the shared preferences and, separately, a resource reader in its
      // operatorPreferences field.
      instance.sharedPreferences = component.sharedPreferencesProvider.get();
      instance.mainNavigationEventHandler = new Navigator();
    }
  }

  private static final class PaymentSelectionControllerInjector implements AndroidInjector<app.payment.methods.PaymentSelectionController> {
    private final AppComponentImpl component;

    private PaymentSelectionControllerInjector(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public void inject(app.payment.methods.PaymentSelectionController instance) {
      Retrofit retrofit = component.authenticatedRetrofitProvider.get();
      instance.eventLogger = component.eventLoggerProvider.get();
      // The payment selection view model gets a new zone repository over the authenticated
      // Retrofit, new card and wallet repositories, and the shared user repository.
      instance.viewModel = new app.payment.methods.PaymentViewModel(
          new ZoneRepository(component.appExecutorsProvider.get(), component.parkingDbProvider.get().zoneDao(), component.homeNetworkModule.provideZoneService(component.application, retrofit)),
          component.cardRepository(), component.walletRepository(), component.userRepositoryProvider.get());
      instance.viewModelFactory = component.paymentViewModelFactory();
      instance.navigationHandler = new Navigator();
    }
  }

  // Gated parking: the gate's QR code, the gated session and how it is paid
  private static final class ObriNixFragmentInjector implements AndroidInjector<app.obrinix.ObriNixFragment> {
    private final AppComponentImpl component;

    private ObriNixFragmentInjector(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public void inject(app.obrinix.ObriNixFragment instance) {
      // One session repository is shared by the wallet view model's quote repository and by the
      // ObriNix view model.
      SessionRepository sessionRepository = component.sessionRepository();
      instance.eventLogger = component.eventLoggerProvider.get();
      instance.viewModelFactory = component.paymentViewModelFactory();
      instance.purchaseWalletViewModel = new WalletViewModel(new QuoteRepository(component.parkingDbProvider.get().quoteDao(), component.homeNetworkModule.provideQuoteService(component.authenticatedRetrofitProvider.get()), component.appExecutorsProvider.get(), sessionRepository),
          component.walletRepository(), component.cardRepository(), component.userRepositoryProvider.get(), component.userSettingsProviderSource.get(), component.configRepository());
      // A new ParkingSessionViewModel of its own, separate from any instance that the payment
      // factory creates for this screen.
      instance.purchaseWalletSharedViewModel = new app.payment.methods.ParkingSessionViewModel();
      instance.configStore = component.appResourceReader();
      instance.navHandler = new Navigator();
      // Its card and wallet repositories are separate from the ones inside the wallet view model
      // above.
      instance.viewModel = new app.obrinix.ObriNixViewModel(component.cardRepository(), component.walletRepository(), sessionRepository,
          component.appResourceReader(), component.configRepository(), component.userRepositoryProvider.get(), component.userSettingsProviderSource.get());
    }
  }

  // EV charging: the EV payment and auto-reload setup
  private static final class EvChargingSceneInjector implements AndroidInjector<io.parking.core.ui.scenes.evCharging.EvChargingScene> {
    private final AppComponentImpl component;

    private EvChargingSceneInjector(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public void inject(io.parking.core.ui.scenes.evCharging.EvChargingScene instance) {
      // One session repository is shared by the quote repository and the EV-charging view model.
      SessionRepository sessionRepository = component.sessionRepository();
      instance.eventLogger = component.eventLoggerProvider.get();
      instance.viewModelFactory = component.paymentViewModelFactory();
      instance.purchaseWalletViewModel = new WalletViewModel(new QuoteRepository(component.parkingDbProvider.get().quoteDao(), component.homeNetworkModule.provideQuoteService(component.authenticatedRetrofitProvider.get()), component.appExecutorsProvider.get(), sessionRepository),
          component.walletRepository(), component.cardRepository(), component.userRepositoryProvider.get(), component.userSettingsProviderSource.get(), component.configRepository());
      // A separate ParkingSessionViewModel, independent of any instance the payment factory
      // builds.
      instance.purchaseWalletSharedViewModel = new app.payment.methods.ParkingSessionViewModel();
      instance.configStore = component.appResourceReader();
      instance.navHandler = new Navigator();
      // The EV-charging view model gets its own card, wallet and config repositories and the
      // shared user settings.
      instance.viewModel = new io.parking.core.ui.scenes.evCharging.EvChargingViewModel(component.cardRepository(), component.walletRepository(), sessionRepository,
          component.appResourceReader(), component.configRepository(), component.userSettingsProviderSource.get());
    }
  }
}
