/*
 * Builds the wallet payment selectors and dialogs on an open-session screen. bindWalletSelector is
 * the entry point: it fills both selectors from the first wallet, sets the expired-card disclaimer
 * through setDisclaimerMessage, and routes taps by the auto-reload setting read once at bind time.
 * A tap with auto-reload not enabled opens the reload prompt from automaticWalletReload; with it
 * enabled, an empty wallet list opens the payment type sheet from showPaymentTypeSheet and
 * otherwise the first wallet's edit screen. The reload prompt and payment type sheet are skipped
 * when the fragment has no activity.
 */
package wallet.ui

import android.content.Context
import android.content.DialogInterface
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import app.opensession.OpenSessionFragment
import app.session.order.clicksThrottled
import app.session.payments.WalletPaymentMethod
import app.util.ActionSheetItems
import app.util.FormatUtils
import io.parking.core.data.payments.cards.isExpired
import io.parking.core.data.wallet.Wallet
import io.parking.core.data.wallet.autoReloadPaymentSelectorItem

internal object WalletDialogs {

    @JvmStatic
    fun automaticWalletReload(fragment: OpenSessionFragment) {
        // Without an attached activity the prompt is skipped entirely.
        val activity = fragment.activity ?: return
        val appName = fragment.getString(2131820602)
        val sessionId = fragment.sessionId
        // The body takes the app name as its format argument; the title below takes the app name
        // and then the session id, in that order.
        val bodyText = fragment.resources?.getString(2131820631, appName)
        val title = fragment.resources?.getString(2131820622, appName, sessionId)
        MaterialAlertDialogBuilder(activity)
            .setMessage(bodyText)
            .setTitle(title)
            .setNegativeButton(2131820790
            ) { dialog: DialogInterface, i: Int ->
                dialog.cancel()
            }
            .setPositiveButton(2131820597
            ) { dialog: DialogInterface, id: Int ->
                fragment.onReloadClicked()
                // Reload is requested before the dialog closes; the negative button only cancels
                // it.
                dialog.dismiss()
            }
            .show()
    }

    @JvmStatic
    fun setDisclaimerMessage(fragment: OpenSessionFragment, isOpenSessionActive: Boolean?, isEVSession: Boolean?, isAutoReloadCardExpired: Boolean) {
        // The icon gets a click listener only for an expired auto-reload card; otherwise this
        // method changes nothing.
        if (isAutoReloadCardExpired) {
            val vText = fragment.binding.autoReloadPaymentSelector.findViewById<ImageView>(2131231317)
            vText.setOnClickListener {
                // Null flags count as false, so an active session with isEVSession null takes the
                // second message.
                val message = if (isOpenSessionActive == true && isEVSession == true) {
                    2131820611
                } else {
                    2131820610
                }
                val title = fragment.resources?.getString(2131820612)
                fragment.showAlert(title, fragment.resources?.getString(
                    message
                ))
            }
        }
    }

    @JvmStatic
    fun showPaymentTypeSheet(fragment: OpenSessionFragment) {
            val offerPair = fragment.viewState ?: return
            val offers = offerPair.offers?.data?.firstOrNull()
            val activity = fragment.activity ?: return
            // With no first offer or no charge value, the amount defaults to 20.0 before
            // formatting.
            val offerInitialCharge = offers?.initialCharge?.value ?: 20.0f
            val offerInitialChargeCurrency = offers?.currency ?: ""
            val offerAmountString = FormatUtils.formatCurrencyFromContext(
                offerInitialCharge,
                offerInitialChargeCurrency,
                fragment.activity as Context
            )
            val itemsSheet = ActionSheetItems(activity)
            val disclaimerMessage = fragment.resources?.getString(
                2131821581, offerAmountString
            )
            val paymentTypeList = offers?.paymentMethods ?: emptyList()
            val paymentTypes = fragment.localizePaymentTypes(paymentTypeList)
            itemsSheet.setTitle(fragment.resources?.getString(2131821596))
            // Null strings are dropped, and the remaining ones are separated by one blank line.
            itemsSheet.setMessage(listOfNotNull(disclaimerMessage, fragment.resources?.getString(2131821598)).joinToString("\n\n"))
            itemsSheet.setBodyLayout(2131427620)
            itemsSheet.setItems(paymentTypes)

            // The feature flag is copied into the shared view model before onSessionIdChanged runs
            // with the localized label at the clicked position.
            itemsSheet.setOnItemClickListener { _, pos: Int ->
                fragment.purchaseWalletSharedViewModel.flag = offerPair.appSettings?.featureFlags?.obriNixEnabled
                fragment.onSessionIdChanged(itemsSheet.items[pos])
            }
            itemsSheet.build().show()
            itemsSheet.build()
    }

    @JvmStatic
    fun bindWalletSelector(fragment: OpenSessionFragment, wallets: List<Wallet>, isPayAsYouGoEnabled: Boolean) {

        val paymentSelector = fragment.binding.paymentSelector
        val itemPaymentSelector = fragment.binding.autoReloadPaymentSelector
        val autoReloadEnabled = fragment.autoReloadEnabled
        val chkAutoReload = fragment.binding.autoReloadSwitch
        // A null setting shows the switch unchecked.
        chkAutoReload.isChecked = autoReloadEnabled ?: false
        // The auto-reload selector is hidden when there are no wallets.
        itemPaymentSelector.visibility = if (wallets.isEmpty()) View.GONE else View.VISIBLE

        // Only the first wallet fills the selectors and drives the disclaimer; later wallets are
        // ignored here.
        wallets.firstOrNull()?.let {
            paymentSelector.setPaymentItem(WalletPaymentMethod(it))
            itemPaymentSelector.setPaymentItem(
                it.autoReloadPaymentSelectorItem, isPayAsYouGoEnabled
            )
            val isOpenSessionActive = fragment.viewState?.isOpenSessionActive
            val isEVSession = fragment.viewState?.isEvCharging
            // A wallet without a card counts as not expired.
            val isExpired = it.card?.isExpired() == true
            setDisclaimerMessage(fragment, isOpenSessionActive, isEVSession, isExpired)
        }

        // autoReloadEnabled was read once above, so taps follow the value at bind time; false and
        // null both open the reload prompt.
        paymentSelector.clicksThrottled().subscribe {
            if (autoReloadEnabled != true) {
                automaticWalletReload(fragment)
            } else {
                if (wallets.isEmpty()) {
                    showPaymentTypeSheet(fragment)
                } else {
                    wallets.firstOrNull()?.let {
                        val walletId = it.id
                        fragment.navHandler.pushEditWallet(fragment.router, walletId)
                    }
                }
            }
        }

        // The inner layout reacts only with auto-reload enabled, taking the same empty-or-edit
        // route as the main selector; if the view is absent no listener is set.
        itemPaymentSelector.findViewById<LinearLayout>(2131231220).let {
            it?.let { layout ->
                layout.clicksThrottled().subscribe {
                    if (autoReloadEnabled == true) {
                        if (wallets.isEmpty()) {
                            showPaymentTypeSheet(fragment)
                        } else {
                            wallets.firstOrNull()?.let {
                                val walletId = it.id
                                fragment.navHandler.pushEditWallet(fragment.router, walletId)
                            }
                        }
                    }
                }
            }
        }

        fragment.showEmptyState()
    }
}
