/*
 * Supplies more per-screen injection classes for the Dagger app component. Two factories
 * null-check a screen and wrap it in an injector, and four injectors fill a fragment's fields.
 * Each injector keeps only the shared AppComponentImpl. Its private methods assemble repositories,
 * presenters and view models afresh on every call from the component's providers. Its injection
 * method then passes them into the fragment's members-injector helpers in a fixed order. Nothing
 * built here is cached, so one injection creates a whole new object graph, while provider-backed
 * values are whatever the component's providers return.
 */
package app.di;

import io.parking.core.config.AppResourceReader;
import io.parking.core.config.ConfigRepository;
import io.parking.core.data.auth.AuthClient;
import io.parking.core.data.jurisdiction.JurisdictionRepository;
import io.parking.core.data.payments.cards.CardRepository;
import io.parking.core.data.quote.QuoteRepository;
import io.parking.core.data.rate.RateRepository;
import io.parking.core.data.session.SessionManager;
import io.parking.core.data.session.SessionRepository;
import io.parking.core.data.session.notifications.broadcast.BootReceiver;
import io.parking.core.data.space.SpaceRepository;
import io.parking.core.data.termsconditions.TermsAndConditionsRepository;
import io.parking.core.data.usersettings.UserSettingsRepository;
import io.parking.core.data.vehicle.VehicleRepository;
import io.parking.core.data.wallet.WalletRepository;
import io.parking.core.data.zone.ZoneRepository;
import io.parking.core.ui.scenes.evCharging.EvChargingScene;
import io.parking.core.ui.scenes.payments.card.PaymentCardEditScene;
import dagger.internal.Preconditions;
import app.di2.SchedulerPoolFactory;
import app.base.BaseActivity;
import app.base.BaseActivityPreferencesInjector;
import app.inject.BaseActivityAndroidInjector;
import app.injectors.AccountFragmentInjector;
import app.injectors.AddEditVehicleFragmentInjector;
import app.injectors.AddPaypalFragmentInjector;
import app.injectors.AppReviewScreenInjector;
import app.injectors.BaseActivityInjector;
import app.injectors.CreateSessionFragmentInjector;
import app.injectors.EvChargingSceneInjector;
import app.injectors.ExtendSessionFragment2Injector;
import app.injectors.ExtendSessionFragmentInjector;
import app.injectors.FindParkingFragmentInjector;
import app.injectors.ObriNixFragmentInjector;
import app.injectors.JurisdictionSearchFragmentInjector;
import app.injectors.ListingControllerInjector;
import app.injectors.NewSessionFragmentInjector;
import app.injectors.PayPalEditFragmentInjector;
import app.injectors.PaymentCardEditSceneInjector;
import app.injectors.PinEntryControllerInjector;
import app.injectors.TermsAndConditionsControllerInjector;
import app.injectors.UserSettingsFragmentInjector;
import app.injectors.VehicleSettingsFragmentInjector;
import app.injectors.WalletPaymentScreenInjector;
import app.review.AppReviewPreferences;
import app.review.AppReviewScreen;
import app.review.AppReviewScreenMembersInjector;
import app.review.AppReviewViewModel;
import app.util.ContextDecorator;
import app.payments.ui.ListingController;
import app.payments.ui.ListingControllerMembersInjector;
import app.payments.ui.PaymentMethodsViewModel;
import app.payment.wallet.WalletViewModel;
import app.paypal.AddPaypalFragment;
import app.paypal2.PayPalEditFragment;
import app.payment.methods.WalletPaymentScreen;
import app.payment.methods.ParkingSessionViewModel;
import session.create.CreateSessionFragment;
import session.create.CreateSessionFragmentMembersInjector;
import session.create.CreateSessionViewModel;
import app.newsession.NewSessionFragment;
import account.AccountFragment;
import app.extendsession.ExtendSessionFragment;
import app.extendsession.ExtendSessionFragment2;
import app.zone.detail.FindParkingFragment;
import app.obrinix.ObriNixFragment;
import app.vehicle.AddEditVehicleFragment;
import app.vehicle.AddEditVehicleFragmentMembersInjector;
import app.vehicle.AddEditVehiclePresenter;
import app.settings.VehicleSettingsFragment;
import app.settings.VehicleSettingsFragmentMembersInjector;
import app.settings.VehicleSettingsPresenter;
import app.usersettings.UserSettingsFragment;
import app.usersettings.UserSettingsFragmentMembersInjector;
import app.usersettings.UserSettingsService;
import app.legal.TermsAndConditionsController;
import app.legal.TermsAndConditionsControllerMembersInjector;
import app.legal.TermsViewModel;
import app.pinentry.PinEntryController;
import app.pinentry.PinEntryControllerMembersInjector;
import app.pinentry.PinEntryViewModel;
import jurisdiction.JurisdictionSearchFragment;
import jurisdiction.JurisdictionSearchFragmentMembersInjector;
import jurisdiction.JurisdictionSearchViewModel;

