/*
 * Builds fragments' dependencies from the application component, one small subcomponent per
 * screen. A factory takes the fragment, rejects null and returns a subcomponent that holds the
 * shared AppComponentImpl. Calling inject on that subcomponent then sets the fragment's fields,
 * pulling each value from a provider on that same AppComponentImpl. The overlapping-zones,
 * POI-detail and zone-options fragments each get three things: the u8.e_2.a call with the
 * dispatching Android injector, a FindParkingSharedViewModel and a Navigator. The FinishBellaVia
 * fragment gets only a Navigator. A subcomponent must be created through its factory before inject
 * is called.
 */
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

    /**
     * Returns an ObriNixSubcomponentImpl through the GatedParkingSubcomponent.Builder interface,
     * so callers asking for that builder get the ObriNix implementation.
     */
    private static final class ObriNixSubcomponentFactory implements GatedParkingSubcomponent.Builder {
        /**
         * All subcomponents made by this factory share this one application component, and with it
         * the same providers.
         */
        private final AppComponentImpl appComponentImpl;

        @Override
        public GatedParkingSubcomponent create(ObriNixFragment fragment) {
            // Dagger's Preconditions.checkNotNull throws NullPointerException on a null fragment,
            // so a null fragment fails here and no subcomponent is built.
            Preconditions.checkNotNull(fragment);
            // The fragment is checked for null but only the application component is kept by the
            // shown subcomponent constructors.
            return new ObriNixSubcomponentImpl(appComponentImpl, fragment);
        }

        private ObriNixSubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }
    }

    /**
     * Works the same way as the ObriNix factory: a null check, then a subcomponent tied to the
     * shared application component.
     */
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

    /**
     * Serves the overlapping-zones bottom sheet. It reads every dependency from the parent
     * component's providers and keeps no state of its own besides that parent.
     */
    private static final class OverlappingZonesSubcomponentImpl implements OverlappingZonesSubcomponent {
        private final OverlappingZonesSubcomponentImpl overlappingZonesSubcomponentImpl = this;
        /**
         * This is the only source of the providers used in the inject steps below.
         */
        private final AppComponentImpl appComponentImpl;

        /**
         * Sets the fields in a fixed order and returns the same fragment instance that was passed
         * in.
         */
        private OverlappingZonesBottomSheetFragment injectOverlappingZonesBottomSheetFragment(
                OverlappingZonesBottomSheetFragment fragment) {
            // Hands the fragment and the application's dispatching Android injector to u8.e_2.a
            // before the view model and navigator are set.
            u8.e_2.a(fragment, AppComponentImpl.getDispatchingAndroidInjector(appComponentImpl));
            // The value from the provider is cast to FindParkingSharedViewModel; a provider bound
            // to any other type would throw ClassCastException here.
            OverlappingZonesBottomSheetInjector.injectViewModel(fragment,
                    (FindParkingSharedViewModel) AppComponentImpl.getFindParkingSharedViewModelProvider(appComponentImpl).get());
            // Each injection calls get() on the provider again, so whether fragments share a
            // Navigator depends on how that provider is bound.
            OverlappingZonesBottomSheetInjector.injectNavigator(fragment,
                    (Navigator) AppComponentImpl.getNavigatorProvider(appComponentImpl).get());
            return fragment;
        }

        /**
         * The public entry point: it delegates to the private helper and drops that helper's
         * return value.
         */
        @Override
        public void inject(OverlappingZonesBottomSheetFragment fragment) {
            injectOverlappingZonesBottomSheetFragment(fragment);
        }

        /**
         * The fragment argument is accepted so the factory can pass it, but only the parent
         * component is stored.
         */
        private OverlappingZonesSubcomponentImpl(AppComponentImpl appComponentImpl, OverlappingZonesBottomSheetFragment fragment) {
            this.appComponentImpl = appComponentImpl;
        }
    }

    /**
     * Follows the same three-step injection as the overlapping-zones subcomponent, this time for
     * the POI-detail bottom sheet.
     */
    private static final class PoiDetailSubcomponentImpl implements PoiDetailSubcomponent {
        private final PoiDetailSubcomponentImpl poiDetailSubcomponentImpl = this;
        private final AppComponentImpl appComponentImpl;

        private PoiDetailBottomSheetFragment injectPoiDetailBottomSheetFragment(PoiDetailBottomSheetFragment fragment) {
            // Runs the u8.e_2.a call first, then the view model, then the navigator, the same
            // order the other bottom sheet uses.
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

        /**
         * Only the parent component is stored; the fragment passed in is not kept.
         */
        private PoiDetailSubcomponentImpl(AppComponentImpl appComponentImpl, PoiDetailBottomSheetFragment fragment) {
            this.appComponentImpl = appComponentImpl;
        }
    }

    /**
     * Injects the zone-options fragment from the same three provider sources as the two
     * bottom-sheet subcomponents.
     */
    private static final class ZoneOptionsSubcomponentImpl implements ZoneOptionsSubcomponent {
        private final ZoneOptionsSubcomponentImpl zoneOptionsSubcomponentImpl = this;
        private final AppComponentImpl appComponentImpl;

        /**
         * Each get() call here returns whatever the parent's provider binding returns, so the same
         * view-model binding reaches all three zone screens.
         */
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

        /**
         * Keeps a reference to the parent component so the injection steps can reach its
         * providers.
         */
        private ZoneOptionsSubcomponentImpl(AppComponentImpl appComponentImpl, ZoneOptionsFragment fragment) {
            this.appComponentImpl = appComponentImpl;
        }
    }

    /**
     * Implements FinishLprSetUpSubcomponent, but the type it injects is FinishBellaViaFragment.
     */
    private static final class FinishBellaViaSubcomponentImpl implements FinishLprSetUpSubcomponent {
        private final FinishBellaViaSubcomponentImpl finishBellaViaSubcomponentImpl = this;
        private final AppComponentImpl appComponentImpl;

        /**
         * Sets a single field; unlike the zone subcomponents, it makes no u8.e_2.a call and sets
         * no view model.
         */
        private FinishBellaViaFragment injectFinishBellaViaFragment(FinishBellaViaFragment fragment) {
            // The Navigator comes from the same parent provider the zone screens use, and a value
            // of the wrong type would fail at this cast.
            FinishBellaViaFragmentInjector.injectNavigator(fragment,
                    (Navigator) AppComponentImpl.getNavigatorProvider(appComponentImpl).get());
            return fragment;
        }

        @Override
        public void inject(FinishBellaViaFragment fragment) {
            injectFinishBellaViaFragment(fragment);
        }

        /**
         * The fragment parameter is not stored; inject receives the fragment again later.
         */
        private FinishBellaViaSubcomponentImpl(AppComponentImpl appComponentImpl, FinishBellaViaFragment fragment) {
            this.appComponentImpl = appComponentImpl;
        }
    }

}
