/*
 * Creates and registers every block of the mod together with a matching block item, all under the
 * better-tech namespace. Registration happens inside the static field initializers, which Java
 * runs in the order written. The first access to the class, including the empty register(),
 * therefore registers everything at once. Plain blocks are built from explicit settings, while
 * machine blocks go through registerMachine, which derives shared settings from a MachineKind.
 * machine(kind) maps a kind back to its registered block, and id() builds the identifiers that
 * ModBlockEntities uses too.
 */
package me.fenrenex.bettertech.registry;

import me.fenrenex.bettertech.block.BatteryBlock;
import me.fenrenex.bettertech.block.CoalGeneratorBlock;
import me.fenrenex.bettertech.block.ConveyorBeltBlock;
import me.fenrenex.bettertech.block.ConveyorFilterBlock;
import me.fenrenex.bettertech.block.CreativePowerGeneratorBlock;
import me.fenrenex.bettertech.block.MachineKind;
import me.fenrenex.bettertech.block.PowerCableBlock;
import me.fenrenex.bettertech.block.PowerServicesBlock;
import me.fenrenex.bettertech.block.RotorBlock;
import me.fenrenex.bettertech.block.SolarBlock;
import me.fenrenex.bettertech.block.TechMachineBlock;

import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2498;
import net.minecraft.class_2960;
import net.minecraft.class_3620;
import net.minecraft.class_4970;
import net.minecraft.class_7923;

public final class ModBlocks {

