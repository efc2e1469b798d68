/*
 * Stores the logged-in user's data as one JSON object string under the "active_user_data" key in
 * AppStorage, and fills in UserDataStore's load, save, identity, comparison and clear hooks. User
 * info comes from the active user entry in storage.
 */
package app.userdata;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import storage.AppStorage;
import util.DataUtils;
import util.JsonUtils;

public class ActiveUserStore extends UserDataStore {

    public ActiveUserStore(AppStorage storage) {
        super(storage);
    }

    @Override
    protected JSONObject loadJson() throws JSONException {
        String backingJson = storage.getString("active_user_data");
        // An empty or malformed stored string is replaced with "{}", so the parse below starts
        // from an empty object.
        if (DataUtils.isEmpty(backingJson) || !JsonUtils.isValidJson(backingJson)) {
            backingJson = "{}";
        }
        return new JSONObject(backingJson);
    }

    @Override
    protected Map<String, String> getUserInfo() {
        return JsonUtils.toStringMap(storage.getActiveUserInfo());
    }

    @Override
    protected boolean supportsSync() {
        return true;
    }

    @Override
    protected boolean isLoggedIn() {
        Map<String, String> userInfo = getUserInfo();
        // The user counts as logged in when DataUtils.hasIdentity accepts the stored userId and
        // userEmail pair.
        return DataUtils.hasIdentity(userInfo.get("userId"), userInfo.get("userEmail"));
    }

    @Override
    protected boolean matchesStored(Map<String, Object> newValues) {
        Map<String, String> storedInfo = getUserInfo();
        // An empty stored map never matches, so new values are treated as changed when nothing is
        // stored yet.
        return DataUtils.isNotEmpty(storedInfo) && storedInfo.equals(newValues);
    }

    @Override
    protected void clearData() {
        storage.clearActiveUserData();
        // After the storage clear, the JSON key is reset to "{}" and an empty array is stored, so
        // later loads begin from empty values.
        storage.putString("active_user_data", "{}");
        storage.putJsonArray(new JSONArray());
    }

    @Override
    protected void saveJson(JSONObject json) {
        storage.putString("active_user_data", json.toString());
    }
}
