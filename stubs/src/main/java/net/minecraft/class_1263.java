// Stand-in for Minecraft 1.21.1 (Inventory), not the game's code.
package net.minecraft;

public interface class_1263 {
    int method_5439();

    boolean method_5442();

    class_1799 method_5438(int slot);

    class_1799 method_5434(int slot, int amount);

    class_1799 method_5441(int slot);

    void method_5447(int slot, class_1799 stack);

    void method_5431();

    boolean method_5443(class_1657 player);

    void method_5448();

    default int method_5444() {
        return 99;
    }

    default int method_58350(class_1799 stack) {
        return Math.min(method_5444(), stack.method_7914());
    }

    default void method_5435(class_1657 player) {
    }

    default void method_5432(class_1657 player) {
    }

    default boolean method_5437(int slot, class_1799 stack) {
        return true;
    }

    /**
     * The stub allows any player within 64 blocks of the block's center; the game's check is far
     * shorter, tied to the player's block interaction range.
     */
    static boolean method_49105(class_2586 blockEntity, class_1657 player) {
        class_1937 world = blockEntity.method_10997();
        if (world == null || world.method_8321(blockEntity.field_11867) != blockEntity) {
            return false;
        }
        class_243 center = class_243.method_24953(blockEntity.field_11867);
        return player.method_19538().method_1020(center).method_1027() <= 64.0 * 64.0;
    }
}
