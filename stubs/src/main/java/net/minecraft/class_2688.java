// Stand-in for Minecraft 1.21.1 (State), not the game's code.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;

public abstract class class_2688<O, S> {
    protected final O owner;
    protected final Map<class_3915<?>, Comparable<?>> values;

    protected class_2688(O owner, Map<class_3915<?>, Comparable<?>> values) {
        this.owner = owner;
        this.values = values;
    }

    protected abstract S copyWith(Map<class_3915<?>, Comparable<?>> values);

    public <T extends Comparable<T>> T method_11654(class_3915<T> property) {
        Comparable<?> value = values.get(property);
        if (value == null) {
            throw new IllegalArgumentException("Cannot get property " + property.getName() + " as it does not exist in " + owner);
        }
        return property.getType().cast(value);
    }

    public <T extends Comparable<T>, V extends T> S method_11657(class_3915<T> property, V value) {
        if (!values.containsKey(property)) {
            throw new IllegalArgumentException("Cannot set property " + property.getName() + " as it does not exist in " + owner);
        }
        if (!property.getValues().contains(value)) {
            throw new IllegalArgumentException("Cannot set property " + property.getName() + " to " + value + " on " + owner);
        }
        // Every call builds a new state object, even when the value is unchanged; Minecraft hands
        // out one shared precomputed instance per combination of values, so there == tells states
        // apart, while here only equals does.
        Map<class_3915<?>, Comparable<?>> copy = new LinkedHashMap<>(values);
        copy.put(property, value);
        return copyWith(copy);
    }

    public <T extends Comparable<T>> S method_28493(class_3915<T> property) {
        List<T> options = property.getValues();
        int next = (options.indexOf(method_11654(property)) + 1) % options.size();
        return method_11657(property, options.get(next));
    }

    public boolean method_28498(class_3915<?> property) {
        return values.containsKey(property);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public String describeValues() {
        StringJoiner joiner = new StringJoiner(",", "[", "]");
        for (Map.Entry<class_3915<?>, Comparable<?>> entry : values.entrySet()) {
            joiner.add(entry.getKey().getName() + "=" + ((class_3915) entry.getKey()).name(entry.getValue()));
        }
        return values.isEmpty() ? "" : joiner.toString();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2688<?, ?> other && owner == other.owner && values.equals(other.values);
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(owner) * 31 + values.hashCode();
    }
}
