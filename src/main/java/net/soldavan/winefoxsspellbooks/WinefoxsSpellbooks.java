/*
 * Constructs the mod: the constructor attaches every registry holder and the two local deferred
 * registers to the mod bus, so their entries are filled in when that bus posts its registration
 * events. The static block queues the seven entity types and two loot-modifier codecs when the
 * class is initialised, which is before the constructor runs. The mod bus also receives the
 * attribute listeners and a recast self-check at common setup. The server config is registered
 * with the container, and the command, spell-registration and tag-driven catalog listeners go on
 * the game bus.
 */
package net.soldavan.winefoxsspellbooks;

import com.mojang.serialization.MapCodec;

import net.soldavan.winefoxsspellbooks.entity.cloud.TipsyMistCloud;
import net.soldavan.winefoxsspellbooks.entity.cloud.WinePoolCloud;
import net.soldavan.winefoxsspellbooks.entity.projectile.FoxshadeWispProjectile;
import net.soldavan.winefoxsspellbooks.entity.projectile.WineBombProjectile;
import net.soldavan.winefoxsspellbooks.entity.summon.FoxshadeBiterEntity;
import net.soldavan.winefoxsspellbooks.entity.summon.SummonedEntityMaid;
import net.soldavan.winefoxsspellbooks.entity.summon.SummonedMaidBroom;
import net.soldavan.winefoxsspellbooks.loot.AddItemLootModifier;
import net.soldavan.winefoxsspellbooks.loot.AddSchoolScrollLootModifier;
import net.soldavan.winefoxsspellbooks.magic.catalog.MaidSpellCatalog;
import net.soldavan.winefoxsspellbooks.magic.recast.RecastHandlers;
import net.soldavan.winefoxsspellbooks.registry.WsbAttachments;
import net.soldavan.winefoxsspellbooks.registry.WsbAttributes;
import net.soldavan.winefoxsspellbooks.registry.WsbCommands;
import net.soldavan.winefoxsspellbooks.registry.WsbCreativeTabs;
import net.soldavan.winefoxsspellbooks.registry.WsbEffects;
import net.soldavan.winefoxsspellbooks.registry.WsbItems;
import net.soldavan.winefoxsspellbooks.registry.WsbParticles;
import net.soldavan.winefoxsspellbooks.registry.WsbSchools;
import net.soldavan.winefoxsspellbooks.registry.WsbSounds;
import net.soldavan.winefoxsspellbooks.registry.WsbSpells;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.TagsUpdatedEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeModificationEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The mod's entry point, constructed by NeoForge with the mod event bus. It registers every
 * registry of the mod, the entity types, the loot modifier codecs, the entity attributes and the
 * server config, and puts the command and spell catalog listeners on the game bus.
 */
@Mod("winefoxs_spellbooks")
public class WinefoxsSpellbooks {
    public static final Logger LOGGER = LoggerFactory.getLogger(WinefoxsSpellbooks.class);

    /**
     * The suppliers are lazy, so each class's TYPE is read only when registration runs.
     */
    private static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(Registries.ENTITY_TYPE, "winefoxs_spellbooks");
    private static final DeferredRegister<MapCodec<? extends IGlobalLootModifier>> LOOT_MODIFIERS =
            DeferredRegister.create(NeoForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS, "winefoxs_spellbooks");

    static {
        // Each entity class builds its own TYPE; it is registered under the name it was built with.
        ENTITY_TYPES.register("summoned_maid", () -> SummonedEntityMaid.TYPE);
        ENTITY_TYPES.register("summoned_maid_broom", () -> SummonedMaidBroom.TYPE);
        ENTITY_TYPES.register("foxshade_wisp", () -> FoxshadeWispProjectile.TYPE);
        ENTITY_TYPES.register("foxshade_biter", () -> FoxshadeBiterEntity.TYPE);
        ENTITY_TYPES.register("tipsy_mist_cloud", () -> TipsyMistCloud.TYPE);
        ENTITY_TYPES.register("wine_bomb", () -> WineBombProjectile.TYPE);
        ENTITY_TYPES.register("wine_pool", () -> WinePoolCloud.TYPE);

        // These names are the ids under which a datapack's loot modifiers name their codec, such
        // as winefoxs_spellbooks:add_item.
        LOOT_MODIFIERS.register("add_school_scroll", () -> AddSchoolScrollLootModifier.CODEC);
        LOOT_MODIFIERS.register("add_item", () -> AddItemLootModifier.CODEC);
    }

    public WinefoxsSpellbooks(IEventBus modEventBus, ModContainer modContainer) {
        WsbItems.register(modEventBus);
        WsbEffects.register(modEventBus);
        WsbAttributes.register(modEventBus);
        WsbSchools.register(modEventBus);
        WsbSpells.register(modEventBus);
        WsbAttachments.register(modEventBus);
        WsbParticles.register(modEventBus);
        WsbSounds.register(modEventBus);
        WsbCreativeTabs.register(modEventBus);
        // A deferred register fills its registry only if it is attached before the bus posts
        // registration, which is why every register is attached here in the constructor.
        ENTITY_TYPES.register(modEventBus);
        LOOT_MODIFIERS.register(modEventBus);

        modEventBus.addListener(EntityAttributeCreationEvent.class, WinefoxsSpellbooks::onCreateAttributes);
        modEventBus.addListener(EntityAttributeModificationEvent.class, WinefoxsSpellbooks::onModifyAttributes);
        modEventBus.addListener(FMLCommonSetupEvent.class, event -> RecastHandlers.selfCheck());
        // A SERVER config is loaded per world, so Config values exist only once a world has loaded
        // its configs.
        modContainer.registerConfig(ModConfig.Type.SERVER, Config.SPEC);

        NeoForge.EVENT_BUS.addListener(RegisterCommandsEvent.class, WsbCommands::onRegisterCommands);
        // Server start registers the spells. Each tags update then rebuilds the catalog: tags
        // first, then RegisterSpellTypeEvent listeners, then the configured extras.
        NeoForge.EVENT_BUS.addListener(ServerStartingEvent.class, MaidSpellCatalog::registerSpell);
        NeoForge.EVENT_BUS.addListener(TagsUpdatedEvent.class, MaidSpellCatalog::onTagsUpdated);
    }

    private static void onCreateAttributes(EntityAttributeCreationEvent event) {
        // Only these two types get attribute sets here; onModifyAttributes later adds to the
        // maid's.
        event.put(FoxshadeBiterEntity.TYPE, FoxshadeBiterEntity.createAttributes().build());
        event.put(SummonedEntityMaid.TYPE, SummonedEntityMaid.createAttributes().build());
    }

    /** Players and maids carry the Winefox Hex power attribute, which Brewsurge raises. */
    private static void onModifyAttributes(EntityAttributeModificationEvent event) {
        // The attribute goes onto the existing supplier of each type; the maid's supplier comes
        // from onCreateAttributes, so creation must be posted before modification.
        event.add(EntityType.PLAYER, WsbAttributes.WINEFOX_HEX_SPELL_POWER);
        event.add(SummonedEntityMaid.TYPE, WsbAttributes.WINEFOX_HEX_SPELL_POWER);
    }
}
