/*
 * Builds the app's Dagger object graph. AppComponentImpl holds one InstanceProvider field per
 * dependency, covering database DAOs, Retrofit services, OkHttp clients, repositories, view models
 * and controller subcomponent factories. Its constructor stores the modules and the application,
 * then runs initialize and initialize2. These assign the fields from module factory methods, and
 * each factory is handed the providers it depends on, so a field must be set before a later line
 * passes it on. Calling inject on the component then writes the Android injectors and alert
 * helpers into the BaseApplication. Controller subcomponents, such as those for account details
 * and permissions, are built around the one shared AppComponentImpl and read its providers through
 * static accessor methods.
 */
package app.di;

import android.content.SharedPreferences;

import io.parking.core.data.AppExecutors;
import io.parking.core.data.SchedulerPool;
import io.parking.core.data.api.AddPCITokenAuthHeaderInterceptor;
import io.parking.core.data.api.AddPCITokenAuthHeaderInterceptor_Factory;
import io.parking.core.data.api.AuthorizationEventProvider;
import io.parking.core.data.api.GlobalHeaderInterceptor_Factory;
import io.parking.core.data.api.LiveDataCallAdapterFactory;
import io.parking.core.data.auth.PCITokenRepository;
import io.parking.core.data.auth.TokenClient;
import io.parking.core.data.db.ParkingDb;
import io.parking.core.data.jurisdiction.JurisdictionDao;
import io.parking.core.data.jurisdiction.JurisdictionService;
import io.parking.core.data.payments.CardPaymentTokenService;
import io.parking.core.data.payments.PCIPaymentRepository;
import io.parking.core.data.payments.PaymentTokenService;
import io.parking.core.data.payments.cards.CardDao;
import io.parking.core.data.payments.cards.CardPCIService;
import io.parking.core.data.payments.cards.CardRepository;
import io.parking.core.data.payments.cards.CardRepository_Factory;
import io.parking.core.data.payments.cards.CardService;
import io.parking.core.data.query.QueryDao;
import io.parking.core.data.quote.QuoteDao;
import io.parking.core.data.quote.QuoteService;
import io.parking.core.data.rate.RateService;
import io.parking.core.data.session.SessionDao;
import io.parking.core.data.session.SessionManager;
import io.parking.core.data.session.SessionRepository;
import io.parking.core.data.session.SessionService;
import io.parking.core.data.session.notifications.broadcast.BootReceiver;
import io.parking.core.data.session.notifications.broadcast.BootReceiver_MembersInjector;
import io.parking.core.data.session.opensession.OpenSessionDetailsDao;
import io.parking.core.data.space.SpaceDao;
import io.parking.core.data.space.SpaceService;
import io.parking.core.data.termsconditions.TermsAndConditionsDao;
import io.parking.core.data.termsconditions.TermsAndConditionsService;
import io.parking.core.data.user.UserDao;
import io.parking.core.data.user.UserRepository;
import io.parking.core.data.user.UserRepository_Factory;
import io.parking.core.data.user.UserService;
import io.parking.core.data.usersettings.UserSettingsProvider;
import io.parking.core.data.vehicle.VehicleDao;
import io.parking.core.data.vehicle.VehicleService;
import io.parking.core.data.wallet.OfferDao;
import io.parking.core.data.wallet.WalletDao;
import io.parking.core.data.wallet.WalletRepository;
import io.parking.core.data.wallet.WalletRepository_Factory;
import io.parking.core.data.wallet.WalletService;
import io.parking.core.data.wallet.WalletTransactionDao;
import io.parking.core.data.zone.ZoneDao;
import io.parking.core.data.zone.ZoneRepository;
import io.parking.core.data.zone.ZoneRepository_Factory;
import io.parking.core.data.zone.ZoneService;
import io.parking.core.ui.activities.SplashActivity;
import io.parking.core.ui.activities.controller.ControllerActivity;
import io.parking.core.ui.activities.main.MainActivity;
import io.parking.core.ui.activities.onboarding.OnBoardingActivity;
import io.parking.core.ui.scenes.pager.PagerActivity;
import io.parking.core.ui.scenes.pager.notifications.FirebaseMessagingService;

import java.util.Map;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Groups the root component and its subcomponent classes as private static nested classes; each
 * subcomponent receives the single AppComponentImpl it belongs to through its constructor.
 */
public final class DaggerAppComponent {

  /**
   * Builds AccountDetailsControllerSubcomponent instances for one AppComponentImpl. Each create
   * call makes a new subcomponent, while the root component given to the constructor is shared by
   * all of them.
   */
  private static final class AccountDetailsControllerSubcomponentFactory implements components.AccountDetailsControllerSubcomponent.Factory {
    /**
     * The root component that every subcomponent built here uses for app-wide providers; it is
     * final, so it stays fixed for the factory's lifetime.
     */
    private final AppComponentImpl appComponentImpl;

