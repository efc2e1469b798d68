package app.account.sms

data class SmsLoaderNetworkError(val unit: Unit = Unit) : SmsState()
