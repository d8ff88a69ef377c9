// Stand-in for Minecraft 1.21.1 (ToolMaterials), not the game's code: plain.
package net.minecraft;

public enum class_1834 implements class_1832 {
    field_22033
}
