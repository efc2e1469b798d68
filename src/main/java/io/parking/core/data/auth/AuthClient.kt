/*
 * Drives sign-in and sign-out against the auth service. One-time codes are requested, either
 * directly or after fetching an initial token, and then confirmed. After that, a PIN is verified,
 * a user is created, or a PIN is reset, and each of these ends by requesting tokens, saving the
 * user and pushing AUTHORIZATION_COMPLETE. Requesting a code pushes AUTHORIZATION_PENDING and
 * logout pushes UNAUTHORIZED, so listeners on authEventProvider follow that order. Tokens held by
 * tokenClient are what isLoggedIn checks and what logout clears, together with user settings and
 * the database.
 */
package io.parking.core.data.auth

import androidx.lifecycle.LiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.toLiveData

import app.util.SessionHandler

import io.parking.core.data.AbsentLiveData
import io.parking.core.data.AppExecutors
import io.parking.core.data.NetworkUnboundResource
import io.parking.core.data.Resource
import io.parking.core.data.SchedulerPool
import io.parking.core.data.api.ApiResponse
import io.parking.core.data.api.AuthorizationEventProvider
import io.parking.core.data.api.BasicErrorParser
import io.parking.core.data.db.ParkingDb
import io.parking.core.data.termsconditions.TermsAndConditionsRepository
import io.parking.core.data.user.UserRepository
import io.parking.core.data.user.UserService
import io.parking.core.data.usersettings.UserSettingsProvider
import io.reactivex.Completable
import io.reactivex.Flowable

import retrofit2.HttpException

import session.HelpshiftSessionHandler

import support.SupportChat

/**
 * Main interface to authorization resources.
 */