// One part of the generated dependency-injection component. It holds the nested factories and
// members injectors that hand activities, fragments and receivers their dependencies from the
// shared component's providers.
public final class DaggerAppComponent {
  /**
   * Factory for extend-session injectors: it keeps the component and makes one new injector per
   * create call.
   */
  private static final class DayFactory implements ExtendSessionFragment2Injector.Factory {
    private final AppComponentImpl appComponentImpl;

    private DayFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException on a null fragment, so no injector is
     * ever built for null. Otherwise the component and fragment go into a new QuoteRateInjector.
     */
    @Override
    public ExtendSessionFragment2Injector create(ExtendSessionFragment2 arg) {
      Preconditions.checkNotNull(arg);
      return new QuoteRateInjector(appComponentImpl, arg);
    }
  }

  /**
   * Same pattern as DayFactory for ObriNixFragment, producing a PaymentInjector2 after the same
   * null check.
   */
  private static final class CardSessionSubcomponentFactory implements ObriNixFragmentInjector.Factory {
    private final AppComponentImpl appComponentImpl;

    private CardSessionSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ObriNixFragmentInjector create(ObriNixFragment arg) {
      Preconditions.checkNotNull(arg);
      return new PaymentInjector2(appComponentImpl, arg);
    }
  }


  /**
   * Injector for CreateSessionFragment, the largest graph in this part. It wires a twelve-argument
   * create-session view model, a wallet view model, a remote config value, a parking-session view
   * model and several component services.
   */
  private static final class MainInjector implements CreateSessionFragmentInjector {
    private final MainInjector mainInjector = this;

    private MainInjector(AppComponentImpl appComponentImpl, CreateSessionFragment arg) {
      this.appComponentImpl = appComponentImpl;

    }

    private final AppComponentImpl appComponentImpl;

    /**
     * Delegates to injectCreateSessionFragment; the returned fragment is not needed because it is
     * filled in place.
     */
    @Override
    public void inject(CreateSessionFragment fragment) {
      injectCreateSessionFragment(fragment);
    }

    private WalletRepository walletRepository() {
      return new WalletRepository(AppComponentImpl.getAppExecutorsProvider(appComponentImpl).get(), AppComponentImpl.getWalletDaoProvider(appComponentImpl).get(), AppComponentImpl.getWalletOfferDaoProvider(appComponentImpl).get(), AppComponentImpl.getWalletTransactionDaoProvider(appComponentImpl).get(), AppComponentImpl.getWalletServiceProvider(appComponentImpl).get());
    }

    private VehicleRepository vehicleRepository() {
      return new VehicleRepository(AppComponentImpl.getAppExecutorsProvider(appComponentImpl).get(), AppComponentImpl.getUtilsProvider(appComponentImpl).get(), AppComponentImpl.getVehicleDaoProvider(appComponentImpl).get(), AppComponentImpl.getVehicleServiceProvider(appComponentImpl).get(), AppComponentImpl.getZoneDaoProvider2(appComponentImpl).get(), AppComponentImpl.getParkingDbProvider(appComponentImpl).get());
    }

    private ZoneRepository zoneRepository() {
      return new ZoneRepository(AppComponentImpl.getAppExecutorsProvider(appComponentImpl).get(), AppComponentImpl.getZoneDaoProvider(appComponentImpl).get(), AppComponentImpl.getZoneServiceProvider(appComponentImpl).get());
    }

    private AppResourceReader settingsProvider() {
      return new AppResourceReader(AppComponentImpl.getCoreApp(appComponentImpl));
    }

