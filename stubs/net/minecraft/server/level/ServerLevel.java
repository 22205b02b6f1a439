// Stand-in for the host (Minecraft 1.20.1): the server's level. It ticks its entities, records the sounds players
// hear, and sends each particle in its wire form to the client level joined to it (and keeps what it sent). A count
// of 0, the only form the mod sends, makes one particle whose velocity is the three offsets times the speed.
package net.minecraft.server.level;

import io.netty.buffer.Unpooled;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public final List<LivingEntity> entities = new ArrayList<>();
    public final List<Sent> particles = new ArrayList<>();
    public final List<Heard> sounds = new ArrayList<>();
    public ClientLevel client;

    public ServerLevel() { super(false, null); }

    public void tick() {
        time++;
        for (LivingEntity entity : List.copyOf(entities)) entity.tick();
    }

    public <T extends ParticleOptions> int m_8767_(T options, double x, double y, double z, int count,
                                                   double dx, double dy, double dz, double speed) {
        Registry<ParticleType<?>> types = BuiltInRegistries.f_257034_;
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        buf.m_130070_(types.m_7981_(options.m_6012_()).toString());
        options.m_7711_(buf);
        ParticleOptions received = read(types.get(new ResourceLocation(buf.m_130277_())), buf);
        Sent sent = new Sent(received, x, y, z, dx * speed, dy * speed, dz * speed);
        particles.add(sent);
        if (client != null) Minecraft.m_91087_().particleEngine.add(received, client, x, y, z, sent.dx(), sent.dy(), sent.dz());
        return 1;
    }

    private static <T extends ParticleOptions> T read(ParticleType<T> type, FriendlyByteBuf buf) {
        return type.m_123743_().m_6507_(type, buf);
    }

    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source,
                        float volume, float pitch) {
        sounds.add(new Heard(sound, volume, pitch));
    }

    /** A particle as the client gets it: its options, position and velocity. */
    public record Sent(ParticleOptions options, double x, double y, double z, double dx, double dy, double dz) {}

    public record Heard(SoundEvent sound, float volume, float pitch) {}
}