class AuthClient(
    private val appSchedulerPool: SchedulerPool,
    private val authService: AuthService,
    private val tokenClient: TokenClient,
    private val parkingDb: ParkingDb,
    private val appExecutors: AppExecutors,
    private val authEventProvider: AuthorizationEventProvider,
    private val userRepository: UserRepository,
    private val userSettingsProvider: UserSettingsProvider,
    private val termsAndConditionsRepository: TermsAndConditionsRepository) : SessionHandler by HelpshiftSessionHandler {

    /**
     * Pushes AUTHORIZATION_PENDING inside createCall, then asks the server to send a code. PHONE
     * and VOICE put value in the first body slot and EMAIL in the second. VOICE also passes true
     * as a third argument, so the same phone number is sent with a different delivery flag.
     */
    fun requestCode(type: AuthService.Method, value: String): LiveData<Resource<Void?>> {
        return object : NetworkUnboundResource<Void?>(appExecutors) {

            override fun createCall(): LiveData<ApiResponse<Void?>> {
                authEventProvider.push(AuthorizationEventProvider.Event.AUTHORIZATION_PENDING)
                return authService.request(
                    when (type) {
                        AuthService.Method.PHONE -> AuthService.RequestBody(value, null)
                        AuthService.Method.EMAIL -> AuthService.RequestBody(null, value)
                        AuthService.Method.VOICE -> AuthService.RequestBody(value, null, true)
                    }
                )
            }

        }.asLiveData()
    }

    /**
     * Sends the code the user received for checking. Only EMAIL puts value in the second slot;
     * PHONE and VOICE both fall to the else branch and put it in the first.
     */
    fun confirm(type: AuthService.Method, value: String, code: String):
        LiveData<Resource<AuthService.ConfirmationResponse>> {
        return object : NetworkUnboundResource<AuthService.ConfirmationResponse>(
            appExecutors) {

            override fun createCall(): LiveData<ApiResponse<AuthService.ConfirmationResponse>> {
                return authService.confirm(when (type) {
                    AuthService.Method.EMAIL -> AuthService.ConfirmationBody(null, value, code)
                    else -> AuthService.ConfirmationBody(value, null, code)
                })
            }
        }.asLiveData()
    }

    /**
     * Verifies the PIN, maps any failure to a specific exception, then uses the returned userId
     * and password to request tokens and save the user. It subscribes on the io scheduler and
     * delivers on the main thread.
     */
    fun authenticate(
        type: AuthService.Method, value: String, pin: String, tempPassword: String?
    ): Completable {
        // Failures are checked in a fixed order. The first check is the case where value is
        // non-empty, pin is empty and tempPassword is anything other than "", which includes null.
        // Then any error becomes Exception("pinNotAvailable"), whatever its cause.
        return (when (type) {
            AuthService.Method.EMAIL -> authService.verify(
                AuthService.VerifyPinBody(null, value, tempPassword, pin)
            )
            else -> authService.verify(
                AuthService.VerifyPinBody(value, null, tempPassword, pin)
            )
        })
            .onErrorResumeNext { e ->
                if (value.isNotEmpty() &&
                    tempPassword != "" &&
                    pin.isEmpty()
                ) return@onErrorResumeNext io.reactivex.Single.error(Exception("pinNotAvailable"))

                // This is an exact match on the message. An error whose message is "Invalid PIN"
                // is rethrown as a plain Exception with that message, so its original type is
                // dropped.
                if (e.message == "Invalid PIN") return@onErrorResumeNext io.reactivex.Single.error(Exception("Invalid PIN"))

                // Only HTTP errors with a body reach this branch. A 422 gets a fixed account
                // message, and any other code gets a WrongCredentialException built from the
                // parsed body text. Non-HTTP errors and HTTP errors without a body end as
                // UnknownErrorException.
                if (e is HttpException && e.response()?.errorBody() != null) {
                    val errorParser = BasicErrorParser()
                    return@onErrorResumeNext if (e.response()?.code() == 422) {
                        io.reactivex.Single.error(Exception("Failed to retrieve account information for parker"))
                    } else {
                        io.reactivex.Single.error(
                            WrongCredentialException(
                                errorParser.getError(e.response()?.errorBody()?.string() ?: "")
                            )
                        )
                    }
                }
                io.reactivex.Single.error(UnknownErrorException())
            }
            .flatMapCompletable { vp ->
                tokenClient.requestTokens(vp.userId, vp.password)
                    .andThen(userRepository.save { user -> helpshiftLogin(user) })
                    .doOnComplete {
                        // Runs only after the tokens are stored and the user is saved, so
                        // listeners see AUTHORIZATION_COMPLETE once the session can be used.
                        authEventProvider.push(AuthorizationEventProvider.Event.AUTHORIZATION_COMPLETE)
                    }
            }
            .subscribeOn(appSchedulerPool.getIo())
            .observeOn(appSchedulerPool.getMainThread())
    }

    /**
     * Follows the same flow as authenticate but calls the creation endpoint. After saving, it also
     * marks the terms as updated for the new user and calls updateAllDocuments(true).
     */
    fun createUser(
        type: AuthService.Method, value: String, pin: String, tempPassword: String?
    ): Completable {
        return (when (type) {
            AuthService.Method.EMAIL -> authService.createUser(
                UserService.CreateUserBody(null, value, tempPassword, pin)
            )
            else -> authService.createUser(
                UserService.CreateUserBody(value, null, tempPassword, pin)
            )
        })
            .onErrorResumeNext {
                // Non-HTTP failures lose all detail and become UnknownErrorException.
                if (it !is HttpException) {
                    return@onErrorResumeNext io.reactivex.Single.error(UnknownErrorException())
                }

                val errorParser = BasicErrorParser()

                // The 400 check comes before the body check, so any 400 becomes a
                // WeakCredentialException for the CREATE screen, even when the response has an
                // error body.
                if (it.code() == 400) {
                    return@onErrorResumeNext io.reactivex.Single.error(
                        WeakCredentialException(
                            it.message, WeakCredentialException.Screen.CREATE
                        )
                    )
                }
                // Other HTTP codes with a body become WrongCredentialException with the parsed
                // message. Without a body they fall through to UnknownErrorException.
                if (it.response()?.errorBody() != null) {
                    return@onErrorResumeNext io.reactivex.Single.error(
                        WrongCredentialException(
                            errorParser.getError(it.response()?.errorBody()?.string() ?: "")
                        )
                    )
                }
                io.reactivex.Single.error(UnknownErrorException())
            }
            .flatMapCompletable { vp ->
                tokenClient.requestTokens(vp.userId, vp.password)
                    .andThen(
                        userRepository.save { user ->
                            helpshiftLogin(user)
                            // When the saved user has a null id, the terms flag is skipped, but
                            // updateAllDocuments still runs.
                            user.id?.let {
                                userSettingsProvider.setTermsUpdated(it.toLong(), true)
                            }
                            termsAndConditionsRepository.updateAllDocuments(true)
                        }
                    )
                    .doOnComplete {
                        authEventProvider.push(AuthorizationEventProvider.Event.AUTHORIZATION_COMPLETE)
                    }
            }
            .doOnComplete { }
            .subscribeOn(appSchedulerPool.getIo())
            .observeOn(appSchedulerPool.getMainThread())
    }

    /**
     * Resets the PIN and then authenticates again.
     */
    fun resetPin(
        type: AuthService.Method,
        value: String,
        pin: String,
        tempPassword: String?
    ): Completable = authService.resetPin(AuthService.ResetPinBody(pin, tempPassword.orEmpty()))
            .onErrorResumeNext { e ->
                if (e !is HttpException) return@onErrorResumeNext io.reactivex.Completable.error(
                    Exception()
                )

                // A reset rejected with 400 becomes a WeakCredentialException for the RESET
                // screen. Non-HTTP errors become a bare Exception with no message. On success,
                // andThen runs authenticate with the same pin and tempPassword, so the new PIN is
                // used to sign in.
                if (e.code() == 400) {
                    return@onErrorResumeNext io.reactivex.Completable.error(
                        WeakCredentialException(
                            e.message, WeakCredentialException.Screen.RESET
                        )
                    )
                }
                // Maps the status code to a reason. For example, a 409 gives AuthException(409,
                // message, CANNOT_RESET), while a 500 gives AuthException(500, message, UNKNOWN).
                val reason = when (e.code()) {
                    409 -> AuthException.Reason.CANNOT_RESET
                    else -> AuthException.Reason.UNKNOWN
                }
                io.reactivex.Completable.error(
                    AuthException(e.code(), e.message(), reason)
                )
            }
            .andThen(authenticate(type, value, pin, tempPassword))
            .subscribeOn(appSchedulerPool.getIo())
            .observeOn(appSchedulerPool.getMainThread())

    /**
     * Like requestCode, but it first obtains an initial token. It sends the code request only when
     * that token flow emits. switchMap issues a fresh request for each emission and drops the
     * previous one.
     */
    fun requestInitialToken(type: AuthService.Method, value: String): LiveData<Resource<Void?>> {
        return object : NetworkUnboundResource<Void?>(appExecutors) {

            override fun createCall(): LiveData<ApiResponse<Void?>> {
                authEventProvider.push(AuthorizationEventProvider.Event.AUTHORIZATION_PENDING)
                return try {
                    tokenClient.requestInitial()
                        .subscribeOn(appSchedulerPool.getIo())
                        .toLiveData()
                        .switchMap {
                            authService.request(
                                when (type) {
                                    AuthService.Method.PHONE -> AuthService.RequestBody(
                                        value, null
                                    )
                                    AuthService.Method.EMAIL -> AuthService.RequestBody(
                                        null, value
                                    )
                                    AuthService.Method.VOICE -> AuthService.RequestBody(
                                        value, null, true
                                    )
                                }
                            )
                        }
                } catch (e: Exception) {
                    // Only exceptions thrown while building the chain land here, and they yield an
                    // absent LiveData. Errors emitted later by the token flow do not pass through
                    // this catch.
                    AbsentLiveData.create()
                }
            }
        }.asLiveData()
    }

    /**
     * Fire-and-forget: the work runs on the io scheduler, and subscribe is called with no error
     * handler. Token clearing blocks so that settings and tables are reset only after the tokens
     * are gone.
     */
    fun logout() {
        Completable.fromAction {
            tokenClient.clear().blockingAwait()
            userSettingsProvider.evAutoReloadEnabled = false
            userSettingsProvider.evAutoReloadAcknowledgement = false
            userSettingsProvider.autoReloadEnabled = false
            userSettingsProvider.autoReloadAcknowledgement = false
            userSettingsProvider.firebaseMessagingToken = ""
            userSettingsProvider.lprAutoReloadEnabled = false
            userSettingsProvider.lprVehicleEnrolled = false
            userSettingsProvider.lprIntroScreenShown = false
            // Table clearing happens on the io scheduler. It runs before UNAUTHORIZED is pushed,
            // so listeners reacting to that event find no stored user data.
            parkingDb.clearAllTables()
            authEventProvider.push(AuthorizationEventProvider.Event.UNAUTHORIZED)
            SupportChat.logout()
        }
            .subscribeOn(appSchedulerPool.getIo())
            .subscribe()
    }

    /**
     * Emits true if the "id_token" entry loads. Any load error is turned into false rather than an
     * error.
     */
    fun isLoggedIn(): Flowable<Boolean> = tokenClient.load("id_token")
            .toFlowable()
            .map { true }
            .onErrorReturn { false }

    /**
     * The mismatch check runs before the length check. For example, input "1234", other "1235" and
     * length 6 throws MismatchedInputException, not InvalidInputException. A null other skips the
     * comparison, and then only the exact length matters.
     */
    companion object LocalCredentialValidator {
        @Throws(InvalidInputException::class, MismatchedInputException::class)
        fun validate(input: String, other: String? = null, length: Int) {
            if (other != null && input != other) {
                throw MismatchedInputException()
            }
            if (input.length != length) {
                throw InvalidInputException(desiredLength = length)
            }
        }
    }
}
