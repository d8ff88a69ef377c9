// Stand-in for Minecraft 1.21.1 (ServerWorld), not the game's code.
package net.minecraft;

public class class_3218 extends class_1937 {
    public class_3218(class_1863 recipes) {
        super(false, recipes);
    }
}
