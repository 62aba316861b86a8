/*
 * Particle parameters for the decant cleanse effect. They hold the target entity id, a count and a
 * purge switch, and come with a map codec and a stream codec. Both codecs are built around a
 * captured particle type that is never encoded.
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
 * Particle params for the decant cleanse effect on a target entity.
 */
public record DecantCleanseOption(ParticleType<DecantCleanseOption> particleType,
                                  int targetId, int cleansedCount, boolean purge) implements ParticleOptions {

    public static MapCodec<DecantCleanseOption> codec(final ParticleType<DecantCleanseOption> particleType) {
        // All three fields are required, and these names are the keys read from and written to
        // data form, so renaming one changes the accepted input.
        return RecordCodecBuilder.mapCodec((instance) -> instance.group(
                Codec.INT.fieldOf("target_id").forGetter(DecantCleanseOption::targetId),
                Codec.INT.fieldOf("cleansed_count").forGetter(DecantCleanseOption::cleansedCount),
                Codec.BOOL.fieldOf("purge").forGetter(DecantCleanseOption::purge)
        ).apply(instance, ((id, cleansedCount, purge) ->
                new DecantCleanseOption(particleType, id, cleansedCount, purge))));
    }

    public static StreamCodec<RegistryFriendlyByteBuf, DecantCleanseOption> streamCodec(
            final ParticleType<DecantCleanseOption> type) {
        // Wire order is target id, count, then purge: the two ints go as VarInts and the flag as a
        // single boolean byte. The decode lambda must take them in that same order.
        return StreamCodec.composite(
                ByteBufCodecs.VAR_INT, DecantCleanseOption::targetId,
                ByteBufCodecs.VAR_INT, DecantCleanseOption::cleansedCount,
                ByteBufCodecs.BOOL, DecantCleanseOption::purge,
                (id, cleansedCount, purge) -> new DecantCleanseOption(type, id, cleansedCount, purge));
    }

    @Override
    public ParticleType<DecantCleanseOption> getType() {
        return this.particleType;
    }
}
