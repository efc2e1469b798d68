/*
 * Turns card data or a Google Pay token string into a payment token by calling one of two token
 * services on the IO dispatcher, and returns every outcome as a Resource instead of throwing. Each
 * method works in two phases. First the service call: any exception there returns an error
 * carrying the exception message and no error code. Then the response check: a non-successful
 * response becomes an error carrying its HTTP code, and a successful one wraps the body as
 * success.
 */
package io.parking.core.data.payments

import com.google.gson.JsonParser
import io.parking.core.data.Resource
import io.parking.core.utils.CoroutineContextProvider
import kotlinx.coroutines.withContext
import timber.log.Timber

class PCIPaymentRepository(
    private val contextProvider: CoroutineContextProvider,
    val service: PaymentTokenService,
    private val cardService: CardPaymentTokenService
) {

    suspend fun getPCIPaymentTokenAsync(paymentData: CardPaymentTokenService.CardPaymentData): Resource<CardPaymentToken>  {

        return withContext(contextProvider.io) {

            val response = try {
                cardService.getPaymentTokenAsync(paymentData)
            } catch(e: Exception) {
                Timber.e(e,"!!! Caught error retrieving card payment token")
                // Leaving the withContext block early here means that below this point response
                // always holds a real response object.
                return@withContext Resource.error(e.message, data = null, error = null)
            }

            try {

                // For example, a 402 reply makes this return an error whose Resource.Error holds
                // 402, with no exception logged.
                if (!response.isSuccessful) {
                    Timber.e("!!! + ${response.code()} + thrown when retrieving card payment token")
                    return@withContext Resource.error(
                        "Network request failed", data = null, error = Resource.Error(response.code())
                    )
                }

                Resource.success(response.body())

            } catch(e: Exception) {
                Timber.e(e, "!!! Caught error retrieving card payment token")
                Resource.error(e.message, data = null, error = null)
            }
        }
    }

    suspend fun getPCITokenAsync(gPayToken: String): Resource<PaymentToken>  {

        return withContext(contextProvider.io) {

            val response = try {
                // Malformed JSON throws here, before any network call, and is reported through the
                // catch below like a failed request.
                val element = JsonParser.parseString(gPayToken)
                val data = PaymentTokenService.PaymentData(
                    payload = element
                )
                service.getTokenAsync(data)
            } catch(e: Exception) {
                Timber.e(e,"!!! Caught error retrieving payment token")
                return@withContext Resource.error(e.message, data = null, error = null)
            }

            try {

                if (!response.isSuccessful) {
                    Timber.e("!!! + ${response.code()} + thrown when retrieving payment token")
                    return@withContext Resource.error(
                        "Network request failed", data = null, error = Resource.Error(response.code())
                    )
                }

                Resource.success(response.body())

            } catch(e: Exception) {
                Timber.e(e, "!!! Caught error retrieving payment token")
                Resource.error(e.message, data = null, error = null)
            }
        }
    }
}