    @Override
    public components.AccountDetailsControllerSubcomponent create(accountdetails.AccountDetailsController controller) {
      // The controller goes through internal.Checks.requireNonNull before any subcomponent is
      // created from it.
      internal.Checks.requireNonNull(controller);
      // A new subcomponent is made on every call, so two calls with the same controller give two
      // distinct subcomponents over the same root component.
      return new AccountDetailsControllerSubcomponentImpl(appComponentImpl, controller);
    }

    private AccountDetailsControllerSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  /**
   * Root component. Each field below is an InstanceProvider for one binding, assigned during
   * construction and read afterwards by factories, subcomponents and the static accessors. Some
   * fields are wrapped with SingletonProvider.of in the initialize methods. Others, such as
   * userRepositoryProvider or configRepositoryProvider, hold a bare factory, which is handed as is
   * to the bindings that depend on it.
   */
  private static final class AppComponentImpl implements di.AppComponent {
    private inject.InstanceProvider<components.SplashControllerSubcomponent.Factory> splashControllerSubcomponentFactoryProvider;
    private inject.InstanceProvider<OpenSessionDetailsDao> openSessionDetailsDaoProvider;
    private inject.InstanceProvider<SpaceDao> spaceDaoProvider;
    private inject.InstanceProvider<components.CountryPickerControllerSubcomponent.Factory> countryPickerControllerSubcomponentFactoryProvider;
    private inject.InstanceProvider<GsonConverterFactory> gsonConverterFactoryProvider;
    private inject.InstanceProvider<SpaceService> spaceServiceProvider;
    private inject.InstanceProvider<LiveDataCallAdapterFactory> liveDataCallAdapterFactoryProvider;
    private inject.InstanceProvider<RateService> rateServiceProvider;
    private inject.InstanceProvider<components.WalletPaymentScreenSubcomponent.Factory> walletPaymentScreenSubcomponentFactoryProvider;
    private inject.InstanceProvider<RxJava2CallAdapterFactory> rxJava2CallAdapterFactoryProvider;
    private inject.InstanceProvider<QuoteDao> quoteDaoProvider;
    private inject.InstanceProvider<QuoteService> quoteServiceProvider;
    private inject.InstanceProvider<Cache> cacheProvider;
    private inject.InstanceProvider<SessionService> sessionServiceProvider;
    private inject.InstanceProvider<CardDao> cardDaoProvider;
    private inject.InstanceProvider<SharedPreferences> sharedPreferencesProvider;
    private inject.InstanceProvider<CardService> cardServiceProvider;
    /**
     * One of four Retrofit providers in this component. This one feeds the card PCI service and is
     * built on the general okHttpClientProvider with the LiveData and RxJava2 call adapters.
     */
    private inject.InstanceProvider<Retrofit> cardPciRetrofitProvider;
    private inject.InstanceProvider<CardPCIService> cardPCIServiceProvider;
    private inject.InstanceProvider<WalletDao> walletDaoProvider;
    private inject.InstanceProvider<OfferDao> offerDaoProvider;
    private inject.InstanceProvider<WalletTransactionDao> walletTransactionDaoProvider;
    private inject.InstanceProvider<WalletService> walletServiceProvider;
    private inject.InstanceProvider<checkout.CheckoutFlowState> checkoutFlowStateProvider;
    private inject.InstanceProvider<AuthorizationEventProvider> authorizationEventProviderProvider;
    private inject.InstanceProvider<JurisdictionDao> jurisdictionDaoProvider;
    private inject.InstanceProvider<JurisdictionService> jurisdictionServiceProvider;
    /**
     * The general client. The payment token Retrofits use pciOkHttpClientProvider instead, which
     * adds the PCI token header interceptor.
     */
    private inject.InstanceProvider<OkHttpClient> okHttpClientProvider;
    private inject.InstanceProvider<paypal.PayPalDropInHelper> payPalDropInHelperProvider;
    /**
     * The default Retrofit. In initialize2 the service factories for terms, zones, vehicles,
     * spaces, rates, quotes, sessions, cards, wallet and jurisdictions are built on it.
     */
    private inject.InstanceProvider<Retrofit> retrofitProvider;
    private inject.InstanceProvider<ZoneRepository> zoneRepositoryProvider;
    private inject.InstanceProvider<UserService> userServiceProvider;
    private inject.InstanceProvider<CardRepository> cardRepositoryProvider;
    private inject.InstanceProvider<WalletRepository> walletRepositoryProvider;
    private inject.InstanceProvider<io.parking.core.config.ConfigManager> configManagerProvider;
    private inject.InstanceProvider<SchedulerPool> schedulerPoolProvider;
    /**
     * Input to the remote config source factory in initialize2.
     */
    private inject.InstanceProvider<com.google.firebase.remoteconfig.a_2> remoteConfigProvider;
    private inject.InstanceProvider<io.parking.core.config.RemoteConfigSource> remoteConfigSourceProvider;
    private inject.InstanceProvider<UserSettingsProvider> userSettingsProviderProvider;
    private inject.InstanceProvider<io.parking.core.config.ConfigRepository> configRepositoryProvider;
    private inject.InstanceProvider<TermsAndConditionsDao> termsAndConditionsDaoProvider;
    private inject.InstanceProvider<parking.FindParkingSharedVM> findParkingSharedVMProvider;
    private inject.InstanceProvider<TermsAndConditionsService> termsAndConditionsServiceProvider;
    /**
     * Two String bindings that only the field names tell apart. A factory needing either must be
     * given the right field, as the device info factory is with both.
     */
    private inject.InstanceProvider<String> appVersionProvider;
    private inject.InstanceProvider<String> deviceIdProvider;
    private inject.InstanceProvider<device.DeviceInfo> deviceInfoProvider;
    private inject.InstanceProvider<analytics.AnalyticsTracker> analyticsTrackerProvider;
    private inject.InstanceProvider<crash.CrashReporter> crashReporterProvider;
    private inject.InstanceProvider<io.parking.core.utils.ResourceProvider> resourceProviderProvider;
    private inject.InstanceProvider<components.ZoneSearchResultsControllerSubcomponent.Factory> zoneSearchResultsControllerSubcomponentFactoryProvider;
    private inject.InstanceProvider<io.parking.core.utils.ConnectivityChecker> connectivityCheckerProvider;
    private inject.InstanceProvider<components.SpaceSelectControllerSubcomponent.Factory> spaceSelectControllerSubcomponentFactoryProvider;
    private inject.InstanceProvider<UserRepository> userRepositoryProvider;
    private inject.InstanceProvider<PCITokenRepository> pciTokenRepositoryProvider;
    /**
     * Stored as a bare factory, not wrapped with SingletonProvider.of.
     */
    private inject.InstanceProvider<AddPCITokenAuthHeaderInterceptor> addPCITokenAuthHeaderInterceptorProvider;
    private inject.InstanceProvider<components.SignInOptionsControllerSubcomponent.Factory> signInOptionsControllerSubcomponentFactoryProvider;
    private inject.InstanceProvider<components.ExpandedControlsFragmentSubcomponent.Factory> expandedControlsFragmentSubcomponentFactoryProvider;
    /**
     * Built with GlobalHeaderInterceptor and AddPCITokenAuthHeaderInterceptor, and shared by the
     * payment token and card payment token Retrofit instances.
     */
    private inject.InstanceProvider<OkHttpClient> pciOkHttpClientProvider;
    private inject.InstanceProvider<Retrofit> paymentTokenRetrofitProvider;
    private inject.InstanceProvider<components.ZoneListControllerSubcomponent.Factory> zoneListControllerSubcomponentFactoryProvider;
    private inject.InstanceProvider<PaymentTokenService> paymentTokenServiceProvider;
    private inject.InstanceProvider<components.VehiclesControllerSubcomponent.Factory> vehiclesControllerSubcomponentFactoryProvider;
    private inject.InstanceProvider<Retrofit> cardPaymentTokenRetrofitProvider;
    private inject.InstanceProvider<CardPaymentTokenService> cardPaymentTokenServiceProvider;
    private inject.InstanceProvider<PCIPaymentRepository> pciPaymentRepositoryProvider;
    /**
     * A bare factory, so every request for the view model goes through
     * SelectedPaymentSharedViewModel_Factory.
     */
    private inject.InstanceProvider<app.payment.methods.SelectedPaymentSharedViewModel> selectedPaymentSharedViewModelProvider;
    /**
     * Map from ViewModel class to that view model's provider. initialize2 fills it with two
     * entries and hands it to the ViewModelFactory factory.
     */
    private inject.InstanceProvider<Map<Class<? extends androidx.lifecycle.ViewModel>, inject.InstanceProvider<androidx.lifecycle.ViewModel>>> viewModelProvidersProvider;
    private inject.InstanceProvider<alerts.SessionAlertScheduler> sessionAlertSchedulerProvider;
    private inject.InstanceProvider<base.ViewModelFactory> viewModelFactoryProvider;
    private inject.InstanceProvider<AppExecutors> appExecutorsProvider;
    private inject.InstanceProvider<ZoneDao> zoneDaoProvider;
    private inject.InstanceProvider<io.parking.core.BaseApplication> applicationProvider;
    private inject.InstanceProvider<ZoneService> zoneServiceProvider;
    private inject.InstanceProvider<ParkingDb> parkingDbProvider;
    private inject.InstanceProvider<VehicleDao> vehicleDaoProvider;
    private inject.InstanceProvider<UserDao> userDaoProvider;
    private inject.InstanceProvider<VehicleService> vehicleServiceProvider;
    private inject.InstanceProvider<SessionDao> sessionDaoProvider;
    private inject.InstanceProvider<QueryDao> queryDaoProvider;

