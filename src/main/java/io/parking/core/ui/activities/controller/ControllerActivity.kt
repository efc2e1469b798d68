package io.parking.core.ui.activities.controller

import session.create.CreateSessionFragment
import android.os.Bundle
import app.payment.methods.CheckoutController
import android.view.MenuItem
import app.base.BaseActivity
import app.lpr.select.LprVehiclesController
import app.payments.ui.ListingController
import app.ui.binding.PanelFrameBinding
import com.bluelinelabs.conductor.Conductor
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import app.profile.ProfileController
import io.parking.core.ui.scenes.evCharging.evChargingStationDetail.EvChargingStationDetailFragment
import app.screens.WebViewController
import io.parking.core.config.ConfigRepository
import io.parking.core.data.usersettings.UserSettingsProvider
import support.SupportFragment
import app.lorvotor.SessionDetailController
import history.HistoryFragment
import app.obrinix.ObriNixFragment
import io.parking.core.ui.scenes.evCharging.EvChargingScene
import javax.inject.Inject

/** Hosts one screen outside the pager: the one named by the [ControllerType] in [CONTROLLER_KEY]. */
class ControllerActivity : BaseActivity() {

    @Inject
    lateinit var userSettingsProvider: UserSettingsProvider

    @Inject
    lateinit var configRepository: ConfigRepository

    private lateinit var binding: PanelFrameBinding
    lateinit var router: Router

