package net.soldavan.winefoxsspellbooks.magic.data;

import io.redspace.ironsspellbooks.api.spells.AbstractSpell;

import javax.annotation.Nullable;

import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffect;

/**
 * Casting range and caused effect of spells, for the maid's spell choice. No spell data ships with
 * the mod (its generators are out of the build), so every spell has the default range and no
 * caused effect.
 */
public final class SpellDataManager {

    /** Range, in blocks, of a spell without casting-range data. */
    private static final float DEFAULT_RANGE = 16.0F;
    /**
     * One shared instance for all callers.
     */
    private static final SpellDataManager INSTANCE = new SpellDataManager();

    private SpellDataManager() {
    }

    public static SpellDataManager getInstance() {
        return INSTANCE;
    }

    public float getSpellRange(AbstractSpell spell) {
        // 16 blocks for every spell; the spell is not consulted.
        return DEFAULT_RANGE;
    }

    @Nullable
    public Holder<MobEffect> getSpellCausedEffect(AbstractSpell spell) {
        // Null means the spell causes no effect.
        return null;
    }
}
