// Stand-in for Minecraft 1.21.1 (Ingredient), not the game's code: the items a recipe slot accepts.
package net.minecraft;

import java.util.List;

public final class class_1856 {
    public static final class_1856 field_9017 = new class_1856(List.of());
    private final List<class_1792> items;

    private class_1856(List<class_1792> items) {
        this.items = List.copyOf(items);
    }

    public static class_1856 ofItems(List<class_1792> items) {
        return items.isEmpty() ? field_9017 : new class_1856(items);
    }

    public boolean method_8103() {
        return items.isEmpty();
    }

    public class_1799[] method_8105() {
        return items.stream().map(class_1799::new).toArray(class_1799[]::new);
    }

    public boolean test(class_1799 stack) {
        return items.isEmpty() ? stack.method_7960() : items.contains(stack.method_7909());
    }
}
