// Stand-in for Minecraft 1.21.1 (FluidTags), not the game's code.
package net.minecraft;

public final class class_3486 {
    public static final class_6862<Object> field_15517 = new class_6862<>(class_2960.parse("water"));
    public static final class_6862<Object> field_15518 = new class_6862<>(class_2960.parse("lava"));

    private class_3486() {
    }
}
