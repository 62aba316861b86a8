// Stand-in for Gametechbc's Spellbooks (not the real code).
package com.gametechbc.gametechbcsspellbooks;

import com.gametechbc.gametechbcsspellbooks.entity.spells.psychic_bolt.PsychicBoltProjectile;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.registries.DeferredRegister;

@Mod("gametechbcs_spellbooks")
public class GametechbcsSpellbooks {
    public GametechbcsSpellbooks(IEventBus bus) {
        DeferredRegister<EntityType<?>> types = DeferredRegister.create(Registries.ENTITY_TYPE, "gametechbcs_spellbooks");
        types.register("psychic_bolt", () -> PsychicBoltProjectile.TYPE);
        types.register(bus);
    }
}
