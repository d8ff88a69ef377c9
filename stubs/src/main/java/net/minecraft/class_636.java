// Stand-in for Minecraft 1.21.1 (ClientPlayerInteractionManager), not the game's code.
package net.minecraft;

/** Sends the screen's clicks to the paired server menu, as the game's packets do, then syncs. */
public class class_636 {
    private final class_310 client;

    public class_636(class_310 client) {
        this.client = client;
    }

    public void method_2900(int syncId, int buttonId) {
        class_1703 server = serverMenu(syncId);
        if (server != null && server.method_7604(server.owner, buttonId)) {
            server.method_7623();
        }
    }

    public void clickSlot(int syncId, int slotId, int button, class_1713 action) {
        class_1703 server = serverMenu(syncId);
        if (server != null) {
            server.method_7593(slotId, button, action, server.owner);
            server.method_7623();
        }
    }

    private class_1703 serverMenu(int syncId) {
        if (client.currentScreen instanceof class_465<?> screen && screen.getScreenHandler().field_7763 == syncId) {
            class_1703 server = screen.getScreenHandler().serverMenu();
            if (server != null && server.method_7597(server.owner)) {
                return server;
            }
        }
        return null;
    }
}
