package app.config

class ForceUpgradeChecker {

    /**
     * Checks whether an upgrade is required for the current version.
     *
     * @param minVersion Minimal current version. users with lower values than this number will get force update required
     * @param currentVersion The current version of the app
     * @param forceUpgradeVersions List of versions that require force upgrade.
     */
    fun isUpgradeRequired(minVersion: Long, currentVersion: Long, forceUpgradeVersions: List<Long>): Boolean {
        // Either check forces an upgrade; e.g. minVersion 40, current 45 is still true when
        // forceUpgradeVersions lists 45.
        return currentVersion < minVersion || forceUpgradeVersions.contains(currentVersion)
    }
}
