// Stand-in for Minecraft 1.21.1 (ScreenHandlerType), not the game's code.
package net.minecraft;

public class class_3917<T extends class_1703> {
    private final class_3918<T> factory;
    private final class_7699 features;

    public class_3917(class_3918<T> factory, class_7699 features) {
        this.factory = factory;
        this.features = features;
    }

    /** Builds the client's copy of a menu, as the client does when the server opens one. */
    public T create(int syncId, class_1661 playerInventory) {
        return factory.create(syncId, playerInventory);
    }

    @FunctionalInterface
    public interface class_3918<T extends class_1703> {
        T create(int syncId, class_1661 playerInventory);
    }
}
