package app.account.sms

import common.Unit

data class YesDisplaySms(val unit: Unit = Unit) : SmsPrefsState()
