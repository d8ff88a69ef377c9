/*
 * Totals for one network, clamped to int; demand, supply and powered come from the load
 * calculation.
 */
package me.fenrenex.bettertech.energy;

public record NetworkSummary(
        int devices,
        int receivers,
        int providers,
        int stored,
        int capacity,
        int maxInput,
        int maxOutput,
        int demand,
        int supply,
        boolean powered
) {
}
