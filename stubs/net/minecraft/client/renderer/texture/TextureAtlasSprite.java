// Stand-in for Minecraft (not the real code).
package net.minecraft.client.renderer.texture;
public class TextureAtlasSprite {}
