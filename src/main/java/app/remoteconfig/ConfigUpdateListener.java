/*
 * Callback contract for config changes: onUpdate receives a ConfigUpdate with the changed keys,
 * and onError receives a FirebaseRemoteConfigException.
 */
package app.remoteconfig;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;

public interface ConfigUpdateListener {
    void onError(FirebaseRemoteConfigException firebaseRemoteConfigException);

    void onUpdate(ConfigUpdate configUpdate);
}
