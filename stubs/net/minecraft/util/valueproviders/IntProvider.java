// Stand-in for Minecraft (not the real code).
package net.minecraft.util.valueproviders;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.mojang.serialization.Codec;
import net.minecraft.util.RandomSource;

public abstract class IntProvider {
    /** A plain number, or {"type": "minecraft:constant", "value"} / {"type": "minecraft:uniform", "min_inclusive", "max_inclusive"}. */
    public static final Codec<IntProvider> CODEC = json -> {
        if (json.isJsonPrimitive()) return ConstantInt.of(Codec.INT.read(json));
        JsonObject o = json.getAsJsonObject();
        return switch (Codec.STRING.read(o.get("type")).replace("minecraft:", "")) {
            case "constant" -> ConstantInt.of(Codec.INT.read(o.get("value")));
            case "uniform" -> UniformInt.of(Codec.INT.read(o.get("min_inclusive")), Codec.INT.read(o.get("max_inclusive")));
            // Only these two types are read; Minecraft's others, such as clamped or
            // biased_to_bottom, throw here.
            default -> throw new JsonParseException("Unknown int provider " + o);
        };
    };

    public abstract int sample(RandomSource random);

    public abstract int getMinValue();

    public abstract int getMaxValue();
}
