// Stand-in for Fabric API (FabricClientCommandSource), not the library's code.
package net.fabricmc.fabric.api.client.command.v2;

import net.minecraft.class_310;

public class FabricClientCommandSource {
    private final class_310 client;

    public FabricClientCommandSource(class_310 client) {
        this.client = client;
    }

    public class_310 getClient() { return client; }
}
