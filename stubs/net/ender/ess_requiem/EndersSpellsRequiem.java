// Stand-in for Ender's Spells and Stuff: Requiem (not the real code).
package net.ender.ess_requiem;

import net.ender.ess_requiem.entity.spells.pale_flame.PaleFlame;
import net.ender.ess_requiem.registries.GGSoundRegistry;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.EntityType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.registries.DeferredRegister;

@Mod("ess_requiem")
public class EndersSpellsRequiem {
    public EndersSpellsRequiem(IEventBus bus) {
        GGSoundRegistry.SOUNDS.register(bus);
        DeferredRegister<EntityType<?>> types = DeferredRegister.create(Registries.ENTITY_TYPE, "ess_requiem");
        types.register("pale_flame", () -> PaleFlame.TYPE);
        types.register(bus);
        DeferredRegister<MobEffect> effects = DeferredRegister.create(Registries.MOB_EFFECT, "ess_requiem");
        effects.register("night_veil", () -> new MobEffect(MobEffectCategory.BENEFICIAL, 0x2a1b4d) {});
        effects.register("bastion_of_light", () -> new MobEffect(MobEffectCategory.BENEFICIAL, 0xfff2a8) {});
        effects.register(bus);
    }
}
