/*
 * Holds the application component's provider fields for a graph that reaches most screens through
 * subcomponent factories, along with static accessors and a few per-call builders. Each provider
 * field names one binding, and many share a type, so only the field chosen at a use site tells
 * apart the OkHttpClient, Retrofit and String bindings. The static get… methods take the component
 * explicitly and return either a provider field as a raw Provider or an object newly built by a
 * private method. Those private builders create new settings providers, config and card
 * repositories, session helpers and loggers on every call. RoutingSubcomponentFactory builds the
 * wallet injector for a FinishBellaViaFragment.
 */
package app.di;

import android.content.SharedPreferences;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.Preconditions;
import com.google.common.collect.ImmutableMap;
import io.parking.core.BaseApplication;
import io.parking.core.config.AppResourceReader;
import io.parking.core.config.AppSettingsProvider;
import io.parking.core.config.ConfigRepository;
import io.parking.core.data.AppExecutors;
import io.parking.core.data.SchedulerPool;
import io.parking.core.data.api.AddAuthCodesHeaderInterceptor;
import io.parking.core.data.api.AddAuthorizationHeaderInterceptor;
import io.parking.core.data.api.AddPCITokenAuthHeaderInterceptor;
import io.parking.core.data.api.AuthorizationEventProvider;
import io.parking.core.data.api.CheckAuthorizationInterceptor;
import io.parking.core.data.api.LiveDataCallAdapterFactory;
import io.parking.core.data.api.SingleCallAdapterFactory;
import io.parking.core.data.auth.AuthService;
import io.parking.core.data.auth.BlockingTokenRefresher;
import io.parking.core.data.auth.PCITokenRepository;
import io.parking.core.data.auth.TokenClient;
import io.parking.core.data.auth.TokenRepository;
import io.parking.core.data.auth.TokenService;
import io.parking.core.data.db.ParkingDb;
import io.parking.core.data.jurisdiction.JurisdictionDao;
import io.parking.core.data.jurisdiction.JurisdictionRepository;
import io.parking.core.data.jurisdiction.JurisdictionService;
import io.parking.core.data.payments.CardPaymentTokenService;
import io.parking.core.data.payments.PCIPaymentRepository;
import io.parking.core.data.payments.PaymentTokenService;
import io.parking.core.data.payments.cards.CardDao;
import io.parking.core.data.payments.cards.CardPCIService;
import io.parking.core.data.payments.cards.CardRepository;
import io.parking.core.data.payments.cards.CardService;
import io.parking.core.data.query.QueryDao;
import io.parking.core.data.quote.QuoteDao;
import io.parking.core.data.quote.QuoteService;
import io.parking.core.data.rate.RateService;
import io.parking.core.data.session.SessionDao;
import io.parking.core.data.session.SessionService;
import io.parking.core.data.session.opensession.OpenSessionDetailsDao;
import io.parking.core.data.space.SpaceDao;
import io.parking.core.data.space.SpaceService;
import io.parking.core.data.termsconditions.TermsAndConditionsDao;
import io.parking.core.data.termsconditions.TermsAndConditionsService;
import io.parking.core.data.user.UserDao;
import io.parking.core.data.user.UserRepository;
import io.parking.core.data.user.UserService;
import io.parking.core.data.usersettings.UserSettingsProvider;
import io.parking.core.data.vehicle.VehicleDao;
import io.parking.core.data.vehicle.VehicleService;
import io.parking.core.data.wallet.OfferDao;
import io.parking.core.data.wallet.WalletDao;
import io.parking.core.data.wallet.WalletRepository;
import io.parking.core.data.wallet.WalletService;
import io.parking.core.data.wallet.WalletTransactionDao;
import io.parking.core.data.zone.ZoneDao;
import io.parking.core.data.zone.ZoneRepository;
import io.parking.core.data.zone.ZoneService;
import io.parking.core.ui.activities.controller.ControllerActivity;
import io.parking.core.utils.CoroutineContextProvider;
import io.parking.core.utils.EventBus;
import io.parking.core.utils.NotificationQueue;

