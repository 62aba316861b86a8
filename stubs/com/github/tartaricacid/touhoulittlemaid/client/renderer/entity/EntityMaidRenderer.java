// Stand-in for Touhou Little Maid (not the real code).
package com.github.tartaricacid.touhoulittlemaid.client.renderer.entity;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.Mob;

/** Draws nothing. */
public class EntityMaidRenderer extends EntityRenderer<Mob> {
    public EntityMaidRenderer(EntityRendererProvider.Context context) { super(context); }
}
