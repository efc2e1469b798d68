/*
 * Compares privacy config maps, treating missing keys as false or empty.
 */
package app.userdata;

import java.util.List;
import java.util.Map;

import util.DataUtils;
import util.JsonUtils;

public class PrivacyConfigUtils {

    /**
     * Returns true when the full privacy flags and identity signatures are equal and every hash in
     * the new list is also in the old list. The old list may hold extra hashes. For example, with
     * old [a,b,c], new [a,c] gives true, while new [a,d] gives false.
     */
    static boolean isSamePrivacy(Map<String, Object> newConfig, Map<String, Object> oldConfig) {
        // FP: full privacy
        boolean oldFullPrivacy = DataUtils.getOrDefault(oldConfig, "full_privacy_enabled", false);
        boolean newFullPrivacy = DataUtils.getOrDefault(newConfig, "full_privacy_enabled", false);
        String oldTrackingIds = DataUtils.getOrDefault(oldConfig, "identitiesSignature", "");
        String newTrackingIds = DataUtils.getOrDefault(newConfig, "identitiesSignature", "");
        String oldHashList = DataUtils.getOrDefault(oldConfig, "identities_hash_list", "");
        String newHashList = DataUtils.getOrDefault(newConfig, "identities_hash_list", "");

        if (oldFullPrivacy != newFullPrivacy) {
            return false;
        }
        if (!oldTrackingIds.equals(newTrackingIds)) {
            return false;
        }

        // An empty new list passes the loop, so once the flags and signatures match the result is
        // true.
        List<String> curHashes = JsonUtils.toList(oldHashList);
        List<String> newHashes = JsonUtils.toList(newHashList);
        for (String newHash : newHashes) {
            if (!curHashes.contains(newHash)) {
                return false;
            }
        }
        return true;
    }
}
