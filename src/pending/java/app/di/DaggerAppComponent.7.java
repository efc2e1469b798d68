package app.di;

import android.content.SharedPreferences;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Preconditions;

import account.AccountFragment;

import app.coroutines.CoroutineContextProvider;

import session.create.CreateSessionFragment;

import app.di.subcomponents.AccountFragmentSubcomponent;
import app.di.subcomponents.AddPaypalFragmentSubcomponent;
import app.di.subcomponents.AppReviewFragmentSubcomponent;
import app.di.subcomponents.AppReviewScreenSubcomponent;
import app.di.subcomponents.CreateSessionFragmentSubcomponent;
import app.di.subcomponents.ExtendSessionFragmentSubcomponent;
import app.di.subcomponents.ListingControllerSubcomponent;
import app.di.subcomponents.NewSessionFragmentSubcomponent;
import app.di.subcomponents.PayPalEditFragmentSubcomponent;
import app.di.subcomponents.PaymentCardEditSceneSubcomponent;
import app.di.subcomponents.ProfileControllerSubcomponent;
import app.di.subcomponents.SessionDetailControllerSubcomponent;
import app.di.subcomponents.WalletPaymentScreenSubcomponent;

import app.di2.SchedulerPoolFactory;

import app.extendsession.AddTimeViewModel;
import app.extendsession.ExtendSessionFragment;
import app.extendsession.ExtendSessionFragmentMembers;

import app.legal.TermsViewModel;

import app.login2.LoginNavigator;

import app.navigation.Navigator;

import app.newsession.ActiveSessionViewModel;
import app.newsession.NewSessionFragment;

import app.paypal.AddPaypalFragment;
import app.paypal.AddPaypalFragmentMembers;
import app.paypal.PayPalViewModel;

import app.paypal2.PayPalEditFragment;
import app.paypal2.PayPalEditFragmentMembers;

import app.payment.methods.SessionFlowViewModel;
import app.payment.methods.WalletPaymentScreen;

import app.payments.ui.ListingController;

import app.profile.ProfileController;
import app.profile.ProfileControllerMembers;
import app.profile.ProfileViewModel;

import app.lorvotor.PaymentSessionHelper;
import app.lorvotor.LorvoTorSessionRepository;
import app.lorvotor.LorvoTorViewModel;
import app.lorvotor.SessionDetailController;
import app.lorvotor.SessionDetailControllerMembers;
import app.lorvotor.SessionHelper;

import app.review.AppReviewFragment;
import app.review.AppReviewFragmentMembers;
import app.review.AppReviewPreferences;
import app.review.AppReviewScreen;
import app.review.AppReviewViewModel;

import app.util.TokenProvider;

import app.vehicle.ParkingHelper;

import io.parking.core.config.AppResourceReader;
import io.parking.core.config.ConfigRepository;

import io.parking.core.data.AppExecutors;
import io.parking.core.data.api.AuthorizationEventProvider;
import io.parking.core.data.auth.AuthClient;
import io.parking.core.data.auth.AuthService;
import io.parking.core.data.auth.PCITokenRepository;
import io.parking.core.data.db.ParkingDb;
import io.parking.core.data.jurisdiction.JurisdictionDao;
import io.parking.core.data.jurisdiction.JurisdictionRepository;
import io.parking.core.data.jurisdiction.JurisdictionService;
import io.parking.core.data.payments.PCIPaymentRepository;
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
import io.parking.core.data.termsconditions.TermsAndConditionsDao;
import io.parking.core.data.termsconditions.TermsAndConditionsRepository;
import io.parking.core.data.termsconditions.TermsAndConditionsService;
import io.parking.core.data.user.UserDao;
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

import io.parking.core.ui.scenes.payments.card.CardViewModel;
import io.parking.core.ui.scenes.payments.card.PaymentCardEditScene;
import io.parking.core.ui.scenes.payments.card.PaymentCardEditSceneMembers;

import io.parking.core.utils.EventBus;
import io.parking.core.utils.SessionUtils;

