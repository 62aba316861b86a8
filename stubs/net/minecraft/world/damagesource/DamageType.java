// Stand-in for Minecraft (not the real code).
package net.minecraft.world.damagesource;

/**
 * Lacks Minecraft's scaling, effects and death message type.
 */
public record DamageType(String msgId, float exhaustion) {}
