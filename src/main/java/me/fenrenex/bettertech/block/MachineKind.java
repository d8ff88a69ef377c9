/*
 * Describes each machine, storage, cable, pipe, tank and vent kind with fixed stats, and sorts
 * kinds into groups for the rest of the mod. Each constant passes eleven values to the constructor
 * in this order: id, title, map colour, capacity, max input, max output, energy use, energy
 * production, process time, reactor flag and inventory flag. The predicates are built by comparing
 * against named constants, not by reading the stats, so a new kind joins a group only when it is
 * added to that method's list. cableTransferPerTick takes its rates from EnergyNetwork, and
 * outputReserveEnergy derives a reserve from capacity.
 */
package me.fenrenex.bettertech.block;

import me.fenrenex.bettertech.energy.EnergyNetwork;

import net.minecraft.class_3620;

public enum MachineKind {
    /**
     * REACTOR is the only kind with the reactor flag set; it takes no input (maxInput 0), outputs
     * and produces up to 1024, and has the longest process time here, 2_000.
     */
    REACTOR("reactor", "Reactor", class_3620.field_15995, 200_000, 0, 1024, 0, 1024, 2_000, true, true),
    WATER_PUMP("water_pump", "Water Pump", class_3620.field_16019, 12_000, 128, 0, 12, 0, 40, false, true),
    LAVA_PUMP("lava_pump", "Lava Pump", class_3620.field_15987, 12_000, 128, 0, 24, 0, 80, false, true),
    LAVA_SYNTHESIZER("lava_synthesizer", "Lava Synthesizer", class_3620.field_16020, 24_000, 256, 0, 64, 0, 200, false, true),
    ELECTRIC_FURNACE("electric_furnace", "Electric Furnace", class_3620.field_16005, 16_000, 128, 0, 20, 0, 160, false, true),
    CRUSHER("crusher", "Crusher", class_3620.field_16023, 16_000, 128, 0, 18, 0, 120, false, true),
    COMPRESSOR("compressor", "Compressor", class_3620.field_16005, 16_000, 128, 0, 22, 0, 140, false, true),
    ALLOY_SMELTER("alloy_smelter", "Alloy Smelter", class_3620.field_16005, 18_000, 128, 0, 30, 0, 180, false, true),
    ORE_WASHER("ore_washer", "Ore Washer", class_3620.field_15984, 16_000, 128, 0, 16, 0, 140, false, true),
    ASSEMBLER("assembler", "Assembler", class_3620.field_15993, 18_000, 128, 0, 20, 0, 120, false, true),
    CIRCUIT_FABRICATOR("circuit_fabricator", "Circuit Fabricator", class_3620.field_16026, 18_000, 128, 0, 26, 0, 180, false, true),
    CHARGER("charger", "Charger", class_3620.field_16010, 16_000, 256, 0, 8, 0, 80, false, true),
    /**
     * ENERGY_CONVERTER is the only kind with both energy use (4) and energy production (48), and
     * the same limit of 256 for input and output.
     */
    ENERGY_CONVERTER("energy_converter", "Energy Converter", class_3620.field_16014, 20_000, 256, 256, 4, 48, 40, false, true),
    SAWMILL("sawmill", "Sawmill", class_3620.field_15996, 14_000, 128, 0, 12, 0, 80, false, true),
    INDUSTRIAL_PRESS("industrial_press", "Industrial Press", class_3620.field_16005, 18_000, 128, 0, 28, 0, 120, false, true),
    SILICON_REFINERY("silicon_refinery", "Silicon Refinery", class_3620.field_15993, 18_000, 128, 0, 24, 0, 140, false, true),
    PCB_PRINTER("pcb_printer", "PCB Printer", class_3620.field_15995, 20_000, 128, 0, 18, 0, 100, false, true),
    MOTOR_ASSEMBLER("motor_assembler", "Motor Assembler", class_3620.field_16005, 20_000, 128, 0, 22, 0, 120, false, true),
    MAGNETIC_SEPARATOR("magnetic_separator", "Magnetic Separator", class_3620.field_16026, 16_000, 128, 0, 20, 0, 100, false, true),
    SCRAP_RECYCLER("scrap_recycler", "Scrap Recycler", class_3620.field_15978, 14_000, 128, 0, 10, 0, 80, false, true),
    CHEMICAL_REACTOR("chemical_reactor", "Chemical Reactor", class_3620.field_15997, 24_000, 256, 0, 36, 0, 160, false, true),
    ELECTROLYZER("electrolyzer", "Electrolyzer", class_3620.field_16026, 22_000, 256, 0, 32, 0, 140, false, true),
    INDUCTION_SMELTER("induction_smelter", "Induction Smelter", class_3620.field_16020, 26_000, 256, 0, 48, 0, 180, false, true),
    /**
     * The three storage kinds have zero use, production and process time, equal input and output
     * limits, and no inventory; isStorageOnly names exactly these three.
     */
    ADVANCED_BATTERY("advanced_battery", "Advanced Battery", class_3620.field_15984, 500_000, 1024, 1024, 0, 0, 0, false, false),
    CAPACITOR_BANK("capacitor_bank", "Capacitor Bank", class_3620.field_16024, 1_500_000, 2048, 2048, 0, 0, 0, false, false),
    QUANTUM_BATTERY("quantum_battery", "Quantum Battery", class_3620.field_16014, 5_000_000, 8192, 8192, 0, 0, 0, false, false),
    /**
     * Cables, pipes, filters and HEAT_VENT pass all zeros and both flags false, so any check that
     * requires capacity > 0 leaves them out.
     */
    HIGH_VOLTAGE_CABLE("high_voltage_cable", "High Voltage Cable", class_3620.field_16020, 0, 0, 0, 0, 0, 0, false, false),
    SUPERCONDUCTOR_CABLE("superconductor_cable", "Superconductor Cable", class_3620.field_16024, 0, 0, 0, 0, 0, 0, false, false),
    /**
     * TRANSFORMER accepts up to 2048 but outputs and produces at most 1024, with no inventory, so
     * usesEnergyStorageScreen is true for it.
     */
    TRANSFORMER("transformer", "Transformer", class_3620.field_16005, 40_000, 2048, 1024, 0, 1024, 0, false, false),
    ITEM_PIPE("item_pipe", "Item Pipe", class_3620.field_15977, 0, 0, 0, 0, 0, 0, false, false),
    ITEM_PIPE_FILTER("item_pipe_filter", "Item Pipe Filter", class_3620.field_15977, 0, 0, 0, 0, 0, 0, false, false),
    /**
     * The water_ ids are paired with "Fluid" titles; isFluidPipe and isPipeFilter match these
     * constants by identity, so the titles do not affect either check.
     */
    WATER_PIPE("water_pipe", "Fluid Pipe", class_3620.field_16019, 0, 0, 0, 0, 0, 0, false, false),
    WATER_PIPE_FILTER("water_pipe_filter", "Fluid Pipe Filter", class_3620.field_16019, 0, 0, 0, 0, 0, 0, false, false),
    /**
     * FLUID_TANK has an inventory but no energy use or process time; it is grouped as passive and
     * is the only kind that accepts lava from the network.
     */
    FLUID_TANK("fluid_tank", "Fluid Tank", class_3620.field_15984, 8_000, 64, 0, 0, 0, 0, false, true),
    COOLER("cooler", "Cooler", class_3620.field_16016, 8_000, 64, 0, 8, 0, 20, false, true),
    HEAT_VENT("heat_vent", "Heat Vent", class_3620.field_16005, 0, 0, 0, 0, 0, 0, false, false);

