// Stand-in for the host (Minecraft 1.20.1): the segment a ray is cast along; rays hit full blocks, not fluids.
package net.minecraft.world.level;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

public class ClipContext {
    final Vec3 from;
    final Vec3 to;

    public ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, LivingEntity entity) {
        this.from = from;
        this.to = to;
    }

    public enum Block { COLLIDER }

    public enum Fluid { NONE }
}
