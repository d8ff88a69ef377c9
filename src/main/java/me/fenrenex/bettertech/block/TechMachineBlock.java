/*
 * Implements one block class shared by many machine kinds, where the kind fixed at construction
 * decides shape, use behaviour and connectivity. Connector kinds (pipes and cables) carry six side
 * flags: placement computes all six by probing the neighbours, a neighbour change recomputes only
 * the side facing it, and the outline is rebuilt from a core box plus one arm per true flag.
 * Filter pipes also store a facing and an input/output mode that sneak-use toggles. Every kind
 * creates the same block entity, which ticks only on the server and has its inventory scattered
 * when the block is replaced by a different block.
 */
package me.fenrenex.bettertech.block;

import com.mojang.serialization.MapCodec;

import me.fenrenex.bettertech.block.entity.PowerServicesBlockEntity;
import me.fenrenex.bettertech.block.entity.TechMachineBlockEntity;
import me.fenrenex.bettertech.energy.BtEnergyStorage;
import me.fenrenex.bettertech.registry.ModBlockEntities;

import net.minecraft.class_1263;
import net.minecraft.class_1264;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2464;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_259;
import net.minecraft.class_2591;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2753;
import net.minecraft.class_2754;
import net.minecraft.class_3218;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

public class TechMachineBlock extends class_2237 {
    /**
     * Side connection flags. All eight properties are registered on every kind in method_9515, but
     * only connector kinds set explicit defaults for them in the constructor.
     */
    public static final class_2746 NORTH = class_2741.field_12489;
    public static final class_2746 EAST = class_2741.field_12487;
    public static final class_2746 SOUTH = class_2741.field_12540;
    public static final class_2746 WEST = class_2741.field_12527;
    public static final class_2746 UP = class_2741.field_12519;
    public static final class_2746 DOWN = class_2741.field_12546;
    public static final class_2753 FACING = class_2741.field_12481;
	public static final class_2754<FilterMode> FILTER_MODE = class_2754.method_11850("filter_mode", FilterMode.class);

    /**
     * Boxes are in pixel units from 0 to 16. The pipe core is a 6×6×6 cube in the middle, and each
     * arm runs from its face to one pixel inside the core (for example, the north arm spans z 0..6
     * against the core's z 5..11), so the arms overlap the core instead of leaving a seam.
     */
    private static final class_265 PIPE_CORE = class_2248.method_9541(5, 5, 5, 11, 11, 11);
    private static final class_265 PIPE_NORTH = class_2248.method_9541(5, 5, 0, 11, 11, 6);
    private static final class_265 PIPE_EAST = class_2248.method_9541(10, 5, 5, 16, 11, 11);
    private static final class_265 PIPE_SOUTH = class_2248.method_9541(5, 5, 10, 11, 11, 16);
    private static final class_265 PIPE_WEST = class_2248.method_9541(0, 5, 5, 6, 11, 11);
    private static final class_265 PIPE_UP = class_2248.method_9541(5, 10, 5, 11, 16, 11);
    private static final class_265 PIPE_DOWN = class_2248.method_9541(5, 0, 5, 11, 6, 11);

    /**
     * Thicker 8-pixel-wide variant, used for both high-voltage and superconductor cables.
     */
    private static final class_265 HV_CABLE_CORE = class_2248.method_9541(4, 4, 4, 12, 12, 12);
    private static final class_265 HV_CABLE_NORTH = class_2248.method_9541(4, 4, 0, 12, 12, 6);
    private static final class_265 HV_CABLE_EAST = class_2248.method_9541(10, 4, 4, 16, 12, 12);
    private static final class_265 HV_CABLE_SOUTH = class_2248.method_9541(4, 4, 10, 12, 12, 16);
    private static final class_265 HV_CABLE_WEST = class_2248.method_9541(0, 4, 4, 6, 12, 12);
    private static final class_265 HV_CABLE_UP = class_2248.method_9541(4, 10, 4, 12, 16, 12);
    private static final class_265 HV_CABLE_DOWN = class_2248.method_9541(4, 0, 4, 12, 6, 12);

    /**
     * Top and bottom plates, four corner posts and an inner body slightly narrower than the
     * plates.
     */
    private static final class_265 FLUID_TANK_SHAPE = class_259.method_17786(class_2248.method_9541(2, 0, 2, 14, 2, 14),
            class_2248.method_9541(2, 14, 2, 14, 16, 14),
            class_2248.method_9541(1, 2, 1, 3, 14, 3),
            class_2248.method_9541(13, 2, 1, 15, 14, 3),
            class_2248.method_9541(1, 2, 13, 3, 14, 15),
            class_2248.method_9541(13, 2, 13, 15, 14, 15),
            class_2248.method_9541(3, 2, 3, 13, 14, 13));
    /**
     * A wide base slab, a narrower raised top piece and a small nozzle sticking out of the north
     * face (z 0..3).
     */
    private static final class_265 PUMP_SHAPE = class_259.method_17786(class_2248.method_9541(1, 0, 1, 15, 10, 15),
            class_2248.method_9541(4, 10, 4, 12, 15, 12),
            class_2248.method_9541(6, 2, 0, 10, 7, 3));
    /**
     * A near-full body with raised panels on the north, west and east faces.
     */
    private static final class_265 REACTOR_SHAPE = class_259.method_17786(class_2248.method_9541(1, 0, 1, 15, 16, 15),
            class_2248.method_9541(4, 3, 0, 12, 13, 2),
            class_2248.method_9541(0, 2, 4, 2, 14, 12),
            class_2248.method_9541(14, 2, 4, 16, 14, 12));

