/*
 * Builds the object graphs for three screens and a few fragments out of the shared providers of
 * AppComponentImpl. Each factory's create method takes one fragment and returns an injector bound
 * to the application component. Each injector's inject method fills that fragment's members. Every
 * private helper method builds a new repository or view model on each call and stores none of
 * them, so objects built in one injection pass are not reused by the next pass. Providers are read
 * through static getters on AppComponentImpl, and each get() result is cast to the constructor
 * parameter type it fills.
 */
package app.di;

import android.content.SharedPreferences;

import androidx.lifecycle.ViewModelProvider;

import account.AccountFragment;
import base.BaseActivity;
import configuration.ConfigFragment;
import configuration.ConfigFragmentInjector;
import configuration.ConfigPresenter;
import coroutines.CoroutineContextProvider;
import countrypicker.CountryPicker;
import countrypicker.CountryPickerInjector;
import countrypicker.CountryPickerPresenter;
import app.extendsession.ExtendSessionFragment;
import app.extendsession.ExtendSessionFragment2;
import app.zone.detail.FindParkingFragment;
import app.obrinix.ObriNixFragment;
import obrinix.ObriNixFragmentInjector;
import app.obrinix.ObriNixViewModel;
import injection.AccountSubcomponent;
import injection.AddPaypalSubcomponent;
import injection.AppReviewSubcomponent;
import injection.BaseActivitySubcomponent;
import injection.ConfigSubcomponent;
import injection.ControllerActivitySubcomponent;
import injection.CountryPickerSubcomponent;
import injection.EvChargingSceneSubcomponent;
import injection.EvChargingStationDetailSubcomponent;
import injection.ExtendSession2Subcomponent;
import injection.ExtendSessionSubcomponent;
import injection.FieldsSubcomponent;
import injection.FindParkingSubcomponent;
import injection.GatedParkingSubcomponent;
import injection.LprVehiclesControllerSubcomponent;
import injection.NewSessionSubcomponent;
import injection.PaymentCardEditSubcomponent;
import injection.SecuritySubcomponent;
import injection.SmsSettingsSubcomponent;
import internal.Preconditions;
import io.parking.core.config.AppResourceReader;
import io.parking.core.config.ConfigRepository;
import io.parking.core.data.AppExecutors;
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
import io.parking.core.ui.activities.controller.ControllerActivity;
import io.parking.core.ui.scenes.evCharging.EvChargingScene;
import io.parking.core.ui.scenes.evCharging.EvChargingSceneInjector;
import io.parking.core.ui.scenes.evCharging.EvChargingViewModel;
import io.parking.core.ui.scenes.evCharging.evChargingStationDetail.EvChargingStationDetailFragment;
import io.parking.core.ui.scenes.evCharging.evChargingStationDetail.EvChargingStationDetailFragmentInjector;
import io.parking.core.ui.scenes.evCharging.evChargingStationDetail.EvChargingStationDetailViewModel;
import io.parking.core.ui.scenes.payments.card.PaymentCardEditScene;
import io.parking.core.utils.CoreUtils;
import io.parking.core.utils.PhoneUtil;
import io.parking.core.utils.ViewUtils;
import app.lpr.select.LprVehiclesController;
import lpr.LprVehiclesControllerInjector;
import app.lpr.select.LprVehiclesViewModel;
import app.di2.SchedulerPoolFactory;
import app.navigation.Navigator;
import app.newsession.NewSessionFragment;
import opensession.BaseFragmentInjector;
import app.payment.methods.ParkingSessionViewModel;
import app.paypal.AddPaypalFragment;
import app.review.AppReviewPreferences;
import app.review.AppReviewScreen;
import review.AppReviewScreenInjector;
import app.review.AppReviewViewModel;
import security.SecurityFragment;
import security.SecurityFragmentInjector;
import session.SessionFragment;
import session.SessionFragmentInjector;
import session.SessionFragmentViewModel;
import sms.SmsSettingsFragment;
import sms.SmsSettingsFragmentInjector;
import app.account.sms.SmsSettingsLoader;
import app.account.sms.SmsSettingsUpdater;
import app.account.sms.SmsSettingsViewModel;
import util.ContextDecorator;
import app.payment.wallet.WalletViewModel;

// Generated dependency-injection component. Holds the subcomponent factories and member injectors
// for the screens, wiring their dependencies from the application component.
public final class DaggerAppComponent {

  /**
   * Factory for ExtendSession2Subcomponent. It keeps the application component and gives it, with
   * the fragment being created, to a new QuoteRateInjector, so every fragment gets its own
   * injector.
   */
  private static final class DayFactory implements ExtendSession2Subcomponent.Builder {
    private final AppComponentImpl component;

    private DayFactory(AppComponentImpl appComponent) {
      this.component = appComponent;     }

    @Override
    public ExtendSession2Subcomponent create(ExtendSessionFragment2 instance) {
      // The fragment goes through Preconditions.checkNotNull before any injector is built around
      // it.
      Preconditions.checkNotNull(instance);
      return new QuoteRateInjector(component, instance);    }
  }

