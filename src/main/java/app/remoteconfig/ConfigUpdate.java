/*
 * Abstract value for a set of updated keys. create() returns a ConfigUpdateValue wrapping the
 * given set and rejects null.
 */
package app.remoteconfig;

import java.util.Set;

public abstract class ConfigUpdate {
    public static ConfigUpdate create(Set<String> set) {
        return new ConfigUpdateValue(set);
    }

    public abstract Set<String> getUpdatedKeys();
}
