/*
 * Registers the mod's particle types through one deferred register. Three share
 * TransferStreamOption, three are plain simple types, and three are each backed by their own
 * option class. optionType builds an anonymous ParticleType whose map and stream codecs are
 * created from that type instance, so each option codec receives the type it belongs to. register
 * must run on the mod event bus before any supplier here is read.
 */
package net.soldavan.winefoxsspellbooks.registry;

import com.mojang.serialization.MapCodec;

import java.util.function.Function;
import java.util.function.Supplier;

import net.soldavan.winefoxsspellbooks.magic.particle.CrescentBrandOption;
import net.soldavan.winefoxsspellbooks.magic.particle.CrescentBurstOption;
import net.soldavan.winefoxsspellbooks.magic.particle.DecantCleanseOption;
import net.soldavan.winefoxsspellbooks.magic.particle.TransferStreamOption;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

public class WsbParticles {
    private static final DeferredRegister<ParticleType<?>> PARTICLES =
            DeferredRegister.create(Registries.PARTICLE_TYPE, "winefoxs_spellbooks");

    /**
     * The three stream-style entries share one option class, but each calls streamType separately,
     * so each gets its own ParticleType instance and stays a distinct registry entry.
     */
    public static final Supplier<ParticleType<TransferStreamOption>> MANA_BOLT = PARTICLES.register("mana_bolt",
            WsbParticles::streamType);
    public static final Supplier<ParticleType<TransferStreamOption>> GOLD_CROSS = PARTICLES.register("gold_cross",
            WsbParticles::streamType);
    public static final Supplier<ParticleType<TransferStreamOption>> TRANSFER_STREAM = PARTICLES.register("transfer_stream",
            WsbParticles::streamType);

    // 装饰/氛围（朴素 SimpleParticleType）
    public static final Supplier<SimpleParticleType> WINE_BUBBLE = PARTICLES.register("wine_bubble",
            () -> new SimpleParticleType(false));
    /**
     * Here and in the neighbouring simple types, false is the override-limiter flag, so these
     * particles count against the client's normal particle limit.
     */
    public static final Supplier<SimpleParticleType> MIST_SPECK = PARTICLES.register("mist_speck",
            () -> new SimpleParticleType(false));
    public static final Supplier<SimpleParticleType> FOXSHADE_SPARK = PARTICLES.register("foxshade_spark",
            () -> new SimpleParticleType(false));

    // 血月印记（CrescentBrandOption）
    public static final Supplier<ParticleType<CrescentBrandOption>> CRESCENT_BRAND = PARTICLES.register("crescent_brand",
            () -> optionType(CrescentBrandOption::codec, CrescentBrandOption::streamCodec));
    // 月鸣爆发（CrescentBurstOption）
    public static final Supplier<ParticleType<CrescentBurstOption>> CRESCENT_BURST = PARTICLES.register("crescent_burst",
            () -> optionType(CrescentBurstOption::codec, CrescentBurstOption::streamCodec));
    // 净解（DecantCleanseOption）
    public static final Supplier<ParticleType<DecantCleanseOption>> DECANT_CLEANSE = PARTICLES.register("decant_cleanse",
            () -> optionType(DecantCleanseOption::codec, DecantCleanseOption::streamCodec));

    /** 使用 TransferStreamOption 的粒子类型。 */
    private static ParticleType<TransferStreamOption> streamType() {
        // Passes the option class's codec factories to optionType, which applies them to the new
        // type.
        return optionType(TransferStreamOption::codec, TransferStreamOption::streamCodec);
    }

    /**
     * 构造带自定义 codec 的粒子类型；两个 codec 都以该粒子类型自身为参数创建。
     */
    private static <T extends ParticleOptions> ParticleType<T> optionType(
            Function<ParticleType<T>, MapCodec<T>> codec,
            Function<ParticleType<T>, StreamCodec<RegistryFriendlyByteBuf, T>> streamCodec) {
        // An anonymous subclass is used because ParticleType leaves codec and streamCodec
        // abstract, and false again keeps the normal particle limiter.
        return new ParticleType<T>(false) {
            // These field initialisers run while the new instance is being constructed and receive
            // it as this. Both codecs are therefore built once per type, not on each getter call.
            private final MapCodec<T> mapCodec = codec.apply(this);
            private final StreamCodec<RegistryFriendlyByteBuf, T> networkCodec = streamCodec.apply(this);

            // Both getters return the codecs cached at construction.
            @Override public MapCodec<T> codec() { return mapCodec; }
            @Override public StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec() { return networkCodec; }
        };
    }

    /**
     * Attaches the deferred register to the given bus; the suppliers above resolve only after
     * registration has run.
     */
    public static void register(IEventBus eventBus) {
        PARTICLES.register(eventBus);
    }
}
