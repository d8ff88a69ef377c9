// Stand-in for Minecraft 1.21.1 (Blocks), not the game's code: the few vanilla blocks the host needs.
package net.minecraft;

public final class class_2246 {
    public static final class_2248 field_10124 = register("air", new class_2248(class_4970.class_2251.method_9637()) {
        @Override
        public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
            return class_259.empty();
        }
    });
    public static final class_2248 field_10382 = register("water", new FluidBlock(class_3610.WATER));
    public static final class_2248 field_10164 = register("lava", new FluidBlock(class_3610.LAVA));
    public static final class_2248 field_10340 = register("stone", new class_2248(class_4970.class_2251.method_9637().method_9632(1.5F)));

    private class_2246() {
    }

    private static class_2248 register(String name, class_2248 block) {
        return class_2378.method_10230(class_7923.field_41175, class_2960.parse(name), block);
    }

    /** A block whose space holds a fluid and has no outline. */
    public static class FluidBlock extends class_2248 {
        private final class_3610 fluid;

        FluidBlock(class_3610 fluid) {
            super(class_4970.class_2251.method_9637().method_9632(100.0F));
            this.fluid = fluid;
        }

        /**
         * This fluid is fixed per block and takes no state, whereas the game's FluidBlock picks a
         * fluid state from the block state's level.
         */
        public class_3610 getFluidState() {
            return fluid;
        }

        @Override
        public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
            return class_259.empty();
        }
    }
}
