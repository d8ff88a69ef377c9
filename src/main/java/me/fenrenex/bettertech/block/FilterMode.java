/*
 * The two modes of a conveyor filter, flipped by sneak-use; their lowercase names are stored in
 * block state and shown in its chat message.
 */
package me.fenrenex.bettertech.block;

import net.minecraft.class_3542;

public enum FilterMode implements class_3542 {
    INPUT("input"),
    OUTPUT("output");

    private final String serializedName;

    FilterMode(String serializedName) {
        this.serializedName = serializedName;
    }

    @Override
    public String method_15434() {
        return serializedName;
    }
}
