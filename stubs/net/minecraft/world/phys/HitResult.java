// Stand-in for the host (Minecraft 1.20.1): what a ray hit.
package net.minecraft.world.phys;

public abstract class HitResult {
    public abstract Type m_6662_();

    public enum Type { MISS, BLOCK }
}
