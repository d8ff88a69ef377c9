// Stand-in for Minecraft 1.21.1 (OrderedText), not the game's code.
package net.minecraft;

@FunctionalInterface
public interface class_5481 {
    String getString();
}
