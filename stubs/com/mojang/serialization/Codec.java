// Stand-in for the host (DataFixerUpper): a two-way mapping between a value and its plain data form.
package com.mojang.serialization;

import java.util.function.Function;

public final class Codec<A> {
    /**
     * Non-numeric data throws ClassCastException here, where DataFixerUpper would return an error
     * result instead.
     */
    public static final Codec<Integer> INT = new Codec<>(data -> ((Number) data).intValue(), value -> value);

    private final Function<Object, A> decoder;
    private final Function<A, Object> encoder;

    private Codec(Function<Object, A> decoder, Function<A, Object> encoder) {
        this.decoder = decoder;
        this.encoder = encoder;
    }

    public A decode(Object data) { return decoder.apply(data); }

    public Object encode(A value) { return encoder.apply(value); }

    public <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return new Codec<>(data -> to.apply(decode(data)), value -> encode(from.apply(value)));
    }
}
