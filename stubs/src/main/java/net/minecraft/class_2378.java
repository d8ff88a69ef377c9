// Stand-in for Minecraft 1.21.1 (Registry), not the game's code.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_2378<T> {
    private final String name;
    private final Map<class_2960, T> byId = new LinkedHashMap<>();
    private final Map<T, class_2960> ids = new HashMap<>();

    public class_2378(String name) {
        this.name = name;
    }

    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) {
        if (registry.byId.containsKey(id)) {
            throw new IllegalStateException("Duplicate " + registry.name + " id " + id);
        }
        registry.byId.put(id, value);
        registry.ids.put(value, id);
        return value;
    }

    public class_2960 method_10221(T value) {
        // An unregistered value gives null here, whereas the game's defaulted registries, such as
        // the block registry, return their default id.
        return ids.get(value);
    }

    public T get(class_2960 id) {
        return byId.get(id);
    }

    public List<T> values() {
        return new ArrayList<>(byId.values());
    }
}
