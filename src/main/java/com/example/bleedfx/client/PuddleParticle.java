/*
 * Turns a puddle request into a ground decal. The provider builds the particle, and its
 * constructor walks down from the spawn point to find a surface, hands one decal to DecalManager's
 * shared instance, then removes itself before returning.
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

/**
 * Short-lived particle that places a blood decal on the first sturdy
 * upward-facing block below it through DecalManager, then removes itself.
 */
public class PuddleParticle extends TextureSheetParticle {

    public PuddleParticle(ClientLevel level, double x, double y, double z, SpriteSet sprites, int color) {
        super(level, x, y, z);
        this.f_107663_ = 0.0F;
        this.f_107225_ = 1;
        // The search starts at the block containing the spawn point, which BloodLogic places just
        // above the dying entity's feet.
        BlockPos.MutableBlockPos cursor = BlockPos.m_274561_(x, y, z).m_122032_();
        // find the first solid block downward (nearby)
        for (int i = 0; i < 12; i++) {
            // At most 12 positions are tested: the start block and the 11 below it. If none
            // passes, no decal is added, but the particle is still removed.
            if (level.m_8055_(cursor).m_60783_(level, cursor, Direction.UP)) {
                DecalManager.get().addDecal(level, cursor.m_7949_(), Direction.UP, color, true);
                break;
            }
            cursor.m_122184_(0, -1, 0);
        }
        // particle removed, decal stays
        this.m_107274_();
    }

    @Override
    public ParticleRenderType m_7556_() { return ParticleRenderType.f_107434_; }

    public static class Provider implements ParticleProvider<BloodParticleOptions> {
        private final SpriteSet sprites;
        public Provider(SpriteSet sprites) { this.sprites = sprites; }
        @Override
        public Particle m_6966_(BloodParticleOptions options, ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
            // The velocity arguments are dropped, so only the position and the color carried by
            // the options reach the particle.
            return new PuddleParticle(level, x, y, z, sprites, options.getColor());
        }
    }
}
