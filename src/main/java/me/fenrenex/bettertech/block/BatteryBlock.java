/*
 * Battery block that creates a BatteryBlockEntity, opens that entity's menu when a player uses the
 * block on the server, and hands each server tick to BatteryBlockEntity.tick. The block itself
 * holds no state beyond its entity.
 */
package me.fenrenex.bettertech.block;

import com.mojang.serialization.MapCodec;

import me.fenrenex.bettertech.block.entity.BatteryBlockEntity;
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

public class BatteryBlock extends class_2237 {
    /**
     * Codec built from the properties-only constructor and returned by the codec getter below.
     */
    public static final MapCodec<BatteryBlock> CODEC = method_54094(BatteryBlock::new);

    public BatteryBlock(class_4970.class_2251 properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new BatteryBlockEntity(pos, state);
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        // Returns the model render type so the block draws its block model.
        return class_2464.field_11458;
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_3965 hit) {
        // Only the server opens the menu, and only when the entity at pos really is a
        // BatteryBlockEntity; a missing or different entity does nothing.
        if (!level.field_9236 && level.method_8321(pos) instanceof BatteryBlockEntity battery) {
            player.method_17355(battery);
        }
        // Both sides report success, with the client flag passed through to choose the result.
        return class_1269.method_29236(level.field_9236);
    }

    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 level, class_2680 state, class_2591<T> type) {
        // Client worlds and other entity types get no ticker; the cast in the lambda holds because
        // type was matched against ModBlockEntities.BATTERY.
        return level instanceof class_3218 && type == ModBlockEntities.BATTERY
                ? (tickLevel, pos, blockState, blockEntity) -> BatteryBlockEntity.tick(tickLevel, pos, blockState, (BatteryBlockEntity) blockEntity)
                : null;
    }
}
