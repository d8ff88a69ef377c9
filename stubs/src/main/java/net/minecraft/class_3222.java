// Stand-in for Minecraft 1.21.1 (ServerPlayerEntity), not the game's code.
package net.minecraft;

public class class_3222 extends class_1657 {
    public class_3222(class_3218 world) {
        super(world);
    }

    public void method_43496(class_2561 message) {
        method_7353(message, false);
    }
}
