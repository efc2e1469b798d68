/*
 * Derives zone, wallet and card streams from one zone id input. Setting the id reloads the zone
 * and the wallets, and each zone emission reloads all cards.
 */
package app.payment.methods

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import io.parking.core.data.AbsentLiveData
import io.parking.core.data.Resource
import io.parking.core.data.payments.cards.Card
import io.parking.core.data.payments.cards.CardRepository
import io.parking.core.data.user.User
import io.parking.core.data.user.UserRepository
import io.parking.core.data.wallet.Wallet
import io.parking.core.data.wallet.WalletRepository
import io.parking.core.data.zone.Zone
import io.parking.core.data.zone.ZoneRepository

class PaymentViewModel(
    zoneRepository: ZoneRepository,
    private val cardRepository: CardRepository,
    private val walletRepository: WalletRepository,
    private val userRepository: UserRepository
) : ViewModel() {

    private val zoneIdInput = MutableLiveData<Long>()

    /**
     * A null id yields an absent source; nothing loads until setZoneId is called.
     */
    val zoneLiveData: LiveData<Resource<Zone>> = zoneIdInput.switchMap { zoneId ->
        if (zoneId == null) {
            AbsentLiveData.create<Resource<Zone>>()
        } else {
            zoneRepository.getZoneById(zoneId)
        }
    }

    /**
     * The id value is ignored; each new id only triggers a fresh wallet fetch.
     */
    val walletsLiveData: LiveData<Resource<List<Wallet>>> = zoneIdInput.switchMap { zoneId ->
        walletRepository.getWallets(true)
    }

    /**
     * Cards are fetched again on every zone emission, whatever its status or content.
     */
    val cardsLiveData: LiveData<Resource<List<Card>>> = zoneLiveData.switchMap { zoneResource ->
        cardRepository.getAll()
    }

    fun loadUser(refresh: Boolean): LiveData<Resource<User>> {
        return userRepository.load(refresh)
    }

    fun setZoneId(zoneId: Long) {
        // postValue applies the id later on the main thread, so rapid calls may deliver only the
        // last id.
        zoneIdInput.postValue(zoneId)
    }
}
