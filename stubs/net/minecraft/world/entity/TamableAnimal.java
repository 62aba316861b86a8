// Stand-in for Minecraft (not the real code).
package net.minecraft.world.entity;

import java.util.UUID;
import javax.annotation.Nullable;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;

/** An animal with an owner (by UUID, looked up in its level); allied with its owner and the owner's allies. */
public abstract class TamableAnimal extends Animal implements OwnableEntity {
    @Nullable
    private UUID ownerUUID;
    private boolean tame;

    protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) { super(type, level); }

    @Override
    @Nullable
    public UUID getOwnerUUID() { return ownerUUID; }
    public void setOwnerUUID(@Nullable UUID uuid) { ownerUUID = uuid; }
    public boolean isTame() { return tame; }

    /**
     * Only the flag is stored; the game keeps it in synced entity data and, when asked, applies
     * taming side effects, which this stub ignores.
     */
    public void setTame(boolean tame, boolean applyTamingSideEffects) { this.tame = tame; }

    @Override
    @Nullable
    public LivingEntity getOwner() {
        if (ownerUUID == null) return null;
        for (Entity e : level().getAllEntities()) if (e instanceof LivingEntity l && ownerUUID.equals(e.getUUID())) return l;
        return null;
    }

    public boolean isOwnedBy(LivingEntity entity) { return entity.getUUID().equals(ownerUUID); }

    @Override
    public boolean isAlliedTo(Entity other) {
        LivingEntity owner = getOwner();
        if (owner != null && (other == owner || owner.isAlliedTo(other))) return true;
        return other instanceof TamableAnimal t && ownerUUID != null && ownerUUID.equals(t.getOwnerUUID()) || super.isAlliedTo(other);
    }
}
