// Stand-in for DataFixerUpper (not the real code).
package com.mojang.serialization;

import com.google.gson.*;
import java.util.*;
import java.util.function.Function;

/** Decodes a gson tree: read throws JsonParseException on bad input, parse wraps that in a DataResult. */
public interface Codec<A> {
    Codec<Integer> INT = j -> prim(j, true).getAsInt();
    Codec<Float> FLOAT = j -> prim(j, true).getAsFloat();
    Codec<Boolean> BOOL = j -> prim(j, false).getAsBoolean();
    Codec<String> STRING = j -> prim(j, false).getAsString();

    A read(JsonElement json);

    default DataResult<A> parse(JsonOps ops, JsonElement input) {
        try {
            return DataResult.success(read(input));
        } catch (RuntimeException e) {
            return DataResult.error(() -> String.valueOf(e.getMessage()));
        }
    }

    default MapCodec<A> fieldOf(String name) {
        return o -> {
            if (!o.has(name)) throw new JsonParseException("No key " + name + " in " + o);
            return read(o.get(name));
        };
    }

    default Codec<List<A>> listOf() {
        return j -> {
            List<A> list = new ArrayList<>();
            j.getAsJsonArray().forEach(e -> list.add(read(e)));
            return list;
        };
    }

    // Only decoding is done here, so the reverse function is not used.
    default <B> Codec<B> xmap(Function<? super A, ? extends B> to, Function<? super B, ? extends A> from) { return j -> to.apply(read(j)); }

    /** Reads the type id under key, then the same object with that type's codec. */
    default <E> Codec<E> dispatch(String key, Function<? super E, ? extends A> type, Function<? super A, ? extends MapCodec<? extends E>> codec) {
        return j -> codec.apply(fieldOf(key).read(j.getAsJsonObject())).read(j.getAsJsonObject());
    }

    static Codec<Float> floatRange(float min, float max) {
        return j -> {
            float v = FLOAT.read(j);
            if (v < min || v > max) throw new JsonParseException("Value " + v + " outside of range [" + min + ":" + max + "]");
            return v;
        };
    }

    private static JsonPrimitive prim(JsonElement j, boolean number) {
        if (j instanceof JsonPrimitive p && (!number || p.isNumber())) return p;
        throw new JsonParseException("Not a " + (number ? "number" : "value") + ": " + j);
    }
}
