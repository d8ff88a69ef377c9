/*
 * Conveyor belt block whose state carries a horizontal FACING, a SHAPE derived from neighbouring
 * conveyors and a DRIVEN flag. SHAPE is worked out by shapeFromNeighbors both on placement and on
 * every neighbour update, and slopes get a taller outline. A player who starts breaking a belt on
 * the server pulls the item entities lying on it into their inventory. Each server tick goes to
 * ConveyorBeltBlockEntity.tick.
 */
package me.fenrenex.bettertech.block;

import com.mojang.serialization.MapCodec;

import java.util.List;

import me.fenrenex.bettertech.block.entity.ConveyorBeltBlockEntity;
import me.fenrenex.bettertech.registry.ModBlockEntities;

import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_2383;
import net.minecraft.class_2415;
import net.minecraft.class_2464;
import net.minecraft.class_2470;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2746;
import net.minecraft.class_2753;
import net.minecraft.class_2754;
import net.minecraft.class_3218;
import net.minecraft.class_3726;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

public class ConveyorBeltBlock extends class_2237 {
    public static final MapCodec<ConveyorBeltBlock> CODEC = method_54094(ConveyorBeltBlock::new);
    public static final class_2753 FACING = class_2383.field_11177;
    public static final class_2754<ConveyorShape> SHAPE = class_2754.method_11850("shape", ConveyorShape.class);
    public static final class_2746 DRIVEN = class_2746.method_11825("driven");

    /**
     * Sizes are in sixteenths of a block: a flat belt is 4 high and a slope 8 high, both covering
     * the full footprint.
     */
    private static final class_265 SHAPE_STRAIGHT = class_2248.method_9541(0.0, 0.0, 0.0, 16.0, 4.0, 16.0);
    private static final class_265 SHAPE_SLOPE = class_2248.method_9541(0.0, 0.0, 0.0, 16.0, 8.0, 16.0);

    public ConveyorBeltBlock(class_4970.class_2251 properties) {
        super(properties);
        // The default state is a straight, north-facing belt with DRIVEN false; placement then
        // replaces FACING and SHAPE.
        method_9590(field_10647.method_11664()
                .method_11657(FACING, class_2350.field_11043)
                .method_11657(SHAPE, ConveyorShape.STRAIGHT)
                .method_11657(DRIVEN, false));
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new ConveyorBeltBlockEntity(pos, state);
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        // FACING is taken from the placement context's horizontal facing as is, not reversed; the
        // shape is then computed from the blocks already around pos.
        class_2680 state = method_9564().method_11657(FACING, context.method_8042());
        return updateShapeFromNeighbors(context.method_8045(), context.method_8037(), state);
    }

