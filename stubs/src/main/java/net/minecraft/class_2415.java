// Stand-in for Minecraft 1.21.1 (BlockMirror), not the game's code.
package net.minecraft;

/**
 * Minecraft's BlockMirror has a third value, NONE; this stub lacks it.
 */
public enum class_2415 {
    field_11300,
    field_11301;

    public class_2470 method_10345(class_2350 direction) {
        boolean alongZ = direction.method_10165() != 0;
        boolean alongX = direction.method_10148() != 0;
        return this == field_11300 && alongZ || this == field_11301 && alongX ? class_2470.field_11464 : class_2470.field_11467;
    }
}
