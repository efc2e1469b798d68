/*
 * Handles the accepted card types result by storing the parsed list in a shared reference and
 * showing the matching icons; a result with null data changes nothing.
 */
package io.parking.core.ui.scenes.payments.card

import android.view.View
import io.parking.core.data.Resource
import io.parking.core.data.payments.AcceptedCardTypeResponse
import java.util.concurrent.atomic.AtomicReference

class AcceptedCardTypesHandler(
  private val acceptedTypes: AtomicReference<List<String>?>,
  private val scene: PaymentCardEditScene,
  private val view: View
) : (Resource<AcceptedCardTypeResponse>) -> Unit {
  override fun invoke(it: Resource<AcceptedCardTypeResponse>) {
    it.data?.let {
      // The split does not trim, so "visa, amex" gives "visa" and " amex".
      val map = it.acceptedCardTypes.split(",")
      acceptedTypes.set(map)
      scene.showAcceptedCardIcons(map, view)
    }
  }
}
