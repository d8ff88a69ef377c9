/*
 * Defines the mod's block entity types and adds them to the game registry under the better-tech
 * namespace. Each constant pairs a block entity constructor with the blocks it may attach to. The
 * constants are built when this class is first loaded. Because they read ModBlocks fields, loading
 * this class also initializes ModBlocks and so registers every block. The types enter the registry
 * only when register() runs. One type serves the belt and the filter, and another serves all
 * machine blocks.
 */
package me.fenrenex.bettertech.registry;

import me.fenrenex.bettertech.block.entity.BatteryBlockEntity;
import me.fenrenex.bettertech.block.entity.CoalGeneratorBlockEntity;
import me.fenrenex.bettertech.block.entity.ConveyorBeltBlockEntity;
import me.fenrenex.bettertech.block.entity.CreativePowerGeneratorBlockEntity;
import me.fenrenex.bettertech.block.entity.PowerServicesBlockEntity;
import me.fenrenex.bettertech.block.entity.RotorBlockEntity;
import me.fenrenex.bettertech.block.entity.SolarBlockEntity;
import me.fenrenex.bettertech.block.entity.TechMachineBlockEntity;

import net.minecraft.class_2378;
import net.minecraft.class_2591;
import net.minecraft.class_7923;

public final class ModBlockEntities {
    public static final class_2591<SolarBlockEntity> SOLAR_BLOCK = class_2591.class_2592.method_20528(SolarBlockEntity::new, ModBlocks.SOLAR_BLOCK).method_11034(null);
    public static final class_2591<BatteryBlockEntity> BATTERY = class_2591.class_2592.method_20528(BatteryBlockEntity::new, ModBlocks.BATTERY).method_11034(null);
    public static final class_2591<CoalGeneratorBlockEntity> COAL_GENERATOR = class_2591.class_2592.method_20528(CoalGeneratorBlockEntity::new, ModBlocks.COAL_GENERATOR).method_11034(null);
    public static final class_2591<CreativePowerGeneratorBlockEntity> CREATIVE_POWER_GENERATOR = class_2591.class_2592.method_20528(CreativePowerGeneratorBlockEntity::new, ModBlocks.CREATIVE_POWER_GENERATOR).method_11034(null);
    public static final class_2591<PowerServicesBlockEntity> POWER_SERVICES = class_2591.class_2592.method_20528(PowerServicesBlockEntity::new, ModBlocks.POWER_SERVICES).method_11034(null);
    public static final class_2591<RotorBlockEntity> ROTOR = class_2591.class_2592.method_20528(RotorBlockEntity::new, ModBlocks.ROTOR).method_11034(null);
    /**
     * The conveyor belt and the conveyor filter share one entity type, so both blocks get a
     * ConveyorBeltBlockEntity.
     */
    public static final class_2591<ConveyorBeltBlockEntity> CONVEYOR_BELT = class_2591.class_2592.method_20528(ConveyorBeltBlockEntity::new, ModBlocks.CONVEYOR_BELT, ModBlocks.CONVEYOR_FILTER).method_11034(null);
    /**
     * One type covers every block that ModBlocks builds through registerMachine; the MachineKind
     * lives on the block, not on this type. A machine block added to ModBlocks must also be listed
     * here for this type to include it.
     */
    public static final class_2591<TechMachineBlockEntity> TECH_MACHINE = class_2591.class_2592.method_20528(TechMachineBlockEntity::new,
            ModBlocks.REACTOR, ModBlocks.WATER_PUMP, ModBlocks.LAVA_PUMP, ModBlocks.LAVA_SYNTHESIZER,
            ModBlocks.ELECTRIC_FURNACE, ModBlocks.CRUSHER, ModBlocks.COMPRESSOR, ModBlocks.ALLOY_SMELTER,
            ModBlocks.ORE_WASHER, ModBlocks.ASSEMBLER, ModBlocks.CIRCUIT_FABRICATOR, ModBlocks.CHARGER,
            ModBlocks.ENERGY_CONVERTER, ModBlocks.SAWMILL, ModBlocks.INDUSTRIAL_PRESS, ModBlocks.SILICON_REFINERY,
            ModBlocks.PCB_PRINTER, ModBlocks.MOTOR_ASSEMBLER, ModBlocks.MAGNETIC_SEPARATOR,
            ModBlocks.SCRAP_RECYCLER, ModBlocks.CHEMICAL_REACTOR, ModBlocks.ELECTROLYZER,
            ModBlocks.INDUCTION_SMELTER, ModBlocks.ADVANCED_BATTERY, ModBlocks.CAPACITOR_BANK,
            ModBlocks.QUANTUM_BATTERY, ModBlocks.HIGH_VOLTAGE_CABLE, ModBlocks.SUPERCONDUCTOR_CABLE,
            ModBlocks.TRANSFORMER, ModBlocks.ITEM_PIPE, ModBlocks.ITEM_PIPE_FILTER, ModBlocks.WATER_PIPE,
            ModBlocks.WATER_PIPE_FILTER, ModBlocks.FLUID_TANK, ModBlocks.COOLER, ModBlocks.HEAT_VENT).method_11034(null);

    /**
     * Holds only constants and a static method, so it is never instantiated.
     */
    private ModBlockEntities() {
    }

    /**
     * Registers each prebuilt type under an id from ModBlocks.id. The machine type takes the
     * single path tech_machine, so all listed machine blocks share one registry entry. Calling it
     * again would register the same ids again.
     */
    public static void register() {
        // Paths such as battery repeat block ids, which is allowed because block entity types go
        // into field_41181, a registry separate from the block registry.
        class_2378.method_10230(class_7923.field_41181, ModBlocks.id("solar_block"), SOLAR_BLOCK);
        class_2378.method_10230(class_7923.field_41181, ModBlocks.id("battery"), BATTERY);
        class_2378.method_10230(class_7923.field_41181, ModBlocks.id("coal_generator"), COAL_GENERATOR);
        class_2378.method_10230(class_7923.field_41181, ModBlocks.id("creative_power_generator"), CREATIVE_POWER_GENERATOR);
        class_2378.method_10230(class_7923.field_41181, ModBlocks.id("power_services"), POWER_SERVICES);
        class_2378.method_10230(class_7923.field_41181, ModBlocks.id("rotor"), ROTOR);
        class_2378.method_10230(class_7923.field_41181, ModBlocks.id("conveyor_belt"), CONVEYOR_BELT);
        class_2378.method_10230(class_7923.field_41181, ModBlocks.id("tech_machine"), TECH_MACHINE);
    }
}
