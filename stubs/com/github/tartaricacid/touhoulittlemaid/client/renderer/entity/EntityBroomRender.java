// Stand-in for Touhou Little Maid (not the real code).
package com.github.tartaricacid.touhoulittlemaid.client.renderer.entity;

import com.github.tartaricacid.touhoulittlemaid.entity.item.EntityBroom;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

/** Draws nothing. */
public class EntityBroomRender extends EntityRenderer<EntityBroom> {
    public EntityBroomRender(EntityRendererProvider.Context context) { super(context); }
}
