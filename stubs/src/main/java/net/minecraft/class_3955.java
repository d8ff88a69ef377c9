// Stand-in for Minecraft 1.21.1 (CraftingRecipe), not the game's code.
package net.minecraft;

public interface class_3955 extends class_1860<Object> {
}