    /**
     * Combines executors, session service, session DAO and a coroutine-context value; every
     * sessionRepository call builds a new one.
     */
    private SessionManager sessionManager() {
      return new SessionManager(AppComponentImpl.getAppExecutorsProvider(appComponentImpl).get(), AppComponentImpl.getSessionServiceProvider(appComponentImpl).get(), AppComponentImpl.getSessionDaoProvider(appComponentImpl).get(), AppComponentImpl.getCoroutineContextProvider(appComponentImpl).get());
    }

    /**
     * Built from the scheduler pool that SchedulerPoolFactory produces for the component's config
     * component, plus the component's config provider; a fresh instance on every call.
     */
    private ConfigRepository configurationProvider() {
      return new ConfigRepository(SchedulerPoolFactory.provideSchedulerPool(AppComponentImpl.getConfigComponent(appComponentImpl)), AppComponentImpl.getConfigProvider(appComponentImpl));
    }

    private SessionRepository sessionRepository() {
      return new SessionRepository(AppComponentImpl.getAppExecutorsProvider(appComponentImpl).get(), AppComponentImpl.getSessionDaoProvider(appComponentImpl).get(), AppComponentImpl.getOpenSessionDetailsDaoProvider(appComponentImpl).get(), AppComponentImpl.getSessionServiceProvider(appComponentImpl).get(), sessionManager(), AppComponentImpl.getCoreApp(appComponentImpl));
    }

    private CardRepository cardRepository() {
      return new CardRepository(AppComponentImpl.getAppExecutorsProvider(appComponentImpl).get(), AppComponentImpl.getCardDaoProvider2(appComponentImpl).get(), AppComponentImpl.getCardRetrofitProvider(appComponentImpl).get(), AppComponentImpl.getPCIRetrofitProvider(appComponentImpl).get(), AppComponentImpl.getZoneDaoProvider2(appComponentImpl).get(), AppComponentImpl.getParkingDbProvider(appComponentImpl).get());
    }

    /**
     * Wallet view model over quote, wallet and card repositories, the user repository, user
     * settings and config. Its quote repository brings its own SessionRepository, separate from
     * those built for mainPresenter.
     */
    private WalletViewModel mainPresenterFactory() {
      return new WalletViewModel(quoteRepository(), walletRepository(), cardRepository(), AppComponentImpl.getUserRepository(appComponentImpl), AppComponentImpl.getUserSettingsProviderProvider(appComponentImpl).get(), configurationProvider());
    }

    /**
     * Arguments are evaluated left to right. Counting one call: quoteRepository builds one
     * SessionRepository and the seventh argument builds another, so this view model sees two.
     * Together with mainPresenterFactory, one injection creates three SessionRepository, two
     * QuoteRepository, two CardRepository and two ConfigRepository instances.
     */
    private CreateSessionViewModel mainPresenter() {
      return new CreateSessionViewModel(zoneRepository(), vehicleRepository(), spaceRepository(), rateRepository(), quoteRepository(), settingsProvider(), sessionRepository(), AppComponentImpl.getUserSettingsProviderProvider(appComponentImpl).get(), AppComponentImpl.getUserRepository(appComponentImpl), cardRepository(), configurationProvider(), AppComponentImpl.getUtilsProvider(appComponentImpl).get());
    }

    private QuoteRepository quoteRepository() {
      return new QuoteRepository(AppComponentImpl.getQuoteDaoProvider(appComponentImpl).get(), AppComponentImpl.getQuoteServiceProvider(appComponentImpl).get(), AppComponentImpl.getAppExecutorsProvider(appComponentImpl).get(), sessionRepository());
    }

    private SpaceRepository spaceRepository() {
      return new SpaceRepository(AppComponentImpl.getAppExecutorsProvider(appComponentImpl).get(), AppComponentImpl.getSpaceDaoProvider(appComponentImpl).get(), AppComponentImpl.getSpaceServiceProvider(appComponentImpl).get(), AppComponentImpl.getZoneDaoProvider2(appComponentImpl).get(), AppComponentImpl.getParkingDbProvider(appComponentImpl).get());
    }

    private RateRepository rateRepository() {
      return new RateRepository(AppComponentImpl.getRateServiceProvider(appComponentImpl).get(), AppComponentImpl.getAppExecutorsProvider(appComponentImpl).get());
    }

