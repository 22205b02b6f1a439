// Stand-in for the host (Minecraft 1.20.1): a living entity with position, type, health and effects. A hit
// posts the damage event, lowers health and, at 0, posts the death event and leaves the level; each server
// tick runs every effect's duration check, then its tick, then counts its duration down.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;

public class LivingEntity {
    private final EntityType<?> type;
    private final Level level;
    /**
     * One fixed-seed source is shared by all entities, while in the game each entity has its own.
     */
    private static final RandomSource RANDOM = new RandomSource(7);
    public double x;
    public double y;
    public double z;
    public float health = 20;
    public final Map<MobEffect, MobEffectInstance> effects = new HashMap<>();

    public LivingEntity(EntityType<?> type, Level level, double x, double y, double z) {
        this.type = type;
        this.level = level;
        this.x = x;
        this.y = y;
        this.z = z;
        if (level instanceof ServerLevel server) server.entities.add(this);
    }

    public Level m_9236_() { return level; }

    public EntityType<?> m_6095_() { return type; }

    public RandomSource m_217043_() { return RANDOM; }

    public double m_20185_() { return x; }

    public double m_20186_() { return y; }

    public double m_20189_() { return z; }

    public float m_20205_() { return type.width; }

    public float m_20206_() { return type.height; }

    public float m_21223_() { return health; }

    public MobEffectInstance m_21124_(MobEffect effect) { return effects.get(effect); }

    /**
     * Replaces any existing instance outright, where the game merges the new one into it.
     */
    public void m_147215_(MobEffectInstance instance, LivingEntity source) { effects.put(instance.effect, instance); }

    public boolean m_21195_(MobEffect effect) { return effects.remove(effect) != null; }

    /**
     * The event's result is ignored and the full amount subtracted, with no armor or
     * invulnerability checks as in the game.
     */
    public void hurt(DamageSource source, float amount) {
        MinecraftForge.EVENT_BUS.post(new LivingDamageEvent(this, source, amount));
        health -= amount;
        if (health <= 0) {
            MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source));
            ((ServerLevel) level).entities.remove(this);
        }
    }

    public void tick() {
        for (MobEffectInstance instance : List.copyOf(effects.values())) {
            if (instance.effect.m_6584_(instance.duration, instance.amplifier)) {
                instance.effect.m_6742_(this, instance.amplifier);
            }
            // A duration of -1 is removed on the first tick here, though the game treats -1 as
            // infinite.
            if (--instance.duration <= 0 && effects.get(instance.effect) == instance) effects.remove(instance.effect);
        }
    }
}
