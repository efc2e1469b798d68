/*
 * Wires the card payment selector on an open-session screen and shows the card picker sheet.
 * bindCardSelector preselects the default card and routes selector taps either to adding a card,
 * when the list is empty, or to showCardSheet. The sheet's item clicks and cancel are passed back
 * to the fragment.
 */
package wallet.ui

import app.opensession.OpenSessionFragment
import app.session.order.clicksThrottled
import app.session.payments.CardPaymentMethod
import app.util.ActionSheetItems
import io.parking.core.data.payments.cards.Card

internal object CardDialogs {

    @JvmStatic
    fun bindCardSelector(fragment: OpenSessionFragment, cards: List<Card>) {
        val paymentSelector = fragment.binding.paymentSelector
        // Only the first card with isDefault true is shown; a null flag counts as not default.
        cards.firstOrNull { it.isDefault == true }?.let { card ->
            paymentSelector.setPaymentItem(CardPaymentMethod(card))
        }
        paymentSelector.clicksThrottled().subscribe {
            if (cards.isEmpty()) {
                fragment.navHandler.pushCardPayment(fragment.router)
            } else {
                showCardSheet(fragment, cards)
            }
        }

        fragment.showEmptyState()
        fragment.showCards(cards)
    }

    @JvmStatic
    fun showCardSheet(fragment: OpenSessionFragment, cards: List<Card>) {

        // Nothing is shown if the fragment has no activity.
        val activity = fragment.activity ?: return
        val itemsSheet = ActionSheetItems(activity)
        itemsSheet.setTitle(fragment.resources?.getString(2131820930))
        itemsSheet.setBodyLayout(2131427509)
        itemsSheet.setHeaderLayout(2131427571)
        itemsSheet.setItems(cards.map { CardPaymentMethod(it).getTitle(activity) })

        itemsSheet.setOnItemClickListener { _, itemId ->
            fragment.showCardList(itemId, cards)
        }

        itemsSheet.dialog.setOnCancelListener {
            fragment.onCloseClicked()
        }

        itemsSheet.dialog.show()
    }
}
