/*
 * Unit tests for the pure payment rules. They cover the quote extensions that derive accepted
 * types, cards, wallets and validation state from payment options, card brand detection by number,
 * and card expiry. They also check how the Google Pay and PayPal methods build the session
 * payment. option and quote build minimal quotes, so each rule can be checked on its own.
 */
package app.payment

import app.payments.ui.CardType
import app.payments.ui.detectCardType
import app.session.payments.GooglePayPaymentMethod
import app.session.payments.PayPalPaymentMethod
import payment.PaymentMethod
import io.parking.core.data.lineitem.LineItem
import io.parking.core.data.payments.PaymentOption
import io.parking.core.data.payments.cards.Card
import io.parking.core.data.payments.cards.isExpired
import io.parking.core.data.quote.Quote
import io.parking.core.data.quote.getAcceptedCards
import io.parking.core.data.quote.getAcceptedPaymentTypes
import io.parking.core.data.quote.getAllAcceptedOfferPaymentTypes
import io.parking.core.data.quote.getSupportedAcceptedCards
import io.parking.core.data.quote.getValidWallets
import io.parking.core.data.quote.isFullyValidated
import io.parking.core.data.quote.isWalletOnly
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.threeten.bp.LocalDate
import org.threeten.bp.OffsetDateTime

class PaymentRulesTest {

    /**
     * Builds a PaymentOption whose single line item, by default, is parking equal to the total.
     * When wallet or offerMethods is given, a ShortWallet or a ShortOffer with those methods is
     * attached. The other positional fields are fixed.
     */
    private fun option(
        methods: List<String>,
        total: Float = 2.5f,
        items: List<LineItem> = listOf(LineItem("parking", total)),
        wallet: Long? = null,
        offerMethods: List<String>? = null,
    ) = PaymentOption(
        ArrayList(methods), total, ArrayList(items), 0f, OffsetDateTime.now(), null,
        wallet?.let { PaymentOption.ShortWallet(it) },
        offerMethods?.let { PaymentOption.ShortOffer(7, "City wallet", "", null, ArrayList(it)) },
        null
    )

    /**
     * Keeps the options in the order given, and with none the list is empty.
     */
    private fun quote(vararg options: PaymentOption) = Quote(id = 1, paymentOptions = arrayListOf(*options))

    private fun card(month: Int, year: Int) =
        Card(id = 1, month = month, year = year, tail = "4242", type = "visa", postalCode = null, isDefault = null)

    @Test
    fun cardBrandsCollapseToOneCreditCardType() {
        val q = quote(option(listOf("VISA", "Mastercard", "paypal")))
        // Each card brand becomes "credit_card" in place, duplicates kept, so two brands give two
        // entries. Other methods pass through unchanged.
        assertEquals(listOf("credit_card", "credit_card", "paypal"), q.getAcceptedPaymentTypes())
        // Accepted cards come back upper-cased, and methods that are not cards are dropped.
        assertEquals(listOf("VISA", "MASTERCARD"), q.getAcceptedCards())
    }

    @Test
    fun quoteIsWalletOnlyWhenEveryOptionIsWalletOrOffer() {
        assertTrue(quote(option(listOf("wallet"), wallet = 3), option(listOf("offer"), offerMethods = listOf("visa"))).isWalletOnly())
        assertFalse(quote(option(listOf("wallet"), wallet = 3), option(listOf("visa"))).isWalletOnly())
        // A quote with no options is wallet-only, since no option breaks the rule.
        assertTrue(quote().isWalletOnly())
    }

