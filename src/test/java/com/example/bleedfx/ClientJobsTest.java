/*
 * Tests the client side of the mod in a joined world: config hand-over on login and logout, the
 * text form of particle options, and how drip, puddle and wound particles become decals or fade
 * away. They also cover the decal limits, lifetimes, the sweep and unloading. Particles start from
 * the server through send() and move only when mc.tick() runs, so each test ticks a counted number
 * of times before it asserts. Tests that leave the world join again at the end, so the shared
 * leave() after each test still has a session to end.
 */
package com.example.bleedfx;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.bleedfx.client.DecalManager;
import com.example.bleedfx.network.ConfigSyncPacket;
import com.example.bleedfx.network.NetworkHandler;
import com.example.bleedfx.registry.BloodParticleOptions;
import com.example.bleedfx.registry.BloodParticleType;
import com.example.bleedfx.registry.ModParticles;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.client.particle.Particle;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraftforge.network.NetworkDirection;

import org.junit.jupiter.api.Test;

class ClientJobsTest extends GameTest {

    /**
     * Emits one blood particle of the given type and colour from the server at (0.5, y, 0.5), with
     * every later argument zero.
     */
    private void send(BloodParticleType type, int color, double y) {
        server.m_8767_(new BloodParticleOptions(type, color), 0.5, y, 0.5, 0, 0, 0, 0, 0);
    }

    @Test
    void theClientTakesTheServersConfigOnLoginAndDropsItOnLogout() {
        // Leaving first makes get() return the local copy, which the test then edits.
        mc.leave();
        BloodConfig local = BloodConfig.get();
        local.splatter_chance = 0.3;
        mc.join(player);
        // Joining installs a different object that still carries 0.3, so the login copy is built
        // from the local values.
        assertNotSame(local, BloodConfig.get());
        assertEquals(0.3, BloodConfig.get().splatter_chance);
        // The packet carries only one key, and the next assertion shows that decal_lifetime_ticks
        // keeps its default of 1200.
        NetworkHandler.CHANNEL.sendTo(new ConfigSyncPacket("{\"splatter_chance\": 0.9}"), player.f_8906_.f_9742_,
                NetworkDirection.PLAY_TO_CLIENT);
        assertEquals(0.9, BloodConfig.get().splatter_chance);
        assertEquals(1200, BloodConfig.get().decal_lifetime_ticks);
        mc.leave();
        assertSame(local, BloodConfig.get());
        // Restores the default on the shared local copy and joins again, so later tests and the
        // after-each leave still work.
        local.splatter_chance = 0.5;
        mc.join(player);
    }

    @Test
    void particleOptionsReadBackFromTheirTextForm() throws CommandSyntaxException {
        BloodParticleType drip = ModParticles.DRIP.get();
        String text = new BloodParticleOptions(drip, 0xFF8B0000).m_5942_();
        // 0xFF8B0000 read as a signed int is 4287299584 - 4294967296 = -7667712.
        assertEquals("bleedfx:drip -7667712", text);
        // Only the part after the id, " -7667712", reads back to the colour; the full text and a
        // non-numeric colour both throw.
        assertEquals(0xFF8B0000, BloodParticleOptions.DESERIALIZER.m_5739_(drip, new StringReader(text.substring("bleedfx:drip".length()))).getColor());
        assertThrows(CommandSyntaxException.class, () -> BloodParticleOptions.DESERIALIZER.m_5739_(drip, new StringReader(text)));
        assertThrows(CommandSyntaxException.class, () -> BloodParticleOptions.DESERIALIZER.m_5739_(drip, new StringReader(" red")));
    }

    @Test
    void aDripFallsPaintsOneSplatterOnTheFloorAndIsRemoved() {
        send(ModParticles.DRIP.get(), 0x123456, 66);
        // Thirty ticks are enough for a drip starting at y 66 to reach the floor top at 64.
        for (int tick = 0; tick < 30; tick++) mc.tick();
        assertTrue(mc.particleEngine.particles.isEmpty());
        assertEquals(1, decals().size());
        DecalManager.Decal decal = decals().get(0);
        assertEquals(new BlockPos(0, 63, 0), decal.pos);
        assertEquals(Direction.UP, decal.face);
        assertEquals(0x123456, decal.rgb);
        assertFalse(decal.puddle);
    }

    @Test
    void aRefusedDripKeepsFalling() {
        // With a hard limit of 0 every decal is refused, and the drip stays alive instead of being
        // removed.
        config.hard_decal_limit = 0;
        send(ModParticles.DRIP.get(), 0x123456, 66);
        for (int tick = 0; tick < 30; tick++) mc.tick();
        assertEquals(1, mc.particleEngine.particles.size());
        assertTrue(decals().isEmpty());
    }

