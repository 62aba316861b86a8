// Stand-in for Minecraft (not the real code).
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/** The flat level knows two states: air (y >= 0) and a solid floor block (y < 0). */
public final class BlockState {
    public static final BlockState AIR = new BlockState(false), FLOOR = new BlockState(true);
    private final boolean solid;

    private BlockState(boolean solid) { this.solid = solid; }

    public boolean isAir() { return !solid; }
    public boolean isSolid() { return solid; }
    public VoxelShape getCollisionShape(BlockGetter level, BlockPos pos) { return solid ? Shapes.block() : Shapes.empty(); }
}
