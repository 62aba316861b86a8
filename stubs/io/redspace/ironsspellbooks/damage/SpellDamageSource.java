// Stand-in for Iron's Spells 'n Spellbooks (not the real code).
package io.redspace.ironsspellbooks.damage;

import io.redspace.ironsspellbooks.IronsSpellbooks;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.SchoolType;

import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class SpellDamageSource extends DamageSource {
    @Nullable
    private final AbstractSpell spell;
    private int iFrames = -1;

    public SpellDamageSource(Holder<DamageType> type, @Nullable Entity directEntity, @Nullable Entity causingEntity,
                             @Nullable AbstractSpell spell) {
        super(type, directEntity, causingEntity);
        this.spell = spell;
    }

    /** A source of the damage type irons_spellbooks:<school>_magic, for spell entities without a spell. */
    public static SpellDamageSource source(Entity directEntity, @Nullable Entity causingEntity, String school) {
        return new SpellDamageSource(type(directEntity.level(),
                ResourceKey.create(Registries.DAMAGE_TYPE, IronsSpellbooks.id(school + "_magic"))), directEntity, causingEntity, null);
    }

    /** The registered damage type; a loose (unregistered) type when no data defines it. */
    public static Holder<DamageType> type(Level level, @Nullable ResourceKey<DamageType> key) {
        if (key != null) {
            Optional<? extends Holder<DamageType>> holder = level.registryAccess().registryOrThrow(Registries.DAMAGE_TYPE).getHolder(key);
            if (holder.isPresent()) return holder.get();
        }
        return Holder.direct(new DamageType(key == null ? "magic" : key.location().getPath(), 0f));
    }

    @Nullable
    public AbstractSpell spell() { return spell; }

    @Nullable
    public SchoolType schoolType() { return spell == null ? null : spell.getSchoolType(); }

    /** Invulnerability ticks the target gets after this hit; -1 keeps the game's own. */
    public void setIFrames(int iFrames) { this.iFrames = iFrames; }

    public int getIFrames() { return iFrames; }
}