  /**
   * Builds the GatedParkingSubcomponent for an ObriNixFragment in the same way, passing the shared
   * component and the fragment to a new ObriNixInjector on each create call.
   */
  private static final class CardSessionSubcomponentFactory implements GatedParkingSubcomponent.Builder {
    private final AppComponentImpl component;

    private CardSessionSubcomponentFactory(AppComponentImpl appComponent) {
      this.component = appComponent;     }

    @Override
    public GatedParkingSubcomponent create(ObriNixFragment instance) {
      Preconditions.checkNotNull(instance);
      return new ObriNixInjector(component, instance);    }
  }

  /**
   * Injector for SessionFragment. Each provision method below builds its dependency from scratch
   * with new, and only the DAOs, services and executors come from the component's providers.
   * Nothing is memoized, so two methods that need the same repository each get a separate
   * instance.
   */
  private static final class FieldsInjector implements FieldsSubcomponent {
    private final AppComponentImpl component;

    private final FieldsInjector self = this;

    /**
     * Only the application component is stored here, and every dependency is later resolved
     * through it.
     */
    private FieldsInjector(AppComponentImpl appComponent, SessionFragment sessionFragmentArg) {
      this.component = appComponent;     }

    /**
     * A card repository over executors, the card DAO, the card and PCI card services, the query
     * DAO and the database, all taken from providers at call time.
     */
    private CardRepository cardRepository() {
      return new CardRepository((AppExecutors) AppComponentImpl.getAppExecutorsProvider(component).get(), (CardDao) AppComponentImpl.getCardDaoProvider(component).get(), (CardService) AppComponentImpl.getCardServiceProvider(component).get(), (CardPCIService) AppComponentImpl.getCardPCIServiceProvider(component).get(), (QueryDao) AppComponentImpl.getQueryDaoProvider(component).get(), (ParkingDb) AppComponentImpl.getParkingDbProvider(component).get());     }

    /**
     * The scheduler pool comes from SchedulerPoolFactory applied to the component's config
     * component, and is paired with the config provider.
     */
    private ConfigRepository config() {
      return new ConfigRepository(SchedulerPoolFactory.provideSchedulerPool(AppComponentImpl.getConfigComponent(component)), AppComponentImpl.getConfigProvider(component));     }

    private WalletRepository walletRepository() {
      return new WalletRepository((AppExecutors) AppComponentImpl.getAppExecutorsProvider(component).get(), (WalletDao) AppComponentImpl.getWalletDaoProvider(component).get(), (OfferDao) AppComponentImpl.getOfferDaoProvider(component).get(), (WalletTransactionDao) AppComponentImpl.getWalletTransactionDaoProvider(component).get(), (WalletService) AppComponentImpl.getWalletServiceProvider(component).get());     }

    /**
     * Calls sessionRepository(), which in turn builds a new SessionManager, so each quote
     * repository comes with its own session repository and session manager.
     */
    private QuoteRepository quoteRepository() {
      return new QuoteRepository((QuoteDao) AppComponentImpl.getQuoteDaoProvider(component).get(), (QuoteService) AppComponentImpl.getQuoteServiceProvider(component).get(), (AppExecutors) AppComponentImpl.getAppExecutorsProvider(component).get(), sessionRepository());     }

    private SessionManager sessionManager() {
      return new SessionManager((AppExecutors) AppComponentImpl.getAppExecutorsProvider(component).get(), (SessionService) AppComponentImpl.getSessionServiceProvider(component).get(), (SessionDao) AppComponentImpl.getSessionDaoProvider(component).get(), (CoroutineContextProvider) AppComponentImpl.getCoroutineContextProvider(component).get());     }

    /**
     * Needs a new SessionManager from sessionManager() and the core application object, as well as
     * the session DAO, the open-session DAO and the session service.
     */
    private SessionRepository sessionRepository() {
      return new SessionRepository((AppExecutors) AppComponentImpl.getAppExecutorsProvider(component).get(), (SessionDao) AppComponentImpl.getSessionDaoProvider(component).get(), (OpenSessionDetailsDao) AppComponentImpl.getOpenSessionDetailsDaoProvider(component).get(), (SessionService) AppComponentImpl.getSessionServiceProvider(component).get(), sessionManager(), AppComponentImpl.getCoreApp(component));     }

    private AppResourceReader configManager() {
      return new AppResourceReader(AppComponentImpl.getCoreApp(component));     }

    private VehicleRepository vehicleRepository() {
      return new VehicleRepository((AppExecutors) AppComponentImpl.getAppExecutorsProvider(component).get(), (CoreUtils) AppComponentImpl.getUtilsProvider(component).get(), (VehicleDao) AppComponentImpl.getVehicleDaoProvider(component).get(), (VehicleService) AppComponentImpl.getVehicleServiceProvider(component).get(), (QueryDao) AppComponentImpl.getQueryDaoProvider(component).get(), (ParkingDb) AppComponentImpl.getParkingDbProvider(component).get());     }

