// Stand-in for Minecraft 1.21.1 (StringVisitable), not the game's code.
package net.minecraft;

public interface class_5348 {
    String getString();
}
