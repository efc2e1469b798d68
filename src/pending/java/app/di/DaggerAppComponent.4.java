package app.di;

import android.content.SharedPreferences;

import account.AccountFragment;
import account.AccountFragmentInjector;
import account.AccountPresenter;
import coremodules.CoreModule;
import country.CountryPickerFragment;
import country.CountryPickerFragmentInjector;
import country.CountryPickerPresenter;
import dagger.internal.Preconditions;
import app.extendsession.AddTimeViewModel;
import extendsession.ExtendSessionFragment;
import extendsession.ExtendSessionFragmentInjector;
import app.obrinix.ObriNixFragment;
import helpers.ContextDecorator;
import history.HistoryFragment;
import io.parking.core.BaseApplication;
import io.parking.core.config.AppResourceReader;
import io.parking.core.config.ConfigRepository;
import io.parking.core.data.AppExecutors;
import io.parking.core.data.api.AuthorizationEventProvider;
import io.parking.core.data.db.ParkingDb;
import io.parking.core.data.jurisdiction.JurisdictionDao;
import io.parking.core.data.jurisdiction.JurisdictionRepository;
import io.parking.core.data.jurisdiction.JurisdictionService;
import io.parking.core.data.payments.cards.CardDao;
import io.parking.core.data.payments.cards.CardPCIService;
import io.parking.core.data.payments.cards.CardRepository;
import io.parking.core.data.payments.cards.CardService;
import io.parking.core.data.query.QueryDao;
import io.parking.core.data.quote.QuoteDao;
import io.parking.core.data.quote.QuoteRepository;
import io.parking.core.data.quote.QuoteService;
import io.parking.core.data.rate.RateRepository;
import io.parking.core.data.rate.RateService;
import io.parking.core.data.session.SessionDao;
import io.parking.core.data.session.SessionManager;
import io.parking.core.data.session.SessionRepository;
import io.parking.core.data.session.SessionService;
import io.parking.core.data.session.opensession.OpenSessionDetailsDao;
import io.parking.core.data.usersettings.UserSettingsProvider;
import io.parking.core.data.vehicle.VehicleDao;
import io.parking.core.data.vehicle.VehicleRepository;
import io.parking.core.data.vehicle.VehicleService;
import io.parking.core.data.wallet.OfferDao;
import io.parking.core.data.wallet.WalletDao;
import io.parking.core.data.wallet.WalletRepository;
import io.parking.core.data.wallet.WalletService;
import io.parking.core.data.wallet.WalletTransactionDao;
import io.parking.core.data.zone.ZoneDao;
import io.parking.core.data.zone.ZoneRepository;
import io.parking.core.data.zone.ZoneService;
import io.parking.core.ui.scenes.pager.notifications.FirebaseMessagingService;
import io.parking.core.ui.scenes.payments.card.PaymentCardEditScene;
import io.parking.core.utils.CoroutineContextProvider;
import io.parking.core.utils.EventBus;
import io.parking.core.utils.PhoneUtil;
import app.payments.ui.ListingController;
import app.bellavia.FinishBellaViaFragment;
import bellavia.FinishBellaViaFragmentInjector;
import messaging.FirebaseInjector;
import modules.AppModule;
import modules.ConfigModule;
import modules.ConfigModule_ProvideRemoteConfigFactory;
import app.di2.FirebaseMessagingServiceSubcomponent;
import app.di2.NetworkModule;
import app.navigation.Navigator;
import app.newsession.ActiveSessionViewModel;
import app.newsession.NewSessionFragment;
import newsession.NewSessionInjector;
import app.payment.methods.SessionFlowViewModel;
import app.paypal.AddPaypalFragment;
import app.paypal2.PayPalEditFragment;
import app.review.AppReviewFragment;
import review.AppReviewFragmentInjector;
import app.review.AppReviewPreferences;
import app.review.AppReviewScreen;
import review.AppReviewScreenInjector;
import app.review.AppReviewViewModel;
import sessions.SessionManager2;
import app.account.sms.SmsSettingsFragment;
import sms.SmsSettingsFragmentInjector;
import app.account.sms.SmsSettingsLoader;
import app.account.sms.SmsSettingsUpdater;
import app.account.sms.SmsSettingsViewModel;
import subcomponents.AccountSubcomponent;
import subcomponents.AddPaypalSubcomponent;
import subcomponents.AppReviewFragmentSubcomponent;
import subcomponents.AppReviewScreenSubcomponent;
import subcomponents.CountryPickerSubcomponent;
import subcomponents.ExtendSessionSubcomponent;
import subcomponents.FindParkingSubcomponent;
import subcomponents.FinishLprSetUpSubcomponent;
import subcomponents.GatedParkingSubcomponent;
import subcomponents.HistorySubcomponent;
import subcomponents.ListingSubcomponent;
import subcomponents.ManageVehicleSubcomponent;
import subcomponents.NearbyZonesSubcomponent;
import subcomponents.NewSessionSubcomponent;
import subcomponents.OverlappingZonesSubcomponent;
import subcomponents.PayPalEditSubcomponent;
import subcomponents.PaymentCardEditSubcomponent;
import subcomponents.PoiDetailSubcomponent;
import subcomponents.SmsSettingsSubcomponent;
import subcomponents.SubcomponentModule;
import subcomponents.ZoneDetailSubcomponent;
import subcomponents.ZoneOptionsSubcomponent;
import manageVehicle.ManageVehicleController;
import vehicles.ManageVehicleInjector;
import manageVehicle.ManageVehicleViewModel;
import app.zone.detail.FindParkingFragment;
import zones.FindParkingInjector;
import app.zone.detail.FindParkingSharedViewModel;
import app.zone.detail.NearbyZonesFragment;
import zones.NearbyZonesInjector;
import app.zone.detail.OverlappingZonesBottomSheetFragment;
import zones.OverlappingZonesBottomSheetInjector;
import app.zone.detail.PoiDetailBottomSheetFragment;
import zones.PoiDetailBottomSheetInjector;
import app.zone.detail.ZoneDetailFragment;
import zones.ZoneDetailInjector;
import zones.ZoneOptionsFragment;
import zones.ZoneOptionsInjector;

