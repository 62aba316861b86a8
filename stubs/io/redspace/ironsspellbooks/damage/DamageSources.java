// Stand-in for Iron's Spells 'n Spellbooks (not the real code).
package io.redspace.ironsspellbooks.damage;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;

public class DamageSources {
    /** Hurts the target; a spell source with set i-frames ignores earlier i-frames and leaves its own. */
    public static boolean applyDamage(Entity target, float amount, DamageSource source) {
        int iFrames = source instanceof SpellDamageSource spellSource ? spellSource.getIFrames() : -1;
        if (iFrames >= 0) target.invulnerableTime = 0;
        boolean hurt = target.hurt(source, amount);
        if (hurt && iFrames >= 0) target.invulnerableTime = iFrames;
        return hurt;
    }
}