    /**
     * Each field calls registerBlock, which registers as a side effect and returns the same block;
     * field order is therefore registration order.
     */
    public static final class_2248 SOLAR_BLOCK = registerBlock("solar_block", new SolarBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_16005).method_9632(3.0F).method_9626(class_2498.field_11533)));

    /**
     * Settings chain: a color value, strength 0.5, a sound group and the extra method_22488 call,
     * which this block shares with the rotor, conveyors, grate and glass blocks but which the
     * casings and panels leave out.
     */
    public static final class_2248 POWER_CABLE = registerBlock("power_cable", new PowerCableBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_16020).method_9632(0.5F).method_9626(class_2498.field_27204).method_22488()));
    public static final class_2248 BATTERY = registerBlock("battery", new BatteryBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_16005).method_9632(3.0F).method_9626(class_2498.field_11533)));
    public static final class_2248 COAL_GENERATOR = registerBlock("coal_generator", new CoalGeneratorBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_16023).method_9632(3.5F).method_9626(class_2498.field_11533)));
    /**
     * Unlike the other blocks, this one passes a pair of values to method_9629 rather than one
     * value to method_9632, so its two values can differ.
     */
    public static final class_2248 CREATIVE_POWER_GENERATOR = registerBlock("creative_power_generator", new CreativePowerGeneratorBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_16014).method_9629(-1.0F, 3_600_000.0F).method_9626(class_2498.field_11533)));
    public static final class_2248 POWER_SERVICES = registerBlock("power_services", new PowerServicesBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_15984).method_9632(3.0F).method_9626(class_2498.field_11533)));
    public static final class_2248 ROTOR = registerBlock("rotor", new RotorBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_16005).method_9632(3.5F).method_9626(class_2498.field_11533).method_22488()));
    /**
     * The belt and the filter have identical settings and differ only in block class;
     * ModBlockEntities attaches both to the same entity type.
     */
    public static final class_2248 CONVEYOR_BELT = registerBlock("conveyor_belt", new ConveyorBeltBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_16005).method_9632(2.0F).method_9626(class_2498.field_27204).method_22488()));
    public static final class_2248 CONVEYOR_FILTER = registerBlock("conveyor_filter", new ConveyorFilterBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_16005).method_9632(2.0F).method_9626(class_2498.field_27204).method_22488()));
    /**
     * From here through FACTORY_LAMP the blocks are plain class_2248 instances with no custom
     * class; they differ only in color, strength, sound and the optional method_22488 call.
     */
    public static final class_2248 MACHINE_CASING = registerBlock("machine_casing", new class_2248(class_4970.class_2251.method_9637().method_31710(class_3620.field_16005).method_9632(3.0F).method_9626(class_2498.field_11533)));
    public static final class_2248 REINFORCED_MACHINE_CASING = registerBlock("reinforced_machine_casing", new class_2248(class_4970.class_2251.method_9637().method_31710(class_3620.field_16005).method_9632(4.5F).method_9626(class_2498.field_11533)));
    public static final class_2248 STEEL_PANEL = registerBlock("steel_panel", new class_2248(class_4970.class_2251.method_9637().method_31710(class_3620.field_16005).method_9632(3.0F).method_9626(class_2498.field_11533)));
    public static final class_2248 DARK_STEEL_PANEL = registerBlock("dark_steel_panel", new class_2248(class_4970.class_2251.method_9637().method_31710(class_3620.field_15978).method_9632(3.2F).method_9626(class_2498.field_11533)));
    public static final class_2248 TECH_FLOOR = registerBlock("tech_floor", new class_2248(class_4970.class_2251.method_9637().method_31710(class_3620.field_16005).method_9632(3.0F).method_9626(class_2498.field_11533)));
    public static final class_2248 HAZARD_STRIPES = registerBlock("hazard_stripes", new class_2248(class_4970.class_2251.method_9637().method_31710(class_3620.field_16010).method_9632(3.0F).method_9626(class_2498.field_11533)));
    public static final class_2248 STEEL_GRATE = registerBlock("steel_grate", new class_2248(class_4970.class_2251.method_9637().method_31710(class_3620.field_16005).method_9632(2.5F).method_9626(class_2498.field_11533).method_22488()));
    public static final class_2248 INDUSTRIAL_GLASS = registerBlock("industrial_glass", new class_2248(class_4970.class_2251.method_9637().method_31710(class_3620.field_16024).method_9632(1.2F).method_9626(class_2498.field_11537).method_22488()));
    public static final class_2248 REACTOR_GLASS = registerBlock("reactor_glass", new class_2248(class_4970.class_2251.method_9637().method_31710(class_3620.field_15995).method_9632(3.0F).method_9626(class_2498.field_11537).method_22488()));
    public static final class_2248 HEATPROOF_PLATING = registerBlock("heatproof_plating", new class_2248(class_4970.class_2251.method_9637().method_31710(class_3620.field_16020).method_9632(4.0F).method_9626(class_2498.field_22150)));
    public static final class_2248 COPPER_COIL_BLOCK = registerBlock("copper_coil_block", new class_2248(class_4970.class_2251.method_9637().method_31710(class_3620.field_15987).method_9632(3.0F).method_9626(class_2498.field_27204)));
    /**
     * method_9631 takes a function of the block state; this lambda ignores the state and always
     * yields 14.
     */
    public static final class_2248 FACTORY_LAMP = registerBlock("factory_lamp", new class_2248(class_4970.class_2251.method_9637().method_31710(class_3620.field_16010).method_9632(1.0F).method_9626(class_2498.field_11537).method_9631(state -> 14)));


    /**
     * Machine blocks come last, each built by registerMachine. machine(kind) below must map every
     * one of these fields, and ModBlockEntities lists them all for its shared machine entity type.
     */
    public static final class_2248 REACTOR = registerMachine(MachineKind.REACTOR);
    public static final class_2248 WATER_PUMP = registerMachine(MachineKind.WATER_PUMP);
    public static final class_2248 LAVA_PUMP = registerMachine(MachineKind.LAVA_PUMP);
    public static final class_2248 LAVA_SYNTHESIZER = registerMachine(MachineKind.LAVA_SYNTHESIZER);
    public static final class_2248 ELECTRIC_FURNACE = registerMachine(MachineKind.ELECTRIC_FURNACE);
    public static final class_2248 CRUSHER = registerMachine(MachineKind.CRUSHER);
    public static final class_2248 COMPRESSOR = registerMachine(MachineKind.COMPRESSOR);
    public static final class_2248 ALLOY_SMELTER = registerMachine(MachineKind.ALLOY_SMELTER);
    public static final class_2248 ORE_WASHER = registerMachine(MachineKind.ORE_WASHER);
    public static final class_2248 ASSEMBLER = registerMachine(MachineKind.ASSEMBLER);
    public static final class_2248 CIRCUIT_FABRICATOR = registerMachine(MachineKind.CIRCUIT_FABRICATOR);
    public static final class_2248 CHARGER = registerMachine(MachineKind.CHARGER);
    public static final class_2248 ENERGY_CONVERTER = registerMachine(MachineKind.ENERGY_CONVERTER);
    public static final class_2248 SAWMILL = registerMachine(MachineKind.SAWMILL);
    public static final class_2248 INDUSTRIAL_PRESS = registerMachine(MachineKind.INDUSTRIAL_PRESS);
    public static final class_2248 SILICON_REFINERY = registerMachine(MachineKind.SILICON_REFINERY);
    public static final class_2248 PCB_PRINTER = registerMachine(MachineKind.PCB_PRINTER);
    public static final class_2248 MOTOR_ASSEMBLER = registerMachine(MachineKind.MOTOR_ASSEMBLER);
    public static final class_2248 MAGNETIC_SEPARATOR = registerMachine(MachineKind.MAGNETIC_SEPARATOR);
    public static final class_2248 SCRAP_RECYCLER = registerMachine(MachineKind.SCRAP_RECYCLER);
    public static final class_2248 CHEMICAL_REACTOR = registerMachine(MachineKind.CHEMICAL_REACTOR);
    public static final class_2248 ELECTROLYZER = registerMachine(MachineKind.ELECTROLYZER);
    public static final class_2248 INDUCTION_SMELTER = registerMachine(MachineKind.INDUCTION_SMELTER);
    public static final class_2248 ADVANCED_BATTERY = registerMachine(MachineKind.ADVANCED_BATTERY);
    public static final class_2248 CAPACITOR_BANK = registerMachine(MachineKind.CAPACITOR_BANK);
    public static final class_2248 QUANTUM_BATTERY = registerMachine(MachineKind.QUANTUM_BATTERY);
    public static final class_2248 HIGH_VOLTAGE_CABLE = registerMachine(MachineKind.HIGH_VOLTAGE_CABLE);
    public static final class_2248 SUPERCONDUCTOR_CABLE = registerMachine(MachineKind.SUPERCONDUCTOR_CABLE);
    public static final class_2248 TRANSFORMER = registerMachine(MachineKind.TRANSFORMER);
    public static final class_2248 ITEM_PIPE = registerMachine(MachineKind.ITEM_PIPE);
    public static final class_2248 ITEM_PIPE_FILTER = registerMachine(MachineKind.ITEM_PIPE_FILTER);
    public static final class_2248 WATER_PIPE = registerMachine(MachineKind.WATER_PIPE);
    public static final class_2248 WATER_PIPE_FILTER = registerMachine(MachineKind.WATER_PIPE_FILTER);
    public static final class_2248 FLUID_TANK = registerMachine(MachineKind.FLUID_TANK);
    public static final class_2248 COOLER = registerMachine(MachineKind.COOLER);
    public static final class_2248 HEAT_VENT = registerMachine(MachineKind.HEAT_VENT);

    private ModBlocks() {
    }

    /**
     * Has no body because calling any static method initializes the class, and class
     * initialization runs every registering field initializer above. A second call does nothing
     * more, since a class initializes only once.
     */
    public static void register() {
    }

    /**
     * Registers the block in field_41175 and then a class_1747 item wrapping it, under the same
     * id, in field_41178. For example, name "battery" gives namespace better-tech and path battery
     * in both registries. Returns the block so field initializers can store it directly.
     */
    private static class_2248 registerBlock(String name, class_2248 block) {
        class_2378.method_10230(class_7923.field_41175, id(name), block);
        // A fresh item settings object is made for each block, and the item gets no extra
        // properties.
        class_2378.method_10230(class_7923.field_41178, id(name), new class_1747(block, new class_1792.class_1793()));
        return block;
    }

    /**
     * Builds the settings shared by all machines: the color from kind.mapColor, strength 3.5 and
     * the same sound group as the metal blocks. It then hands both the settings and the kind to
     * TechMachineBlock. The registry path is kind.id, so those ids must not clash with the plain
     * block names above.
     */
    private static class_2248 registerMachine(MachineKind kind) {
        class_4970.class_2251 settings = class_4970.class_2251.method_9637().method_31710(kind.mapColor).method_9632(3.5F).method_9626(class_2498.field_11533);
        // Kinds for which isConnector() is true, plus FLUID_TANK, get the extra method_22488 call;
        // every other machine keeps the base settings.
        if (kind.isConnector() || kind == MachineKind.FLUID_TANK) {
            // Reassigning the result keeps this correct whether the call returns the same settings
            // object or a new one.
            settings = settings.method_22488();
        }
        return registerBlock(kind.id, new TechMachineBlock(settings, kind));
    }

    /**
     * Joins the fixed namespace better-tech with the given path. ModBlockEntities calls it too, so
     * the blocks, the items and the block entity types all share this namespace.
     */
    public static class_2960 id(String path) {
        return class_2960.method_60655("better-tech", path);
    }

    /**
     * Maps a MachineKind to the block field created for it. It is a switch expression over an enum
     * with no default branch, so it must name every constant to compile, and adding a MachineKind
     * forces a new case here. A null kind throws NullPointerException.
     */
    public static class_2248 machine(MachineKind kind) {
        return switch (kind) {
            // Each case returns the field of the same name, and the fields were already assigned
            // during class initialization. A case paired with the wrong field would still compile
            // and would hand out that block.
            case REACTOR -> REACTOR;
            case WATER_PUMP -> WATER_PUMP;
            case LAVA_PUMP -> LAVA_PUMP;
            case LAVA_SYNTHESIZER -> LAVA_SYNTHESIZER;
            case ELECTRIC_FURNACE -> ELECTRIC_FURNACE;
            case CRUSHER -> CRUSHER;
            case COMPRESSOR -> COMPRESSOR;
            case ALLOY_SMELTER -> ALLOY_SMELTER;
            case ORE_WASHER -> ORE_WASHER;
            case ASSEMBLER -> ASSEMBLER;
            case CIRCUIT_FABRICATOR -> CIRCUIT_FABRICATOR;
            case CHARGER -> CHARGER;
            case ENERGY_CONVERTER -> ENERGY_CONVERTER;
            case SAWMILL -> SAWMILL;
            case INDUSTRIAL_PRESS -> INDUSTRIAL_PRESS;
            case SILICON_REFINERY -> SILICON_REFINERY;
            case PCB_PRINTER -> PCB_PRINTER;
            case MOTOR_ASSEMBLER -> MOTOR_ASSEMBLER;
            case MAGNETIC_SEPARATOR -> MAGNETIC_SEPARATOR;
            case SCRAP_RECYCLER -> SCRAP_RECYCLER;
            case CHEMICAL_REACTOR -> CHEMICAL_REACTOR;
            case ELECTROLYZER -> ELECTROLYZER;
            case INDUCTION_SMELTER -> INDUCTION_SMELTER;
            case ADVANCED_BATTERY -> ADVANCED_BATTERY;
            case CAPACITOR_BANK -> CAPACITOR_BANK;
            case QUANTUM_BATTERY -> QUANTUM_BATTERY;
            case HIGH_VOLTAGE_CABLE -> HIGH_VOLTAGE_CABLE;
            case SUPERCONDUCTOR_CABLE -> SUPERCONDUCTOR_CABLE;
            case TRANSFORMER -> TRANSFORMER;
            case ITEM_PIPE -> ITEM_PIPE;
            case ITEM_PIPE_FILTER -> ITEM_PIPE_FILTER;
            case WATER_PIPE -> WATER_PIPE;
            case WATER_PIPE_FILTER -> WATER_PIPE_FILTER;
            case FLUID_TANK -> FLUID_TANK;
            case COOLER -> COOLER;
            case HEAT_VENT -> HEAT_VENT;
        };
    }
}
