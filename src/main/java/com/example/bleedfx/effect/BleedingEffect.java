package com.example.bleedfx.effect;

import com.example.bleedfx.logic.MobBloodColors;
import com.example.bleedfx.registry.BloodParticleOptions;
import com.example.bleedfx.registry.ModParticles;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;

public class BleedingEffect extends MobEffect {

    public BleedingEffect() {
        super(MobEffectCategory.HARMFUL, 0xA01010);
    }

    /**
     * Ticks between bleed pulses: amplifier 0 gives 12, 1 gives 8, and any other value, negative
     * included, gives 4.
     */
    private static int intervalFor(int amplifier) {
        return switch (amplifier) {
            case 0 -> 12;
            case 1 -> 8;
            default -> 4;
        };
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        // Fires only when the remaining duration is a whole multiple of the interval.
        return duration % intervalFor(amplifier) == 0;
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        // Particles are spawned from the server only
        if (entity.m_9236_().f_46443_) return;

        // If the entity is regenerating, reduce the remaining bleed duration
        if (entity.m_9236_() instanceof ServerLevel serverLevel) {
            MobEffectInstance regen = entity.m_21124_(MobEffects.f_19605_);
            if (regen != null) {
                MobEffectInstance self = entity.m_21124_(this);
                if (self != null) {
                    int current = self.m_19557_();
                    int interval = intervalFor(amplifier);
                    // Each pulse under regeneration cuts three intervals, for example 36 ticks at
                    // amplifier 0. The rebuilt instance misses this tick's count-down, so one more
                    // tick is taken to keep the next pulse one interval away.
                    int newDuration = Math.max(0, current - interval * 3 - 1);
                    if (newDuration <= 0) {
                        entity.m_21195_(this);
                        return;
                    } else {
                        // The rebuilt instance keeps the current amplifier and flags; only the
                        // duration shrinks.
                        entity.m_147215_(new MobEffectInstance(this, newDuration, amplifier,
                                self.m_19571_(), self.m_19572_(), self.m_19575_()), entity);
                    }
                }
            }

            RandomSource random = entity.m_217043_();
            double dx = entity.m_20185_() + (random.m_188500_() - 0.5D) * entity.m_20205_();
            double dy = entity.m_20186_() + 0.1D;
            double dz = entity.m_20189_() + (random.m_188500_() - 0.5D) * entity.m_20205_();

            int color = MobBloodColors.forEntity(entity);
            BloodParticleOptions opt = new BloodParticleOptions(ModParticles.DRIP.get(), color);
            // Count 0 sends a single drip, with the three offsets times the speed of 1 as its
            // velocity: 0.05 straight down.
            serverLevel.m_8767_(opt, dx, dy, dz, 0, 0.0D, -0.05D, 0.0D, 1.0D);
        }
    }
}
