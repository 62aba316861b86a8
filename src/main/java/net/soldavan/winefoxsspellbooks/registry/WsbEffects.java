package net.soldavan.winefoxsspellbooks.registry;

import net.soldavan.winefoxsspellbooks.effect.BrewsurgeEffect;
import net.soldavan.winefoxsspellbooks.effect.CrescentBrandEffect;
import net.soldavan.winefoxsspellbooks.effect.ManaDisruptionEffect;
import net.soldavan.winefoxsspellbooks.effect.TipsyEffect;
import net.soldavan.winefoxsspellbooks.magic.WinefoxHexHelper;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/** The mod's mob effects, registered as {@code winefoxs_spellbooks:<name>}. */
public final class WsbEffects {
    /**
     * Registered under the mod id; changing it renames every effect and breaks saved effect ids.
     */
    private static final DeferredRegister<MobEffect> EFFECTS =
            DeferredRegister.create(Registries.MOB_EFFECT, "winefoxs_spellbooks");

    private WsbEffects() {
    }

    /**
     * Each holder resolves only after register below has run on the mod bus.
     */
    public static final DeferredHolder<MobEffect, MobEffect> BREWSURGE =
            EFFECTS.register("brewsurge", BrewsurgeEffect::new);

    public static final DeferredHolder<MobEffect, MobEffect> CRESCENT_BRAND =
            EFFECTS.register("crescent_brand", CrescentBrandEffect::new);

    public static final DeferredHolder<MobEffect, MobEffect> MANA_DISRUPTION =
            EFFECTS.register("mana_disruption", ManaDisruptionEffect::new);

    public static final DeferredHolder<MobEffect, MobEffect> TIPSY =
            EFFECTS.register("tipsy", TipsyEffect::new);

    /**
     * A plain marker effect: the ambush itself is run by FoxshadeAmbushHandler, which reads its
     * amplifier and removes it when the ambush fires.
     */
    public static final DeferredHolder<MobEffect, MobEffect> FOXSHADE_AMBUSH =
            EFFECTS.register("foxshade_ambush", () -> plain(WinefoxHexHelper.SCHOOL_COLOR));

    /** A plain beneficial effect that Crescent Blood Vintage gives maids. */
    public static final DeferredHolder<MobEffect, MobEffect> FOXFIRE_BOOST =
            EFFECTS.register("foxfire_boost", () -> plain(0xFF8C2A));

    /** MobEffect's constructor is protected, hence the empty subclass. */
    private static MobEffect plain(int color) {
        // The category is always BENEFICIAL here; a harmful marker would need its own factory.
        return new MobEffect(MobEffectCategory.BENEFICIAL, color) {
        };
    }

    /**
     * Must be called once with the mod event bus during mod construction.
     */
    public static void register(IEventBus modBus) {
        // Effects are created at this registration, so none of the effect classes is built before
        // it.
        EFFECTS.register(modBus);
    }
}
