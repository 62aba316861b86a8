// Stand-in for Iron's Spells 'n Spellbooks (not the real code).
package io.redspace.ironsspellbooks.entity.mobs;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;

/** An entity brought by a summon spell. */
public interface IMagicSummon {
    @Nullable
    Entity getSummoner();

    void onUnSummon();
}
