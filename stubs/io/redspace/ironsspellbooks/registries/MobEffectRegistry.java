// Stand-in for Iron's Spells 'n Spellbooks (not the real code).
package io.redspace.ironsspellbooks.registries;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/** Plain effects: they carry no behaviour of their own in the stand-in. */
public class MobEffectRegistry {
    public static final DeferredRegister<MobEffect> EFFECTS = DeferredRegister.create(Registries.MOB_EFFECT, "irons_spellbooks");
    public static final DeferredHolder<MobEffect, MobEffect> CHILLED = EFFECTS.register("chilled",
            () -> new MobEffect(MobEffectCategory.HARMFUL, 0x85D2F7) {});
    public static final DeferredHolder<MobEffect, MobEffect> TRUE_INVISIBILITY = EFFECTS.register("true_invisibility",
            () -> new MobEffect(MobEffectCategory.BENEFICIAL, 0x7F8392) {});
}
