// Stand-in for Ender's Spells and Stuff: Requiem (not the real code).
package net.ender.ess_requiem.registries;

import net.minecraft.core.registries.Registries;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class GGSoundRegistry {
    public static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(Registries.SOUND_EVENT, "ess_requiem");
    public static final DeferredHolder<SoundEvent, SoundEvent> PALE_FLAME_START =
            SOUNDS.register("pale_flame_start", SoundEvent::createVariableRangeEvent);
}
