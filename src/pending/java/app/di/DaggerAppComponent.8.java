/*
 * Builds per-screen injectors for an app component. Small factory classes take a screen object and
 * return a subcomponent, and each subcomponent's method `a` fills that screen's fields through its
 * members-injector helpers. Every dependency comes from the shared AppComponentImpl held by the
 * subcomponent: either directly from a provider or accessor on it, or from a private create method
 * that builds a new object out of those providers. Nothing is cached inside a subcomponent, so
 * each injection call builds a new graph of repositories, helpers and view models. The component
 * must be stored by the constructor before `a` runs, since every create method reads it.
 */
package app.di;

import android.content.SharedPreferences;

import androidx.lifecycle.ViewModelProvider;

import account.AccountFragment;
import alarms.AlarmScheduler;
import builders.AccountFragmentSubcomponent;
import builders.AddPaypalFragmentSubcomponent;
import builders.AppReviewScreenSubcomponent;
import builders.CountryPickerFragmentSubcomponent;
import builders.CountryPickerSubcomponent;
import builders.ExtendSessionFragmentSubcomponent;
import builders.GatedParkingFragmentSubcomponent;
import builders.NewSessionFragmentSubcomponent;
import builders.PaymentDialogFragmentSubcomponent;
import builders.PaymentFragmentSubcomponent;
import builders.SettingsFragmentSubcomponent;
import builders.SplashFragmentSubcomponent;
import builders.TermsFragmentSubcomponent;
import builders.WalletPaymentsControllerSubcomponent;
import coremodule.CoreModuleFactory;
import country.CountryPicker;
import country.CountryPickerFragment;
import country.CountryPickerFragment_MembersInjector;
import country.CountryPicker_MembersInjector;
import country.JurisdictionViewModel;
import app.extendsession.ExtendSessionFragment2;
import app.obrinix.ObriNixFragment;
import io.parking.core.config.ConfigManager;
import io.parking.core.config.FeatureConfig;
import io.parking.core.data.AppExecutors;
import io.parking.core.data.api.AuthorizationEventProvider;
import io.parking.core.data.auth.AuthClient;
import io.parking.core.data.auth.AuthService;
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
import io.parking.core.data.session.SessionDao;
import io.parking.core.data.session.SessionManager;
import io.parking.core.data.session.SessionRepository;
import io.parking.core.data.session.SessionService;
import io.parking.core.data.session.notifications.broadcast.BootReceiver;
import io.parking.core.data.session.notifications.broadcast.BootReceiver_MembersInjector;
import io.parking.core.data.session.opensession.OpenSessionDetailsDao;
import io.parking.core.data.termsconditions.TermsAndConditionsDao;
import io.parking.core.data.termsconditions.TermsAndConditionsRepository;
import io.parking.core.data.termsconditions.TermsAndConditionsService;
import io.parking.core.data.user.UserDao;
import io.parking.core.data.usersettings.UserSettingsProvider;
import io.parking.core.data.usersettings.UserSettingsRepository;
import io.parking.core.data.wallet.OfferDao;
import io.parking.core.data.wallet.WalletDao;
import io.parking.core.data.wallet.WalletRepository;
import io.parking.core.data.wallet.WalletService;
import io.parking.core.data.wallet.WalletTransactionDao;
import io.parking.core.data.zone.ZoneDao;
import io.parking.core.data.zone.ZoneRepository;
import io.parking.core.data.zone.ZoneService;
import io.parking.core.ui.scenes.splash.SplashFragment;
import io.parking.core.ui.scenes.splash.SplashFragment_MembersInjector;
import io.parking.core.ui.scenes.splash.SplashViewModel;
import modules.AppModule_ProvideContextFactory;
import app.navigation.Navigator;
import app.newsession.NewSessionFragment;
import payment.BasePaymentFragment_MembersInjector;
import payment.CheckoutReviewHelper;
import payment.CheckoutViewModel;
import payment.PaymentDialogFragment;
import payment.PaymentFragment;
import payment.PaymentHandler;
import app.payment.methods.PaymentViewModel;
import app.paypal.AddPaypalFragment;
import paypal.AddPaypalFragment_MembersInjector;
import app.paypal.PayPalViewModel;
import profile.ProfileHelper;
import review.AppReviewHelper;
import app.review.AppReviewScreen;
import review.AppReviewScreen_MembersInjector;
import app.review.AppReviewViewModel;
import review.ReviewPreferences;
import settings.SettingsFragment;
import settings.SettingsFragment_MembersInjector;
import settings.SettingsViewModel;
import startup.StartupManager;
import terms.TermsFragment;
import terms.TermsFragment_MembersInjector;
import terms.TermsViewModel;
import tracking.EventTracker;
import util.AppResources;
import wallet.WalletPaymentsController;
import wallet.WalletPaymentsController_MembersInjector;
import wallet.WalletPaymentsViewModel;

