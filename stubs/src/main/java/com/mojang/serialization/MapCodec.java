// Stand-in for DataFixerUpper (MapCodec), not the library's code: a plain marker for the block codecs.
package com.mojang.serialization;

import java.util.function.Supplier;

public final class MapCodec<A> {
    private final Supplier<A> factory;

    public MapCodec(Supplier<A> factory) {
        this.factory = factory;
    }

    public A create() {
        return factory.get();
    }
}
