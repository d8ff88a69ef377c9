// Stand-in for Minecraft 1.21.1 (StateManager), not the game's code.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

public class class_2689<O, S extends class_2688<O, S>> {
    private final S defaultState;

    private class_2689(O owner, List<class_3915<?>> properties, BiFunction<O, Map<class_3915<?>, Comparable<?>>, S> factory) {
        // Only one state is built, with each property at its first value; Minecraft's manager
        // builds a state for every combination of property values.
        Map<class_3915<?>, Comparable<?>> values = new LinkedHashMap<>();
        for (class_3915<?> property : properties) {
            values.put(property, property.getValues().get(0));
        }
        this.defaultState = factory.apply(owner, values);
    }

    public S method_11664() {
        return defaultState;
    }

    public static class class_2690<O, S extends class_2688<O, S>> {
        private final O owner;
        private final List<class_3915<?>> properties = new ArrayList<>();

        public class_2690(O owner) {
            this.owner = owner;
        }

        public class_2690<O, S> method_11667(class_3915<?>... added) {
            for (class_3915<?> property : added) {
                if (properties.stream().anyMatch(p -> p.getName().equals(property.getName()))) {
                    throw new IllegalArgumentException("Duplicate property " + property.getName() + " in " + owner);
                }
                properties.add(property);
            }
            return this;
        }

        public class_2689<O, S> build(BiFunction<O, Map<class_3915<?>, Comparable<?>>, S> factory) {
            return new class_2689<>(owner, properties, factory);
        }
    }
}