    /**
     * Returns whatever the field holds at call time as a raw InstanceProvider, so it gives null if
     * read before the constructor finishes. The other static ProviderOf accessors below work the
     * same way for their own fields.
     */
    static inject.InstanceProvider viewModelFactoryProviderOf(AppComponentImpl component) {
      return component.viewModelFactoryProvider;
    }

    /**
     * Second half of the setup run by the constructor. Each line builds a factory from a module
     * and the provider fields it needs, passing each field's current value, so order matters:
     * deviceIdProvider before deviceInfoProvider, pciTokenRepositoryProvider before the
     * interceptor, and pciOkHttpClientProvider before both payment token Retrofits. Fields read
     * here but never assigned here must already hold providers when this runs; examples are
     * parkingDbProvider, retrofitProvider, applicationProvider, appExecutorsProvider,
     * sharedPreferencesProvider and userServiceProvider. The constructor calls initialize before
     * this method.
     */
    private void initialize2(app.di2.NetworkModule networkModule, modules.HttpClientModule httpClientModule, modules.DataModule dataModule, startup.ApplicationModule applicationModule, components.PlatformModule platformModule, io.parking.core.BaseApplication application) {
      termsAndConditionsDaoProvider = internal.SingletonProvider.of(modules.DataModule_ProvideTermsAndConditionsDaoFactory.create(dataModule, parkingDbProvider));
      termsAndConditionsServiceProvider = internal.SingletonProvider.of(modules.NetworkModule_ProvideTermsAndConditionsServiceFactory.create(networkModule, retrofitProvider));
      appVersionProvider = internal.SingletonProvider.of(modules.DataModule_ProvideAppVersionFactory.create(dataModule));
      // The chained assignment keeps the new singleton in a local as well as the field, and the
      // next line passes that local to the device info factory.
      inject.InstanceProvider deviceIdSingleton = deviceIdProvider = internal.SingletonProvider.of(modules.DataModule_ProvideDeviceIdFactory.create(dataModule));
      // Device info combines the application, the app version and the device id providers assigned
      // just above, so it must follow both of them.
      deviceInfoProvider = internal.SingletonProvider.of(modules.DataModule_ProvideDeviceInfoFactory.create(dataModule, (inject.InstanceProvider) applicationProvider, appVersionProvider, deviceIdSingleton));
      analyticsTrackerProvider = internal.SingletonProvider.of(components.PlatformModule_ProvideAnalyticsTrackerFactory.create(platformModule));
      crashReporterProvider = internal.SingletonProvider.of(components.PlatformModule_ProvideCrashReporterFactory.create(platformModule));
      resourceProviderProvider = internal.SingletonProvider.of(modules.DataModule_ProvideResourceProviderFactory.create(dataModule));
      connectivityCheckerProvider = internal.SingletonProvider.of(modules.DataModule_ProvideConnectivityCheckerFactory.create(dataModule));
      // Not wrapped, so userRepositoryProvider is the factory itself.
      // TimeProvider_Factory.create() supplies a TimeProvider factory directly rather than from a
      // stored field.
      userRepositoryProvider = UserRepository_Factory.create(io.parking.core.utils.TimeProvider_Factory.create(), appExecutorsProvider, userDaoProvider, sessionDaoProvider, openSessionDetailsDaoProvider, userServiceProvider);
      // The inner assignment runs first: it sets pciTokenRepositoryProvider, backed by
      // sharedPreferencesProvider, and that same provider is then passed to the auth header
      // interceptor factory.
      addPCITokenAuthHeaderInterceptorProvider = AddPCITokenAuthHeaderInterceptor_Factory.create(pciTokenRepositoryProvider = internal.SingletonProvider.of(modules.DataModule_ProvidePCITokenRepositoryFactory.create(dataModule, sharedPreferencesProvider)));
      // The PCI client combines the application, the cache, a global header interceptor and the
      // PCI token interceptor from the line above.
      inject.InstanceProvider pciOkHttpClientSingleton = pciOkHttpClientProvider = internal.SingletonProvider.of(modules.HttpClientModule_ProvidePCIOkHttpClientFactory.create(httpClientModule, (inject.InstanceProvider) applicationProvider, cacheProvider, GlobalHeaderInterceptor_Factory.create(), addPCITokenAuthHeaderInterceptorProvider));
      // The inner assignment first sets paymentTokenRetrofitProvider on the PCI client with Gson
      // conversion, and the payment token service is then built over that Retrofit.
      paymentTokenServiceProvider = internal.SingletonProvider.of(modules.NetworkModule_ProvidePaymentTokenServiceFactory.create(networkModule, paymentTokenRetrofitProvider = internal.SingletonProvider.of(modules.NetworkModule_ProvidePaymentTokenRetrofitFactory.create(networkModule, (inject.InstanceProvider) applicationProvider, gsonConverterFactoryProvider, pciOkHttpClientSingleton))));
      // The same pattern for the card payment token path. It reads pciOkHttpClientProvider from
      // the field, which holds the same provider as the local pciOkHttpClientSingleton.
      inject.InstanceProvider cardPaymentTokenServiceSingleton = cardPaymentTokenServiceProvider = internal.SingletonProvider.of(modules.NetworkModule_ProvideCardPaymentTokenServiceFactory.create(networkModule, cardPaymentTokenRetrofitProvider = internal.SingletonProvider.of(modules.NetworkModule_ProvideCardPaymentTokenRetrofitFactory.create(networkModule, (inject.InstanceProvider) applicationProvider, gsonConverterFactoryProvider, pciOkHttpClientProvider))));
      // The PCI payment repository depends on both token services and on resourceProviderProvider.
      // The local keeps the repository for the view model on the next line.
      inject.InstanceProvider pciPaymentRepositorySingleton = pciPaymentRepositoryProvider = internal.SingletonProvider.of(modules.DataModule_ProvidePCIPaymentRepositoryFactory.create(dataModule, resourceProviderProvider, paymentTokenServiceProvider, cardPaymentTokenServiceSingleton));
      // Left unwrapped, and it draws on userRepositoryProvider, which is also unwrapped, plus the
      // two PCI singletons.
      selectedPaymentSharedViewModelProvider = checkout.SelectedPaymentSharedViewModel_Factory.create(userRepositoryProvider, pciTokenRepositoryProvider, pciPaymentRepositorySingleton);
      // Builds the ViewModel map, sized 2 for its two entries, SelectedPaymentSharedViewModel and
      // CheckoutViewModel, and assigns it to viewModelProvidersProvider inline; the
      // ViewModelFactory built over it is wrapped in SingletonProvider.of. For example, a lookup
      // of CheckoutViewModel.class reaches CheckoutViewModel_Factory.create(), which takes no
      // providers.
      viewModelFactoryProvider = internal.SingletonProvider.of(base.ViewModelFactory_Factory.create(viewModelProvidersProvider = internal.ProviderMapFactory.builder(2).put(app.payment.methods.SelectedPaymentSharedViewModel.class, selectedPaymentSharedViewModelProvider).put(checkout.CheckoutViewModel.class, checkout.CheckoutViewModel_Factory.create()).build()));
      zoneDaoProvider = internal.SingletonProvider.of(modules.DataModule_ProvideZoneDaoFactory.create(dataModule, parkingDbProvider));
      // The zone and space service factories take applicationProvider as well as retrofitProvider;
      // the other service factories here take retrofitProvider alone.
      zoneServiceProvider = internal.SingletonProvider.of(modules.NetworkModule_ProvideZoneServiceFactory.create(networkModule, (inject.InstanceProvider) applicationProvider, retrofitProvider));
      vehicleDaoProvider = internal.SingletonProvider.of(modules.DataModule_ProvideVehicleDaoFactory.create(dataModule, parkingDbProvider));
      vehicleServiceProvider = internal.SingletonProvider.of(modules.NetworkModule_ProvideVehicleServiceFactory.create(networkModule, retrofitProvider));
      queryDaoProvider = internal.SingletonProvider.of(modules.DataModule_ProvideQueryDaoFactory.create(dataModule, parkingDbProvider));
      spaceDaoProvider = internal.SingletonProvider.of(modules.DataModule_ProvideSpaceDaoFactory.create(dataModule, parkingDbProvider));
      spaceServiceProvider = internal.SingletonProvider.of(modules.NetworkModule_ProvideSpaceServiceFactory.create(networkModule, (inject.InstanceProvider) applicationProvider, retrofitProvider));
      rateServiceProvider = internal.SingletonProvider.of(modules.NetworkModule_ProvideRateServiceFactory.create(networkModule, retrofitProvider));
      quoteDaoProvider = internal.SingletonProvider.of(modules.DataModule_ProvideQuoteDaoFactory.create(dataModule, parkingDbProvider));
      quoteServiceProvider = internal.SingletonProvider.of(modules.NetworkModule_ProvideQuoteServiceFactory.create(networkModule, retrofitProvider));
      sessionServiceProvider = internal.SingletonProvider.of(modules.NetworkModule_ProvideSessionServiceFactory.create(networkModule, retrofitProvider));
      cardDaoProvider = internal.SingletonProvider.of(modules.DataModule_ProvideCardDaoFactory.create(dataModule, parkingDbProvider));
      cardServiceProvider = internal.SingletonProvider.of(modules.NetworkModule_ProvideCardServiceFactory.create(networkModule, retrofitProvider));
      // The inner assignment sets cardPciRetrofitProvider before the card PCI service factory
      // receives it. Unlike the payment token Retrofits, this one sits on okHttpClientProvider and
      // adds the LiveData and RxJava2 call adapters.
      cardPCIServiceProvider = internal.SingletonProvider.of(modules.NetworkModule_ProvideCardPCIServiceFactory.create(networkModule, cardPciRetrofitProvider = internal.SingletonProvider.of(modules.NetworkModule_ProvideCardPciRetrofitFactory.create(networkModule, (inject.InstanceProvider) applicationProvider, gsonConverterFactoryProvider, liveDataCallAdapterFactoryProvider, rxJava2CallAdapterFactoryProvider, okHttpClientProvider))));
      walletDaoProvider = internal.SingletonProvider.of(modules.DataModule_ProvideWalletDaoFactory.create(dataModule, parkingDbProvider));
      offerDaoProvider = internal.SingletonProvider.of(modules.DataModule_ProvideOfferDaoFactory.create(dataModule, parkingDbProvider));
      walletTransactionDaoProvider = internal.SingletonProvider.of(modules.DataModule_ProvideWalletTransactionDaoFactory.create(dataModule, parkingDbProvider));
      walletServiceProvider = internal.SingletonProvider.of(modules.NetworkModule_ProvideWalletServiceFactory.create(networkModule, retrofitProvider));
      // The CheckoutFlowState factory here, and the PayPalDropInHelper factory below, take no
      // dependencies.
      checkoutFlowStateProvider = internal.SingletonProvider.of(checkout.CheckoutFlowState_Factory.create());
      jurisdictionDaoProvider = internal.SingletonProvider.of(modules.DataModule_ProvideJurisdictionDaoFactory.create(dataModule, parkingDbProvider));
      jurisdictionServiceProvider = internal.SingletonProvider.of(modules.NetworkModule_ProvideJurisdictionServiceFactory.create(networkModule, retrofitProvider));
      payPalDropInHelperProvider = internal.SingletonProvider.of(paypal.PayPalDropInHelper_Factory.create());
      // The repository factories are stored unwrapped and reuse the DAO and service providers
      // assigned above, so those lines must stay ahead of these.
      zoneRepositoryProvider = ZoneRepository_Factory.create(appExecutorsProvider, zoneDaoProvider, zoneServiceProvider);
      // CardRepository needs the card PCI service, queryDaoProvider and parkingDbProvider as well
      // as its own DAO and service, so it must come after the line that builds
      // cardPciRetrofitProvider.
      cardRepositoryProvider = CardRepository_Factory.create(appExecutorsProvider, cardDaoProvider, cardServiceProvider, cardPCIServiceProvider, queryDaoProvider, parkingDbProvider);
      walletRepositoryProvider = WalletRepository_Factory.create(appExecutorsProvider, walletDaoProvider, offerDaoProvider, walletTransactionDaoProvider, walletServiceProvider);
      // Unwrapped like the repositories, and given only applicationProvider.
      configManagerProvider = io.parking.core.config.ConfigManager_Factory.create((inject.InstanceProvider) applicationProvider);
      schedulerPoolProvider = modules.DataModule_ProvideSchedulerPoolFactory.create(dataModule);
      // The innermost assignment sets remoteConfigProvider first. remoteConfigSourceProvider is
      // then built from it, and the result is cast back to the concrete factory type so the next
      // line can pass it in that form.
      modules.DataModule_ProvideRemoteConfigSourceFactory remoteConfigSourceFactory = (modules.DataModule_ProvideRemoteConfigSourceFactory) (remoteConfigSourceProvider = modules.DataModule_ProvideRemoteConfigSourceFactory.create(dataModule, remoteConfigProvider = modules.DataModule_ProvideRemoteConfigFactory.create(dataModule)));
      // The same cast, for the config repository factory built from the scheduler pool and the
      // remote config source.
      io.parking.core.config.ConfigRepository_Factory configRepositoryFactory = (io.parking.core.config.ConfigRepository_Factory) (configRepositoryProvider = io.parking.core.config.ConfigRepository_Factory.create(schedulerPoolProvider, remoteConfigSourceFactory));
      // The shared find-parking view model comes last because it reads eight providers: zone,
      // card, wallet and user repositories, config manager, config repository, user settings and
      // resources. userSettingsProviderProvider is not assigned in this method, so it must already
      // be set when this runs.
      findParkingSharedVMProvider = internal.SingletonProvider.of(parking.FindParkingSharedVM_Factory.create(zoneRepositoryProvider, cardRepositoryProvider, walletRepositoryProvider, configManagerProvider, configRepositoryFactory, userSettingsProviderProvider, userRepositoryProvider, resourceProviderProvider));
    }

