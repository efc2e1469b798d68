package payment

/** How gated and EV parking is funded, as the app settings name it ("card" or "wallet"). */
enum class PaymentMethodType(val value: String) {
    Card("card"),
    Wallet("wallet");

    companion object {
        fun fromString(value: String?): PaymentMethodType? = values().firstOrNull { it.value == value }
    }
}
