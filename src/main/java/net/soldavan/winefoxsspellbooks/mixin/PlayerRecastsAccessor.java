/*
 * Mixin accessor that returns the PlayerRecasts recastLookup map itself, keyed by String, so mod
 * code can read or change active RecastInstance entries directly.
 */
package net.soldavan.winefoxsspellbooks.mixin;

import io.redspace.ironsspellbooks.capabilities.magic.PlayerRecasts;
import io.redspace.ironsspellbooks.capabilities.magic.RecastInstance;

import java.util.Map;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(PlayerRecasts.class)
public interface PlayerRecastsAccessor {
    @Accessor
    Map<String, RecastInstance> getRecastLookup();
}
