// Stand-in for the host (Minecraft 1.20.1): a chunk's x and z, packed into one long.
package net.minecraft.world.level;

public class ChunkPos {
    public final int f_45578_;
    public final int f_45579_;

    public ChunkPos(int x, int z) {
        this.f_45578_ = x;
        this.f_45579_ = z;
    }

    public static long m_45589_(int x, int z) { return (x & 0xFFFFFFFFL) | ((z & 0xFFFFFFFFL) << 32); }

    public long m_45588_() { return m_45589_(f_45578_, f_45579_); }
}
