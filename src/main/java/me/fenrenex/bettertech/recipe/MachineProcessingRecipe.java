/*
 * Holds one machine recipe: a required primary item and count, an optional secondary (null means
 * none), an output stack, and water and lava costs. matches tests slot stacks and fluid levels
 * against these, consume then shrinks the slots, and the stack methods build fresh stacks for
 * display or insertion.
 */
package me.fenrenex.bettertech.recipe;

import me.fenrenex.bettertech.block.MachineKind;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2371;

public record MachineProcessingRecipe(
		MachineKind kind,
		class_1792 primary,
		int primaryCount,
		class_1792 secondary,
		int secondaryCount,
		class_1799 output,
		int waterCost,
		int lavaCost
) {
	public boolean matches(class_1799 primaryStack, class_1799 secondaryStack, int water, int lava) {
		if (!acceptsPrimary(primaryStack) || primaryStack.method_7947() < primaryCount) {
			return false;
		}
		// When there is no secondary, the secondary slot is ignored whatever it holds.
		if (secondary != null && (!acceptsSecondary(secondaryStack) || secondaryStack.method_7947() < secondaryCount)) {
			return false;
		}
		return water >= waterCost && lava >= lavaCost;
	}

	public boolean acceptsPrimary(class_1799 stack) {
		return stack.method_31574(primary);
	}

	public boolean acceptsSecondary(class_1799 stack) {
		return secondary != null && stack.method_31574(secondary);
	}

	/**
	 * Doesn't recheck items or counts and doesn't deduct water or lava; call it only after matches
	 * succeeds.
	 */
	public void consume(class_2371<class_1799> items, int primarySlot, int secondarySlot) {
		items.get(primarySlot).method_7934(primaryCount);
		if (secondary != null) {
			items.get(secondarySlot).method_7934(secondaryCount);
		}
	}

	public class_1799 primaryStack() {
		return new class_1799(primary, primaryCount);
	}

	public class_1799 secondaryStack() {
		return secondary == null ? class_1799.field_8037 : new class_1799(secondary, secondaryCount);
	}

	public class_1799 outputStack() {
		return output.method_7972();
	}
}