/**
 * The nested classes are private static, so none captures an outer instance. Each one carries the
 * AppComponentImpl it reads from as an explicit field.
 */
public final class DaggerAppComponent {

    /**
     * Factory for the extend-session subcomponent. It keeps only the shared component and builds a
     * new ExtendSessionInjector on every call to `a`, so two calls with the same fragment yield
     * two separate injectors.
     */
    private static final class QuoteRateInjector
        implements ExtendSessionFragmentSubcomponent.Factory {

        /**
         * Shared component, passed on unchanged to every injector this factory creates.
         */
        private final AppComponentImpl component;

        /**
         * The fragment goes through v8.g_2.b first and only then into the new injector's
         * constructor, together with the stored component.
         */
        @Override
        public ExtendSessionFragmentSubcomponent a(ExtendSessionFragment2 extendSessionFragment2) {
            v8.g_2.b(extendSessionFragment2);
            return new ExtendSessionInjector(component, extendSessionFragment2);
        }

            private QuoteRateInjector(AppComponentImpl component) {
                this.component = component;
            }
    }

    /**
     * Factory with the same shape as QuoteRateInjector, except that the screen type is
     * ObriNixFragment and the product is a PaymentInjector2.
     */
    private static final class CardSessionSubcomponentFactory
        implements GatedParkingFragmentSubcomponent.Factory {

        private final AppComponentImpl component;

        /**
         * Each call hands the fragment to v8.g_2.b and then returns a new PaymentInjector2 bound
         * to this factory's component.
         */
        @Override
        public GatedParkingFragmentSubcomponent a(ObriNixFragment obriNixFragment) {
            v8.g_2.b(obriNixFragment);
            return new PaymentInjector2(component, obriNixFragment);
        }

        private CardSessionSubcomponentFactory(AppComponentImpl component) {
                this.component = component;
            }
    }

