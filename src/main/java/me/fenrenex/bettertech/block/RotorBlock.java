/*
 * Defines the rotor block. Its state holds a horizontal FACING and an ACTIVE flag. It creates a
 * RotorBlockEntity for each placed rotor and, on class_3218 levels only, hands each tick to the
 * static RotorBlockEntity.tick. Placement takes FACING from the placement context, and ACTIVE
 * starts false and is left to the block entity.
 */
package me.fenrenex.bettertech.block;

import com.mojang.serialization.MapCodec;

import me.fenrenex.bettertech.block.entity.RotorBlockEntity;
import me.fenrenex.bettertech.registry.ModBlockEntities;

import net.minecraft.class_1750;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2383;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2746;
import net.minecraft.class_2753;
import net.minecraft.class_3218;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

/**
 * Powered rotor that drives neighbouring conveyor belts. ACTIVE is set by RotorBlockEntity while
 * it has power; FACING follows the placing player.
 */
public class RotorBlock extends class_2237 {
    /**
     * Built from RotorBlock::new, so decoding rebuilds a rotor from the decoded settings;
     * method_53969 hands this same codec back.
     */
    public static final MapCodec<RotorBlock> CODEC = method_54094(RotorBlock::new);
    /**
     * "active" is the key that appears in state strings such as rotor[facing=north,active=false].
     */
    public static final class_2746 ACTIVE = class_2746.method_11825("active");
    public static final class_2753 FACING = class_2383.field_11177;

    public RotorBlock(class_4970.class_2251 settings) {
        super(settings);
        // Both properties need a value here because method_9515 adds them to the state; these are
        // the values a freshly placed rotor reads back as facing=north,active=false.
        method_9590(field_10647.method_11664()
                .method_11657(FACING, class_2350.field_11043)
                .method_11657(ACTIVE, false));
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new RotorBlockEntity(pos, state);
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        // Only FACING is taken from the placement context, so a placed rotor always starts with
        // ACTIVE false.
        return method_9564().method_11657(FACING, context.method_8042());
    }

    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 level, class_2680 state, class_2591<T> type) {
        // The cast holds because the lambda is only returned when the type is
        // ModBlockEntities.ROTOR; any other type, or a level that is not a class_3218, gets null
        // and nothing ticks.
        return level instanceof class_3218 && type == ModBlockEntities.ROTOR
                ? (tickLevel, pos, blockState, blockEntity) -> RotorBlockEntity.tick(tickLevel, pos, blockState, (RotorBlockEntity) blockEntity)
                : null;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // The constructor's method_11657 calls and the facing/active state strings both rely on
        // these two properties being registered here.
        builder.method_11667(FACING, ACTIVE);
    }
}
