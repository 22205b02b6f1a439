// Stand-in for the game's client start: boots the mod as Forge would in a client with its integrated server,
// makes a small world and plays a short scene, printing what a player would see and hear.
package net.minecraft.client.main;

import com.example.bleedfx.BloodConfig;
import com.example.bleedfx.client.DecalManager;
import com.example.bleedfx.client.PlayerBloodManager;
import com.example.bleedfx.registry.BloodParticleOptions;
import com.mojang.blaze3d.vertex.Tesselator;

import java.nio.file.Path;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLLoader;

/**
 * Unlike the game's entry point, which parses launch options and opens a window, main reads only
 * its first argument, the run folder ("run" if none). It then plays one fixed, scripted scene and
 * prints the sounds, particles, decals, HUD fills and skin tints it produces. report clears the
 * level's recorded sounds and particles after printing them, so each report shows only what
 * happened since the previous one.
 */
public final class Main {
    public static void main(String[] args) throws Exception {
        FMLLoader.load(Path.of(args.length > 0 ? args[0] : "run"), Dist.CLIENT);
        ServerLevel server = new ServerLevel();
        for (int x = -8; x < 8; x++) {
            for (int z = -8; z < 8; z++) server.setBlock(new BlockPos(x, 63, z), BlockState.STONE);
        }
        LivingEntity zombie = new LivingEntity(new EntityType<>("minecraft:zombie", 0.6F, 1.95F), server, 2.5, 64, 0.5);
        LivingEntity slime = new LivingEntity(new EntityType<>("minecraft:slime", 1.04F, 1.04F), server, -2.5, 64, 0.5);
        ServerPlayer player = new ServerPlayer(server, 0.5, 64, 4.5);
        Minecraft mc = Minecraft.m_91087_();
        BloodConfig own = BloodConfig.get();
        mc.join(player);
        System.out.println("login: the client holds " + (BloodConfig.get() == own ? "its own config" : "the server's config")
                + ": " + BloodConfig.get().toJson().replaceAll("\\s+", " "));

        zombie.hurt(new DamageSource(), 8);
        slime.hurt(new DamageSource(), 3);
        player.hurt(new DamageSource(), 7);
        report("a zombie is hit for 8, a slime for 3, the player for 7", server);
        for (LivingEntity entity : server.entities) {
            entity.effects.values().forEach(e -> System.out.printf("  %s bleeds: amplifier %d, %d ticks%n",
                    BuiltInRegistries.f_256780_.m_7981_(entity.m_6095_()), e.amplifier, e.duration));
        }
        for (int i = 0; i < 60; i++) mc.tick();
        report("60 ticks", server);
        zombie.hurt(new DamageSource(), 30);
        report("the zombie dies", server);
        for (int i = 0; i < 40; i++) mc.tick();
        report("40 ticks", server);
        System.out.println("decals:");
        Map<String, Long> decals = new TreeMap<>();
        for (DecalManager.Decal d : DecalManager.get().allDecals()) {
            decals.merge(String.format("%s on %s %s #%06X", d.puddle ? "puddle" : "splatter", d.pos, d.face, d.rgb), 1L, Long::sum);
        }
        decals.forEach((decal, n) -> System.out.println("  " + n + " x " + decal));

        player.hurt(new DamageSource(), 5);
        mc.tick();
        report("the player is hit for 5, a tick", server);
        GuiGraphics gui = mc.render(0);
        System.out.println("frame: " + Tesselator.m_85913_().m_85915_().drawn.size() / 4 + " decal quads (gloss included)");
        gui.fills.forEach(f -> System.out.printf("  HUD fill (%d, %d)-(%d, %d) #%08X%n", f[0], f[1], f[2], f[3], f[4]));
        mc.m_91290_().skins.get("default").m_7200_().draws.forEach(c -> System.out.printf(
                "  skin tint r %.2f g %.2f b %.2f alpha %.3f (intensity %.3f)%n", c[0], c[1], c[2], c[3], PlayerBloodManager.getIntensity()));

        mc.leave();
        System.out.println("logout: the client holds " + (BloodConfig.get() == own ? "its own config" : "the server's config")
                + "; decals left: " + DecalManager.get().allDecals().iterator().hasNext());
    }

    private static void report(String what, ServerLevel server) {
        System.out.println(what + ":");
        server.sounds.forEach(s -> System.out.printf("  sound %s volume %.2f pitch %.2f%n", s.sound().location(), s.volume(), s.pitch()));
        Map<String, Long> sent = server.particles.stream().collect(Collectors.groupingBy(p -> String.format("%s #%06X",
                BuiltInRegistries.f_257034_.m_7981_(p.options().m_6012_()), ((BloodParticleOptions) p.options()).getColor()),
                TreeMap::new, Collectors.counting()));
        sent.forEach((particle, n) -> System.out.println("  " + n + " x particle " + particle));
        server.sounds.clear();
        server.particles.clear();
    }
}
