/*
 * Shared base for the test classes: a static block starts the game once for the whole JVM, and
 * each test then builds a new level and joins it. Helpers create mobs that stand on the floor,
 * count particles the server has sent by type and colour, and copy the client's decals into an
 * indexable list. Tests read config only after joining, because the copy get() returns changes
 * with each login.
 */
package com.example.bleedfx;

import com.example.bleedfx.client.DecalManager;
import com.example.bleedfx.registry.BloodParticleOptions;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLLoader;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/**
 * Boots the mod once per JVM through the stand-in loader, as a client with its integrated server. Each test
 * gets a fresh world, a stone floor at y 63 from -8 to 7, with a player at (0.5, 64, 4.5) logged in; config is
 * the copy the server sent on login, so a test changes it for both sides.
 */
abstract class GameTest {
    /**
     * One damage source shared by every hit and death the tests post.
     */
    static final DamageSource HIT = new DamageSource();
    static final Path GAME_DIR;
    static final String BOOT_LOG;

    static {
        // Standard error is captured while the game starts, so the tests can search the startup
        // log without it cluttering the output.
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        try {
            GAME_DIR = Files.createTempDirectory("bleedfx");
            System.setErr(new PrintStream(log, true));
            FMLLoader.load(GAME_DIR, Dist.CLIENT);
        } catch (Exception e) {
            // A failed start fails the class initialization, so every test in a subclass errors
            // instead of running without a game.
            throw new ExceptionInInitializerError(e);
        } finally {
            // Restored in finally, so later output goes to the real standard error even if startup
            // threw.
            System.setErr(err);
        }
        BOOT_LOG = log.toString();
    }

    final Minecraft mc = Minecraft.m_91087_();
    ServerLevel server;
    ServerPlayer player;
    BloodConfig config;

    @BeforeEach
    void joinAFreshWorld() {
        server = new ServerLevel();
        for (int x = -8; x < 8; x++) {
            for (int z = -8; z < 8; z++) server.setBlock(new BlockPos(x, 63, z), BlockState.STONE);
        }
        player = new ServerPlayer(server, 0.5, 64, 4.5);
        mc.join(player);
        // Read after join, so this is the copy the server sent on login rather than the local one.
        config = BloodConfig.get();
    }

    @AfterEach
    void leave() {
        mc.leave();
    }

    LivingEntity mob(String id) {
        // Creates a mob of the given id with sizes 0.6 and 1.95 at (0.5, 64, 0.5), on the stone
        // floor.
        return new LivingEntity(new EntityType<>(id, 0.6F, 1.95F), server, 0.5, 64, 0.5);
    }

    long sent(ParticleType<?> type, int color) {
        // The && is evaluated left to right, so the cast to BloodParticleOptions happens only for
        // particles of the asked type.
        return server.particles.stream().filter(p -> p.options().m_6012_() == type
                && ((BloodParticleOptions) p.options()).getColor() == color).count();
    }

    static List<DecalManager.Decal> decals() {
        // Copies into a list so tests can call size() and get(i); the copy does not change when
        // decals expire afterwards.
        List<DecalManager.Decal> decals = new ArrayList<>();
        DecalManager.get().allDecals().forEach(decals::add);
        return decals;
    }
}
