/*
 * Wires objects into screens and services through pairs of classes. A Factory's `create(instance)`
 * passes the instance to `v8.g_2.b` and returns a new injector holding the AppComponentImpl. The
 * injector's `inject(instance)` then sets the instance's fields. The injector classes declared
 * here fetch a provider through a static getter on AppComponentImpl, call `get()` on it, and cast
 * the result to the field's type. Callers must obtain the subcomponent from its factory first,
 * then call `inject`.
 */
package app.di;

import account.AccountFragment;
import addcard.AddCardFragment;
import addvehicle.AddNewVehicleController;
import android.content.SharedPreferences;
import base.BaseActivity;
import base.BaseActivityMembers;
import cardscan.ScanCreditCardFragment;
import controllers.ControllerActivityMembers;
import emaillogin.EmailLoginFragment;
import entrypoint.SelectEntryPointFragment;
import app.extendsession.ExtendSessionFragment;
import history.HistoryFragment;
import io.parking.core.data.usersettings.UserSettingsProvider;
import io.parking.core.ui.activities.SplashActivity;
import io.parking.core.ui.activities.controller.ControllerActivity;
import io.parking.core.ui.activities.main.MainActivity;
import io.parking.core.ui.activities.onboarding.OnBoardingActivity;
import io.parking.core.ui.scenes.evCharging.StartEvChargingFragment;
import io.parking.core.ui.scenes.evCharging.evChargingStationDetail.EvChargingStationDetailFragment;
import io.parking.core.ui.scenes.pager.PagerActivity;
import io.parking.core.ui.scenes.pager.notifications.FirebaseMessagingService;
import io.parking.core.ui.scenes.payments.card.AddCardController;
import io.parking.core.ui.scenes.splash.SplashFragment;
import login.LoginFragment;
import logindialogs.LoginDialog;
import logindialogs.TermsAndConditionsDialog;
import logindialogs.VerificationDialog;
import app.bellavia.FinishBellaViaFragment;
import bellavia.FinishBellaViaFragmentMembers;
import app.lpr.select.LprVehiclesController;
import map.MapFragment;
import maplayout.MapLayoutView;
import maplayout.MapSearchView;
import maplist.MapListFragment;
import app.navigation.Navigator;
import payment.PaymentMethodDetailFragment;
import payment.PaymentMethodsFragment;
import payment.PaymentSyncDialogFragment;
import app.payment.methods.SessionFlowViewModel;
import payplate.PayPlateFragment;
import permits.PermitFragment;
import phonelogin.PhoneLoginFragment;
import plates.PlateDetailFragment;
import plates.PlateListFragment;
import receipts.ReceiptFragment;
import app.review.AppReviewScreen;
import app.di2.FirebaseMessagingServiceSubcomponent;
import sessionflow.SessionFlowFragment;
import settings.SettingOptionFragment;
import subcomponents.AccountFragmentSubcomponent;
import subcomponents.ActiveSessionDetailFragmentSubcomponent;
import subcomponents.AddCardControllerSubcomponent;
import subcomponents.AddCardFragmentSubcomponent;
import subcomponents.AddNewVehicleControllerSubcomponent;
import subcomponents.AddVehicleFragmentSubcomponent;
import subcomponents.AppReviewScreenSubcomponent;
import subcomponents.BaseActivitySubcomponent;
import subcomponents.ControllerActivitySubcomponent;
import subcomponents.EditWalletFragmentSubcomponent;
import subcomponents.EmailLoginFragmentSubcomponent;
import subcomponents.EvChargingStationDetailFragmentSubcomponent;
import subcomponents.ExtendSessionFragmentSubcomponent;
import subcomponents.FinishLprSetUpFragmentSubcomponent;
import subcomponents.HistoryFragmentSubcomponent;
import subcomponents.LoginDialogSubcomponent;
import subcomponents.LoginFragmentSubcomponent;
import subcomponents.LprVehiclesControllerSubcomponent;
import subcomponents.MainActivitySubcomponent;
import subcomponents.MapFragmentSubcomponent;
import subcomponents.MapLayoutViewSubcomponent;
import subcomponents.MapListFragmentSubcomponent;
import subcomponents.MapSearchViewSubcomponent;
import subcomponents.OnBoardingActivitySubcomponent;
import subcomponents.PagerActivitySubcomponent;
import subcomponents.PayPlateFragmentSubcomponent;
import subcomponents.PaymentMethodDetailFragmentSubcomponent;
import subcomponents.PaymentMethodsFragmentSubcomponent;
import subcomponents.PaymentSyncDialogFragmentSubcomponent;
import subcomponents.PermitFragmentSubcomponent;
import subcomponents.PhoneLoginFragmentSubcomponent;
import subcomponents.PlateDetailFragmentSubcomponent;
import subcomponents.PlateListFragmentSubcomponent;
import subcomponents.ReceiptFragmentSubcomponent;
import subcomponents.ScanCreditCardFragmentSubcomponent;
import subcomponents.SelectEntryPointFragmentSubcomponent;
import subcomponents.SessionFlowFragmentSubcomponent;
import subcomponents.SettingOptionFragmentSubcomponent;
import subcomponents.SplashActivitySubcomponent;
import subcomponents.SplashFragmentSubcomponent;
import subcomponents.StartEvChargingFragmentSubcomponent;
import subcomponents.SupportFragmentSubcomponent;
import subcomponents.TermsAndConditionDetailFragmentSubcomponent;
import subcomponents.TermsAndConditionsDialogSubcomponent;
import subcomponents.TermsDialogFragmentSubcomponent;
import subcomponents.UserInfoFragmentSubcomponent;
import subcomponents.UserSettingFragmentSubcomponent;
import subcomponents.VehicleListFragmentSubcomponent;
import subcomponents.VerificationDialogSubcomponent;
import subcomponents.WalletCardDetailFragmentSubcomponent;
import subcomponents.WalletControllerSubcomponent;
import subcomponents.WalletSummaryFragmentSubcomponent;
import subcomponents.WalletViewControllerSubcomponent;
import subcomponents.ZoneDetailFragmentSubcomponent;
import subcomponents.ZoneSearchFragmentSubcomponent;
import support.SupportFragment;
import terms.TermsAndConditionDetailFragment;
import userinfo.UserInfoFragment;
import usersettings.UserSettingFragment;
import vehicleadd.AddVehicleFragment;
import vehicles.VehicleListFragment;
import walletcard.WalletCardDetailFragment;
import walletdetail.WalletViewController;
import walletform.EditWalletFragment;
import walletsummary.WalletSummaryFragment;
import walletview.WalletController;
import zone.ActiveSessionDetailFragment;
import zone.ActiveSessionDetailFragmentMembers;
import app.zone.detail.FindParkingSharedViewModel;
import app.zone.detail.ZoneDetailFragment;
import zone.ZoneDetailFragmentMembers;
import zone.ZoneSearchFragment;
import zone.ZoneSearchFragmentMembers;
import zoneterms.TermsDialogFragment;

