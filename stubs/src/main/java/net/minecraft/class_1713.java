// Stand-in for Minecraft 1.21.1 (SlotActionType), not the game's code.
package net.minecraft;

public enum class_1713 {
    PICKUP,
    QUICK_MOVE
}
