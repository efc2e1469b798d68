/*
 * An SmsViewState holding a nullable user type plus countryIso and phone strings.
 */
package app.account.sms

import io.parking.core.data.user.UserType

data class RestoredState(val userType: UserType?, val countryIso: String, val phone: String) :
        SmsViewState()
