package searchsdk

import android.app.Application

/** Entry point of the place search: keeps the application the search runs in. */
object AppPreferences {
    lateinit var application: Application
        private set

    fun init(application: Application) {
        this.application = application
    }
}