    /**
     * Nine setters in order, with mainPresenter built before mainPresenterFactory. The remote
     * config value is passed as getRemoteConfigProvider returns it, without calling get(), unlike
     * the other provider-backed members. ParkingSessionViewModel is a plain new instance with no
     * dependencies. The settings value set last is a second AppResourceReader, not the one given
     * to the presenter.
     */
    private CreateSessionFragment injectCreateSessionFragment(CreateSessionFragment arg) {
      CreateSessionFragmentMembersInjector.injectViewModelFactory(arg, AppComponentImpl.getViewModelFactoryProvider(appComponentImpl).get());
      CreateSessionFragmentMembersInjector.injectPresenter(arg, mainPresenter());
      CreateSessionFragmentMembersInjector.injectPresenterFactory(arg, mainPresenterFactory());
      CreateSessionFragmentMembersInjector.injectRemoteConfig(arg, AppComponentImpl.getRemoteConfigProvider(appComponentImpl));
      CreateSessionFragmentMembersInjector.injectParkingSession(arg, new ParkingSessionViewModel());
      CreateSessionFragmentMembersInjector.injectSessionFlowViewModel(arg, AppComponentImpl.getWalletRepositoryProvider(appComponentImpl).get());
      CreateSessionFragmentMembersInjector.injectNavigator(arg, AppComponentImpl.getUtilsFeatureProvider(appComponentImpl).get());
      CreateSessionFragmentMembersInjector.injectSharedPreferences(arg, AppComponentImpl.getSharedPreferencesProvider(appComponentImpl).get());
      CreateSessionFragmentMembersInjector.injectSettingsProvider(arg, settingsProvider());
      return arg;
    }
  }

  /**
   * Injector for VehicleSettingsFragment. It sets a navigator from the component and a presenter
   * over a new vehicle repository, the user repository, user settings and a new config repository.
   */
  private static final class VehicleSettingsInjector implements VehicleSettingsFragmentInjector {
    private final VehicleSettingsInjector vehicleSettingsInjector = this;

    private VehicleSettingsInjector(AppComponentImpl appComponentImpl, VehicleSettingsFragment arg) {
      this.appComponentImpl = appComponentImpl;

    }

    private final AppComponentImpl appComponentImpl;

    @Override
    public void injectMembers(VehicleSettingsFragment fragment) {
      injectVehicleSettingsFragment(fragment);
    }

    /**
     * The vehicle repository needs executors, a utils value, the vehicle DAO and service, the DAO
     * from getZoneDaoProvider2 and the database.
     */
    private VehicleRepository vehicleRepository() {
      return new VehicleRepository(AppComponentImpl.getAppExecutorsProvider(appComponentImpl).get(), AppComponentImpl.getUtilsProvider(appComponentImpl).get(), AppComponentImpl.getVehicleDaoProvider(appComponentImpl).get(), AppComponentImpl.getVehicleServiceProvider(appComponentImpl).get(), AppComponentImpl.getZoneDaoProvider2(appComponentImpl).get(), AppComponentImpl.getParkingDbProvider(appComponentImpl).get());
    }

    private ConfigRepository configurationProvider() {
      return new ConfigRepository(SchedulerPoolFactory.provideSchedulerPool(AppComponentImpl.getConfigComponent(appComponentImpl)), AppComponentImpl.getConfigProvider(appComponentImpl));
    }

    private VehicleSettingsPresenter vehicleSettingsPresenter() {
      return new VehicleSettingsPresenter(vehicleRepository(), AppComponentImpl.getUserRepository(appComponentImpl), AppComponentImpl.getUserSettingsProviderProvider(appComponentImpl).get(), configurationProvider());
    }

    /**
     * The navigator is set before the presenter. The presenter and its repositories are built
     * while the second setter's arguments are evaluated.
     */
    private VehicleSettingsFragment injectVehicleSettingsFragment(VehicleSettingsFragment arg) {
      VehicleSettingsFragmentMembersInjector.injectNavigator(arg, AppComponentImpl.getUtilsFeatureProvider(appComponentImpl).get());
      VehicleSettingsFragmentMembersInjector.injectPresenter(arg, vehicleSettingsPresenter());
      return arg;
    }
  }

