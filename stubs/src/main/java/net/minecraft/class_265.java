// Stand-in for Minecraft 1.21.1 (VoxelShape), not the game's code: a union of boxes in block units.
package net.minecraft;

import java.util.List;

public class class_265 {
    private final List<class_238> boxes;

    public class_265(List<class_238> boxes) {
        this.boxes = List.copyOf(boxes);
    }

    public List<class_238> getBoxes() {
        return boxes;
    }

    public boolean isEmpty() {
        return boxes.isEmpty();
    }

    public class_238 getBoundingBox() {
        if (boxes.isEmpty()) {
            throw new UnsupportedOperationException("No bounds for empty shape.");
        }
        double x1 = 1, y1 = 1, z1 = 1, x2 = 0, y2 = 0, z2 = 0;
        for (class_238 box : boxes) {
            x1 = Math.min(x1, box.minX);
            y1 = Math.min(y1, box.minY);
            z1 = Math.min(z1, box.minZ);
            x2 = Math.max(x2, box.maxX);
            y2 = Math.max(y2, box.maxY);
            z2 = Math.max(z2, box.maxZ);
        }
        return new class_238(x1, y1, z1, x2, y2, z2);
    }

    /** Top of the shape above the point (x, z) in block units, or -1 where the column is empty. */
    public double topAt(double x, double z) {
        double top = -1;
        for (class_238 box : boxes) {
            if (x >= box.minX && x <= box.maxX && z >= box.minZ && z <= box.maxZ) {
                top = Math.max(top, box.maxY);
            }
        }
        return top;
    }
}
