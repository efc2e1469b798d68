/*
 * Drives a Conductor screen for adding or editing a vehicle's licence plate, jurisdiction and
 * nickname. The layout is chosen in onCreateView. onResume injects dependencies, prefills a
 * jurisdiction, fetches the activity-scoped shared view model and requests settings. onAttach
 * binds the views, routes clicks and keyboard actions into disposables, and observes view-model
 * LiveData. A save runs validateInput, then AddEditVehicleViewModel.saveVehicle, and on success
 * flags VehicleSharedViewModel before navigating back. The lateinit viewModel and preferences are
 * filled only by Injector.inject in onResume, so any code reading them needs that call to have run
 * first.
 */
package app.vehicle

import app.controllers.BaseController
import app.notification.NotificationConfig
import app.screens.withFadeTransitions
import app.vehicle.VehicleSharedViewModel
import di.Injector
import extensions.addSafely
import extensions.focusAndShowKeyboard
import extensions.hideKeyboard
import extensions.removeWhitespace
import extensions.throttledClicks
import extensions.toNonEmptyString
import jurisdiction.JurisdictionOption
import jurisdiction.JurisdictionSearchFragment
import logging.AppLogger
import io.parking.core.config.AppResourceReader
import io.parking.core.config.AppSettings
import io.parking.core.data.reObserve
import io.parking.core.data.Resource
import io.parking.core.data.Status
import io.parking.core.data.vehicle.Vehicle
import io.parking.core.databinding.ViewVehicleBinding
import io.parking.core.ui.widgets.LoadingButton
import io.parking.core.utils.viewBinding
import io.parking.core.utils.AppUtils
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.bluelinelabs.conductor.RouterTransaction
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding2.widget.editorActions

/**
 * Reads the argument keys "ID", "isCommercialZoneSelected", "COUNTRY_CODE" and "STATE"; the
 * commercial-zone flag switches both the layout and the accent tinting.
 */