import app.di.subcomponents.*;

import app.di2.AppConfigFactory;
import app.di2.DataModule;
import app.di2.FirebaseMessagingServiceSubcomponent;
import app.di2.HttpClientFactory;
import app.di2.NetworkModule;
import app.di2.RemoteConfigFactory;
import app.di2.SchedulerPoolFactory;

import app.analytics.AnalyticsTracker;
import app.extendsession.ExtendSessionFragment;
import app.legacy.LegacyUserSettings;
import app.bellavia.FinishBellaViaFragment;
import app.navigation.Navigator;
import app.payment.methods.SelectedPaymentSharedViewModel;
import app.payment.methods.SessionFlowViewModel;
import app.lorvotor.LorvoTorViewModel;
import app.review.AppReviewPreferences;
import app.review.AppReviewScreen;
import app.review.AppReviewScreenMembersInjector;
import app.review.AppReviewViewModel;
import app.session.Logger;
import app.session.SessionHelper;
import app.session.SessionManager2;
import app.ui.styles.StylesModule;
import app.util.ContextDecorator;
import app.viewmodel.ViewModelFactory;
import app.zone.detail.FindParkingSharedViewModel;

import account.AccountFragment;

import jurisdiction.JurisdictionPresenter;
import jurisdiction.JurisdictionSearchFragment;
import jurisdiction.JurisdictionSearchFragmentMembersInjector;

import javax.inject.Provider;
import java.util.Map;
import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

// This file holds one part of a long class: the builder and the nested injectors and factories of
// the application component, together with the provider fields and accessors of its implementation.
public final class DaggerAppComponent {
  /**
   * Creates a WalletInjector for one FinishBellaViaFragment. The factory holds only the component,
   * so any number of injectors can be created from it.
   */
  private static final class RoutingSubcomponentFactory implements WalletInjectorComponent.Factory {
    private final AppComponentImpl component;

    @Override
    public WalletInjectorComponent create(FinishBellaViaFragment arg) {
      // Throws NullPointerException on a null fragment before any injector is built, so a
      // WalletInjector never receives null from this factory.
      Preconditions.checkNotNull(arg);
      // Each call returns a new injector bound to this component and the given fragment.
      return new WalletInjector(component, arg);
    }

    private RoutingSubcomponentFactory(AppComponentImpl component) {
      this.component = component;
    }
  }

  /**
   * Holds one provider field per binding and one per subcomponent factory, placed side by side.
   * Its only final fields are the two modules, so only they are fixed when the component is
   * constructed.
   */
  private static final class AppComponentImpl {
    /**
     * The fields whose type is Component.Factory supply the subcomponent factories. The other
     * fields supply plain bindings such as DAOs, services, repositories and shared view models.
     */
    private Provider<PaymentSyncComponent.Factory> paymentSyncComponentFactoryProvider;

    private Provider<OpenSessionDetailsDao> openSessionDetailsDaoProvider;

    private Provider<SpaceDao> spaceDaoProvider;

    private Provider<CardPreferencesComponent.Factory> cardPreferencesComponentFactoryProvider;

    private Provider<GsonConverterFactory> gsonConverterFactoryProvider;

    private Provider<SpaceService> spaceServiceProvider;

    private Provider<PreferencesComponent.Factory> preferencesComponentFactoryProvider;

    private Provider<LiveDataCallAdapterFactory> liveDataCallAdapterFactoryProvider;

    private Provider<RateService> rateServiceProvider;

    private Provider<UserSettingsComponent.Factory> userSettingsComponentFactoryProvider;

    private Provider<RxJava2CallAdapterFactory> rxJava2CallAdapterFactoryProvider;

    private Provider<QuoteDao> quoteDaoProvider;

    private Provider<JurisdictionComponent.Factory> jurisdictionComponentFactoryProvider;

