// Stand-in for Minecraft 1.21.1 (Slot), not the game's code.
package net.minecraft;

public class class_1735 {
    public final class_1263 field_7871;
    private final int index;
    public final int x;
    public final int y;
    public int id;

    public class_1735(class_1263 inventory, int index, int x, int y) {
        this.field_7871 = inventory;
        this.index = index;
        this.x = x;
        this.y = y;
    }

    public class_1799 method_7677() {
        return field_7871.method_5438(index);
    }

    public void method_53512(class_1799 stack) {
        field_7871.method_5447(index, stack);
        method_7668();
    }

    public boolean method_7680(class_1799 stack) {
        return true;
    }

    public boolean method_7674(class_1657 player) {
        return true;
    }

    public boolean method_7681() {
        return !method_7677().method_7960();
    }

    public void method_7668() {
        field_7871.method_5431();
    }

    public int getMaxItemCount(class_1799 stack) {
        return field_7871.method_58350(stack);
    }

    /** Takes up to amount from the slot (nothing if the player may not take). */
    public class_1799 takeStack(int amount, class_1657 player) {
        if (!method_7674(player) || amount <= 0) {
            return class_1799.field_8037;
        }
        class_1799 taken = field_7871.method_5434(index, amount);
        if (method_7677().method_7960()) {
            method_53512(class_1799.field_8037);
        } else {
            method_7668();
        }
        return taken;
    }

    /** Puts up to count of stack into the slot, merging with the same item; returns what is left of stack. */
    public class_1799 insertStack(class_1799 stack, int count) {
        if (stack.method_7960() || !method_7680(stack)) {
            return stack;
        }
        class_1799 current = method_7677();
        int amount = Math.min(Math.min(count, stack.method_7947()), getMaxItemCount(stack) - current.method_7947());
        if (amount <= 0) {
            return stack;
        }
        if (current.method_7960()) {
            method_53512(stack.split(amount));
        } else if (class_1799.method_31577(current, stack)) {
            stack.method_7934(amount);
            current.method_7933(amount);
            method_53512(current);
        }
        return stack;
    }
}