    public final String id;
    public final String title;
    public final class_3620 mapColor;
    public final int capacity;
    public final int maxInput;
    public final int maxOutput;
    public final int energyUse;
    public final int energyProduction;
    public final int processTime;
    /**
     * Set only for REACTOR; fields are public and final, so callers read the stats directly.
     */
    public final boolean reactor;
    public final boolean hasInventory;

    MachineKind(String id, String title, class_3620 mapColor, int capacity, int maxInput, int maxOutput, int energyUse, int energyProduction, int processTime, boolean reactor, boolean hasInventory) {
        this.id = id;
        this.title = title;
        this.mapColor = mapColor;
        this.capacity = capacity;
        this.maxInput = maxInput;
        this.maxOutput = maxOutput;
        this.energyUse = energyUse;
        this.energyProduction = energyProduction;
        this.processTime = processTime;
        this.reactor = reactor;
        this.hasInventory = hasInventory;
    }

    public boolean isEnergyCable() {
        return this == HIGH_VOLTAGE_CABLE || this == SUPERCONDUCTOR_CABLE;
    }

    public boolean isItemPipe() {
        return this == ITEM_PIPE || this == ITEM_PIPE_FILTER;
    }

    public boolean isFluidPipe() {
        return this == WATER_PIPE || this == WATER_PIPE_FILTER;
    }

