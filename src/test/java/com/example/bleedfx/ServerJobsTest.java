/*
 * Tests the server side: registration and config loading at startup, and what a hit does, namely a
 * squelch, spray and drip particles and a bleeding effect scaled by the damage. A death gives a
 * burst and a puddle, and ticking a bleeding mob makes it drip until the effect ends. Each test
 * hurts mobs made by mob() or posts a LivingDeathEvent, then counts what the server recorded in
 * server.sounds and server.particles. Config edits go to the shared copy, which both sides read.
 */
package com.example.bleedfx;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.bleedfx.logic.BloodTags;
import com.example.bleedfx.logic.MobBloodColors;
import com.example.bleedfx.registry.ModEffects;
import com.example.bleedfx.registry.ModParticles;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Difficulty;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ServerJobsTest extends GameTest {

    @Test
    void loadingRegistersTheTypesAndTheLayerAndLogs() {
        assertSame(ModParticles.WOUND.get(), Registry.of(Registries.f_256890_).get(new ResourceLocation("bleedfx:wound")));
        assertSame(ModParticles.DRIP.get(), Registry.of(Registries.f_256890_).get(new ResourceLocation("bleedfx:drip")));
        assertSame(ModParticles.PUDDLE.get(), Registry.of(Registries.f_256890_).get(new ResourceLocation("bleedfx:puddle")));
        assertSame(ModEffects.BLEEDING.get(), Registry.of(Registries.f_256929_).get(new ResourceLocation("bleedfx:bleeding")));
        assertTrue(Files.exists(GAME_DIR.resolve("config/bleedfx.json")));
        // Startup is expected to have added exactly one layer to the "slim" player skin.
        assertEquals(1, mc.m_91290_().skins.get("slim").layers.size());
        assertTrue(BOOT_LOG.contains("BleedFX (Forge) initialized"));
    }

    @Test
    void theConfigFileSetsItsKeysAndAMissingOneIsWrittenWithTheDefaults(@TempDir Path dir) throws Exception {
        Path file = dir.resolve("bleedfx.json");
        Files.writeString(file, "{\"splatter_chance\": 0.25, \"enable_death_puddles\": false}");
        // Without a server copy, get() returns what load() just read.
        BloodConfig.clearServerConfig();
        try {
            BloodConfig.load(file);
            assertEquals(0.25, BloodConfig.get().splatter_chance);
            assertFalse(BloodConfig.get().enable_death_puddles);
            // The file omits this key, so it keeps its default of 1200.
            assertEquals(1200, BloodConfig.get().decal_lifetime_ticks);
            BloodConfig.load(dir.resolve("config/bleedfx.json"));
            // Loading a path that does not exist creates config/ and writes the defaults there.
            assertEquals(new BloodConfig().toJson(), Files.readString(dir.resolve("config/bleedfx.json")));
        } finally {
            // Reloads the game's own file so later tests read the standard local config.
            BloodConfig.load(GAME_DIR.resolve("config/bleedfx.json"));
        }
    }

    @Test
    void aHitSquelchesSpraysDripsAndStartsBleeding() {
        config.splatter_chance = 1;
        LivingEntity zombie = mob("minecraft:zombie");
        zombie.hurt(HIT, 8);
        // Volume is 0.8 times (0.5 + 8 / 40), which is 0.8 * 0.7 = 0.56.
        assertEquals(0.8 * (0.5 + 8 / 40.0), server.sounds.get(0).volume(), 1e-6);
        assertEquals(12, sent(ModParticles.WOUND.get(), MobBloodColors.DEFAULT_RED));
        assertEquals(8, sent(ModParticles.DRIP.get(), MobBloodColors.DEFAULT_RED));
        assertTrue(server.particles.stream().allMatch(p -> p.dy() >= 0.05), "every drop sprays upward");
        MobEffectInstance bleeding = zombie.m_21124_(ModEffects.BLEEDING.get());
        // 8 damage is at least 6.5 but under 9, so the amplifier is 1; the next test lists all the
        // tiers.
        assertEquals(1, bleeding.amplifier);
        assertEquals(2400, bleeding.duration);
    }

    @Test
    void burstsScaleWithTheMultiplierAndCapAtTwenty() {
        config.splatter_chance = 1;
        config.wound_blood_particle_multiplier = 0;
        mob("minecraft:zombie").hurt(HIT, 8);
        // Even with the multiplier at 0, each kind of burst still sends one particle.
        assertEquals(1, sent(ModParticles.WOUND.get(), MobBloodColors.DEFAULT_RED));
        assertEquals(1, sent(ModParticles.DRIP.get(), MobBloodColors.DEFAULT_RED));
        server.particles.clear();
        config.wound_blood_particle_multiplier = 1;
        config.splatter_chance = 0;
        LivingEntity giant = mob("minecraft:giant");
        // Raised health keeps the giant alive through 30 damage, so only the hit's particles are
        // counted.
        giant.health = 100;
        giant.hurt(HIT, 30);
        assertEquals(30, server.particles.size());
    }

    @Test
    void amplifierTiersAndTheHalvedThresholdForSusceptibleTypes() {
        // With the default threshold of 4.0, 3.9 gives no effect, 4 gives amplifier 0, 6.5 gives 1
        // and 9 gives 2.
        float[] amounts = {3.9F, 4, 6.5F, 9};
        Integer[] amplifiers = {null, 0, 1, 2};
        for (int i = 0; i < amounts.length; i++) {
            LivingEntity zombie = mob("minecraft:zombie");
            zombie.hurt(HIT, amounts[i]);
            MobEffectInstance bleeding = zombie.m_21124_(ModEffects.BLEEDING.get());
            assertEquals(amplifiers[i], bleeding == null ? null : bleeding.amplifier);
        }
        LivingEntity wolf = mob("minecraft:wolf");
        wolf.m_6095_().tags.add(BloodTags.INCREASED_SUSCEPTIBILITY);
        // The tag halves the threshold to 2.0, so 2 damage is enough for amplifier 0.
        wolf.hurt(HIT, 2);
        assertEquals(0, wolf.m_21124_(ModEffects.BLEEDING.get()).amplifier);
    }

    @Test
    void mobColoursOrDefaultRed() {
        mob("minecraft:slime").hurt(HIT, 2);
        // A 2-damage hit on a slime sends 3 wound particles in its own colour, 0x3FA535.
        assertEquals(3, sent(ModParticles.WOUND.get(), 0x3FA535));
        config.mob_specific_blood_colors = false;
        mob("minecraft:slime").hurt(HIT, 2);
        assertEquals(3, sent(ModParticles.WOUND.get(), MobBloodColors.DEFAULT_RED));
    }

    @Test
    void nothingBleedsWhenSuppressed() {
        LivingEntity zombie = mob("minecraft:zombie");
        config.enable_mod = false;
        zombie.hurt(HIT, 8);
        config.enable_mod = true;
        zombie.hurt(HIT, 0);
        config.peaceful_mode_disable = true;
        server.difficulty = Difficulty.PEACEFUL;
        zombie.hurt(HIT, 8);
        server.difficulty = Difficulty.NORMAL;
        config.creative_disable = true;
        player.creative = true;
        player.hurt(HIT, 8);
        LivingEntity golem = mob("minecraft:iron_golem");
        golem.m_6095_().tags.add(BloodTags.IGNORES_BLEEDING);
        golem.hurt(HIT, 8);
        MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(golem, HIT));
        assertTrue(server.sounds.isEmpty());
        assertTrue(server.particles.isEmpty());
        assertTrue(zombie.effects.isEmpty() && player.effects.isEmpty() && golem.effects.isEmpty());
    }

    @Test
    void aDeathBurstsAndLeavesAPuddleAtTheFeet() {
        LivingEntity slime = mob("minecraft:slime");
        MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(slime, HIT));
        assertEquals(18, sent(ModParticles.DRIP.get(), 0x3FA535));
        assertEquals(12, sent(ModParticles.WOUND.get(), 0x3FA535));
        assertEquals(1, sent(ModParticles.PUDDLE.get(), MobBloodColors.puddleColorFor(slime)));
        // Particles 0 to 17 are drips, 18 to 29 wound spray, and 30 the puddle, sent at the feet:
        // 64 + 0.05 = 64.05.
        assertEquals(64.05, server.particles.get(30).y(), 1e-9);
        assertTrue(server.particles.subList(0, 18).stream().allMatch(p -> p.dy() >= 0.1 && Math.hypot(p.dx(), p.dz()) >= 0.1));
        assertTrue(server.particles.subList(18, 30).stream().anyMatch(p -> p.dx() != 0));
        assertEquals(31, server.particles.size());
    }

    @Test
    void deathPuddlesCanBeOffAndTakeTheFixedColourWithoutMobColours() {
        config.enable_death_puddles = false;
        MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(mob("minecraft:slime"), HIT));
        // With puddles off, only the 30 burst particles are sent.
        assertEquals(30, server.particles.size());
        config.enable_death_puddles = true;
        config.mob_specific_blood_colors = false;
        MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(mob("minecraft:slime"), HIT));
        assertEquals(1, sent(ModParticles.PUDDLE.get(), MobBloodColors.PUDDLE_DARK_RED));
    }

    @Test
    void bleedingDripsEveryTwelveEightOrFourTicksWhileItLasts() {
        int[] intervals = {12, 8, 4};
        for (int amplifier = 0; amplifier < 3; amplifier++) {
            LivingEntity zombie = mob("minecraft:zombie");
            zombie.m_147215_(new MobEffectInstance(ModEffects.BLEEDING.get(), 240, amplifier, false, true, true), zombie);
            // Clears anything sent before ticking, so only the drips from the effect are counted.
            server.particles.clear();
            for (int tick = 0; tick < 240; tick++) server.tick();
            // 240 ticks give 240 / 12 = 20, 240 / 8 = 30 or 240 / 4 = 60 drips for amplifiers 0, 1
            // and 2.
            assertEquals(240 / intervals[amplifier], server.particles.size());
            assertEquals(-0.05, server.particles.get(0).dy());
            assertNull(zombie.m_21124_(ModEffects.BLEEDING.get()));
        }
    }

    @Test
    void regenerationCutsThreeIntervalsAPulseThenEndsTheBleeding() {
        LivingEntity zombie = mob("minecraft:zombie");
        zombie.m_147215_(new MobEffectInstance(ModEffects.BLEEDING.get(), 96, 0, false, true, true), zombie);
        zombie.m_147215_(new MobEffectInstance(MobEffects.f_19605_, 600, 0, false, true, true), zombie);
        for (int tick = 0; tick < 12; tick++) server.tick();
        assertEquals(1, server.particles.size());
        // One regeneration cut takes three intervals of 12 ticks: 96 - 12 elapsed - 36 = 48.
        assertEquals(48, zombie.m_21124_(ModEffects.BLEEDING.get()).duration);
        server.tick();
        assertEquals(2, server.particles.size());
        for (int tick = 0; tick < 10; tick++) server.tick();
        // A second cut falls in these ticks: 48 - 11 elapsed - 36 = 1.
        assertEquals(1, zombie.m_21124_(ModEffects.BLEEDING.get()).duration);
        server.tick();
        // The last tick ends the effect without another drip.
        assertNull(zombie.m_21124_(ModEffects.BLEEDING.get()));
        assertEquals(2, server.particles.size());
    }
}