/*
 * Generated dependency-injection component: subcomponent factories and the member injectors
 * they create for activities, fragments, controllers and services.
 */
public final class DaggerAppComponent {

  /**
   * Injects ZoneSearchFragment; it is created by ZoneSearchFragmentSubcomponentFactory.
   */
  private static final class ZoneSearchFragmentInjector implements ZoneSearchFragmentSubcomponent {
    private final ZoneSearchFragmentInjector zoneSearchFragmentInjector = this;
    /**
     * Every provider lookup goes through this component, which is set once in the constructor.
     */
    private final AppComponentImpl appComponent;

    /**
     * First passes the fragment and the component's dispatching injector to `u8.e_2.a`, then sets
     * the shared view model and the navigator through ZoneSearchFragmentMembers.
     */
    private ZoneSearchFragment injectZoneSearchFragment(ZoneSearchFragment instance) {
      u8.e_2.a(instance, AppComponentImpl.getDispatchingInjector(appComponent));
      // The provider is looked up on every injection and its `get()` result is cast; a value of
      // another type would throw ClassCastException here.
      ZoneSearchFragmentMembers.injectSharedViewModel(instance, (FindParkingSharedViewModel) AppComponentImpl.getJurisdictionDaoProvider(appComponent).get());
      // The navigator comes from the provider that `getUtilsFeatureProvider` returns, as it does
      // in the other two injectors declared here.
      ZoneSearchFragmentMembers.injectNavigator(instance, (Navigator) AppComponentImpl.getUtilsFeatureProvider(appComponent).get());
      // Returns the same fragment it was given, now filled.
      return instance;
    }

