// Stand-in for Fabric API (FabricClientCommandSource), not the library's code: plain, the mod's client commands read nothing from it.
package net.fabricmc.fabric.api.client.command.v2;

public class FabricClientCommandSource {
}
