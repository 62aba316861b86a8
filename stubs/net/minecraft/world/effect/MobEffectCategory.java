// Stand-in for Minecraft (not the real code).
package net.minecraft.world.effect;

/**
 * Unlike Minecraft's, these carry no tooltip formatting.
 */
public enum MobEffectCategory { BENEFICIAL, HARMFUL, NEUTRAL }