    @Override
    public void inject(ZoneSearchFragment instance) {
      // The filled instance that the helper returns is not needed here, so it is dropped.
      injectZoneSearchFragment(instance);
    }

    /**
     * The constructor is private, so the enclosing class's factory builds the injector.
     */
    private ZoneSearchFragmentInjector(AppComponentImpl appComponent, ZoneSearchFragment instance) {
      this.appComponent = appComponent;
    }
  }

  /**
   * Injects ActiveSessionDetailFragment; ZoneInjectorFactory2 builds it.
   */
  private static final class CardRepositoryInjector implements ActiveSessionDetailFragmentSubcomponent {
    private final CardRepositoryInjector cardRepositoryInjector = this;
    private final AppComponentImpl appComponent;

    /**
     * Runs the same `u8.e_2.a` step first, then sets three fields through
     * ActiveSessionDetailFragmentMembers.
     */
    private ActiveSessionDetailFragment injectActiveSessionDetailFragment(ActiveSessionDetailFragment instance) {
      u8.e_2.a(instance, AppComponentImpl.getDispatchingInjector(appComponent));
      ActiveSessionDetailFragmentMembers.injectNavigator(instance, (Navigator) AppComponentImpl.getUtilsFeatureProvider(appComponent).get());
      // The shared view model comes from the provider that `getJurisdictionDaoProvider` returns,
      // the same lookup ZoneSearchFragmentInjector uses for its shared view model.
      ActiveSessionDetailFragmentMembers.injectSharedViewModel(instance, (FindParkingSharedViewModel) AppComponentImpl.getJurisdictionDaoProvider(appComponent).get());
      // The session-flow view model comes from the provider that `getWalletRepositoryProvider`
      // returns, cast to SessionFlowViewModel.
      ActiveSessionDetailFragmentMembers.injectSessionFlowViewModel(instance, (SessionFlowViewModel) AppComponentImpl.getWalletRepositoryProvider(appComponent).get());
      return instance;
    }

    @Override
    public void inject(ActiveSessionDetailFragment instance) {
      // Delegates to the helper, which sets all three fields before returning.
      injectActiveSessionDetailFragment(instance);
    }

    private CardRepositoryInjector(AppComponentImpl appComponent, ActiveSessionDetailFragment instance) {
      this.appComponent = appComponent;
    }
  }

  /**
   * Injects FinishBellaViaFragment, even though the interface it implements is
   * FinishLprSetUpFragmentSubcomponent; AuthInjectorFactory5 builds it.
   */
  private static final class FinishBellaViaFragmentInjector implements FinishLprSetUpFragmentSubcomponent {
    private final FinishBellaViaFragmentInjector finishBellaViaFragmentInjector = this;
    private final AppComponentImpl appComponent;

    private FinishBellaViaFragment injectRoutingFragment(FinishBellaViaFragment instance) {
      // Only the navigator is set; unlike the two injectors above, nothing is passed to
      // `u8.e_2.a`.
      FinishBellaViaFragmentMembers.injectNavigator(instance, (Navigator) AppComponentImpl.getUtilsFeatureProvider(appComponent).get());
      return instance;
    }

    @Override
    public void inject(FinishBellaViaFragment instance) {
      // A single call fills the fragment's one injected field.
      injectRoutingFragment(instance);
    }

    private FinishBellaViaFragmentInjector(AppComponentImpl appComponent, FinishBellaViaFragment instance) {
      this.appComponent = appComponent;
    }
  }

  /**
   * Given a ZoneSearchFragment, returns a new ZoneSearchFragmentInjector bound to this factory's
   * component; create makes a fresh injector on every call and caches none.
   */
  private static final class ZoneSearchFragmentSubcomponentFactory implements ZoneSearchFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponent;

    @Override
    public ZoneSearchFragmentSubcomponent create(ZoneSearchFragment instance) {
      // The instance goes to `v8.g_2.b` before the injector is built, so if that call throws,
      // create throws and no injector exists.
      v8.g_2.b(instance);
      return new ZoneSearchFragmentInjector(appComponent, instance);
    }

