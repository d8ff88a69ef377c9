// Stand-in for Minecraft 1.21.1 (Entity), not the game's code.
package net.minecraft;

public abstract class class_1297 {
    protected final class_1937 world;
    protected double x;
    protected double y;
    protected double z;
    private class_243 velocity = class_243.field_1353;
    private boolean sneaking;
    private boolean removed;
    private class_2350 facing = class_2350.field_11043;

    protected class_1297(class_1937 world) {
        this.world = world;
    }

    public class_1937 getWorld() {
        return world;
    }

    public class_243 method_19538() {
        return new class_243(x, y, z);
    }

    public void setPosition(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public class_243 getVelocity() {
        return velocity;
    }

    public void method_18799(class_243 velocity) {
        this.velocity = velocity;
    }

    public boolean method_5715() {
        return sneaking;
    }

    public void setSneaking(boolean sneaking) {
        this.sneaking = sneaking;
    }

    public class_2350 getHorizontalFacing() {
        return facing;
    }

    public void setHorizontalFacing(class_2350 facing) {
        this.facing = facing;
    }

    public boolean method_5805() {
        return !removed;
    }

    public void method_31472() {
        removed = true;
    }

    /** Half width and height of the entity's box, used for box queries. */
    protected double halfWidth() {
        return 0.3;
    }

    /**
     * Fixed per class here; the game takes width and height from the entity type's dimensions.
     */
    protected double height() {
        return 1.8;
    }

    public boolean intersects(class_238 box) {
        return x + halfWidth() > box.minX && x - halfWidth() < box.maxX && y + height() > box.minY && y < box.maxY
                && z + halfWidth() > box.minZ && z - halfWidth() < box.maxZ;
    }

    /**
     * Empty here, while the game's Entity tick runs its base per-tick upkeep.
     */
    public void tick() {
    }
}
