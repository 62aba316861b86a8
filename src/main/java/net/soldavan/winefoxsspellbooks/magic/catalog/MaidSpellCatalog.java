/*
 * Keeps two static lookup tables, one per category enum, that map each category to its set of
 * spells, and answers membership queries against them. A refresh runs on server start or on a tag
 * reload that updates static data. It clears every set, refills it from the category's registry
 * tag, posts RegisterSpellTypeEvent with the live maps so listeners can add entries, then adds
 * spells named in server config. Finally it asks MaidEventHandler to refresh loaded maid data. All
 * queries read these shared sets, so their answers change in place after each refresh.
 */
package net.soldavan.winefoxsspellbooks.magic.catalog;

import io.redspace.ironsspellbooks.api.registry.SpellRegistry;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;

import java.util.EnumMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.soldavan.winefoxsspellbooks.Config;
import net.soldavan.winefoxsspellbooks.WinefoxsSpellbooks;
import net.soldavan.winefoxsspellbooks.api.event.RegisterSpellTypeEvent;
import net.soldavan.winefoxsspellbooks.api.spell.MaidSpellAction;
import net.soldavan.winefoxsspellbooks.api.spell.SpellCategory;
import net.soldavan.winefoxsspellbooks.api.spell.SpellFlag;
import net.soldavan.winefoxsspellbooks.event.MaidEventHandler;
import net.soldavan.winefoxsspellbooks.magic.data.SpellDataManager;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.TagsUpdatedEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;

/**
 * Catalog of maid-relevant {@link AbstractSpell} objects, keyed by {@link MaidSpellAction} and
 * {@link SpellFlag}. Reads each category's spell tag, merges in configured extras, and is refreshed on
 * server start and on tag reload.
 */
public final class MaidSpellCatalog {

    /**
     * Private constructor, since all state and behaviour are static.
     */
    private MaidSpellCatalog() {
    }

    /**
     * Filled with an empty set for every enum constant at class load, so get with any constant
     * never returns null.
     */
    private static final Map<MaidSpellAction, Set<AbstractSpell>> BY_ACTION = newCatalog(MaidSpellAction.class);
    private static final Map<SpellFlag, Set<AbstractSpell>> BY_FLAG = newCatalog(SpellFlag.class);

    /**
     * Building every key up front means later reloads only clear and refill sets, never add keys;
     * a HashSet also drops a spell that appears both in a tag and in config.
     */
    private static <T extends Enum<T> & SpellCategory> Map<T, Set<AbstractSpell>> newCatalog(final Class<T> type) {
        final Map<T, Set<AbstractSpell>> map = new EnumMap<>(type);
        for (final T category : type.getEnumConstants()) {
            map.put(category, new HashSet<>());
        }
        return map;
    }

    public static void registerSpell(final ServerStartingEvent event) {
        refreshSpellTypes();
    }

    public static void onTagsUpdated(final TagsUpdatedEvent event) {
        // Tag events that report static data should not be updated are skipped, so the catalog is
        // not rebuilt for them.
        if (!event.shouldUpdateStaticData()) {
            return;
        }
        refreshSpellTypes();
    }

    /**
     * Reload every category from its tag, post {@link RegisterSpellTypeEvent} for add-ons, then merge
     * configured extras once the server config is loaded.
     */
    private static void refreshSpellTypes() {
        BY_ACTION.forEach((category, spells) -> reloadFromTag(category, spells));
        BY_FLAG.forEach((category, spells) -> reloadFromTag(category, spells));

        // Posted after the tag reload and before the config merge, so listeners see tag contents
        // and add to the same live sets; anything they add is cleared by the next refresh unless
        // they add it again.
        NeoForge.EVENT_BUS.post(new RegisterSpellTypeEvent(BY_ACTION, BY_FLAG));
        if (!Config.isServerConfigLoaded()) {
            // Config values are not available yet; the merge runs again on ServerStartingEvent.
            WinefoxsSpellbooks.LOGGER.debug(
                    "Server config not loaded yet, skipping configured spell merge; it will be redone on ServerStartingEvent");
            return;
        }

        // The merge only adds, so tag and event entries stay, and a configured spell that is
        // already present changes nothing.
        BY_ACTION.forEach(MaidSpellCatalog::mergeConfigured);
        BY_FLAG.forEach(MaidSpellCatalog::mergeConfigured);
        // Runs last so maid data sees the final sets; when config is not loaded, the early return
        // above skips it along with the merge.
        MaidEventHandler.refreshLoadedMaidSpellData();
    }

