// Stand-in for Minecraft 1.21.1 (ScreenHandler), not the game's code.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * A menu. Opening one pairs the server menu with a client copy built through its type;
 * sendContentUpdates pushes slot stacks, the cursor and each property (as a 16-bit short) to the copy.
 */
public abstract class class_1703 {
    public final class_2371<class_1735> field_7761 = class_2371.of();
    public final int field_7763;
    private final class_3917<?> type;
    private final List<class_3913> propertySources = new ArrayList<>();
    private final List<Integer> propertyIndices = new ArrayList<>();
    private class_1799 cursor = class_1799.field_8037;
    class_1703 paired;
    class_1657 owner;
    boolean clientSide;

    protected class_1703(class_3917<?> type, int syncId) {
        this.type = type;
        this.field_7763 = syncId;
    }

    public class_3917<?> getType() {
        if (type == null) {
            throw new UnsupportedOperationException("Unable to construct this menu by type");
        }
        return type;
    }

    protected class_1735 method_7621(class_1735 slot) {
        slot.id = field_7761.size();
        field_7761.add(slot);
        return slot;
    }

    protected void method_17360(class_3913 delegate) {
        for (int i = 0; i < delegate.method_17389(); i++) {
            propertySources.add(delegate);
            propertyIndices.add(i);
        }
    }

    public int getProperty(int id) {
        return propertySources.get(id).method_17390(propertyIndices.get(id));
    }

    public void setProperty(int id, int value) {
        propertySources.get(id).method_17391(propertyIndices.get(id), value);
    }

    public int propertyCount() {
        return propertySources.size();
    }

    protected static void method_17359(class_1263 inventory, int expectedSize) {
        if (inventory.method_5439() < expectedSize) {
            throw new IllegalArgumentException("Container size " + inventory.method_5439() + " is smaller than expected " + expectedSize);
        }
    }

    public class_1799 method_34255() {
        return cursor;
    }

    public void setCursorStack(class_1799 stack) {
        cursor = stack.method_7960() ? class_1799.field_8037 : stack;
    }

    public abstract boolean method_7597(class_1657 player);

    public abstract class_1799 method_7601(class_1657 player, int slot);

    public boolean method_7604(class_1657 player, int id) {
        return false;
    }

    /** Merges into stacks of the same item first, then fills empty slots; from the end when fromLast. */
    protected boolean method_7616(class_1799 stack, int startIndex, int endIndex, boolean fromLast) {
        boolean inserted = false;
        if (stack.method_7914() > 1) {
            for (int n = 0; n < endIndex - startIndex && !stack.method_7960(); n++) {
                class_1735 slot = field_7761.get(fromLast ? endIndex - 1 - n : startIndex + n);
                class_1799 current = slot.method_7677();
                if (!current.method_7960() && class_1799.method_31577(stack, current) && slot.method_7680(stack)) {
                    int room = slot.getMaxItemCount(current) - current.method_7947();
                    int moved = Math.min(room, stack.method_7947());
                    if (moved > 0) {
                        current.method_7933(moved);
                        stack.method_7934(moved);
                        slot.method_7668();
                        inserted = true;
                    }
                }
            }
        }
        // Unlike the game's insertItem, which fills the first free empty slot and stops, this loop
        // keeps filling empty slots until the stack runs out.
        for (int n = 0; n < endIndex - startIndex && !stack.method_7960(); n++) {
            class_1735 slot = field_7761.get(fromLast ? endIndex - 1 - n : startIndex + n);
            if (!slot.method_7681() && slot.method_7680(stack)) {
                slot.method_53512(stack.split(Math.min(stack.method_7947(), slot.getMaxItemCount(stack))));
                inserted = true;
            }
        }
        return inserted;
    }