    private Provider<SingleCallAdapterFactory> singleCallAdapterFactoryProvider;

    private Provider<QuoteService> quoteServiceProvider;

    private Provider<PreferenceComponent.Factory> preferenceComponentFactoryProvider;

    private Provider<Cache> cacheProvider;

    private Provider<SessionService> sessionServiceProvider;

    private Provider<QuoteRateComponent.Factory> quoteRateComponentFactoryProvider;

    /**
     * One of three String providers, with deviceIdProvider and appVersionProvider. Nothing in the
     * type separates them, so passing the wrong one of these fields compiles without any error.
     */
    private Provider<String> apiBaseUrlProvider;

    private Provider<CardDao> cardDaoProvider;

    private Provider<CardWalletComponent.Factory> cardWalletComponentFactoryProvider;

    private Provider<SharedPreferences> sharedPreferencesProvider;

    private Provider<CardService> cardServiceProvider;

    private Provider<MiscComponent.Factory> miscComponentFactoryProvider;

    private Provider<TokenRepository> tokenRepositoryProvider;

    /**
     * One of six Retrofit providers, with the token, api, auth, pci and card-payment-token ones.
     * Each service must be created from the field that matches it, because the type cannot tell
     * them apart.
     */
    private Provider<Retrofit> cardPciRetrofitProvider;

    private Provider<SessionComponent.Factory> sessionComponentFactoryProvider;

    /**
     * One of four OkHttpClient providers, with the api, auth and pci ones. As with the Retrofit
     * fields, only the field name tells these clients apart.
     */
    private Provider<OkHttpClient> tokenOkHttpClientProvider;

    private Provider<CardPCIService> cardPciServiceProvider;

    private Provider<PaymentCardInjectorComponent.Factory> paymentCardInjectorComponentFactoryProvider;

    private Provider<Retrofit> tokenRetrofitProvider;

    private Provider<WalletDao> walletDaoProvider;

    private Provider<SyncInjectorComponent.Factory> syncInjectorComponentFactoryProvider;

    private Provider<TokenService> tokenServiceProvider;

    private Provider<OfferDao> offerDaoProvider;

    private Provider<MainComponent.Factory> mainComponentFactoryProvider;

    private Provider<TokenClient> tokenClientProvider;

    private Provider<WalletTransactionDao> walletTransactionDaoProvider;

    private Provider<AccountComponent.Factory> accountComponentFactoryProvider;

    private Provider<BlockingTokenRefresher> blockingTokenRefresherProvider;

    private Provider<WalletService> walletServiceProvider;

    private Provider<PaymentCardComponent.Factory> paymentCardComponentFactoryProvider;

    private Provider<AddAuthorizationHeaderInterceptor> addAuthorizationHeaderInterceptorProvider;

    private Provider<SessionFlowViewModel> sessionFlowViewModelProvider;

    private Provider<SessionInjectorComponent.Factory> sessionInjectorComponentFactoryProvider;

    private Provider<AuthorizationEventProvider> authorizationEventProviderProvider;

    private Provider<JurisdictionDao> jurisdictionDaoProvider;

    private Provider<RouteComponent.Factory> routeComponentFactoryProvider;

    private Provider<CheckAuthorizationInterceptor> checkAuthorizationInterceptorProvider;

    private Provider<JurisdictionService> jurisdictionServiceProvider;

    private Provider<CardRepositoryComponent.Factory> cardRepositoryComponentFactoryProvider;

    private Provider<OkHttpClient> apiOkHttpClientProvider;

    private Provider<LorvoTorViewModel> lorvoTorViewModelProvider;

    private Provider<BootReceiverComponent.Factory> bootReceiverComponentFactoryProvider;

    private Provider<Retrofit> apiRetrofitProvider;

    private Provider<ZoneRepository> zoneRepositoryProvider;

    private Provider<AppReviewScreenComponent.Factory> appReviewScreenComponentFactoryProvider;

    private Provider<UserService> userServiceProvider;

    private Provider<CardRepository> cardRepositoryProvider;

