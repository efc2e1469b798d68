/*
 * Wraps the user network service and the local user cache, writing successful results to the user
 * table through userDao. Callers get results in four shapes: suspend functions returning Resource
 * or Either, LiveData from the NetworkBoundResource and NetworkUnboundResource wrappers, and an Rx
 * Completable from save. The two gated suspend calls share updateUserGated, which rewrites the
 * cached user's gated field after a success. save also clears cached sessions, so it resets local
 * state around a freshly fetched user.
 */
package io.parking.core.data.user

import androidx.lifecycle.LiveData

import com.google.gson.Gson

import timber.log.Timber

import io.parking.core.data.AppExecutors
import io.parking.core.data.Either
import io.parking.core.data.NetworkBoundResource
import io.parking.core.data.NetworkUnboundResource
import io.parking.core.data.Resource
import io.parking.core.data.auth.PCIToken
import io.parking.core.data.session.SessionDao
import io.parking.core.data.session.opensession.OpenSessionDetailsDao
import io.parking.core.data.vehicle.Vehicle
import io.parking.core.data.vehicle.toVehicleLpn
import io.parking.core.utils.AppContext
import io.parking.core.utils.TimeProvider

import io.reactivex.Completable
import io.reactivex.Single

import kotlinx.coroutines.withContext

