// Stand-in for Minecraft (not the real code).
package net.minecraft.world.entity;

/**
 * Minecraft has more categories than these four.
 */
public enum MobCategory { MONSTER, CREATURE, AMBIENT, MISC }
