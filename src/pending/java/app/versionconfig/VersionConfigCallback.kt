/*
 * Reports a downloaded version config list, or an error message.
 */
package app.versionconfig

import model.VersionConfig

public interface VersionConfigCallback {
    public fun onSuccess(config: List<VersionConfig>)
    public fun onError(error: String)
}
