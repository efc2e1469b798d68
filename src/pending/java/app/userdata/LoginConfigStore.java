/*
 * Decides whether a new login privacy config is already stored by comparing it with the JSON
 * string kept under "user_login_config". An absent value reads as an empty string before it is
 * converted to a map.
 */
package app.userdata;

import java.util.Map;

import storage.AppStorage;
import util.JsonUtils;

public class LoginConfigStore extends ConfigDataStore {

    public LoginConfigStore(AppStorage storage) {
        super(storage);
    }

    @Override
    protected boolean matchesStored(Map<String, Object> newValues) {
        String storedPrivacyConfig = getValueOr("user_login_config", "");
        return PrivacyConfigUtils.isSamePrivacy(newValues, JsonUtils.toObjectMap(storedPrivacyConfig));
    }
}
