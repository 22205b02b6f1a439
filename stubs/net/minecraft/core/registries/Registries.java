// Stand-in for the host (Minecraft 1.20.1): the registry keys the mod names.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;

public final class Registries {
    /**
     * Unlike the game's, these keys lack the root registry as parent.
     */
    public static final ResourceKey<Registry<EntityType<?>>> f_256939_ = new ResourceKey<>(new ResourceLocation("entity_type"));
    public static final ResourceKey<Registry<ParticleType<?>>> f_256890_ = new ResourceKey<>(new ResourceLocation("particle_type"));
    public static final ResourceKey<Registry<MobEffect>> f_256929_ = new ResourceKey<>(new ResourceLocation("mob_effect"));
}
