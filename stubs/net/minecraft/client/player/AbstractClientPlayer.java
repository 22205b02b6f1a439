// Stand-in for the host (Minecraft 1.20.1): a player as the client sees it, with its skin model ("default" or
// "slim") and skin texture.
package net.minecraft.client.player;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class AbstractClientPlayer extends Player {
    public String skin = "default";

    protected AbstractClientPlayer(Level level, double x, double y, double z) { super(level, x, y, z); }

    public ResourceLocation m_108560_() { return new ResourceLocation("skins/" + skin); }
}
