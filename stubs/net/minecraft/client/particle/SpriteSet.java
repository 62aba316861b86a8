// Stand-in for Minecraft (not the real code).
package net.minecraft.client.particle;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.RandomSource;

public interface SpriteSet {
    TextureAtlasSprite get(int age, int lifetime);
    /**
     * The random source is ignored and the first of one sprite is always picked, unlike Minecraft,
     * which picks a random sprite.
     */
    default TextureAtlasSprite get(RandomSource random) { return get(0, 1); }
}
