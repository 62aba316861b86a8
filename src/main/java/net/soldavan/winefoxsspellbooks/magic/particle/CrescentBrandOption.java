/*
 * Immutable particle parameters for the crescent brand effect, with one codec for data form and
 * one for the network. Both codec factories take the ParticleType and capture it, because the type
 * itself is never encoded. Each decoded instance is therefore bound to the type its factory was
 * built with.
 */
package net.soldavan.winefoxsspellbooks.magic.particle;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

/**
 * Particle params for the crescent brand effect on a branded entity; {@code mode} selects the style.
 */
public record CrescentBrandOption(ParticleType<CrescentBrandOption> particleType, int mode,
                                  int brandedEntityId, int remainingTicks, int amplifier) implements ParticleOptions {

    /**
     * Style values for mode; neither codec checks that a decoded mode is one of these, so any int
     * passes through.
     */
    public static final int MODE_STAMP = 0;
    public static final int MODE_ORBIT = 1;
    public static final int MODE_SHARD = 2;
    public static final int MODE_FLASH = 3;

    /**
     * Builds a map codec from four required integer fields, so decoding fails if any one of them
     * is missing.
     */
    public static MapCodec<CrescentBrandOption> codec(final ParticleType<CrescentBrandOption> particleType) {
        return RecordCodecBuilder.mapCodec((instance) -> instance.group(
                Codec.INT.fieldOf("mode").forGetter(CrescentBrandOption::mode),
                Codec.INT.fieldOf("branded_entity_id").forGetter(CrescentBrandOption::brandedEntityId),
                Codec.INT.fieldOf("remaining_ticks").forGetter(CrescentBrandOption::remainingTicks),
                Codec.INT.fieldOf("amplifier").forGetter(CrescentBrandOption::amplifier)
        ).apply(instance, ((mode, id, remainingTicks, amplifier) ->
                new CrescentBrandOption(particleType, mode, id, remainingTicks, amplifier))));
    }

    public static StreamCodec<RegistryFriendlyByteBuf, CrescentBrandOption> streamCodec(
            final ParticleType<CrescentBrandOption> type) {
        // Writes the four ints as VarInts in this order, and the decoder reads them back in the
        // same order, so reordering either list breaks the wire format. Small non-negative values,
        // such as a mode of 2, take one byte each.
        return StreamCodec.composite(
                ByteBufCodecs.VAR_INT, CrescentBrandOption::mode,
                ByteBufCodecs.VAR_INT, CrescentBrandOption::brandedEntityId,
                ByteBufCodecs.VAR_INT, CrescentBrandOption::remainingTicks,
                ByteBufCodecs.VAR_INT, CrescentBrandOption::amplifier,
                (mode, id, remainingTicks, amplifier) ->
                        new CrescentBrandOption(type, mode, id, remainingTicks, amplifier));
    }

    @Override
    public ParticleType<CrescentBrandOption> getType() {
        return this.particleType;
    }
}
