// Stand-in for Minecraft 1.21.1 (PlayerInventory), not the game's code.
package net.minecraft;


/** The 36 main slots: 0-8 the hotbar (0 is the selected slot), 9-35 the rows above. */
public class class_1661 implements class_1263 {
    /**
     * Only 36 main slots here; the game's PlayerInventory adds four armor slots and an offhand, 41
     * in all.
     */
    public static final int MAIN_SIZE = 36;
    public final class_1657 field_7546;
    private final class_2371<class_1799> main = class_2371.method_10213(MAIN_SIZE, class_1799.field_8037);

    public class_1661(class_1657 player) {
        this.field_7546 = player;
    }

    /** Merges into stacks of the same item first, then empty slots; shrinks stack; true when all of it fit. */
    public boolean method_7394(class_1799 stack) {
        if (stack.method_7960()) {
            return false;
        }
        while (!stack.method_7960()) {
            int slot = slotWithRoomFor(stack);
            if (slot < 0) {
                slot = emptySlot();
            }
            if (slot < 0) {
                break;
            }
            if (main.get(slot).method_7960()) {
                main.set(slot, stack.split(Math.min(stack.method_7947(), method_58350(stack))));
            } else {
                int moved = Math.min(stack.method_7947(), method_58350(main.get(slot)) - main.get(slot).method_7947());
                main.get(slot).method_7933(moved);
                stack.method_7934(moved);
            }
        }
        return stack.method_7960();
    }

    /**
     * The game checks the selected slot and the offhand before scanning the main slots in order.
     */
    private int slotWithRoomFor(class_1799 stack) {
        for (int i = 0; i < MAIN_SIZE; i++) {
            if (!main.get(i).method_7960() && class_1799.method_31577(main.get(i), stack) && main.get(i).method_7947() < method_58350(main.get(i))) {
                return i;
            }
        }
        return -1;
    }

    private int emptySlot() {
        for (int i = 0; i < MAIN_SIZE; i++) {
            if (main.get(i).method_7960()) {
                return i;
            }
        }
        return -1;
    }

    public int method_5439() {
        return MAIN_SIZE;
    }

    public boolean method_5442() {
        return main.stream().allMatch(class_1799::method_7960);
    }

    public class_1799 method_5438(int slot) {
        return slot >= 0 && slot < MAIN_SIZE ? main.get(slot) : class_1799.field_8037;
    }

    public class_1799 method_5434(int slot, int amount) {
        return class_1262.method_5430(main, slot, amount);
    }

    public class_1799 method_5441(int slot) {
        return class_1262.method_5428(main, slot);
    }

    public void method_5447(int slot, class_1799 stack) {
        if (slot >= 0 && slot < MAIN_SIZE) {
            main.set(slot, stack);
        }
    }

    /**
     * Empty here; the game counts each change.
     */
    public void method_5431() {
    }

    public boolean method_5443(class_1657 player) {
        return true;
    }

    public void method_5448() {
        main.clear();
    }
}
