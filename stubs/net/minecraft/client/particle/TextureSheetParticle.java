// Stand-in for the host (Minecraft 1.20.1): a particle drawn as one quad with a sprite from its sprite set.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.resources.ResourceLocation;

public abstract class TextureSheetParticle extends Particle {
    protected float f_107663_;
    public ResourceLocation sprite;

    protected TextureSheetParticle(ClientLevel level, double x, double y, double z) { super(level, x, y, z); }

    protected void m_108339_(SpriteSet sprites) { sprite = sprites.textures.get(f_107223_.m_188503_(sprites.textures.size())); }
}
