package app.account.sms

import common.Unit

data class HideProgress(val unit: Unit = Unit) : SmsViewState()
