/*
 * Country ISO and phone entry shown instead of loaded phone fields.
 */
package app.account.sms

data class SmsRestoredState(
    val countryIso: String,
    val phone: String
)
