package app.account.sms

import common.Unit

data class PhoneNumRequiredError(val unit: Unit = Unit) : SmsViewState()