    public boolean isConnector() {
        return isEnergyCable() || isItemPipe() || isFluidPipe();
    }

    public boolean isPipeFilter() {
        return this == ITEM_PIPE_FILTER || this == WATER_PIPE_FILTER;
    }

    public boolean isStorageOnly() {
        return this == ADVANCED_BATTERY || this == CAPACITOR_BANK || this == QUANTUM_BATTERY;
    }

    /**
     * Passive covers the storage kinds, energy cables, TRANSFORMER, HEAT_VENT and FLUID_TANK, but
     * not item or fluid pipes.
     */
    public boolean isPassiveMachine() {
        return isStorageOnly() || isEnergyCable() || this == TRANSFORMER || this == HEAT_VENT || this == FLUID_TANK;
    }

    /**
     * True for the three storage kinds and TRANSFORMER; for example REACTOR has capacity 200_000
     * but fails the !hasInventory check, and a cable fails capacity > 0.
     */
    public boolean usesEnergyStorageScreen() {
        return capacity > 0 && !hasInventory && !isConnector() && this != HEAT_VENT;
    }

    public boolean acceptsWaterFromNetwork() {
        return this == FLUID_TANK || this == LAVA_SYNTHESIZER || this == ORE_WASHER || this == COOLER || this == CHEMICAL_REACTOR || this == ELECTROLYZER;
    }

    public boolean acceptsLavaFromNetwork() {
        return this == FLUID_TANK;
    }

    /**
     * Pumps count as endpoints even though neither accepts water or lava from the network.
     */
    public boolean isFluidEndpoint() {
        return this == WATER_PUMP || this == LAVA_PUMP || acceptsWaterFromNetwork() || acceptsLavaFromNetwork();
    }

    /**
     * Lists the same eight kinds that isFluidEndpoint reaches, but as its own list, so editing one
     * method does not change the other.
     */
    public boolean acceptsBucketItems() {
        return this == WATER_PUMP || this == LAVA_PUMP || this == LAVA_SYNTHESIZER || this == ORE_WASHER || this == FLUID_TANK || this == COOLER || this == CHEMICAL_REACTOR || this == ELECTROLYZER;
    }

    /**
     * Only the two energy cable kinds get a nonzero rate; every other kind returns 0.
     */
    public int cableTransferPerTick() {
        return switch (this) {
            case HIGH_VOLTAGE_CABLE -> EnergyNetwork.HIGH_VOLTAGE_TRANSFER_PER_TICK;
            case SUPERCONDUCTOR_CABLE -> EnergyNetwork.SUPERCONDUCTOR_TRANSFER_PER_TICK;
            default -> 0;
        };
    }

    /**
     * Integer division of capacity by 20 for storage kinds, otherwise 0; for example
     * ADVANCED_BATTERY gives 500_000 / 20 = 25_000, CAPACITOR_BANK 75_000 and QUANTUM_BATTERY
     * 250_000.
     */
    public int outputReserveEnergy() {
        return isStorageOnly() ? capacity / 20 : 0;
    }
}
