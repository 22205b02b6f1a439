package com.example.bleedfx.registry;

import com.example.bleedfx.effect.BleedingEffect;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

/**
 * Deferred registry for the bleeding status effect.
 */
public class ModEffects {

    private static final DeferredRegister<MobEffect> EFFECTS =
            DeferredRegister.create(Registries.f_256929_, "bleedfx");

    /** Like the particle types, this resolves only once the registry event has fired. */
    public static final RegistryObject<BleedingEffect> BLEEDING =
            EFFECTS.register("bleeding", BleedingEffect::new);

    public static void register(IEventBus modEventBus) {
        EFFECTS.register(modEventBus);
    }

    /** Called just to trigger static-init of this class. */
    public static void init() {}
}
