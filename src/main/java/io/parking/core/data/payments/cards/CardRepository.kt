/*
 * Manages payment cards by wrapping each network call in NetworkUnboundResource or
 * NetworkBoundResource, both built on appExecutors and exposed as LiveData<Resource>. The unbound
 * resources run a call and save its result, while the bound ones first read the local CardDao and
 * may then fetch. Every saved card gets `updated` set to the current time, and reads pass the
 * CachePolicy.DAY cutoff to the dao. getAll also records the returned ids and total count in
 * QueryDao under queryKey. Saves that receive a default card call resetDefaultCards before
 * inserting.
 */
package io.parking.core.data.payments.cards

import androidx.lifecycle.LiveData

import io.parking.core.data.AppExecutors
import io.parking.core.data.CachePolicy
import io.parking.core.data.NetworkBoundResource
import io.parking.core.data.NetworkUnboundResource
import io.parking.core.data.Resource
import io.parking.core.data.api.ApiResponse
import io.parking.core.data.db.ParkingDb
import io.parking.core.data.payments.AcceptedCardTypeResponse
import io.parking.core.data.query.QueryDao
import io.parking.core.data.query.QueryResult

class CardRepository constructor(
    val appExecutors: AppExecutors,
    val dao: CardDao,
    val service: CardService,
    val pciService: CardPCIService,
    val queryDao: QueryDao,
    val db: ParkingDb
) {
    /**
     * Used as both the key and the second field of the QueryResult that getAll writes.
     */
    val queryKey = "cards"

    /**
     * The card fields go to pciService with the region, while the other writes use service; cvv,
     * postalCode, nickname, accountKey and isDefault may be null.
     */
    fun addNew(cardNumber: String,
               cvv: Int?,
               month: Int,
               year: Int,
               postalCode: String?,
               nickname: String?,
               region: String,
               accountKey: String?,
               isDefault: Boolean?): LiveData<Resource<Card>> {
        return object : NetworkUnboundResource<Card>(appExecutors) {
            override fun createCall(): LiveData<ApiResponse<Card>> {
                val body = CardPCIService.AddCard(cardNumber,
                    month,
                    year,
                    cvv,
                    postalCode,
                    nickname,
                    accountKey,
                    isDefault)
                return pciService.addCard(region, body)
            }

            override fun saveCallResult(item: Card) {
                // The reset has to come before insert, or the returned default card would be reset
                // along with the others.
                if (item.isDefault == true) {
                    dao.resetDefaultCards()
                }
                // Stamping the save time keeps the row newer than the DAY cutoff used by getAll
                // and getCardById for one day.
                item.updated = System.currentTimeMillis()
                dao.insert(item)
            }
        }.asLiveData()
    }



    /**
     * The body is sent as built by the caller, and the returned card is inserted without calling
     * resetDefaultCards.
     */
    fun addNewNonPCI(body: CardService.AddCardNonPCI): LiveData<Resource<Card>> {
        return object : NetworkUnboundResource<Card>(appExecutors) {
            override fun createCall(): LiveData<ApiResponse<Card>> {
                return service.addCardNonPCI(body)
            }

            override fun saveCallResult(item: Card) {
                item.updated = System.currentTimeMillis()
                dao.insert(item)
            }
        }.asLiveData()
    }

    fun delete(cardId: Long): LiveData<Resource<Card>> {
        return object : NetworkUnboundResource<Card>(appExecutors) {
            override fun createCall(): LiveData<ApiResponse<Card>> {
                return service.delete(cardId)
            }

            /**
             * Only a 404 removes the local row, so any other error code leaves the cached card in
             * place.
             */
            override fun onFetchFailed(error: Resource.Error) {
                // If the card is not found, delete the local copy
                if (error.code == 404) {
                    dao.deleteCard(cardId)
                }
            }

            override fun saveCallResult(item: Card) {
                // Deletes by the requested cardId, so the id in the response body plays no part.
                dao.deleteCard(cardId)
            }
        }.asLiveData()
    }

    /**
     * With the default shouldFetch = true the network is always called. With false, it is called
     * only when the dao returns null or an empty list, for example when no row is newer than the
     * one-day cutoff.
     */
    fun getAll(shouldFetch: Boolean = true): LiveData<Resource<List<Card>>> {
        val cachePolicy = CachePolicy.DAY
        return object : NetworkBoundResource<List<Card>, List<Card>>(appExecutors, cachePolicy) {
            override fun createCall(): LiveData<ApiResponse<List<Card>>> {
                return service.getCards()
            }

            override fun loadFromDb(): LiveData<List<Card>> {
                return dao.getCards(cachePolicy.minValidTime())
            }

            override fun shouldFetch(list: List<Card>?): Boolean {
                return shouldFetch || list.isNullOrEmpty()
            }

            override fun saveCallResult(item: List<Card>) {
                // apply changes each card in place. The mapped list is discarded, and the stamped
                // items are what get inserted next.
                item.map { card ->
                    card.apply { updated = System.currentTimeMillis() }
                }
                dao.insert(*item.toTypedArray())
                // apiResponse comes from NetworkBoundResource, and the query record is written
                // only when it is non-null.
                apiResponse?.let {
                    // If the server omits totalCount, the page size becomes the count.
                    val count = it.totalCount ?: item.size
                    // For example, 10 cards with a totalCount of 25 give 10, while 10 cards with a
                    // totalCount of 5 give null.
                    val isLastPage = if (item.size <= count) item.size else null

                    val ids = arrayListOf<Long>()
                    ids.addAll(item.map { it.id }.toTypedArray())

                    // The ids keep the server's order, so the stored query can rebuild the list in
                    // that order.
                    queryDao.insert(QueryResult(queryKey, queryKey, ids, count, isLastPage))
                }
            }
        }.asLiveData()
    }

    fun getCardById(cardId: Long): LiveData<Resource<Card>> {
        val cachePolicy = CachePolicy.DAY
        return object : NetworkBoundResource<Card, Card>(appExecutors, cachePolicy) {
            override fun createCall(): LiveData<ApiResponse<Card>> {
                return service.getCardById(cardId)
            }

            override fun loadFromDb(): LiveData<Card?> {
                return dao.findById(cardId, cachePolicy.minValidTime())
            }

            override fun shouldFetch(data: Card?): Boolean {
                // Returning true means the cached card only shows until the network result
                // arrives.
                return true
            }

            override fun saveCallResult(item: Card) {
                item.updated = System.currentTimeMillis()
                dao.insert(item)
            }

            override fun onFetchFailed(error: Resource.Error) {
                // Unlike delete, this calls the base handler before removing the local row on a
                // 404.
                super.onFetchFailed(error)
                // If the card is not found, delete the local copy
                if (error.code == 404) {
                    dao.deleteCard(cardId)
                }
            }
        }.asLiveData()
    }

    fun getOperatorCardTypes(): LiveData<Resource<AcceptedCardTypeResponse>> {
        // There is no saveCallResult override, so the accepted card types are passed through
        // without being stored.
        return object : NetworkUnboundResource<AcceptedCardTypeResponse>(appExecutors) {
            override fun createCall(): LiveData<ApiResponse<AcceptedCardTypeResponse>> {
                return service.getOperatorCardTypes()
            }
        }.asLiveData()
    }

    fun update(cardId: Long, month: Int?, year: Int?, postalCode: String?, nickname: String?, isDefault: Boolean?): LiveData<Resource<Card>> {
        return object : NetworkUnboundResource<Card>(appExecutors) {
            override fun createCall(): LiveData<ApiResponse<Card>> {
                val body = CardService.UpdateCard(cardId, month, year, postalCode, nickname, isDefault)
                return service.updateCard(cardId, body)
            }

            override fun saveCallResult(item: Card) {
                // Same order as addNew: other defaults are reset before the returned default card
                // is inserted.
                if (item.isDefault == true) {
                    dao.resetDefaultCards()
                }
                item.updated = System.currentTimeMillis()
                dao.insert(item)
            }
        }.asLiveData()
    }

    /**
     * Sends name and address fields along with the card update to updateCardTSP. The returned card
     * is inserted without calling resetDefaultCards.
     */
    fun updateTSP(cardId: Long,
                  month: Int?,
                  year: Int?,
                  postalCode: String?,
                  nickname: String?,
                  firstName: String?,
                  lastName: String?,
                  address: String?,
                  address2: String?,
                  city: String?,
                  state: String?,
                  isDefault: Boolean?): LiveData<Resource<Card>> {
        return object : NetworkUnboundResource<Card>(appExecutors) {
            override fun createCall(): LiveData<ApiResponse<Card>> {
                val body = CardService.UpdateCardTSP(cardId,
                    month,
                    year,
                    firstName,
                    lastName,
                    address,
                    address2,
                    city,
                    state,
                    postalCode,
                    nickname,
                    isDefault)
                return service.updateCardTSP(cardId, body)
            }

            override fun saveCallResult(item: Card) {
                item.updated = System.currentTimeMillis()
                dao.insert(item)
            }
        }.asLiveData()
    }

}
