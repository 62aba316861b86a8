// Stand-in for Iron's Spells 'n Spellbooks (not the real code).
package io.redspace.ironsspellbooks;

import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;
import io.redspace.ironsspellbooks.api.registry.SchoolRegistry;
import io.redspace.ironsspellbooks.api.registry.SpellRegistry;
import io.redspace.ironsspellbooks.registries.ComponentRegistry;
import io.redspace.ironsspellbooks.registries.CreativeTabRegistry;
import io.redspace.ironsspellbooks.registries.EntityRegistry;
import io.redspace.ironsspellbooks.registries.ItemRegistry;
import io.redspace.ironsspellbooks.registries.MobEffectRegistry;
import io.redspace.ironsspellbooks.registries.ParticleRegistry;
import io.redspace.ironsspellbooks.registries.SoundRegistry;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.event.entity.EntityAttributeModificationEvent;

@Mod(IronsSpellbooks.MODID)
public class IronsSpellbooks {
    public static final String MODID = "irons_spellbooks";

    public IronsSpellbooks(IEventBus modBus) {
        AttributeRegistry.ATTRIBUTES.register(modBus);
        SoundRegistry.SOUNDS.register(modBus);
        SchoolRegistry.SCHOOLS.register(modBus);
        SpellRegistry.SPELLS.register(modBus);
        ItemRegistry.ITEMS.register(modBus);
        ComponentRegistry.COMPONENTS.register(modBus);
        MobEffectRegistry.EFFECTS.register(modBus);
        ParticleRegistry.PARTICLES.register(modBus);
        EntityRegistry.ENTITIES.register(modBus);
        CreativeTabRegistry.TABS.register(modBus);
        modBus.addListener(EntityAttributeModificationEvent.class, e -> {
            for (var attribute : AttributeRegistry.ALL) e.add(EntityType.PLAYER, attribute);
        });
    }

    public static ResourceLocation id(String path) { return ResourceLocation.fromNamespaceAndPath(MODID, path); }
}