    static inject.InstanceProvider authorizationEventProviderProviderOf(AppComponentImpl component) {
      return component.authorizationEventProviderProvider;
    }

    static inject.InstanceProvider cardDaoProviderOf(AppComponentImpl component) {
      return component.cardDaoProvider;
    }

    /**
     * Fills the application's fields through member injectors in a fixed order: the general
     * Android injector, the controller injector, then the alert channel registrar and the alert
     * lifecycle observer. It returns the same instance it was given.
     */
    private io.parking.core.BaseApplication injectBaseApplication(io.parking.core.BaseApplication instance) {
      injection.InjectingApplicationMembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      startup.BaseApplicationMembersInjector.injectControllerInjector(instance, dispatchingAndroidInjectorOfController());
      startup.BaseApplicationMembersInjector.injectAlertChannelRegistrar(instance, alertChannelRegistrar());
      startup.BaseApplicationMembersInjector.injectAlertLifecycleObserver(instance, alertLifecycleObserver());
      return instance;
    }

    static inject.InstanceProvider sessionAlertSchedulerProviderOf(AppComponentImpl component) {
      return component.sessionAlertSchedulerProvider;
    }

    /**
     * Maps each activity, controller and fragment class to the provider of the factory that builds
     * its subcomponent. A new map is built on every call. Guava's ImmutableMap builder rejects
     * duplicate keys at build(), so each class may appear once; the expected size is only a
     * capacity hint.
     */
    private Map<Class<?>, inject.InstanceProvider<dagger.android.AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactory() {
      return (Map) com.google.common.collect.ImmutableMap.builderWithExpectedSize(68)
        .put(SplashActivity.class, splashActivitySubcomponentFactoryProvider)
        .put(signin.SignInOptionsController.class, signInOptionsControllerSubcomponentFactoryProvider)
        .put(vehicles.VehiclesController.class, vehiclesControllerSubcomponentFactoryProvider)
        .put(history.HistoryController.class, historyControllerSubcomponentFactoryProvider)
        .put(settings.SettingsController.class, settingsControllerSubcomponentFactoryProvider)
        .put(terms.TermsController.class, termsControllerSubcomponentFactoryProvider)
        .put(about.AboutController.class, aboutControllerSubcomponentFactoryProvider)
        .put(map.MapController.class, mapControllerSubcomponentFactoryProvider)
        .put(addvehicle.AddVehicleController.class, addVehicleControllerSubcomponentFactoryProvider)
        .put(editvehicle.EditVehicleController.class, editVehicleControllerSubcomponentFactoryProvider)
        .put(welcome.WelcomeController.class, welcomeControllerSubcomponentFactoryProvider)
        .put(io.parking.core.ui.scenes.splash.SplashController.class, splashControllerSubcomponentFactoryProvider)
        .put(countrypicker.CountryPickerController.class, countryPickerControllerSubcomponentFactoryProvider)
        .put(rates.RatesController.class, ratesControllerSubcomponentFactoryProvider)
        .put(cards.CardListController.class, cardListControllerSubcomponentFactoryProvider)
        .put(addcard.AddCardController.class, addCardControllerSubcomponentFactoryProvider)
        .put(paypal.PayPalDropInController.class, payPalDropInControllerSubcomponentFactoryProvider)
        .put(receipts.ReceiptController.class, receiptControllerSubcomponentFactoryProvider)
        .put(sessions.SessionListController.class, sessionListControllerSubcomponentFactoryProvider)
        .put(offers.OffersController.class, offersControllerSubcomponentFactoryProvider)
        .put(rates.RateDetailController.class, rateDetailControllerSubcomponentFactoryProvider)
        .put(tutorial.TutorialController.class, tutorialControllerSubcomponentFactoryProvider)
        .put(activesession.ActiveSessionController.class, activeSessionControllerSubcomponentFactoryProvider)
        .put(controls.CollapsedControlsFragment.class, collapsedControlsFragmentSubcomponentFactoryProvider)
        .put(zones.ZoneSearchController.class, zoneSearchControllerSubcomponentFactoryProvider)
        .put(notificationsettings.NotificationSettingsController.class, notificationSettingsControllerSubcomponentFactoryProvider)
        .put(bellavia.BellaViaController.class, bellaViaControllerSubcomponentFactoryProvider)
        .put(lprterms.LprTermsController.class, lprTermsControllerSubcomponentFactoryProvider)
        .put(app.bellavia.FinishBellaViaFragment.class, finishBellaViaFragmentSubcomponentFactoryProvider)
        .put(accountdetails.AccountDetailsController.class, accountDetailsControllerSubcomponentFactoryProvider)
        .put(parking.ParkingMapController.class, parkingMapControllerSubcomponentFactoryProvider)
        .put(parking.ZoneSearchResultsController.class, zoneSearchResultsControllerSubcomponentFactoryProvider)
        .put(parking.SpaceSelectController.class, spaceSelectControllerSubcomponentFactoryProvider)
        .put(parking.ParkingFilterController.class, parkingFilterControllerSubcomponentFactoryProvider)
        .put(controls.ExpandedControlsFragment.class, expandedControlsFragmentSubcomponentFactoryProvider)
        .put(app.lorvotor.SessionDetailController.class, sessionDetailControllerSubcomponentFactoryProvider)
        .put(zones.ZoneListController.class, zoneListControllerSubcomponentFactoryProvider)
        .put(countrypicker.RegionPickerController.class, regionPickerControllerSubcomponentFactoryProvider)
        .put(permissions.PermissionsController.class, permissionsControllerSubcomponentFactoryProvider)
        .build();
    }

