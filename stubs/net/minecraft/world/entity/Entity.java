// Stand-in for Minecraft (not the real code).
package net.minecraft.world.entity;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.attachment.AttachmentHolder;

public abstract class Entity extends AttachmentHolder {
    private static final AtomicInteger IDS = new AtomicInteger();
    private final EntityType<?> type;
    private final Level level;
    private int id = IDS.incrementAndGet();
    protected UUID uuid = UUID.randomUUID();
    protected final RandomSource random = RandomSource.create();
    private Vec3 position = Vec3.ZERO;
    private Vec3 deltaMovement = Vec3.ZERO;
    private AABB bb;
    private float yRot, xRot, yHeadRot;
    public double xo, yo, zo;
    public float yRotO, xRotO;
    public int tickCount;
    public int invulnerableTime;
    public float fallDistance;
    public boolean noPhysics, hasImpulse;
    protected boolean onGround;
    private boolean noGravity, invulnerable;
    @Nullable
    private RemovalReason removalReason;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        setPos(0, 0, 0);
    }

    public EntityType<?> getType() { return type; }
    public Level level() { return level; }
    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public UUID getUUID() { return uuid; }
    public RandomSource getRandom() { return random; }
    public DamageSources damageSources() { return level.damageSources(); }

    public void tick() { baseTick(); }

    /**
     * Only the previous position and rotation are stored here, while Minecraft's baseTick also
     * updates fire, fluid and portal state.
     */
    public void baseTick() {
        xo = getX();
        yo = getY();
        zo = getZ();
        yRotO = yRot;
        xRotO = xRot;
    }

    // ---- position and movement
    public double getX() { return position.x; }
    public double getY() { return position.y; }
    public double getZ() { return position.z; }
    public Vec3 position() { return position; }
    public BlockPos blockPosition() { return BlockPos.containing(position); }
    public Vec3 getPosition(float partial) {
        return new Vec3(xo + (getX() - xo) * partial, yo + (getY() - yo) * partial, zo + (getZ() - zo) * partial);
    }

    public void setPos(Vec3 v) { setPos(v.x, v.y, v.z); }

    public void setPos(double x, double y, double z) {
        position = new Vec3(x, y, z);
        float w = getBbWidth() / 2;
        bb = new AABB(x - w, y, z - w, x + w, y + getBbHeight(), z + w);
    }

    public void moveTo(Vec3 v) { moveTo(v.x, v.y, v.z, yRot, xRot); }

    public void moveTo(double x, double y, double z, float yRot, float xRot) {
        setPos(x, y, z);
        xo = x;
        yo = y;
        zo = z;
        setYRot(yRot);
        setXRot(xRot);
        yHeadRot = yRot;
    }

    public void teleportTo(double x, double y, double z) { moveTo(x, y, z, yRot, xRot); }

    /** Moves by delta; the floor (solid below y = 0) stops a downward move. */
    public void move(MoverType type, Vec3 d) {
        double ny = getY() + d.y;
        boolean floor = !noPhysics && d.y <= 0 && getY() >= 0 && ny <= 0;
        if (floor) {
            ny = 0;
            deltaMovement = new Vec3(deltaMovement.x, 0, deltaMovement.z);
        }
        onGround = floor;
        setPos(getX() + d.x, ny, getZ() + d.z);
    }

    public boolean onGround() { return onGround; }
    public Vec3 getDeltaMovement() { return deltaMovement; }
    public void setDeltaMovement(Vec3 v) { deltaMovement = v; }
    public void setDeltaMovement(double x, double y, double z) { deltaMovement = new Vec3(x, y, z); }
    public void addDeltaMovement(Vec3 v) { deltaMovement = deltaMovement.add(v); }
    public boolean isNoGravity() { return noGravity; }
    public void setNoGravity(boolean noGravity) { this.noGravity = noGravity; }
    public void resetFallDistance() { fallDistance = 0; }
    /**
     * Always false here, and stopRiding does nothing, so no stub entity rides anything, unlike
     * Minecraft, which tracks a vehicle.
     */
    public boolean isPassenger() { return false; }
    public void stopRiding() {}

    // ---- size and look
    public AABB getBoundingBox() { return bb; }
    public float getBbWidth() { return type.getWidth(); }
    public float getBbHeight() { return type.getHeight(); }
    public float getEyeHeight() { return type.getEyeHeight(); }
    public double getEyeY() { return getY() + getEyeHeight(); }
    public Vec3 getEyePosition() { return position.add(0, getEyeHeight(), 0); }
    public Vec3 getEyePosition(float partial) { return getPosition(partial).add(0, getEyeHeight(), 0); }
    public float getYRot() { return yRot; }
    public float getXRot() { return xRot; }
    public void setYRot(float v) { yRot = v; }
    public void setXRot(float v) { xRot = Math.max(-90, Math.min(90, v)); }
    public float getYHeadRot() { return yHeadRot; }
    public void setYHeadRot(float v) { yHeadRot = v; }
    public Vec3 getLookAngle() { return calculateViewVector(xRot, yRot); }
    public Vec3 getForward() { return getLookAngle(); }

    /** Yaw 0 looks to +Z, yaw 90 to -X; pitch 90 looks down. */
    protected static Vec3 calculateViewVector(float xRot, float yRot) {
        double p = Math.toRadians(xRot), y = Math.toRadians(-yRot);
        return new Vec3(Math.sin(y) * Math.cos(p), -Math.sin(p), Math.cos(y) * Math.cos(p));
    }

    public double distanceToSqr(double x, double y, double z) { return position.distanceToSqr(x, y, z); }
    public double distanceToSqr(Vec3 v) { return position.distanceToSqr(v); }
    public double distanceToSqr(Entity e) { return distanceToSqr(e.position()); }
    public float distanceTo(Entity e) { return (float) Math.sqrt(distanceToSqr(e)); }
    public boolean closerThan(Entity e, double d) { return distanceToSqr(e) < d * d; }

    // ---- state
    public boolean isAlive() { return !isRemoved(); }
    public boolean isRemoved() { return removalReason != null; }
    public void discard() { remove(RemovalReason.DISCARDED); }

    public void remove(RemovalReason reason) {
        if (removalReason != null) return;
        removalReason = reason;
        level.removeEntity(this);
    }

    /** NeoForge hooks: called by the level after the entity was added / removed. */
    public void onAddedToLevel() {}
    public void onRemovedFromLevel() {}

    public boolean isInvulnerable() { return invulnerable; }
    public void setInvulnerable(boolean invulnerable) { this.invulnerable = invulnerable; }

    /**
     * Minecraft also lets creative-player sources pass the invulnerable flag and can block fire or
     * fall damage, while this stub checks only removal and the flag.
     */
    public boolean isInvulnerableTo(DamageSource source) {
        return isRemoved() || invulnerable && !source.is(DamageTypeTags.BYPASSES_INVULNERABILITY);
    }

    public boolean hurt(DamageSource source, float amount) { return false; }
    /**
     * Always false here, while Minecraft reads a synced invisibility flag.
     */
    public boolean isInvisible() { return false; }
    public boolean isSpectator() { return false; }
    public boolean isPickable() { return false; }
    public boolean canBeHitByProjectile() { return isAlive() && isPickable(); }
    /**
     * Minecraft checks teams here, but this stub treats no entity as allied.
     */
    public boolean isAlliedTo(Entity other) { return false; }
    public boolean shouldBeSaved() { return true; }
    public SoundSource getSoundSource() { return SoundSource.NEUTRAL; }

    public void playSound(SoundEvent sound, float volume, float pitch) {
        level.playSound(null, getX(), getY(), getZ(), sound, getSoundSource(), volume, pitch);
    }

    protected void addAdditionalSaveData(CompoundTag tag) {}
    protected void readAdditionalSaveData(CompoundTag tag) {}

    @Override
    public String toString() {
        return getClass().getSimpleName() + "#" + id + "[" + EntityType.getKey(type) + " at " + position + "]";
    }

    public enum RemovalReason { KILLED, DISCARDED, UNLOADED_WITH_PLAYER, CHANGED_DIMENSION }
}
