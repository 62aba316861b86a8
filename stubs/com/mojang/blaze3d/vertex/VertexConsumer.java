// Stand-in for Minecraft (not the real code).
package com.mojang.blaze3d.vertex;
/**
 * Declares no methods here, unlike Minecraft's, which takes vertex data.
 */
public interface VertexConsumer {}
