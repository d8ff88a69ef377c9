/*
 * Block that carries a SolarBlockEntity and ticks it through SolarBlockEntity.tick, but only in
 * class_3218 levels. It has no use handling of its own. The codec comes from the settings
 * constructor, and every state reports the same render type.
 */
package me.fenrenex.bettertech.block;

import com.mojang.serialization.MapCodec;

import me.fenrenex.bettertech.block.entity.SolarBlockEntity;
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

public class SolarBlock extends class_2237 {
    public static final MapCodec<SolarBlock> CODEC = method_54094(SolarBlock::new);

    public SolarBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new SolarBlockEntity(pos, state);
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    /**
     * Gives a ticker only when the level is a class_3218 and the type is SOLAR_BLOCK, and null
     * otherwise; the cast to SolarBlockEntity depends on that type match.
     */
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 level, class_2680 state, class_2591<T> type) {
        return level instanceof class_3218 && type == ModBlockEntities.SOLAR_BLOCK
                ? (tickLevel, pos, blockState, blockEntity) -> SolarBlockEntity.tick(tickLevel, pos, blockState, (SolarBlockEntity) blockEntity)
                : null;
    }
}
