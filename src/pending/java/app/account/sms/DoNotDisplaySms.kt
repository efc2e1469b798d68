package app.account.sms

import common.Unit

data class DoNotDisplaySms(val unit: Unit = Unit) : SmsPrefsState()
