// Stand-in for Iron's Spells 'n Spellbooks (not the real code).
package io.redspace.ironsspellbooks.registries;

import io.redspace.ironsspellbooks.IronsSpellbooks;

import net.minecraft.core.registries.Registries;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class SoundRegistry {
    public static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(Registries.SOUND_EVENT, IronsSpellbooks.MODID);
    public static final DeferredHolder<SoundEvent, SoundEvent> FIRE_CAST = register("cast.generic.fire");
    public static final DeferredHolder<SoundEvent, SoundEvent> LIGHTNING_CAST = register("cast.generic.lightning");
    public static final DeferredHolder<SoundEvent, SoundEvent> CLEANSE_CAST = register("spell.cleanse.cast");
    public static final DeferredHolder<SoundEvent, SoundEvent> CLOUD_OF_REGEN_LOOP = register("spell.cloud_of_regen.loop");
    public static final DeferredHolder<SoundEvent, SoundEvent> GUST_CAST = register("spell.gust.cast");
    public static final DeferredHolder<SoundEvent, SoundEvent> SONIC_BOOM = register("spell.sonic_boom.cast");
    public static final DeferredHolder<SoundEvent, SoundEvent> SUNBEAM_WINDUP = register("spell.sunbeam.windup");

    private static DeferredHolder<SoundEvent, SoundEvent> register(String name) {
        return SOUNDS.register(name, () -> SoundEvent.createVariableRangeEvent(IronsSpellbooks.id(name)));
    }
}