class UserRepository(
  private val contextProvider: AppContext,
  private val appExecutors: AppExecutors,
  internal val userDao: UserDao,
  private val sessionsDao: SessionDao,
  private val gatedSessionDetailsDao: OpenSessionDetailsDao,
  private val service: UserService
) {

  /**
   * Treats a missing body as a failure even on a successful status, returning the HTTP code in the
   * error. On success it stamps updated with the current time before caching the user.
   */
  suspend fun fetchUser() = withContext(contextProvider.io) {
    val response = service.getUserAsync()
    val user = response.body()

    if (!response.isSuccessful || user == null) {
      return@withContext Resource.error<User>(
          "Network request failed",
          null,
          Resource.Error(response.code())
      )
    }

    user.updated = TimeProvider.nowMillis()
    userDao.insert(user)

    Resource.success(user)
  }

  /**
   * Does nothing when no user is cached; otherwise it replaces only the gated field and writes the
   * whole user back.
   */
  internal suspend fun updateUserGated(gated: Gated): Unit = withContext(contextProvider.io) {
    val user = userDao.getUser() ?: return@withContext
    user.gated = gated
    userDao.insert(user)
  }

  fun deleteAccount() =
      object : NetworkUnboundResource<Unit>(appExecutors) {
        public override fun createCall() = service.deactivateAccount()
      }.asLiveData()

  fun deleteForObriNix() =
      object : NetworkUnboundResource<Unit>(appExecutors) {
        public override fun createCall() = service.deleteForObriNix()

        // After a successful delete the cached user's gated value is cleared; with no cached user
        // there is nothing to change.
        public override fun saveCallResult(item: Unit) {
          val user = userDao.getUser() ?: return
          user.gated = null
          userDao.insert(user)
        }
      }.asLiveData()

  fun deletePayPal() =
      object : NetworkUnboundResource<Unit>(appExecutors) {
        public override fun createCall() = service.deletePayPal()
      }.asLiveData()

  /**
   * Unlike fetchUser, a successful response with a null body still yields success. Any exception,
   * such as a network failure, becomes an error carrying only its message and no HTTP code.
   */
  suspend fun getPCITokenAsync(): Resource<PCIToken> = withContext(contextProvider.io) {
    try {
      val response = service.getPCIAuthTokenAsync()
      if (!response.isSuccessful) {
        Timber.e("!!! + ${response.code()} + thrown when retrieving PCI token")
        return@withContext Resource.error<PCIToken>(
            "Network request failed",
            null,
            Resource.Error(response.code())
        )
      }

      Resource.success(response.body())
    } catch (e: Exception) {
      Timber.e(e, "!!! Caught error retrieving PCI token")
      Resource.error<PCIToken>(e.message, null, null)
    }
  }

  fun getPayPalToken() =
      object : NetworkUnboundResource<PayPalToken>(appExecutors) {
        public override fun createCall() = service.getPayPalToken()
      }.asLiveData()

  fun getUserId(): Single<Long> = userDao.getUserId()

  fun getUserIdLiveData(): LiveData<Long> = userDao.getUserIdLiveData()

  fun load(shouldFetch: Boolean = false) =
      object : NetworkBoundResource<User, User>(appExecutors) {
        // Fetches when the caller forces it or the cache query returns null. For example, load()
        // with a cached user serves only the database copy.
        public override fun shouldFetch(user: User?) = shouldFetch || user == null

        public override fun loadFromDb(): LiveData<User?> = userDao.findUser(cachePolicy.minValidTime())

        public override fun createCall() = service.getUser()

        // Stamps the fetch time the same way fetchUser does, so both paths store users alike.
        public override fun saveCallResult(item: User) {
          item.updated = TimeProvider.nowMillis()
          userDao.insert(item)
        }
      }.asLiveData()

  suspend fun loadAsync(fetch: Boolean = true) =
      withContext(contextProvider.io, UserRepositoryLoadAsyncClosure2(fetch, this))

  fun registerForObriNix(registerGatedToken: UserService.RegisterGatedToken) =
      object : NetworkUnboundResource<Gated>(appExecutors) {
        public override fun createCall() = service.registerForObriNix(registerGatedToken)
      }.asLiveData()

  suspend fun registerForObriNixAsync(
    vehicles: List<Vehicle>
  ): Either<Gated, GatedErrorDto> {
    // Any throwable in this block, whether from the call, the error body read or the JSON parse,
    // ends as an Error carrying its message or "Unknown Error".
    val result = try {
      val registerGatedToken = UserService.RegisterGatedToken(
          vehicles.map { it.toVehicleLpn() })
      val response = service.registerForObriNixAsync(registerGatedToken)
      val body = response.body()
      if (!response.isSuccessful || body == null) {
        val errorText = response.errorBody()?.string()
        val errorCode = response.code()
        // On failure the error body's JSON is parsed into GatedErrorDto and the HTTP status is
        // copied in. For example, a 409 response keeps its server fields with errorCode 409.
        Either.Error(
            Gson().fromJson(errorText, GatedErrorDto::class.java)
                .copy(errorCode = errorCode)
        )
      } else Either.Success(body)
    } catch (thr: Throwable) {
      Either.Error(GatedErrorDto(thr.message ?: "Unknown Error"))
    }
    // Runs outside the try, so a failure while writing the cache propagates to the caller instead
    // of becoming a GatedErrorDto.
    if (result is Either.Success) updateUserGated(result.value)

    return result
  }

  suspend fun registerForPushNotifications(body: UserService.RegisterPushNotificationBody) =
      withContext(contextProvider.io) {
        val response = service.registerForPushNotifications(body)
        // Only the status decides failure here, so success may carry a null body.
        if (!response.isSuccessful) {
          return@withContext Resource.error<Unit>(
              "Network request failed", null, Resource.Error(response.code())
          )
        }

        Resource.success(response.body())
      }

  /**
   * Each user the flowable emits triggers a wipe of cached users, sessions and gated session
   * details, followed by an insert. Nothing runs until the Completable is subscribed.
   */
  fun save(onSave: ((User) -> Unit)? = null) = service.getUserFlowable()
      .flatMapCompletable { r ->
        Completable.fromAction {
          // Clear cached user and session data before storing the fetched user
          userDao.deleteUsers()
          sessionsDao.deleteSessions()
          gatedSessionDetailsDao.deleteSessions()

          // The insert follows the deletes, so the new user is the only cached one when onSave
          // runs.
          userDao.insert(r)

          onSave?.invoke(r)
        }
      }

  fun update(userUpdates: UserService.UserUpdates) =
      object : NetworkUnboundResource<UserService.UserUpdates>(appExecutors) {
        public override fun createCall() = service.updateUser(userUpdates)

        public override fun saveCallResult(item: UserService.UserUpdates) {
          userDao.getUser()?.apply {
            firstName = item.firstName
            lastName = item.lastName
            updated = TimeProvider.nowMillis()

            // Copies only the contact field that matches the account type. A PHONE user takes
            // email from the update and keeps its phone; any other user takes phone from the
            // update and keeps its email.
            when (getUserType()) {
              UserType.PHONE -> {
                phone = this.phone
                email = item.email
              }
              else -> {
                phone = item.phone
                email = this.email
              }
            }
            // Each SMS preference is copied only when the update sends it, so a null field leaves
            // the stored preference alone.
            item.userSettings?.apply {
              if (smsReceiptPrefs != null) userSettings.smsReceiptPrefs = smsReceiptPrefs
            }

            item.userSettings?.apply {
              if (smsReminderPrefs != null) userSettings.smsReminderPrefs = smsReminderPrefs
            }

            // Nothing is written when no user is cached, because the whole block depends on
            // getUser() being non-null.
            userDao.update(this)
          }
        }
      }.asLiveData()

  fun updateForObriNix(registerGatedToken: UserService.UpdateGatedToken) =
      object : NetworkUnboundResource<Gated>(appExecutors) {
        public override fun createCall() = service.updateForObriNix(registerGatedToken)
      }.asLiveData()

  suspend fun updateForObriNixAsync(
    emailOnFailure: Boolean,
    vehicles: List<Vehicle>
  ): Either<Gated, GatedErrorDto> {
    val result = try {
      // The first flag is always sent as false here, while emailOnFailure is passed through from
      // the caller.
      val updateToken = UserService.UpdateGatedToken(
          false,
          vehicles.map { it.toVehicleLpn() }, emailOnFailure)
      val response = service.updateForObriNixAsync(updateToken)
      val body = response.body()
      if (!response.isSuccessful || body == null) {
        val errorText = response.errorBody()?.string()
        val errorCode = response.code()
        Either.Error(
            Gson().fromJson(errorText, GatedErrorDto::class.java)
                .copy(errorCode = errorCode)
        )
      } else Either.Success(body)
    } catch (thr: Throwable) {
      Either.Error(GatedErrorDto(thr.message ?: "Unknown Error"))
    }

    // Same success-only cache update as registerForObriNixAsync, also outside the try.
    if (result is Either.Success) updateUserGated(result.value)

    return result
  }

  fun registerForObriNix() =
      object : NetworkUnboundResource<Gated>(appExecutors) {
        public override fun createCall() = service.registerForObriNix()
      }.asLiveData()
}
