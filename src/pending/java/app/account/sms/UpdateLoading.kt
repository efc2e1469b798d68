package app.account.sms

import common.Unit

data class UpdateLoading(val unit: Unit = Unit) : SmsUpdateState()
