// Stand-in for Minecraft 1.21.1 (Rarity), not the game's code.
package net.minecraft;

public enum class_1814 {
    COMMON,
    field_8907,
    field_8903,
    field_8904;

    @Override
    public String toString() {
        return switch (this) {
            case COMMON -> "common";
            case field_8907 -> "uncommon";
            case field_8903 -> "rare";
            case field_8904 -> "epic";
        };
    }
}
