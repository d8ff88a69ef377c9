// Stand-in for Minecraft 1.21.1 (ActionResult), not the game's code.
package net.minecraft;

public enum class_1269 {
    field_5812,
    field_21466,
    field_5811,
    field_5814;

    public static class_1269 method_29236(boolean swingHand) {
        return swingHand ? field_5812 : field_21466;
    }

    /**
     * The stub prints lower-case words; the game's enum prints its constant names and has more
     * values.
     */
    @Override
    public String toString() {
        return switch (this) {
            case field_5812 -> "success";
            case field_21466 -> "consume";
            case field_5811 -> "pass";
            case field_5814 -> "fail";
        };
    }

    public boolean isAccepted() {
        return this == field_5812 || this == field_21466;
    }
}