    private Provider<VehicleComponent.Factory> vehicleComponentFactoryProvider;

    private Provider<AddAuthCodesHeaderInterceptor> addAuthCodesHeaderInterceptorProvider;

    private Provider<WalletRepository> walletRepositoryProvider;

    private Provider<WalletMembersComponent.Factory> walletMembersComponentFactoryProvider;

    private Provider<OkHttpClient> authOkHttpClientProvider;

    private Provider<AppResourceReader> appResourceReaderProvider;

    private Provider<CardWalletInjectorComponent.Factory> cardWalletInjectorComponentFactoryProvider;

    private Provider<Retrofit> authRetrofitProvider;

    private Provider<SchedulerPool> schedulerPoolProvider;

    private Provider<EvChargingInjectorComponent.Factory> evChargingInjectorComponentFactoryProvider;

    private Provider<AuthService> authServiceProvider;

    private Provider<com.google.firebase.remoteconfig.a_2> remoteConfigProvider;

    private Provider<WorkerComponent.Factory> workerComponentFactoryProvider;

    private Provider<EventBus> eventBusProvider;

    /**
     * The cached-binding counterpart of configProvider(). That method builds a new
     * AppSettingsProvider on every call rather than reading this field.
     */
    private Provider<AppSettingsProvider> appSettingsProviderProvider;

    private Provider<DayInjectorComponent.Factory> dayInjectorComponentFactoryProvider;

    private Provider<UserSettingsProvider> userSettingsProviderSource;

    /**
     * A provider field for the config repository. createConfigManager() does not read it and
     * builds a new repository on each call.
     */
    private Provider<ConfigRepository> configRepositoryProvider;

    private Provider<NotificationsComponent.Factory> notificationsComponentFactoryProvider;

    private Provider<TermsAndConditionsDao> termsAndConditionsDaoProvider;

    private Provider<FindParkingSharedViewModel> findParkingSharedViewModelProvider;

    private Provider<SettingsComponent.Factory> settingsComponentFactoryProvider;

    private Provider<TermsAndConditionsService> termsAndConditionsServiceProvider;

    private Provider<TermsComponent.Factory> termsComponentFactoryProvider;

    private Provider<String> deviceIdProvider;

    private Provider<ParkingComponent.Factory> parkingComponentFactoryProvider;

    private Provider<String> appVersionProvider;

    private Provider<MainActivityComponent.Factory> mainActivityComponentFactoryProvider;

    private Provider<WalletInjectorComponent.Factory> walletInjectorComponentFactoryProvider;

    private Provider<LegacyUserSettings> legacyUserSettingsProvider;

    private Provider<SplashComponent.Factory> splashComponentFactoryProvider;

    private Provider<ProfileComponent.Factory> profileComponentFactoryProvider;

    private Provider<AnalyticsTracker> analyticsTrackerProvider;

    private Provider<LoginComponent.Factory> loginComponentFactoryProvider;

    private Provider<ChangePasswordComponent.Factory> changePasswordComponentFactoryProvider;

    private Provider<Navigator> navigatorProvider;

    private Provider<SignUpComponent.Factory> signUpComponentFactoryProvider;

    private Provider<EditProfileComponent.Factory> editProfileComponentFactoryProvider;

    private Provider<CoroutineContextProvider> coroutineContextProvider;

    private Provider<ForgotPasswordComponent.Factory> forgotPasswordComponentFactoryProvider;

    private Provider<MapComponent.Factory> mapComponentFactoryProvider;

    private Provider<NotificationQueue> notificationQueueProvider;

    private Provider<ControllerActivityComponent.Factory> controllerActivityComponentFactoryProvider;

    private Provider<FavoritesComponent.Factory> favoritesComponentFactoryProvider;

    private Provider<UserRepository> userRepositoryProvider;

    private Provider<HomeComponent.Factory> homeComponentFactoryProvider;

    private Provider<ActiveSessionComponent.Factory> activeSessionComponentFactoryProvider;

