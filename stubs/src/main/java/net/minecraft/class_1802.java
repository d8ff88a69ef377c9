// Stand-in for Minecraft 1.21.1 (Items), not the game's code: the vanilla items the mod names, as plain items (buckets with their stack sizes).
package net.minecraft;

/**
 * Every constant is a plain item with default settings apart from the stack sizes of the buckets,
 * whereas in the game the block entries (ores, logs, planks, glass, hopper and the rest) are block
 * items, the buckets are bucket items and air is an air block item. So none of these places a
 * block or fluid when used, and class_1792.forBlock never returns any of them, since only
 * class_1747 fills that map.
 */
public final class class_1802 {
    public static final class_1792 field_8162 = register("air", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8110 = register("gravel", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8113 = register("spruce_planks", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8118 = register("oak_planks", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8125 = register("jungle_log", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8145 = register("flint", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8155 = register("quartz", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8170 = register("birch_log", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8183 = register("blaze_powder", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8187 = register("lava_bucket", new class_1792(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 field_8191 = register("birch_planks", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8239 = register("hopper", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8249 = register("piston", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8280 = register("glass", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8397 = register("gold_nugget", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8404 = register("dark_oak_planks", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8494 = register("gold_block", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8537 = register("observer", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8550 = register("bucket", new class_1792(new class_1792.class_1793().method_7889(16)));
    public static final class_1792 field_8583 = register("oak_log", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8599 = register("iron_ore", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8600 = register("stick", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8601 = register("glowstone_dust", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8620 = register("iron_ingot", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8621 = register("brick", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8648 = register("bamboo", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8651 = register("acacia_planks", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8652 = register("dark_oak_log", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8665 = register("charcoal", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8675 = register("iron_nugget", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8684 = register("spruce_log", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8695 = register("gold_ingot", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8696 = register("clay_ball", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8705 = register("water_bucket", new class_1792(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 field_8713 = register("coal", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8725 = register("redstone", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8773 = register("iron_block", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8775 = register("gold_ore", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8793 = register("redstone_block", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8797 = register("coal_block", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8801 = register("glowstone", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8820 = register("acacia_log", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8842 = register("jungle_planks", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8858 = register("sand", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8878 = register("dropper", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_20391 = register("stone", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_20412 = register("cobblestone", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_27018 = register("copper_ore", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_27022 = register("copper_ingot", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_27063 = register("amethyst_shard", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_27071 = register("copper_block", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_29019 = register("deepslate_gold_ore", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_29020 = register("deepslate_iron_ore", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_29211 = register("deepslate_copper_ore", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_33400 = register("raw_iron", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_33401 = register("raw_copper", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_33402 = register("raw_gold", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_37507 = register("mangrove_planks", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_37512 = register("mangrove_log", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_41066 = register("bamboo_block", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_42687 = register("cherry_planks", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_42692 = register("cherry_log", new class_1792(new class_1792.class_1793()));
    public static final class_1792 SLIME_BALL = register("slime_ball", new class_1792(new class_1792.class_1793()));
    public static final class_1792 BLACK_DYE = register("black_dye", new class_1792(new class_1792.class_1793()));
    public static final class_1792 YELLOW_DYE = register("yellow_dye", new class_1792(new class_1792.class_1793()));

    private class_1802() {
    }

    private static class_1792 register(String name, class_1792 item) {
        return class_2378.method_10230(class_7923.field_41178, class_2960.parse(name), item);
    }
}
