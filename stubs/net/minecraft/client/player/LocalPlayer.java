// Stand-in for the host (Minecraft 1.20.1): the client's own player; each client tick it takes the health and
// effects of its player on the integrated server.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.level.ServerPlayer;

public class LocalPlayer extends AbstractClientPlayer {
    public final ServerPlayer serverPlayer;

    public LocalPlayer(ClientLevel level, ServerPlayer serverPlayer) {
        super(level, serverPlayer.x, serverPlayer.y, serverPlayer.z);
        this.serverPlayer = serverPlayer;
    }

    public void sync() {
        health = serverPlayer.health;
        effects.clear();
        effects.putAll(serverPlayer.effects);
    }
}