    static inject.InstanceProvider parkingDbProviderOf(AppComponentImpl component) {
      return component.parkingDbProvider;
    }

    /**
     * Builds a new ConfigManager from the stored application on each call, separately from
     * configManagerProvider set in initialize2.
     */
    private io.parking.core.config.ConfigManager configManager() {
      return new io.parking.core.config.ConfigManager(application);
    }

    static inject.InstanceProvider connectivityCheckerProviderOf(AppComponentImpl component) {
      return component.connectivityCheckerProvider;
    }

    /**
     * Builds a new view model on each call. The user repository comes from userRepository(), which
     * is also fresh each time, while both PCI repositories come from their SingletonProvider
     * fields.
     */
    private app.payment.methods.SelectedPaymentSharedViewModel selectedPaymentSharedViewModel() {
      return new app.payment.methods.SelectedPaymentSharedViewModel(userRepository(), pciTokenRepositoryProvider.get(), pciPaymentRepositoryProvider.get());
    }

    static inject.InstanceProvider openSessionDetailsDaoProviderOf(AppComponentImpl component) {
      return component.openSessionDetailsDaoProvider;
    }

    /**
     * Builds a new TokenClient on each call from the stored application and the current auth token
     * service and token store.
     */
    private TokenClient tokenClient() {
      return new TokenClient(application, authTokenServiceProvider.get(), authTokenStoreProvider.get());
    }

