/*
 * Works like the active user store, but keeps its JSON under "anon_user_data" and identifies the
 * user by userId alone. Its clearData hook does nothing, so anonymous data survives calls through
 * that hook, and reset performs the wipe instead. setJson writes the anonymous user info that
 * getUserInfo, isLoggedIn and hasUserInfo read back.
 */
package app.userdata;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import storage.AppStorage;
import util.DataUtils;
import util.JsonUtils;

public class AnonymousUserStore extends UserDataStore {

    public AnonymousUserStore(AppStorage storage) {
        super(storage);
    }

    @Override
    protected JSONObject loadJson() throws JSONException {
        String backingJson = storage.getString("anon_user_data");
        if (DataUtils.isEmpty(backingJson) || !JsonUtils.isValidJson(backingJson)) {
            backingJson = "{}";
        }
        return new JSONObject(backingJson);
    }

    @Override
    protected Map<String, String> getUserInfo() {
        return JsonUtils.toStringMap(storage.getAnonymousUserInfo());
    }

    @Override
    protected boolean supportsSync() {
        return true;
    }

    @Override
    protected boolean isLoggedIn() {
        Map<String, String> userInfo = getUserInfo();
        // The email argument is always empty, so identity depends on userId alone.
        return DataUtils.hasIdentity(userInfo.get("userId"), "");
    }

    @Override
    protected boolean matchesStored(Map<String, Object> newValues) {
        Map<String, String> storedInfo = JsonUtils.toStringMap(storage.getAnonymousUserInfo());
        return DataUtils.isNotEmpty(storedInfo) && storedInfo.equals(newValues);
    }

    @Override
    protected void clearData() {
        // Do not clear anonymous user data
    }

    @Override
    protected void saveJson(JSONObject json) {
        storage.putString("anon_user_data", json.toString());
    }

    /**
     * This is the wipe that clearData skips. It clears storage, resets the JSON key to "{}" and
     * stores an empty array, in the same order as ActiveUserStore.clearData.
     */
    public void reset() {
        storage.clearAnonymousUserData();
        storage.putString("anon_user_data", "{}");
        storage.putJsonArray(new JSONArray());
    }

    public void setJson(JSONObject json) {
        // Writes the user info that getUserInfo reads, not the "anon_user_data" JSON used by
        // loadJson and saveJson.
        storage.putAnonymousUserInfo(json.toString());
    }

    public boolean hasUserInfo() {
        return DataUtils.isNotEmpty(getUserInfo());
    }
}
