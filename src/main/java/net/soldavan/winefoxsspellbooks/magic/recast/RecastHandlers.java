package net.soldavan.winefoxsspellbooks.magic.recast;

import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.spells.fire.FlamingBarrageSpell;
import io.redspace.ironsspellbooks.spells.fire.WallOfFireSpell;
import io.redspace.ironsspellbooks.spells.lightning.ThunderStepSpell;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.soldavan.winefoxsspellbooks.WinefoxsSpellbooks;
import net.soldavan.winefoxsspellbooks.magic.catalog.MaidSpellCatalog;
import net.soldavan.winefoxsspellbooks.magic.recast.addon.AeromancyAdditionsRecasts;
import net.soldavan.winefoxsspellbooks.magic.recast.addon.CataclysmRecasts;
import net.soldavan.winefoxsspellbooks.magic.recast.addon.DiscerningTheEldritchRecasts;
import net.soldavan.winefoxsspellbooks.magic.recast.addon.EndersSpellsRequiemRecasts;
import net.soldavan.winefoxsspellbooks.magic.recast.addon.FiresEnderExpansionRecasts;
import net.soldavan.winefoxsspellbooks.magic.recast.addon.GtbcsSpellbooksRecasts;

/**
 * Registry + dispatch for recast behavior overrides.
 *
 * <p>Per-spell overrides are keyed by {@link AbstractSpell#getSpellId()} ("modid:path"). Core
 * handlers are dispatched by class; addon handlers are grouped by owning mod and registered
 * through {@link RecastRegistrar#register}.
 *
 * <p>Resolution order: core class → summon spells → per-spell override map → default.
 */
public final class RecastHandlers {
    private RecastHandlers() {
    }

    /** spellId → handler, filled by the addon {@code contribute} methods. */
    private static final Map<String, RecastHandler> BY_SPELL_ID = new HashMap<>();

    static {
        // Only addon classes named here are touched; they reach optional mods through
        // AddonReflection, so loading them does not need those mods present.
        contribute("firesenderexpansion", FiresEnderExpansionRecasts::contribute);
        contribute("cataclysm_spellbooks", CataclysmRecasts::contribute);
        contribute("ess_requiem", EndersSpellsRequiemRecasts::contribute);
        contribute("aero_additions", AeromancyAdditionsRecasts::contribute);
        contribute("discerning_the_eldritch", DiscerningTheEldritchRecasts::contribute);
        contribute("gametechbcs_spellbooks", GtbcsSpellbooksRecasts::contribute);
    }

    /**
     * Each addon receives a registrar bound to its mod id, so its spell paths can only be keyed
     * under that id.
     */
    private static void contribute(String modId, Consumer<RecastRegistrar> addon) {
        addon.accept(new RecastRegistrar(modId, BY_SPELL_ID));
    }

    /** Verifies the declared addon references through {@link AddonReflection}. */
    public static void selfCheck() {
        AddonReflection.selfCheck();
    }

    /**
     * Resolves the handler for {@code spell}. Priority: core class → summon spells → per-spell
     * override. Always returns a non-null handler.
     */
    public static RecastHandler resolve(AbstractSpell spell) {
        // Core class handlers.
        if (spell instanceof FlamingBarrageSpell) {
            return IronsCoreRecasts::flamingBarrage;
        }
        if (spell instanceof ThunderStepSpell) {
            return IronsCoreRecasts::thunderStep;
        }
        if (spell instanceof WallOfFireSpell) {
            return IronsCoreRecasts::wallOfFire;
        }

        if (MaidSpellCatalog.isSummonSpell(spell)) {
            return IronsCoreRecasts::summon;
        }

        RecastHandler addon = BY_SPELL_ID.get(spell.getSpellId());
        if (addon != null) {
            return addon;
        }
        return IronsCoreRecasts::defaultFinish;
    }

    /**
     * Resolves and runs a recast. Any handler failure (including {@code NoClassDefFoundError})
     * falls back to the default cooldown-only finish.
     */
    public static void dispatch(RecastContext ctx) {
        RecastHandler handler = resolve(ctx.spell());
        try {
            handler.onRecastFinished(ctx);
        } catch (NoClassDefFoundError | Exception e) {
            WinefoxsSpellbooks.LOGGER.warn("Recast handler for '{}' failed, falling back to cooldown-only: {}",
                    ctx.spell().getSpellId(), e.toString());
            IronsCoreRecasts.defaultFinish(ctx);
        }
    }
}
