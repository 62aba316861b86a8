// Stand-in for Minecraft (not the real code).
package net.minecraft.world.item;

public enum UseAnim {
    NONE, EAT, DRINK
}
