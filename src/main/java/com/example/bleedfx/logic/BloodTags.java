/*
 * Declares the two entity-type tag keys BloodLogic checks. A match on the first skips every damage
 * and death effect, and a match on the second halves the bleed threshold.
 */
package com.example.bleedfx.logic;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;

/**
 * Entity tags used to:
 *  - bleedfx:ignores_bleeding    → entities that never bleed
 *  - bleedfx:increased_bleed_susceptibility → easier to bleed
 */
public final class BloodTags {
    public static final TagKey<EntityType<?>> IGNORES_BLEEDING =
            TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("bleedfx", "ignores_bleeding"));

    public static final TagKey<EntityType<?>> INCREASED_SUSCEPTIBILITY =
            TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("bleedfx", "increased_bleed_susceptibility"));

    private BloodTags() {}
}
