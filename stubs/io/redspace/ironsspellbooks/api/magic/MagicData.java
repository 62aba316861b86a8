// Stand-in for Iron's Spells 'n Spellbooks (not the real code).
package io.redspace.ironsspellbooks.api.magic;

import io.redspace.ironsspellbooks.api.entity.IMagicEntity;
import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.CastSource;
import io.redspace.ironsspellbooks.api.util.Utils;
import io.redspace.ironsspellbooks.capabilities.magic.PlayerCooldowns;
import io.redspace.ironsspellbooks.capabilities.magic.PlayerRecasts;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;

/** Mana, cooldowns, recasts and casting state of one living entity. */
public class MagicData {
    private static final Map<LivingEntity, MagicData> BY_ENTITY = new WeakHashMap<>();
    private static final Set<MagicData> ALL = Collections.newSetFromMap(new WeakHashMap<>());

    @Nullable
    private final LivingEntity entity;
    private float mana;
    private PlayerRecasts playerRecasts;
    private final PlayerCooldowns playerCooldowns = new PlayerCooldowns();
    private AbstractSpell castingSpell;
    private int castingSpellLevel;
    private int castDurationRemaining;
    private CastSource castSource;

    public MagicData(@Nullable LivingEntity entity) {
        this.entity = entity;
        this.playerRecasts = new PlayerRecasts(entity);
        this.mana = getMaxMana();
        ALL.add(this);
    }

    /** The entity's data; an IMagicEntity keeps its own. */
    public static MagicData getPlayerMagicData(LivingEntity entity) {
        if (entity instanceof IMagicEntity magicEntity) return magicEntity.getMagicData();
        return BY_ENTITY.computeIfAbsent(entity, MagicData::new);
    }

    /** Host hook: one game tick for every MagicData (cooldowns, recast timeouts, LONG casts). */
    public static void tickAll() { List.copyOf(ALL).forEach(MagicData::tick); }

    public void tick() {
        playerCooldowns.tick(1);
        getPlayerRecasts().tick(1);
        if (castingSpell != null && entity != null && --castDurationRemaining <= 0) {
            AbstractSpell spell = castingSpell;
            resetCastingState();
            spell.finishCast(entity, castingSpellLevel, castSource, this);
        }
    }

    /** The MAX_MANA attribute of the entity (its default 100 where the entity lacks it). */
    public float getMaxMana() {
        return entity == null ? 100 : (float) Utils.attributeValue(entity, AttributeRegistry.MAX_MANA, 100);
    }

    public float getMana() { return mana; }

    public void setMana(float mana) { this.mana = Math.max(0, Math.min(mana, getMaxMana())); }

    public void addMana(float amount) { setMana(mana + amount); }

    public PlayerRecasts getPlayerRecasts() { return playerRecasts; }

    public PlayerCooldowns getPlayerCooldowns() { return playerCooldowns; }

    public void initiateCast(AbstractSpell spell, int spellLevel, int castDuration, CastSource source) {
        castingSpell = spell;
        castingSpellLevel = spellLevel;
        castDurationRemaining = castDuration;
        castSource = source;
    }

    public boolean isCasting() { return castingSpell != null; }

    @Nullable
    public AbstractSpell getCastingSpell() { return castingSpell; }

    public void resetCastingState() {
        castingSpell = null;
        castDurationRemaining = 0;
    }
}
