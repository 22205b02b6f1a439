// Stand-in for the host (Minecraft 1.20.1): a level with blocks (air by default), fluids, game time, rain and
// difficulty, and rays cast against its full blocks.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.Difficulty;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

public abstract class Level {
    public final boolean f_46443_;
    private final Map<BlockPos, BlockState> blocks;
    private final Map<BlockPos, FluidState> fluids;
    public long time;
    public boolean raining;
    public Difficulty difficulty = Difficulty.NORMAL;

    /**
     * A given level shares its block and fluid maps, so edits show on both at once, unlike the
     * game's separate client and server worlds.
     */
    protected Level(boolean clientSide, Level sharedWith) {
        this.f_46443_ = clientSide;
        this.blocks = sharedWith == null ? new HashMap<>() : sharedWith.blocks;
        this.fluids = sharedWith == null ? new HashMap<>() : sharedWith.fluids;
    }

    public void setBlock(BlockPos pos, BlockState state) { blocks.put(pos.m_7949_(), state); }

    public void setFluid(BlockPos pos, FluidState fluid) { fluids.put(pos.m_7949_(), fluid); }

    public boolean m_5776_() { return f_46443_; }

    public long m_46467_() { return time; }

    public boolean m_46471_() { return raining; }

    public Difficulty m_46791_() { return difficulty; }

    public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, BlockState.AIR); }

    public FluidState m_6425_(BlockPos pos) { return fluids.getOrDefault(pos, FluidState.EMPTY); }

    /**
     * Samples the segment about 16 points per block rather than tracing each block crossed, so
     * corners can be skipped; only full blocks stop it (length 2 gives 33 samples).
     */
    public BlockHitResult m_45547_(ClipContext clip) {
        double x = clip.from.f_82479_, y = clip.from.f_82480_, z = clip.from.f_82481_;
        double dx = clip.to.f_82479_ - x, dy = clip.to.f_82480_ - y, dz = clip.to.f_82481_ - z;
        int steps = (int) Math.ceil(Math.sqrt(dx * dx + dy * dy + dz * dz) * 16) + 1;
        BlockPos last = BlockPos.m_274561_(x, y, z);
        for (int i = 1; i <= steps; i++) {
            double t = (double) i / steps;
            BlockPos pos = BlockPos.m_274561_(x + dx * t, y + dy * t, z + dz * t);
            if (!pos.equals(last) && m_8055_(pos).full) {
                Direction face = pos.m_123342_() < last.m_123342_() ? Direction.UP
                        : pos.m_123342_() > last.m_123342_() ? Direction.DOWN
                        : pos.m_123341_() > last.m_123341_() ? Direction.WEST
                        : pos.m_123341_() < last.m_123341_() ? Direction.EAST
                        : pos.m_123343_() > last.m_123343_() ? Direction.NORTH : Direction.SOUTH;
                return new BlockHitResult(HitResult.Type.BLOCK, pos, face);
            }
            last = pos;
        }
        return new BlockHitResult(HitResult.Type.MISS, last, null);
    }
}
