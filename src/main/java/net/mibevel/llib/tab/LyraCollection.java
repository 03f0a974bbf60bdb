package net.mibevel.llib.tab;

import java.util.HashMap;
import java.util.Map;

/**
 * Map from integer position to value, with positions starting at 1 when add is used.
 */
public class LyraCollection<V> {

    private final Map<Integer, V> entries;

    public LyraCollection() {
        entries = new HashMap<>();
    }

    public void set(Integer integer, V value) {
        entries.put(integer, value);
    }

    public void replace(Integer integer, V value) {
        if (entries.containsKey(integer)) {
            entries.replace(integer, value);
        } else {
            set(integer, value);
        }
    }

    /**
     * The key is size + 1, so after set with a gap (for example keys 1 and 3) add writes to key 3
     * and overwrites it.
     */
    public void add(V value) {
        entries.put(entries.size() + 1, value);
    }

}
