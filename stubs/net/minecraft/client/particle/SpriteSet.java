// Stand-in for the host (Minecraft 1.20.1): the sprites a particle type's JSON names.
package net.minecraft.client.particle;

import java.util.List;

import net.minecraft.resources.ResourceLocation;

public class SpriteSet {
    final List<ResourceLocation> textures;

    SpriteSet(List<ResourceLocation> textures) { this.textures = textures; }
}