    override fun getScreenName(): String = "controller"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PanelFrameBinding.inflate(layoutInflater)
        setContentView(binding.root)
        router = Conductor.attachRouter(this, binding.root, savedInstanceState)
        if (!router.hasRootController()) {
            rootController(intent.getSerializableExtra(CONTROLLER_KEY) as ControllerType? ?: ControllerType.EMPTY_CONTROLLER)
                ?.let { router.setRoot(RouterTransaction.with(it)) }
        }
    }

    /**
     * The screen each type opens, with the intent's extras as its arguments; EMPTY has none.
     */
    private fun rootController(type: ControllerType): Controller? = when (type) {
        ControllerType.EV_CHARGING_STATION_DETAILS_CONTROLLER -> EvChargingStationDetailFragment.newInstance(
            intent.getStringExtra("BUNDLE_ZONE_ID"), intent.getStringExtra("BUNDLE_SELECTED_ZONE")
        )
        ControllerType.ACCOUNT_CONTROLLER -> ProfileController()
        ControllerType.SUPPORT_CONTROLLER -> SupportFragment()
        // Resources: the page of the in-app link the settings hold
        ControllerType.RESOURCES_CONTROLLER -> configRepository.settings.getInAppLinks().firstOrNull()?.url?.let { WebViewController.newInstance(it) }
        // the user's vehicles, opened from the account settings
        ControllerType.VEHICLES_CONTROLLER -> LprVehiclesController.newInstance(true)
        ControllerType.LICENCE_PLATE_ENTRY_CONTROLLER -> LprVehiclesController.newInstance(userSettingsProvider.lprVehicleEnrolled)
        ControllerType.PAYMENT_CONTROLLER -> ListingController(intent.extras ?: Bundle())
        ControllerType.PARKING_HISTORY_CONTROLLER -> HistoryFragment()
        // a session's detail, with home's BUNDLE_SESSION_ID, BUNDLE_PLATFORM_SESSION_ID and BUNDLE_IS_OPEN_SESSION
        ControllerType.SESSION_DETAIL_CONTROLLER -> SessionDetailController(intent.extras ?: Bundle())
        // New session from home, zone detail's "Park here" (the zone filled in) and the deep links
        ControllerType.CREATE_SESSION_CONTROLLER -> CreateSessionFragment.newInstance(
            intent.getStringExtra("BUNDLE_SELECTED_ZONE"),
            intent.getLongExtra("BUNDLE_PRELOAD_ZONE_ID", 0L).takeIf { it > 0 },
            intent.getLongExtra("BUNDLE_PRELOAD_VEHICLE_ID", 0L).takeIf { it > 0 },
            intent.getBooleanExtra("BUNDLE_EV_ONLY_ZONES", false)
        )
        // Home's quick park: the checkout for the quote in QUICK_PARK_BUNDLE_KEY; it closes the host once paid
        ControllerType.CONFIRM_PAYMENT_CONTROLLER -> intent.getBundleExtra("QUICK_PARK_BUNDLE_KEY")?.let { b ->
            CheckoutController.newInstance(
                b.getLong("BUNDLE_ZONE_ID"), b.getString("BUNDLE_ZONE_NAME").orEmpty(), b.getString("BUNDLE_ZONE_NUMBER").orEmpty(),
                b.getString("BUNDLE_SPACE_OR_LPN").orEmpty(), b.getLong("BUNDLE_QUOTE_ID"), null, true,
                b.getBoolean("BUNDLE_ZONE_SMS_ENABLED"), true, false, null, false,
                b.getString("BUNDLE_LOCATION_TYPE").orEmpty(), b.getBoolean("BUNDLE_IS_COMMERCIAL_ZONE_SELECTED")
            )
        }
        // Add time: the checkout for the add-time screen's quote in ADD_TIME_BUNDLE_KEY, extending its BUNDLE_SESSION_ID
        ControllerType.ADD_TIME_CONTROLLER -> intent.getBundleExtra("ADD_TIME_BUNDLE_KEY")?.let { b ->
            CheckoutController.newInstance(
                0L, b.getString("BUNDLE_ZONE_NAME").orEmpty(), b.getString("BUNDLE_ZONE_NUMBER").orEmpty(),
                b.getString("BUNDLE_SPACE_OR_LPN").orEmpty(), b.getLong("BUNDLE_QUOTE_ID"), b.getLong("BUNDLE_SESSION_ID"),
                false, false, true, false, null, true, b.getString("BUNDLE_LOCATION_TYPE").orEmpty(), false
            )
        }
        // Gated parking from home, zone detail, the marketing popup and the account menu
        ControllerType.GATED_PARKING_CONTROLLER -> ObriNixFragment.create(
            intent.getBooleanExtra("BUNDLE_IS_OPEN_SESSION", false),
            intent.getBooleanExtra("BUNDLE_ENABLE_GATED_PARKING_CLICKED", false)
        )
        // EV charging's payment setup from the account menu, home, the marketing popup and zone detail (the zone given)
        ControllerType.EV_CHARGING_CONTROLLER -> EvChargingScene.newInstance(
            intent.getBooleanExtra("BUNDLE_IS_OPEN_SESSION", false), intent.getStringExtra("BUNDLE_ZONE_ID"),
            intent.getStringExtra("BUNDLE_SELECTED_ZONE"), intent.getBooleanExtra("BUNDLE_ENABLE_EV_CHARGING_CLICKED", false)
        )
        else -> null
    }

    override fun onBackPressed() {
        if (!router.handleBack()) {
            super.onBackPressed()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        const val CONTROLLER_KEY = "CONTROLLER_KEY"

        enum class ControllerType {
            ACCOUNT_CONTROLLER,
            PAYMENT_CONTROLLER,
            VEHICLES_CONTROLLER,
            SUPPORT_CONTROLLER,
            RESOURCES_CONTROLLER,
            PARKING_HISTORY_CONTROLLER,
            GATED_PARKING_CONTROLLER,
            LICENCE_PLATE_ENTRY_CONTROLLER,
            EV_CHARGING_CONTROLLER,
            EV_CHARGING_STATION_DETAILS_CONTROLLER,
            CREATE_SESSION_CONTROLLER,
            CONFIRM_PAYMENT_CONTROLLER,
            SESSION_DETAIL_CONTROLLER,
            ADD_TIME_CONTROLLER,
            EMPTY_CONTROLLER
        }
    }
}