    /** PICKUP (button 0 whole stack, 1 half or one) with the cursor stack, and QUICK_MOVE through quickMove. */
    public void method_7593(int slotIndex, int button, class_1713 actionType, class_1657 player) {
        // Clicks outside the slot list return here; the game drops the cursor stack when a PICKUP
        // targets index -999, outside the window.
        if (slotIndex < 0 || slotIndex >= field_7761.size()) {
            return;
        }
        class_1735 slot = field_7761.get(slotIndex);
        if (actionType == class_1713.QUICK_MOVE) {
            if (!slot.method_7674(player)) {
                return;
            }
            class_1799 moved = method_7601(player, slotIndex);
            while (!moved.method_7960() && class_1799.method_31577(slot.method_7677(), moved)) {
                moved = method_7601(player, slotIndex);
            }
            return;
        }
        // The game also handles SWAP, CLONE, THROW, PICKUP_ALL and QUICK_CRAFT; this stub ignores
        // them.
        if (actionType != class_1713.PICKUP || button < 0 || button > 1) {
            return;
        }
        class_1799 held = slot.method_7677();
        class_1799 carried = cursor;
        if (held.method_7960()) {
            if (!carried.method_7960()) {
                setCursorStack(slot.insertStack(carried, button == 0 ? carried.method_7947() : 1));
            }
        } else if (slot.method_7674(player)) {
            if (carried.method_7960()) {
                int amount = button == 0 ? held.method_7947() : (held.method_7947() + 1) / 2;
                setCursorStack(slot.takeStack(amount, player));
            } else if (slot.method_7680(carried)) {
                if (class_1799.method_31577(held, carried)) {
                    setCursorStack(slot.insertStack(carried, button == 0 ? carried.method_7947() : 1));
                } else if (carried.method_7947() <= slot.getMaxItemCount(carried)) {
                    slot.method_53512(carried);
                    setCursorStack(held);
                }
            } else if (class_1799.method_31577(held, carried)) {
                int room = carried.method_7914() - carried.method_7947();
                carried.method_7933(slot.takeStack(Math.min(room, held.method_7947()), player).method_7947());
            }
        }
        slot.method_7668();
    }

    /** The cursor stack goes back into the player's inventory (dropped if it does not fit). */
    public void method_7595(class_1657 player) {
        // The game drops the stack outright for a removed or disconnected player; this stub offers
        // it to the inventory first in every case.
        if (clientSide || cursor.method_7960()) {
            return;
        }
        class_1799 stack = cursor;
        cursor = class_1799.field_8037;
        player.method_31548().method_7394(stack);
        if (!stack.method_7960()) {
            player.dropItem(stack);
        }
    }

    /**
     * Writes straight into the paired copy; the game instead compares against its last tracked
     * values and sends packets through a sync handler.
     */
    public void method_7623() {
        if (clientSide || paired == null) {
            return;
        }
        for (int i = 0; i < Math.min(field_7761.size(), paired.field_7761.size()); i++) {
            class_1799 server = field_7761.get(i).method_7677();
            class_1735 client = paired.field_7761.get(i);
            if (!same(server, client.method_7677())) {
                client.method_53512(server.method_7972());
            }
        }
        if (!same(cursor, paired.cursor)) {
            paired.setCursorStack(cursor.method_7972());
        }
        for (int i = 0; i < Math.min(propertyCount(), paired.propertyCount()); i++) {
            paired.setProperty(i, (short) getProperty(i));
        }
    }

    /** The client copy paired with this server menu (null before opening and for client copies). */
    class_1703 clientCopy() {
        return clientSide ? null : paired;
    }

    /** The server menu paired with this client copy, while its player still has it open. */
    class_1703 serverMenu() {
        return clientSide && paired != null && paired.owner != null && paired.owner.currentScreenHandler == paired ? paired : null;
    }

    void pair(class_1657 player, class_1703 copy) {
        owner = player;
        paired = copy;
        copy.paired = this;
        copy.clientSide = true;
    }

    void closeFromClient() {
        class_1703 server = serverMenu();
        if (server != null) {
            server.owner.closeHandledScreen();
        }
    }

    private static boolean same(class_1799 a, class_1799 b) {
        return a == b || a.method_7960() && b.method_7960()
                || class_1799.method_31577(a, b) && a.method_7947() == b.method_7947();
    }
}
