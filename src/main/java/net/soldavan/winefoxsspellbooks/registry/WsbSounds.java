/*
 * Registers the mod's custom sound events through one deferred register under the
 * winefoxs_spellbooks namespace and attaches it to the mod event bus. Each public holder queues a
 * supplier when the class initializes, and the SoundEvent itself is built only when registration
 * runs on the bus.
 */
package net.soldavan.winefoxsspellbooks.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/** Custom sound events, registered as {@code winefoxs_spellbooks:&lt;path&gt;}. */
public final class WsbSounds {
    /**
     * Must stay above the holder fields, because static fields initialize in textual order and
     * register(String) would otherwise find this field still null.
     */
    private static final DeferredRegister<SoundEvent> SOUND_EVENTS =
            DeferredRegister.create(Registries.SOUND_EVENT, "winefoxs_spellbooks");

    private WsbSounds() {
    }

    public static final DeferredHolder<SoundEvent, SoundEvent> WINEFOX_HEX_CAST =
            register("cast.winefox_hex");

    public static final DeferredHolder<SoundEvent, SoundEvent> FOXSHADE_BITER_SPAWN =
            register("entity.foxshade_biter.spawn");

    public static final DeferredHolder<SoundEvent, SoundEvent> FOXSHADE_WISPS_FIRE =
            register("cast.foxshade_wisps.fire");

    public static final DeferredHolder<SoundEvent, SoundEvent> FOXSHADE_AMBUSH_CAST =
            register("cast.foxshade_ambush.cast");

    public static final DeferredHolder<SoundEvent, SoundEvent> FOXSHADE_BITER_BITE =
            register("entity.foxshade_biter.bite");

    public static final DeferredHolder<SoundEvent, SoundEvent> FOXSHADE_WISPS_IMPACT =
            register("impact.foxshade_wisps");

    public static final DeferredHolder<SoundEvent, SoundEvent> TIPSY_MIST_AMBIENT =
            register("ambient.tipsy_mist");

    public static final DeferredHolder<SoundEvent, SoundEvent> TIPSY_MIST_BURST =
            register("cast.tipsy_mist.burst");

    public static final DeferredHolder<SoundEvent, SoundEvent> VINTNERS_BOMB_THROW =
            register("cast.vintners_bomb.throw");

    public static final DeferredHolder<SoundEvent, SoundEvent> VINTNERS_BOMB_EXPLODE =
            register("cast.vintners_bomb.explode");

    public static final DeferredHolder<SoundEvent, SoundEvent> SUMMON_MAID_ARRIVE =
            register("cast.summon_maid.arrive");

    private static DeferredHolder<SoundEvent, SoundEvent> register(String name) {
        // The same path is used as the registry key and the sound id, so "cast.winefox_hex"
        // becomes winefoxs_spellbooks:cast.winefox_hex. A variable-range event makes its hearing
        // distance grow with playback volume.
        return SOUND_EVENTS.register(name, () -> SoundEvent.createVariableRangeEvent(
                ResourceLocation.fromNamespaceAndPath("winefoxs_spellbooks", name)));
    }

    /**
     * Call once with the mod bus while the mod is being constructed, or no holder above ever gets
     * bound.
     */
    public static void register(IEventBus modBus) {
        SOUND_EVENTS.register(modBus);
    }
}
