// Stand-in for the host (Minecraft 1.20.1): the client's copy of its integrated server's level: the same blocks,
// fluids, game time and rain.
package net.minecraft.client.multiplayer;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.ChunkEvent;

public class ClientLevel extends Level {
    public final ServerLevel server;

    public ClientLevel(ServerLevel server) {
        super(true, server);
        this.server = server;
        server.client = this;
    }

    @Override
    public long m_46467_() { return server.m_46467_(); }

    @Override
    public boolean m_46471_() { return server.m_46471_(); }

    public void unloadChunk(int x, int z) {
        MinecraftForge.EVENT_BUS.post(new ChunkEvent.Unload(new ChunkAccess(new ChunkPos(x, z)), this));
    }
}
