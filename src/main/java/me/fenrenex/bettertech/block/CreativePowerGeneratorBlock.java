/*
 * Creative power generator block that creates a CreativePowerGeneratorBlockEntity and passes each
 * server tick to that entity's static tick method. It has no use or removal handling of its own.
 */
package me.fenrenex.bettertech.block;

import com.mojang.serialization.MapCodec;

import me.fenrenex.bettertech.block.entity.CreativePowerGeneratorBlockEntity;
import me.fenrenex.bettertech.registry.ModBlockEntities;

import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

public class CreativePowerGeneratorBlock extends class_2237 {
    public static final MapCodec<CreativePowerGeneratorBlock> CODEC = method_54094(CreativePowerGeneratorBlock::new);

    public CreativePowerGeneratorBlock(class_4970.class_2251 properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new CreativePowerGeneratorBlockEntity(pos, state);
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        // Model render type so the block's model is drawn.
        return class_2464.field_11458;
    }

    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 level, class_2680 state, class_2591<T> type) {
        // A ticker is returned only in a server world and only for the CREATIVE_POWER_GENERATOR
        // type, which makes the cast inside the lambda hold.
        return level instanceof class_3218 && type == ModBlockEntities.CREATIVE_POWER_GENERATOR
                ? (tickLevel, pos, blockState, blockEntity) -> CreativePowerGeneratorBlockEntity.tick(tickLevel, pos, blockState, (CreativePowerGeneratorBlockEntity) blockEntity)
                : null;
    }
}
