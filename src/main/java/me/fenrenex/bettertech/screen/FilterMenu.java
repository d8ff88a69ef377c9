/*
 * Menu for a filter: a 3×3 grid of ghost slots holding one-count samples, then 36 player inventory
 * slots, plus six synced flags. Built with a FilterConfigHolder, the grid writes through a
 * FilterConfigContainer and the flags are read live from the holder; the two-argument constructor
 * uses a blank class_1277 and class_3919 and no holder. Clicks on filter slot ids are handled in
 * method_7593 without calling super, storing a one-count copy of the carried stack or clearing the
 * slot, and shift-click copies into the first empty filter slot. Button ids 0–4 toggle mode and
 * rule flags on the holder, then mark it changed.
 */
package me.fenrenex.bettertech.screen;

import me.fenrenex.bettertech.block.FilterMode;
import me.fenrenex.bettertech.block.entity.FilterConfig;
import me.fenrenex.bettertech.block.entity.FilterConfigContainer;
import me.fenrenex.bettertech.block.entity.FilterConfigHolder;
import me.fenrenex.bettertech.registry.ModMenus;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1713;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_3913;
import net.minecraft.class_3919;

public class FilterMenu extends class_1703 {
    /**
     * Ids accepted by method_7604; any other id makes it return false.
     */
    public static final int BUTTON_MODE = 0;
    public static final int BUTTON_ITEM_RULE = 1;
    public static final int BUTTON_FLUID_RULE = 2;
    public static final int BUTTON_WATER = 3;
    public static final int BUTTON_LAVA = 4;

    /**
     * Indexes into data; DATA_TYPE has no setter case, so a write to it only triggers
     * markFilterChanged.
     */
    private static final int DATA_TYPE = 0;
    private static final int DATA_MODE = 1;
    private static final int DATA_ITEM_RULE = 2;
    private static final int DATA_FLUID_RULE = 3;
    private static final int DATA_WATER = 4;
    private static final int DATA_LAVA = 5;
    private static final int DATA_COUNT = 6;

    private final class_1263 filterSlots;
    private final class_3913 data;
    private final FilterConfigHolder holder;

    public FilterMenu(int containerId, class_1661 inventory) {
        // Holder-less parts: a blank class_1277 of FilterConfig.SLOT_COUNT slots and six values in
        // a class_3919, and buttons report success without changing anything.
        this(containerId, inventory, new class_1277(FilterConfig.SLOT_COUNT), new class_3919(DATA_COUNT), null);
    }

    public FilterMenu(int containerId, class_1661 inventory, FilterConfigHolder holder) {
        // Grid container and data both read through to the same holder, and FilterConfigContainer
        // is given holder::markFilterChanged.
        this(containerId, inventory,
            new FilterConfigContainer(holder.getFilterConfig(), holder::markFilterChanged),
            createData(holder),
            holder);
    }