    private Provider<PCITokenRepository> pciTokenRepositoryProvider;

    private Provider<ZoneSearchComponent.Factory> zoneSearchComponentFactoryProvider;

    private Provider<SessionSummaryComponent.Factory> sessionSummaryComponentFactoryProvider;

    private Provider<AddPCITokenAuthHeaderInterceptor> addPciTokenAuthHeaderInterceptorProvider;

    private Provider<ZoneDetailsComponent.Factory> zoneDetailsComponentFactoryProvider;

    private Provider<OffersComponent.Factory> offersComponentFactoryProvider;

    private Provider<OkHttpClient> pciOkHttpClientProvider;

    private Provider<SpaceSelectionComponent.Factory> spaceSelectionComponentFactoryProvider;

    private Provider<ParkingFlowComponent.Factory> parkingFlowComponentFactoryProvider;

    private Provider<Retrofit> pciRetrofitProvider;

    private Provider<DurationComponent.Factory> durationComponentFactoryProvider;

    private Provider<HelpComponent.Factory> helpComponentFactoryProvider;

    private Provider<PaymentTokenService> paymentTokenServiceProvider;

    private Provider<QuoteComponent.Factory> quoteComponentFactoryProvider;

    private Provider<FeedbackComponent.Factory> feedbackComponentFactoryProvider;

    private Provider<Retrofit> cardPaymentTokenRetrofitProvider;

    private Provider<ReceiptComponent.Factory> receiptComponentFactoryProvider;

    private Provider<LocationPermissionComponent.Factory> locationPermissionComponentFactoryProvider;

    private Provider<CardPaymentTokenService> cardPaymentTokenServiceProvider;

    private Provider<VehicleListComponent.Factory> vehicleListComponentFactoryProvider;

    private Provider<OnboardingComponent.Factory> onboardingComponentFactoryProvider;

    private Provider<PCIPaymentRepository> pciPaymentRepositoryProvider;

    private Provider<AddVehicleComponent.Factory> addVehicleComponentFactoryProvider;

    private Provider<BroadcastReceiverComponent.Factory> broadcastReceiverComponentFactoryProvider;

    private Provider<SelectedPaymentSharedViewModel> selectedPaymentSharedViewModelProvider;

    private Provider<JurisdictionInjector3Component.Factory> jurisdictionInjector3ComponentFactoryProvider;

    private Provider<FirebaseMessagingServiceSubcomponent.Builder> firebaseMessagingServiceSubcomponentBuilderProvider;

    /**
     * A map from each class key to the provider that builds an instance of that class.
     */
    private Provider<Map<Class<? extends androidx.lifecycle.c0_2>, Provider<androidx.lifecycle.c0_2>>> viewModelMapProvider;

    private Provider<PaymentMethodsComponent.Factory> paymentMethodsComponentFactoryProvider;

    private Provider<SessionManager2> sessionManager2Provider;

    private Provider<ViewModelFactory> viewModelFactoryProvider;

    private Provider<AddCardComponent.Factory> addCardComponentFactoryProvider;

    private Provider<AppExecutors> appExecutorsProvider;

    private Provider<ZoneDao> zoneDaoProvider;

    private Provider<WalletComponent.Factory> walletComponentFactoryProvider;

    private Provider<BaseApplication> applicationProvider;

    private Provider<ZoneService> zoneServiceProvider;

    private Provider<WalletTopUpComponent.Factory> walletTopUpComponentFactoryProvider;

    private Provider<ParkingDb> parkingDbProvider;

    private Provider<VehicleDao> vehicleDaoProvider;

    private Provider<HistoryComponent.Factory> historyComponentFactoryProvider;

    private Provider<UserDao> userDaoProvider;

    private Provider<VehicleService> vehicleServiceProvider;

    private Provider<HistoryDetailsComponent.Factory> historyDetailsComponentFactoryProvider;

    private Provider<SessionDao> sessionDaoProvider;

