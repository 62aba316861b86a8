// Stand-in for Iron's Spells 'n Spellbooks (not the real code).
package io.redspace.ironsspellbooks.capabilities.magic;

import io.redspace.ironsspellbooks.api.spells.AbstractSpell;

import java.util.HashMap;
import java.util.Map;

/** Remaining cooldown ticks by spell id. */
public class PlayerCooldowns {
    private final Map<String, Integer> cooldowns = new HashMap<>();

    public void addCooldown(AbstractSpell spell, int ticks) {
        if (ticks > 0) cooldowns.put(spell.getSpellId(), ticks);
    }

    public boolean isOnCooldown(AbstractSpell spell) { return cooldowns.containsKey(spell.getSpellId()); }

    public void tick(int ticks) {
        cooldowns.replaceAll((id, left) -> left - ticks);
        cooldowns.values().removeIf(left -> left <= 0);
    }
}
