/*
 * A consumer machine that, each time tick runs, tries one operation costing 24 energy and mirrors
 * the result into the block's ACTIVE state. It stores up to 8,000 and accepts at most 128 per
 * receiveEnergy call through the shared logic in SimpleEnergyBlockEntity. Its output limit of 0
 * makes extractEnergy return 0.
 */
package me.fenrenex.bettertech.block.entity;

import me.fenrenex.bettertech.block.RotorBlock;
import me.fenrenex.bettertech.energy.BtEnergyConsumer;
import me.fenrenex.bettertech.energy.EnergyNetwork;
import me.fenrenex.bettertech.registry.ModBlockEntities;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;

public class RotorBlockEntity extends SimpleEnergyBlockEntity implements BtEnergyConsumer {
	private static final int CAPACITY = 8_000;
	private static final int TRANSFER = 128;
	private static final int ENERGY_USE = 24;

	public RotorBlockEntity(class_2338 pos, class_2680 blockState) {
		super(ModBlockEntities.ROTOR, pos, blockState);
	}

	public static void tick(class_1937 level, class_2338 pos, class_2680 state, RotorBlockEntity rotor) {
		boolean active = EnergyNetwork.consumeForOperation(level, pos, rotor, ENERGY_USE);
		// The state is rewritten only when ACTIVE actually changes, so a steadily running or idle
		// rotor does not call method_8652 on every tick.
		if (state.method_11654(RotorBlock.ACTIVE) != active) {
			level.method_8652(pos, state.method_11657(RotorBlock.ACTIVE, active), 3);
		}
	}

	@Override
	public int getCurrentEnergyDemand(class_1937 level, class_2338 pos) {
		return ENERGY_USE;
	}

	@Override
	public int getCapacity() {
		return CAPACITY;
	}

	@Override
	public int getMaxInput() {
		return TRANSFER;
	}

	@Override
	public int getMaxOutput() {
		return 0;
	}
}
