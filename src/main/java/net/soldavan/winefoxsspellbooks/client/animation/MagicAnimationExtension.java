/*
 * Registers, on the client only, one casting-animation provider with the maid mod's magic
 * animation manager; the class is picked up through the extension annotation rather than being
 * constructed here.
 */
package net.soldavan.winefoxsspellbooks.client.animation;

import com.github.tartaricacid.touhoulittlemaid.api.ILittleMaid;
import com.github.tartaricacid.touhoulittlemaid.api.LittleMaidExtension;
import com.github.tartaricacid.touhoulittlemaid.client.animation.gecko.magic.MagicCastingAnimationManager;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

@LittleMaidExtension
public class MagicAnimationExtension implements ILittleMaid {

    @Override
    @OnlyIn(Dist.CLIENT)
    public void registerMagicCastingAnimation(MagicCastingAnimationManager manager) {
        // 注册魔法施法动画
        manager.register(new ISSCastingAnimationProvider());
    }
}
