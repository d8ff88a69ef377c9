// Stand-in for Minecraft 1.21.1 (Property), not the game's code.
package net.minecraft;

import java.util.List;

/**
 * Equality here is identity; Minecraft compares name and value type.
 */
public abstract class class_3915<T extends Comparable<T>> {
    private final String name;
    private final Class<T> type;

    protected class_3915(String name, Class<T> type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public Class<T> getType() {
        return type;
    }

    public abstract List<T> getValues();

    public abstract String name(T value);
}
