// Stand-in for Minecraft (not the real code).
package net.minecraft.world.phys.shapes;

public final class Shapes {
    private Shapes() {}

    public static VoxelShape empty() { return VoxelShape.EMPTY; }
    public static VoxelShape block() { return VoxelShape.BLOCK; }
}
