// Stand-in for the host (Minecraft 1.20.1): the entity type registry.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.entity.EntityType;

public final class BuiltInRegistries {
    public static final Registry<EntityType<?>> f_256780_ = Registry.of(Registries.f_256939_);
}
