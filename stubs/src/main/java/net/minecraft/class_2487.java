// Stand-in for Minecraft 1.21.1 (NbtCompound), not the game's code.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.StringJoiner;

public class class_2487 implements class_2520 {
    private final Map<String, Object> entries = new LinkedHashMap<>();

    public boolean method_10545(String key) {
        return entries.containsKey(key);
    }

    public void method_10569(String key, int value) {
        entries.put(key, value);
    }

    public void putByte(String key, byte value) {
        entries.put(key, value);
    }

    public void method_10556(String key, boolean value) {
        entries.put(key, (byte) (value ? 1 : 0));
    }

    public void putString(String key, String value) {
        entries.put(key, value);
    }

    public class_2520 method_10566(String key, class_2520 element) {
        Object previous = entries.put(key, element);
        return previous instanceof class_2520 old ? old : null;
    }

    public int method_10550(String key) {
        return entries.get(key) instanceof Number number ? number.intValue() : 0;
    }

    public byte getByte(String key) {
        return entries.get(key) instanceof Number number ? number.byteValue() : 0;
    }

    public boolean method_10577(String key) {
        return getByte(key) != 0;
    }

    public String getString(String key) {
        return entries.get(key) instanceof String text ? text : "";
    }

    public class_2487 method_10562(String key) {
        return entries.get(key) instanceof class_2487 compound ? compound : new class_2487();
    }

    /**
     * The game's getList also takes an element type and gives an empty list on a mismatch, but
     * this stub ignores element types.
     */
    public class_2499 getList(String key) {
        return entries.get(key) instanceof class_2499 list ? list : new class_2499();
    }

    public boolean isEmpty() {
        return entries.isEmpty();
    }

    @Override
    public class_2487 copy() {
        class_2487 copy = new class_2487();
        entries.forEach((key, value) -> copy.entries.put(key, value instanceof class_2520 element ? element.copy() : value));
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2487 other && entries.equals(other.entries);
    }

    @Override
    public int hashCode() {
        return entries.hashCode();
    }

    @Override
    public String toString() {
        StringJoiner joiner = new StringJoiner(",", "{", "}");
        entries.forEach((key, value) -> joiner.add(key + ":" + (value instanceof String text ? "\"" + text + "\""
                : value instanceof Byte b ? b + "b" : value.toString())));
        return joiner.toString();
    }
}