// Dependency injection graph: the application component and its per-screen subcomponents.
public final class DaggerAppComponent {

    private static final class Builder implements AppComponent.Builder {
        private BaseApplication application;

        @Override
        public Builder application(BaseApplication application) {
            this.application = Preconditions.checkNotNull(application);
            return this;
        }

        @Override
        public AppComponent build() {
            Preconditions.checkBuilderRequirement(application, BaseApplication.class);
            return new AppComponentImpl(new AppModule(), new NetworkModule(), new ConfigModule(), new CoreModule(),
                    new SubcomponentModule(), application);
        }
    }

    private static final class FirebaseMessagingServiceSubcomponentImpl implements FirebaseMessagingServiceSubcomponent {
        private final FirebaseMessagingServiceSubcomponentImpl firebaseMessagingServiceSubcomponentImpl = this;
        private final AppComponentImpl appComponentImpl;

        private FirebaseMessagingService injectFirebaseMessagingService(FirebaseMessagingService service) {
            FirebaseInjector.injectSettings(service,
                    (UserSettingsProvider) AppComponentImpl.getUserSettingsProviderProvider(appComponentImpl).get());
            return service;
        }

        @Override
        public void inject(FirebaseMessagingService service) {
            injectFirebaseMessagingService(service);
        }

        private FirebaseMessagingServiceSubcomponentImpl(AppComponentImpl appComponentImpl, FirebaseMessagingService service) {
            this.appComponentImpl = appComponentImpl;
        }
    }

    private static final class CountryPickerSubcomponentFactory implements CountryPickerSubcomponent.Builder {
        private final AppComponentImpl appComponentImpl;

        @Override
        public CountryPickerSubcomponent create(CountryPickerFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new CountryPickerSubcomponentImpl(appComponentImpl, fragment);
        }

