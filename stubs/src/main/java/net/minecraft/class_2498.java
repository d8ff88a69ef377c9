// Stand-in for Minecraft 1.21.1 (BlockSoundGroup), not the game's code: plain values.
package net.minecraft;

public final class class_2498 {
    /**
     * Each group carries only a name, whereas the game's groups hold volume, pitch and sound
     * events.
     */
    public static final class_2498 STONE = new class_2498("stone");
    public static final class_2498 field_11533 = new class_2498("metal");
    public static final class_2498 field_11537 = new class_2498("glass");
    public static final class_2498 field_22150 = new class_2498("netherite");
    public static final class_2498 field_27204 = new class_2498("copper");

    private final String name;

    private class_2498(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
