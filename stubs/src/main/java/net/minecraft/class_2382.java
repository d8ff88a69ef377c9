// Stand-in for Minecraft 1.21.1 (Vec3i), not the game's code.
package net.minecraft;

public class class_2382 {
    protected final int x;
    protected final int y;
    protected final int z;

    public class_2382(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int method_10263() {
        return x;
    }

    public int method_10264() {
        return y;
    }

    public int method_10260() {
        return z;
    }

    public String method_23854() {
        return x + ", " + y + ", " + z;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2382 other && x == other.x && y == other.y && z == other.z;
    }

    @Override
    public int hashCode() {
        return (y + z * 31) * 31 + x;
    }

    @Override
    public String toString() {
        // Prints as "[x, y, z]", whereas the game prints named fields, such as BlockPos{x=1, y=2,
        // z=3}.
        return "[" + method_23854() + "]";
    }
}