    /**
     * Fixed per block instance. It is not a state property, so the codec below must carry it.
     */
    private final MachineKind kind;

    public TechMachineBlock(class_4970.class_2251 properties, MachineKind kind) {
        super(properties);
        this.kind = kind;
        // Non-connector kinds keep the state manager's own default state.
        if (kind.isConnector()) {
            method_9590(field_10647.method_11664()
                    .method_11657(NORTH, false)
                    .method_11657(EAST, false)
                    .method_11657(SOUTH, false)
                    .method_11657(WEST, false)
                    .method_11657(UP, false)
                    .method_11657(DOWN, false)
                    .method_11657(FACING, class_2350.field_11043)
					.method_11657(FILTER_MODE, FilterMode.INPUT));
        }
    }

    public MachineKind getKind() {
        return kind;
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        // Captures this instance's kind so that a block rebuilt from the codec keeps the same
        // kind.
        return method_54094(properties -> new TechMachineBlock(properties, kind));
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new TechMachineBlockEntity(pos, state);
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        // Uses the normal block model, since the block-entity base class would otherwise render
        // nothing.
        return class_2464.field_11458;
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        // Pipes get the thin connector shape and cables the thick one. Any kind without a case
        // here gets the parent's shape.
        return switch (kind) {
            case ITEM_PIPE, ITEM_PIPE_FILTER, WATER_PIPE, WATER_PIPE_FILTER -> connectorShape(state, false);
            case HIGH_VOLTAGE_CABLE, SUPERCONDUCTOR_CABLE -> connectorShape(state, true);
            case FLUID_TANK -> FLUID_TANK_SHAPE;
            case WATER_PUMP, LAVA_PUMP -> PUMP_SHAPE;
            case REACTOR -> REACTOR_SHAPE;
            default -> super.method_9530(state, level, pos, context);
        };
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        if (!isConnector()) {
            return super.method_9605(context);
        }
        class_2680 state = method_9564();
        // Filter pipes take their facing from the placement context and always start in INPUT
        // mode.
        if (isPipeFilter()) {
            state = state.method_11657(FACING, context.method_8042()).method_11657(FILTER_MODE, FilterMode.INPUT);
        }
        // All six sides are then probed against the neighbours already in the world.
        return updateConnections(context.method_8045(), context.method_8037(), state);
    }

