/*
 * Each time tick runs, generates 16 energy into a 1,000 buffer when the checks in tick pass. It
 * then offers up to 64 to the network through EnergyNetwork.distributeFrom.
 */
package me.fenrenex.bettertech.block.entity;

import me.fenrenex.bettertech.energy.EnergyNetwork;
import me.fenrenex.bettertech.registry.ModBlockEntities;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;

public class SolarBlockEntity extends SimpleEnergyBlockEntity {
	private static final int CAPACITY = 1_000;
	private static final int GENERATION_PER_TICK = 16;

	public SolarBlockEntity(class_2338 pos, class_2680 blockState) {
		super(ModBlockEntities.SOLAR_BLOCK, pos, blockState);
	}

	public static void tick(class_1937 level, class_2338 pos, class_2680 state, SolarBlockEntity solar) {
		// Generates only during the day with open sky above
		if (level.method_8530() && level.method_8311(pos.method_10084())) {
			// Uses addEnergyInternal because getMaxInput is 0 and receiveEnergy would refuse. From
			// empty, with nothing drawn off, the buffer fills after 63 generating ticks: 62 × 16 =
			// 992, and the 63rd adds the last 8.
			solar.addEnergyInternal(GENERATION_PER_TICK);
		}

		EnergyNetwork.distributeFrom(level, pos, solar, solar.getMaxOutput());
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
		return 64;
	}
}
