// Stand-in for Minecraft 1.21.1 (ToolMaterial), not the game's code: plain.
package net.minecraft;

public interface class_1832 {
}
