// Stand-in for Minecraft 1.21.1 (BooleanProperty), not the game's code.
package net.minecraft;

import java.util.List;

public class class_2746 extends class_3915<Boolean> {
    private class_2746(String name) {
        super(name, Boolean.class);
    }

    public static class_2746 method_11825(String name) {
        return new class_2746(name);
    }

    @Override
    public List<Boolean> getValues() {
        return List.of(true, false);
    }

    @Override
    public String name(Boolean value) {
        return value.toString();
    }
}
