/*
 * Builds one item group with the Fabric item group builder and registers it in
 * class_7923.field_44687 under ModBlocks.id("better_tech"). Its title comes from
 * class_2561.method_43471 with the string itemGroup.better-tech, and its icon is a new class_1799
 * of ModBlocks.BATTERY. The entries lambda hands its output a fixed list of ModBlocks blocks, then
 * one machine block for each MachineKind constant, then the ModItems items, in the order written.
 * BETTER_TECH is built when the class loads, but it reaches the registry only when register()
 * runs.
 */
package me.fenrenex.bettertech.registry;

import me.fenrenex.bettertech.block.MachineKind;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_7923;

public final class ModCreativeTabs {
    /**
     * The icon supplier and the entries body are lambdas, so they read ModBlocks and ModItems
     * fields only when invoked, not when this chain builds the group.
     */
    public static final class_1761 BETTER_TECH = FabricItemGroup.builder()
        .method_47321(class_2561.method_43471("itemGroup.better-tech"))
        .method_47320(() -> new class_1799(ModBlocks.BATTERY))
        .method_47317((parameters, output) -> {
            output.method_45421(ModBlocks.SOLAR_BLOCK);
            output.method_45421(ModBlocks.POWER_CABLE);
            output.method_45421(ModBlocks.BATTERY);
            output.method_45421(ModBlocks.COAL_GENERATOR);
            output.method_45421(ModBlocks.CREATIVE_POWER_GENERATOR);
            output.method_45421(ModBlocks.POWER_SERVICES);
            output.method_45421(ModBlocks.ROTOR);
            output.method_45421(ModBlocks.CONVEYOR_BELT);
            output.method_45421(ModBlocks.CONVEYOR_FILTER);
            output.method_45421(ModBlocks.MACHINE_CASING);
            output.method_45421(ModBlocks.REINFORCED_MACHINE_CASING);
            output.method_45421(ModBlocks.STEEL_PANEL);
            output.method_45421(ModBlocks.DARK_STEEL_PANEL);
            output.method_45421(ModBlocks.TECH_FLOOR);
            output.method_45421(ModBlocks.HAZARD_STRIPES);
            output.method_45421(ModBlocks.STEEL_GRATE);
            output.method_45421(ModBlocks.INDUSTRIAL_GLASS);
            output.method_45421(ModBlocks.REACTOR_GLASS);
            output.method_45421(ModBlocks.HEATPROOF_PLATING);
            output.method_45421(ModBlocks.COPPER_COIL_BLOCK);
            output.method_45421(ModBlocks.FACTORY_LAMP);

            // One machine block per MachineKind constant, in the enum's declaration order, so a
            // new constant shows up here with no edit to this list as long as
            // ModBlocks.machine(kind) yields a block for it.
            for (MachineKind kind : MachineKind.values()) {
                output.method_45421(ModBlocks.machine(kind));
            }

            // Items come after all blocks; DEBUG_WRENCH and LASER_SWORD are built in ModItems from
            // DebugWrenchItem and class_1829, the rest from plain class_1792.
            output.method_45421(ModItems.DEBUG_WRENCH);
            output.method_45421(ModItems.URANIUM_FUEL_CELL);
            output.method_45421(ModItems.SYNTHETIC_URANIUM_BLEND);
            output.method_45421(ModItems.URANIUM_PELLET);
            output.method_45421(ModItems.BASIC_CIRCUIT);
            output.method_45421(ModItems.ADVANCED_CIRCUIT);
            output.method_45421(ModItems.STEEL_INGOT);
            output.method_45421(ModItems.IRON_PLATE);
            output.method_45421(ModItems.COPPER_PLATE);
            output.method_45421(ModItems.GOLD_PLATE);
            output.method_45421(ModItems.STEEL_PLATE);
            output.method_45421(ModItems.STEEL_GEAR);
            output.method_45421(ModItems.COPPER_WIRE);
            output.method_45421(ModItems.COPPER_COIL);
            output.method_45421(ModItems.SILICON_WAFER);
            output.method_45421(ModItems.PRINTED_CIRCUIT_BOARD);
            output.method_45421(ModItems.PROCESSOR);
            output.method_45421(ModItems.ADVANCED_PROCESSOR);
            output.method_45421(ModItems.ELECTRIC_MOTOR);
            output.method_45421(ModItems.SERVO);
            output.method_45421(ModItems.RUBBER);
            output.method_45421(ModItems.PLASTIC_SHEET);
            output.method_45421(ModItems.CARBON_FIBER);
            output.method_45421(ModItems.GRAPHITE_ROD);
            output.method_45421(ModItems.SCRAP);
            output.method_45421(ModItems.SULFUR_DUST);
            output.method_45421(ModItems.HYDROGEN_CELL);
            output.method_45421(ModItems.COOLANT_CELL);
            output.method_45421(ModItems.SUPERCONDUCTOR_STRAND);
            output.method_45421(ModItems.QUANTUM_CORE);
            output.method_45421(ModItems.LASER_SWORD);
        })
        .method_47324();

    private ModCreativeTabs() {
    }

    public static void register() {
        // Only this call puts BETTER_TECH in the registry, using the same ModBlocks.id helper that
        // names the mod's items and menus.
        class_2378.method_10230(class_7923.field_44687, ModBlocks.id("better_tech"), BETTER_TECH);
    }
}