  /**
   * Injector for AddEditVehicleFragment: a presenter combining vehicle and jurisdiction
   * repositories with config, plus an AppResourceReader as settings.
   */
  private static final class VehicleInjector2 implements AddEditVehicleFragmentInjector {
    private final VehicleInjector2 vehicleInjector2 = this;

    private VehicleInjector2(AppComponentImpl appComponentImpl, AddEditVehicleFragment arg) {
      this.appComponentImpl = appComponentImpl;

    }

    private final AppComponentImpl appComponentImpl;

    @Override
    public void injectMembers(AddEditVehicleFragment fragment) {
      injectAddEditVehicleFragment(fragment);
    }

    /**
     * Built from executors, the DAO from getJurisdictionDaoProvider2 and the jurisdiction service;
     * a new repository on every call.
     */
    private JurisdictionRepository jurisdictionRepository() {
      return new JurisdictionRepository(AppComponentImpl.getAppExecutorsProvider(appComponentImpl).get(), AppComponentImpl.getJurisdictionDaoProvider2(appComponentImpl).get(), AppComponentImpl.getJurisdictionServiceProvider(appComponentImpl).get());
    }

    private AppResourceReader settingsProvider() {
      return new AppResourceReader(AppComponentImpl.getCoreApp(appComponentImpl));
    }

    private ConfigRepository configurationProvider() {
      return new ConfigRepository(SchedulerPoolFactory.provideSchedulerPool(AppComponentImpl.getConfigComponent(appComponentImpl)), AppComponentImpl.getConfigProvider(appComponentImpl));
    }

    private VehicleRepository vehicleRepository() {
      return new VehicleRepository(AppComponentImpl.getAppExecutorsProvider(appComponentImpl).get(), AppComponentImpl.getUtilsProvider(appComponentImpl).get(), AppComponentImpl.getVehicleDaoProvider(appComponentImpl).get(), AppComponentImpl.getVehicleServiceProvider(appComponentImpl).get(), AppComponentImpl.getZoneDaoProvider2(appComponentImpl).get(), AppComponentImpl.getParkingDbProvider(appComponentImpl).get());
    }

    private AddEditVehiclePresenter vehiclePresenter() {
      return new AddEditVehiclePresenter(vehicleRepository(), jurisdictionRepository(), configurationProvider());
    }

    /**
     * The presenter is set first, then the settings reader; each is built new for this fragment.
     */
    private AddEditVehicleFragment injectAddEditVehicleFragment(AddEditVehicleFragment arg) {
      AddEditVehicleFragmentMembersInjector.injectPresenter(arg, vehiclePresenter());
      AddEditVehicleFragmentMembersInjector.injectSettings(arg, settingsProvider());
      return arg;
    }
  }

  /**
   * Injector for UserSettingsFragment: a navigator plus a UserSettingsService layered over a new
   * UserSettingsRepository.
   */
  private static final class UserSettingsInjector implements UserSettingsFragmentInjector {
    private final UserSettingsInjector userSettingsInjector = this;

    private UserSettingsInjector(AppComponentImpl appComponentImpl, UserSettingsFragment arg) {
      this.appComponentImpl = appComponentImpl;

    }

    private final AppComponentImpl appComponentImpl;

    @Override
    public void injectMembers(UserSettingsFragment fragment) {
      injectUserSettingsFragment(fragment);
    }

    private UserSettingsRepository userSettingsRepository() {
      return new UserSettingsRepository(AppComponentImpl.getUserSettingsProviderProvider(appComponentImpl).get());
    }

    /**
     * Two new objects per call, the service and the repository under it; the UserSettingsProvider
     * beneath both comes from the component.
     */
    private UserSettingsService userSettingsService() {
      return new UserSettingsService(userSettingsRepository());
    }

    /**
     * The navigator is set first, then the service; the fragment is returned after both are set.
     */
    private UserSettingsFragment injectUserSettingsFragment(UserSettingsFragment arg) {
      UserSettingsFragmentMembersInjector.injectNavigator(arg, AppComponentImpl.getUtilsFeatureProvider(appComponentImpl).get());
      UserSettingsFragmentMembersInjector.injectUserSettingsService(arg, userSettingsService());
      return arg;
    }
  }

}
