// Stand-in for Minecraft 1.21.1 (FluidState), not the game's code: the fluid of a water or lava block, or none.
package net.minecraft;

public final class class_3610 {
    public static final class_3610 EMPTY = new class_3610(null);
    public static final class_3610 WATER = new class_3610(class_3486.field_15517);
    public static final class_3610 LAVA = new class_3610(class_3486.field_15518);

    private final class_6862<?> tag;

    private class_3610(class_6862<?> tag) {
        this.tag = tag;
    }

    public boolean method_15767(class_6862<?> tag) {
        return this.tag != null && this.tag.equals(tag);
    }

    public boolean isEmpty() {
        return tag == null;
    }
}