// One part of the generated component class. It holds nested subcomponent injectors and factories
// that wire the review, paypal, profile, quick park and other screens to the shared providers of
// the app component.
// Members used here and declared elsewhere in the class:
// private static final class AppComponentImpl implements AppComponent
// private static final class PreferencesInjector implements AppReviewScreenSubcomponent
// private static final class CardSubcomponent implements NewSessionFragmentSubcomponent
// private static final class ParkingSubcomponent implements AccountFragmentSubcomponent
// private static final class PaymentSyncSubcomponent implements WalletPaymentScreenSubcomponent
// private static final class CardWalletInjector implements ListingControllerSubcomponent
// private static final class MainInjector implements CreateSessionFragmentSubcomponent
// static Provider getSharedPreferencesProvider(AppComponentImpl component)
// static BaseApplication getCoreApp(AppComponentImpl component)
// static Provider getUtilsFeatureProvider(AppComponentImpl component)
// static UserRepository getUserRepository(AppComponentImpl component)
// static Provider getUserSettingsProviderProvider(AppComponentImpl component)
// static Provider getUtilsProvider(AppComponentImpl component)
// static Provider getUtilsProvider2(AppComponentImpl component)
// static AppSettingsProvider getConfigProvider(AppComponentImpl component)
// static SchedulerModule getConfigComponent(AppComponentImpl component)
// static Provider getAppExecutorsProvider(AppComponentImpl component)
// static TokenClient getTokenClient(AppComponentImpl component)
// static Provider getAuthServiceProvider(AppComponentImpl component)
// static Provider getPCIRetrofitProvider(AppComponentImpl component)
// static Provider getCardRetrofitProvider(AppComponentImpl component)
// static Provider getSessionFlowViewModelProvider(AppComponentImpl component)
// static Provider getAuthorizationEventProviderProvider(AppComponentImpl component)
// static Provider getCardDaoProvider2(AppComponentImpl component)
// static Provider getCoroutineContextProvider(AppComponentImpl component)
// static Provider getParkingDbProvider(AppComponentImpl component)
// static Provider getOpenSessionDetailsDaoProvider(AppComponentImpl component)
// static Provider getJurisdictionDaoProvider2(AppComponentImpl component)
// static Provider getJurisdictionServiceProvider(AppComponentImpl component)
// static Provider getViewModelFactoryProvider(AppComponentImpl component)
// static Provider getWalletOfferDaoProvider(AppComponentImpl component)
// static Provider getSettingsProvider(AppComponentImpl component)
// static Provider getCardPaymentRepositoryProvider(AppComponentImpl component)
// static Provider getPciTokenRepositoryProvider(AppComponentImpl component)
// static Provider getQueryDaoProvider(AppComponentImpl component)
// static Provider getQuoteDaoProvider(AppComponentImpl component)
// static Provider getSessionDaoProvider(AppComponentImpl component)
// static Provider getTermsAndConditionsDaoProvider(AppComponentImpl component)
// static Provider getUserDaoProvider(AppComponentImpl component)
// static Provider getVehicleDaoProvider(AppComponentImpl component)
// static Provider getWalletDaoProvider(AppComponentImpl component)
// static Provider getWalletTransactionDaoProvider(AppComponentImpl component)
// static Provider getZoneDaoProvider(AppComponentImpl component)
// static Provider getQuoteServiceProvider(AppComponentImpl component)
// static Provider getRateServiceProvider(AppComponentImpl component)
// static Provider getLorvoTorSessionRepositoryProvider(AppComponentImpl component)
// static Provider getSessionServiceProvider(AppComponentImpl component)
// static Provider getTermsAndConditionsServiceProvider(AppComponentImpl component)
// static Provider getVehicleServiceProvider(AppComponentImpl component)
// static Provider getWalletServiceProvider(AppComponentImpl component)
// static Provider getZoneServiceProvider(AppComponentImpl component)
public final class DaggerAppComponent {


  private static final class PaymentCardInjectorFactory implements CreateSessionFragmentSubcomponent.Factory {
    private final AppComponentImpl component;

    private PaymentCardInjectorFactory(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public CreateSessionFragmentSubcomponent create(CreateSessionFragment arg1) {
      Preconditions.checkNotNull(arg1);
      return new MainInjector(component, arg1);
    }
  }

  private static final class SessionDetailControllerInjector implements SessionDetailControllerSubcomponent {
    private final SessionDetailControllerInjector self;

    private final AppComponentImpl component;

    private SessionDetailControllerInjector(AppComponentImpl component, SessionDetailController arg1) {
      self = this;
      this.component = component;
    }