    private FilterMenu(int containerId, class_1661 inventory, class_1263 filterSlots, class_3913 data,
                       FilterConfigHolder holder) {
        super(ModMenus.FILTER, containerId);
        this.filterSlots = filterSlots;
        this.data = data;
        this.holder = holder;

        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                // Grid slot x is 8 + 18 per column, y is 34 + 18 per row; e.g. index 5 is column 2
                // of row 1 at (44, 52).
                method_7621(new GhostSlot(filterSlots, column + row * 3, 8 + column * 18, 34 + row * 18));
            }
        }

        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                // Player slots begin at menu index 9: main inventory at menu indexes 9–35 from y
                // 102, hotbar at menu indexes 36–44 at y 160.
                method_7621(new class_1735(inventory, column + row * 9 + 9, 8 + column * 18, 102 + row * 18));
            }
        }
        for (int column = 0; column < 9; column++) {
            method_7621(new class_1735(inventory, column, 8 + column * 18, 160));
        }
        method_17360(data);
    }

    private static class_3913 createData(FilterConfigHolder holder) {
        // Each read asks the holder and its current FilterConfig afresh instead of keeping a copy,
        // and encodes each flag as 1 or 0.
        return new class_3913() {
            @Override
            public int method_17390(int index) {
                FilterConfig config = holder.getFilterConfig();
                return switch (index) {
                    case DATA_TYPE -> holder.isFluidFilterConfig() ? 1 : 0;
                    case DATA_MODE -> holder.getFilterMode() == FilterMode.OUTPUT ? 1 : 0;
                    case DATA_ITEM_RULE -> config.isItemBlacklist() ? 1 : 0;
                    case DATA_FLUID_RULE -> config.isFluidBlacklist() ? 1 : 0;
                    case DATA_WATER -> config.allowsWater() ? 1 : 0;
                    case DATA_LAVA -> config.allowsLava() ? 1 : 0;
                    default -> 0;
                };
            }

            @Override
            public void method_17391(int index, int value) {
                FilterConfig config = holder.getFilterConfig();
                switch (index) {
                    // Any value other than 1 means INPUT or false, so only exactly 1 turns a flag
                    // on.
                    case DATA_MODE -> holder.setFilterMode(value == 1 ? FilterMode.OUTPUT : FilterMode.INPUT);
                    case DATA_ITEM_RULE -> config.setItemBlacklist(value == 1);
                    case DATA_FLUID_RULE -> config.setFluidBlacklist(value == 1);
                    case DATA_WATER -> config.setAllowWater(value == 1);
                    case DATA_LAVA -> config.setAllowLava(value == 1);
                    default -> {
                    }
                }
                // Runs after every write, including ones for indexes with no case.
                holder.markFilterChanged();
            }

            @Override
            public int method_17389() {
                return DATA_COUNT;
            }
        };
    }

    @Override
    public boolean method_7604(class_1657 player, int id) {
        // Without a holder there is nothing to toggle, yet the click is still reported as handled.
        if (holder == null) {
            return true;
        }
        FilterConfig config = holder.getFilterConfig();
        switch (id) {
            // Any mode other than INPUT becomes INPUT.
            case BUTTON_MODE -> holder.setFilterMode(holder.getFilterMode() == FilterMode.INPUT
                ? FilterMode.OUTPUT
                : FilterMode.INPUT);
            case BUTTON_ITEM_RULE -> config.setItemBlacklist(!config.isItemBlacklist());
            case BUTTON_FLUID_RULE -> config.setFluidBlacklist(!config.isFluidBlacklist());
            case BUTTON_WATER -> config.setAllowWater(!config.allowsWater());
            case BUTTON_LAVA -> config.setAllowLava(!config.allowsLava());
            default -> {
                return false;
            }
        }
        // Reached only for the five known ids; method_7623 follows, as it does after the grid
        // edits below.
        holder.markFilterChanged();
        method_7623();
        return true;
    }

    @Override
    public void method_7593(int slotId, int button, class_1713 clickType, class_1657 player) {
        // Ids below FilterConfig.SLOT_COUNT never reach super.method_7593, so the carried stack is
        // neither taken nor reduced; only a copy is written.
        if (slotId >= 0 && slotId < FilterConfig.SLOT_COUNT) {
            // Fluid filters ignore grid clicks entirely.
            if (isFluidFilter()) {
                return;
            }
            // Button 1 clears the slot whatever is carried; any other button stores a one-count
            // copy of the carried stack, or clears when nothing is carried. E.g. clicking with
            // button 0 while carrying 64 of an item stores 1 of it and leaves all 64 on the
            // cursor.
            if (button == 1) {
                filterSlots.method_5447(slotId, class_1799.field_8037);
                method_7623();
                return;
            }

            class_1799 carried = method_34255();
            if (carried.method_7960()) {
                filterSlots.method_5447(slotId, class_1799.field_8037);
            } else {
                class_1799 sample = carried.method_7972();
                sample.method_7939(1);
                filterSlots.method_5447(slotId, sample);
            }
            method_7623();
            return;
        }
        super.method_7593(slotId, button, clickType, player);
    }

    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        // Works only for item filters and only from player slots; it copies one of the clicked
        // stack into the grid, leaves the player's stack untouched and returns the empty stack.
        if (isFluidFilter() || index < FilterConfig.SLOT_COUNT || index >= field_7761.size()) {
            return class_1799.field_8037;
        }

        class_1799 source = field_7761.get(index).method_7677();
        if (source.method_7960()) {
            return class_1799.field_8037;
        }

        // When every grid slot is full, firstEmptyFilterSlot returns 0, so the new sample
        // overwrites slot 0.
        int targetSlot = firstEmptyFilterSlot();
        class_1799 sample = source.method_7972();
        sample.method_7939(1);
        filterSlots.method_5447(targetSlot, sample);
        method_7623();
        return class_1799.field_8037;
    }

    private int firstEmptyFilterSlot() {
        for (int slot = 0; slot < FilterConfig.SLOT_COUNT; slot++) {
            if (filterSlots.method_5438(slot).method_7960()) {
                return slot;
            }
        }
        return 0;
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return filterSlots.method_5443(player);
    }

    public boolean isFluidFilter() {
        // These getters read through data, so with a holder they are live and without one they
        // show what has been written into the class_3919.
        return data.method_17390(DATA_TYPE) == 1;
    }

    public boolean isOutputMode() {
        return data.method_17390(DATA_MODE) == 1;
    }

    public boolean isItemBlacklist() {
        return data.method_17390(DATA_ITEM_RULE) == 1;
    }

    public boolean isFluidBlacklist() {
        return data.method_17390(DATA_FLUID_RULE) == 1;
    }

    public boolean allowsWater() {
        return data.method_17390(DATA_WATER) == 1;
    }

    public boolean allowsLava() {
        return data.method_17390(DATA_LAVA) == 1;
    }

    /**
     * Refuses placing and picking up through normal slot handling; in this menu its contents
     * change only through the filterSlots.method_5447 calls in method_7593 and method_7601.
     */
    private static final class GhostSlot extends class_1735 {
        private GhostSlot(class_1263 container, int slot, int x, int y) {
            super(container, slot, x, y);
        }

        @Override
        public boolean method_7680(class_1799 stack) {
            return false;
        }

        @Override
        public boolean method_7674(class_1657 player) {
            return false;
        }
    }
}