    /**
     * Because the constructor is private, only code inside DaggerAppComponent can build this
     * factory.
     */
    private ZoneSearchFragmentSubcomponentFactory(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }
  }

  /**
   * Builds the ActiveSessionDetailFragment injector, which is the CardRepositoryInjector class
   * declared above.
   */
  private static final class ZoneInjectorFactory2 implements ActiveSessionDetailFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponent;

    @Override
    public ActiveSessionDetailFragmentSubcomponent create(ActiveSessionDetailFragment instance) {
      v8.g_2.b(instance);
      // The returned injector sets the navigator, the shared view model and the session-flow view
      // model.
      return new CardRepositoryInjector(appComponent, instance);
    }

    private ZoneInjectorFactory2(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }
  }

  /**
   * Creates ScanCreditCardFragment injectors; like every factory in this class, its only field is
   * the component.
   */
  private static final class AuthInjectorFactory11 implements ScanCreditCardFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponent;

    @Override
    public ScanCreditCardFragmentSubcomponent create(ScanCreditCardFragment instance) {
      v8.g_2.b(instance);
      // Returns a new ScanCreditCardFragmentInjector on each call, built with this factory's
      // component.
      return new ScanCreditCardFragmentInjector(appComponent, instance);
    }

    private AuthInjectorFactory11(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }
  }

  /**
   * Creates injectors for MapListFragment, the list-style map screen, which is not MapFragment
   * (see MapInjectorFactory).
   */
  private static final class AuthInjectorFactory10 implements MapListFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponent;

    @Override
    public MapListFragmentSubcomponent create(MapListFragment instance) {
      v8.g_2.b(instance);
      // The fragment is passed to the injector's constructor together with the component.
      return new MapListFragmentInjector(appComponent, instance);
    }

    private AuthInjectorFactory10(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }
  }

  /**
   * Factory for FinishLprSetUpFragmentSubcomponent; its create takes a FinishBellaViaFragment.
   */
  private static final class AuthInjectorFactory5 implements FinishLprSetUpFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponent;

    @Override
    public FinishLprSetUpFragmentSubcomponent create(FinishBellaViaFragment instance) {
      v8.g_2.b(instance);
      // The injector built here, FinishBellaViaFragmentInjector, sets only the navigator.
      return new FinishBellaViaFragmentInjector(appComponent, instance);
    }

    private AuthInjectorFactory5(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }
  }

  /**
   * Creates VehicleListFragment injectors; it works the same way as the other factories:
   * `v8.g_2.b` first, then a new injector.
   */
  private static final class VehicleListFragmentSubcomponentFactory implements VehicleListFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponent;

    @Override
    public VehicleListFragmentSubcomponent create(VehicleListFragment instance) {
      v8.g_2.b(instance);
      // The factory stores nothing from the fragment; the fragment goes straight into the
      // injector.
      return new VehicleListFragmentInjector(appComponent, instance);
    }

    private VehicleListFragmentSubcomponentFactory(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }
  }

  /**
   * Creates SessionFlowFragment injectors.
   */
  private static final class SessionFlowFragmentSubcomponentFactory implements SessionFlowFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponent;

    @Override
    public SessionFlowFragmentSubcomponent create(SessionFlowFragment instance) {
      v8.g_2.b(instance);
      // A fresh SessionFlowFragmentInjector on each call; two fragments never share one injector
      // object.
      return new SessionFlowFragmentInjector(appComponent, instance);
    }

    private SessionFlowFragmentSubcomponentFactory(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }
  }

  /**
   * Creates PermitFragment injectors.
   */
  private static final class PermitFragmentSubcomponentFactory implements PermitFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponent;

    @Override
    public PermitFragmentSubcomponent create(PermitFragment instance) {
      v8.g_2.b(instance);
      // Built with this factory's component, so the injector resolves through that component's
      // providers.
      return new PermitFragmentInjector(appComponent, instance);
    }

    private PermitFragmentSubcomponentFactory(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }
  }

  /**
   * Creates StartEvChargingFragment injectors.
   */
  private static final class AuthInjectorFactory2 implements StartEvChargingFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponent;

    @Override
    public StartEvChargingFragmentSubcomponent create(StartEvChargingFragment instance) {
      v8.g_2.b(instance);
      // If `v8.g_2.b` throws for the fragment, this line never runs.
      return new StartEvChargingFragmentInjector(appComponent, instance);
    }

    private AuthInjectorFactory2(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }
  }

  /**
   * Creates PayPlateFragment injectors through PayPlateFragmentSubcomponent.Factory.
   */
  private static final class CardSessionSubcomponentFactory implements PayPlateFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponent;

    @Override
    public PayPlateFragmentSubcomponent create(PayPlateFragment instance) {
      v8.g_2.b(instance);
      // Returns PayPlateFragmentInjector typed as the subcomponent interface, so callers can only
      // use what that interface declares.
      return new PayPlateFragmentInjector(appComponent, instance);
    }

    private CardSessionSubcomponentFactory(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }
  }

  /**
   * Creates injectors for AddNewVehicleController, a controller rather than a fragment; it follows
   * the same create-then-inject order.
   */
  private static final class ConfigInjectorFactory implements AddNewVehicleControllerSubcomponent.Factory {
    private final AppComponentImpl appComponent;

    @Override
    public AddNewVehicleControllerSubcomponent create(AddNewVehicleController instance) {
      v8.g_2.b(instance);
      // A new AddNewVehicleControllerInjector, built with this factory's component.
      return new AddNewVehicleControllerInjector(appComponent, instance);
    }

    private ConfigInjectorFactory(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }
  }

  /**
   * Creates injectors for MapLayoutView, a view; views here are injected through a factory just
   * like fragments.
   */
  private static final class AuthInjectorFactoryC implements MapLayoutViewSubcomponent.Factory {
    private final AppComponentImpl appComponent;

    @Override
    public MapLayoutViewSubcomponent create(MapLayoutView instance) {
      v8.g_2.b(instance);
      // A new MapLayoutViewInjector for the given view.
      return new MapLayoutViewInjector(appComponent, instance);
    }

    private AuthInjectorFactoryC(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }
  }

  /**
   * Creates PlateListFragment injectors; the plate detail screen has its own factory,
   * PaymentInjector3Factory.
   */
  private static final class AuthInjectorFactoryD implements PlateListFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponent;

    @Override
    public PlateListFragmentSubcomponent create(PlateListFragment instance) {
      v8.g_2.b(instance);
      return new PlateListFragmentInjector(appComponent, instance);
    }

    private AuthInjectorFactoryD(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }
  }

  /**
   * Creates AddCardFragment injectors; AddCardController is handled separately by
   * AddCardInjectorFactory.
   */
  private static final class AuthInjectorFactory4 implements AddCardFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponent;

    @Override
    public AddCardFragmentSubcomponent create(AddCardFragment instance) {
      v8.g_2.b(instance);
      // A new AddCardFragmentInjector, built with this factory's component.
      return new AddCardFragmentInjector(appComponent, instance);
    }

    private AuthInjectorFactory4(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }
  }

  /**
   * Creates ReceiptFragment injectors.
   */
  private static final class ReceiptFragmentSubcomponentFactory implements ReceiptFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponent;

    @Override
    public ReceiptFragmentSubcomponent create(ReceiptFragment instance) {
      v8.g_2.b(instance);
      // The receipt fragment and the component go to the injector's constructor.
      return new ReceiptFragmentInjector(appComponent, instance);
    }

    private ReceiptFragmentSubcomponentFactory(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }
  }

  /**
   * Creates PlateDetailFragment injectors, separate from the plate list's factory.
   */
  private static final class PaymentInjector3Factory implements PlateDetailFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponent;

    @Override
    public PlateDetailFragmentSubcomponent create(PlateDetailFragment instance) {
      v8.g_2.b(instance);
      // A new PlateDetailFragmentInjector on each call.
      return new PlateDetailFragmentInjector(appComponent, instance);
    }

    private PaymentInjector3Factory(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }
  }

  /**
   * Creates UserInfoFragment injectors.
   */
  private static final class AccountInjector2Factory implements UserInfoFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponent;

    @Override
    public UserInfoFragmentSubcomponent create(UserInfoFragment instance) {
      v8.g_2.b(instance);
      // The fragment goes to the injector's constructor together with the component.
      return new UserInfoFragmentInjector(appComponent, instance);
    }

    private AccountInjector2Factory(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }
  }

  /**
   * Creates WalletCardDetailFragment injectors.
   */
  private static final class AuthInjectorFactoryF implements WalletCardDetailFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponent;

    @Override
    public WalletCardDetailFragmentSubcomponent create(WalletCardDetailFragment instance) {
      v8.g_2.b(instance);
      // A new WalletCardDetailFragmentInjector, built with this factory's component.
      return new WalletCardDetailFragmentInjector(appComponent, instance);
    }

    private AuthInjectorFactoryF(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }
  }

  /**
   * Creates MapFragment injectors; MapListFragment, MapLayoutView and MapSearchView each have
   * their own factory.
   */
  private static final class MapInjectorFactory implements MapFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponent;

    @Override
    public MapFragmentSubcomponent create(MapFragment instance) {
      v8.g_2.b(instance);
      // A new MapFragmentInjector on each call.
      return new MapFragmentInjector(appComponent, instance);
    }

    private MapInjectorFactory(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }
  }

  /**
   * Creates EditWalletFragment injectors.
   */
  private static final class JurisdictionInjector3Factory implements EditWalletFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponent;

    @Override
    public EditWalletFragmentSubcomponent create(EditWalletFragment instance) {
      v8.g_2.b(instance);
      // A new EditWalletFragmentInjector for the given fragment.
      return new EditWalletFragmentInjector(appComponent, instance);
    }

    private JurisdictionInjector3Factory(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }
  }

  /**
   * Creates AddCardController injectors, separate from AddCardFragment's.
   */
  private static final class AddCardInjectorFactory implements AddCardControllerSubcomponent.Factory {
    private final AppComponentImpl appComponent;

    @Override
    public AddCardControllerSubcomponent create(AddCardController instance) {
      v8.g_2.b(instance);
      // A new AddCardControllerInjector for the given controller.
      return new AddCardControllerInjector(appComponent, instance);
    }

    private AddCardInjectorFactory(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }
  }

  /**
   * Creates PaymentMethodsFragment injectors, for the list screen; the detail screen uses
   * PaymentMethodDetailFragmentSubcomponentFactory.
   */
  private static final class PaymentMethodsFragmentSubcomponentFactory implements PaymentMethodsFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponent;

    @Override
    public PaymentMethodsFragmentSubcomponent create(PaymentMethodsFragment instance) {
      v8.g_2.b(instance);
      // A new PaymentMethodsFragmentInjector on each call.
      return new PaymentMethodsFragmentInjector(appComponent, instance);
    }

    private PaymentMethodsFragmentSubcomponentFactory(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }
  }

  /**
   * Creates MapSearchView injectors; like MapLayoutView, this is a view injected through a
   * factory.
   */
  private static final class MapSearchViewSubcomponentFactory implements MapSearchViewSubcomponent.Factory {
    private final AppComponentImpl appComponent;

    @Override
    public MapSearchViewSubcomponent create(MapSearchView instance) {
      v8.g_2.b(instance);
      // A new MapSearchViewInjector for the given view.
      return new MapSearchViewInjector(appComponent, instance);
    }

    private MapSearchViewSubcomponentFactory(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }
  }

  /**
   * Creates PaymentSyncDialogFragment injectors.
   */
  private static final class AuthInjectorFactory9 implements PaymentSyncDialogFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponent;

    @Override
    public PaymentSyncDialogFragmentSubcomponent create(PaymentSyncDialogFragment instance) {
      v8.g_2.b(instance);
      // A new PaymentSyncDialogFragmentInjector, built with this factory's component.
      return new PaymentSyncDialogFragmentInjector(appComponent, instance);
    }

    private AuthInjectorFactory9(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }
  }

  /**
   * Creates PaymentMethodDetailFragment injectors.
   */
  private static final class PaymentMethodDetailFragmentSubcomponentFactory implements PaymentMethodDetailFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponent;

    @Override
    public PaymentMethodDetailFragmentSubcomponent create(PaymentMethodDetailFragment instance) {
      v8.g_2.b(instance);
      // A new PaymentMethodDetailFragmentInjector for the given fragment.
      return new PaymentMethodDetailFragmentInjector(appComponent, instance);
    }

    private PaymentMethodDetailFragmentSubcomponentFactory(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }
  }

  /**
   * Creates SelectEntryPointFragment injectors.
   */
  private static final class JurisdictionInjectorFactory implements SelectEntryPointFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponent;

    @Override
    public SelectEntryPointFragmentSubcomponent create(SelectEntryPointFragment instance) {
      v8.g_2.b(instance);
      // A new SelectEntryPointFragmentInjector on each call.
      return new SelectEntryPointFragmentInjector(appComponent, instance);
    }

    private JurisdictionInjectorFactory(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }
  }

  /**
   * Creates SplashFragment injectors; the SplashActivity hosting it has its own factory,
   * SplashActivitySubcomponentFactory.
   */
  private static final class SplashFragmentSubcomponentFactory implements SplashFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponent;

    @Override
    public SplashFragmentSubcomponent create(SplashFragment instance) {
      v8.g_2.b(instance);
      // A new SplashFragmentInjector for the given fragment.
      return new SplashFragmentInjector(appComponent, instance);
    }

    private SplashFragmentSubcomponentFactory(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }
  }

  /**
   * Creates TermsAndConditionDetailFragment injectors, which are distinct from the two terms
   * dialogs' factories below.
   */
  private static final class TermsInjectorFactory implements TermsAndConditionDetailFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponent;

    @Override
    public TermsAndConditionDetailFragmentSubcomponent create(TermsAndConditionDetailFragment instance) {
      v8.g_2.b(instance);
      // A new TermsAndConditionDetailFragmentInjector, built with this factory's component.
      return new TermsAndConditionDetailFragmentInjector(appComponent, instance);
    }

    private TermsInjectorFactory(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }
  }

  /**
   * Creates WalletSummaryFragment injectors.
   */
  private static final class AuthInjectorFactoryA implements WalletSummaryFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponent;

    @Override
    public WalletSummaryFragmentSubcomponent create(WalletSummaryFragment instance) {
      v8.g_2.b(instance);
      // A new WalletSummaryFragmentInjector on each call.
      return new WalletSummaryFragmentInjector(appComponent, instance);
    }

    private AuthInjectorFactoryA(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }
  }

  /**
   * Creates UserSettingFragment injectors; SettingOptionFragment has its own factory,
   * SessionInjector3Factory.
   */
  private static final class UserSettingsSubcomponentFactory implements UserSettingFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponent;

    @Override
    public UserSettingFragmentSubcomponent create(UserSettingFragment instance) {
      v8.g_2.b(instance);
      // A new UserSettingFragmentInjector for the given fragment.
      return new UserSettingFragmentInjector(appComponent, instance);
    }

    private UserSettingsSubcomponentFactory(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }
  }

  /**
   * Creates SettingOptionFragment injectors.
   */
  private static final class SessionInjector3Factory implements SettingOptionFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponent;

    @Override
    public SettingOptionFragmentSubcomponent create(SettingOptionFragment instance) {
      v8.g_2.b(instance);
      // A new SettingOptionFragmentInjector, built with this factory's component.
      return new SettingOptionFragmentInjector(appComponent, instance);
    }

    private SessionInjector3Factory(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }
  }

  /**
   * Creates LoginFragment injectors; LoginDialog, PhoneLoginFragment and EmailLoginFragment each
   * have a separate factory.
   */
  private static final class AuthInjectorFactory implements LoginFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponent;

    @Override
    public LoginFragmentSubcomponent create(LoginFragment instance) {
      v8.g_2.b(instance);
      // A new LoginFragmentInjector on each call.
      return new LoginFragmentInjector(appComponent, instance);
    }

    private AuthInjectorFactory(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }
  }

  /**
   * Creates AddVehicleFragment injectors, separate from the AddNewVehicleController factory.
   */
  private static final class AuthInjectorFactory6 implements AddVehicleFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponent;

    @Override
    public AddVehicleFragmentSubcomponent create(AddVehicleFragment instance) {
      v8.g_2.b(instance);
      // A new AddVehicleFragmentInjector for the given fragment.
      return new AddVehicleFragmentInjector(appComponent, instance);
    }

    private AuthInjectorFactory6(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }
  }

  /**
   * Creates WalletController injectors; WalletViewController is served by
   * EditWalletInjectorFactory.
   */
  private static final class AddVehicleInjectorFactory implements WalletControllerSubcomponent.Factory {
    private final AppComponentImpl appComponent;

    @Override
    public WalletControllerSubcomponent create(WalletController instance) {
      v8.g_2.b(instance);
      // A new WalletControllerInjector for the given controller.
      return new WalletControllerInjector(appComponent, instance);
    }

    private AddVehicleInjectorFactory(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }
  }

  /**
   * Creates WalletViewController injectors.
   */
  private static final class EditWalletInjectorFactory implements WalletViewControllerSubcomponent.Factory {
    private final AppComponentImpl appComponent;

    @Override
    public WalletViewControllerSubcomponent create(WalletViewController instance) {
      v8.g_2.b(instance);
      // A new WalletViewControllerInjector on each call.
      return new WalletViewControllerInjector(appComponent, instance);
    }

    private EditWalletInjectorFactory(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }
  }

  /**
   * Creates HistoryFragment injectors.
   */
  private static final class HistoryFragmentSubcomponentFactory implements HistoryFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponent;

    @Override
    public HistoryFragmentSubcomponent create(HistoryFragment instance) {
      v8.g_2.b(instance);
      // A new HistoryFragmentInjector, built with this factory's component.
      return new HistoryFragmentInjector(appComponent, instance);
    }

    private HistoryFragmentSubcomponentFactory(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }
  }

  /**
   * Creates TermsDialogFragment injectors, which are distinct from TermsAndConditionsDialog's
   * factory.
   */
  private static final class AuthInjectorFactory8 implements TermsDialogFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponent;

    @Override
    public TermsDialogFragmentSubcomponent create(TermsDialogFragment instance) {
      v8.g_2.b(instance);
      // A new TermsDialogFragmentInjector for the given fragment.
      return new TermsDialogFragmentInjector(appComponent, instance);
    }

    private AuthInjectorFactory8(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }
  }

  /**
   * Creates PhoneLoginFragment injectors.
   */
  private static final class AuthInjectorFactoryB implements PhoneLoginFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponent;

    @Override
    public PhoneLoginFragmentSubcomponent create(PhoneLoginFragment instance) {
      v8.g_2.b(instance);
      // A new PhoneLoginFragmentInjector on each call.
      return new PhoneLoginFragmentInjector(appComponent, instance);
    }

    private AuthInjectorFactoryB(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }
  }

  /**
   * Creates EmailLoginFragment injectors.
   */
  private static final class AuthRepositoryInjectorFactory implements EmailLoginFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponent;

    @Override
    public EmailLoginFragmentSubcomponent create(EmailLoginFragment instance) {
      v8.g_2.b(instance);
      // A new EmailLoginFragmentInjector for the given fragment.
      return new EmailLoginFragmentInjector(appComponent, instance);
    }

    private AuthRepositoryInjectorFactory(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }
  }

  /**
   * Creates TermsAndConditionsDialog injectors.
   */
  private static final class TermsAndConditionsInjectorFactory implements TermsAndConditionsDialogSubcomponent.Factory {
    private final AppComponentImpl appComponent;

    @Override
    public TermsAndConditionsDialogSubcomponent create(TermsAndConditionsDialog instance) {
      v8.g_2.b(instance);
      // A new TermsAndConditionsDialogInjector for the given dialog.
      return new TermsAndConditionsDialogInjector(appComponent, instance);
    }

    private TermsAndConditionsInjectorFactory(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }
  }

  /**
   * Creates VerificationDialog injectors.
   */
  private static final class AuthInjectorFactory7 implements VerificationDialogSubcomponent.Factory {
    private final AppComponentImpl appComponent;

    @Override
    public VerificationDialogSubcomponent create(VerificationDialog instance) {
      v8.g_2.b(instance);
      // A new VerificationDialogInjector, built with this factory's component.
      return new VerificationDialogInjector(appComponent, instance);
    }

    private AuthInjectorFactory7(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }
  }

  /**
   * Creates LoginDialog injectors, separate from LoginFragment's.
   */
  private static final class AuthDialogInjectorFactory implements LoginDialogSubcomponent.Factory {
    private final AppComponentImpl appComponent;

    @Override
    public LoginDialogSubcomponent create(LoginDialog instance) {
      v8.g_2.b(instance);
      // A new LoginDialogInjector for the given dialog.
      return new LoginDialogInjector(appComponent, instance);
    }

    private AuthDialogInjectorFactory(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }
  }

  /**
   * Creates SplashActivity injectors; an activity goes through the same `v8.g_2.b`-then-construct
   * steps as the fragments above.
   */
  private static final class SplashActivitySubcomponentFactory implements SplashActivitySubcomponent.Factory {
    private final AppComponentImpl appComponent;

    @Override
    public SplashActivitySubcomponent create(SplashActivity instance) {
      v8.g_2.b(instance);
      // A new SplashActivityInjector on each call, built with this factory's component.
      return new SplashActivityInjector(appComponent, instance);
    }

    private SplashActivitySubcomponentFactory(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }
  }

}
