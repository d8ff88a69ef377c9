/*
 * Menu with no slots that carries four synced integers, which getEnergy and getCapacity rejoin
 * through DataSlotUtil.unpack: indexes 0 and 1 for energy, 2 and 3 for capacity, low half first.
 * When the block entity is null, as in both shorter constructors, method_7597 returns true without
 * checking the player.
 */
package me.fenrenex.bettertech.screen;

import me.fenrenex.bettertech.registry.ModMenus;

import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_2586;
import net.minecraft.class_3913;
import net.minecraft.class_3919;

public class BatteryMenu extends class_1703 {
    private final class_3913 data;
    private final class_2586 blockEntity;

    public BatteryMenu(int containerId, class_1661 playerInventory) {
        // The fresh class_3919(4) provides exactly the four indexes the getters read.
        this(containerId, playerInventory, new class_3919(4), null);
    }

    public BatteryMenu(int containerId, class_1661 playerInventory, class_3913 data) {
        this(containerId, playerInventory, data, null);
    }

    public BatteryMenu(int containerId, class_1661 playerInventory, class_3913 data, class_2586 blockEntity) {
        super(ModMenus.BATTERY, containerId);
        this.data = data;
        this.blockEntity = blockEntity;
        method_17360(data);
    }

    public int getEnergy() {
        return DataSlotUtil.unpack(data, 0, 1);
    }

    public int getCapacity() {
        return DataSlotUtil.unpack(data, 2, 3);
    }

    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        // No slots exist, so shift-clicking has nothing to move.
        return class_1799.field_8037;
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return blockEntity == null || class_1263.method_49105(blockEntity, player);
    }
}
