// Stand-in for Minecraft 1.21.1 (DefaultedRegistry), not the game's code.
package net.minecraft;

public class class_7922<T> extends class_2378<T> {
    public class_7922(String name) {
        super(name);
    }
}
