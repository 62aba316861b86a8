package net.soldavan.winefoxsspellbooks.entity.summon;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;
import io.redspace.ironsspellbooks.entity.mobs.IMagicSummon;

import javax.annotation.Nullable;

import net.soldavan.winefoxsspellbooks.entity.MagicMaidDelegate;
import net.soldavan.winefoxsspellbooks.entity.SummonedMaidPresence;
import net.soldavan.winefoxsspellbooks.entity.adapter.MagicMaidAdapter;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;

/**
 * A maid brought by a summon: a Touhou Little Maid maid owned by its summoner, casting Iron's
 * spells through its {@link MagicMaidAdapter}. It counts itself in {@link SummonedMaidPresence}
 * while it is in a level, and unsummoning removes it.
 */
public class SummonedEntityMaid extends EntityMaid implements IMagicSummon, MagicMaidDelegate {

    /**
     * A 0.6 by 1.5 block hitbox; clients track the maid within 10 chunks.
     */
    public static final EntityType<SummonedEntityMaid> TYPE = EntityType.Builder
            .<SummonedEntityMaid>of(SummonedEntityMaid::new, MobCategory.CREATURE)
            .sized(0.6f, 1.5f)
            .clientTrackingRange(10)
            .build("summoned_maid");

    /**
     * Made in the constructor, before any forwarded MagicMaidDelegate method can run.
     */
    private final MagicMaidAdapter magicMaidAdapter;

    public SummonedEntityMaid(EntityType<? extends SummonedEntityMaid> type, Level level) {
        super(type, level);
        this.magicMaidAdapter = new MagicMaidAdapter(this);
    }

    /**
     * A tame maid whose owner is the summoner.
     */
    public SummonedEntityMaid(Level level, LivingEntity summoner) {
        // Goes through the type constructor, so the adapter exists before the owner is set.
        this(TYPE, level);
        setOwnerUUID(summoner.getUUID());
        // The owner is set first, so the maid is tame to the summoner. The false skips setTame's
        // taming side effects.
        setTame(true, false);
    }

    /**
     * Mob attributes plus Iron's max mana, which sizes the maid's mana pool.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Mob.createMobAttributes()
                .add(AttributeRegistry.MAX_MANA);
    }

    @Override
    public MagicMaidAdapter winefoxsSpellbooks$getMagicMaidAdapter() {
        return magicMaidAdapter;
    }

    /**
     * The summoner is the owner, looked up in the maid's level; null while the owner is not there.
     */
    @Override
    @Nullable
    public Entity getSummoner() {
        return getOwner();
    }

    @Override
    public void onUnSummon() {
        // Discarded only on the server; clients lose the maid when the server removes it.
        if (!level().isClientSide) {
            discard();
        }
    }

    @Override
    public void onAddedToLevel() {
        super.onAddedToLevel();
        // Paired with onRemovedFromLevel for the same level, so a chunk unload and reload leaves
        // the count even.
        SummonedMaidPresence.onAdded(level());
    }

    @Override
    public void onRemovedFromLevel() {
        super.onRemovedFromLevel();
        SummonedMaidPresence.onRemoved(level());
    }
}
