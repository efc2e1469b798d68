/*
 * Manages entry and confirmation of an authentication code. configure sets the method and
 * destination that every later request uses. onInputChanged stores the typed input and reports
 * validity once it reaches maxLength. confirmCode and the request methods call AuthClient and map
 * its status stream into LiveData, updating loading and credentialError as side effects. Those
 * side effects run inside LiveData map, so they happen only while the returned LiveData is
 * observed.
 */
package app.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import io.parking.core.data.AbsentLiveData
import io.parking.core.data.Status
import io.parking.core.data.auth.AuthClient
import io.parking.core.data.auth.AuthService
import io.parking.core.data.auth.CredentialException
import io.parking.core.data.auth.UnknownErrorException
import io.parking.core.data.auth.WrongCredentialException

class CredentialViewModel(private val maxLength: Int, private val minLength: Int, private val authClient: AuthClient) : ViewModel() {
    data class ConfirmationResult(
        val type: ConfirmationType,
        val token: String? = null
    ) {
        enum class ConfirmationType {
            NEW, EXISTING, ERROR
        }
    }

    val loading = MutableLiveData<Boolean>()

    var destination = ""
        private set

    var countryCode: String? = null
        private set

    var method: AuthService.Method = AuthService.Method.PHONE
        private set

    val credentialError = MutableLiveData<CredentialException>()

    private val inputValue = MutableLiveData<String>()

    val inputValid = MutableLiveData<Boolean>()

    init {
        // postValue is asynchronous, so loading holds no value until the main thread handles the
        // post.
        loading.postValue(false)
    }

    private fun clearCredentialError() {
        postCredentialError(null)
    }

    private fun requestCodeFor(method: AuthService.Method): LiveData<Status> {
        return authClient.requestCode(method, destination).map {
            when (it.status) {
                Status.LOADING -> loading.postValue(true)
                else -> loading.postValue(false)
            }

            it.status
        }
    }

    private fun postCredentialError(e: CredentialException?) {
        credentialError.postValue(e)
    }

    private fun applyPrefix(s: String) {
        // Only a phone destination with a country code gets a leading plus: "123" becomes "+123".
        // The country code text itself is not added.
        this.destination = if (this.method == AuthService.Method.PHONE && this.countryCode != null) {
            "+$s"
        } else {
            s
        }
    }

    private fun validateInput(postError: Boolean): Boolean {
        return try {
            // Picks the expected code length: with minLength 4 and maxLength 6, input of 5
            // characters is checked against 6, and input of 4 or fewer against 4.
            val codeLength = if (inputValue.value?.length ?: 0 > minLength) maxLength else minLength
            AuthClient.LocalCredentialValidator.validate(inputValue.value ?: "", length = codeLength)
            true
        } catch (e: CredentialException) {
            // onInputChanged passes false, so typing never raises an error, while confirmCode
            // passes true to show it.
            if (postError) {
                postCredentialError(e)
            }

            false
        }
    }

    fun requestVoiceCode(): LiveData<Status> {
        return requestCodeFor(AuthService.Method.VOICE)
    }

    fun confirmCode(): LiveData<ConfirmationResult?> {
        // Invalid input returns AbsentLiveData.create() without calling authClient.
        if (!validateInput(true)) {
            return AbsentLiveData.create()
        }

        return authClient
                .confirm(method, destination, inputValue.value!!).map {
                    when (it.status) {
                        Status.LOADING -> {
                            loading.postValue(true)
                            null
                        }
                        Status.SUCCESS -> {
                            loading.postValue(false)

                            // A missing data or userExists value is treated as a new user.
                            val resultType = when (it.data?.userExists) {
                                true -> ConfirmationResult.ConfirmationType.EXISTING
                                else -> ConfirmationResult.ConfirmationType.NEW
                            }

                            ConfirmationResult(resultType, it.data?.token)
                        }
                        Status.ERROR -> {
                            loading.postValue(false)

                            // Error codes 400 to 404 count as wrong credentials; any other code,
                            // or a missing one, counts as an unknown error.
                            when (it.error?.code) {
                                in 400..404 -> postCredentialError(WrongCredentialException(it.message))
                                else -> postCredentialError(UnknownErrorException(it.message))
                            }

                            ConfirmationResult(ConfirmationResult.ConfirmationType.ERROR)
                        }
                    }
                }
    }

    fun resendCode(): LiveData<Status> {
        clearCredentialError()
        // Resends with the configured method, whereas requestVoiceCode always uses VOICE and
        // leaves any current error in place.
        return requestCodeFor(method)
    }

    fun configure(authMethod: AuthService.Method, source: String, countryCode: String?) {
        method = authMethod
        this.countryCode = countryCode
        applyPrefix(source)
    }

    fun onInputChanged(inputValue: String) {
        clearCredentialError()
        this.inputValue.value = inputValue

        // inputValid changes only at exactly maxLength, so shorter input keeps the previous value;
        // setValue here must run on the main thread.
        if (inputValue.length == maxLength) {
            inputValid.value = validateInput(postError = false)
        }
    }

}