    private SessionDetailController injectFields(SessionDetailController arg1) {
      SessionDetailControllerMembers.injectLorvoTorViewModel(arg1, createPaymentHelper());
      SessionDetailControllerMembers.injectPreferences(arg1, (SharedPreferences) AppComponentImpl.getSharedPreferencesProvider(component).get());
      SessionDetailControllerMembers.injectSessionFlowViewModel(arg1, (SessionFlowViewModel) AppComponentImpl.getSessionFlowViewModelProvider(component).get());
      SessionDetailControllerMembers.injectLorvoTorSessionRepository(arg1, (LorvoTorSessionRepository) AppComponentImpl.getLorvoTorSessionRepositoryProvider(component).get());
      SessionDetailControllerMembers.injectNavigator(arg1, (Navigator) AppComponentImpl.getUtilsFeatureProvider(component).get());
      SessionDetailControllerMembers.injectPaymentSessionHelper(arg1, createPaymentSessionHelper());
      return arg1;
    }

    private LorvoTorViewModel createPaymentHelper() {
      return new LorvoTorViewModel(createSessionRepository(), AppComponentImpl.getUserRepository(component), createQuoteRepository(), createWalletRepository(), createCardRepository(), createRemoteConfig(), createConfigManager());
    }

    private SessionRepository createSessionRepository() {
      return new SessionRepository((AppExecutors) AppComponentImpl.getAppExecutorsProvider(component).get(), (SessionDao) AppComponentImpl.getSessionDaoProvider(component).get(), (OpenSessionDetailsDao) AppComponentImpl.getOpenSessionDetailsDaoProvider(component).get(), (SessionService) AppComponentImpl.getSessionServiceProvider(component).get(), createSessionManager(), AppComponentImpl.getCoreApp(component));
    }

    private QuoteRepository createQuoteRepository() {
      return new QuoteRepository((QuoteDao) AppComponentImpl.getQuoteDaoProvider(component).get(), (QuoteService) AppComponentImpl.getQuoteServiceProvider(component).get(), (AppExecutors) AppComponentImpl.getAppExecutorsProvider(component).get(), createSessionRepository());
    }

    private WalletRepository createWalletRepository() {
      return new WalletRepository((AppExecutors) AppComponentImpl.getAppExecutorsProvider(component).get(), (WalletDao) AppComponentImpl.getWalletDaoProvider(component).get(), (OfferDao) AppComponentImpl.getWalletOfferDaoProvider(component).get(), (WalletTransactionDao) AppComponentImpl.getWalletTransactionDaoProvider(component).get(), (WalletService) AppComponentImpl.getWalletServiceProvider(component).get());
    }

    private CardRepository createCardRepository() {
      return new CardRepository((AppExecutors) AppComponentImpl.getAppExecutorsProvider(component).get(), (CardDao) AppComponentImpl.getCardDaoProvider2(component).get(), (CardService) AppComponentImpl.getCardRetrofitProvider(component).get(), (CardPCIService) AppComponentImpl.getPCIRetrofitProvider(component).get(), (QueryDao) AppComponentImpl.getQueryDaoProvider(component).get(), (ParkingDb) AppComponentImpl.getParkingDbProvider(component).get());
    }

    private ConfigRepository createRemoteConfig() {
      return new ConfigRepository(SchedulerPoolFactory.provideSchedulerPool(AppComponentImpl.getConfigComponent(component)), AppComponentImpl.getConfigProvider(component));
    }

    private AppResourceReader createConfigManager() {
      return new AppResourceReader(AppComponentImpl.getCoreApp(component));
    }

    private PaymentSessionHelper createPaymentSessionHelper() {
      return new PaymentSessionHelper(createSessionHelper());
    }

    private SessionManager createSessionManager() {
      return new SessionManager((AppExecutors) AppComponentImpl.getAppExecutorsProvider(component).get(), (SessionService) AppComponentImpl.getSessionServiceProvider(component).get(), (SessionDao) AppComponentImpl.getSessionDaoProvider(component).get(), (CoroutineContextProvider) AppComponentImpl.getCoroutineContextProvider(component).get());
    }

    private SessionHelper createSessionHelper() {
      return new SessionHelper(AppComponentImpl.getCoreApp(component));
    }

    @Override
    public void inject(SessionDetailController arg1) {
      injectFields(arg1);
    }
  }

}
