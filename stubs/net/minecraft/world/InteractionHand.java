// Stand-in for Minecraft (not the real code).
package net.minecraft.world;

public enum InteractionHand { MAIN_HAND, OFF_HAND }