class AddEditVehicleFragment(args: Bundle?) :
  BaseController(args) {

  lateinit var viewModel: AddEditVehicleViewModel

  lateinit var preferences: AppResourceReader

  private var screenName = "account_add_vehicle"
  private lateinit var vehicleSharedViewModel: VehicleSharedViewModel

  /**
   * Stays null in add mode; it holds a value only when the "ID" argument is positive, and every
   * edit-only path branches on it.
   */
  private var vehicleId: Long? = null

  private val vehicleBinding: ViewVehicleBinding by viewBinding(ViewVehicleBinding::bind)

  /**
   * Holds 0 until onResume computes the accent colour; onAttach applies it to the navigation icon
   * and save button in commercial-zone mode.
   */
  private var toolbarTintColor = 0

  private lateinit var licensePlateEditText: TextInputEditText
  private lateinit var stateProvinceTextView: TextView
  private lateinit var licensePlateTextInput: TextInputLayout
  private lateinit var nicknameEditText: TextInputEditText

  override fun getScreenName() = screenName

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View =
    when {
      args.getBoolean("isCommercialZoneSelected") ->
        inflater.inflate(R.layout.form_layout_main_ui, container, false)
      else -> inflater.inflate(R.layout.form_layout, container, false)
    }

  override fun onResume() {
    super.onResume()
    Injector.inject(this)
    prefillJurisdiction()

    // Scoped to the hosting activity so that other screens in the same activity can read the
    // change flags set after a save; a controller with no activity throws here.
    vehicleSharedViewModel = activity?.run {
      ViewModelProvider(this as FragmentActivity).get(VehicleSharedViewModel::class.java)
    } ?: throw Exception("Invalid Activity")

    toolbarTintColor =
      AppUtils.getAccentColor(
        activity as Context,
        args.getBoolean("isCommercialZoneSelected")
      )

    // Settings are requested only while the alphanumeric-plate flag is still unset; configObserver
    // stores it once a SUCCESS arrives.
    if (viewModel.getAlphanumericPlateOnly() == null) {
      viewModel.getConfig().reObserve(this, configObserver)
    }
  }

  override fun onAttach(view: View) {
    super.onAttach(view)
    val toolbarView = view.findViewById<MaterialToolbar>(R.id.toolbar)
    val deleteButton = view.findViewById<LoadingButton>(R.id.delete_button)
    val saveButton = view.findViewById<LoadingButton>(R.id.save_button)
    val titleText = view.findViewById<TextView>(R.id.toolbar_title)
    licensePlateEditText = view.findViewById(R.id.license_plate_edit_text)
    val stateClickArea = view.findViewById<LinearLayout>(R.id.state_click_area)
    nicknameEditText = view.findViewById(R.id.nickname_edit_text)
    stateProvinceTextView = view.findViewById(R.id.state_province_text_view)
    licensePlateTextInput = view.findViewById(R.id.license_plate_text_input)

    setupToolbar(toolbarView)
    titleText.text = activity?.getString(R.string.add_vehicle)

    // Bundle.getLong gives 0 for a missing key, so the "> 0" test keeps add mode when no ID was
    // passed; for example, ID 42 enters edit mode.
    if (args.getLong("ID") > 0L) {
      vehicleId = args.getLong("ID")
    }

    // Edit mode logs a separate event, switches the title, reveals and wires the delete button,
    // and starts loading the stored vehicle.
    if (vehicleId != null) {
      screenTracker.logEvent("account_edit_vehicle")
      titleText.text = activity?.getString(R.string.edit_vehicle)
      deleteButton.visibility = View.VISIBLE
      disposables.addSafely(
        deleteButton.button?.throttledClicks()?.subscribe { deleteVehicle() }
      )
      loadVehicle()
    }

    if (args.getBoolean("isCommercialZoneSelected")) {
      toolbar?.navigationIcon?.setTint(toolbarTintColor)
      saveButton.setButtonColor(toolbarTintColor)
    }

    // Pressing Next on the plate field simulates a tap on the jurisdiction row, which opens the
    // picker.
    disposables.addSafely(
      licensePlateEditText.editorActions().subscribe {
        if (it == EditorInfo.IME_ACTION_NEXT) {
          stateClickArea.performClick()
        }
      }
    )

    // Pressing Done on the nickname field hides the keyboard and submits, following the same path
    // as the save button.
    disposables.addSafely(
      nicknameEditText.editorActions().subscribe {
        if (it == EditorInfo.IME_ACTION_DONE) {
          nicknameEditText.hideKeyboard(activity as Context)
          saveVehicle()
        }
      }
    )

    disposables.addSafely(
      saveButton.button?.throttledClicks()?.subscribe { saveVehicle() }
    )

    disposables.addSafely(
      stateClickArea.throttledClicks().subscribe { showJurisdictionPicker() }
    )

    viewModel.getLoading().observe(
      this,
      Observer<Boolean> { saveButton.setLoading(it) }
    )

    viewModel.getErrorEvent().observe(
      this,
      Observer { handleError(it) }
    )

    viewModel.getSelectedJurisdiction().observe(
      this,
      Observer { stateProvinceTextView.text = it.toString() }
    )
  }

  /**
   * Runs three checks in order and returns false at the first failure, after first clearing
   * earlier error styling: non-empty plate, optional alphanumeric rule, then jurisdiction present.
   */
  fun validateInput(): Boolean {
    resetLicensePlateErrors()

    if (licensePlateEditText.text.isNullOrEmpty()) {
      if (args.getBoolean("isCommercialZoneSelected")) {
        licensePlateTextInput.setErrorTextAppearance(
          R.style.FormErrorMessageFontStyle
        )
      }
      licensePlateTextInput.error = activity?.getString(R.string.plate_missing_error)
      return false
    }
    try {
      // A null flag skips this rule. When it is true, "AB12" passes, "AB 12" fails on the space,
      // and an empty string passes the pattern.
      viewModel.getAlphanumericPlateOnly()?.let {
        if (it) {
          if (!"[a-zA-Z0-9]*".toRegex()
              .matches(vehicleBinding.inputEditText.text.toString())
          ) {
            vehicleBinding.inputLayout.error = activity?.getString(
              R.string.plate_invalid_error
            )
            return false
          }
          vehicleBinding.inputLayout.error = ""
        }
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }

    // Both the displayed subtitle text and the selected LiveData value must be present; otherwise
    // the divider turns orange and an error text is shown.
    if (vehicleBinding.subtitleText.text.isNullOrEmpty() ||
      viewModel.getSelectedJurisdiction().value == null
    ) {
      vehicleBinding.stateProvinceError.text = activity?.getString(R.string.state_error)
      vehicleBinding.divider.setBackgroundColor(
        ContextCompat.getColor(
          activity as Context,
          R.color.orange
        )
      )
      return false
    }

    return true
  }

  /**
   * Loading and error emissions are ignored, so the flag stays null and the rule stays off until
   * settings load successfully.
   */
  private val configObserver = Observer<Resource<AppSettings>> {
    when (it.status) {
      Status.SUCCESS ->
        it.data?.let { config ->
          viewModel.setAlphanumericPlateOnly(config.isAlphanumericPlateOnly())
        }
      else -> {}
    }
  }

  /**
   * Selection waits for the jurisdiction list to load; each SUCCESS emission of that LiveData
   * repeats the selection.
   */
  private fun selectJurisdiction(countryCode: String, stateCode: String?) {
    viewModel.getJurisdictions().observe(
      this,
      Observer {
        when (it?.status) {
          Status.SUCCESS -> {
            viewModel.selectJurisdiction(countryCode, stateCode)
          }
          else -> {}
        }
      }
    )
  }

  /**
   * Priority is the "COUNTRY_CODE" argument (its "STATE" may be null), then stored preferences
   * only when both country and state are non-empty; otherwise nothing is preselected.
   */
  private fun prefillJurisdiction() {
    val countryCode = args.getString("COUNTRY_CODE")
    if (countryCode != null) {
      selectJurisdiction(
        countryCode,
        args.getString("STATE")
      )
    } else if (preferences.getCountryCode()
        .isNullOrEmpty() || preferences.getStateCode()
        .isNullOrEmpty()
    ) {
    } else {
      selectJurisdiction(
        preferences.getCountryCode()!!,
        preferences.getStateCode()
      )
    }
  }

  /**
   * On a non-404 error, data carried in the resource is still bound; without it the screen shows a
   * server error and leaves. A 404 shows a not-found message and leaves.
   */
  private fun loadVehicle() {
    vehicleId?.run {
      viewModel.getVehicle(this).observe(
        this@AddEditVehicleFragment,
        Observer { resource: Resource<Vehicle> ->
          when (resource.status) {
            Status.SUCCESS ->
              resource.data
                ?.let { bindVehicle(it) }
            Status.ERROR ->
              if (resource.error?.code != 404) {
                resource
                  .data
                  ?.let {
                    bindVehicle(it)
                  } ?: run {
                  showServerError()
                  navigateBack()
                }
              } else {
                showError(R.string.vehicle_not_found)
                navigateBack()
                return@Observer
              }
            else -> {}
          }
        }
      )
    }
  }

  /**
   * With a subdivision such as "US-CA", the part after the first hyphen ("CA") goes as the second
   * argument and the country code as the third. A subdivision without a hyphen gives "". With no
   * subdivision, the country code goes second and null third.
   */
  private fun bindVehicle(vehicle: Vehicle) {
    val jurisdictionOption = vehicle.jurisdiction.run {
      subdivision
        ?.let {
          JurisdictionOption(
            name,
            it.split("-").getOrElse(1) { "" },
            countryCode
          )
        } ?: JurisdictionOption(name, countryCode, null)
    }

    viewModel.setJurisdiction(jurisdictionOption)
    licensePlateEditText.setText(vehicle.licensePlateNumber)
    nicknameEditText.setText(vehicle.nickname)
  }

  /**
   * The picker is passed the argument country code; each query emission stores the chosen
   * jurisdiction, pops the picker and moves focus to the nickname field.
   */
  private fun showJurisdictionPicker() {
    val jurisdictionPicker = JurisdictionSearchFragment.newInstance(
      args.getString("COUNTRY_CODE"),
      false
    )
    router.pushController(
      RouterTransaction.with(jurisdictionPicker).withFadeTransitions(false)
    )

    disposables.addSafely(
      jurisdictionPicker
        .queryObservable
        .subscribe {
          focusAndShowKeyboard(
            nicknameEditText
          )
          viewModel.setJurisdiction(it)
          jurisdictionPicker.navigateBack()
          nicknameEditText.requestFocus()
        }
    )
  }

  /**
   * The vehicle id is passed unchanged, so null requests a new vehicle and a value updates that
   * one; the plate text goes through removeWhitespace first.
   */
  fun saveVehicle() {
    if (!validateInput()) return

    screenTracker.logEvent(
      if (vehicleId == null) "account_add_vehicle_save" else "account_edit_vehicle_save"
    )
    viewModel.saveVehicle(
      nicknameEditText.text?.run { toNonEmptyString() },
      removeWhitespace(licensePlateEditText.text.toString()),
      vehicleId
    )
      .observe(
        this@AddEditVehicleFragment,
        Observer { resource: Resource<Vehicle> ->
          when (resource.status) {
            Status.SUCCESS -> {
              // Sets the change flag and the saved id on the activity-scoped model so that screens
              // sharing it can react; the id is null if the response carried no data.
              vehicleSharedViewModel.getVehicleChanged().value = true
              vehicleSharedViewModel.setSelectedVehicleId(resource.data?.id)
              activity?.run {
                showToast(
                  NotificationConfig.success(
                    resources.getString(if (vehicleId != null) R.string.vehicle_updated else R.string.vehicle_added)
                  )
                )
              }
              navigateBack()
            }
            Status.ERROR ->
              showError(R.string.vehicle_save_error)
            else -> {}
          }
        }
      )
  }

  /**
   * Returns the plate and jurisdiction error indicators to their neutral state, so that each
   * validation pass starts clean.
   */
  private fun resetLicensePlateErrors() {
    vehicleBinding.inputEditText.error = null
    vehicleBinding.stateProvinceError.text = null
    vehicleBinding.divider.setBackgroundColor(
      ContextCompat.getColor(
        activity as Context,
        R.color.border_grey
      )
    )
  }

  /**
   * Does nothing in add mode because vehicleId is null; on success it shows a toast and navigates
   * back.
   */
  fun deleteVehicle() {
    vehicleId?.run {
      screenTracker.logEvent("account_edit_vehicle_delete")
      viewModel.deleteVehicle(this)
        .observe(
          this@AddEditVehicleFragment,
          Observer<Resource<Vehicle>> {
            when (it?.status) {
              Status.SUCCESS -> {
                activity?.run {
                  showToast(
                    NotificationConfig.success(
                      resources.getString(R.string.vehicle_deleted)
                    )
                  )
                }
                navigateBack()
              }
              Status.ERROR -> {
                showError(R.string.vehicle_delete_error)
              }
              else -> {}
            }
          }
        )
    }
  }

  /**
   * Only SERVER produces user-visible feedback; any other event merely clears validation errors
   * and logs.
   */
  private fun handleError(event: AddEditVehicleViewModel.ErrorEvent?) {
    if (event == AddEditVehicleViewModel.ErrorEvent.SERVER) {
      showServerError()
      return
    }
    resetLicensePlateErrors()
    AppLogger.error(AddEditVehicleFragment::class.java.simpleName, "Unhandled Error")
  }

  /**
   * Releases every subscription added to disposables in onAttach and showJurisdictionPicker, so
   * none outlives the view.
   */
  override fun onDestroyView() {
    super.onDestroyView()
    disposeAll()
  }

  companion object
}
