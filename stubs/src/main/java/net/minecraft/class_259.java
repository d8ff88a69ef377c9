// Stand-in for Minecraft 1.21.1 (VoxelShapes), not the game's code.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public final class class_259 {
    private static final class_265 FULL_CUBE = new class_265(List.of(new class_238(0, 0, 0, 1, 1, 1)));
    private static final class_265 EMPTY = new class_265(List.of());

    private class_259() {
    }

    public static class_265 fullCube() {
        return FULL_CUBE;
    }

    public static class_265 empty() {
        return EMPTY;
    }

    public static class_265 method_1084(class_265 first, class_265 second) {
        return method_17786(first, second);
    }

    public static class_265 method_17786(class_265 first, class_265... others) {
        // Union only concatenates box lists, so overlapping or duplicate boxes stay separate,
        // whereas the game merges and simplifies the shapes.
        List<class_238> boxes = new ArrayList<>(first.getBoxes());
        for (class_265 other : others) {
            boxes.addAll(other.getBoxes());
        }
        return new class_265(boxes);
    }
}
