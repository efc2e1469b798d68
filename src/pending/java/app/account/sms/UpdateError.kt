package app.account.sms

import common.Unit

data class UpdateError(val unit: Unit = Unit) : SmsUpdateState()
