// Stand-in for Minecraft 1.21.1 (PacketCodec), not the game's code.
package net.minecraft;

public interface class_9139<B, V> {
    V decode(B buf);

    void encode(B buf, V value);

    // Writes nothing and always reads back the same value.
    static <B, V> class_9139<B, V> method_56431(V value) {
        return new class_9139<>() {
            public V decode(B buf) { return value; }

            public void encode(B buf, V v) {
                if (!value.equals(v)) throw new IllegalStateException("Can't encode " + v + ", expected " + value);
            }
        };
    }
}
