package app.account.sms

import common.Unit

data class UpdateSuccess(val unit: Unit = Unit) : SmsUpdateState()
