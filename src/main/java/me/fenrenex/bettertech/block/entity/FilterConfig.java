/*
 * Holds one filter's settings: nine single-item sample slots with an allow-list or block-list
 * switch for items, and water and lava flags with a separate block-list switch. matchesItem,
 * matchesWater and matchesLava decide what passes, while save and load keep every field in NBT.
 */
package me.fenrenex.bettertech.block.entity;

import net.minecraft.class_1262;
import net.minecraft.class_1799;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_7225;

public final class FilterConfig {
    public static final int SLOT_COUNT = 9;
    private final class_2371<class_1799> itemFilters = class_2371.method_10213(SLOT_COUNT, class_1799.field_8037);
    private boolean itemBlacklist;
    private boolean fluidBlacklist;
    private boolean allowWater = true;
    private boolean allowLava = true;

    public class_2371<class_1799> itemFilters() {
        return itemFilters;
    }

    public boolean isItemBlacklist() {
        return itemBlacklist;
    }

    public void setItemBlacklist(boolean itemBlacklist) {
        this.itemBlacklist = itemBlacklist;
    }

    public boolean isFluidBlacklist() {
        return fluidBlacklist;
    }

    public void setFluidBlacklist(boolean fluidBlacklist) {
        this.fluidBlacklist = fluidBlacklist;
    }

    public boolean allowsWater() {
        return allowWater;
    }

    public void setAllowWater(boolean allowWater) {
        this.allowWater = allowWater;
    }

    public boolean allowsLava() {
        return allowLava;
    }

    public void setAllowLava(boolean allowLava) {
        this.allowLava = allowLava;
    }

    /**
     * An empty stack never passes. Samples are compared by item and components, not count. In
     * allow-list mode an item passes only if some sample matches, but with no samples everything
     * passes; in block-list mode it passes unless a sample matches. For example, with a stone
     * sample, stone passes and dirt does not in allow-list mode, and the reverse in block-list
     * mode.
     */
    public boolean matchesItem(class_1799 stack) {
        if (stack.method_7960()) {
            return false;
        }

        boolean hasAnyFilter = false;

        for (class_1799 filter : itemFilters) {
            if (filter.method_7960()) {
                continue;
            }

            hasAnyFilter = true;
            if (class_1799.method_31577(filter, stack)) {
                return !itemBlacklist;
            }
        }

        return !hasAnyFilter || itemBlacklist;
    }

    public boolean matchesWater() {
        return matchesFluid(allowWater);
    }

    public boolean matchesLava() {
        return matchesFluid(allowLava);
    }

    private boolean matchesFluid(boolean listed) {
        // Block-list mode turns the allow flags around, so allowWater true then rejects water.
        return fluidBlacklist ? !listed : listed;
    }

    public void save(class_2487 tag, class_7225.class_7874 registries) {
        class_2487 itemsTag = new class_2487();
        class_1262.method_5426(itemsTag, itemFilters, registries);
        tag.method_10566("FilterItems", itemsTag);
        tag.method_10556("ItemBlacklist", itemBlacklist);
        tag.method_10556("FluidBlacklist", fluidBlacklist);
        tag.method_10556("AllowWater", allowWater);
        tag.method_10556("AllowLava", allowLava);
    }

    public void load(class_2487 tag, class_7225.class_7874 registries) {
        // Without a FilterItems tag the current samples are kept unchanged.
        if (tag.method_10545("FilterItems")) {
            // Empty slots are not saved, so the list is cleared first.
            itemFilters.clear();
            class_1262.method_5429(tag.method_10562("FilterItems"), itemFilters, registries);
        }

        itemBlacklist = tag.method_10577("ItemBlacklist");
        fluidBlacklist = tag.method_10577("FluidBlacklist");
        // A missing AllowWater or AllowLava key reads as true, like the field defaults, while
        // missing block-list keys read as false.
        allowWater = !tag.method_10545("AllowWater") || tag.method_10577("AllowWater");
        allowLava = !tag.method_10545("AllowLava") || tag.method_10577("AllowLava");
    }
}
