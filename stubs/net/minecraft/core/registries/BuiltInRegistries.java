// Stand-in for the host (Minecraft 1.20.1): the entity type and particle type registries.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.world.entity.EntityType;

public final class BuiltInRegistries {
    public static final Registry<EntityType<?>> f_256780_ = Registry.of(Registries.f_256939_);
    public static final Registry<ParticleType<?>> f_257034_ = Registry.of(Registries.f_256890_);
}
