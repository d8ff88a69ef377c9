/*
 * Keeps one energy counter for all subclasses, which supply capacity and input and output limits
 * through getters. receiveEnergy and extractEnergy respect those limits. useEnergy and the
 * protected add/remove methods bypass them, so a machine with output 0 can still spend its whole
 * buffer. Every path that changes energy calls method_5431, and the counter is saved under Energy
 * and clamped to capacity on load.
 */
package me.fenrenex.bettertech.block.entity;

import me.fenrenex.bettertech.energy.BtEnergyStorage;

import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_7225;

public abstract class SimpleEnergyBlockEntity extends class_2586 implements BtEnergyStorage {
	protected int energy;

	protected SimpleEnergyBlockEntity(class_2591<?> type, class_2338 pos, class_2680 blockState) {
		super(type, pos, blockState);
	}

	@Override
	public int getEnergy() {
		return energy;
	}

	@Override
	public int receiveEnergy(int amount, boolean simulate) {
		if (amount <= 0 || getMaxInput() <= 0) {
			return 0;
		}

		// Takes the smallest of the request, the per-call input limit and the free space. With
		// 7,950 of 8,000 stored, a 128 limit and 100 offered, 50 is accepted.
		int accepted = Math.min(amount, Math.min(getMaxInput(), getCapacity() - energy));
		if (!simulate && accepted > 0) {
			energy += accepted;
			method_5431();
		}

		return accepted;
	}

	@Override
	public int extractEnergy(int amount, boolean simulate) {
		if (amount <= 0 || getMaxOutput() <= 0) {
			return 0;
		}

		// Energy kept back as reserve is never handed out to the network
		int available = Math.max(0, energy - Math.max(0, getOutputReserveEnergy()));
		int extracted = Math.min(amount, Math.min(getMaxOutput(), available));
		if (!simulate && extracted > 0) {
			energy -= extracted;
			method_5431();
		}

		return extracted;
	}

	@Override
	public int useEnergy(int amount, boolean simulate) {
		if (amount <= 0) {
			return 0;
		}

		int used = Math.min(amount, energy);
		if (!simulate && used > 0) {
			energy -= used;
			method_5431();
		}

		return used;
	}

	/**
	 * Ignores getMaxInput, which lets SolarBlockEntity add its own generation even though its
	 * input limit is 0; anything above capacity is dropped.
	 */
	protected int addEnergyInternal(int amount) {
		if (amount <= 0) {
			return 0;
		}

		int accepted = Math.min(amount, getCapacity() - energy);
		if (accepted > 0) {
			energy += accepted;
			method_5431();
		}

		return accepted;
	}

	protected int removeEnergyInternal(int amount) {
		if (amount <= 0) {
			return 0;
		}

		int removed = Math.min(amount, energy);
		if (removed > 0) {
			energy -= removed;
			method_5431();
		}

		return removed;
	}

	@Override
	protected void method_11007(class_2487 tag, class_7225.class_7874 registries) {
		super.method_11007(tag, registries);
		tag.method_10569("Energy", energy);
	}

	@Override
	protected void method_11014(class_2487 tag, class_7225.class_7874 registries) {
		super.method_11014(tag, registries);
		energy = Math.min(tag.method_10550("Energy"), getCapacity());
	}
}
