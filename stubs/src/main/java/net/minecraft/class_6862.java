// Stand-in for Minecraft 1.21.1 (TagKey), not the game's code.
package net.minecraft;

public record class_6862<T>(class_2960 id) {
}
