// Stand-in for the host (Minecraft 1.20.1): the client's particle engine. It keeps a provider per type, made with
// the sprite set read from assets/<namespace>/particles/<name>.json (a missing file fails), makes the particles
// that arrive, ticks the live ones and drops the removed ones.
package net.minecraft.client.particle;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/**
 * Unlike the game, register reads the sprite JSON at once, and add puts the particle straight into
 * the live list with no cap on count. A type with no provider throws here instead of being
 * skipped.
 */
public class ParticleEngine {
    public final List<Particle> particles = new ArrayList<>();
    private final Map<ParticleType<?>, ParticleProvider<?>> providers = new HashMap<>();

    public <T extends ParticleOptions> void register(ParticleType<T> type, SpriteParticleRegistration<T> registration) {
        ResourceLocation id = BuiltInRegistries.f_257034_.m_7981_(type);
        String file = "assets/" + id.namespace() + "/particles/" + id.path() + ".json";
        InputStream in = ParticleEngine.class.getClassLoader().getResourceAsStream(file);
        if (in == null) throw new IllegalStateException("Missing particle definition " + file);
        List<ResourceLocation> textures = new ArrayList<>();
        for (JsonElement texture : JsonParser.parseReader(new InputStreamReader(in)).getAsJsonObject().getAsJsonArray("textures")) {
            textures.add(new ResourceLocation(texture.getAsString()));
        }
        providers.put(type, registration.create(new SpriteSet(textures)));
    }

    @SuppressWarnings("unchecked")
    public void add(ParticleOptions options, ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        particles.add(((ParticleProvider<ParticleOptions>) providers.get(options.m_6012_())).m_6966_(options, level, x, y, z, xd, yd, zd));
    }

    public void tick() {
        for (Particle particle : List.copyOf(particles)) particle.m_5989_();
        particles.removeIf(particle -> particle.f_107220_);
    }

    public interface SpriteParticleRegistration<T extends ParticleOptions> {
        ParticleProvider<T> create(SpriteSet sprites);
    }
}
