// Stand-in for DataFixerUpper (not the real code).
package com.mojang.datafixers;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.function.BiFunction;
import java.util.function.Function;

/** Groups of record fields; apply makes the record codec from a constructor-like function. */
public final class Products {
    public interface Function3<A, B, C, R> {
        R apply(A a, B b, C c);
    }

    public interface Function4<A, B, C, D, R> {
        R apply(A a, B b, C c, D d);
    }

    public record P1<O, A>(MapCodec<A> a) {
        public MapCodec<O> apply(RecordCodecBuilder.Instance<O> i, Function<A, O> f) { return o -> f.apply(a.read(o)); }

        public <B> P2<O, A, B> and(RecordCodecBuilder<O, B> b) { return new P2<>(a, b.field()); }

        public <B, C> P3<O, A, B, C> and(P2<O, B, C> p) { return new P3<>(a, p.a, p.b); }

        public <B, C, D> P4<O, A, B, C, D> and(P3<O, B, C, D> p) { return new P4<>(a, p.a, p.b, p.c); }
    }

    public record P2<O, A, B>(MapCodec<A> a, MapCodec<B> b) {
        public MapCodec<O> apply(RecordCodecBuilder.Instance<O> i, BiFunction<A, B, O> f) { return o -> f.apply(a.read(o), b.read(o)); }

        public <C> P3<O, A, B, C> and(RecordCodecBuilder<O, C> c) { return new P3<>(a, b, c.field()); }
    }

    public record P3<O, A, B, C>(MapCodec<A> a, MapCodec<B> b, MapCodec<C> c) {
        public MapCodec<O> apply(RecordCodecBuilder.Instance<O> i, Function3<A, B, C, O> f) { return o -> f.apply(a.read(o), b.read(o), c.read(o)); }

        public <D> P4<O, A, B, C, D> and(RecordCodecBuilder<O, D> d) { return new P4<>(a, b, c, d.field()); }
    }

    public record P4<O, A, B, C, D>(MapCodec<A> a, MapCodec<B> b, MapCodec<C> c, MapCodec<D> d) {
        public MapCodec<O> apply(RecordCodecBuilder.Instance<O> i, Function4<A, B, C, D, O> f) {
            return o -> f.apply(a.read(o), b.read(o), c.read(o), d.read(o));
        }
    }
}
