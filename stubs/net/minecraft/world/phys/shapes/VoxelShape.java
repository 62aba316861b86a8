// Stand-in for Minecraft (not the real code).
package net.minecraft.world.phys.shapes;

/** Only "full block" or "empty": the level is a flat floor of full blocks. */
public final class VoxelShape {
    static final VoxelShape EMPTY = new VoxelShape(), BLOCK = new VoxelShape();

    private VoxelShape() {}

    public boolean isEmpty() { return this == EMPTY; }
}
