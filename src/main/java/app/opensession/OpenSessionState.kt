/*
 * Holds what the open-session screen reads as one immutable value: loaded resources, sessions,
 * settings and display flags.
 */
package app.opensession

import io.parking.core.config.AppSettings
import io.parking.core.data.Resource
import io.parking.core.data.payments.cards.Card
import io.parking.core.data.session.Session
import io.parking.core.data.user.Gated
import io.parking.core.data.user.User
import io.parking.core.data.wallet.Offer
import io.parking.core.data.wallet.Wallet

/**
 * Each resource, the sessions, the settings and the location phrase may be null, while every
 * Boolean flag must be given, as none has a default.
 */
data class OpenSessionState(
  val availableCards: Resource<List<Card>>?,
  val wallets: Resource<List<Wallet>>?,
  val offers: Resource<List<Offer>>?,
  val sessions: List<Session>?,
  val appSettings: AppSettings?,
  val gated: Resource<Gated>?,
  val user: Resource<User>?,
  val locationPhrase: String?,
  val isFromAddEditCard: Boolean,
  val isWalletOnly: Boolean,
  val isLoading: Boolean,
  val isEvCharging: Boolean,
  val isOpenSessionActive: Boolean,
  val isAutoReloadEnabled: Boolean,
  val isLoadingSessions: Boolean,
  val isAutoReloadAcknowledged: Boolean
)
