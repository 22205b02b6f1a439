/*
 * Declares three particle types, wound, drip and puddle, under the bleedfx namespace through a
 * deferred register. Each supplier builds a BloodParticleType with false as its limiter flag. The
 * RegistryObject fields only resolve after register has attached PARTICLES to the mod event bus
 * and registration has run.
 */
package com.example.bleedfx.registry;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.Registries;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

/**
 * Deferred registries for all blood particle types.
 */
public class ModParticles {

    private static final DeferredRegister<ParticleType<?>> PARTICLES =
            DeferredRegister.create(Registries.f_256890_, "bleedfx");

    public static final RegistryObject<BloodParticleType> WOUND =
            PARTICLES.register("wound",
                    () -> new BloodParticleType(false));

    public static final RegistryObject<BloodParticleType> DRIP =
            PARTICLES.register("drip",
                    () -> new BloodParticleType(false));

    public static final RegistryObject<BloodParticleType> PUDDLE =
            PARTICLES.register("puddle",
                    () -> new BloodParticleType(false));

    /**
     * Pass the mod event bus here, or the suppliers above are never invoked.
     */
    public static void register(IEventBus modEventBus) {
        PARTICLES.register(modEventBus);
    }

    /** Called just to trigger static-init of this class. */
    public static void init() {}
}
