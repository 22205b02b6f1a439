/*
 * Resolves an entity's blood color from a small fixed table keyed by registry id, falling back to
 * DEFAULT_RED, and derives a darker puddle tone from that result. BloodLogic calls both only when
 * per-mob colors are enabled.
 */
package com.example.bleedfx.logic;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;

/**
 * Maps EntityType IDs → blood color (RGB 0xRRGGBB).
 * Also exposes DEFAULT and a helper to derive a darker puddle color.
 */
public final class MobBloodColors {
    public static final int DEFAULT_RED = 0xA00F0F;
    public static final int PUDDLE_DARK_RED = 0x8A1212;

    /**
     * Filled once by the static block through put and only read afterwards. Types absent from it
     * get DEFAULT_RED.
     */
    private static final Map<ResourceLocation, Integer> COLORS = new HashMap<>();

    static {
        put("minecraft:slime",            0x3FA535);
        put("minecraft:guardian",         0x0097A7);
        put("minecraft:elder_guardian",   0x006978);
        put("minecraft:sniffer",          0x8B6F47);
    }

    private MobBloodColors() {}

    private static void put(String id, int color) {
        COLORS.put(new ResourceLocation(id), color);
    }

    public static int forEntity(LivingEntity entity) {
        if (entity == null) return DEFAULT_RED;
        EntityType<?> type = entity.m_6095_();
        ResourceLocation key = BuiltInRegistries.f_256780_.m_7981_(type);
        if (key != null && COLORS.containsKey(key)) {
            return COLORS.get(key);
        }
        return DEFAULT_RED;
    }

    /** Slightly darker tone for puddles. */
    public static int puddleColorFor(LivingEntity entity) {
        int c = forEntity(entity);
        int r = (c >> 16) & 0xFF;
        int g = (c >> 8) & 0xFF;
        int b = c & 0xFF;
        // Each channel is scaled by 0.75 and truncated: 0xA00F0F becomes 0x780B0B, and 0x3FA535
        // becomes 0x2F7B27. So an unlisted mob's puddle differs from the PUDDLE_DARK_RED used when
        // per-mob colors are off.
        r = (int) (r * 0.75D);
        g = (int) (g * 0.75D);
        b = (int) (b * 0.75D);
        return (r << 16) | (g << 8) | b;
    }
}
