/*
 * Short blood sprite with its own color and motion. The provider passes the options' color and the
 * sent velocity into the constructor, which sets the motion, a randomized f_107225_, the tint and
 * the first sprite. Each tick then re-selects the sprite and lowers alpha as f_107224_ approaches
 * f_107225_.
 */
package com.example.bleedfx.client;

import com.example.bleedfx.registry.BloodParticleOptions;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;

public class WoundParticle extends TextureSheetParticle {

    private final SpriteSet sprites;

    public WoundParticle(ClientLevel level, double x, double y, double z, SpriteSet sprites, int color, double vx, double vy, double vz) {
        super(level, x, y, z);
        this.sprites = sprites;
        this.f_107215_ = vx;
        this.f_107216_ = vy;
        this.f_107217_ = vz;
        // The value is twelve plus a random draw. m_5989_ divides f_107224_ by this value to get
        // the fade, so a larger value makes a slower fade.
        this.f_107225_ = 12 + this.f_107223_.m_188503_(8);
        this.f_107226_ = 0.75F;
        this.f_107663_ = 0.08F + this.f_107223_.m_188501_() * 0.05F;

        // unpack RGB color
        float r = ((color >> 16) & 0xFF) / 255.0F;
        float g = ((color >> 8) & 0xFF) / 255.0F;
        float b = (color & 0xFF) / 255.0F;
        // Only the low 24 bits are read. For 0xA00F0F this gives r = 160/255 ≈ 0.63 and g = b =
        // 15/255 ≈ 0.06.
        this.m_107253_(r, g, b);

        this.m_108339_(sprites);
    }

    @Override
    public void m_5989_() {
        super.m_5989_();
        // animate by sprite sheet
        this.m_108339_(this.sprites);
        // fade alpha linearly over the lifetime
        float lifeRatio = 1.0F - ((float) this.f_107224_ / (float) this.f_107225_);
        // For example, with f_107225_ = 16 and f_107224_ = 4, alpha is 1 - 4/16 = 0.75. The clamp
        // holds it at 0 once f_107224_ passes f_107225_.
        this.m_107271_(Math.max(0.0F, lifeRatio));
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    public static class Provider implements ParticleProvider<BloodParticleOptions> {
        private final SpriteSet sprites;
        public Provider(SpriteSet sprites) { this.sprites = sprites; }
        @Override
        public Particle m_6966_(BloodParticleOptions options, ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
            // xd, yd and zd become the starting velocity, so the offsets BloodLogic sends with
            // count 0 set each sprite's direction.
            return new WoundParticle(level, x, y, z, this.sprites, options.getColor(), xd, yd, zd);
        }
    }
}
