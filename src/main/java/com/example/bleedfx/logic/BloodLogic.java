/*
 * Server-side reactions to damage and death. onDamage and onDeath return early when the mod is
 * off, on the client, in suppressed creative or peaceful cases, or for tagged entity types;
 * otherwise they send particle options through the server level. Damage scales sound, wound
 * sprites and drips by the amount clamped to 20, and applies bleeding above a threshold. Death
 * sends a fixed burst and, when enabled, one puddle particle.
 */
package com.example.bleedfx.logic;

import com.example.bleedfx.BloodConfig;
import com.example.bleedfx.registry.BloodParticleOptions;
import com.example.bleedfx.registry.ModEffects;
import com.example.bleedfx.registry.ModParticles;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/**
 * Core server-side gameplay logic:
 *  - Apply bleed on damage based on config
 *  - Spawn blood particles scaled by damage
 *  - Play squelch sound
 *  - Manage death puddles
 *  - Respect creative/peaceful settings
 */
public final class BloodLogic {
    private BloodLogic() {}

    public static void onDamage(LivingEntity live, DamageSource source, float amount) {
        BloodConfig cfg = BloodConfig.get();
        if (!cfg.enable_mod) return;
        if (amount <= 0) return;

        if (live.m_9236_().f_46443_) return; // client does nothing
        if (!(live.m_9236_() instanceof ServerLevel server)) return;

        if (isSuppressedFor(live, cfg)) return; // creative/peaceful suppression

        if (live.m_6095_().m_204039_(BloodTags.IGNORES_BLEEDING)) return;

        // With per-mob colors off, every type bleeds DEFAULT_RED, including the types listed in
        // MobBloodColors.
        int baseBlood = cfg.mob_specific_blood_colors ? MobBloodColors.forEntity(live) : MobBloodColors.DEFAULT_RED;

        double mult = cfg.wound_blood_particle_multiplier;
        RandomSource rnd = live.m_217043_();

        // Sound
        if (cfg.squelch_sound_volume > 0.0D) {
            // Volume grows with damage. A base of 0.8 and an 8-damage hit give 0.8 * (0.5 + 8/40)
            // = 0.56. From 20 damage on the factor is 1.5, so the result is capped at 1.
            float vol = (float) Math.min(1.0D, cfg.squelch_sound_volume * (0.5D + clamped(amount) / 40.0D));
            float pitch = 0.7F + rnd.m_188501_() * 0.4F;
            server.m_6263_(null, live.m_20185_(), live.m_20186_(), live.m_20189_(),
                    SoundEvents.f_12389_, SoundSource.PLAYERS, vol, pitch);
        }

        // Wound sprites
        int burst = (int) Math.max(1, Math.round(clamped(amount) * 1.5D * mult));
        BloodParticleOptions woundOpt = new BloodParticleOptions(ModParticles.WOUND.get(), baseBlood);
        // The wound count is round(clamped * 1.5 * multiplier), at least 1. With multiplier 1, 8
        // damage gives 12, and 0.2 damage gives round(0.3) = 0, which is raised to 1.
        for (int i = 0; i < burst; i++) {
            double ox = (rnd.m_188500_() - 0.5D) * 0.35D;
            double oy = rnd.m_188500_() * 0.25D + 0.05D;
            double oz = (rnd.m_188500_() - 0.5D) * 0.35D;
            // Count 0 with speed 1 makes ox, oy and oz the sprite's velocity. It starts at 0.6
            // times m_20206_ above m_20186_.
            server.m_8767_(woundOpt, live.m_20185_(), live.m_20186_() + live.m_20206_() * 0.6D, live.m_20189_(),
                    0, ox, oy, oz, 1.0D);
        }

        // Drop streams
        if (rnd.m_188500_() < cfg.splatter_chance) {
            // One random roll per hit gates the whole stream. The drip count is round(clamped *
            // multiplier), at least 1, so 8 damage gives 8 drips.
            int drip = (int) Math.max(1, Math.round(clamped(amount) * mult));
            BloodParticleOptions dripOpt = new BloodParticleOptions(ModParticles.DRIP.get(), baseBlood);
            for (int i = 0; i < drip; i++) {
                double angle = (rnd.m_188500_() * Math.PI * 2.0D);
                double force = 0.12D + rnd.m_188500_() * 0.18D;
                double dx = Math.cos(angle) * force;
                double dy = 0.12D + rnd.m_188500_() * 0.18D;
                double dz = Math.sin(angle) * force;
                server.m_8767_(dripOpt, live.m_20185_(), live.m_20186_() + live.m_20206_() * 0.5D, live.m_20189_(),
                        0, dx, dy, dz, 1.0D);
            }
        }

        // Apply bleed (duration & amplifier) based on damage
        double threshold = cfg.bleed_damage_threshold;
        // Tagged types use half the configured threshold, for example 4 becomes 2.
        if (live.m_6095_().m_204039_(BloodTags.INCREASED_SUSCEPTIBILITY)) {
            threshold *= 0.5D; // easier to bleed
        }
        if (amount >= threshold) {
            // The amplifier uses the raw amount, not the clamped one: 9 or more gives 2, 6.5 or
            // more gives 1, anything else 0. BleedingEffect then pulses every 4, 8 or 12 ticks.
            int amplifier = amount >= 9 ? 2 : (amount >= 6.5F ? 1 : 0);
            int duration = 2400; // 2 minutes
            live.m_147215_(new MobEffectInstance(ModEffects.BLEEDING.get(), duration, amplifier, false, true, true), live);
        }
    }

