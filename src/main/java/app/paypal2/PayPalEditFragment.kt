/*
 * Lets the user remove a PayPal payment method from a form screen, guarded by checks on sessions
 * and wallets. onViewCreated starts a wallet observation that sets viewModel.gatedUpdated, and the
 * submit button then drives a chain: observeSessions, checkWallets, optionally observeGatedUpdate,
 * then deletePayPal, each started from the SUCCESS branch of the one before. A successful delete
 * sets the activity-scoped LoadingViewModel flag and pops this controller. showLoading and
 * showError toggle the submit button's spinner for every step.
 */
package app.paypal2

import tracking.ScreenTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import base.BaseController
import app.payments.ui.LoadingViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.session.order.hideKeyboard
import io.parking.core.R
import io.parking.core.data.Status
import io.parking.core.data.reObserve
import app.ui.binding.FormBinding as ViewEditPaypalBinding
import io.parking.core.utils.viewBinding

class PayPalEditFragment(args: Bundle) : BaseController(args) {

    companion object {

        fun newInstance() = PayPalEditFragment(Bundle())
    }

    /**
     * Supplies every LiveData the screen observes and carries gatedUpdated from the wallet
     * observer to the session check; being lateinit, it must be assigned before onViewCreated
     * runs.
     */
    lateinit var viewModel: PayPalViewModel

    /**
     * Assigned in onAttach and written only after a successful delete.
     */
    private lateinit var cardListSharedViewModel: LoadingViewModel
    private val screenName = "account_edit_paypal"
    override fun getScreenName() = screenName
    private val binding by viewBinding(ViewEditPaypalBinding::bind)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        val parent = inflater.inflate(R.layout.form, container, false)
        return parent
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        binding.titleText.text = activity?.getString(R.string.accountCardeditTitleTextPayPal)
        setupToolbar(binding.toolbar, true)
        // Starts observing wallets now so gatedUpdated can already hold a value when
        // observeSessions reads it after a tap.
        observeWallets()
        setupConfirmButton()
    }

    override fun onAttach() {
        super.onAttach()
        ScreenTracker.track(this)
        // ADJUST_PAN keeps the window size and pans the content, so the focused field stays
        // visible when the keyboard opens.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // Resolves LoadingViewModel in the activity scope, so other controllers of the same
        // activity get the same instance; a null activity throws here.
        cardListSharedViewModel = ViewModelProvider((activity ?: throw Exception("Invalid Activity")) as FragmentActivity).get(
            LoadingViewModel::class.java)
    }

    private fun observeSessions() {
        viewModel.observeSessions().reObserve(this) {
            when (it.status) {
                Status.LOADING -> {
                    binding.submitButton.setLoading(true)
                }
                Status.SUCCESS -> {
                    binding.submitButton.setLoading(false)
                    if (it.data != null) {
                        // Shows the dialog when any session has a null endTime or when
                        // observeWallets set gatedUpdated. E.g. sessions [endTime=null,
                        // endTime=set] give the dialog; all endTimes set with gatedUpdated false
                        // go on to checkWallets.
                        val mustShowPopup =
                            it.data.any { session -> session.endTime == null } || viewModel.gatedUpdated

                        if (mustShowPopup) {
                            showConfirmDialog()
                        } else {
                            checkWallets()
                        }
                    } else {
                        checkWallets()
                    }
                }
                Status.ERROR -> {
                    binding.submitButton.setLoading(false)
                    showGenericError()
                }
                else -> {
                }
            }
        }
    }

    private fun observeWallets() {
        viewModel.observeWallets().reObserve(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    // True only when at least one wallet has a non-null reload_paypal_id; null
                    // data yields false.
                    viewModel.gatedUpdated =  it.data?.any { wallet -> wallet.reload_paypal_id!=null } ?: false
                }
                Status.ERROR -> showGenericError()
                else -> {
                }
            }
        }
    }



    private fun deletePayPal() {
        eventLogger.logEvent("account_paypal_delete")
        viewModel.observeDeletePayPal()
            .reObserve(this) {
                when (it.status) {
                    Status.SUCCESS -> {
                        // Sets the shared loading flag before popping, so observers of
                        // LoadingViewModel get the new value.
                        cardListSharedViewModel.loading.value = true
                        router.popController(this)
                    }
                    Status.ERROR -> showError()
                    Status.LOADING -> showLoading()
                }
            }
    }



    private fun checkWallets() {
        viewModel.observeWallets().reObserve(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    val wallets = it.data ?: emptyList()
                    // The first wallet with a reload_paypal_id routes through observeGatedUpdate
                    // and returns from the lambda, so deletePayPal is not called here; with no
                    // such wallet, or an empty list, deletion starts directly.
                    for (wallet in wallets) {
                        if (wallet.reload_paypal_id != null) {
                            observeGatedUpdate()
                            return@reObserve
                        }
                    }
                    deletePayPal()
                }
                Status.ERROR -> showError()
                Status.LOADING -> showLoading()
            }
        }
    }

    private fun observeGatedUpdate() {
        // Uses plain observe, unlike the other steps; deletion starts only after the gated update
        // reports SUCCESS.
        viewModel.observeGatedUpdate().observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    deletePayPal()
                }
                Status.ERROR -> showError()
                Status.LOADING -> showLoading()
            }
        }
    }

    private fun setupConfirmButton() {
        binding.submitButton.button?.setOnClickListener {
            // Each tap starts the chain again from the session check; nothing is deleted until the
            // checks on the way report SUCCESS.
            observeSessions()
        }
    }


    private fun showError() {
        binding.submitButton.setLoading(false)
        showToast(R.string.warningDetailMessageTextError)
    }

    private fun showLoading() {
        binding.submitButton.setLoading(true)
        // Hides the keyboard only while an activity is present.
        this.activity?.let {
            binding.inputEdit.hideKeyboard(it)
        }
    }

    private fun showConfirmDialog() {
        // Casts the activity to AppCompatActivity, so a null activity throws here. The single
        // button only cancels the dialog, so this path ends without deleting.
        val builder = MaterialAlertDialogBuilder(activity as AppCompatActivity)
        builder.setMessage(R.string.removeCardErrorMessage)
        builder.setPositiveButton(R.string.alertCancelButtonTitle) { dialog, _ ->
            dialog.cancel()
        }
        builder.create().show()
    }
}
