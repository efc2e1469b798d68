/*
 * Screen where a user re-requests a login code for the phone number passed in its arguments.
 * newInstance stores PHONE and ISO in the bundle that onViewCreated reads. The view model's
 * loading state drives the button spinner, and a SERVER error shows a message. A throttled click
 * asks for a new code, and once that result is true the screen logs an event and navigates to
 * phone login. viewModel and onBoardingNavigationHandler must be set before the view is created.
 */
package app.receivecode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import base.BaseController
import app.login2.LoginNavigator
import app.session.order.addIfNotNull
import app.session.order.clicksThrottled
import tracking.ScreenTracker
import io.parking.core.R
import io.parking.core.data.reObserve
import io.parking.core.databinding.ViewReceiveCodeBinding
import io.parking.core.utils.viewBinding

class ReceiveCodeController(args: Bundle) : BaseController(args) {
  override fun getScreenName(): String = "receive_code_screen"

  private val receiveCodeBinding by viewBinding(ViewReceiveCodeBinding::bind)
  lateinit var viewModel: ReceiveCodeViewModel
  lateinit var onBoardingNavigationHandler: LoginNavigator

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
    return inflater.inflate(
      R.layout.receive_code_screen,
      container,
      false
    )
  }

  override fun onViewCreated(view: View) {
    super.onViewCreated(view)
    setupToolbar(receiveCodeBinding.toolbar)
    viewModel.loadingLiveData.reObserve(this) {
      receiveCodeBinding.reenterButton.setLoading(it ?: false)
    }
    viewModel.errorLiveData.observe(this) {
      when (it) {
        ReceiveCodeViewModel.ErrorType.SERVER -> {
          showError(R.string.serverError)
        }
        else -> {

        }
      }
    }

    // Without a PHONE argument no click handler is attached, so the button does nothing.
    args.getString("PHONE")?.let { phone ->
      disposables.addIfNotNull(
        receiveCodeBinding.reenterButton.button?.clicksThrottled()
          ?.subscribe {
            // Each click starts a new request with its own observer. Navigation happens only when
            // that request emits true.
            viewModel.requestPhoneCode(phone).observe(this@ReceiveCodeController) {
              if (it == true) {
                eventLogger.logEvent("login_type_phone")
                onBoardingNavigationHandler.showPhoneLogin(router, phone, args.getString("ISO") ?: "")
              }
            }
          }
      )
    }
  }

  companion object {
    fun newInstance(phone: String, iso:String): ReceiveCodeController {
      val bundle = Bundle()
      bundle.putString("PHONE", phone)
      bundle.putString("ISO", iso)
      return ReceiveCodeController(bundle)
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    ScreenTracker.untrack(this)
  }
}
