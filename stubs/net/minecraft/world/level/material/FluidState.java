// Stand-in for the host (Minecraft 1.20.1): the fluid in a block, or none.
package net.minecraft.world.level.material;

public class FluidState {
    public static final FluidState EMPTY = new FluidState();
    public static final FluidState WATER = new FluidState();

    private FluidState() {}

    public boolean m_76178_() { return this == EMPTY; }
}
