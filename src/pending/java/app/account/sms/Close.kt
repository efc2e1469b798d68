package app.account.sms

import common.Unit

data class Close(val unit: Unit = Unit) : SmsViewState()
