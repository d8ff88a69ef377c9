/*
 * Holds up to 100000 energy and, on every tick, offers up to 256 of it to the surrounding network
 * through EnergyNetwork.distributeFrom. Its menu reads energy and capacity through a four-slot
 * data view. The input, output and reserve limits are reported through the overridden getters of
 * the shared energy base class.
 */
package me.fenrenex.bettertech.block.entity;

import me.fenrenex.bettertech.energy.EnergyNetwork;
import me.fenrenex.bettertech.registry.ModBlockEntities;
import me.fenrenex.bettertech.screen.BatteryMenu;
import me.fenrenex.bettertech.screen.DataSlotUtil;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3908;
import net.minecraft.class_3913;

public class BatteryBlockEntity extends SimpleEnergyBlockEntity implements class_3908 {
    private static final int CAPACITY = 100000;
    private static final int TRANSFER = 256;
    private static final int OUTPUT_RESERVE = 5000;

    // Energy values are synced as two 16-bit halves (low, high)
    private final class_3913 data = new class_3913() {
        @Override
        public int method_17390(int index) { return switch (index) { case 0 -> DataSlotUtil.low(energy); case 1 -> DataSlotUtil.high(energy); case 2 -> DataSlotUtil.low(CAPACITY); case 3 -> DataSlotUtil.high(CAPACITY); default -> 0; }; }
        // Each index replaces only its own 16 bits and keeps the other half, so the two halves can
        // arrive separately; for example, energy 70000 travels as low 4464 and high 1. Writes to
        // the capacity slots 2 and 3 are ignored because capacity is fixed.
        @Override public void method_17391(int index, int value) { if (index == 0) energy = (energy & ~0xFFFF) | (value & 0xFFFF); if (index == 1) energy = (energy & 0xFFFF) | ((value & 0xFFFF) << 16); }
        @Override public int method_17389() { return 4; }
    };

    public BatteryBlockEntity(class_2338 pos, class_2680 blockState) { super(ModBlockEntities.BATTERY, pos, blockState); }

    public static void tick(class_1937 level, class_2338 pos, class_2680 state, BatteryBlockEntity battery) {
        // The battery only pushes here, at most TRANSFER per tick; no charging step runs in its
        // own tick.
        EnergyNetwork.distributeFrom(level, pos, battery, TRANSFER);
    }

    @Override
    public class_2561 method_5476() { return class_2561.method_43471("container.better-tech.battery"); }

    @Override
    public class_1703 createMenu(int containerId, class_1661 playerInventory, class_1657 player) { return new BatteryMenu(containerId, playerInventory, this.data, this); }

    @Override
    public int getCapacity() { return CAPACITY; }

    @Override
    public int getMaxInput() { return TRANSFER; }

    @Override
    public int getMaxOutput() { return TRANSFER; }

    @Override
    public int getOutputReserveEnergy() { return OUTPUT_RESERVE; }
}
