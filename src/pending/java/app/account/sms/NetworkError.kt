package app.account.sms

import common.Unit

data class NetworkError(val unit: Unit = Unit) : SmsViewState()
