/*
 * Menu over a two-slot container plus nine synced integers: slot 0 takes what the container allows
 * at index 0, slot 1 refuses any stack put in by hand, and 36 player inventory slots follow. That
 * order gives menu indexes 0–1 for the container, 2–28 for the main inventory and 29–37 for the
 * hotbar, which method_7601 depends on. Button id 0 calls toggleMode when the container is a
 * CoalGeneratorBlockEntity, and the getters read data indexes 0–8.
 */
package me.fenrenex.bettertech.screen;

import me.fenrenex.bettertech.block.entity.CoalGeneratorBlockEntity;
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

public class CoalGeneratorMenu extends class_1703 {
    private final class_1263 container;
    private final class_3913 data;

    public CoalGeneratorMenu(int containerId, class_1661 playerInventory) {
        // Placeholder parts sized to match the indexes used below; a class_1277 is no
        // CoalGeneratorBlockEntity, so method_7604 returns false for this menu.
        this(containerId, playerInventory, new class_1277(2), new class_3919(9));
    }

    public CoalGeneratorMenu(int containerId, class_1661 playerInventory, class_1263 container, class_3913 data) {
        super(ModMenus.COAL_GENERATOR, containerId);
        method_17359(container, 2);
        this.container = container;
        this.data = data;
        // Paired with the container.method_5432 call in method_7595.
        container.method_5435(playerInventory.field_7546);

        // Delegates to the container's method_5437 for index 0, the same test method_7601 uses to
        // route shift-clicks, so one rule governs both.
        method_7621(new class_1735(container, 0, 56, 35) {
            @Override
            public boolean method_7680(class_1799 stack) {
                return container.method_5437(0, stack);
            }
        });
        // Slot 1 returns false for any stack offered, and no shift-click range in method_7601
        // starts at 1.
        method_7621(new class_1735(container, 1, 116, 35) {
            @Override
            public boolean method_7680(class_1799 stack) {
                return false;
            }
        });
        addPlayerInventory(playerInventory);
        method_17360(data);
    }

    @Override
    public boolean method_7604(class_1657 player, int id) {
        if (id == 0 && container instanceof CoalGeneratorBlockEntity generator) {
            generator.toggleMode();
            return true;
        }
        return false;
    }

    public int getEnergy() {
        return DataSlotUtil.unpack(data, 0, 1);
    }

    public int getCapacity() {
        return DataSlotUtil.unpack(data, 2, 3);
    }

    public int getBurnTime() {
        return data.method_17390(4);
    }

    public int getTotalBurnTime() {
        return data.method_17390(5);
    }

    public int getCraftProgress() {
        return data.method_17390(6);
    }

    public int getCraftTime() {
        return data.method_17390(7);
    }

    public int getMode() {
        return data.method_17390(8);
    }

    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        // result is copied before moving, so it still shows the original stack after stack itself
        // has shrunk.
        class_1799 result = class_1799.field_8037;
        class_1735 slot = field_7761.get(index);
        if (slot.method_7681()) {
            class_1799 stack = slot.method_7677();
            result = stack.method_7972();
            // Routing: a stack in slot 0 or 1 goes to range 2–38 with the final argument true; a
            // player stack the container accepts at index 0 goes to range 0–1; otherwise index 10
            // goes to 29–38 and index 30 to 2–29. A failed move returns the empty stack, not
            // result.
            if (index < 2) {
                if (!method_7616(stack, 2, 38, true)) {
                    return class_1799.field_8037;
                }
            } else if (container.method_5437(0, stack)) {
                if (!method_7616(stack, 0, 1, false)) {
                    return class_1799.field_8037;
                }
            } else if (index < 29) {
                if (!method_7616(stack, 29, 38, false)) {
                    return class_1799.field_8037;
                }
            } else if (!method_7616(stack, 2, 29, false)) {
                return class_1799.field_8037;
            }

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
        return container.method_5443(player);
    }

    @Override
    public void method_7595(class_1657 player) {
        super.method_7595(player);
        container.method_5432(player);
    }

    private void addPlayerInventory(class_1661 playerInventory) {
        // Rows use inventory indexes 9–35 and the hotbar 0–8, with x = 8 + 18 per column; e.g. row
        // 1, column 4 is index 22 at (80, 102), and the hotbar sits at y 142.
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                method_7621(new class_1735(playerInventory, column + row * 9 + 9, 8 + column * 18, 84 + row * 18));
            }
        }
        for (int column = 0; column < 9; column++) {
            method_7621(new class_1735(playerInventory, column, 8 + column * 18, 142));
        }
    }
}