        private CountryPickerSubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }
    }

    private static final class NewSessionSubcomponentFactory implements NewSessionSubcomponent.Builder {
        private final AppComponentImpl appComponentImpl;

        @Override
        public NewSessionSubcomponent create(NewSessionFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new NewSessionSubcomponentImpl(appComponentImpl, fragment);
        }

        private NewSessionSubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }
    }

    private static final class AccountSubcomponentFactory implements AccountSubcomponent.Builder {
        private final AppComponentImpl appComponentImpl;

        @Override
        public AccountSubcomponent create(AccountFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new AccountSubcomponentImpl(appComponentImpl, fragment);
        }

        private AccountSubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }
    }

    private static final class ObriNixSubcomponentFactory implements GatedParkingSubcomponent.Builder {
        private final AppComponentImpl appComponentImpl;

        @Override
        public GatedParkingSubcomponent create(ObriNixFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new ObriNixSubcomponentImpl(appComponentImpl, fragment);
        }

        private ObriNixSubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }
    }

    private static final class HistorySubcomponentFactory implements HistorySubcomponent.Builder {
        private final AppComponentImpl appComponentImpl;

        @Override
        public HistorySubcomponent create(HistoryFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new HistorySubcomponentImpl(appComponentImpl, fragment);
        }

        private HistorySubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }
    }

    private static final class CountryPickerSubcomponentImpl implements CountryPickerSubcomponent {
        private final CountryPickerSubcomponentImpl countryPickerSubcomponentImpl = this;
        private final AppComponentImpl appComponentImpl;

        private CountryPickerPresenter countryPickerPresenter() {
            return new CountryPickerPresenter(jurisdictionRepository(), AppComponentImpl.getConfigRepository(appComponentImpl));
        }

        private CountryPickerFragment injectCountryPickerFragment(CountryPickerFragment fragment) {
            u8.e_2.a(fragment, AppComponentImpl.getDispatchingAndroidInjector(appComponentImpl));
            CountryPickerFragmentInjector.injectPresenter(fragment, countryPickerPresenter());
            return fragment;
        }

        private JurisdictionRepository jurisdictionRepository() {
            return new JurisdictionRepository((AppExecutors) AppComponentImpl.getAppExecutorsProvider(appComponentImpl).get(),
                    (JurisdictionDao) AppComponentImpl.getJurisdictionDaoProvider(appComponentImpl).get(),
                    (JurisdictionService) AppComponentImpl.getJurisdictionServiceProvider(appComponentImpl).get());
        }

        @Override
        public void inject(CountryPickerFragment fragment) {
            injectCountryPickerFragment(fragment);
        }

        private CountryPickerSubcomponentImpl(AppComponentImpl appComponentImpl, CountryPickerFragment fragment) {
            this.appComponentImpl = appComponentImpl;
        }
    }

    private static final class SmsSettingsSubcomponentImpl implements SmsSettingsSubcomponent {
        private final SmsSettingsSubcomponentImpl smsSettingsSubcomponentImpl = this;
        private final AppComponentImpl appComponentImpl;

        private SmsSettingsFragment injectSmsSettingsFragment(SmsSettingsFragment fragment) {
            u8.e_2.a(fragment, AppComponentImpl.getDispatchingAndroidInjector(appComponentImpl));
            SmsSettingsFragmentInjector.injectViewModel(fragment, smsSettingsViewModel());
            return fragment;
        }

        private SessionManager sessionManager() {
            return new SessionManager((AppExecutors) AppComponentImpl.getAppExecutorsProvider(appComponentImpl).get(),
                    (SessionService) AppComponentImpl.getSessionServiceProvider(appComponentImpl).get(),
                    (SessionDao) AppComponentImpl.getSessionDaoProvider(appComponentImpl).get(),
                    (SessionManager2) AppComponentImpl.getSessionManager2Provider(appComponentImpl).get());
        }

        private SessionRepository sessionRepository() {
            return new SessionRepository((AppExecutors) AppComponentImpl.getAppExecutorsProvider(appComponentImpl).get(),
                    (SessionDao) AppComponentImpl.getSessionDaoProvider(appComponentImpl).get(),
                    (OpenSessionDetailsDao) AppComponentImpl.getOpenSessionDetailsDaoProvider(appComponentImpl).get(),
                    (SessionService) AppComponentImpl.getSessionServiceProvider(appComponentImpl).get(), sessionManager(),
                    AppComponentImpl.getApplication(appComponentImpl));
        }

        private SmsSettingsLoader smsSettingsLoader() {
            return new SmsSettingsLoader(sessionRepository(), new PhoneUtil(), AppComponentImpl.getUserRepository(appComponentImpl));
        }

        private SmsSettingsUpdater smsSettingsUpdater() {
            return new SmsSettingsUpdater(AppComponentImpl.getUserRepository(appComponentImpl));
        }

        private SmsSettingsViewModel smsSettingsViewModel() {
            return new SmsSettingsViewModel(smsSettingsLoader(), smsSettingsUpdater(),
                    AppComponentImpl.getAppResourceReader(appComponentImpl));
        }

        @Override
        public void inject(SmsSettingsFragment fragment) {
            injectSmsSettingsFragment(fragment);
        }

        private SmsSettingsSubcomponentImpl(AppComponentImpl appComponentImpl, SmsSettingsFragment fragment) {
            this.appComponentImpl = appComponentImpl;
        }
    }

    private static final class ExtendSessionSubcomponentImpl implements ExtendSessionSubcomponent {
        private final ExtendSessionSubcomponentImpl extendSessionSubcomponentImpl = this;
        private final AppComponentImpl appComponentImpl;

        private AddTimeViewModel addTimeViewModel() {
            return new AddTimeViewModel(rateRepository(), quoteRepository(), sessionRepository(),
                    AppComponentImpl.getConfigRepository(appComponentImpl), AppComponentImpl.getAppResourceReader(appComponentImpl));
        }

        private ExtendSessionFragment injectExtendSessionFragment(ExtendSessionFragment fragment) {
            u8.e_2.a(fragment, AppComponentImpl.getDispatchingAndroidInjector(appComponentImpl));
            ExtendSessionFragmentInjector.injectNavigator(fragment,
                    (Navigator) AppComponentImpl.getNavigatorProvider(appComponentImpl).get());
            ExtendSessionFragmentInjector.injectViewModel(fragment, addTimeViewModel());
            ExtendSessionFragmentInjector.injectSessionFlowViewModel(fragment,
                    (SessionFlowViewModel) AppComponentImpl.getSessionFlowViewModelProvider(appComponentImpl).get());
            return fragment;
        }

        private QuoteRepository quoteRepository() {
            return new QuoteRepository((QuoteDao) AppComponentImpl.getQuoteDaoProvider(appComponentImpl).get(),
                    (QuoteService) AppComponentImpl.getQuoteServiceProvider(appComponentImpl).get(),
                    (AppExecutors) AppComponentImpl.getAppExecutorsProvider(appComponentImpl).get(), sessionRepository());
        }

        private RateRepository rateRepository() {
            return new RateRepository((RateService) AppComponentImpl.getRateServiceProvider(appComponentImpl).get(),
                    (AppExecutors) AppComponentImpl.getAppExecutorsProvider(appComponentImpl).get());
        }

        private SessionManager sessionManager() {
            return new SessionManager((AppExecutors) AppComponentImpl.getAppExecutorsProvider(appComponentImpl).get(),
                    (SessionService) AppComponentImpl.getSessionServiceProvider(appComponentImpl).get(),
                    (SessionDao) AppComponentImpl.getSessionDaoProvider(appComponentImpl).get(),
                    (SessionManager2) AppComponentImpl.getSessionManager2Provider(appComponentImpl).get());
        }

        private SessionRepository sessionRepository() {
            return new SessionRepository((AppExecutors) AppComponentImpl.getAppExecutorsProvider(appComponentImpl).get(),
                    (SessionDao) AppComponentImpl.getSessionDaoProvider(appComponentImpl).get(),
                    (OpenSessionDetailsDao) AppComponentImpl.getOpenSessionDetailsDaoProvider(appComponentImpl).get(),
                    (SessionService) AppComponentImpl.getSessionServiceProvider(appComponentImpl).get(), sessionManager(),
                    AppComponentImpl.getApplication(appComponentImpl));
        }

        @Override
        public void inject(ExtendSessionFragment fragment) {
            injectExtendSessionFragment(fragment);
        }

        private ExtendSessionSubcomponentImpl(AppComponentImpl appComponentImpl, ExtendSessionFragment fragment) {
            this.appComponentImpl = appComponentImpl;
        }
    }

    private static final class OverlappingZonesSubcomponentImpl implements OverlappingZonesSubcomponent {
        private final OverlappingZonesSubcomponentImpl overlappingZonesSubcomponentImpl = this;
        private final AppComponentImpl appComponentImpl;

        private OverlappingZonesBottomSheetFragment injectOverlappingZonesBottomSheetFragment(
                OverlappingZonesBottomSheetFragment fragment) {
            u8.e_2.a(fragment, AppComponentImpl.getDispatchingAndroidInjector(appComponentImpl));
            OverlappingZonesBottomSheetInjector.injectViewModel(fragment,
                    (FindParkingSharedViewModel) AppComponentImpl.getFindParkingSharedViewModelProvider(appComponentImpl).get());
            OverlappingZonesBottomSheetInjector.injectNavigator(fragment,
                    (Navigator) AppComponentImpl.getNavigatorProvider(appComponentImpl).get());
            return fragment;
        }

        @Override
        public void inject(OverlappingZonesBottomSheetFragment fragment) {
            injectOverlappingZonesBottomSheetFragment(fragment);
        }

        private OverlappingZonesSubcomponentImpl(AppComponentImpl appComponentImpl, OverlappingZonesBottomSheetFragment fragment) {
            this.appComponentImpl = appComponentImpl;
        }
    }

    private static final class NearbyZonesSubcomponentImpl implements NearbyZonesSubcomponent {
        private final NearbyZonesSubcomponentImpl nearbyZonesSubcomponentImpl = this;
        private final AppComponentImpl appComponentImpl;

        private NearbyZonesFragment injectNearbyZonesFragment(NearbyZonesFragment fragment) {
            u8.e_2.a(fragment, AppComponentImpl.getDispatchingAndroidInjector(appComponentImpl));
            NearbyZonesInjector.injectViewModel(fragment,
                    (FindParkingSharedViewModel) AppComponentImpl.getFindParkingSharedViewModelProvider(appComponentImpl).get());
            NearbyZonesInjector.injectNavigator(fragment,
                    (Navigator) AppComponentImpl.getNavigatorProvider(appComponentImpl).get());
            return fragment;
        }

        @Override
        public void inject(NearbyZonesFragment fragment) {
            injectNearbyZonesFragment(fragment);
        }

        private NearbyZonesSubcomponentImpl(AppComponentImpl appComponentImpl, NearbyZonesFragment fragment) {
            this.appComponentImpl = appComponentImpl;
        }
    }

    private static final class PoiDetailSubcomponentImpl implements PoiDetailSubcomponent {
        private final PoiDetailSubcomponentImpl poiDetailSubcomponentImpl = this;
        private final AppComponentImpl appComponentImpl;

        private PoiDetailBottomSheetFragment injectPoiDetailBottomSheetFragment(PoiDetailBottomSheetFragment fragment) {
            u8.e_2.a(fragment, AppComponentImpl.getDispatchingAndroidInjector(appComponentImpl));
            PoiDetailBottomSheetInjector.injectViewModel(fragment,
                    (FindParkingSharedViewModel) AppComponentImpl.getFindParkingSharedViewModelProvider(appComponentImpl).get());
            PoiDetailBottomSheetInjector.injectNavigator(fragment,
                    (Navigator) AppComponentImpl.getNavigatorProvider(appComponentImpl).get());
            return fragment;
        }

        @Override
        public void inject(PoiDetailBottomSheetFragment fragment) {
            injectPoiDetailBottomSheetFragment(fragment);
        }

        private PoiDetailSubcomponentImpl(AppComponentImpl appComponentImpl, PoiDetailBottomSheetFragment fragment) {
            this.appComponentImpl = appComponentImpl;
        }
    }

    private static final class ZoneDetailSubcomponentImpl implements ZoneDetailSubcomponent {
        private final ZoneDetailSubcomponentImpl zoneDetailSubcomponentImpl = this;
        private final AppComponentImpl appComponentImpl;

        private ZoneDetailFragment injectZoneDetailFragment(ZoneDetailFragment fragment) {
            u8.e_2.a(fragment, AppComponentImpl.getDispatchingAndroidInjector(appComponentImpl));
            ZoneDetailInjector.injectViewModel(fragment,
                    (FindParkingSharedViewModel) AppComponentImpl.getFindParkingSharedViewModelProvider(appComponentImpl).get());
            ZoneDetailInjector.injectNavigator(fragment,
                    (Navigator) AppComponentImpl.getNavigatorProvider(appComponentImpl).get());
            return fragment;
        }

        @Override
        public void inject(ZoneDetailFragment fragment) {
            injectZoneDetailFragment(fragment);
        }

        private ZoneDetailSubcomponentImpl(AppComponentImpl appComponentImpl, ZoneDetailFragment fragment) {
            this.appComponentImpl = appComponentImpl;
        }
    }

    private static final class ZoneOptionsSubcomponentImpl implements ZoneOptionsSubcomponent {
        private final ZoneOptionsSubcomponentImpl zoneOptionsSubcomponentImpl = this;
        private final AppComponentImpl appComponentImpl;

        private ZoneOptionsFragment injectZoneOptionsFragment(ZoneOptionsFragment fragment) {
            u8.e_2.a(fragment, AppComponentImpl.getDispatchingAndroidInjector(appComponentImpl));
            ZoneOptionsInjector.injectViewModel(fragment,
                    (FindParkingSharedViewModel) AppComponentImpl.getFindParkingSharedViewModelProvider(appComponentImpl).get());
            ZoneOptionsInjector.injectNavigator(fragment,
                    (Navigator) AppComponentImpl.getNavigatorProvider(appComponentImpl).get());
            return fragment;
        }

        @Override
        public void inject(ZoneOptionsFragment fragment) {
            injectZoneOptionsFragment(fragment);
        }

        private ZoneOptionsSubcomponentImpl(AppComponentImpl appComponentImpl, ZoneOptionsFragment fragment) {
            this.appComponentImpl = appComponentImpl;
        }
    }

    private static final class FindParkingSubcomponentImpl implements FindParkingSubcomponent {
        private final FindParkingSubcomponentImpl findParkingSubcomponentImpl = this;
        private final AppComponentImpl appComponentImpl;

        private FindParkingFragment injectFindParkingFragment(FindParkingFragment fragment) {
            u8.e_2.a(fragment, AppComponentImpl.getDispatchingAndroidInjector(appComponentImpl));
            FindParkingInjector.injectNavigator(fragment,
                    (Navigator) AppComponentImpl.getNavigatorProvider(appComponentImpl).get());
            FindParkingInjector.injectViewModel(fragment,
                    (FindParkingSharedViewModel) AppComponentImpl.getFindParkingSharedViewModelProvider(appComponentImpl).get());
            FindParkingInjector.injectSessionFlowViewModel(fragment,
                    (SessionFlowViewModel) AppComponentImpl.getSessionFlowViewModelProvider(appComponentImpl).get());
            return fragment;
        }

        @Override
        public void inject(FindParkingFragment fragment) {
            injectFindParkingFragment(fragment);
        }

        private FindParkingSubcomponentImpl(AppComponentImpl appComponentImpl, FindParkingFragment fragment) {
            this.appComponentImpl = appComponentImpl;
        }
    }

    private static final class NewSessionSubcomponentImpl implements NewSessionSubcomponent {
        private final NewSessionSubcomponentImpl newSessionSubcomponentImpl = this;
        private final AppComponentImpl appComponentImpl;

        private ActiveSessionViewModel activeSessionViewModel() {
            return new ActiveSessionViewModel(sessionRepository(), quoteRepository(), AppComponentImpl.getUserRepository(appComponentImpl),
                    appResourceReader(), cardRepository(), walletRepository(), zoneRepository(), configRepository(),
                    (UserSettingsProvider) AppComponentImpl.getUserSettingsProviderProvider(appComponentImpl).get(),
                    (CoroutineContextProvider) AppComponentImpl.getCoroutineContextProviderProvider(appComponentImpl).get(),
                    AppComponentImpl.getApplication(appComponentImpl),
                    (EventBus) AppComponentImpl.getEventBusProvider(appComponentImpl).get());
        }

        private ConfigRepository configRepository() {
            return new ConfigRepository(
                    ConfigModule_ProvideRemoteConfigFactory.provideRemoteConfig(AppComponentImpl.getConfigModule(appComponentImpl)),
                    AppComponentImpl.getConfigProvider(appComponentImpl));
        }

        private CardRepository cardRepository() {
            return new CardRepository((AppExecutors) AppComponentImpl.getAppExecutorsProvider(appComponentImpl).get(),
                    (CardDao) AppComponentImpl.getCardDaoProvider(appComponentImpl).get(),
                    (CardService) AppComponentImpl.getCardServiceProvider(appComponentImpl).get(),
                    (CardPCIService) AppComponentImpl.getCardPciServiceProvider(appComponentImpl).get(),
                    (QueryDao) AppComponentImpl.getQueryDaoProvider(appComponentImpl).get(),
                    (ParkingDb) AppComponentImpl.getParkingDbProvider(appComponentImpl).get());
        }

        private NewSessionFragment injectNewSessionFragment(NewSessionFragment fragment) {
            u8.e_2.a(fragment, AppComponentImpl.getDispatchingAndroidInjector(appComponentImpl));
            NewSessionInjector.injectViewModel(fragment, activeSessionViewModel());
            NewSessionInjector.injectSessionFlowViewModel(fragment,
                    (SessionFlowViewModel) AppComponentImpl.getSessionFlowViewModelProvider(appComponentImpl).get());
            NewSessionInjector.injectPreferences(fragment,
                    (SharedPreferences) AppComponentImpl.getSharedPreferencesProvider(appComponentImpl).get());
            NewSessionInjector.injectResourceReader(fragment, appResourceReader());
            NewSessionInjector.injectSessionRepository(fragment, sessionRepository());
            NewSessionInjector.injectConfigRepository(fragment, configRepository());
            NewSessionInjector.injectAuthorizationEventProvider(fragment,
                    (AuthorizationEventProvider) AppComponentImpl.getAuthorizationEventProviderProvider(appComponentImpl).get());
            NewSessionInjector.injectRemoteConfig(fragment, configRepository());
            return fragment;
        }

        private AppResourceReader appResourceReader() {
            return new AppResourceReader(AppComponentImpl.getApplication(appComponentImpl));
        }

        private QuoteRepository quoteRepository() {
            return new QuoteRepository((QuoteDao) AppComponentImpl.getQuoteDaoProvider(appComponentImpl).get(),
                    (QuoteService) AppComponentImpl.getQuoteServiceProvider(appComponentImpl).get(),
                    (AppExecutors) AppComponentImpl.getAppExecutorsProvider(appComponentImpl).get(), sessionRepository());
        }

        private SessionManager sessionManager() {
            return new SessionManager((AppExecutors) AppComponentImpl.getAppExecutorsProvider(appComponentImpl).get(),
                    (SessionService) AppComponentImpl.getSessionServiceProvider(appComponentImpl).get(),
                    (SessionDao) AppComponentImpl.getSessionDaoProvider(appComponentImpl).get(),
                    (SessionManager2) AppComponentImpl.getSessionManager2Provider(appComponentImpl).get());
        }

        private SessionRepository sessionRepository() {
            return new SessionRepository((AppExecutors) AppComponentImpl.getAppExecutorsProvider(appComponentImpl).get(),
                    (SessionDao) AppComponentImpl.getSessionDaoProvider(appComponentImpl).get(),
                    (OpenSessionDetailsDao) AppComponentImpl.getOpenSessionDetailsDaoProvider(appComponentImpl).get(),
                    (SessionService) AppComponentImpl.getSessionServiceProvider(appComponentImpl).get(), sessionManager(),
                    AppComponentImpl.getApplication(appComponentImpl));
        }

        private WalletRepository walletRepository() {
            return new WalletRepository((AppExecutors) AppComponentImpl.getAppExecutorsProvider(appComponentImpl).get(),
                    (WalletDao) AppComponentImpl.getWalletDaoProvider(appComponentImpl).get(),
                    (OfferDao) AppComponentImpl.getOfferDaoProvider(appComponentImpl).get(),
                    (WalletTransactionDao) AppComponentImpl.getWalletTransactionDaoProvider(appComponentImpl).get(),
                    (WalletService) AppComponentImpl.getWalletServiceProvider(appComponentImpl).get());
        }

        private ZoneRepository zoneRepository() {
            return new ZoneRepository((AppExecutors) AppComponentImpl.getAppExecutorsProvider(appComponentImpl).get(),
                    (ZoneDao) AppComponentImpl.getZoneDaoProvider(appComponentImpl).get(),
                    (ZoneService) AppComponentImpl.getZoneServiceProvider(appComponentImpl).get());
        }

        @Override
        public void inject(NewSessionFragment fragment) {
            injectNewSessionFragment(fragment);
        }

        private NewSessionSubcomponentImpl(AppComponentImpl appComponentImpl, NewSessionFragment fragment) {
            this.appComponentImpl = appComponentImpl;
        }
    }

    private static final class AccountSubcomponentImpl implements AccountSubcomponent {
        private final AccountSubcomponentImpl accountSubcomponentImpl = this;
        private final AppComponentImpl appComponentImpl;

        private AccountPresenter accountPresenter() {
            return new AccountPresenter(configRepository(), (EventBus) AppComponentImpl.getEventBusProvider(appComponentImpl).get());
        }

        private ConfigRepository configRepository() {
            return new ConfigRepository(
                    ConfigModule_ProvideRemoteConfigFactory.provideRemoteConfig(AppComponentImpl.getConfigModule(appComponentImpl)),
                    AppComponentImpl.getConfigProvider(appComponentImpl));
        }

        private AccountFragment injectAccountFragment(AccountFragment fragment) {
            u8.e_2.a(fragment, AppComponentImpl.getDispatchingAndroidInjector(appComponentImpl));
            AccountFragmentInjector.injectPresenter(fragment, accountPresenter());
            AccountFragmentInjector.injectSessionFlowViewModel(fragment,
                    (SessionFlowViewModel) AppComponentImpl.getSessionFlowViewModelProvider(appComponentImpl).get());
            return fragment;
        }

        @Override
        public void inject(AccountFragment fragment) {
            injectAccountFragment(fragment);
        }

        private AccountSubcomponentImpl(AppComponentImpl appComponentImpl, AccountFragment fragment) {
            this.appComponentImpl = appComponentImpl;
        }
    }

    private static final class FinishBellaViaSubcomponentImpl implements FinishLprSetUpSubcomponent {
        private final FinishBellaViaSubcomponentImpl finishBellaViaSubcomponentImpl = this;
        private final AppComponentImpl appComponentImpl;

        private FinishBellaViaFragment injectFinishBellaViaFragment(FinishBellaViaFragment fragment) {
            FinishBellaViaFragmentInjector.injectNavigator(fragment,
                    (Navigator) AppComponentImpl.getNavigatorProvider(appComponentImpl).get());
            return fragment;
        }

        @Override
        public void inject(FinishBellaViaFragment fragment) {
            injectFinishBellaViaFragment(fragment);
        }

        private FinishBellaViaSubcomponentImpl(AppComponentImpl appComponentImpl, FinishBellaViaFragment fragment) {
            this.appComponentImpl = appComponentImpl;
        }
    }

}
