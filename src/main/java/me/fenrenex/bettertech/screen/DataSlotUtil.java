/*
 * Splits an int into two 16-bit halves and rebuilds it from two data indexes.
 */
package me.fenrenex.bettertech.screen;

import net.minecraft.class_3913;

public final class DataSlotUtil {

    private DataSlotUtil() {
    }

    public static int low(int value) {
        return value & 0xFFFF;
    }

    public static int high(int value) {
        return (value >>> 16) & 0xFFFF;
    }

    /**
     * Each half is masked first, so 0x86A0 at lowIndex and 1 at highIndex give 100000.
     */
    public static int unpack(class_3913 data, int lowIndex, int highIndex) {
        return (data.method_17390(lowIndex) & 0xFFFF) | ((data.method_17390(highIndex) & 0xFFFF) << 16);
    }
}
