/*
 * Conveyor belt variant with a FILTER_MODE state of INPUT or OUTPUT, toggled by using it while
 * sneaking; a plain use opens the menu of its ConveyorBeltBlockEntity. Shape, facing, item pickup,
 * entity creation and the CONVEYOR_BELT ticker check are all inherited from ConveyorBeltBlock.
 */
package me.fenrenex.bettertech.block;

import com.mojang.serialization.MapCodec;

import me.fenrenex.bettertech.block.entity.ConveyorBeltBlockEntity;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2754;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

public class ConveyorFilterBlock extends ConveyorBeltBlock {
    public static final MapCodec<ConveyorFilterBlock> CODEC = method_54094(ConveyorFilterBlock::new);
    public static final class_2754<FilterMode> FILTER_MODE = class_2754.method_11850("filter_mode", FilterMode.class);

    public ConveyorFilterBlock(class_4970.class_2251 properties) {
        super(properties);
        // The parent constructor already set FACING, SHAPE and DRIVEN; this starts from that
        // default state and adds INPUT.
        method_9590(method_9564().method_11657(FILTER_MODE, FilterMode.INPUT));
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        // Every newly placed filter starts in INPUT, on top of the facing and shape the parent
        // computed.
        return super.method_9605(context).method_11657(FILTER_MODE, FilterMode.INPUT);
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_3965 hit) {
        if (player.method_5715()) {
            // With only two modes, the toggle simply flips INPUT to OUTPUT and back.
            FilterMode newMode = state.method_11654(FILTER_MODE) == FilterMode.INPUT ? FilterMode.OUTPUT : FilterMode.INPUT;
            if (!level.field_9236) {
                // Flag 3 notifies neighbours and syncs clients. The chat line uses the serialized
                // name, for example Conveyor Filter: output.
                level.method_8652(pos, state.method_11657(FILTER_MODE, newMode), 3);
                player.method_7353(class_2561.method_43470("Conveyor Filter: " + newMode.method_15434()), false);
            }
            return class_1269.method_29236(level.field_9236);
        }

        if (!level.field_9236 && level.method_8321(pos) instanceof ConveyorBeltBlockEntity belt) {
            player.method_17355(belt);
        }
        return class_1269.method_29236(level.field_9236);
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // Parent properties go first, then FILTER_MODE, so filter states hold all four properties.
        super.method_9515(builder);
        builder.method_11667(FILTER_MODE);
    }
}