    /**
     * Assembles the SessionFragmentViewModel from eight dependencies. Card, wallet, session,
     * vehicle and both config objects are built fresh here, and user settings come from a
     * provider.
     */
    private SessionFragmentViewModel fieldsModule() {
      return new SessionFragmentViewModel(cardRepository(), walletRepository(), sessionRepository(), configManager(), config(), AppComponentImpl.getUserRepository(component), vehicleRepository(), (UserSettingsProvider) AppComponentImpl.getUserSettingsProviderProvider(component).get());     }

    /**
     * Builds a WalletViewModel. Its quote repository carries its own session repository chain,
     * separate from the one that fieldsModule() builds.
     */
    private WalletViewModel sessionHelper() {
      return new WalletViewModel(quoteRepository(), walletRepository(), cardRepository(), AppComponentImpl.getUserRepository(component), (UserSettingsProvider) AppComponentImpl.getUserSettingsProviderProvider(component).get(), config());     }

    /**
     * Fills a SessionFragment and returns the same instance. In one pass, sessionHelper() and
     * fieldsModule() each build their own card, wallet, session and config repositories, and
     * configManager() runs once for the resource reader and once inside fieldsModule(). So a
     * single call creates two of each: two SessionRepository, two SessionManager, two
     * CardRepository, two WalletRepository, two ConfigRepository and two AppResourceReader.
     */
    private SessionFragment injectFields(SessionFragment instance) {
      // The members set through BaseFragmentInjector are written first, and those set through
      // SessionFragmentInjector come after them.
      BaseFragmentInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
      BaseFragmentInjector.injectViewModel(instance, sessionHelper());
      BaseFragmentInjector.injectSelectedPayment(instance, AppComponentImpl.getSelectedPaymentSharedViewModel(component));
      // The ParkingSessionViewModel is built directly with new and not from a component provider,
      // so each injected fragment receives its own one.
      BaseFragmentInjector.injectParkingSession(instance, new ParkingSessionViewModel());
      BaseFragmentInjector.injectResourceReader(instance, configManager());
      BaseFragmentInjector.injectNavigator(instance, (Navigator) AppComponentImpl.getNavigatorProvider(component).get());
      // SessionFragmentInjector receives the SessionFragmentViewModel, while
      // BaseFragmentInjector.injectViewModel above received a WalletViewModel.
      SessionFragmentInjector.injectViewModel(instance, fieldsModule());
      SessionFragmentInjector.injectSessionPreferences(instance, (SharedPreferences) AppComponentImpl.getSharedPreferencesProvider(component).get());
      return instance;
    }

    /**
     * The return value of injectFields is dropped, because injection changes the passed fragment
     * in place.
     */
    @Override
    public void inject(SessionFragment fields) {
      injectFields(fields);
    }
  }

  /**
   * Injector for SecurityFragment. It takes its navigator and user settings straight from
   * component providers and builds no objects of its own.
   */
  private static final class SecurityInjector implements SecuritySubcomponent {
    private final AppComponentImpl component;

    private final SecurityInjector self = this;

    private SecurityInjector(AppComponentImpl appComponent,
        SecurityFragment securityFragmentArg) {
      this.component = appComponent;     }

    /**
     * Both members come from provider get() calls, so what is shared between fragments depends on
     * those providers.
     */
    private SecurityFragment injectSecurity(SecurityFragment instance) {
      SecurityFragmentInjector.injectNavigator(instance, (Navigator) AppComponentImpl.getNavigatorProvider(component).get());
      SecurityFragmentInjector.injectSettings(instance, (UserSettingsProvider) AppComponentImpl.getUserSettingsProviderProvider(component).get());
      return instance;
    }

    @Override
    public void inject(SecurityFragment securityFragment) {
      injectSecurity(securityFragment);
    }
  }

  /**
   * Injector for ConfigFragment. Its only member is a presenter built over a new ConfigRepository.
   */
  private static final class ConfigInjector implements ConfigSubcomponent {
    private final AppComponentImpl component;

    private final ConfigInjector self = this;

    private ConfigInjector(AppComponentImpl appComponent, ConfigFragment configFragmentArg) {
      this.component = appComponent;     }

    private ConfigRepository config() {
      return new ConfigRepository(SchedulerPoolFactory.provideSchedulerPool(AppComponentImpl.getConfigComponent(component)), AppComponentImpl.getConfigProvider(component));     }

    /**
     * Every call makes a new ConfigPresenter over a new ConfigRepository, so each injected
     * ConfigFragment gets its own presenter.
     */
    private ConfigPresenter configModule() {
      return new ConfigPresenter(config());     }

    /**
     * Sets the presenter on the fragment and returns the same instance.
     */
    private ConfigFragment injectConfig(ConfigFragment instance) {
      ConfigFragmentInjector.injectPresenter(instance, configModule());
      return instance;
    }

    @Override
    public void inject(ConfigFragment config) {
      injectConfig(config);
    }
  }

}
