/*
 * Hosts the vehicle management screen in a Compose view inside a Conductor controller. The Factory
 * methods write launch options into a Bundle, and loadArguments reads them back with defaults and
 * passes them to viewModel.load. onAttach then renders ManageVehicleScreen from viewModel.uiState
 * and routes each one-shot effect to navigation, error display, notifications or a shared view
 * model. Picking a state opens a jurisdiction search, and its result returns to the view model as
 * a SetJurisdiction action. viewModel must be assigned before loadArguments or onAttach runs.
 */
package manageVehicle

import tracking.ScreenTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import base.BaseController
import com.bluelinelabs.conductor.RouterTransaction
import app.session.order.addIfNotNull
import io.parking.core.R
import app.ui.binding.ComposeViewBinding
import io.parking.core.utils.viewBinding
import jurisdiction.JurisdictionSearchFragment
import app.navigation.Navigator
import app.notification.NotificationConfig
import app.screens.withFadeTransitions
import app.ui.theme.PassTheme
import ui.CollectEffect
import vehicle.VehicleSharedViewModel

public class ManageVehicleController(
  args: Bundle,
) : BaseController(args) {
  private var controllerName: String? = "lpr_manage_vehicle_controller"

  /**
   * Accessing this before it is assigned throws UninitializedPropertyAccessException, so it must
   * be injected before arguments load.
   */
  public lateinit var viewModel: ManageVehicleViewModel

  public lateinit var tracker: Navigator

  private val binding: ComposeViewBinding by viewBinding(ComposeViewBinding::bind)

  /**
   * Each value the search emits is dispatched as SetJurisdiction, and then the fragment closes
   * itself. The subscription is added to disposables, so it ends with that set rather than with
   * the fragment.
   */
  private fun showLprScreen() {
    val fragment = JurisdictionSearchFragment.newInstance(null, false)
    router.pushController(RouterTransaction.with(fragment).withFadeTransitions(false))
    disposables.addIfNotNull(fragment.queryObservable.subscribe {
      viewModel.dispatch(ManageVehicleAction.SetJurisdiction(it))
      fragment.navigateBack()
    })
  }

  override fun getScreenName(): String = controllerName.orEmpty()

  override fun onAttach(view: View) {
    super.onAttach(view)
    binding.composeView.apply {
      // Ties disposal of the composition to the view tree's lifecycle, so it is not torn down with
      // the window.
      setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
      setContent {
        PassTheme {
          val state: ManageVehicleState by viewModel.uiState.collectAsStateWithLifecycle()
          CollectEffect(viewModel.effectFlow) { effect ->
            when (effect) {
              is ScreenAction.HandleServerError -> handleServerError()
              is ScreenAction.NavigateBack -> navigateBack()
              is ScreenAction.ShowError -> showError(effect.stringResId)
              is ScreenAction.VehicleSaved -> (activity as? FragmentActivity)?.let {
                // Scoped to the activity, so the flag and id stay visible to other screens under
                // the same activity after this controller closes.
                ViewModelProvider(it)[VehicleSharedViewModel::class.java].apply {
                  vehicleChanged.value = true
                  selectedVehicleId = effect.vehicleId
                }
              }
              is ScreenAction.ShowSuccess -> {
                // If no activity is attached, the success message is dropped without being shown.
                this@ManageVehicleController.activity?.let {
                  showNotification(NotificationConfig.success(it.resources.getString(effect.stringResId)))
                }
              }
            }
          }
          ManageVehicleScreen(
            onAction = { viewModel.dispatch(it) },
            onStateClicked = { showLprScreen() },
            onBackClicked = { dismiss() },
            state = state,
          )
        }
      }
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
    val view = inflater.inflate(R.layout.controller_compose, container, false)
    return view
  }

  override fun loadArguments() {
    super.loadArguments()
    ScreenTracker.track(this)
    // -1 marks a missing vehicle id
    val vehicleId = args.getLong("VEHICLE_ID_KEY", -1L).takeIf { it != -1L }
    val isLpr = args.getBoolean("IS_LPR_KEY", false)
    val isOutlinedTextFields = args.getBoolean("IS_OUTLINED_TEXT_FIELDS", false)
    // This defaults to true when absent, so controllers made by newWithVehicleId or
    // newWithInitState load as enrolled.
    val isLprVehicleEnrolled = args.getBoolean("LPR_VEHICLE_ENROLLED_KEY", true)
    val initState = args.getString("INIT_STATE_KEY")
    val initCC = args.getString("INIT_CC_KEY")
    viewModel.load(
      vehicleId,
      isLpr,
      isOutlinedTextFields,
      isLprVehicleEnrolled,
      initCC,
      initState,
    )
  }

  public companion object Factory {
    public fun newWithVehicleId(vehicleId: Long?, isOutlinedTextFields: Boolean):
        ManageVehicleController = ManageVehicleController(Bundle().apply {
      // A null id is not stored, so it reaches loadArguments through the -1 default.
      vehicleId?.let { putLong("VEHICLE_ID_KEY", it) }
      putBoolean("IS_OUTLINED_TEXT_FIELDS", isOutlinedTextFields)
    })

    public fun newForLpr(isLprVehicleEnrolled: Boolean, isOutlinedTextFields: Boolean):
        ManageVehicleController = ManageVehicleController(Bundle().apply {
      putBoolean("IS_LPR_KEY", true)
      putBoolean("LPR_VEHICLE_ENROLLED_KEY", isLprVehicleEnrolled)
      putBoolean("IS_OUTLINED_TEXT_FIELDS", isOutlinedTextFields)
    })

    public fun newWithInitState(
      initState: String?,
      initCC: String?,
      isOutlinedTextFields: Boolean,
    ): ManageVehicleController = ManageVehicleController(Bundle().apply {
      // A null value is stored as null, so getString returns null later, the same as if the key
      // were missing.
      putString("INIT_STATE_KEY", initState)
      putString("INIT_CC_KEY", initCC)
      putBoolean("IS_OUTLINED_TEXT_FIELDS", isOutlinedTextFields)
    })
  }
}
