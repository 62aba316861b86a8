// Stand-in for Minecraft (not the real code).
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Skeleton extends Monster {
    public Skeleton(EntityType<? extends Skeleton> type, Level level) { super(type, level); }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes().add(Attributes.MOVEMENT_SPEED, 0.25);
    }

    /** Shoots an arrow (owned by this skeleton) at the target; the level gets it through addFreshEntity. */
    public void performRangedAttack(LivingEntity target, float power) {
        Arrow arrow = new Arrow(EntityType.ARROW, level());
        arrow.setOwner(this);
        arrow.setPos(getX(), getEyeY() - 0.1, getZ());
        Vec3 d = target.position().add(0, target.getBbHeight() / 3, 0).subtract(arrow.position());
        // Fixed inaccuracy 6, where Minecraft's skeleton uses 14 minus four times the difficulty
        // id; no shot sound plays either.
        arrow.shoot(d.x, d.y + d.horizontalDistance() * 0.2, d.z, 1.6f, 6f);
        level().addFreshEntity(arrow);
    }
}
