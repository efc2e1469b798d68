/*
 * Abstract card store on BaseDao whose lookups are scoped by account id and returned as LiveData.
 */
package io.parking.core.data.payments.cards

import androidx.lifecycle.LiveData
import io.parking.core.data.BaseDao

abstract class CardDao : BaseDao<Card> {

  abstract fun getCards(accountId: Long): LiveData<List<Card>>

  abstract fun findById(id: Long, accountId: Long): LiveData<Card?>

  abstract fun deleteAll()

  abstract fun deleteCard(cardId: Long)

  /**
   * Clears the default flag on stored cards.
   */
  abstract fun resetDefaultCards()
}
