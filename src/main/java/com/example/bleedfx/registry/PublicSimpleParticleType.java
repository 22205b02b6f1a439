/*
 * Lets other code create plain particle types, passing the boolean flag straight through.
 */
package com.example.bleedfx.registry;

import net.minecraft.core.particles.SimpleParticleType;

/**
 * SimpleParticleType with a public constructor.
 */
public class PublicSimpleParticleType extends SimpleParticleType {

    public PublicSimpleParticleType(boolean limitCount) {
        super(limitCount);
    }
}
