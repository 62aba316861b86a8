// Stand-in for L_Ender's Cataclysm (not the real code).
package com.github.L_Ender.cataclysm;

import com.github.L_Ender.cataclysm.entity.projectile.Blazing_Bone_Entity;
import com.github.L_Ender.cataclysm.entity.projectile.Ignis_Abyss_Fireball_Entity;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.registries.DeferredRegister;

@Mod("cataclysm")
public class Cataclysm {
    public Cataclysm(IEventBus bus) {
        DeferredRegister<EntityType<?>> types = DeferredRegister.create(Registries.ENTITY_TYPE, "cataclysm");
        types.register("blazing_bone", () -> Blazing_Bone_Entity.TYPE);
        types.register("ignis_abyss_fireball", () -> Ignis_Abyss_Fireball_Entity.TYPE);
        types.register(bus);
    }
}