    @Test
    void aPuddleLandsOnTheFirstSturdyFaceWithinTwelveBlocksBelow() {
        // The two start one block apart near the twelve-block reach; exactly one decal results,
        // and both particles are gone after a single tick.
        send(ModParticles.PUDDLE.get(), 0x780B0B, 74.05);
        send(ModParticles.PUDDLE.get(), 0x780B0B, 75.05);
        mc.tick();
        assertTrue(mc.particleEngine.particles.isEmpty());
        assertEquals(1, decals().size());
        assertEquals(new BlockPos(0, 63, 0), decals().get(0).pos);
        assertTrue(decals().get(0).puddle);
    }

    @Test
    void aWoundSprayIsTintedFadesAndIsRemoved() {
        send(ModParticles.WOUND.get(), 0xA00F0F, 70);
        Particle spray = mc.particleEngine.particles.get(0);
        // Colour 0xA00F0F gives a red channel of 0xA0 / 255.
        assertEquals(0xA0 / 255F, spray.red);
        mc.tick();
        float alpha = spray.alpha;
        mc.tick();
        assertTrue(spray.alpha < alpha);
        for (int tick = 0; tick < 20; tick++) mc.tick();
        assertTrue(mc.particleEngine.particles.isEmpty());
    }

    @Test
    void theHardLimitRefusesAndTheSoftLimitDropsMost() {
        config.hard_decal_limit = 2;
        DecalManager decals = DecalManager.get();
        assertTrue(decals.addDecal(mc.f_91073_, new BlockPos(0, 63, 0), Direction.UP, 1, false));
        assertTrue(decals.addDecal(mc.f_91073_, new BlockPos(0, 63, 0), Direction.UP, 1, false));
        // The third call fails at the hard limit of 2 without adding anything.
        assertFalse(decals.addDecal(mc.f_91073_, new BlockPos(0, 63, 0), Direction.UP, 1, false));
        decals.clear();
        config.hard_decal_limit = 1000;
        config.soft_decal_limit = 0;
        int accepted = 0;
        // With the soft limit at 0, acceptance is random, so the test checks only a band of 70 to
        // 170 out of 300.
        for (int i = 0; i < 300; i++) accepted += decals.addDecal(mc.f_91073_, new BlockPos(0, 63, 0), Direction.UP, 1, false) ? 1 : 0;
        assertTrue(accepted > 70 && accepted < 170, "accepted " + accepted);
    }

    @Test
    void rainShortensTheLifetimeAndEveryDueDecalExpiresOnOneTick() {
        server.raining = true;
        for (int i = 0; i < 3; i++) DecalManager.get().addDecal(mc.f_91073_, new BlockPos(i, 63, 0), Direction.UP, 1, false);
        // The default 1200 ticks becomes 720 in rain; after 719 ticks all three remain, and the
        // 720th removes them together.
        assertEquals(720, decals().get(0).expiryTime - decals().get(0).spawnTime);
        for (int tick = 0; tick < 719; tick++) mc.tick();
        assertEquals(3, decals().size());
        mc.tick();
        assertTrue(decals().isEmpty());
    }

    @Test
    void theSweepDropsDecalsOnAirOrUnderWater() {
        for (int i = 0; i < 3; i++) DecalManager.get().addDecal(mc.f_91073_, new BlockPos(i, 63, 0), Direction.UP, 1, false);
        // Removing the block under the first decal and putting water above the second leaves only
        // the third one after 20 ticks.
        server.setBlock(new BlockPos(0, 63, 0), BlockState.AIR);
        server.setFluid(new BlockPos(1, 64, 0), FluidState.WATER);
        for (int tick = 0; tick < 20; tick++) mc.tick();
        assertEquals(1, decals().size());
        assertEquals(new BlockPos(2, 63, 0), decals().get(0).pos);
    }

    @Test
    void aChunkUnloadPurgesThatChunkAloneAndALevelUnloadClearsAll() {
        DecalManager.get().addDecal(mc.f_91073_, new BlockPos(0, 63, 0), Direction.UP, 1, false);
        // x -1 lies in chunk -1 and x 0 in chunk 0, so unloading chunk (0, 0) purges only the
        // first decal.
        DecalManager.get().addDecal(mc.f_91073_, new BlockPos(-1, 63, 0), Direction.UP, 1, false);
        mc.f_91073_.unloadChunk(0, 0);
        assertEquals(1, decals().size());
        assertEquals(new BlockPos(-1, 63, 0), decals().get(0).pos);
        mc.leave();
        assertTrue(decals().isEmpty());
        mc.join(player);
    }
}
