// Stand-in for Minecraft 1.21.1 (PlayerEntity), not the game's code.
package net.minecraft;

import java.util.OptionalInt;

public class class_1657 extends class_1297 {
    private final class_1661 inventory = new class_1661(this);
    /** The open server menu; null when only the player's own inventory is open. */
    public class_1703 currentScreenHandler;
    private int syncIdCounter;

    public class_1657(class_1937 world) {
        super(world);
    }

    public class_1661 method_31548() {
        return inventory;
    }

    public class_1799 getMainHandStack() {
        return inventory.method_5438(0);
    }

    public void setMainHandStack(class_1799 stack) {
        inventory.method_5447(0, stack);
    }

    public void method_7353(class_2561 message, boolean actionBar) {
        System.out.println((actionBar ? "[action bar] " : "[chat] ") + message.getString());
    }

    /**
     * Opens a menu as the game does: the server menu from the factory, then on the client the copy
     * built by the menu's type, its screen from HandledScreens, and the first sync.
     */
    public OptionalInt method_17355(class_3908 factory) {
        if (factory == null) {
            return OptionalInt.empty();
        }
        if (currentScreenHandler != null) {
            closeHandledScreen();
        }
        syncIdCounter = syncIdCounter % 100 + 1;
        class_1703 menu = factory.createMenu(syncIdCounter, inventory, this);
        if (menu == null) {
            return OptionalInt.empty();
        }
        currentScreenHandler = menu;
        class_310 client = class_310.method_1551();
        class_1657 viewer = client.player != null ? client.player : this;
        class_1703 copy = menu.getType().create(menu.field_7763, viewer.method_31548());
        menu.pair(this, copy);
        class_437 screen = class_3929.create(menu.getType(), copy, viewer.method_31548(), factory.method_5476());
        if (screen != null) {
            client.method_1507(screen);
        }
        menu.method_7623();
        return OptionalInt.of(menu.field_7763);
    }

    /** Closes the server menu (onClosed) and the client screen showing its copy. */
    public void closeHandledScreen() {
        class_1703 menu = currentScreenHandler;
        if (menu == null) {
            return;
        }
        currentScreenHandler = null;
        menu.method_7595(this);
        class_310 client = class_310.method_1551();
        if (client.currentScreen instanceof class_465<?> screen && screen.getScreenHandler() == menu.clientCopy()) {
            client.method_1507(null);
        }
    }

    /** The server's per-tick menu upkeep: closes a menu the player can no longer use, otherwise syncs it to the client. */
    public void tickMenu() {
        if (currentScreenHandler != null) {
            if (!currentScreenHandler.method_7597(this)) {
                closeHandledScreen();
            } else {
                currentScreenHandler.method_7623();
            }
        }
    }

    /** Drops a stack as an item entity at the player's position. */
    public void dropItem(class_1799 stack) {
        class_243 pos = method_19538();
        getWorld().method_8649(new class_1542(getWorld(), pos.field_1352, pos.field_1351 + 1.3, pos.field_1350, stack));
    }
}