    public static void onDeath(LivingEntity live, DamageSource source) {
        BloodConfig cfg = BloodConfig.get();
        if (!cfg.enable_mod) return;
        if (live.m_9236_().f_46443_ || !(live.m_9236_() instanceof ServerLevel server)) return;

        if (isSuppressedFor(live, cfg)) return;
        if (live.m_6095_().m_204039_(BloodTags.IGNORES_BLEEDING)) return;

        int blood = cfg.mob_specific_blood_colors ? MobBloodColors.forEntity(live) : MobBloodColors.DEFAULT_RED;
        // With per-mob colors on, the puddle gets a 0.75 darkening of the blood color; with them
        // off, it gets the fixed PUDDLE_DARK_RED.
        int puddleColor = cfg.mob_specific_blood_colors ? MobBloodColors.puddleColorFor(live) : MobBloodColors.PUDDLE_DARK_RED;
        RandomSource rnd = live.m_217043_();

        // Central burst
        double cx = live.m_20185_();
        double cy = live.m_20186_() + live.m_20206_() * 0.5D;
        double cz = live.m_20189_();

        BloodParticleOptions drip = new BloodParticleOptions(ModParticles.DRIP.get(), blood);
        for (int i = 0; i < 18; i++) {
            double angle = rnd.m_188500_() * Math.PI * 2;
            double force = 0.10D + rnd.m_188500_() * 0.28D;
            server.m_8767_(drip, cx, cy, cz, 0, Math.cos(angle) * force, 0.10D + rnd.m_188500_() * 0.2D, Math.sin(angle) * force, 1.0D);
        }

        BloodParticleOptions wound = new BloodParticleOptions(ModParticles.WOUND.get(), blood);
        for (int i = 0; i < 12; i++) {
            server.m_8767_(wound, cx, cy, cz, 0, (rnd.m_188500_() - 0.5D) * 0.5D, rnd.m_188500_() * 0.4D, (rnd.m_188500_() - 0.5D) * 0.5D, 1.0D);
        }

        // Puddle
        if (cfg.enable_death_puddles) {
            BloodParticleOptions puddle = new BloodParticleOptions(ModParticles.PUDDLE.get(), puddleColor);
            // The puddle is sent at the feet plus 0.05 with zero motion, and PuddleParticle
            // searches downward from that block.
            server.m_8767_(puddle, cx, live.m_20186_() + 0.05D, cz, 0, 0.0D, 0.0D, 0.0D, 0.0D);
        }
    }

    private static boolean isSuppressedFor(LivingEntity live, BloodConfig cfg) {
        // Creative suppression applies only to players for whom m_7500_ is true. Any other entity
        // passes this check.
        if (cfg.creative_disable && live instanceof Player p && p.m_7500_()) return true;
        if (cfg.peaceful_mode_disable && live.m_9236_().m_46791_() == Difficulty.PEACEFUL) return true;
        return false;
    }

    private static float clamped(float v) {
        // Caps the scaling input at 20, so hits heavier than 20 add no further volume, wounds or
        // drips.
        return Math.max(0.0F, Math.min(v, 20.0F));
    }
}
