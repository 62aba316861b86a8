// Stand-in for Minecraft (not the real code).
package net.minecraft.client.renderer;
public interface MultiBufferSource {}
