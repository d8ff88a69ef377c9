// Stand-in for Minecraft 1.21.1 (Box), not the game's code.
package net.minecraft;

public class class_238 {
    public final double minX;
    public final double minY;
    public final double minZ;
    public final double maxX;
    public final double maxY;
    public final double maxZ;

    public class_238(double x1, double y1, double z1, double x2, double y2, double z2) {
        this.minX = Math.min(x1, x2);
        this.minY = Math.min(y1, y2);
        this.minZ = Math.min(z1, z2);
        this.maxX = Math.max(x1, x2);
        this.maxY = Math.max(y1, y2);
        this.maxZ = Math.max(z1, z2);
    }

    public boolean contains(class_243 point) {
        return point.field_1352 >= minX && point.field_1352 < maxX && point.field_1351 >= minY && point.field_1351 < maxY
                && point.field_1350 >= minZ && point.field_1350 < maxZ;
    }

    @Override
    public String toString() {
        return String.format(java.util.Locale.ROOT, "box[%s, %s, %s -> %s, %s, %s]", minX, minY, minZ, maxX, maxY, maxZ);
    }
}
