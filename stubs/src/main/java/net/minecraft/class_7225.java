// Stand-in for Minecraft 1.21.1 (RegistryWrapper), not the game's code: plain, nothing looks anything up through it.
package net.minecraft;

public interface class_7225<T> {
    interface class_7874 {
    }
}
