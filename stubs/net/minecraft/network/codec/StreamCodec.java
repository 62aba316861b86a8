// Stand-in for Minecraft (not the real code).
package net.minecraft.network.codec;

import com.mojang.datafixers.Products.Function3;
import com.mojang.datafixers.Products.Function4;
import java.util.function.BiConsumer;
import java.util.function.Function;

/** Writes a value to a buffer and reads it back in the same field order. */
public interface StreamCodec<B, V> {
    V decode(B buf);

    void encode(B buf, V value);

    static <B, V> StreamCodec<B, V> of(BiConsumer<B, V> encoder, Function<B, V> decoder) {
        return new StreamCodec<>() {
            public V decode(B buf) { return decoder.apply(buf); }

            public void encode(B buf, V value) { encoder.accept(buf, value); }
        };
    }

    /**
     * The encoder ignores its value, unlike Minecraft, whose unit codec throws when asked to
     * encode a value not equal to the fixed one.
     */
    static <B, V> StreamCodec<B, V> unit(V value) { return of((buf, v) -> { }, buf -> value); }

    static <B, C, T1> StreamCodec<B, C> composite(StreamCodec<? super B, T1> c1, Function<C, T1> g1, Function<T1, C> f) {
        return of((b, c) -> c1.encode(b, g1.apply(c)), b -> f.apply(c1.decode(b)));
    }

    static <B, C, T1, T2, T3> StreamCodec<B, C> composite(StreamCodec<? super B, T1> c1, Function<C, T1> g1,
            StreamCodec<? super B, T2> c2, Function<C, T2> g2, StreamCodec<? super B, T3> c3, Function<C, T3> g3, Function3<T1, T2, T3, C> f) {
        return of((b, c) -> {
            c1.encode(b, g1.apply(c));
            c2.encode(b, g2.apply(c));
            c3.encode(b, g3.apply(c));
        }, b -> f.apply(c1.decode(b), c2.decode(b), c3.decode(b)));
    }

    static <B, C, T1, T2, T3, T4> StreamCodec<B, C> composite(StreamCodec<? super B, T1> c1, Function<C, T1> g1,
            StreamCodec<? super B, T2> c2, Function<C, T2> g2, StreamCodec<? super B, T3> c3, Function<C, T3> g3,
            StreamCodec<? super B, T4> c4, Function<C, T4> g4, Function4<T1, T2, T3, T4, C> f) {
        return of((b, c) -> {
            c1.encode(b, g1.apply(c));
            c2.encode(b, g2.apply(c));
            c3.encode(b, g3.apply(c));
            c4.encode(b, g4.apply(c));
        }, b -> f.apply(c1.decode(b), c2.decode(b), c3.decode(b), c4.decode(b)));
    }
}
