/*
 * Drives the open-session screen as a small store. Repository LiveData sources are attached to
 * stateLiveData, and each emission becomes a reducer action whose result replaces the state. Every
 * change goes through updateState, which keeps currentState and the published value in step, so
 * the next reduce or copy starts from the latest snapshot. loadAll fetches wallets, offers and
 * cards and marks the screen wallet-only, while refresh fetches only cards and clears that flag.
 */
package app.opensession

import android.content.Context
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import io.parking.core.config.AppResourceReader
import io.parking.core.config.AppSettings
import io.parking.core.config.ConfigRepository
import io.parking.core.data.Status
import io.parking.core.data.payments.cards.CardRepository
import io.parking.core.data.session.SessionRepository
import io.parking.core.data.wallet.WalletRepository

abstract class OpenSessionViewModel(
  private val cardRepository: CardRepository,
  private val walletRepository: WalletRepository,
  private val sessionRepository: SessionRepository,
  private val operatorLoginPreferenceUtil: AppResourceReader,
  private val appSettings: ConfigRepository,
) : ViewModel() {
  val stateLiveData = MediatorLiveData<BaseOpenSessionViewState>()
  protected val reducer = OpenSessionReducer()
  /**
   * Synchronous mirror of the last published state, read by reducer calls and getters instead of
   * stateLiveData.value.
   */
  protected var currentState = BaseOpenSessionViewState()

  fun getAppSettings() = appSettings.settings

  open fun resetState() {
    updateState(reducer.reduce(currentState, OpenSessionReducer.Companion.ActionClearSession()))
  }

  open fun loadCards() {
    // Null emissions are skipped, and every non-null resource, whatever its status, is passed to
    // the reducer.
    stateLiveData.addSource(cardRepository.getAll(true)) {
      it?.run {
        updateState(reducer.reduce(currentState, OpenSessionReducer.Companion.ActionAvailableCardsFetched(this)))
      }
    }
  }

  fun refresh() {
    loadCards()
    setWalletOnly(false)
  }

  open fun loadOffers() {
    stateLiveData.addSource(walletRepository.getOffers()) {
      it?.run {
        updateState(reducer.reduce(currentState, OpenSessionReducer.Companion.ActionOffersFetched(this)))
      }
    }
  }

  fun loadAll() {
    loadWallets()
    loadOffers()
    loadCards()
    setWalletOnly(true)
  }

  open fun loadWallets() {
    stateLiveData.addSource(walletRepository.getWallets(true)) {
      it?.run {
        updateState(reducer.reduce(currentState, OpenSessionReducer.Companion.ActionWalletsFetched(this)))
      }
    }
  }

  /**
   * load(true) is called again on every access to this property.
   */
  val appSettingsResource get() = appSettings.load(true)

  open val operatorName: String? get() {
    // Stays null until setAppSettings has stored settings in the state.
    return currentState.appSettings?.featureFlags?.gatedLocationPhrase
  }

  open fun getDisplayLocation(context: Context): String? {
    val fetchedLocationType = operatorLoginPreferenceUtil.getLocationType(context)
    val gateLocationPhase = currentState.locationPhrase

    // Example: a stored phrase of "Level 2" wins, while a null or empty phrase falls back to the
    // reader's location type.
    return if (!gateLocationPhase.isNullOrEmpty()) {
      gateLocationPhase
    } else {
      fetchedLocationType
    }
  }

  open fun loadSessions() {
    stateLiveData.addSource(sessionRepository.getAllNotCached()) {
      it?.run {
        // Only SUCCESS passes its data on; an error or an in-progress load dispatches the clear
        // action through resetState instead.
        when (status) {
          Status.SUCCESS -> updateState(reducer.reduce(currentState, OpenSessionReducer.Companion.ActionSessions(data)))
          Status.ERROR, Status.LOADING -> resetState()
        }
      }
    }
  }

  open val state get() = stateLiveData

  open fun setAppSettings(appSettings: AppSettings) {
    updateState(currentState.copy(appSettings = appSettings))
  }

  open fun setFromAddEditCard(isFromAddEditCard: Boolean) {
    updateState(currentState.copy(isFromAddEditCard = isFromAddEditCard))
  }

  open fun setWalletOnly(isWalletOnly: Boolean) {
    updateState(currentState.copy(isWalletOnly = isWalletOnly))
  }

  /**
   * Assigns LiveData.value, so it must run on the main thread. The field is written first so that
   * any reduce triggered by an observer starts from the new snapshot.
   */
  open fun updateState(newState: BaseOpenSessionViewState) {
    currentState = newState
    stateLiveData.value = newState
  }

  fun updateAutoReloadWallet(
    walletId: Long,
    amount: Long?,
    cardId: String?,
  ) {
    val walletResource = walletRepository.updateAutoReloadWallet(walletId, amount, cardId)

    // A successful update only triggers loadWallets to refetch; loading, error, a null resource
    // and a null status are all ignored.
    stateLiveData.addSource(walletResource) { resource ->
      resource?.status?.let {
        when (it) {
          Status.SUCCESS -> loadWallets()
          Status.LOADING, Status.ERROR -> Unit
        }
      }
    }
  }
}
