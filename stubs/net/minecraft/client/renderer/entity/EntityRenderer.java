// Stand-in for Minecraft (not the real code).
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.Entity;

/** Renderers draw nothing here. */
public abstract class EntityRenderer<T extends Entity> {
    protected EntityRenderer(EntityRendererProvider.Context context) { } }