    static inject.InstanceProvider jurisdictionDaoProviderOf(AppComponentImpl component) {
      return component.jurisdictionDaoProvider;
    }

    /**
     * Constructs the repository directly, with a new TimeProvider and the current values of five
     * provider fields. Those fields must be set, so this is only usable once construction has
     * finished.
     */
    private UserRepository userRepository() {
      return new UserRepository(new io.parking.core.utils.TimeProvider(), appExecutorsProvider.get(), userDaoProvider.get(), sessionDaoProvider.get(), openSessionDetailsDaoProvider.get(), userServiceProvider.get());
    }

    static inject.InstanceProvider crashReporterProviderOf(AppComponentImpl component) {
      return component.crashReporterProvider;
    }

    static inject.InstanceProvider offerDaoProviderOf(AppComponentImpl component) {
      return component.offerDaoProvider;
    }

    static inject.InstanceProvider analyticsTrackerProviderOf(AppComponentImpl component) {
      return component.analyticsTrackerProvider;
    }

    static inject.InstanceProvider pciPaymentRepositoryProviderOf(AppComponentImpl component) {
      return component.pciPaymentRepositoryProvider;
    }

    static inject.InstanceProvider pciTokenRepositoryProviderOf(AppComponentImpl component) {
      return component.pciTokenRepositoryProvider;
    }

