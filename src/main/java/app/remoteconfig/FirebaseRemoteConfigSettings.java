/*
 * Holds two fetch settings in seconds, a fetch timeout and a minimum interval between fetches, and
 * can be created only through SettingsBuilder. The builder starts from a 60-second timeout and the
 * library's default minimum interval, and both setters reject negative values. build() copies the
 * builder's current values, so later setter calls do not change settings already built.
 */
package app.remoteconfig;

public class FirebaseRemoteConfigSettings {
    private final long fetchTimeoutInSeconds;
    private final long minimumFetchIntervalInSeconds;

    private FirebaseRemoteConfigSettings(SettingsBuilder settingsBuilder) {
        this.fetchTimeoutInSeconds = settingsBuilder.fetchTimeoutInSeconds;
        this.minimumFetchIntervalInSeconds = settingsBuilder.minimumFetchIntervalInSeconds;
    }

    public long getFetchTimeoutInSeconds() {
        return this.fetchTimeoutInSeconds;
    }

    public long getMinimumFetchIntervalInSeconds() {
        return this.minimumFetchIntervalInSeconds;
    }

    public static class SettingsBuilder {
        private long fetchTimeoutInSeconds = 60;
        /**
         * The default comes from ConfigFetchHandler's constant rather than a literal here.
         */
        private long minimumFetchIntervalInSeconds = com.google.firebase.remoteconfig.internal.ConfigFetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS;

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings(this);
        }

        /**
         * Zero is accepted and stored. A negative value such as -5 throws an
         * IllegalArgumentException whose message names -5, and the field keeps its previous value.
         */
        public SettingsBuilder setFetchTimeoutInSeconds(long seconds) {
            if (seconds < 0) {
                throw new IllegalArgumentException(String.format("Fetch connection timeout has to be a non-negative number. %d is an invalid argument", new Object[]{Long.valueOf(seconds)}));
            }
            this.fetchTimeoutInSeconds = seconds;
            return this;
        }

        public SettingsBuilder setMinimumFetchIntervalInSeconds(long seconds) {
            // The rule is the same as for the timeout: 0 is stored, and any negative value throws
            // an IllegalArgumentException naming that value without changing the field.
            if (seconds >= 0) {
                this.minimumFetchIntervalInSeconds = seconds;
                return this;
            }
            throw new IllegalArgumentException("Minimum interval between fetches has to be a non-negative number. " + seconds + " is an invalid argument");
        }
    }
}
