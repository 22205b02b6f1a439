// Stand-in for the host (Minecraft 1.20.1): the game's option-less particle type; only its constructor is used.
package net.minecraft.core.particles;

public class SimpleParticleType {
    protected SimpleParticleType(boolean overrideLimiter) {}
}