    /**
     * Subcomponent that fills a WalletPaymentsController. Three of its fields come straight from
     * component providers, and the view model is assembled here from a new WalletRepository plus
     * the component's user repository.
     */
    private static final class ScreenSubcomponent
        implements WalletPaymentsControllerSubcomponent {

        private final ScreenSubcomponent self;

        private final AppComponentImpl component;

        /**
         * Sets four members in a fixed order and returns the same controller. The view model is
         * built last, by createPresenter, as a fresh instance on each call. Each cast throws
         * ClassCastException at injection time if a provider returns an object of another type.
         */
        private WalletPaymentsController injectView(WalletPaymentsController walletPaymentsController) {
            WalletPaymentsController_MembersInjector.injectViewModelFactory(walletPaymentsController, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
            WalletPaymentsController_MembersInjector.injectEventTracker(walletPaymentsController, (EventTracker) AppComponentImpl.getEventTrackerProvider(component).get());
            WalletPaymentsController_MembersInjector.injectUserSettingsProvider(walletPaymentsController, (UserSettingsProvider) AppComponentImpl.getUserSettingsProviderProvider(component).get());
            WalletPaymentsController_MembersInjector.injectViewModel(walletPaymentsController, createPresenter());
            return walletPaymentsController;
        }

        /**
         * Combines the component's user repository with a WalletRepository made by
         * createWalletRepository; no instance is reused between calls.
         */
        private WalletPaymentsViewModel createPresenter() {
            return new WalletPaymentsViewModel(AppComponentImpl.getUserRepository(component), createWalletRepository());
        }

        /**
         * Assembles a wallet repository from five component providers in constructor order:
         * executors, wallet DAO, offer DAO, transaction DAO and wallet service.
         */
        private WalletRepository createWalletRepository() {
            return new WalletRepository((AppExecutors) AppComponentImpl.getAppExecutorsProvider(component).get(), (WalletDao) AppComponentImpl.getWalletDaoProvider(component).get(), (OfferDao) AppComponentImpl.getWalletOfferDaoProvider(component).get(), (WalletTransactionDao) AppComponentImpl.getWalletTransactionDaoProvider(component).get(), (WalletService) AppComponentImpl.getWalletServiceProvider(component).get());
        }

        /**
         * Delegates to injectView and discards the returned controller, since that same object is
         * filled in place.
         */
        @Override
		public void a(WalletPaymentsController walletPaymentsController) {
            injectView(walletPaymentsController);
        }

            /**
             * Only the component is stored; the controller to fill arrives later through `a`.
             */
            private ScreenSubcomponent(AppComponentImpl component, WalletPaymentsController walletPaymentsController) {
                this.self = this;
                this.component = component;
            }
    }

    /**
     * Subcomponent for PaymentFragment. CheckoutViewModel needs quote, card, session and wallet
     * repositories, a review helper and a config manager. The create methods below construct each
     * of these anew on every injection rather than taking them from a provider.
     */
    private static final class PaymentFragmentInjector
        implements PaymentFragmentSubcomponent {

        private final PaymentFragmentInjector self;

        private final AppComponentImpl component;

        /**
         * Pairs a new ProfileHelper with a new AppReviewHelper; the latter brings in its own
         * SessionRepository and ConfigManager.
         */
        private CheckoutReviewHelper createCheckoutReviewHelper() {
            return new CheckoutReviewHelper(createProfileHelper(), createAppReviewHelper());
        }

        /**
         * Wraps whatever SharedPreferences the component's provider returns; a new wrapper is
         * constructed on every call.
         */
        private ReviewPreferences createReviewPreferences() {
            return new ReviewPreferences((SharedPreferences) AppComponentImpl.getSharedPreferencesProvider(component).get());
        }

        /**
         * Review decisions draw on four inputs: stored review preferences, a fresh
         * SessionRepository, the component's user repository and a fresh ConfigManager.
         */
        private AppReviewHelper createAppReviewHelper() {
            return new AppReviewHelper(createReviewPreferences(), createSessionRepository(), AppComponentImpl.getUserRepository(component), createConfigManager());
        }

        /**
         * ConfigManager needs an application context, obtained by passing the component's app
         * module to AppModule_ProvideContextFactory.provideContext, plus the component's app
         * config.
         */
        private ConfigManager createConfigManager() {
            return new ConfigManager(AppModule_ProvideContextFactory.provideContext(AppComponentImpl.getAppModule(component)), AppComponentImpl.getAppConfig(component));
        }

        /**
         * Reads from the card DAO, the card and PCI services, a QueryDao and the database itself.
         * The QueryDao comes from getZoneDaoProvider2 and is cast to QueryDao, so that provider
         * must yield one.
         */
        private CardRepository createCardRepository() {
            return new CardRepository((AppExecutors) AppComponentImpl.getAppExecutorsProvider(component).get(), (CardDao) AppComponentImpl.getCardDaoProvider(component).get(), (CardService) AppComponentImpl.getCardRetrofitProvider(component).get(), (CardPCIService) AppComponentImpl.getPCIRetrofitProvider(component).get(), (QueryDao) AppComponentImpl.getZoneDaoProvider2(component).get(), (ParkingDb) AppComponentImpl.getParkingDbProvider(component).get());
        }

        /**
         * Arguments are evaluated left to right, so the quote repository and its SessionRepository
         * exist before the card repository. Tracing one call: createQuoteRepository makes one
         * SessionRepository, the third argument makes a second, and createCheckoutReviewHelper
         * makes a third through createAppReviewHelper. A single view model therefore ends up with
         * three independent SessionRepository instances and two ConfigManager instances: one
         * inside the review helper and one as the last argument.
         */
        private CheckoutViewModel createCheckoutViewModel() {
            return new CheckoutViewModel(createQuoteRepository(), createCardRepository(), createSessionRepository(), createWalletRepository(), AppComponentImpl.getUserRepository(component), (UserSettingsProvider) AppComponentImpl.getUserSettingsProviderProvider(component).get(), createCheckoutReviewHelper(), (AlarmScheduler) AppComponentImpl.getAlarmSchedulerProvider(component).get(), createConfigManager());
        }

        /**
         * Fills six members through BasePaymentFragment_MembersInjector, view model first.
         * PaymentDialogFragmentInjector calls the same six setters, so adding a base member means
         * adding a matching line in both places.
         */
        private PaymentFragment injectFragment(PaymentFragment paymentFragment) {
            BasePaymentFragment_MembersInjector.injectViewModel(paymentFragment, createCheckoutViewModel());
            BasePaymentFragment_MembersInjector.injectViewModelFactory(paymentFragment, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
            BasePaymentFragment_MembersInjector.injectPaymentHandler(paymentFragment, (PaymentHandler) AppComponentImpl.getPaymentHandlerProvider(component).get());
            BasePaymentFragment_MembersInjector.injectFeatureConfig(paymentFragment, createFeatureConfig());
            BasePaymentFragment_MembersInjector.injectSharedPreferences(paymentFragment, (SharedPreferences) AppComponentImpl.getSharedPreferencesProvider(component).get());
            // The Navigator comes from getUtilsFeatureProvider and is cast, so that provider must
            // return a Navigator or injection throws ClassCastException.
            BasePaymentFragment_MembersInjector.injectNavigator(paymentFragment, (Navigator) AppComponentImpl.getUtilsFeatureProvider(component).get());
            return paymentFragment;
        }

        /**
         * FeatureConfig is built from the component's core application object each time a fragment
         * is injected.
         */
        private FeatureConfig createFeatureConfig() {
            return new FeatureConfig(AppComponentImpl.getCoreApp(component));
        }

        /**
         * The quote repository carries its own SessionRepository, separate from every other one
         * built in the same injection.
         */
        private QuoteRepository createQuoteRepository() {
            return new QuoteRepository((QuoteDao) AppComponentImpl.getQuoteDaoProvider(component).get(), (QuoteService) AppComponentImpl.getQuoteServiceProvider(component).get(), (AppExecutors) AppComponentImpl.getAppExecutorsProvider(component).get(), createSessionRepository());
        }

        /**
         * Combines executors, session service, session DAO and alarm scheduler; each
         * SessionRepository built below gets its own manager.
         */
        private SessionManager createSessionManager() {
            return new SessionManager((AppExecutors) AppComponentImpl.getAppExecutorsProvider(component).get(), (SessionService) AppComponentImpl.getSessionServiceProvider(component).get(), (SessionDao) AppComponentImpl.getSessionDaoProvider(component).get(), (AlarmScheduler) AppComponentImpl.getAlarmSchedulerProvider(component).get());
        }

        /**
         * Built from five component values plus a fresh SessionManager, so every call creates two
         * objects.
         */
        private SessionRepository createSessionRepository() {
            return new SessionRepository((AppExecutors) AppComponentImpl.getAppExecutorsProvider(component).get(), (SessionDao) AppComponentImpl.getSessionDaoProvider(component).get(), (OpenSessionDetailsDao) AppComponentImpl.getOpenSessionDetailsDaoProvider(component).get(), (SessionService) AppComponentImpl.getSessionServiceProvider(component).get(), createSessionManager(), AppComponentImpl.getCoreApp(component));
        }

        /**
         * Profile lookups go only through the component's user repository.
         */
        private ProfileHelper createProfileHelper() {
            return new ProfileHelper(AppComponentImpl.getUserRepository(component));
        }

        /**
         * Wired the same way as the wallet repository in ScreenSubcomponent, from the same five
         * providers.
         */
        private WalletRepository createWalletRepository() {
            return new WalletRepository((AppExecutors) AppComponentImpl.getAppExecutorsProvider(component).get(), (WalletDao) AppComponentImpl.getWalletDaoProvider(component).get(), (OfferDao) AppComponentImpl.getWalletOfferDaoProvider(component).get(), (WalletTransactionDao) AppComponentImpl.getWalletTransactionDaoProvider(component).get(), (WalletService) AppComponentImpl.getWalletServiceProvider(component).get());
        }

        /**
         * Delegates to injectFragment; the fragment is changed in place and the return value is
         * dropped.
         */
        @Override
        public void a(PaymentFragment paymentFragment) {
            injectFragment(paymentFragment);
        }

        /**
         * Only the component is stored; the fragment arrives later through `a`.
         */
        private PaymentFragmentInjector(AppComponentImpl component, PaymentFragment paymentFragment) {
            this.self = this;
            this.component = component;
        }
    }

    /**
     * Subcomponent for PaymentDialogFragment. It has the same create methods and injection
     * sequence as PaymentFragmentInjector, so a dialog and a full payment fragment receive
     * equivalently built checkout graphs, each made of its own new instances.
     */
    private static final class PaymentDialogFragmentInjector
        implements PaymentDialogFragmentSubcomponent {

        private final PaymentDialogFragmentInjector self;

        private final AppComponentImpl component;

        private CheckoutReviewHelper createCheckoutReviewHelper() {
            return new CheckoutReviewHelper(createProfileHelper(), createAppReviewHelper());
        }

        private ReviewPreferences createReviewPreferences() {
            return new ReviewPreferences((SharedPreferences) AppComponentImpl.getSharedPreferencesProvider(component).get());
        }

        private AppReviewHelper createAppReviewHelper() {
            return new AppReviewHelper(createReviewPreferences(), createSessionRepository(), AppComponentImpl.getUserRepository(component), createConfigManager());
        }

        private ConfigManager createConfigManager() {
            return new ConfigManager(AppModule_ProvideContextFactory.provideContext(AppComponentImpl.getAppModule(component)), AppComponentImpl.getAppConfig(component));
        }

        private CardRepository createCardRepository() {
            return new CardRepository((AppExecutors) AppComponentImpl.getAppExecutorsProvider(component).get(), (CardDao) AppComponentImpl.getCardDaoProvider(component).get(), (CardService) AppComponentImpl.getCardRetrofitProvider(component).get(), (CardPCIService) AppComponentImpl.getPCIRetrofitProvider(component).get(), (QueryDao) AppComponentImpl.getZoneDaoProvider2(component).get(), (ParkingDb) AppComponentImpl.getParkingDbProvider(component).get());
        }

        /**
         * Same composition as in PaymentFragmentInjector: one call yields three SessionRepository
         * instances and two ConfigManager instances.
         */
        private CheckoutViewModel createCheckoutViewModel() {
            return new CheckoutViewModel(createQuoteRepository(), createCardRepository(), createSessionRepository(), createWalletRepository(), AppComponentImpl.getUserRepository(component), (UserSettingsProvider) AppComponentImpl.getUserSettingsProviderProvider(component).get(), createCheckoutReviewHelper(), (AlarmScheduler) AppComponentImpl.getAlarmSchedulerProvider(component).get(), createConfigManager());
        }

        /**
         * Same six setters in the same order as the PaymentFragment path; both fragment types are
         * accepted by BasePaymentFragment_MembersInjector.
         */
        private PaymentDialogFragment injectFragment(PaymentDialogFragment paymentDialogFragment) {
            BasePaymentFragment_MembersInjector.injectViewModel(paymentDialogFragment, createCheckoutViewModel());
            BasePaymentFragment_MembersInjector.injectViewModelFactory(paymentDialogFragment, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
            BasePaymentFragment_MembersInjector.injectPaymentHandler(paymentDialogFragment, (PaymentHandler) AppComponentImpl.getPaymentHandlerProvider(component).get());
            BasePaymentFragment_MembersInjector.injectFeatureConfig(paymentDialogFragment, createFeatureConfig());
            BasePaymentFragment_MembersInjector.injectSharedPreferences(paymentDialogFragment, (SharedPreferences) AppComponentImpl.getSharedPreferencesProvider(component).get());
            BasePaymentFragment_MembersInjector.injectNavigator(paymentDialogFragment, (Navigator) AppComponentImpl.getUtilsFeatureProvider(component).get());
            return paymentDialogFragment;
        }

        private FeatureConfig createFeatureConfig() {
            return new FeatureConfig(AppComponentImpl.getCoreApp(component));
        }

        private QuoteRepository createQuoteRepository() {
            return new QuoteRepository((QuoteDao) AppComponentImpl.getQuoteDaoProvider(component).get(), (QuoteService) AppComponentImpl.getQuoteServiceProvider(component).get(), (AppExecutors) AppComponentImpl.getAppExecutorsProvider(component).get(), createSessionRepository());
        }

        private SessionManager createSessionManager() {
            return new SessionManager((AppExecutors) AppComponentImpl.getAppExecutorsProvider(component).get(), (SessionService) AppComponentImpl.getSessionServiceProvider(component).get(), (SessionDao) AppComponentImpl.getSessionDaoProvider(component).get(), (AlarmScheduler) AppComponentImpl.getAlarmSchedulerProvider(component).get());
        }

        private SessionRepository createSessionRepository() {
            return new SessionRepository((AppExecutors) AppComponentImpl.getAppExecutorsProvider(component).get(), (SessionDao) AppComponentImpl.getSessionDaoProvider(component).get(), (OpenSessionDetailsDao) AppComponentImpl.getOpenSessionDetailsDaoProvider(component).get(), (SessionService) AppComponentImpl.getSessionServiceProvider(component).get(), createSessionManager(), AppComponentImpl.getCoreApp(component));
        }

        private ProfileHelper createProfileHelper() {
            return new ProfileHelper(AppComponentImpl.getUserRepository(component));
        }

        private WalletRepository createWalletRepository() {
            return new WalletRepository((AppExecutors) AppComponentImpl.getAppExecutorsProvider(component).get(), (WalletDao) AppComponentImpl.getWalletDaoProvider(component).get(), (OfferDao) AppComponentImpl.getWalletOfferDaoProvider(component).get(), (WalletTransactionDao) AppComponentImpl.getWalletTransactionDaoProvider(component).get(), (WalletService) AppComponentImpl.getWalletServiceProvider(component).get());
        }

        @Override
        public void a(PaymentDialogFragment paymentDialogFragment) {
            injectFragment(paymentDialogFragment);
        }

        private PaymentDialogFragmentInjector(AppComponentImpl component, PaymentDialogFragment paymentDialogFragment) {
            this.self = this;
            this.component = component;
        }
    }

    /**
     * Subcomponent for SplashFragment. It wires a view model from config, terms, a core-module
     * value, authentication, user data, the token client and the startup manager, and adds an
     * event tracker.
     */
    private static final class SplashInjector
        implements SplashFragmentSubcomponent {

        private final SplashInjector self;

        private final AppComponentImpl component;

        private ConfigManager createConfigManager() {
            return new ConfigManager(AppModule_ProvideContextFactory.provideContext(AppComponentImpl.getAppModule(component)), AppComponentImpl.getAppConfig(component));
        }

        /**
         * AuthClient takes nine dependencies, the last being a TermsAndConditionsRepository of its
         * own. The splash view model and its AuthClient therefore each hold a separate terms
         * repository.
         */
        private AuthClient createAuthClient() {
            return new AuthClient(AppModule_ProvideContextFactory.provideContext(AppComponentImpl.getAppModule(component)), (AuthService) AppComponentImpl.getAuthServiceProvider(component).get(), AppComponentImpl.getTokenClient(component), (ParkingDb) AppComponentImpl.getParkingDbProvider(component).get(), (AppExecutors) AppComponentImpl.getAppExecutorsProvider(component).get(), (AuthorizationEventProvider) AppComponentImpl.getAuthorizationEventProviderProvider(component).get(), AppComponentImpl.getUserRepository(component), (UserSettingsProvider) AppComponentImpl.getUserSettingsProviderProvider(component).get(), createTermsRepository());
        }

        /**
         * The view model is built and set before the tracker; both go into the fragment passed in,
         * which is then returned.
         */
        private SplashFragment injectFragment(SplashFragment splashFragment) {
            SplashFragment_MembersInjector.injectViewModel(splashFragment, createViewModel());
            SplashFragment_MembersInjector.injectEventTracker(splashFragment, (EventTracker) AppComponentImpl.getEventTrackerProvider(component).get());
            return splashFragment;
        }

        /**
         * Evaluated left to right: config manager, terms repository, the CoreModuleFactory value
         * for the component's core module, then the auth client (which builds a second terms
         * repository), then the user repository, token client and startup manager.
         */
        private SplashViewModel createViewModel() {
            return new SplashViewModel(createConfigManager(), createTermsRepository(), CoreModuleFactory.provide(AppComponentImpl.getCoreModule(component)), createAuthClient(), AppComponentImpl.getUserRepository(component), AppComponentImpl.getTokenClient(component), (StartupManager) AppComponentImpl.getStartupManagerProvider(component).get());
        }

        /**
         * Combines executors, the terms DAO and user DAO, the terms service, user settings, the
         * token client and the auth service; a new repository is built on every call.
         */
        private TermsAndConditionsRepository createTermsRepository() {
            return new TermsAndConditionsRepository((AppExecutors) AppComponentImpl.getAppExecutorsProvider(component).get(), (TermsAndConditionsDao) AppComponentImpl.getTermsAndConditionsDaoProvider(component).get(), (UserDao) AppComponentImpl.getUserDaoProvider(component).get(), (TermsAndConditionsService) AppComponentImpl.getTermsAndConditionsServiceProvider(component).get(), (UserSettingsProvider) AppComponentImpl.getUserSettingsProviderProvider(component).get(), AppComponentImpl.getTokenClient(component), (AuthService) AppComponentImpl.getAuthServiceProvider(component).get());
        }

        @Override
        public void a(SplashFragment splashFragment) {
            injectFragment(splashFragment);
        }

        private SplashInjector(AppComponentImpl component, SplashFragment splashFragment) {
            this.self = this;
            this.component = component;
        }
    }

    /**
     * Subcomponent for TermsFragment: a TermsViewModel built from a new ConfigManager and a new
     * terms repository, plus a Navigator from the component.
     */
    private static final class TermsInjector
        implements TermsFragmentSubcomponent {

        private final TermsInjector self;

        private final AppComponentImpl component;

        private ConfigManager createConfigManager() {
            return new ConfigManager(AppModule_ProvideContextFactory.provideContext(AppComponentImpl.getAppModule(component)), AppComponentImpl.getAppConfig(component));
        }

        /**
         * The view model is set before the navigator; nothing is shared with any other injector's
         * instances.
         */
        private TermsFragment injectFragment(TermsFragment termsFragment) {
            TermsFragment_MembersInjector.injectViewModel(termsFragment, createViewModel());
            TermsFragment_MembersInjector.injectNavigator(termsFragment, (Navigator) AppComponentImpl.getUtilsFeatureProvider(component).get());
            return termsFragment;
        }

        private TermsViewModel createViewModel() {
            return new TermsViewModel(createConfigManager(), createTermsRepository());
        }

        private TermsAndConditionsRepository createTermsRepository() {
            return new TermsAndConditionsRepository((AppExecutors) AppComponentImpl.getAppExecutorsProvider(component).get(), (TermsAndConditionsDao) AppComponentImpl.getTermsAndConditionsDaoProvider(component).get(), (UserDao) AppComponentImpl.getUserDaoProvider(component).get(), (TermsAndConditionsService) AppComponentImpl.getTermsAndConditionsServiceProvider(component).get(), (UserSettingsProvider) AppComponentImpl.getUserSettingsProviderProvider(component).get(), AppComponentImpl.getTokenClient(component), (AuthService) AppComponentImpl.getAuthServiceProvider(component).get());
        }

        @Override
        public void a(TermsFragment termsFragment) {
            injectFragment(termsFragment);
        }

        private TermsInjector(AppComponentImpl component, TermsFragment termsFragment) {
            this.self = this;
            this.component = component;
        }
    }

    /**
     * Subcomponent for SettingsFragment. It sets only the view model, built from a
     * UserSettingsRepository around the component's UserSettingsProvider and a new ConfigManager.
     */
    private static final class SettingsInjector
        implements SettingsFragmentSubcomponent {

        private final SettingsInjector self;

        private final AppComponentImpl component;

        private ConfigManager createConfigManager() {
            return new ConfigManager(AppModule_ProvideContextFactory.provideContext(AppComponentImpl.getAppModule(component)), AppComponentImpl.getAppConfig(component));
        }

        private SettingsFragment injectFragment(SettingsFragment settingsFragment) {
            SettingsFragment_MembersInjector.injectViewModel(settingsFragment, createViewModel());
            return settingsFragment;
        }

        private SettingsViewModel createViewModel() {
            return new SettingsViewModel(createUserSettingsRepository(), createConfigManager());
        }

        /**
         * Wraps whatever the component's provider returns, with a new wrapper on every injection.
         */
        private UserSettingsRepository createUserSettingsRepository() {
            return new UserSettingsRepository((UserSettingsProvider) AppComponentImpl.getUserSettingsProviderProvider(component).get());
        }

        @Override
        public void a(SettingsFragment settingsFragment) {
            injectFragment(settingsFragment);
        }

        private SettingsInjector(AppComponentImpl component, SettingsFragment settingsFragment) {
            this.self = this;
            this.component = component;
        }
    }
}
