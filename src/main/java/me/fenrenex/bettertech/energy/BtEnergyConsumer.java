/*
 * Gives per-position energy demand, which EnergyNetwork uses to rank and power consumers.
 */
package me.fenrenex.bettertech.energy;

import net.minecraft.class_1937;
import net.minecraft.class_2338;

public interface BtEnergyConsumer {
    int getCurrentEnergyDemand(class_1937 level, class_2338 pos);
}
