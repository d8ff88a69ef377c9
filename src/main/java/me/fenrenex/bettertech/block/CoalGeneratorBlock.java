/*
 * Coal generator block that creates a CoalGeneratorBlockEntity, opens its menu on server-side use
 * and ticks it only in server worlds. When the block is swapped for a different block, the
 * entity's inventory is dropped into the world before the usual replacement runs.
 */
package me.fenrenex.bettertech.block;

import com.mojang.serialization.MapCodec;

import me.fenrenex.bettertech.block.entity.CoalGeneratorBlockEntity;
import me.fenrenex.bettertech.registry.ModBlockEntities;

import net.minecraft.class_1264;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

public class CoalGeneratorBlock extends class_2237 {
    public static final MapCodec<CoalGeneratorBlock> CODEC = method_54094(CoalGeneratorBlock::new);

    public CoalGeneratorBlock(class_4970.class_2251 properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new CoalGeneratorBlockEntity(pos, state);
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        // Model render type so the block's model is drawn.
        return class_2464.field_11458;
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_3965 hit) {
        // The menu opens only on the server and only if the entity at pos is a
        // CoalGeneratorBlockEntity.
        if (!level.field_9236 && level.method_8321(pos) instanceof CoalGeneratorBlockEntity generator) {
            player.method_17355(generator);
        }
        // Success on both sides, with the client flag choosing the exact result.
        return class_1269.method_29236(level.field_9236);
    }

    @Override
    protected void method_9536(class_2680 state, class_1937 level, class_2338 pos, class_2680 newState, boolean movedByPiston) {
        // A state change within the same block, such as another property value, keeps the
        // inventory; only replacement by another block scatters the generator's contents at pos.
        if (!state.method_27852(newState.method_26204()) && level.method_8321(pos) instanceof CoalGeneratorBlockEntity generator) {
            class_1264.method_5451(level, pos, generator);
        }
        // Runs after the drop, so the block entity is still present while its items are read.
        super.method_9536(state, level, pos, newState, movedByPiston);
    }

    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 level, class_2680 state, class_2591<T> type) {
        // Returns a ticker only for the server world and the COAL_GENERATOR type, which makes the
        // cast inside the lambda hold.
        return level instanceof class_3218 && type == ModBlockEntities.COAL_GENERATOR
                ? (tickLevel, pos, blockState, blockEntity) -> CoalGeneratorBlockEntity.tick(tickLevel, pos, blockState, (CoalGeneratorBlockEntity) blockEntity)
                : null;
    }
}