    private static void reloadFromTag(final SpellCategory category, final Set<AbstractSpell> target) {
        target.clear();
        // getOrCreateTag yields an empty tag when nothing defines it, so such a category ends up
        // empty rather than failing.
        SpellRegistry.REGISTRY.getOrCreateTag(category.tag())
                .forEach(holder -> target.add(holder.value()));
    }

    private static void mergeConfigured(final SpellCategory category, final Set<AbstractSpell> target) {
        final List<String> extraSpellIds = Config.getExtraSpells(category);
        for (final String extraSpellId : extraSpellIds) {
            if (extraSpellId == null) {
                WinefoxsSpellbooks.LOGGER.warn("Invalid null spell id in config '{}'", category.configName());
                continue;
            }

            // tryParse returns null for malformed ids, for example one containing uppercase
            // letters or spaces; such entries are logged and skipped.
            final ResourceLocation spellId = ResourceLocation.tryParse(extraSpellId);
            if (spellId == null) {
                WinefoxsSpellbooks.LOGGER.warn("Invalid spell id '{}' in config '{}'", extraSpellId, category.configName());
                continue;
            }

            // A well-formed id with no registered spell is ignored without a warning.
            SpellRegistry.REGISTRY.getOptional(spellId).ifPresent(target::add);
        }
    }

    /**
     * Returns the live internal set, not a copy, so its contents change on every refresh and any
     * change made through it is seen by all callers until the next refresh clears it.
     */
    public static Set<AbstractSpell> spellsOf(final MaidSpellAction action) {
        return BY_ACTION.get(action);
    }

    public static Set<AbstractSpell> spellsOf(final SpellFlag flag) {
        return BY_FLAG.get(flag);
    }

    /**
     * Scans actions in MaidSpellAction.ALL order and returns the first whose set holds the spell,
     * so a spell in several action sets maps to the earliest one; returns null when none holds it.
     */
    public static MaidSpellAction actionOf(final AbstractSpell spell) {
        for (final MaidSpellAction action : MaidSpellAction.ALL) {
            if (BY_ACTION.get(action).contains(spell)) {
                return action;
            }
        }
        return null;
    }

    /**
     * Before the first refresh every set is empty, so this returns false for every spell.
     */
    public static boolean hasFlag(final AbstractSpell spell, final SpellFlag flag) {
        return BY_FLAG.get(flag).contains(spell);
    }

    public static boolean isSummonSpell(final AbstractSpell spell) {
        return hasFlag(spell, SpellFlag.SUMMON);
    }

    public static boolean maidShouldRecast(final AbstractSpell spell) {
        return hasFlag(spell, SpellFlag.SHOULD_RECAST);
    }

    /**
     * Whether a maid may cast this spell repeatedly: it must carry the recast flag and not be a summon.
     */
    public static boolean maidMayRepeatCast(final AbstractSpell spell) {
        return maidShouldRecast(spell) && !isSummonSpell(spell);
    }

    /**
     * Range of a spell, as resolved by {@link SpellDataManager}.
     */
    public static float getSpellRange(final AbstractSpell spell) {
        return SpellDataManager.getInstance().getSpellRange(spell);
    }

    /**
     * Effect this spell causes, as resolved by {@link SpellDataManager}.
     */
    public static Holder<MobEffect> getSpellCausedEffect(final AbstractSpell spell) {
        return SpellDataManager.getInstance().getSpellCausedEffect(spell);
    }

}
