/*
 * Lets the user pick one of a quote's wallet offers and pay for it. loadWalletWithQuote turns the
 * quote's offer options into WalletItem entries, and updateSelectedWallet fills the details view
 * with a cost breakdown for the chosen offer. The pay button hands the selection to
 * sendWalletPurchase and closes the screen straight away, without observing a purchase result.
 */
package app.payment.wallet

import io.parking.core.R
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import app.payment.wallet.WalletCarouselAdapter.WalletItem
import app.notification.NotificationConfig.ToastMessageFactory
import io.parking.core.data.quote.Quote
import io.parking.core.data.quote.getOfferOptions
import io.parking.core.ui.widgets.details.DetailsView

/**
 * Shows list of offers for a quote
 */
class SelectWalletController(args: Bundle) : PaymentMethodFragment(args) {

  override fun getScreenName() = "select_wallet"

  override fun loadWalletWithQuote(callback: (List<WalletItem>?, Quote?) -> Unit) {
    viewModel.getQuote(args.getLong("QUOTE_ID")).observe(this, Observer { quote ->
      if (quote == null) {
        callback(null, quote)
      } else {
        val walletOptions = quote.getOfferOptions()
        // Options with no offer id are dropped. A missing name falls back to Default Offer Name,
        // and no payment method is attached to the item.
        val walletContexts = walletOptions.mapNotNull { WalletItem(
            it.offer?.id ?: return@mapNotNull null,
            "OFFER",
            quote.currency,
            it.getOfferBalance(),
            it.getOfferCost(),
            it.offer?.name ?: "Default Offer Name",
            null,
            null
        ) }
        callback(walletContexts, quote)
      }
    })
  }

  override fun showWalletItems(view: View, walletItems: List<WalletItem>) {
    // No-op
  }

  /**
   * Clears feesContainer before rebuilding the rows. Without a balance the rows are title, cost
   * and total. With a balance, the cost row shows the balance and a pay-now row shows cost minus
   * balance: cost 10 and balance 4 give rows of 4 and 6, with a total of 10.
   */
  override fun updateSelectedWallet(view: View, currency: String, balance: Float?, cost: Float) {
    val detailsView = view.findViewById<io.parking.core.ui.widgets.details.DetailsView>(R.id.payment_details)
    detailsView.feesContainer.removeAllViews()
    val title = view.resources.getString(R.string.details_title)
    val costTitle = view.resources.getString(R.string.session_parking_cost)
    val payNow = view.resources.getString(R.string.fees_charge)
    var costItem = DetailsView.DetailItem(DetailsView.ItemType.FEE, Pair(costTitle,
        DetailsView.FeeItem(cost, currency)))
    var chargeItem: DetailsView.DetailItem? = null
    if (balance != null) {
      val charge = cost - balance
      costItem = DetailsView.DetailItem(DetailsView.ItemType.FEE, Pair(costTitle, DetailsView.FeeItem(balance, currency)))
      chargeItem = DetailsView.DetailItem(DetailsView.ItemType.FEE, Pair(payNow, DetailsView.FeeItem(charge, currency)))
    }
    // listOfNotNull drops the pay-now row when there is no balance.
    val items = listOfNotNull(
        DetailsView.DetailItem(DetailsView.ItemType.TITLE, title),
        costItem,
        chargeItem,
        DetailsView.DetailItem(DetailsView.ItemType.TOTAL, DetailsView.FeeItem(cost, currency))

    )
    detailsView.setDetailItems(items)
  }

    /**
     * Checks the payment item first, then needs both a method and a wallet. If either is null,
     * nothing happens and the screen stays open.
     */
    override val payButtonClickListener: View.OnClickListener? = View.OnClickListener {
            if (paymentSelector.paymentItem == null) {
                showNotification(ToastMessageFactory.create(resources?.getString(R.string.payment_type_validation)
                    ?: "Please select a valid payment type to continue"))
                return@OnClickListener
            }

            val paymentMethods = viewModel.selectedMethod.value
            val selectedWallet = paymentSharedViewModel.selectedWallet
            if (paymentMethods != null && selectedWallet != null) {
                sendWalletPurchase(paymentMethods, selectedWallet)
                if (args.getBoolean("FROM_CHECKOUT_CARD_LIST")) {
                    paymentSharedViewModel.isProcessing = true
                }
                popController()
            }
        }

    companion object SelectWalletFactory {

    /**
     * A null quoteId leaves QUOTE_ID unset, so args.getLong reads 0 when the quote is loaded.
     */
    fun newInstance(quoteId: Long?, fromCheckoutCardList: Boolean): SelectWalletController {
      val args = Bundle().apply {
        quoteId?.let { putLong("QUOTE_ID", it) }
        putBoolean("FROM_CHECKOUT_CARD_LIST", fromCheckoutCardList)
      }

      return SelectWalletController(args)
    }
  }
}
