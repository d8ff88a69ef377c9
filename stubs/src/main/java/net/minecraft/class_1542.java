// Stand-in for Minecraft 1.21.1 (ItemEntity), not the game's code: moves by its velocity, falls, rests on outlines.
package net.minecraft;

public class class_1542 extends class_1297 {
    private class_1799 stack;
    private int pickupDelay;

    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        super(world);
        setPosition(x, y, z);
        this.stack = stack;
    }

    public class_1799 method_6983() {
        return stack;
    }

    public void method_6979(class_1799 stack) {
        this.stack = stack;
    }

    public void method_6982(int delay) {
        this.pickupDelay = delay;
    }

    @Override
    protected double halfWidth() {
        return 0.125;
    }

    @Override
    protected double height() {
        return 0.25;
    }

    /**
     * Unlike the game's ItemEntity, no age is kept, so items never despawn or merge, and ground
     * friction is always 0.6 × 0.98 instead of the block's slipperiness.
     */
    @Override
    public void tick() {
        if (stack.method_7960()) {
            method_31472();
            return;
        }
        if (pickupDelay > 0) {
            pickupDelay--;
        }
        class_243 v = getVelocity().method_1031(0.0, -0.04, 0.0);
        double vx = v.field_1352;
        double vy = v.field_1351;
        double vz = v.field_1350;
        if (solidAt(x + vx, y, z)) {
            vx = 0;
        }
        if (solidAt(x + vx, y, z + vz)) {
            vz = 0;
        }
        double newY = y + vy;
        double ground = groundBelow(x + vx, y, z + vz);
        boolean onGround = false;
        if (newY <= ground) {
            newY = ground;
            vy = 0;
            onGround = true;
        }
        setPosition(x + vx, newY, z + vz);
        double friction = onGround ? 0.6 * 0.98 : 0.98;
        method_18799(new class_243(vx * friction, vy * 0.98, vz * friction));
    }

    /**
     * Tests outline shapes where the game uses collision shapes, so items here land on blocks like
     * flowers.
     */
    private boolean solidAt(double px, double py, double pz) {
        class_2338 pos = class_2338.ofFloored(px, py + 0.01, pz);
        class_265 shape = world.method_8320(pos).getOutlineShape(world, pos);
        class_243 local = new class_243(px - pos.method_10263(), py + 0.01 - pos.method_10264(), pz - pos.method_10260());
        return shape.getBoxes().stream().anyMatch(box -> box.contains(local));
    }

    /** Highest outline top at or below fromY + a small step, in the block at fromY and the one under it. */
    private double groundBelow(double px, double fromY, double pz) {
        double ground = Double.NEGATIVE_INFINITY;
        int base = (int) Math.floor(fromY);
        for (int by = base; by >= base - 1; by--) {
            class_2338 pos = class_2338.ofFloored(px, by, pz);
            double top = world.method_8320(pos).getOutlineShape(world, pos).topAt(px - pos.method_10263(), pz - pos.method_10260());
            if (top >= 0 && by + top <= fromY + 0.05) {
                ground = Math.max(ground, by + top);
            }
        }
        return ground;
    }

    @Override
    public String toString() {
        return stack + " at " + method_19538();
    }
}
