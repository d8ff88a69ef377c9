// Stand-in for Minecraft 1.21.1 (ShapeContext), not the game's code: plain.
package net.minecraft;

public interface class_3726 {
    class_3726 ABSENT = new class_3726() {
    };

    static class_3726 method_16194() {
        return ABSENT;
    }
}
