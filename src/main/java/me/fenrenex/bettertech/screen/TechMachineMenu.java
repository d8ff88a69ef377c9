/*
 * Builds the menu for a three-slot machine with two inputs and an output, followed by the player's
 * 36 inventory slots, and syncs 14 data entries that the getters read. Energy, capacity, water and
 * lava each come from a pair of entries through DataSlotUtil.unpack, while progress, heat, fuel
 * and shutdown use single entries. The server passes the real container and data. The client
 * constructor builds an empty 3-slot container and a 14-entry store of the same shape, so slot and
 * data indices match on both sides. Opening and closing notify the container, and shift-clicks are
 * routed by menu slot index.
 */
package me.fenrenex.bettertech.screen;

import me.fenrenex.bettertech.registry.ModMenus;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_3913;
import net.minecraft.class_3919;

public class TechMachineMenu extends class_1703 {
    private final class_1263 container;
    private final class_3913 data;

    public TechMachineMenu(int containerId, class_1661 playerInventory) {
        this(containerId, playerInventory, new class_1277(3), new class_3919(14));
    }

    public TechMachineMenu(int containerId, class_1661 playerInventory, class_1263 container, class_3913 data) {
        super(ModMenus.TECH_MACHINE, containerId);
        // Throws if the container has fewer than 3 slots, because slots 0-2 are bound to it below.
        method_17359(container, 3);
        this.container = container;
        this.data = data;
        // Tells the container a player opened it; this is paired with the close notification in
        // method_7595.
        container.method_5435(playerInventory.field_7546);

        method_7621(new class_1735(container, 0, 44, 35) {
            @Override
            public boolean method_7680(class_1799 stack) {
                // Each input slot asks the container whether the stack may go at its index, so
                // dragging and shift-clicking follow the same rule.
                return this.field_7871.method_5437(0, stack);
            }
        });
        method_7621(new class_1735(container, 1, 78, 35) {
            @Override
            public boolean method_7680(class_1799 stack) {
                return this.field_7871.method_5437(1, stack);
            }
        });
        // Output slot: nothing can be placed here
        method_7621(new class_1735(container, 2, 112, 35) {
            @Override
            public boolean method_7680(class_1799 stack) {
                return false;
            }
        });

        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                // Main inventory uses player indices 9-35 on an 18-pixel grid; row 1, column 2 is
                // index 20, drawn at (44, 102).
                method_7621(new class_1735(playerInventory, column + row * 9 + 9, 8 + column * 18, 84 + row * 18));
            }
        }
        for (int column = 0; column < 9; column++) {
            // The hotbar uses player indices 0-8 and is added last, so it occupies menu slots
            // 30-38.
            method_7621(new class_1735(playerInventory, column, 8 + column * 18, 142));
        }

        method_17360(data);
    }

    public int getEnergy() {
        return DataSlotUtil.unpack(data, 0, 1);
    }

    public int getCapacity() {
        return DataSlotUtil.unpack(data, 2, 3);
    }

    public int getProgress() {
        return data.method_17390(4);
    }

    public int getProcessTime() {
        return data.method_17390(5);
    }

    public int getWater() {
        return DataSlotUtil.unpack(data, 6, 7);
    }

    public int getLava() {
        return DataSlotUtil.unpack(data, 8, 9);
    }

    public int getHeat() {
        return data.method_17390(10);
    }

    public int getMaxHeat() {
        return data.method_17390(11);
    }

    public int getFuelTime() {
        return data.method_17390(12);
    }

    public boolean isShutdown() {
        // Any nonzero value means the machine reports itself shut down.
        return data.method_17390(13) != 0;
    }

    // Slots 0-2 are the machine, 3-29 the main inventory and 30-38 the hotbar
    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        class_1799 result = class_1799.field_8037;
        class_1735 slot = this.field_7761.get(index);
        if (slot.method_7681()) {
            class_1799 stack = slot.method_7677();
            // The copy taken before moving is returned so the caller can see what moved; returning
            // empty ends the repeated shift-click.
            result = stack.method_7972();
            if (index < 3) {
                // Items from machine slots, the output included, go to slots 3-38 searched from
                // the end, so the hotbar fills first.
                if (!this.method_7616(stack, 3, 39, true)) {
                    return class_1799.field_8037;
                }
            } else if (this.container.method_5437(0, stack)) {
                if (!this.method_7616(stack, 0, 1, false)) {
                    return class_1799.field_8037;
                }
            } else if (this.container.method_5437(1, stack)) {
                if (!this.method_7616(stack, 1, 2, false)) {
                    return class_1799.field_8037;
                }
            } else if (index < 30) {
                if (!this.method_7616(stack, 30, 39, false)) {
                    return class_1799.field_8037;
                }
            } else if (!this.method_7616(stack, 3, 30, false)) {
                return class_1799.field_8037;
            }
            // A fully emptied source slot is cleared, while a partial move only marks it changed.
            if (stack.method_7960()) {
                slot.method_53512(class_1799.field_8037);
            } else {
                slot.method_7668();
            }
        }
        return result;
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return this.container.method_5443(player);
    }

    @Override
    public void method_7595(class_1657 player) {
        super.method_7595(player);
        // The close notification comes after the superclass cleanup.
        this.container.method_5432(player);
    }
}
