/*
 * Mixin accessor that lets mod code overwrite a RecastInstance's remainingTicks field, changing
 * how long that recast stays open.
 */
package net.soldavan.winefoxsspellbooks.mixin;

import io.redspace.ironsspellbooks.capabilities.magic.RecastInstance;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(RecastInstance.class)
public interface RecastInstanceAccessor {
    @Accessor
    void setRemainingTicks(int remainingTicks);
}
