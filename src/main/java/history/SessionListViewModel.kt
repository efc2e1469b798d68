/*
 * Supplies HistoryFragment with the expired-session LiveData from SessionRepository and with
 * operator details from AppResourceReader.
 */
package history

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import io.parking.core.config.AppResourceReader
import io.parking.core.data.Resource
import io.parking.core.data.session.Session
import io.parking.core.data.session.SessionRepository
import io.parking.core.data.user.UserRepository

class SessionListViewModel(
  private val repository: SessionRepository,
  private val userRepository: UserRepository,
  private val operatorLoginPreferenceUtil: AppResourceReader
) : ViewModel() {

  /**
   * Evaluated once, at construction: it is true when a logged-in operator was found then, and
   * later logins or logouts are not reflected.
   */
  private val operatorLoggedIn = operatorLoginPreferenceUtil.getLoggedInOperator()?.let { true } ?: false

  fun getExpiredSessions(): LiveData<Resource<List<Session>>> {
    return repository.getExpired()

  }

  fun getOperatorName(context: Context): String =
    operatorLoginPreferenceUtil.getLocationType(context)

  fun isOperatorLoggedIn() = operatorLoggedIn
}
