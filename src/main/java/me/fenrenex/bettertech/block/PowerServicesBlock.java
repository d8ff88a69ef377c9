/*
 * Block that carries a PowerServicesBlockEntity, created by method_10123. It ticks that entity
 * only in class_3218 levels. Using the block on the server side refreshes the entity and then
 * opens it for the player. CODEC is built from the settings constructor and is returned by
 * method_53969.
 */
package me.fenrenex.bettertech.block;

import com.mojang.serialization.MapCodec;

import me.fenrenex.bettertech.block.entity.PowerServicesBlockEntity;
import me.fenrenex.bettertech.registry.ModBlockEntities;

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

public class PowerServicesBlock extends class_2237 {
    public static final MapCodec<PowerServicesBlock> CODEC = method_54094(PowerServicesBlock::new);

    public PowerServicesBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new PowerServicesBlockEntity(pos, state);
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    /**
     * The refresh and open happen only when field_9236 is false and an entity of the right type is
     * at pos; the returned result depends on that same flag.
     */
    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_3965 hit) {
        if (!level.field_9236 && level.method_8321(pos) instanceof PowerServicesBlockEntity services) {
            services.refresh();
            player.method_17355(services);
        }
        return class_1269.method_29236(level.field_9236);
    }

    /**
     * Returns null, so no ticker, unless the level is a class_3218 and the type is POWER_SERVICES;
     * the cast in the lambda depends on that type check.
     */
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 level, class_2680 state, class_2591<T> type) {
        return level instanceof class_3218 && type == ModBlockEntities.POWER_SERVICES
                ? (tickLevel, pos, blockState, blockEntity) -> PowerServicesBlockEntity.tick(tickLevel, pos, blockState, (PowerServicesBlockEntity) blockEntity)
                : null;
    }
}
