// Stand-in for the host (Minecraft 1.20.1): a ray's hit on a block face, or a miss.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class BlockHitResult extends HitResult {
    private final Type type;
    private final BlockPos pos;
    private final Direction face;

    public BlockHitResult(Type type, BlockPos pos, Direction face) {
        this.type = type;
        this.pos = pos;
        this.face = face;
    }

    public Type m_6662_() { return type; }

    public BlockPos m_82425_() { return pos; }

    public Direction m_82434_() { return face; }
}
