/*
 * Shows a Compose vehicle-selection screen inside a view inflated from a layout. onAttach reads
 * the enrollment flag from the args and draws LprVehiclesScreen from the view model's state flow.
 * It sends user actions to dispatch and handles the view model's one-off events. viewModel and
 * mainNavigationEventHandler are lateinit, so they must be set before onAttach or first access
 * throws. newInstance writes the same bundle key that onAttach reads.
 */
package app.lpr.select

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import base.BaseController
import app.ui.binding.ComposeViewBinding
import ui.CollectEffect as ObserveAsEvents
import io.parking.core.R
import io.parking.core.utils.viewBinding
import app.navigation.Navigator
import app.ui.theme.PassTheme as AppTheme
import tracking.ScreenTracker

class LprVehiclesController(args: Bundle) : BaseController(args) {
    override fun getScreenName(): String = "lpr_select_vehicle"

    private val binding: ComposeViewBinding by viewBinding(ComposeViewBinding::bind)
    lateinit var viewModel: LprVehiclesViewModel

    lateinit var mainNavigationEventHandler: Navigator

    override fun onAttach(view: View) {
        super.onAttach(view)
        // With no key, the flag defaults to true. It sets both showTitle and the payment
        // navigation mode.
        val lprVehicleEnrolled: Boolean = args.getBoolean("LPR_VEHICLE_ENROLLED_KEY", true)
        // Frees the composition when the view tree's lifecycle is destroyed, not when the window
        // detaches.
        binding.composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        binding.composeView.setContent {
            AppTheme {
                val state by viewModel.stateFlow.collectAsStateWithLifecycle()
                ObserveAsEvents(viewModel.eventFlow) { event: LprEvent ->
                    when (event) {
                        LprEvent.ShowError -> showError()
                        LprEvent.NavigateToFinishLpr -> {
                            // The enrolled flag is saved before finish(), so it is stored while
                            // the screen is still open.
                            viewModel.storeLprVehicleEnrolled(true)
                            finish()
                        }
                    }
                }
                // Adding a vehicle pushes the payment screen in Lpr mode with the same flag.
                LprVehiclesScreen(
                    state = state,
                    onAction = viewModel::dispatch,
                    showTitle = lprVehicleEnrolled,
                    onAddVehicle = {
                        mainNavigationEventHandler.pushPaymentScreen(
                            router,
                            Navigator.Mode.Lpr(lprVehicleEnrolled)
                        )
                    },
                    onBackClick = ::close
                )
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.view_select_vehicles_lpr, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        ScreenTracker.track(this)
    }

    private fun showError() = showGenericError()

    companion object {
        fun newInstance(enrolled: Boolean): LprVehiclesController {
            val args: Bundle = Bundle()
            // This key string must match the one onAttach reads, or onAttach falls back to true.
            args.putBoolean("LPR_VEHICLE_ENROLLED_KEY", enrolled)
            return LprVehiclesController(args)
        }
    }
}
