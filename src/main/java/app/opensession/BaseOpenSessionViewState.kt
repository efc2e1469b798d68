/*
 * Holds one immutable snapshot of the open-session screen. Changes replace the whole object,
 * through copy or the reducer, rather than mutating it. The nullable fields stay null until their
 * data is supplied, and every flag defaults to false.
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
 * The Resource-wrapped fields carry a load status alongside their data, while sessions holds only
 * the plain list.
 */
data class BaseOpenSessionViewState(
  val availableCards: Resource<List<Card>>? = null,
  val wallets: Resource<List<Wallet>>? = null,
  val offers: Resource<List<Offer>>? = null,
  val sessions: List<Session>? = null,
  val appSettings: AppSettings? = null,
  val gated: Resource<Gated>? = null,
  val user: Resource<User>? = null,
  val locationPhrase: String? = null,
  val isFromAddEditCard: Boolean = false,
  val isWalletOnly: Boolean = false,
  val isLoading: Boolean = false,
  val isEvCharging: Boolean = false,
  val isOpenSessionActive: Boolean = false,
  val isAutoReloadAcknowledged: Boolean = false,
  val isAutoReloadEnabled: Boolean = false,
  val isLoadingSessions: Boolean = false,
)