    @Override
    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 level, class_2338 pos, class_2338 neighborPos) {
        if (!isConnector()) {
            return super.method_9559(state, direction, neighborState, level, pos, neighborPos);
        }

        // Only the flag for the side toward the changed neighbour is recomputed, and the other
        // five keep their values. The neighbour is re-read from the level at neighborPos rather
        // than taken from neighborState.
        return state.method_11657(propertyFor(direction), connectsTo(level, neighborPos));
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_3965 hit) {
		if (isPipeFilter()) {
			if (player.method_5715()) {
				// Sneak-use toggles the filter between input and output
				FilterMode mode = state.method_11654(FILTER_MODE) == FilterMode.INPUT
						? FilterMode.OUTPUT
						: FilterMode.INPUT;
				// The state change and the chat message happen only on the server. The client just
				// reports success so the hand swings.
				if (!level.field_9236) {
					// Flag 3 updates neighbours and clients. The block stays the same, so
					// method_9536 does not drop the inventory on a mode toggle.
					level.method_8652(pos, state.method_11657(FILTER_MODE, mode), 3);
					player.method_7353(class_2561.method_43470(getKind().title + ": " + mode.method_15434()), false);
				}
				// Gives SUCCESS on the client and CONSUME on the server.
				return class_1269.method_29236(level.field_9236);
			}
			// A plain use on a filter pipe opens its screen.
			if (!level.field_9236 && level.method_8321(pos) instanceof TechMachineBlockEntity machine) {
				player.method_17355(machine);
			}
			return class_1269.method_29236(level.field_9236);
		}
		// Kinds with neither an inventory nor an energy screen pass, so the use falls through to
		// other handling.
		if (!kind.hasInventory && !kind.usesEnergyStorageScreen()) {
            return class_1269.field_5811;
        }
        if (!level.field_9236 && level.method_8321(pos) instanceof TechMachineBlockEntity machine) {
            player.method_17355(machine);
        }
        return class_1269.method_29236(level.field_9236);
    }

    @Override
    protected void method_9536(class_2680 state, class_1937 level, class_2338 pos, class_2680 newState, boolean movedByPiston) {
        // Contents drop only when the position becomes a different block. State-only changes such
        // as connection flags or filter mode keep the inventory.
        if (!state.method_27852(newState.method_26204()) && level.method_8321(pos) instanceof TechMachineBlockEntity machine) {
            class_1264.method_5451(level, pos, machine);
        }
        super.method_9536(state, level, pos, newState, movedByPiston);
    }

    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 level, class_2680 state, class_2591<T> type) {
        // Client worlds and other block-entity types get no ticker, so the machine logic runs only
        // on the server.
        return level instanceof class_3218 && type == ModBlockEntities.TECH_MACHINE
                ? (tickLevel, pos, blockState, blockEntity) -> TechMachineBlockEntity.tick(tickLevel, pos, blockState, (TechMachineBlockEntity) blockEntity)
                : null;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(NORTH, EAST, SOUTH, WEST, UP, DOWN, FACING, FILTER_MODE);
    }

    private boolean isConnector() {
        return isConnectorKind(kind);
    }

    private boolean isPipeFilter() {
		return kind.isPipeFilter();
    }

    private class_2680 updateConnections(class_1936 level, class_2338 pos, class_2680 state) {
        // Example: an item pipe with a chest above it and another item pipe to the north ends with
        // UP and NORTH true and the other four sides false.
        for (class_2350 direction : class_2350.values()) {
            state = state.method_11657(propertyFor(direction), connectsTo(level, pos.method_10093(direction)));
        }
        return state;
    }

    /**
     * Decides whether this connector joins the block at pos, using rules set by its own kind's
     * family.
     */
    private boolean connectsTo(class_1936 level, class_2338 pos) {
        class_2680 state = level.method_8320(pos);
		// Energy cables join power cable blocks, other energy-cable kinds, and any block entity
		// that is a BtEnergyStorage or a PowerServicesBlockEntity.
		if (kind.isEnergyCable()) {
            return state.method_26204() instanceof PowerCableBlock
					|| (state.method_26204() instanceof TechMachineBlock other && other.getKind().isEnergyCable())
					|| level.method_8321(pos) instanceof BtEnergyStorage
                    || level.method_8321(pos) instanceof PowerServicesBlockEntity;
        }
        // Item pipes join other item pipes and any block entity implementing the inventory
        // interface.
        if (kind.isItemPipe()) {
			return (state.method_26204() instanceof TechMachineBlock other && other.getKind().isItemPipe())
					|| level.method_8321(pos) instanceof class_1263;
        }
        // Fluid pipes join only TechMachineBlocks whose kind is a fluid pipe or a fluid endpoint,
        // never other blocks.
        if (kind.isFluidPipe()) {
			return state.method_26204() instanceof TechMachineBlock other
					&& (other.getKind().isFluidPipe() || isFluidEndpoint(other.getKind()));
        }
        // Kinds in none of these families never connect.
        return false;
    }

	private static boolean isConnectorKind(MachineKind kind) {
		return kind.isConnector();
    }

	private static boolean isFluidEndpoint(MachineKind kind) {
		return kind.isFluidEndpoint();
    }

    /**
     * Example: a pipe with only NORTH and UP set yields the core joined with the north and up
     * arms, and a pipe with no flags set yields the bare core.
     */
    private static class_265 connectorShape(class_2680 state, boolean highVoltage) {
        class_265 shape = highVoltage ? HV_CABLE_CORE : PIPE_CORE;
        shape = addArm(shape, state, NORTH, highVoltage ? HV_CABLE_NORTH : PIPE_NORTH);
        shape = addArm(shape, state, EAST, highVoltage ? HV_CABLE_EAST : PIPE_EAST);
        shape = addArm(shape, state, SOUTH, highVoltage ? HV_CABLE_SOUTH : PIPE_SOUTH);
        shape = addArm(shape, state, WEST, highVoltage ? HV_CABLE_WEST : PIPE_WEST);
        shape = addArm(shape, state, UP, highVoltage ? HV_CABLE_UP : PIPE_UP);
        shape = addArm(shape, state, DOWN, highVoltage ? HV_CABLE_DOWN : PIPE_DOWN);
        return shape;
    }

    private static class_265 addArm(class_265 shape, class_2680 state, class_2746 property, class_265 arm) {
        // The arm is joined into the shape only when its side flag is true. Otherwise the shape is
        // returned unchanged.
        return state.method_11654(property) ? class_259.method_1084(shape, arm) : shape;
    }

    private static class_2746 propertyFor(class_2350 direction) {
        // Covers all six directions, so no default branch is needed.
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
