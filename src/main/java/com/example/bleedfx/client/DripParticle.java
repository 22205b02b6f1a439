/*
 * Models a falling blood drop that becomes a surface splatter where it lands. Each tick it saves
 * its position, lets the base particle move it, then ray-casts from the saved to the new position.
 * A block hit turns into a non-puddle decal in DecalManager in the drop's color, and the drop
 * removes itself once that decal is accepted. Provider builds drops from BloodParticleOptions,
 * passing its color and the spawn velocity.
 */
package com.example.bleedfx.client;

import com.example.bleedfx.registry.BloodParticleOptions;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Falling blood drop. Each tick it ray-traces the segment it just moved
 * along; on hitting a block it stamps a small splatter decal via the shared
 * DecalManager and removes itself.
 */
public class DripParticle extends TextureSheetParticle {

    private final SpriteSet sprites;
    private final int color;
    /**
     * Set once DecalManager accepts a decal, so a single drop never stamps more than one splatter.
     */
    private boolean painted;
    /**
     * Position before the latest move; it is the start of this tick's ray segment.
     */
    private double prevX;
    private double prevY;
    private double prevZ;

    public DripParticle(ClientLevel level, double x, double y, double z,
                        SpriteSet sprites, int color,
                        double vx, double vy, double vz) {
        super(level, x, y, z);
        this.sprites = sprites;
        this.color = color;
        this.f_107215_ = vx;
        this.f_107216_ = vy;
        this.f_107217_ = vz;
        this.f_107225_ = 60 + this.f_107223_.m_188503_(30); // 3-4.5 s
        this.f_107226_ = 1.1f; // gravity
        this.f_107663_ = 0.07f + this.f_107223_.m_188501_() * 0.03f;
        // Unpacks 0xRRGGBB into 0..1 channels; for example 0x8A0303 gives r of about 0.54 and g
        // and b of about 0.01.
        float r = ((color >> 16) & 0xff) / 255f;
        float g = ((color >> 8) & 0xff) / 255f;
        float b = (color & 0xff) / 255f;
        this.m_107253_(r, g, b);
        this.m_108339_(sprites);
        // Seeding these with the spawn point makes the first tick's ray cover the first move.
        this.prevX = x;
        this.prevY = y;
        this.prevZ = z;
    }

    @Override
    public void m_5989_() {
        // Saved before super moves the particle, so the ray spans exactly this tick's motion.
        this.prevX = this.f_107212_;
        this.prevY = this.f_107213_;
        this.prevZ = this.f_107214_;
        super.m_5989_();
        this.m_108339_(sprites);
        if (!painted && !this.f_107220_) {
            Vec3 from = new Vec3(prevX, prevY, prevZ);
            Vec3 to = new Vec3(this.f_107212_, this.f_107213_, this.f_107214_);
            // Fluid.NONE means the ray does not stop at water or lava, so drops fall through
            // fluids and only solid collision shapes count as hits.
            BlockHitResult hit = this.f_107208_.m_45547_(
                    new ClipContext(from, to,
                            ClipContext.Block.COLLIDER,
                            ClipContext.Fluid.NONE,
                            null));
            if (hit != null && hit.m_6662_() == HitResult.Type.BLOCK) {
                BlockPos support = hit.m_82425_();
                Direction face = hit.m_82434_();
                // addDecal returns false at the hard limit or randomly above the soft limit;
                // painted then stays false and the cast repeats on later ticks.
                painted = DecalManager.get().addDecal(this.f_107208_, support, face, color, false);
                if (painted) {
                    // Removal waits until a decal is accepted, so a refused drop stays visible.
                    this.m_107274_();
                }
            }
        }
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    public static class Provider implements ParticleProvider<BloodParticleOptions> {
        private final SpriteSet sprites;
        public Provider(SpriteSet sprites) { this.sprites = sprites; }

        @Override
        public Particle m_6966_(BloodParticleOptions options, ClientLevel level,
                                double x, double y, double z,
                                double xs, double ys, double zs) {
            return new DripParticle(level, x, y, z, sprites, options.getColor(), xs, ys, zs);
        }
    }
}
