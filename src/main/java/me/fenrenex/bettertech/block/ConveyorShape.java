/*
 * Five conveyor shapes that ConveyorBeltBlock picks from neighbouring belts; the lowercase names
 * are the stored values of its shape property.
 */
package me.fenrenex.bettertech.block;

import net.minecraft.class_3542;

public enum ConveyorShape implements class_3542 {
    STRAIGHT("straight"),
    LEFT("left"),
    RIGHT("right"),
    ASCENDING("ascending"),
    DESCENDING("descending");

    private final String serializedName;

    ConveyorShape(String serializedName) {
        this.serializedName = serializedName;
    }

    @Override
    public String method_15434() {
        return serializedName;
    }
}
