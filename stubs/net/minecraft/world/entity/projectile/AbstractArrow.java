// Stand-in for Minecraft (not the real code).
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/** Flies by its motion with gravity and drag, hurts the first entity in its path (damage * speed), sticks in the floor. */
public abstract class AbstractArrow extends Projectile {
    private double baseDamage = 2.0;
    protected boolean inGround;

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) { super(type, level); }

    public double getBaseDamage() { return baseDamage; }
    public void setBaseDamage(double damage) { baseDamage = damage; }

    @Override
    public void tick() {
        super.tick();
        if (inGround) {
            // Uses the arrow's whole age, while Minecraft counts the 1200 ticks from when it
            // lands.
            if (tickCount > 1200) discard();
            return;
        }
        if (!level().isClientSide) {
            HitResult hit = ProjectileUtil.getHitResultOnMoveVector(this, this::canHitEntity);
            if (hit.getType() != HitResult.Type.MISS) {
                onHit(hit);
                if (isRemoved() || inGround) return;
            }
        }
        move(MoverType.SELF, getDeltaMovement());
        // Drag stays 0.99 in water, unlike Minecraft's 0.6 there.
        Vec3 v = getDeltaMovement().scale(0.99);
        setDeltaMovement(isNoGravity() ? v : v.add(0, -0.05, 0));
    }

    @Override
    protected void onHitEntity(EntityHitResult result) {
        Entity owner = getOwner();
        float damage = (float) Math.ceil(Math.max(0, getDeltaMovement().length() * baseDamage));
        result.getEntity().hurt(damageSources().arrow(this, owner != null ? owner : this), damage);
        // Discarded even when hurt fails, whereas Minecraft's arrow bounces off.
        discard();
    }

    @Override
    protected void onHitBlock(BlockHitResult result) {
        setPos(result.getLocation());
        setDeltaMovement(Vec3.ZERO);
        inGround = true;
    }
}
