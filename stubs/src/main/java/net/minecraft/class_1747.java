// Stand-in for Minecraft 1.21.1 (BlockItem), not the game's code.
package net.minecraft;

public class class_1747 extends class_1792 {
    private final class_2248 block;

    public class_1747(class_2248 block, class_1792.class_1793 settings) {
        super(settings);
        this.block = block;
        registerBlockItem(block, this);
    }

    @Override
    public String getTranslationKey() {
        class_2960 id = class_7923.field_41175.method_10221(block);
        return "block." + id.method_12836() + "." + id.method_12832();
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        return place(new class_1750(context.method_8045(), context.method_8036(), context.getStack(), context.method_8037().method_10093(context.getSide()), context.getSide()));
    }

    /** Places the block where the context says, with the state the block chooses for it. */
    public class_1269 place(class_1750 context) {
        // Only air or a fluid counts as replaceable here; the game asks the block state whether it
        // can be replaced and also checks for entities in the way.
        if (!context.method_8045().method_8320(context.method_8037()).isAir()
                && !(context.method_8045().method_8320(context.method_8037()).method_26204() instanceof class_2246.FluidBlock)) {
            return class_1269.field_5814;
        }
        class_2680 state = block.method_9605(context);
        if (state == null) {
            return class_1269.field_5814;
        }
        context.method_8045().method_8652(context.method_8037(), state, 11);
        // The game takes one item unless the player is in creative mode, even with no player; here
        // one is taken only when there is a player, and creative mode is never checked.
        if (context.method_8036() != null && !context.getStack().method_7960()) {
            context.getStack().method_7934(1);
        }
        return class_1269.method_29236(context.method_8045().field_9236);
    }
}
