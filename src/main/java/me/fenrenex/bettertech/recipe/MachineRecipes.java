/*
 * Keeps a fixed table of machine recipes, built once when the class is first used, and hands it
 * out whole or filtered to one machine kind. Entries are written through four recipe overloads
 * that fill in a missing secondary input (null with count 0) and zero fluid costs. All four end in
 * one constructor call that wraps the output item and count into a stack. forKind scans the table
 * in order, so a kind's recipes come back in table order even when its entries are scattered.
 * Nothing here chooses between recipes that can match the same inputs.
 */
package me.fenrenex.bettertech.recipe;

import java.util.ArrayList;
import java.util.List;

import me.fenrenex.bettertech.block.MachineKind;
import me.fenrenex.bettertech.registry.ModItems;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;

public final class MachineRecipes {
	/**
	 * Read by all() and forKind(); List.of makes the table unmodifiable and would throw during
	 * class setup on a null entry. The argument types choose the overload: after the primary
	 * count, an item starts a secondary input, while two trailing ints are the water then lava
	 * costs. Every entry with fluid costs sets lava to 0. Some inputs overlap: one vanilla item is
	 * a compressor primary at both count 9 and count 1, so a stack of 9 or more matches both
	 * entries, and the scrap recycler entries with and without secondaries all share the same
	 * primary.
	 */
	private static final List<MachineProcessingRecipe> RECIPES = List.of(
			recipe(MachineKind.ELECTRIC_FURNACE, class_1802.field_33400, 1, class_1802.field_8620, 1),
			recipe(MachineKind.ELECTRIC_FURNACE, class_1802.field_33402, 1, class_1802.field_8695, 1),
			recipe(MachineKind.ELECTRIC_FURNACE, class_1802.field_33401, 1, class_1802.field_27022, 1),
			recipe(MachineKind.ELECTRIC_FURNACE, class_1802.field_8858, 1, class_1802.field_8280, 1),
			recipe(MachineKind.ELECTRIC_FURNACE, class_1802.field_20412, 1, class_1802.field_20391, 1),
			recipe(MachineKind.ELECTRIC_FURNACE, class_1802.field_8696, 1, class_1802.field_8621, 1),
			recipe(MachineKind.CRUSHER, class_1802.field_20391, 1, class_1802.field_20412, 1),
			recipe(MachineKind.CRUSHER, class_1802.field_20412, 1, class_1802.field_8110, 1),
			recipe(MachineKind.CRUSHER, class_1802.field_8110, 1, class_1802.field_8858, 1),
			recipe(MachineKind.CRUSHER, class_1802.field_8599, 1, class_1802.field_33400, 2),
			recipe(MachineKind.CRUSHER, class_1802.field_29020, 1, class_1802.field_33400, 3),
			recipe(MachineKind.CRUSHER, class_1802.field_8775, 1, class_1802.field_33402, 2),
			recipe(MachineKind.CRUSHER, class_1802.field_29019, 1, class_1802.field_33402, 3),
			recipe(MachineKind.CRUSHER, class_1802.field_27018, 1, class_1802.field_33401, 3),
			recipe(MachineKind.CRUSHER, class_1802.field_29211, 1, class_1802.field_33401, 4),
			recipe(MachineKind.COMPRESSOR, class_1802.field_8713, 9, class_1802.field_8797, 1),
			recipe(MachineKind.COMPRESSOR, class_1802.field_8620, 9, class_1802.field_8773, 1),
			recipe(MachineKind.COMPRESSOR, class_1802.field_8695, 9, class_1802.field_8494, 1),
			recipe(MachineKind.COMPRESSOR, class_1802.field_27022, 9, class_1802.field_27071, 1),
			recipe(MachineKind.COMPRESSOR, class_1802.field_8725, 9, class_1802.field_8793, 1),
			recipe(MachineKind.ALLOY_SMELTER, class_1802.field_8620, 1, class_1802.field_8713, 1, ModItems.STEEL_INGOT, 1),
			recipe(MachineKind.ALLOY_SMELTER, class_1802.field_8620, 1, class_1802.field_8665, 1, ModItems.STEEL_INGOT, 1),
			recipe(MachineKind.ORE_WASHER, class_1802.field_8110, 1, class_1802.field_8145, 1, 250, 0),
			recipe(MachineKind.ORE_WASHER, class_1802.field_8858, 1, class_1802.field_8696, 2, 250, 0),
			recipe(MachineKind.ORE_WASHER, class_1802.field_33400, 1, class_1802.field_8675, 3, 250, 0),
			recipe(MachineKind.ORE_WASHER, class_1802.field_33402, 1, class_1802.field_8397, 3, 250, 0),
			recipe(MachineKind.ASSEMBLER, ModItems.BASIC_CIRCUIT, 1, class_1802.field_8249, 1, class_1802.field_8537, 1),
			recipe(MachineKind.ASSEMBLER, ModItems.BASIC_CIRCUIT, 1, class_1802.field_8239, 1, class_1802.field_8878, 1),
			recipe(MachineKind.CIRCUIT_FABRICATOR, class_1802.field_27022, 1, class_1802.field_8725, 1, ModItems.BASIC_CIRCUIT, 1),
			recipe(MachineKind.CIRCUIT_FABRICATOR, ModItems.BASIC_CIRCUIT, 1, class_1802.field_8155, 1, ModItems.ADVANCED_CIRCUIT, 1),
			recipe(MachineKind.CIRCUIT_FABRICATOR, ModItems.URANIUM_PELLET, 2, ModItems.ADVANCED_CIRCUIT, 1, ModItems.URANIUM_FUEL_CELL, 1),
			recipe(MachineKind.CHARGER, class_1802.field_8725, 1, class_1802.field_8601, 1),
			recipe(MachineKind.ENERGY_CONVERTER, class_1802.field_8793, 1, class_1802.field_8801, 1),
			recipe(MachineKind.ENERGY_CONVERTER, class_1802.field_8183, 4, class_1802.field_8793, 1, ModItems.SYNTHETIC_URANIUM_BLEND, 2),
			recipe(MachineKind.COMPRESSOR, ModItems.SYNTHETIC_URANIUM_BLEND, 4, ModItems.STEEL_INGOT, 1, ModItems.URANIUM_PELLET, 2),
			recipe(MachineKind.LAVA_SYNTHESIZER, class_1802.field_8713, 1, class_1802.field_8187, 1, 1000, 0),
			recipe(MachineKind.LAVA_SYNTHESIZER, class_1802.field_8665, 1, class_1802.field_8187, 1, 1000, 0),
			recipe(MachineKind.SAWMILL, class_1802.field_8583, 1, class_1802.field_8118, 6),
			recipe(MachineKind.SAWMILL, class_1802.field_8684, 1, class_1802.field_8113, 6),
			recipe(MachineKind.SAWMILL, class_1802.field_8170, 1, class_1802.field_8191, 6),
			recipe(MachineKind.SAWMILL, class_1802.field_8125, 1, class_1802.field_8842, 6),
			recipe(MachineKind.SAWMILL, class_1802.field_8820, 1, class_1802.field_8651, 6),
			recipe(MachineKind.SAWMILL, class_1802.field_8652, 1, class_1802.field_8404, 6),
			recipe(MachineKind.SAWMILL, class_1802.field_37512, 1, class_1802.field_37507, 6),
			recipe(MachineKind.SAWMILL, class_1802.field_42692, 1, class_1802.field_42687, 6),
			recipe(MachineKind.SAWMILL, class_1802.field_8118, 1, class_1802.field_8600, 4),
			recipe(MachineKind.SAWMILL, class_1802.field_8113, 1, class_1802.field_8600, 4),
			recipe(MachineKind.SAWMILL, class_1802.field_41066, 1, class_1802.field_8648, 12),
			recipe(MachineKind.INDUSTRIAL_PRESS, class_1802.field_8620, 1, ModItems.IRON_PLATE, 1),
			recipe(MachineKind.INDUSTRIAL_PRESS, class_1802.field_27022, 1, ModItems.COPPER_PLATE, 1),
			recipe(MachineKind.INDUSTRIAL_PRESS, class_1802.field_8695, 1, ModItems.GOLD_PLATE, 1),
			recipe(MachineKind.INDUSTRIAL_PRESS, ModItems.STEEL_INGOT, 1, ModItems.STEEL_PLATE, 1),
			recipe(MachineKind.INDUSTRIAL_PRESS, ModItems.STEEL_PLATE, 4, ModItems.STEEL_GEAR, 1),
			recipe(MachineKind.SILICON_REFINERY, class_1802.field_8858, 1, class_1802.field_8713, 1, ModItems.SILICON_WAFER, 1),
			recipe(MachineKind.SILICON_REFINERY, class_1802.field_8858, 1, class_1802.field_8665, 1, ModItems.SILICON_WAFER, 1),
			recipe(MachineKind.PCB_PRINTER, ModItems.COPPER_PLATE, 1, ModItems.SILICON_WAFER, 1, ModItems.PRINTED_CIRCUIT_BOARD, 1),
			recipe(MachineKind.PCB_PRINTER, ModItems.PRINTED_CIRCUIT_BOARD, 1, class_1802.field_8725, 2, ModItems.PROCESSOR, 1),
			recipe(MachineKind.PCB_PRINTER, ModItems.PROCESSOR, 1, class_1802.field_8155, 1, ModItems.ADVANCED_PROCESSOR, 1),
			recipe(MachineKind.MOTOR_ASSEMBLER, ModItems.STEEL_GEAR, 1, ModItems.COPPER_COIL, 1, ModItems.ELECTRIC_MOTOR, 1),
			recipe(MachineKind.MOTOR_ASSEMBLER, ModItems.ELECTRIC_MOTOR, 1, ModItems.PROCESSOR, 1, ModItems.SERVO, 1),
			recipe(MachineKind.MAGNETIC_SEPARATOR, class_1802.field_8110, 1, ModItems.SCRAP, 2),
			recipe(MachineKind.MAGNETIC_SEPARATOR, class_1802.field_8858, 1, ModItems.SULFUR_DUST, 1),
			recipe(MachineKind.MAGNETIC_SEPARATOR, class_1802.field_33400, 1, class_1802.field_8675, 8),
			recipe(MachineKind.MAGNETIC_SEPARATOR, class_1802.field_33402, 1, class_1802.field_8397, 8),
			recipe(MachineKind.MAGNETIC_SEPARATOR, class_1802.field_33401, 1, class_1802.field_27022, 2),
			recipe(MachineKind.SCRAP_RECYCLER, ModItems.SCRAP, 1, class_1802.field_8675, 3),
			recipe(MachineKind.SCRAP_RECYCLER, ModItems.SCRAP, 1, class_1802.field_8725, 1, class_1802.field_27022, 1),
			recipe(MachineKind.SCRAP_RECYCLER, ModItems.SCRAP, 1, class_1802.field_8145, 1, class_1802.field_8725, 2),
			recipe(MachineKind.CHEMICAL_REACTOR, ModItems.RUBBER, 1, class_1802.field_8713, 1, ModItems.PLASTIC_SHEET, 2),
			recipe(MachineKind.CHEMICAL_REACTOR, ModItems.SULFUR_DUST, 2, ModItems.COOLANT_CELL, 1, 1000, 0),
			recipe(MachineKind.ELECTROLYZER, class_1802.field_8620, 1, ModItems.HYDROGEN_CELL, 1, 1000, 0),
			recipe(MachineKind.COMPRESSOR, class_1802.field_8713, 1, ModItems.GRAPHITE_ROD, 1),
			recipe(MachineKind.COMPRESSOR, ModItems.GRAPHITE_ROD, 2, ModItems.CARBON_FIBER, 1),
			recipe(MachineKind.INDUCTION_SMELTER, ModItems.STEEL_PLATE, 1, ModItems.COPPER_COIL, 1, ModItems.SUPERCONDUCTOR_STRAND, 2),
			recipe(MachineKind.INDUCTION_SMELTER, ModItems.ADVANCED_PROCESSOR, 1, class_1802.field_27063, 4, ModItems.QUANTUM_CORE, 1)
	);

