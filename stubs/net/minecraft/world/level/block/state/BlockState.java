// Stand-in for the host (Minecraft 1.20.1): a block; a full one is sturdy on every face.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;

public class BlockState {
    public static final BlockState AIR = new BlockState(false);
    public static final BlockState STONE = new BlockState(true);

    public final boolean full;

    private BlockState(boolean full) { this.full = full; }

    public boolean m_60795_() { return this == AIR; }

    public boolean m_60783_(Level level, BlockPos pos, Direction face) { return full; }
}
