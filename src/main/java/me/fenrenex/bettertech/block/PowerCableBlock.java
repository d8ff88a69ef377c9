/*
 * Cable block whose state holds six boolean flags, one per direction, telling which sides link to
 * a neighbour. On placement all six flags are computed from the surrounding blocks; after that,
 * each neighbour change recomputes only the flag for that side. Both paths use canConnect, so that
 * method alone decides what a cable links to. Rotation and mirroring move the horizontal flags,
 * and the outline shape is a central cube plus one arm for each flag that is true.
 */
package me.fenrenex.bettertech.block;

import me.fenrenex.bettertech.block.entity.PowerServicesBlockEntity;
import me.fenrenex.bettertech.energy.BtEnergyStorage;

import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2415;
import net.minecraft.class_2470;
import net.minecraft.class_2586;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_3726;
import net.minecraft.class_4970;

public class PowerCableBlock extends class_2248 {
    public static final class_2746 NORTH = class_2741.field_12489;
    public static final class_2746 EAST = class_2741.field_12487;
    public static final class_2746 SOUTH = class_2741.field_12540;
    public static final class_2746 WEST = class_2741.field_12527;
    public static final class_2746 UP = class_2741.field_12519;
    public static final class_2746 DOWN = class_2741.field_12546;

    /**
     * Boxes in 0–16 block units: a core spanning 5 to 11 on every axis, and six arms that each
     * extend the core's cross-section out to one face.
     */
    private static final class_265 CORE = method_9541(5.0, 5.0, 5.0, 11.0, 11.0, 11.0);
    private static final class_265 NORTH_SHAPE = method_9541(5.0, 5.0, 0.0, 11.0, 11.0, 5.0);
    private static final class_265 EAST_SHAPE = method_9541(11.0, 5.0, 5.0, 16.0, 11.0, 11.0);
    private static final class_265 SOUTH_SHAPE = method_9541(5.0, 5.0, 11.0, 11.0, 11.0, 16.0);
    private static final class_265 WEST_SHAPE = method_9541(0.0, 5.0, 5.0, 5.0, 11.0, 11.0);
    private static final class_265 UP_SHAPE = method_9541(5.0, 11.0, 5.0, 11.0, 16.0, 11.0);
    private static final class_265 DOWN_SHAPE = method_9541(5.0, 0.0, 5.0, 11.0, 5.0, 11.0);

    /**
     * The default state has all six flags false, so a cable starts unconnected until placement or
     * a neighbour update sets its sides.
     */
    public PowerCableBlock(class_4970.class_2251 settings) {
        super(settings);
        method_9590(this.field_10647.method_11664()
                .method_11657(NORTH, false)
                .method_11657(EAST, false)
                .method_11657(SOUTH, false)
                .method_11657(WEST, false)
                .method_11657(UP, false)
                .method_11657(DOWN, false));
    }

    /**
     * Checks all six neighbours of the placement position, starting from the default state.
     */
    @Override
    public class_2680 method_9605(class_1750 context) {
        return updateConnections(context.method_8045(), context.method_8037(), method_9564());
    }

    /**
     * Updates only the flag for the side that changed, reading the neighbour from the level so
     * that a removed neighbour clears its flag; the other five flags are left as they were.
     */
    @Override
    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 level, class_2338 pos, class_2338 neighborPos) {
        return state.method_11657(propertyFor(direction), canConnect(level, neighborPos));
    }

    /**
     * Only the four horizontal flags move; UP and DOWN are kept. field_11464 swaps opposite sides,
     * field_11465 moves each flag a quarter turn so the old EAST value lands on NORTH, and
     * field_11463 turns the other way so the old WEST value lands on NORTH.
     */
    @Override
    public class_2680 method_9598(class_2680 state, class_2470 rotation) {
        return switch (rotation) {
            case field_11464 -> state.method_11657(NORTH, state.method_11654(SOUTH)).method_11657(EAST, state.method_11654(WEST)).method_11657(SOUTH, state.method_11654(NORTH)).method_11657(WEST, state.method_11654(EAST));
            case field_11465 -> state.method_11657(NORTH, state.method_11654(EAST)).method_11657(EAST, state.method_11654(SOUTH)).method_11657(SOUTH, state.method_11654(WEST)).method_11657(WEST, state.method_11654(NORTH));
            case field_11463 -> state.method_11657(NORTH, state.method_11654(WEST)).method_11657(EAST, state.method_11654(NORTH)).method_11657(SOUTH, state.method_11654(EAST)).method_11657(WEST, state.method_11654(SOUTH));
            default -> state;
        };
    }

    /**
     * Each mirror swaps one opposite pair: field_11300 swaps NORTH and SOUTH, field_11301 swaps
     * EAST and WEST.
     */
    @Override
    public class_2680 method_9569(class_2680 state, class_2415 mirror) {
        return switch (mirror) {
            case field_11300 -> state.method_11657(NORTH, state.method_11654(SOUTH)).method_11657(SOUTH, state.method_11654(NORTH));
            case field_11301 -> state.method_11657(EAST, state.method_11654(WEST)).method_11657(WEST, state.method_11654(EAST));
            default -> state;
        };
    }

    /**
     * Starts from the core and adds the arm for each true flag, so an unconnected cable is just
     * the 6×6×6 core.
     */
    @Override
    public class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        class_265 shape = CORE;
        if (state.method_11654(NORTH)) shape = class_259.method_1084(shape, NORTH_SHAPE);
        if (state.method_11654(EAST)) shape = class_259.method_1084(shape, EAST_SHAPE);
        if (state.method_11654(SOUTH)) shape = class_259.method_1084(shape, SOUTH_SHAPE);
        if (state.method_11654(WEST)) shape = class_259.method_1084(shape, WEST_SHAPE);
        if (state.method_11654(UP)) shape = class_259.method_1084(shape, UP_SHAPE);
        if (state.method_11654(DOWN)) shape = class_259.method_1084(shape, DOWN_SHAPE);
        return shape;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(NORTH, EAST, SOUTH, WEST, UP, DOWN);
    }

    private class_2680 updateConnections(class_1936 level, class_2338 pos, class_2680 state) {
        for (class_2350 direction : class_2350.values()) {
            state = state.method_11657(propertyFor(direction), canConnect(level, pos.method_10093(direction)));
        }
        return state;
    }

    /**
     * Links to any PowerCableBlock, or to a TechMachineBlock whose kind is an energy cable, before
     * looking at the block entity; otherwise it links only if the block entity is a
     * BtEnergyStorage or a PowerServicesBlockEntity.
     */
    private boolean canConnect(class_1936 level, class_2338 pos) {
        class_2680 state = level.method_8320(pos);
        if (state.method_26204() instanceof PowerCableBlock) {
            return true;
        }
        if (state.method_26204() instanceof TechMachineBlock block && block.getKind().isEnergyCable()) {
            return true;
        }
        class_2586 blockEntity = level.method_8321(pos);
        return blockEntity instanceof BtEnergyStorage || blockEntity instanceof PowerServicesBlockEntity;
    }

    /**
     * The switch covers all six directions, so it has no default branch and each direction maps to
     * exactly one flag.
     */
    private static class_2746 propertyFor(class_2350 direction) {
        return switch (direction) {
            case field_11043 -> NORTH;
            case field_11034 -> EAST;
            case field_11035 -> SOUTH;
            case field_11039 -> WEST;
            case field_11036 -> UP;
            case field_11033 -> DOWN;
        };
    }
}
