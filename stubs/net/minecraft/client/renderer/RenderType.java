// Stand-in for the host (Minecraft 1.20.1): a render type for a texture. A mod's texture must be on the
// classpath; the game's own (namespace minecraft) are not modelled.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public class RenderType {
    private RenderType() {}

    public static RenderType m_110473_(ResourceLocation texture) {
        if (!texture.namespace().equals("minecraft")
                && RenderType.class.getResource("/assets/" + texture.namespace() + "/" + texture.path()) == null) {
            throw new IllegalStateException("Missing texture " + texture);
        }
        return new RenderType();
    }
}
