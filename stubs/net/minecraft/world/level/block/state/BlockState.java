// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BlockState {
    public static final BlockState AIR = new BlockState(VoxelShape.EMPTY);
    public static final BlockState SOLID = new BlockState(VoxelShape.BLOCK);

    private final VoxelShape shape;

    private BlockState(VoxelShape shape) {
        this.shape = shape;
    }

    /**
     * Level and position are ignored here; Minecraft's blocks may use them.
     */
    public VoxelShape m_60812_(Level level, BlockPos pos) {
        return shape;
    }
}
