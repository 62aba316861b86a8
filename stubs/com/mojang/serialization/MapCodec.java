// Stand-in for DataFixerUpper (not the real code).
package com.mojang.serialization;

import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.function.Function;

/** Reads a value from (some fields of) a JSON object. */
public interface MapCodec<A> {
    A read(JsonObject object);

    static <A> MapCodec<A> unit(A value) { return o -> value; }

    default <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) { return new RecordCodecBuilder<>(this); }

    default Codec<A> codec() { return j -> read(j.getAsJsonObject()); }
}
