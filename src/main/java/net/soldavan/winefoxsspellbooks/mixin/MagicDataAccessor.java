/*
 * Mixin accessor that adds a setter for MagicData's playerRecasts field, so mod code can replace
 * the PlayerRecasts instance held by an existing MagicData.
 */
package net.soldavan.winefoxsspellbooks.mixin;

import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.capabilities.magic.PlayerRecasts;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(MagicData.class)
public interface MagicDataAccessor {
    @Accessor("playerRecasts")
    void winefoxsSpellbooks$setPlayerRecasts(PlayerRecasts playerRecasts);
}
