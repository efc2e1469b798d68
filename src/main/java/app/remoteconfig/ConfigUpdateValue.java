/*
 * Concrete ConfigUpdate that keeps the given key set by reference, without copying it, and bases
 * toString, equals and hashCode on that set.
 */
package app.remoteconfig;

import java.util.Set;

final class ConfigUpdateValue extends ConfigUpdate {
    private final Set<String> updatedKeys;

    ConfigUpdateValue(Set<String> set) {
        // Rejecting null here lets equals, hashCode and toString use the set without further
        // checks.
        if (set == null) {
            throw new NullPointerException("Null updatedKeys");
        }
        this.updatedKeys = set;
    }

    @Override
    public Set<String> getUpdatedKeys() {
        return this.updatedKeys;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("ConfigUpdate{updatedKeys=");
        stringBuilder.append(this.updatedKeys);
        stringBuilder.append("}");
        return stringBuilder.toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any ConfigUpdate, not only this class, counts as equal when its getUpdatedKeys() returns
        // an equal set.
        if (obj instanceof ConfigUpdate) {
            return this.updatedKeys.equals(((ConfigUpdate) obj).getUpdatedKeys());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // An empty set hashes to 0, so an update with no keys has the hash 0 ^ 1000003 = 1000003.
        return this.updatedKeys.hashCode() ^ 1000003;
    }
}
