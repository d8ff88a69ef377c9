// Stand-in for Minecraft 1.21.1 (DynamicRegistryManager), not the game's code: plain.
package net.minecraft;

public class class_5455 implements class_7225.class_7874 {
}
