/*
 * Shows a summary of the energy network around this block in a menu. The static tick calls refresh
 * only on every 20th value of the level's method_8510 counter. refresh asks
 * EnergyNetwork.summarize for the network at this position and copies its ten results into fields.
 * The anonymous data object exposes those fields as 16 int slots, and createMenu passes it, along
 * with this entity, to PowerServicesMenu.
 */
package me.fenrenex.bettertech.block.entity;

import me.fenrenex.bettertech.energy.EnergyNetwork;
import me.fenrenex.bettertech.energy.NetworkSummary;
import me.fenrenex.bettertech.registry.ModBlockEntities;
import me.fenrenex.bettertech.screen.DataSlotUtil;
import me.fenrenex.bettertech.screen.PowerServicesMenu;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3908;
import net.minecraft.class_3913;

public class PowerServicesBlockEntity extends class_2586 implements class_3908 {
	private int devices;
	private int receivers;
	private int providers;
	private int stored;
	private int capacity;
	private int maxInput;
	private int maxOutput;
	private int demand;
	private int supply;
	private boolean powered;

	// Integer values are split into low/high halves so they fit into synced data slots
	private final class_3913 data = new class_3913() {
		@Override
		public int method_17390(int index) {
			// Slots 0 to 2 hold the three counts whole. Slots 3 to 14 hold six values as low/high
			// pairs, from stored at 3 and 4 through to supply at 13 and 14. Slot 15 is 1 when
			// powered, and any other index reads 0.
			return switch (index) {
				case 0 -> devices;
				case 1 -> receivers;
				case 2 -> providers;
				case 3 -> DataSlotUtil.low(stored);
				case 4 -> DataSlotUtil.high(stored);
				case 5 -> DataSlotUtil.low(capacity);
				case 6 -> DataSlotUtil.high(capacity);
				case 7 -> DataSlotUtil.low(maxInput);
				case 8 -> DataSlotUtil.high(maxInput);
				case 9 -> DataSlotUtil.low(maxOutput);
				case 10 -> DataSlotUtil.high(maxOutput);
				case 11 -> DataSlotUtil.low(demand);
				case 12 -> DataSlotUtil.high(demand);
				case 13 -> DataSlotUtil.low(supply);
				case 14 -> DataSlotUtil.high(supply);
				case 15 -> powered ? 1 : 0;
				default -> 0;
			};
		}

		@Override
		public void method_17391(int index, int value) {
		}

		@Override
		public int method_17389() {
			// Must equal the number of cases above, so adding one more split int means adding two
			// indexes here.
			return 16;
		}
	};

	public PowerServicesBlockEntity(class_2338 pos, class_2680 blockState) {
		super(ModBlockEntities.POWER_SERVICES, pos, blockState);
	}

	public static void tick(class_1937 level, class_2338 pos, class_2680 state, PowerServicesBlockEntity services) {
		// The summary is rebuilt once per 20 counter steps rather than on every call, so the
		// menu's numbers can lag the network by up to that many steps.
		if (level.method_8510() % 20L == 0L) {
			services.refresh();
		}
	}

	public void refresh() {
		// Returns early without a level or when field_9236 is set, so the network scan runs only
		// where field_9236 is false.
		if (field_11863 == null || field_11863.field_9236) {
			return;
		}

		NetworkSummary summary = EnergyNetwork.summarize(field_11863, field_11867);
		devices = summary.devices();
		receivers = summary.receivers();
		providers = summary.providers();
		stored = summary.stored();
		capacity = summary.capacity();
		maxInput = summary.maxInput();
		maxOutput = summary.maxOutput();
		demand = summary.demand();
		supply = summary.supply();
		powered = summary.powered();
		method_5431();
	}

	@Override
	public class_2561 method_5476() {
		return class_2561.method_43471("container.better-tech.power_services");
	}

	/**
	 * The menu gets the shared data object, whose getter reads the fields at the moment of each
	 * read, so later refreshes show through it.
	 */
	public class_1703 createMenu(int containerId, class_1661 playerInventory, class_1657 player) {
		return new PowerServicesMenu(containerId, playerInventory, data, this);
	}

}
