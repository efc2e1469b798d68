package startup

import android.app.Application
import com.jakewharton.threetenabp.AndroidThreeTen

/** Sets up what the app needs before anything else runs: the time-zone rules of org.threeten.bp. */
object StartupInitializer {
    fun init(application: Application) {
        AndroidThreeTen.init(application)
    }
}