    static inject.InstanceProvider queryDaoProviderOf(AppComponentImpl component) {
      return component.queryDaoProvider;
    }

    /**
     * Entry point for BaseApplication; the work is done in injectBaseApplication.
     */
    @Override
    public void inject(io.parking.core.BaseApplication application) {
      injectBaseApplication(application);
    }

    /**
     * Stores the modules and the application that later methods read, such as configManager() and
     * tokenClient(). It then runs initialize before initialize2, which reads fields it does not
     * assign itself.
     */
    private AppComponentImpl(app.di2.NetworkModule networkModule, modules.HttpClientModule httpClientModule, modules.DataModule dataModule, startup.ApplicationModule applicationModule, components.PlatformModule platformModule, io.parking.core.BaseApplication application) {
      this.dataModule = dataModule;
      this.application = application;
      this.applicationModule = applicationModule;
      initialize(networkModule, httpClientModule, dataModule, applicationModule, platformModule, application);
      initialize2(networkModule, httpClientModule, dataModule, applicationModule, platformModule, application);
    }
  }

  /**
   * Subcomponent for PermissionsController. Its injection sets only the controller's Android
   * injector, taken from the root component's dispatching injector.
   */
  private static final class PermissionsControllerSubcomponentImpl implements components.PermissionsControllerSubcomponent {
    private final PermissionsControllerSubcomponentImpl self = this;
    private final AppComponentImpl appComponentImpl;

    /**
     * Hands the root's dispatching injector to the controller and returns the same controller it
     * received.
     */
    private permissions.PermissionsController injectPermissionsController(permissions.PermissionsController controller) {
      controllers.InjectingControllerMembersInjector.injectAndroidInjector(controller, AppComponentImpl.dispatchingAndroidInjectorOf(appComponentImpl));
      return controller;
    }

    @Override
    public void inject(permissions.PermissionsController controller) {
      injectPermissionsController(controller);
    }

    /**
     * Only the root component is kept; inject receives the controller again when injection
     * happens.
     */
    private PermissionsControllerSubcomponentImpl(AppComponentImpl appComponentImpl, permissions.PermissionsController controller) {
      this.appComponentImpl = appComponentImpl;
    }
  }
}
