/*
 * Holds PIN entry state: each input change is stored and checked against the mode and identifier,
 * and one of three auth calls submits the PIN. Each call posts loading, then on success sets
 * finished or on failure posts the error. A repeated call of one kind disposes the earlier request
 * of that kind.
 */
package app.pinentry

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.parking.core.data.auth.AuthClient
import io.parking.core.data.auth.AuthService
import io.parking.core.data.auth.CredentialException
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action

class PinEntryViewModel(private var mode: Int, private val authClient: AuthClient) : ViewModel() {
    val loading = MutableLiveData(false)
    val error = MutableLiveData<java.lang.Exception>()
    val isPinComplete = MutableLiveData<Boolean>()
    val input = MutableLiveData<String>()
    val status = MutableLiveData(AuthStep.ConfirmRegister)
    val finished = MutableLiveData<Boolean>()
    /**
     * Passed to the validator along with the input; stays null until setFirstPin sets it.
     */
    private var identifier: String? = null
    /**
     * Last subscription of each request kind, kept so a repeated call can dispose the one still
     * running.
     */
    private var authDisposable: Disposable? = null
    private var resetDisposable: Disposable? = null
    private var createDisposable: Disposable? = null

    private fun disposeCreateRequest() {
        createDisposable?.dispose()
    }

    private fun finishCreate() {
        loading.postValue(false)
        // finished uses setValue, so this must run on the main thread; loading is posted and may
        // reach observers after finished.
        finished.value = true
    }

    private fun disposeResetRequest() {
        resetDisposable?.dispose()
    }

    private fun finishReset() {
        loading.postValue(false)
        finished.value = true
    }

    private fun postError(e: java.lang.Exception?) {
        error.postValue(e)
    }

    private fun clearError() {
        postError(null)
    }

    private fun disposeAuthRequest() {
        authDisposable?.dispose()
    }

    private fun finishAuth() {
        loading.postValue(false)
        finished.value = true
    }

    fun resetPin(method: AuthService.Method, value: String, authToken: String?) {
        loading.postValue(true)
        // input.value!! throws if nothing was entered yet. doOnSubscribe runs before subscribe
        // returns, so resetDisposable still holds the previous request, and that request is
        // disposed.
        resetDisposable = authClient.resetPin(method, value, input.value!!, authToken)
            .doOnSubscribe { disposeResetRequest() }
            .subscribe(
                Action { finishReset() },
                { error ->
                    loading.postValue(false)
                    postError(error as java.lang.Exception)
                })
    }

    /**
     * Sets the identifier the entered PIN is validated against.
     */
    fun setFirstPin(identifier: String?) {
        this.identifier = identifier
    }

    fun onInputChanged(inputValue: String) {
        // The stale error is cleared first; input must be stored before isValid, which reads
        // input.value.
        clearError()
        input.value = inputValue
        isPinComplete.value = isValid()
    }

    fun isValid(reportErrors: Boolean = false): Boolean {
        return try {
            // Null input is checked as an empty string; the PIN is valid only if no
            // CredentialException is thrown.
            AuthClient.LocalCredentialValidator.validate(input.value ?: "", identifier, mode)
            true
        } catch (e: CredentialException) {
            // onInputChanged passes false, so typing never posts validation errors.
            if (reportErrors) {
                postError(e)
            }
            false
        }
    }

    fun authenticate(method: AuthService.Method, value: String, authToken: String?) {
        loading.postValue(true)
        authDisposable = authClient.authenticate(method, value, input.value!!, authToken)
            .doOnSubscribe { disposeAuthRequest() }
            .subscribe(
                Action { finishAuth() },
                { error ->
                    loading.postValue(false)
                    // as? turns a non-Exception Throwable into null, which posts the same value
                    // clearError does.
                    postError(error as? java.lang.Exception)
                })
    }

    fun createUser(method: AuthService.Method, value: String, authToken: String?) {
        loading.postValue(true)
        createDisposable = authClient.createUser(method, value, input.value!!, authToken)
            .doOnSubscribe { disposeCreateRequest() }
            .subscribe(
                Action { finishCreate() },
                { error ->
                    loading.postValue(false)
                    postError(error as java.lang.Exception)
                })
    }

    /**
     * Nothing in this class moves status off its initial ConfirmRegister.
     */
    enum class AuthStep {
        Enter, Reset, Create, ConfirmRegister, ConfirmReset
    }
}
