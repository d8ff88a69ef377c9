// Stand-in for Minecraft 1.21.1 (Inventories), not the game's code.
package net.minecraft;

import java.util.List;

public final class class_1262 {
    private class_1262() {
    }

    public static class_1799 method_5430(List<class_1799> stacks, int slot, int amount) {
        return slot >= 0 && slot < stacks.size() && !stacks.get(slot).method_7960() && amount > 0 ? stacks.get(slot).split(amount) : class_1799.field_8037;
    }

    public static class_1799 method_5428(List<class_1799> stacks, int slot) {
        return slot >= 0 && slot < stacks.size() ? stacks.set(slot, class_1799.field_8037) : class_1799.field_8037;
    }

    /**
     * Writes only each stack's item id and count; the game encodes the whole stack, components
     * included, through the registries argument, which this stub ignores.
     */
    public static class_2487 method_5426(class_2487 nbt, class_2371<class_1799> stacks, class_7225.class_7874 registries) {
        class_2499 list = new class_2499();
        for (int i = 0; i < stacks.size(); i++) {
            class_1799 stack = stacks.get(i);
            if (!stack.method_7960()) {
                class_2487 entry = new class_2487();
                entry.putByte("Slot", (byte) i);
                entry.putString("id", stack.method_7909().toString());
                entry.method_10569("count", stack.method_7947());
                list.add(entry);
            }
        }
        nbt.method_10566("Items", list);
        return nbt;
    }

    public static void method_5429(class_2487 nbt, class_2371<class_1799> stacks, class_7225.class_7874 registries) {
        class_2499 list = nbt.getList("Items");
        for (int i = 0; i < list.size(); i++) {
            class_2487 entry = list.getCompound(i);
            int slot = entry.getByte("Slot") & 255;
            class_1792 item = class_7923.field_41178.get(class_2960.parse(entry.getString("id")));
            if (slot < stacks.size() && item != null) {
                stacks.set(slot, new class_1799(item, entry.method_10550("count")));
            }
        }
    }
}
