package net.soldavan.winefoxsspellbooks.magic;

import com.github.tartaricacid.touhoulittlemaid.api.entity.IMaid;

import io.redspace.ironsspellbooks.entity.mobs.IMagicSummon;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.OwnableEntity;

/**
 * Ownership and alliance of maids: a summoned maid belongs to its summoner, any other maid to its
 * owner.
 */
public final class MaidAllyHelper {

    private MaidAllyHelper() {
    }

    /**
     * True when either entity is a maid of the other, or both are maids of the same owner.
     */
    public static boolean isAllied(Entity a, Entity b) {
        Entity ownerOfA = maidOwner(a);
        Entity ownerOfB = maidOwner(b);
        // && binds tighter than ||. A's owner being b gives true, and so do two maids of one
        // owner. Two maids whose owners are both not loaded give false, since a null owner never
        // matches.
        return ownerOfA != null && (ownerOfA == b || ownerOfA == ownerOfB)
                || ownerOfB != null && ownerOfB == a;
    }

    /**
     * True when the entity has a summoner or an owner on record, even one that is not loaded.
     */
    public static boolean claimsOwner(Entity entity) {
        // A summon whose summoner is not loaded falls through to the UUID test when it is also
        // ownable.
        return entity instanceof IMagicSummon summon && summon.getSummoner() != null
                || entity instanceof OwnableEntity ownable && ownable.getOwnerUUID() != null;
    }

    /**
     * The summoner of a summoned entity, else the loaded owner of an ownable one; null otherwise.
     */
    @Nullable
    public static Entity getSummonerOrOwner(Entity entity) {
        if (entity instanceof IMagicSummon summon && summon.getSummoner() != null) {
            return summon.getSummoner();
        }
        return entity instanceof OwnableEntity ownable ? ownable.getOwner() : null;
    }

    @Nullable
    private static Entity maidOwner(Entity entity) {
        // Only maids report an owner here, so two pets of one player are not allied through this
        // helper.
        return entity instanceof IMaid ? getSummonerOrOwner(entity) : null;
    }
}
