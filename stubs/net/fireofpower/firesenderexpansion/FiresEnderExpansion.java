// Stand-in for Fire's Ender Expansion (not the real code).
package net.fireofpower.firesenderexpansion;

import net.fireofpower.firesenderexpansion.entities.spells.BinaryStars.NovaStar.NovaStarEntity;
import net.fireofpower.firesenderexpansion.entities.spells.BinaryStars.ObsidianStar.ObsidianStarEntity;
import net.fireofpower.firesenderexpansion.entities.spells.HollowCrystal.HollowCrystal;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.EntityType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.registries.DeferredRegister;

@Mod("firesenderexpansion")
public class FiresEnderExpansion {
    public FiresEnderExpansion(IEventBus bus) {
        DeferredRegister<EntityType<?>> types = DeferredRegister.create(Registries.ENTITY_TYPE, "firesenderexpansion");
        types.register("nova_star", () -> NovaStarEntity.TYPE);
        types.register("obsidian_star", () -> ObsidianStarEntity.TYPE);
        types.register("hollow_crystal", () -> HollowCrystal.TYPE);
        types.register(bus);
        DeferredRegister<MobEffect> effects = DeferredRegister.create(Registries.MOB_EFFECT, "firesenderexpansion");
        effects.register("striding_effect", () -> new MobEffect(MobEffectCategory.BENEFICIAL, 0x7a3cff) {});
        effects.register("hollow_crystal_effect", () -> new MobEffect(MobEffectCategory.BENEFICIAL, 0x7a3cff) {});
        effects.register(bus);
    }
}
