package io.parking.core.data.wallet

import androidx.lifecycle.LiveData

import io.parking.core.data.AppExecutors
import io.parking.core.data.NetworkBoundResource
import io.parking.core.data.NetworkUnboundResource
import io.parking.core.data.Resource
import io.parking.core.data.api.ApiResponse
import io.parking.core.data.session.SessionRepository

import java.util.Locale

/**
 * Repository that handles Wallet instances. decides whether to fetch data from the API or the local database.
 */
class WalletRepository(
    val appExecutors: AppExecutors,
    val walletDao: WalletDao,
    val offerDao: OfferDao,
    val walletTransactionDao: WalletTransactionDao,
    val service: WalletService
) {

    /**
     * Gets wallet transactions.
     *
     * @param walletId The wallet id.
     * @return The wallet transactions.
     */
    fun getTransactions(walletId: Long): LiveData<Resource<List<Wallet.Transaction>>> {
        return object : NetworkBoundResource<List<Wallet.Transaction>, List<Wallet.Transaction>>(appExecutors) {
            override fun loadFromDb() = walletTransactionDao.getAll()

            /**
             * Always fetches, so cached transactions are shown first and then replaced by the
             * network result.
             */
            override fun shouldFetch(data: List<Wallet.Transaction>?) = true

            override fun saveCallResult(item: List<Wallet.Transaction>) {
                // The table is cleared before inserting, so transactions the server no longer
                // returns do not linger. loadFromDb ignores walletId, so the table only holds the
                // transactions of the wallet fetched last.
                walletTransactionDao.deleteAll()
                item.forEach { walletTransactionDao.insert(it) }
            }

            override fun createCall() = service.getTransactions(walletId)
        }.asLiveData()
    }

    /**
     * Gets a specific wallet.
     *
     * @param id The wallet id.
     * @return The wallet.
     */
    fun getWallet(id: Long): LiveData<Resource<Wallet>> {
        return object : NetworkBoundResource<Wallet, Wallet>(appExecutors) {
            override fun loadFromDb() = walletDao.get(id)

            /**
             * Always fetches, so the cached wallet is only shown until the API answers.
             */
            override fun shouldFetch(data: Wallet?) = true

            override fun saveCallResult(item: Wallet) {
                walletDao.insert(item)
            }

            override fun createCall() = service.get(id)
        }.asLiveData()
    }

    /**
     * Gets offers.
     *
     * @return The offers.
     */
    fun getOffers(): LiveData<Resource<List<Offer>>> {
        return object : NetworkBoundResource<List<Offer>, List<Offer>>(appExecutors) {
            override fun loadFromDb() = offerDao.getAll()

            override fun shouldFetch(data: List<Offer>?) = true

            override fun saveCallResult(item: List<Offer>) {
                // Clearing before inserting makes the offer table mirror the latest response,
                // dropping offers the server no longer lists.
                offerDao.deleteAll()
                item.forEach { offerDao.insert(it) }
            }

            override fun createCall() = service.getOffers()
        }.asLiveData()
    }

    /**
     * Creates a wallet.
     *
     * @param offerId The offer id.
     * @param paymentData The payment data.
     * @param initialAmount The initial amount.
     * @param rechargeAmount The recharge amount.
     * @return The wallet.
     */
    fun createWallet(
        offerId: Long,
        paymentData: SessionRepository.PaymentData,
        initialAmount: Float,
        rechargeAmount: Float
    ): LiveData<Resource<Wallet>> {
        // Only the API call is supplied. Unlike the update methods, this one does not override
        // saveCallResult, so it writes nothing to walletDao itself.
        return object : NetworkUnboundResource<Wallet>(appExecutors) {
            override fun createCall(): LiveData<ApiResponse<Wallet>> =
                    service.createWallet(
                        WalletService.CreateWalletBody(
                            offerId,
                            paymentData.toSessionPayment(),
                            initialAmount,
                            rechargeAmount
                        )
                    )
        }.asLiveData()
    }

    /**
     * Updates the specified wallet.
     *
     * @param walletId The wallet id.
     * @param paymentData The payment data.
     * @param autoRecharge Whether to enable auto recharge.
     * @param rechargeAmount The recharge amount.
     * @return The wallet.
     */
    fun updateWallet(
        walletId: Long,
        paymentData: SessionRepository.PaymentData,
        autoRecharge: Boolean,
        rechargeAmount: Float?
    ): LiveData<Resource<Wallet>> {
        return object : NetworkUnboundResource<Wallet>(appExecutors) {
            override fun createCall(): LiveData<ApiResponse<Wallet>> =
                    service.updateWallet(
                        walletId,
                        WalletService.UpdateWalletBody(paymentData.toSessionPayment(), autoRecharge, rechargeAmount)
                    )

            /**
             * Caching the returned wallet lets getWallet and getWallets show the update without
             * another fetch.
             */
            override fun saveCallResult(item: Wallet) {
                walletDao.insert(item)
            }
        }.asLiveData()
    }

    /**
     * Updates the auto reload wallet type.
     *
     * @param walletId The wallet id.
     * @param cardId The card id.
     * @param type The auto reload wallet type.
     * @return The wallet.
     */
    fun updateAutoReloadWallet(
        walletId: Long,
        cardId: Long?,
        type: String?
    ): LiveData<Resource<Wallet>> {
        return object : NetworkUnboundResource<Wallet>(appExecutors) {
            override fun createCall(): LiveData<ApiResponse<Wallet>> =
                    service.updateReloadWallet(
                        walletId,
                        WalletService.UpdateAutoReloadWalletBody(
                            cardId,
                            if (type == "paypal".lowercase(Locale.ROOT)) WalletService.UpdateAutoReloadWalletBody.Type(
                                "paypal".lowercase(Locale.ROOT)
                            ) else null
                        )
                    )

            override fun saveCallResult(item: Wallet) {
                walletDao.insert(item)
            }
        }.asLiveData()
    }

    /**
     * Gets wallets.
     *
     * @param shouldFetch Whether to fetch from the [WalletService] even when wallets are cached.
     * @return The wallets.
     */
    fun getWallets(shouldFetch: Boolean): LiveData<Resource<List<Wallet>>> {
        return object : NetworkBoundResource<List<Wallet>, List<Wallet>>(appExecutors) {

            override fun loadFromDb() = walletDao.getAll()

            /**
             * The network is skipped only when the caller does not force it and the cache holds at
             * least one wallet. A null or empty cache always triggers a fetch.
             */
            override fun shouldFetch(data: List<Wallet>?) = shouldFetch || data.isNullOrEmpty()

            override fun saveCallResult(item: List<Wallet>) {
                // The table is cleared only when the server returns no wallets. A non-empty
                // response only inserts, so wallets missing from it are not removed here.
                if (item.isEmpty()) {
                    walletDao.deleteAllWallets()
                }
                // Each wallet is rebuilt from these ten fields before being inserted.
                item.forEach { wallet ->
                    walletDao.insert(
                        Wallet(
                            wallet.id,
                            wallet.autoRecharge,
                            wallet.balance,
                            wallet.card,
                            wallet.reload,
                            wallet.paypal_id,
                            wallet.reload_paypal_id,
                            wallet.offer,
                            wallet.rechargeAmount,
                            wallet.thirdParty
                        )
                    )
                }
            }

            override fun createCall() = service.getAll()
        }.asLiveData()
    }
}
