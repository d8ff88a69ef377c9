/*
 * Handles the debug tool's right-click on a block, and only acts on the server when a player is
 * present. Conveyor belts are changed in place: sneaking cycles the belt shape, and otherwise the
 * belt turns clockwise. The resulting facing and shape are then sent to the player's chat. Any
 * other block is only inspected: an energy storage block entity reports its stored energy,
 * capacity and transfer limits, a power cable reports a summary of its whole network, and anything
 * else gets a not-found message.
 */
package me.fenrenex.bettertech.item;

import me.fenrenex.bettertech.block.ConveyorBeltBlock;
import me.fenrenex.bettertech.energy.BtEnergyStorage;
import me.fenrenex.bettertech.energy.EnergyNetwork;
import me.fenrenex.bettertech.energy.NetworkSummary;
import me.fenrenex.bettertech.registry.ModBlocks;

import net.minecraft.class_1269;
import net.minecraft.class_1792;
import net.minecraft.class_1838;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;

public class DebugWrenchItem extends class_1792 {
	public DebugWrenchItem(class_1792.class_1793 properties) {
		super(properties);
	}

	@Override
	public class_1269 method_7884(class_1838 context) {
		// Client-side calls and contexts without a player stop here, so every message and state
		// change below happens on the server with someone to receive the chat line.
		if (context.method_8045().field_9236 || context.method_8036() == null) {
			return class_1269.field_5812;
		}

		class_2338 pos = context.method_8037();
		class_2680 state = context.method_8045().method_8320(pos);
		if (state.method_26204() instanceof ConveyorBeltBlock) {
			// Sneaking cycles the belt shape, otherwise the belt is turned clockwise
			class_2680 newState = context.method_8036().method_5715()
					? state.method_28493(ConveyorBeltBlock.SHAPE)
					: state.method_11657(ConveyorBeltBlock.FACING, state.method_11654(ConveyorBeltBlock.FACING).method_10170());
			// Flag 3 both notifies neighbors and sends the change to clients, so the rotated or
			// reshaped belt shows up right away.
			context.method_8045().method_8652(pos, newState, 3);
			context.method_8036().method_7353(class_2561.method_43470("Conveyor: " + newState.method_11654(ConveyorBeltBlock.FACING).method_15434() + " / " + newState.method_11654(ConveyorBeltBlock.SHAPE).method_15434()), false);
			return class_1269.field_21466;
		}

		class_2586 blockEntity = context.method_8045().method_8321(pos);
		if (blockEntity instanceof BtEnergyStorage storage) {
			context.method_8036().method_7353(class_2561.method_43470("BT: " + storage.getEnergy() + " / " + storage.getCapacity() + " | in " + storage.getMaxInput() + " | out " + storage.getMaxOutput()), false);
		} else if (context.method_8045().method_8320(pos).method_27852(ModBlocks.POWER_CABLE)) {
			NetworkSummary summary = EnergyNetwork.summarize(context.method_8045(), pos);
			context.method_8036().method_7353(class_2561.method_43470("Cable network: " + summary.devices() + " devices, " + summary.stored() + " / " + summary.capacity() + " BT, load " + summary.demand() + " / " + summary.supply() + " BT/t, " + (summary.powered() ? "online" : "starved")), false);
		} else {
			context.method_8036().method_7353(class_2561.method_43470("No Better Tech energy storage at " + pos.method_23854()), false);
		}
		// All three inspection branches reach this line, while the belt branch returned earlier,
		// so even a read-only look notifies the neighbors of the clicked block.
		context.method_8045().method_8452(pos, context.method_8045().method_8320(pos).method_26204());
		return class_1269.field_21466;
	}
}
