/*
 * Shows a FilterConfig's nine item samples as a container so a menu can display and edit them.
 * Reads and writes go straight to the config's list, and each change calls the supplied callback.
 */
package me.fenrenex.bettertech.block.entity;

import net.minecraft.class_1262;
import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

public final class FilterConfigContainer implements class_1263 {
    private final FilterConfig config;
    private final Runnable changed;

    public FilterConfigContainer(FilterConfig config, Runnable changed) {
        this.config = config;
        this.changed = changed;
    }

    public int method_5439() {
        return FilterConfig.SLOT_COUNT;
    }

    public boolean method_5442() {
        for (class_1799 stack : config.itemFilters()) {
            if (!stack.method_7960()) {
                return false;
            }
        }
        return true;
    }

    public class_1799 method_5438(int slot) {
        return config.itemFilters().get(slot);
    }

    public class_1799 method_5434(int slot, int amount) {
        // The callback runs only when something was actually taken out.
        class_1799 removed = class_1262.method_5430(config.itemFilters(), slot, amount);
        if (!removed.method_7960()) {
            method_5431();
        }
        return removed;
    }

    public class_1799 method_5441(int slot) {
        class_1799 removed = class_1262.method_5428(config.itemFilters(), slot);
        if (!removed.method_7960()) {
            method_5431();
        }
        return removed;
    }

    // Filter slots only hold a single-item sample
    public void method_5447(int slot, class_1799 stack) {
        // Works on a copy, so the caller's stack keeps its count; an empty stack is stored as it
        // is, clearing the slot.
        class_1799 sample = stack.method_7972();
        if (!sample.method_7960()) {
            sample.method_7939(1);
        }

        config.itemFilters().set(slot, sample);
        method_5431();
    }

    public void method_5431() {
        changed.run();
    }

    public boolean method_5443(class_1657 player) {
        // Any player may use it; there is no distance or ownership check.
        return true;
    }

    public void method_5448() {
        // Clears all nine samples and signals the change once.
        for (int slot = 0; slot < config.itemFilters().size(); slot++) {
            config.itemFilters().set(slot, class_1799.field_8037);
        }
        method_5431();
    }
}
