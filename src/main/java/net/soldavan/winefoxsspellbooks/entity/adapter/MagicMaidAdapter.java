package net.soldavan.winefoxsspellbooks.entity.adapter;

import com.github.tartaricacid.touhoulittlemaid.api.animation.IMagicCastingState;

import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.registry.SpellRegistry;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.CastSource;
import io.redspace.ironsspellbooks.capabilities.magic.PlayerRecasts;
import io.redspace.ironsspellbooks.capabilities.magic.RecastInstance;
import io.redspace.ironsspellbooks.capabilities.magic.RecastResult;
import io.redspace.ironsspellbooks.capabilities.magic.SyncedSpellData;

import javax.annotation.Nullable;

import net.soldavan.winefoxsspellbooks.entity.MagicMaidDelegate;
import net.soldavan.winefoxsspellbooks.magic.MaidMagicManager;
import net.soldavan.winefoxsspellbooks.magic.MaidSpellDataHolder;
import net.soldavan.winefoxsspellbooks.magic.recast.RecastContext;
import net.soldavan.winefoxsspellbooks.magic.recast.RecastHandlers;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.phys.Vec3;

/**
 * The magic of one maid: its Iron's {@link MagicData} (mana, cooldowns, recasts, casting), synced
 * spell data, the cast-animation cancel flag, the single-attack flag and its
 * {@link MaidSpellDataHolder}. {@link MagicMaidDelegate} forwards every IMagicEntity and
 * MaidMagicEntity method here. The adapter is also the maid's casting state.
 */
public class MagicMaidAdapter implements IMagicCastingState {

    /** Ticks a potion takes to drink, as for vanilla potions. */
    private static final int DRINK_TICKS = 32;
    /** Health the potion restores, as much as Instant Health I. */
    private static final float POTION_HEAL = 4.0f;

    private final Mob maid;
    /**
     * Made here, not through MagicData.getPlayerMagicData: for a magic entity that call returns
     * the entity's own getMagicData(), which forwards back to this adapter.
     */
    private final MagicData magicData;
    private final MaidSpellDataHolder spellDataHolder;
    @Nullable
    private SyncedSpellData syncedSpellData;
    /** Where a teleport spell sends the maid; null until a location was set. */
    @Nullable
    private Vec3 teleportLocation;
    /** The direction a burning dash takes. */
    @Nullable
    private Vec3 burningDashDirection;
    private boolean cancelCastAnimation;
    private boolean hasUsedSingleAttack;
    /** Game time at which the potion being drunk is finished. */
    private long drinkEndTime;

    public MagicMaidAdapter(Mob maid) {
        this.maid = maid;
        // The mana pool starts full. Its recast store has no owner for Iron's player finish; a
        // window that closes is finished through RecastHandlers instead.
        PlayerRecasts recasts = new PlayerRecasts(null) {
            @Override
            public void removeRecast(RecastInstance instance, RecastResult result) {
                // Recast instances carry only the spell id; the spell is looked up again for the
                // handlers.
                AbstractSpell spell = SpellRegistry.getSpell(instance.getSpellId());
                // Only a window still held is finished, so a second remove for the same spell does
                // nothing and the handlers run once.
                if (!hasRecastForSpell(spell)) {
                    return;
                }
                // Removed before dispatch, so a handler that asks hasRecastForSpell already sees
                // the window closed.
                super.removeRecast(instance, result);
                // Handlers need a ServerLevel, so on a client the window is only removed.
                if (maid.level() instanceof ServerLevel level) {
                    RecastHandlers.dispatch(new RecastContext(maid, level, spell, instance, result, instance.getCastData()));
                }
            }
        };
        // Every recast lookup through this MagicData, including the cast path below, reaches the
        // store above.
        this.magicData = new MagicData(maid) {
            @Override
            public PlayerRecasts getPlayerRecasts() {
                return recasts;
            }
        };
        // The holder starts with no spells until refresh() is called.
        this.spellDataHolder = new MaidSpellDataHolder(maid);
    }

    public MagicData getMagicData() {
        return magicData;
    }

    public void setSyncedSpellData(SyncedSpellData syncedSpellData) {
        this.syncedSpellData = syncedSpellData;
    }

    public boolean isCasting() {
        return magicData.isCasting();
    }

