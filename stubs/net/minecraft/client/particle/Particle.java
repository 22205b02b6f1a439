// Stand-in for the host (Minecraft 1.20.1): a client particle. Each tick it ages, is removed past its lifetime,
// else falls by its gravity and moves by its motion.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.util.RandomSource;

/**
 * Unlike the game, every particle shares one random seeded with 1, and a tick applies no friction
 * or block collision, so motion never decays.
 */
public abstract class Particle {
    private static final RandomSource RANDOM = new RandomSource(1);
    protected final ClientLevel f_107208_;
    protected double f_107212_;
    protected double f_107213_;
    protected double f_107214_;
    protected double f_107215_;
    protected double f_107216_;
    protected double f_107217_;
    protected boolean f_107220_;
    protected final RandomSource f_107223_ = RANDOM;
    protected int f_107224_;
    protected int f_107225_;
    protected float f_107226_;
    public float red = 1;
    public float green = 1;
    public float blue = 1;
    public float alpha = 1;

    protected Particle(ClientLevel level, double x, double y, double z) {
        this.f_107208_ = level;
        this.f_107212_ = x;
        this.f_107213_ = y;
        this.f_107214_ = z;
    }

    public void m_5989_() {
        if (f_107224_++ >= f_107225_) {
            m_107274_();
            return;
        }
        f_107216_ -= 0.04 * f_107226_;
        f_107212_ += f_107215_;
        f_107213_ += f_107216_;
        f_107214_ += f_107217_;
    }

    public void m_107253_(float r, float g, float b) {
        red = r;
        green = g;
        blue = b;
    }

    protected void m_107271_(float alpha) { this.alpha = alpha; }

    public void m_107274_() { f_107220_ = true; }

    public abstract ParticleRenderType m_7556_();
}
