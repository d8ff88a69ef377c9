// Stand-in for Minecraft 1.21.1 (RegistryByteBuf), not the game's code.
package net.minecraft;

public class class_9129 {
}
