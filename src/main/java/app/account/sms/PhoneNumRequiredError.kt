/*
 * An SmsViewState without data; the Unit field satisfies Kotlin's data-class parameter
 * requirement.
 */
package app.account.sms

import kotlin.Unit

data class PhoneNumRequiredError(val unit: Unit = Unit) : SmsViewState()
