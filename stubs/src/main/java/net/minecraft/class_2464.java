// Stand-in for Minecraft 1.21.1 (BlockRenderType), not the game's code: plain.
package net.minecraft;

public enum class_2464 {
    field_11458
}
