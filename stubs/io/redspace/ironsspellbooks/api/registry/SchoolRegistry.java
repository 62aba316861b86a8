// Stand-in for Iron's Spells 'n Spellbooks (not the real code).
package io.redspace.ironsspellbooks.api.registry;

import io.redspace.ironsspellbooks.IronsSpellbooks;
import io.redspace.ironsspellbooks.api.spells.SchoolType;
import io.redspace.ironsspellbooks.registries.SoundRegistry;

import net.minecraft.core.Holder;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class SchoolRegistry {
    public static final ResourceKey<Registry<SchoolType>> SCHOOL_REGISTRY_KEY = ResourceKey.createRegistryKey(IronsSpellbooks.id("schools"));
    public static final MappedRegistry<SchoolType> REGISTRY = new MappedRegistry<>(SCHOOL_REGISTRY_KEY);
    public static final DeferredRegister<SchoolType> SCHOOLS = DeferredRegister.create(SCHOOL_REGISTRY_KEY, IronsSpellbooks.MODID);
    public static final DeferredHolder<SchoolType, SchoolType> FIRE = register("fire", AttributeRegistry.FIRE_SPELL_POWER, SoundRegistry.FIRE_CAST);
    public static final DeferredHolder<SchoolType, SchoolType> LIGHTNING = register("lightning", AttributeRegistry.LIGHTNING_SPELL_POWER, SoundRegistry.LIGHTNING_CAST);

    private static DeferredHolder<SchoolType, SchoolType> register(String name, Holder<Attribute> power, Holder<SoundEvent> sound) {
        return SCHOOLS.register(name, () -> new SchoolType(IronsSpellbooks.id(name),
                TagKey.create(Registries.ITEM, IronsSpellbooks.id(name + "_focus")),
                Component.translatable("school.irons_spellbooks." + name), power, AttributeRegistry.SPELL_RESIST, sound,
                ResourceKey.create(Registries.DAMAGE_TYPE, IronsSpellbooks.id(name + "_magic"))));
    }

    public static SchoolType getSchool(ResourceLocation id) { return REGISTRY.get(id); }
}
