/*
 * Requests a phone login code through AuthClient and maps the request's resource states to a
 * Boolean success stream. Along the way it mirrors progress into loadingLiveData and failures into
 * errorLiveData for the screen to observe.
 */
package app.receivecode

import app.crash.CrashReporter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import io.parking.core.data.Status
import io.parking.core.data.auth.AuthClient
import io.parking.core.data.auth.AuthService

class ReceiveCodeViewModel(
  private val authClient: AuthClient,
  private val crashlyticsCrashReporter: CrashReporter
) : ViewModel() {

  val loadingLiveData = MutableLiveData<Boolean>()
  val errorLiveData = MutableLiveData<ErrorType>()

  enum class ErrorType {
    SERVER
  }

  init {
    loadingLiveData.postValue(false)
  }

  private fun reportCrash(phone: String) {
    crashlyticsCrashReporter.report(phone)
  }

  fun clearError() = errorLiveData.postValue(null)

  /**
   * Clears any previous error first. The phone is sent with a leading plus, so "15551234567" goes
   * out as "+15551234567".
   */
  fun requestPhoneCode(phone: String): LiveData<Boolean> {
    clearError()
    reportCrash(phone)
    return authClient.requestInitialToken(AuthService.Method.PHONE, "+$phone").map { result ->
      when (result.status) {
        // Any non-null error is posted as SERVER whatever its code. An ERROR with no error object
        // posts no error type.
        Status.ERROR -> {
          loadingLiveData.postValue(false)
          result.error?.let {
            when (it.code) {
              else -> {
                errorLiveData.postValue(ErrorType.SERVER)
              }
            }
          }
          false
        }
        Status.SUCCESS -> {
          loadingLiveData.postValue(false)
          true
        }
        Status.LOADING -> {
          loadingLiveData.postValue(true)
          false
        }
        else -> {
          loadingLiveData.postValue(false)
          false
        }
      }
    }
  }
}
