// Stand-in for the Helpshift support SDK's chat user session (login and logout of the user the support
// chat belongs to), which no package registry serves: it keeps the logged-in user.
package support

object SupportChat {
    var userId: String? = null
        private set
    var email: String? = null
        private set

    fun login(userId: String?, email: String?) {
        this.userId = userId
        this.email = email
    }

    fun logout() {
        userId = null
        email = null
    }
}
