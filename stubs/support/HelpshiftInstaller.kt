// Stand-in for the Helpshift support SDK's installer, which no package registry serves: it keeps the
// credentials it is given for the support screens.
package support

import android.app.Application

object HelpshiftInstaller {
    var platformId: String? = null
        private set
    var domain: String? = null
        private set

    /**
     * The application and config are ignored in this stub, unlike the Helpshift SDK, which is set
     * up with both.
     */
    fun install(application: Application, platformId: String, domain: String, config: Map<String, Any>) {
        this.platformId = platformId
        this.domain = domain
    }
}
