package wallet.ui

import app.opensession.OpenSessionFragment
import app.session.order.throttledClicks
import app.session.payments.CardPaymentMethod
import app.util.ActionSheetItems
import io.parking.core.data.payments.cards.Card

internal object CardDialogs {

    @JvmStatic
    fun bindCardSelector(fragment: OpenSessionFragment, cards: List<Card>) {
        val paymentSelector = fragment.binding.paymentSelector
        cards.firstOrNull { it.isDefault == true }?.let { card ->
            paymentSelector.setPaymentItem(CardPaymentMethod(card))
        }
        throttledClicks(paymentSelector).subscribe {
            if (cards.isEmpty()) {
                fragment.navHandler.pushAddPayment(fragment.router, closeOnComplete = true)
            } else {
                showCardSheet(fragment, cards)
            }
        }

        fragment.showEmptyState()
        fragment.showCards(cards)
    }

    @JvmStatic
    fun showCardSheet(fragment: OpenSessionFragment, cards: List<Card>) {

        val activity = fragment.activity ?: return
        val itemsSheet = ActionSheetItems(activity)
        itemsSheet.setTitle(fragment.resources?.getString(2131820930))
        itemsSheet.setLayoutRes(2131427509)
        itemsSheet.setItemLayoutRes(2131427572)
        itemsSheet.setHeaderLayoutRes(2131427571)
        itemsSheet.setItems(cards)

        itemsSheet.setOnItemSelected { _, itemId ->
            fragment.showCardList(itemId, cards)
        }

        itemsSheet.setOnCancelled {
            fragment.onCloseClicked()
        }

        itemsSheet.build().show()
        itemsSheet.build()
    }
}