	/**
	 * Private so the class is used only through its static lookups.
	 */
	private MachineRecipes() {
	}

	/**
	 * Returns the shared table itself, not a copy; adding or removing through it throws
	 * UnsupportedOperationException.
	 */
	public static List<MachineProcessingRecipe> all() {
		return RECIPES;
	}

	/**
	 * Does a linear scan of the whole table on each call and keeps table order. For example,
	 * COMPRESSOR yields 8 recipes: the five 9-input entries first, then the synthetic uranium
	 * blend entry, then the two graphite rod entries near the end.
	 */
	public static List<MachineProcessingRecipe> forKind(MachineKind kind) {
		List<MachineProcessingRecipe> matching = new ArrayList<>();
		for (MachineProcessingRecipe recipe : RECIPES) {
			if (recipe.kind() == kind) {
				matching.add(recipe);
			}
		}
		// Copies into an unmodifiable list, which is empty for a kind with no entries, so callers
		// can't alter the result and the table stays untouched.
		return List.copyOf(matching);
	}

	/**
	 * Single-input form: the secondary becomes null with count 0 and both fluid costs are 0, so
	 * matches and consume skip the secondary slot entirely.
	 */
	private static MachineProcessingRecipe recipe(MachineKind kind, class_1792 primary, int primaryCount, class_1792 output, int outputCount) {
		return recipe(kind, primary, primaryCount, null, 0, output, outputCount, 0, 0);
	}

