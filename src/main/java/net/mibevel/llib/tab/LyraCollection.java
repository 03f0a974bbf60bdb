/*
 * Map from integer position to value, where set overwrites and replace ends up doing the same.
 */
package net.mibevel.llib.tab;

import java.util.HashMap;
import java.util.Map;

public class LyraCollection<V> {

    private final Map<Integer, V> entries;

    public LyraCollection() {
        entries = new HashMap<>();
    }

    public void set(Integer position, V value) {
        entries.put(position, value);
    }

    public void replace(Integer position, V value) {
        if (entries.containsKey(position)) {
            entries.replace(position, value);
        } else {
            set(position, value);
        }
    }

    /**
     * The key is size plus one, so after set(5, x) on an empty collection, add stores its value at
     * key 2.
     */
    public void add(V value) {
        entries.put(entries.size() + 1, value);
    }

}
