/*
 * Wraps a Map and delegates equality, hashing and printing to it, with one shared EMPTY instance.
 */
package keyset;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ReadOnlyMap {
    public static final ReadOnlyMap EMPTY;

    static {
        Map map = new HashMap<>();
        // The new HashMap is reachable only through this unmodifiable view, so EMPTY stays empty.
        Map unmodifiableMap = Collections.unmodifiableMap(map);
        ReadOnlyMap empty = new ReadOnlyMap(unmodifiableMap);
        EMPTY = empty;
    }

    public final Map map;

    public ReadOnlyMap(Map map) {
        // The map is stored as given, not copied, so later changes by whoever holds it show
        // through.
        this.map = map;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof ReadOnlyMap)) {
            return false;
        } else if (!this.map.equals(((ReadOnlyMap) o).map)) {

            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.map.hashCode();
    }

    @Override
    public final String toString() {
        return this.map.toString();
    }
}
