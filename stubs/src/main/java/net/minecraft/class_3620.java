// Stand-in for Minecraft 1.21.1 (MapColor), not the game's code: plain values.
package net.minecraft;

public final class class_3620 {
    public static final class_3620 field_15977 = new class_3620("brown");
    public static final class_3620 field_15978 = new class_3620("gray");
    public static final class_3620 field_15984 = new class_3620("blue");
    public static final class_3620 field_15987 = new class_3620("orange");
    public static final class_3620 field_15993 = new class_3620("light_gray");
    public static final class_3620 field_15995 = new class_3620("green");
    public static final class_3620 field_15996 = new class_3620("oak_tan");
    public static final class_3620 field_15997 = new class_3620("lime");
    public static final class_3620 field_16005 = new class_3620("iron_gray");
    public static final class_3620 field_16010 = new class_3620("yellow");
    public static final class_3620 field_16014 = new class_3620("purple");
    public static final class_3620 field_16016 = new class_3620("pale_purple");
    public static final class_3620 field_16019 = new class_3620("water_blue");
    public static final class_3620 field_16020 = new class_3620("red");
    public static final class_3620 field_16023 = new class_3620("stone_gray");
    public static final class_3620 field_16024 = new class_3620("light_blue");
    public static final class_3620 field_16026 = new class_3620("cyan");

    /**
     * Only a name is kept; Minecraft's map colors carry a numeric id and an RGB color instead.
     */
    private final String name;

    private class_3620(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
