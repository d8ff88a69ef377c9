// Stand-in for Minecraft 1.21.1 (NbtList), not the game's code.
package net.minecraft;

import java.util.ArrayList;
import java.util.StringJoiner;

/**
 * Accepts elements of mixed types, whereas the game's NbtList rejects an element whose type
 * differs from the list's.
 */
public class class_2499 extends ArrayList<class_2520> implements class_2520 {
    public class_2487 getCompound(int index) {
        return index >= 0 && index < size() && get(index) instanceof class_2487 compound ? compound : new class_2487();
    }

    @Override
    public class_2499 copy() {
        class_2499 copy = new class_2499();
        forEach(element -> copy.add(element.copy()));
        return copy;
    }

    @Override
    public String toString() {
        StringJoiner joiner = new StringJoiner(",", "[", "]");
        forEach(element -> joiner.add(element.toString()));
        return joiner.toString();
    }
}
