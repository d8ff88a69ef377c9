/*
 * Lets a filter menu reach a block entity's FilterConfig, whether it filters items or fluids, its
 * mode, and the hook that saves changes.
 */
package me.fenrenex.bettertech.block.entity;

import me.fenrenex.bettertech.block.FilterMode;

public interface FilterConfigHolder {
    FilterConfig getFilterConfig();

    boolean isFluidFilterConfig();

    FilterMode getFilterMode();

    void setFilterMode(FilterMode mode);

    void markFilterChanged();
}