	/**
	 * Has the same parameter count as the two-input form below; an int in the sixth position
	 * selects this one. For example, the ore washer entries pass 250, 0, meaning 250 water and no
	 * lava.
	 */
	private static MachineProcessingRecipe recipe(MachineKind kind, class_1792 primary, int primaryCount, class_1792 output, int outputCount, int waterCost, int lavaCost) {
		return recipe(kind, primary, primaryCount, null, 0, output, outputCount, waterCost, lavaCost);
	}

	/**
	 * Two-input form with no fluid costs; consume shrinks both the primary and the secondary slot.
	 */
	private static MachineProcessingRecipe recipe(MachineKind kind, class_1792 primary, int primaryCount, class_1792 secondary, int secondaryCount, class_1792 output, int outputCount) {
		return recipe(kind, primary, primaryCount, secondary, secondaryCount, output, outputCount, 0, 0);
	}

	/**
	 * Every overload ends here, and counts and costs pass through unchecked, so an input count of
	 * 0 would leave only the item check in matches.
	 */
	private static MachineProcessingRecipe recipe(MachineKind kind, class_1792 primary, int primaryCount, class_1792 secondary, int secondaryCount, class_1792 output, int outputCount, int waterCost, int lavaCost) {
		// The output item and count become one stack held by the record, and outputStack returns a
		// copy of it on each call.
		return new MachineProcessingRecipe(kind, primary, primaryCount, secondary, secondaryCount, new class_1799(output, outputCount), waterCost, lavaCost);
	}
}
