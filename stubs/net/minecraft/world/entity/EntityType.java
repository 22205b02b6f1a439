// Stand-in for the host (Minecraft 1.20.1): an entity type with its size and the tags the host binds to it;
// it is keyed by its id in the entity type registry.
package net.minecraft.world.entity;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.player.Player;

public class EntityType<T extends LivingEntity> {
    public static final EntityType<Player> PLAYER = new EntityType<>("minecraft:player", 0.6F, 1.8F);

    public final float width;
    public final float height;
    public final Set<TagKey<EntityType<?>>> tags = new HashSet<>();

    public EntityType(String id, float width, float height) {
        this.width = width;
        this.height = height;
        BuiltInRegistries.f_256780_.register(new ResourceLocation(id), this);
    }

    public boolean m_204039_(TagKey<EntityType<?>> tag) { return tags.contains(tag); }
}
