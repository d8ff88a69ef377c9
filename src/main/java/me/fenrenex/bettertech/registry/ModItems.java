/*
 * Creates the mod's items as static fields, each initialiser passing a name and a new item to the
 * private register helper, which registers it under ModBlocks.id(name) and returns the result for
 * the field. Java runs these initialisers top to bottom the first time the class is initialised,
 * which is what the empty public register() exists to cause. Most entries are plain class_1792
 * objects that differ only in the calls chained on their class_1792.class_1793, method_7889 with 1
 * or 16 and method_7894 with a class_1814 constant; DEBUG_WRENCH is a DebugWrenchItem and
 * LASER_SWORD a class_1829.
 */
package me.fenrenex.bettertech.registry;

import me.fenrenex.bettertech.item.DebugWrenchItem;

import net.minecraft.class_1792;
import net.minecraft.class_1814;
import net.minecraft.class_1829;
import net.minecraft.class_1834;
import net.minecraft.class_2378;
import net.minecraft.class_7923;

/**
 * Has no instances; its state is the static fields, which are set once class initialisation has
 * run every register call below.
 */
public final class ModItems {
    /**
     * The only entry given method_7889(1); its behaviour comes from DebugWrenchItem rather than
     * plain class_1792.
     */
    public static final class_1792 DEBUG_WRENCH = register("debug_wrench", new DebugWrenchItem(new class_1792.class_1793().method_7889(1)));
    /**
     * URANIUM_FUEL_CELL, HYDROGEN_CELL and COOLANT_CELL are the entries given method_7889(16); the
     * three uranium entries all share class_1814.field_8907.
     */
    public static final class_1792 URANIUM_FUEL_CELL = register("uranium_fuel_cell", new class_1792(new class_1792.class_1793().method_7889(16).method_7894(class_1814.field_8907)));
    public static final class_1792 SYNTHETIC_URANIUM_BLEND = register("synthetic_uranium_blend", new class_1792(new class_1792.class_1793().method_7894(class_1814.field_8907)));
    public static final class_1792 URANIUM_PELLET = register("uranium_pellet", new class_1792(new class_1792.class_1793().method_7894(class_1814.field_8907)));
    public static final class_1792 BASIC_CIRCUIT = register("basic_circuit", new class_1792(new class_1792.class_1793()));
    public static final class_1792 ADVANCED_CIRCUIT = register("advanced_circuit", new class_1792(new class_1792.class_1793().method_7894(class_1814.field_8907)));
    public static final class_1792 STEEL_INGOT = register("steel_ingot", new class_1792(new class_1792.class_1793()));
    public static final class_1792 IRON_PLATE = register("iron_plate", new class_1792(new class_1792.class_1793()));
    public static final class_1792 COPPER_PLATE = register("copper_plate", new class_1792(new class_1792.class_1793()));
    public static final class_1792 GOLD_PLATE = register("gold_plate", new class_1792(new class_1792.class_1793()));
    public static final class_1792 STEEL_PLATE = register("steel_plate", new class_1792(new class_1792.class_1793()));
    public static final class_1792 STEEL_GEAR = register("steel_gear", new class_1792(new class_1792.class_1793()));
    public static final class_1792 COPPER_WIRE = register("copper_wire", new class_1792(new class_1792.class_1793()));
    public static final class_1792 COPPER_COIL = register("copper_coil", new class_1792(new class_1792.class_1793()));
    public static final class_1792 SILICON_WAFER = register("silicon_wafer", new class_1792(new class_1792.class_1793()));
    public static final class_1792 PRINTED_CIRCUIT_BOARD = register("printed_circuit_board", new class_1792(new class_1792.class_1793()));
    public static final class_1792 PROCESSOR = register("processor", new class_1792(new class_1792.class_1793().method_7894(class_1814.field_8907)));
    /**
     * class_1814.field_8903 goes to ADVANCED_PROCESSOR, SUPERCONDUCTOR_STRAND and LASER_SWORD,
     * field_8904 only to QUANTUM_CORE, and field_8907 to the other items that call method_7894;
     * entries without method_7894 keep what class_1792.class_1793 starts with.
     */
    public static final class_1792 ADVANCED_PROCESSOR = register("advanced_processor", new class_1792(new class_1792.class_1793().method_7894(class_1814.field_8903)));
    public static final class_1792 ELECTRIC_MOTOR = register("electric_motor", new class_1792(new class_1792.class_1793()));
    public static final class_1792 SERVO = register("servo", new class_1792(new class_1792.class_1793().method_7894(class_1814.field_8907)));
    public static final class_1792 RUBBER = register("rubber", new class_1792(new class_1792.class_1793()));
    public static final class_1792 PLASTIC_SHEET = register("plastic_sheet", new class_1792(new class_1792.class_1793()));
    public static final class_1792 CARBON_FIBER = register("carbon_fiber", new class_1792(new class_1792.class_1793().method_7894(class_1814.field_8907)));
    public static final class_1792 GRAPHITE_ROD = register("graphite_rod", new class_1792(new class_1792.class_1793()));
    public static final class_1792 SCRAP = register("scrap", new class_1792(new class_1792.class_1793()));
    public static final class_1792 SULFUR_DUST = register("sulfur_dust", new class_1792(new class_1792.class_1793()));
    public static final class_1792 HYDROGEN_CELL = register("hydrogen_cell", new class_1792(new class_1792.class_1793().method_7889(16)));
    public static final class_1792 COOLANT_CELL = register("coolant_cell", new class_1792(new class_1792.class_1793().method_7889(16)));
    public static final class_1792 SUPERCONDUCTOR_STRAND = register("superconductor_strand", new class_1792(new class_1792.class_1793().method_7894(class_1814.field_8903)));
    public static final class_1792 QUANTUM_CORE = register("quantum_core", new class_1792(new class_1792.class_1793().method_7894(class_1814.field_8904)));
    /**
     * class_1834.field_22033 is passed both to the class_1829 constructor and, with 5 and -2.2F,
     * to method_57394, whose result goes to method_57348; changing one use without the other makes
     * the two disagree. method_7895(2400) and method_7894 sit on the same settings object.
     */
    public static final class_1792 LASER_SWORD = register(
        "laser_sword",
        new class_1829(
            class_1834.field_22033,
            new class_1792.class_1793()
                .method_7895(2400)
                .method_7894(class_1814.field_8903)
                .method_57348(class_1829.method_57394(class_1834.field_22033, 5, -2.2F))
        )
    );

    private ModItems() {
    }

    /**
     * Empty on purpose: calling it only forces this class to load, and loading runs the
     * registrations above. It must be called while registration is still allowed.
     */
    public static void register() {
    }

    /**
     * Adds item to class_7923.field_41178 under the id ModBlocks.id builds from name, and returns
     * the call's result so each field is set in one expression; each name used above is distinct,
     * so no id is registered twice.
     */
    private static class_1792 register(String name, class_1792 item) {
        return class_2378.method_10230(class_7923.field_41178, ModBlocks.id(name), item);
    }
}