    @Override
    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 level, class_2338 pos, class_2338 neighborPos) {
        // Recomputes the shape on any neighbour change, whatever side it came from, keeping this
        // state's FACING.
        return updateShapeFromNeighbors(level, pos, state);
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        ConveyorShape shape = state.method_11654(SHAPE);
        // ASCENDING and DESCENDING use the 8-high box; STRAIGHT, LEFT and RIGHT use the 4-high
        // one.
        return shape == ConveyorShape.ASCENDING || shape == ConveyorShape.DESCENDING ? SHAPE_SLOPE : SHAPE_STRAIGHT;
    }

    @Override
    protected void method_9606(class_2680 state, class_1937 level, class_2338 pos, class_1657 player) {
        // Runs when a player starts breaking the belt; only the server moves items.
        if (level.field_9236) {
            return;
        }

        // Box over the block, extended to 1.1 blocks high so items resting on top of the belt are
        // caught.
        class_238 area = new class_238(
                pos.method_10263(),
                pos.method_10264(),
                pos.method_10260(),
                pos.method_10263() + 1.0,
                pos.method_10264() + 1.1,
                pos.method_10260() + 1.0
        );

        // Only living item entities with non-empty stacks are taken.
        List<class_1542> items = level.method_8390(class_1542.class, area, itemEntity -> itemEntity.method_5805() && !itemEntity.method_6983().method_7960());

        for (class_1542 item : items) {
            class_1799 stack = item.method_6983();
            // The insert shrinks this copy, so the entity's own stack stays as it was until the
            // outcome is known.
            class_1799 remaining = stack.method_7972();

            // Fully absorbed stacks remove the entity; a partial insert is not empty and falls
            // through to the count check.
            if (player.method_31548().method_7394(remaining) && remaining.method_7960()) {
                item.method_31472();
                continue;
            }

            // For example, 64 items with room for 10 leaves 54, and the entity's stack becomes 54.
            // If nothing fit, the counts match and the entity is left alone.
            if (remaining.method_7947() != stack.method_7947()) {
                item.method_6979(remaining);
            }
        }
    }

    @Override
    public class_2680 method_9598(class_2680 state, class_2470 rotation) {
        // Rotation and mirroring change only FACING; SHAPE keeps its value until the next
        // neighbour update.
        return state.method_11657(FACING, rotation.method_10503(state.method_11654(FACING)));
    }

    @Override
    public class_2680 method_9569(class_2680 state, class_2415 mirror) {
        return state.method_26186(mirror.method_10345(state.method_11654(FACING)));
    }

    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 level, class_2680 state, class_2591<T> type) {
        // No ticker on the client or for other entity types; the type check makes the cast safe to
        // perform.
        return level instanceof class_3218 && type == ModBlockEntities.CONVEYOR_BELT
                ? (tickLevel, pos, blockState, blockEntity) -> ConveyorBeltBlockEntity.tick(tickLevel, pos, blockState, (ConveyorBeltBlockEntity) blockEntity)
                : null;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // Every property set on this block's states must be declared here; ConveyorFilterBlock
        // adds FILTER_MODE on top of these three.
        builder.method_11667(FACING, SHAPE, DRIVEN);
    }

    private static class_2680 updateShapeFromNeighbors(class_1936 level, class_2338 pos, class_2680 state) {
        return state.method_11657(SHAPE, shapeFromNeighbors(level, pos, state));
    }

    // A conveyor above or below the front block makes a slope; otherwise side neighbours make a curve.
    private static ConveyorShape shapeFromNeighbors(class_1936 level, class_2338 pos, class_2680 state) {
        class_2350 facing = state.method_11654(FACING);
        class_2338 front = pos.method_10093(facing);

        // The order of checks matters: a conveyor both above and below the front block gives
        // ASCENDING. A conveyor directly in front keeps the belt STRAIGHT even when side
        // neighbours exist.
        if (isConveyor(level, front.method_10084())) {
            return ConveyorShape.ASCENDING;
        }

        if (isConveyor(level, front.method_10074())) {
            return ConveyorShape.DESCENDING;
        }

        if (isConveyor(level, front)) {
            return ConveyorShape.STRAIGHT;
        }

        // Left and right are the facing turned a quarter anticlockwise and clockwise: facing
        // north, left is west and right is east.
        class_2350 left = facing.method_10160();
        class_2350 right = facing.method_10170();
        boolean connectsLeft = isConveyor(level, pos.method_10093(left));
        boolean connectsRight = isConveyor(level, pos.method_10093(right));

        if (connectsLeft && !connectsRight) {
            return ConveyorShape.LEFT;
        }

        if (connectsRight && !connectsLeft) {
            return ConveyorShape.RIGHT;
        }

        // Conveyors on both sides, or on neither, leave the belt STRAIGHT.
        return ConveyorShape.STRAIGHT;
    }

    private static boolean isConveyor(class_1936 level, class_2338 pos) {
        // Any ConveyorBeltBlock subclass counts, ConveyorFilterBlock included.
        return level.method_8320(pos).method_26204() instanceof ConveyorBeltBlock;
    }
}
