/*
 * Generates unlimited energy: its energy is set to full capacity before and after each call to
 * EnergyNetwork.distributeFrom, which may send up to 8192 per tick. It accepts no input.
 */
package me.fenrenex.bettertech.block.entity;

import me.fenrenex.bettertech.energy.EnergyNetwork;
import me.fenrenex.bettertech.registry.ModBlockEntities;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;

public class CreativePowerGeneratorBlockEntity extends SimpleEnergyBlockEntity {
    private static final int CAPACITY = 1000000;
    private static final int TRANSFER = 8192;

    public CreativePowerGeneratorBlockEntity(class_2338 pos, class_2680 blockState) {
        super(ModBlockEntities.CREATIVE_POWER_GENERATOR, pos, blockState);
        this.energy = CAPACITY;
    }

    public static void tick(class_1937 level, class_2338 pos, class_2680 state, CreativePowerGeneratorBlockEntity generator) {
        generator.energy = CAPACITY;
        EnergyNetwork.distributeFrom(level, pos, generator, TRANSFER);
        // Refilling after distribution undoes whatever the network drew, so the stored amount
        // reads full between ticks.
        generator.energy = CAPACITY;
    }

    @Override
    public int getCapacity() {
        return CAPACITY;
    }

    @Override
    public int getMaxInput() {
        return 0;
    }

    @Override
    public int getMaxOutput() {
        return TRANSFER;
    }
}
