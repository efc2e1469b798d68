/*
 * Base class for stores that keep one JSON object per kind of user in AppStorage. Subclasses
 * supply loadJson and saveJson. getValueOr and putValue load the whole object on every call, so
 * putValue is a load, change and save cycle on a single key. getValueOr hides any failure and
 * returns the default, while putValue rethrows failures unchecked.
 */
package app.userdata;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import storage.AppStorage;
import util.DataUtils;

public abstract class UserDataStore {

    protected final AppStorage storage;

    protected UserDataStore(AppStorage storage) {
        this.storage = storage;
    }

    protected Map<String, String> defaultValues() {
        return new HashMap<>();
    }

    protected abstract JSONObject loadJson() throws JSONException;

    protected abstract Map<String, String> getUserInfo();

    abstract boolean supportsSync();

    abstract boolean isLoggedIn();

    protected abstract boolean matchesStored(Map<String, Object> newValues);

    protected abstract void clearData();

    protected abstract void saveJson(JSONObject json);

    /**
     * For each user-info key whose value in data has text, maps that data value to the user-info
     * value. Null or empty data gives null, and empty user info gives an empty map. For example,
     * info {userId: u1} with data {userId: id} gives {id: u1}.
     */
    protected Map<String, String> pickMatching(Map<String, String> data) {
        if (DataUtils.isNullOrEmpty(data)) {
            return null;
        }

        Map<String, String> currentInfo = getUserInfo();
        if (DataUtils.isNullOrEmpty(currentInfo)) {
            return new HashMap<>();
        }

        Map<String, String> filteredData = new HashMap<>();
        for (String key : currentInfo.keySet()) {
            String value = data.get(key);
            if (DataUtils.hasText(value)) {
                filteredData.put(value, currentInfo.get(key));
            }
        }
        return filteredData;
    }

    protected <T> T getValueOr(String jsonKey, T defaultValue) {
        T value = defaultValue;
        try {
            JSONObject json = loadJson();
            Object obj = json.opt(jsonKey);
            if (obj != null) {
                // The cast is unchecked, so a stored value of a type other than T fails where the
                // caller uses it, not here.
                value = (T) obj;
            }
        } catch (Exception ignored) {
        }
        return value;
    }

    protected <T> void putValue(String jsonKey, T value) {
        try {
            JSONObject json = loadJson();
            json.put(jsonKey, value);
            saveJson(json);
        } catch (Throwable thrown) {
            // Checked exceptions such as JSONException reach the caller unwrapped even though this
            // method declares none.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
