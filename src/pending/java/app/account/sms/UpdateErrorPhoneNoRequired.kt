package app.account.sms

import common.Unit

data class UpdateErrorPhoneNoRequired(val unit: Unit = Unit) : SmsUpdateState()
