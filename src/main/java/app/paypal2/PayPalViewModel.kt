/*
 * Backs PayPalEditFragment by handing out repository LiveData for sessions, wallets, PayPal
 * deletion and the gated-token update. It also holds gatedUpdated, the flag the fragment writes
 * from the wallet list and reads when sessions load.
 */
package app.paypal2

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import io.parking.core.data.Resource
import io.parking.core.data.user.Gated
import io.parking.core.data.user.UserRepository
import io.parking.core.data.user.UserService
import io.parking.core.data.session.SessionRepository
import io.parking.core.data.wallet.Wallet
import io.parking.core.data.wallet.WalletRepository

/**
 * The ViewModel used in [PayPalEditFragment].
 */
class PayPalViewModel constructor(
    private val userRepository: UserRepository,
    private val sessionRepository: SessionRepository,
    private val walletRepository: WalletRepository
) : ViewModel() {

    /**
     * Stays false until the fragment's wallet observer gets a SUCCESS with a wallet holding
     * reload_paypal_id.
     */
    var gatedUpdated = false //reload_paypal_id has value

    fun observeDeletePayPal(): LiveData<Resource<Unit>> =
        userRepository.deletePayPal()


    fun observeSessions() = sessionRepository
            .getAllNotCached()

    fun observeWallets(): LiveData<Resource<List<Wallet>>> =
            walletRepository.getWallets(true)

    fun observeGatedUpdate(): LiveData<Resource<Gated>> =
        userRepository.updateForObriNix(UserService.UpdateGatedToken(true, emptyList()))
}
