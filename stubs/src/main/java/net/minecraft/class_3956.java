// Stand-in for Minecraft 1.21.1 (RecipeType), not the game's code.
package net.minecraft;

public record class_3956<T extends class_1860<?>>(String name) {
    public static final class_3956<class_3955> field_17545 = new class_3956<>("crafting");
}