    @Test
    fun walletOnlyQuoteTakesTheOfferCardsForReload() {
        val walletOnly = quote(option(listOf("offer"), offerMethods = listOf("amex", "googlepay")))
        // For a wallet-only quote, reload cards come from the offer's methods. Google Pay is not a
        // card, so only AMEX remains, while the offer payment types keep googlepay.
        assertEquals(listOf("AMEX"), walletOnly.getSupportedAcceptedCards())
        assertEquals(listOf("credit_card", "googlepay"), walletOnly.getAllAcceptedOfferPaymentTypes())

        val mixed = quote(option(listOf("offer"), offerMethods = listOf("amex")), option(listOf("visa")))
        // Once any option is neither wallet nor offer, the direct options' cards are used and the
        // offer's cards are ignored.
        assertEquals(listOf("VISA"), mixed.getSupportedAcceptedCards())
    }

    @Test
    fun validWalletsAreTheWalletsTheOptionsName() {
        // Wallet ids are listed in option order, and options without a wallet are skipped.
        assertEquals(listOf(3L, 9L), quote(option(listOf("wallet"), wallet = 3), option(listOf("visa")), option(listOf("wallet"), wallet = 9)).getValidWallets())
    }

    @Test
    fun fullyValidatedWhenFreeWithValidationOrValidationAccepted() {
        // A zero total with a validation line item counts as fully validated, as does an option
        // offering validation. A zero total with no validation line does not count, and neither
        // does a validation line that leaves the total at 2.5.
        assertTrue(quote(option(listOf("visa"), total = 0f, items = listOf(LineItem("validation", -2f)))).isFullyValidated())
        assertTrue(quote(option(listOf("visa")), option(listOf("validation"))).isFullyValidated())
        assertFalse(quote(option(listOf("visa"), total = 0f)).isFullyValidated())
        assertFalse(quote(option(listOf("visa"), items = listOf(LineItem("validation", -1f)))).isFullyValidated())
    }

    @Test
    fun cardNumbersAreRecognisedByTheirPrefix() {
        assertEquals(CardType.VISA, detectCardType("4111111111111111"))
        assertEquals(CardType.MASTERCARD, detectCardType("5500000000000004"))
        assertEquals(CardType.MASTERCARD, detectCardType("2221000000000009"))
        assertEquals(CardType.AMEX, detectCardType("378282246310005"))
        assertEquals(CardType.DISCOVER, detectCardType("6011111111111117"))
        assertEquals(CardType.JCB, detectCardType("3530111333300000"))
        assertEquals(CardType.DINERS, detectCardType("30569309025904"))
        assertEquals(CardType.UNIONPAY, detectCardType("6200000000000005"))
        assertEquals(CardType.OTHER, detectCardType("9999"))
    }

    @Test
    fun cardExpiresAfterItsMonth() {
        val now = LocalDate.now()
        val lastMonth = now.minusMonths(1)
        val nextYear = now.plusYears(1)
        // Card years are two digits, the year minus 2000. A card expires only after its month
        // ends, so the current month still counts as valid.
        assertTrue(card(lastMonth.monthValue, lastMonth.year - 2000).isExpired())
        assertFalse(card(now.monthValue, now.year - 2000).isExpired())
        // January of next year is still in the future, even when that month number is below the
        // current one.
        assertFalse(card(1, nextYear.year - 2000).isExpired())
    }

    @Test
    fun googlePayChargesTheTokenFromTheSheet() {
        val method = GooglePayPaymentMethod("tok_123")
        assertEquals(PaymentMethod.PaymentKind.GOOGLEPAY, method.kind)
        // toSessionPayment may return null, and both methods must produce a payment.
        val payment = method.paymentData.toSessionPayment()!!
        assertEquals("googlepay", payment.type)
        assertEquals("tok_123", payment.token)
        // The Google Pay payment carries the sheet's token and no stored payment id.
        assertNull(payment.id)
    }

    @Test
    fun payPalPaysWithTheLinkedAccountAndNoToken() {
        val method = PayPalPaymentMethod(5)
        assertEquals(PaymentMethod.PaymentKind.PAYPAL, method.kind)
        val payment = method.paymentData.toSessionPayment()!!
        assertEquals("paypal", payment.type)
        // The PayPal payment carries only its type, with no token and no card.
        assertNull(payment.token)
        assertNull(payment.card)
    }
}
