/*
 * Starts the example host and checks that the mod's start filled each registry the mod owns, set
 * up a renderer for each entity type and a provider for each particle type, gave out the hex power
 * attribute, registered the commands, filled the spell catalog and ran the self-check. A second
 * test checks that each name the mod shows has an English translation. ours narrows any id
 * collection to the paths in the mod's namespace, so each registry can be compared with a plain
 * set of names.
 */
package net.soldavan.winefoxsspellbooks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.redspace.ironsspellbooks.api.registry.SpellRegistry;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.soldavan.winefoxsspellbooks.api.spell.MaidSpellAction;
import net.soldavan.winefoxsspellbooks.entity.summon.SummonedEntityMaid;
import net.soldavan.winefoxsspellbooks.magic.catalog.MaidSpellCatalog;
import net.soldavan.winefoxsspellbooks.registry.WsbAttributes;
import net.soldavan.winefoxsspellbooks.registry.WsbSpells;

import org.junit.jupiter.api.Test;

import winefoxhost.ExampleHost;

/** The example host starts the mod as NeoForge does. */
class StartTest {

    /**
     * The TreeSet sorts the paths and drops duplicates; set equality with Set.of ignores order
     * either way.
     */
    private static Set<String> ours(Iterable<? extends ResourceLocation> ids) {
        Set<String> out = new TreeSet<>();
        ids.forEach(id -> {
            // Ids from other namespaces, such as Iron's or vanilla ones, are skipped.
            if (id.getNamespace().equals("winefoxs_spellbooks")) out.add(id.getPath());
        });
        return out;
    }

    @Test
    void startsTheModWithEveryRegistryRendererProviderListenerAndSelfCheck() {
        ExampleHost host = HostFixture.newWorld();
        // On failure the message prints the host's whole mod map.
        assertTrue(host.mods.keySet().containsAll(List.of("irons_spellbooks", "winefoxs_spellbooks")), host.mods.toString());

        // Every registry of the mod is filled.
        assertEquals(Set.of("vulpine_anima", "crescent_blood_vintage"), ours(BuiltInRegistries.ITEM.keySet()));
        assertEquals(Set.of("brewsurge", "crescent_brand", "mana_disruption", "tipsy", "foxshade_ambush", "foxfire_boost"),
                ours(BuiltInRegistries.MOB_EFFECT.keySet()));
        assertEquals(Set.of("winefox_hex_spell_power"), ours(BuiltInRegistries.ATTRIBUTE.keySet()));
        assertEquals(Set.of("crescent_brand", "crescent_mantle", "decant_the_bind", "foxshade_ambush", "foxshade_wisps",
                "tipsy_mist", "vintners_bomb"), ours(SpellRegistry.REGISTRY.keySet()));
        Set<String> types = Set.of("summoned_maid", "summoned_maid_broom", "foxshade_wisp", "foxshade_biter",
                "tipsy_mist_cloud", "wine_bomb", "wine_pool");
        assertEquals(types, ours(BuiltInRegistries.ENTITY_TYPE.keySet()));
        assertEquals(Set.of("add_school_scroll", "add_item"), ours(NeoForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS.keySet()));
        assertEquals(Set.of("summoned_maid_count"), ours(NeoForgeRegistries.ATTACHMENT_TYPES.keySet()));
        assertEquals(Set.of("main"), ours(BuiltInRegistries.CREATIVE_MODE_TAB.keySet()));
        // Particle types and sounds are checked by count only, not by name.
        assertEquals(9, ours(BuiltInRegistries.PARTICLE_TYPE.keySet()).size());
        assertEquals(11, ours(BuiltInRegistries.SOUND_EVENT.keySet()).size());

        // Client setup: a renderer for every mod entity type, a provider for every mod particle type.
        assertEquals(types, ours(host.renderers.keySet().stream().map(EntityType::getKey).toList()));
        // The provider count has to match the 9 particle types registered above.
        assertEquals(9, ours(Minecraft.getInstance().particleEngine.providers.keySet().stream()
                .map(BuiltInRegistries.PARTICLE_TYPE::getKey).toList()).size());

        // Attributes: the biter has its own, players carry the hex power.
        assertEquals(4.0f, ((net.minecraft.world.entity.LivingEntity) host.spawn("winefoxs_spellbooks:foxshade_biter", 0, 0, 5, null))
                .getMaxHealth());
        // 1.0 is the player's value for the hex power attribute with no effects on it.
        assertEquals(1.0, host.player.getAttributeValue(WsbAttributes.WINEFOX_HEX_SPELL_POWER));

        // Game-bus listeners: commands registered (the summoned maid carries the hex power too),
        // catalog filled at server start.
        assertEquals(1, host.command(host.player.createCommandSourceStack(), "/wsb summon"));
        // The maid made by the command stands within 3 blocks of the player and carries the same
        // value of 1.0.
        assertEquals(1.0, host.level.getEntitiesOfClass(SummonedEntityMaid.class, host.player.getBoundingBox().inflate(3))
                .get(0).getAttributeValue(WsbAttributes.WINEFOX_HEX_SPELL_POWER));
        // The attack set is printed on failure to show what the catalog held at server start.
        Set<AbstractSpell> attack = MaidSpellCatalog.spellsOf(MaidSpellAction.ATTACK);
        assertTrue(attack.contains(WsbSpells.VINTNERS_BOMB_SPELL.get()), attack.toString());

        // Common setup ran the recast self-check.
        assertTrue(HostFixture.startLog().contains("self-check"), HostFixture.startLog());
    }

    @Test
    void everyNameTheModShowsHasAnEnglishTranslation() {
        // Translations are loaded at start, so a started host is enough.
        HostFixture.host();
        net.minecraft.locale.Language lang = net.minecraft.locale.Language.getInstance();
        // These keys do not come from a registry walk, so they are listed by hand.
        List<String> keys = new java.util.ArrayList<>(List.of("itemGroup.winefoxs_spellbooks.main",
                "school.winefoxs_spellbooks.winefox_hex", "attribute.winefoxs_spellbooks.winefox_hex_spell_power",
                "death.attack.winefoxs_spellbooks.winefox_hex_magic", "item.winefoxs_spellbooks.crescent_blood_vintage.desc"));
        // Item keys come from getDescriptionId instead of a built string, so they follow whatever
        // key each item reports.
        BuiltInRegistries.ITEM.keySet().stream().filter(id -> id.getNamespace().equals("winefoxs_spellbooks"))
                .forEach(id -> keys.add(BuiltInRegistries.ITEM.get(id).getDescriptionId()));
        // Effect, spell and entity keys are built as kind.winefoxs_spellbooks.path from each
        // registered path.
        ours(BuiltInRegistries.MOB_EFFECT.keySet()).forEach(path -> keys.add("effect.winefoxs_spellbooks." + path));
        ours(SpellRegistry.REGISTRY.keySet()).forEach(path -> keys.add("spell.winefoxs_spellbooks." + path));
        ours(BuiltInRegistries.ENTITY_TYPE.keySet()).forEach(path -> keys.add("entity.winefoxs_spellbooks." + path));
        // Comparing with an empty list makes a failure print every missing key at once.
        List<String> missing = keys.stream().filter(key -> !lang.has(key)).collect(Collectors.toList());
        assertEquals(List.of(), missing);
    }
}