    /**
     * The maid casts at once: the spell's own onCast runs with the maid as caster, the mana cost
     * is paid, and the spell goes on cooldown unless it left a recast window open. Nothing happens
     * on the client, while casting, on cooldown or short of mana.
     */
    public void initiateCastSpell(AbstractSpell spell, int spellLevel) {
        // All refusals come before the mana test, so a refused cast spends nothing.
        if (maid.level().isClientSide || isCasting() || magicData.getPlayerCooldowns().isOnCooldown(spell)) {
            return;
        }
        int manaCost = winefoxsSpellbooks$getManaCost(spell, spellLevel);
        if (magicData.getMana() < manaCost) {
            return;
        }
        // Paid before onCast, so the spell sees the pool after its cost: with 100 mana and a cost
        // of 30 it runs with 70 left.
        magicData.setMana(magicData.getMana() - manaCost);
        spell.onCast(maid.level(), spellLevel, maid, CastSource.MOB, magicData);
        // onCast is where a recast window opens, so this test must come after it.
        if (!magicData.getPlayerRecasts().hasRecastForSpell(spell)) {
            MaidMagicManager.addCooldown(maid, spell, CastSource.MOB);
        }
    }

    public void cancelCast() {
        // Cancelling and completing clear the casting state in the same way here.
        magicData.resetCastingState();
    }

    public void castComplete() {
        magicData.resetCastingState();
    }

    /**
     * The maid turns to watch the projectile.
     */
    public void notifyDangerousProjectile(Projectile projectile) {
        // The look turns at most 30 degrees per tick, in yaw and in pitch.
        maid.getLookControl().setLookAt(projectile, 30.0f, 30.0f);
    }

    /**
     * Sets the teleport location {@code distance} blocks behind the maid's target; false when the
     * maid has no target, and then no location is set.
     */
    public boolean setTeleportLocationBehindTarget(int distance) {
        LivingEntity target = maid.getTarget();
        if (target == null) {
            return false;
        }
        // Pitch is dropped, so the point stays level with the target. A target looking along +Z
        // with distance 3 gives (0, 0, -3). A target looking straight up or down gives a zero
        // vector after normalize, so the location is the target's own position.
        Vec3 behind = target.getLookAngle().multiply(1.0, 0.0, 1.0).normalize().scale(-distance);
        teleportLocation = target.position().add(behind);
        return true;
    }

    /**
     * A burning dash goes the way the maid looks.
     */
    public void setBurningDashDirectionData() {
        // The look vector includes pitch and is taken once, at this call; a later turn of the maid
        // does not change the dash.
        burningDashDirection = maid.getLookAngle();
    }

    public boolean isDrinkingPotion() {
        // Read from game time, so nothing has to tick it. Before the first drink drinkEndTime is
        // 0, so this is false.
        return maid.level().getGameTime() < drinkEndTime;
    }

    /**
     * The maid drinks a healing potion; a second one waits until the first is finished.
     */
    public void startDrinkingPotion() {
        if (isDrinkingPotion()) {
            return;
        }
        // The heal comes at once, at the start; the 32 ticks only keep a second potion out.
        drinkEndTime = maid.level().getGameTime() + DRINK_TICKS;
        maid.heal(POTION_HEAL);
    }

    public boolean getHasUsedSingleAttack() {
        return hasUsedSingleAttack;
    }

    public void setHasUsedSingleAttack(boolean hasUsedSingleAttack) {
        this.hasUsedSingleAttack = hasUsedSingleAttack;
    }

    /**
     * Same spelling as MaidMagicEntity, without the second s.
     */
    public IMagicCastingState winefoxSpellbooks$getMagicCastingState() {
        return this;
    }

    public boolean winefoxsSpellbooks$getCancelCastAnimation() {
        return cancelCastAnimation;
    }

    public void winefoxsSpellbooks$setCancelCastAnimation(boolean cancelCastAnimation) {
        this.cancelCastAnimation = cancelCastAnimation;
    }

    /**
     * The maid's mana is its MagicData's, so Iron's casts and this mod read and spend the same
     * pool.
     */
    public float winefoxsSpellbooks$getMana() {
        return magicData.getMana();
    }

    public void winefoxsSpellbooks$setMana(float mana) {
        magicData.setMana(mana);
    }

    public int winefoxsSpellbooks$getManaCost(AbstractSpell spell, int level) {
        // Iron's own cost for the spell and level, with no maid-specific change.
        return spell.getManaCost(level);
    }

    public MaidSpellDataHolder winefoxsSpellbooks$getSpellDataHolder() {
        return spellDataHolder;
    }
}
