// Stand-in for Iron's Spells 'n Spellbooks (not the real code).
package io.redspace.ironsspellbooks.capabilities.magic;

import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.registry.SpellRegistry;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;

/** Open recast windows by spell id; a window closes when its recasts are used or its time runs out. */
public class PlayerRecasts {
    private final Map<String, RecastInstance> recastLookup = new HashMap<>();
    @Nullable
    private final LivingEntity owner;

    public PlayerRecasts(@Nullable LivingEntity owner) { this.owner = owner; }

    /** Opens the window unless one is already open for the spell. */
    public boolean addRecast(RecastInstance instance, MagicData magicData) {
        if (recastLookup.containsKey(instance.spellId)) return false;
        recastLookup.put(instance.spellId, instance);
        return true;
    }

    public void forceAddRecast(RecastInstance instance) { recastLookup.put(instance.spellId, instance); }

    public boolean hasRecastForSpell(AbstractSpell spell) { return recastLookup.containsKey(spell.getSpellId()); }

    @Nullable
    public RecastInstance getRecastInstance(String spellId) { return recastLookup.get(spellId); }

    public int getRemainingRecastsForSpell(AbstractSpell spell) {
        RecastInstance instance = recastLookup.get(spell.getSpellId());
        return instance == null ? 0 : instance.remainingRecasts;
    }

    public void decrementRecastCount(AbstractSpell spell) {
        RecastInstance instance = recastLookup.get(spell.getSpellId());
        if (instance != null && --instance.remainingRecasts <= 0) removeRecast(instance, RecastResult.USED_ALL_RECASTS);
    }

    /** Closes the window and tells the spell how it ended. */
    public void removeRecast(RecastInstance instance, RecastResult result) {
        if (recastLookup.remove(instance.spellId) != null && owner != null) {
            SpellRegistry.getSpell(instance.spellId).onRecastFinished(owner, instance, result, instance.castData);
        }
    }

    public void tick(int ticks) {
        for (RecastInstance instance : new ArrayList<>(recastLookup.values())) {
            instance.remainingTicks -= ticks;
            if (instance.remainingTicks <= 0) removeRecast(instance, RecastResult.TIMEOUT);
        }
    }
}
