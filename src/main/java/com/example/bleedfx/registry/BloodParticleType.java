/*
 * A particle type whose options carry a packed color. The shared text and buffer deserializer goes
 * to the parent constructor.
 */
package com.example.bleedfx.registry;

import com.mojang.serialization.Codec;

import net.minecraft.core.particles.ParticleType;

public class BloodParticleType extends ParticleType<BloodParticleOptions> {

    private final Codec<BloodParticleOptions> codec;

    public BloodParticleType(boolean overrideLimiter) {
        super(overrideLimiter, BloodParticleOptions.DESERIALIZER);
        // This needs the finished instance, so it runs after super, and m_7652_ returns it.
        this.codec = BloodParticleOptions.codecFor(this);
    }

    @Override
    public Codec<BloodParticleOptions> m_7652_() {
        return codec;
    }
}