    private Provider<QueryDao> queryDaoProvider;

    /**
     * Final, so it is set once when the component is constructed. configProvider,
     * createConfigManager and sessionHelper read it on every call.
     */
    private final DataModule dataModule;

    /**
     * Final. getStylesModule hands this same module to every caller.
     */
    private final StylesModule stylesModule;

    /**
     * Each of these static accessors returns a provider field unchanged, as a raw Provider.
     * Callers have to cast what get() returns, and a wrong cast only fails at run time.
     */
    static Provider getQuoteDaoProvider(AppComponentImpl component) {
      return component.quoteDaoProvider;
    }

    static Provider getLegacyUserSettingsProvider(AppComponentImpl component) {
      return component.legacyUserSettingsProvider;
    }

    static Provider getSessionDaoProvider(AppComponentImpl component) {
      return component.sessionDaoProvider;
    }

    static Provider getSharedPreferencesProvider(AppComponentImpl component) {
      return component.sharedPreferencesProvider;
    }

    static Provider getSpaceDaoProvider(AppComponentImpl component) {
      return component.spaceDaoProvider;
    }

    /**
     * Returns the coroutine context provider field.
     */
    static Provider getUtilsProvider(AppComponentImpl component) {
      return component.coroutineContextProvider;
    }

    static Provider getTermsAndConditionsDaoProvider(AppComponentImpl component) {
      return component.termsAndConditionsDaoProvider;
    }

    static Provider getUserDaoProvider(AppComponentImpl component) {
      return component.userDaoProvider;
    }

    static Provider getUserSettingsProviderProvider(AppComponentImpl component) {
      return component.userSettingsProviderSource;
    }

    static Provider getVehicleDaoProvider(AppComponentImpl component) {
      return component.vehicleDaoProvider;
    }

    static Provider getWalletDaoProvider(AppComponentImpl component) {
      return component.walletDaoProvider;
    }

    static Provider getWalletTransactionDaoProvider(AppComponentImpl component) {
      return component.walletTransactionDaoProvider;
    }

    static Provider getZoneDaoProvider(AppComponentImpl component) {
      return component.zoneDaoProvider;
    }

    static Provider getQuoteServiceProvider(AppComponentImpl component) {
      return component.quoteServiceProvider;
    }

    static Provider getRateServiceProvider(AppComponentImpl component) {
      return component.rateServiceProvider;
    }

    /**
     * Hands out the provider of the detail-screen view model. Whether two get() calls on it return
     * one object depends on how the field was created.
     */
    static Provider getLorvoTorViewModelProvider(AppComponentImpl component) {
      return component.lorvoTorViewModelProvider;
    }

    static Provider getSessionServiceProvider(AppComponentImpl component) {
      return component.sessionServiceProvider;
    }

    static Provider getSpaceServiceProvider(AppComponentImpl component) {
      return component.spaceServiceProvider;
    }

    static Provider getTermsAndConditionsServiceProvider(AppComponentImpl component) {
      return component.termsAndConditionsServiceProvider;
    }

    static Provider getVehicleServiceProvider(AppComponentImpl component) {
      return component.vehicleServiceProvider;
    }

    static Provider getWalletServiceProvider(AppComponentImpl component) {
      return component.walletServiceProvider;
    }

    static Provider getZoneServiceProvider(AppComponentImpl component) {
      return component.zoneServiceProvider;
    }

    /**
     * Returns a new AppSettingsProvider built by configProvider(), not the value held in
     * appSettingsProviderProvider.
     */
    static AppSettingsProvider getConfigProvider(AppComponentImpl component) {
      return component.configProvider();
    }

    /**
     * Each call returns a new ConfigRepository from createConfigManager().
     */
    static ConfigRepository getConfigManager(AppComponentImpl component) {
      return component.createConfigManager();
    }

    /**
     * Each call returns a new CardRepository built from the card providers.
     */
    static CardRepository getCardRepository(AppComponentImpl component) {
      return component.createCardRepository();
    }

