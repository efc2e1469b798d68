/*
 * Passes each Boolean it is notified with to PrivacySettings.setFullPrivacy, linking a value
 * source to the full privacy setting.
 */
package app.userdata;

import util.ValueListener;

public class PrivacyListener implements ValueListener<Boolean> {

    private final PrivacySettings privacySettings;

    public PrivacyListener(PrivacySettings privacySettings) {
        this.privacySettings = privacySettings;
    }

    @Override
    public void update(Boolean value) {
        privacySettings.setFullPrivacy(value);
    }
}