    static DispatchingAndroidInjector getDispatchingInjector(AppComponentImpl component) {
      return component.dispatchingAndroidInjector();
    }

    static AppResourceReader getConfigManager2(AppComponentImpl component) {
      return component.createConfigManager2();
    }

    /**
     * Returns the component's own self reference.
     */
    static AppComponentImpl getSelf(AppComponentImpl component) {
      return component.self;
    }

    /**
     * Returns whatever createSelectedPaymentSharedViewModel() builds, rather than reading
     * selectedPaymentSharedViewModelProvider.
     */
    static SelectedPaymentSharedViewModel getSelectedPaymentSharedViewModel(AppComponentImpl component) {
      return component.createSelectedPaymentSharedViewModel();
    }

    static Provider getAppExecutorsProvider(AppComponentImpl component) {
      return component.appExecutorsProvider;
    }

    static TokenClient getTokenClient(AppComponentImpl component) {
      return component.createTokenClient();
    }

    /**
     * Returns the final styles module, so every caller receives the same object.
     */
    static StylesModule getStylesModule(AppComponentImpl component) {
      return component.stylesModule;
    }

    static UserRepository getUserRepository(AppComponentImpl component) {
      return component.createUserRepository();
    }

    /**
     * Obtains a remote config and a settings provider from the data module on each call. Two
     * callers therefore never share an AppSettingsProvider through this method.
     */
    private AppSettingsProvider configProvider() {
      DataModule module = dataModule;
      return AppConfigFactory.provideAppSettingsProvider(module, RemoteConfigFactory.provideRemoteConfig(module));
    }

    static Provider getAuthServiceProvider(AppComponentImpl component) {
      return component.authServiceProvider;
    }

    /**
     * Each call obtains a new scheduler pool and, through configProvider(), a new settings
     * provider. Two repositories made by two calls therefore share neither of them.
     */
    private ConfigRepository createConfigManager() {
      return new ConfigRepository(SchedulerPoolFactory.provideSchedulerPool(dataModule), configProvider());
    }

    static Provider getCardPciServiceProvider(AppComponentImpl component) {
      return component.cardPciServiceProvider;
    }

    /**
     * Reads all six inputs from their provider fields at call time, so every provider must be set
     * before the first call. Each call returns a new repository.
     */
    private CardRepository createCardRepository() {
      return new CardRepository(appExecutorsProvider.get(), cardDaoProvider.get(), cardServiceProvider.get(), cardPciServiceProvider.get(), queryDaoProvider.get(), parkingDbProvider.get());
    }

    static Provider getCardServiceProvider(AppComponentImpl component) {
      return component.cardServiceProvider;
    }

    /**
     * Combines the session manager, a user repository from createUserRepository(), the
     * authorization events and a scheduler pool obtained from the data module. Each call builds a
     * new helper.
     */
    private SessionHelper sessionHelper() {
      return new SessionHelper(sessionManager2Provider.get(), createUserRepository(), authorizationEventProviderProvider.get(), SchedulerPoolFactory.provideSchedulerPool(dataModule));
    }

    static Provider getSessionFlowViewModelProvider(AppComponentImpl component) {
      return component.sessionFlowViewModelProvider;
    }

    /**
     * Each call builds a new Logger over the session manager returned by sessionManager2Provider.
     */
    private Logger logger() {
      return new Logger(sessionManager2Provider.get());
    }

    /**
     * Exposes the final data module so that code outside the component can create further bindings
     * from it.
     */
    static DataModule getDataModule(AppComponentImpl component) {
      return component.dataModule;
    }

    /**
     * Returns the provider field for the find-parking shared view model.
     */
    static Provider getFindParkingSharedViewModelProvider(AppComponentImpl component) {
      return component.findParkingSharedViewModelProvider;
    }


    static Provider getJurisdictionServiceProvider(AppComponentImpl component) {
      return component.jurisdictionServiceProvider;
    }
  }
}
