package com.example.bleedfx.client;

import com.example.bleedfx.BloodConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;

/**
 * Tracks local player health changes to drive the visible blood overlay
 * on the player model.
 * All state is kept in client-side static fields.
 */
public final class PlayerBloodManager {
    private PlayerBloodManager() {}

    private static float bloodIntensity = 0.0F; // 0..1 visible intensity of blood mask
    private static float lastHealth = -1.0F;

    /** Updates the blood intensity once per client tick. */
    public static void clientTick() {
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        BloodConfig config = BloodConfig.get();

        if (player == null || !config.player_skin_splatter) {
            // Fade out completely when disabled or no local player
            bloodIntensity = 0.0F;
            lastHealth = -1.0F;
            return;
        }

        float health = player.m_21223_();

        // First tick after joining or reset
        if (lastHealth < 0) {
            lastHealth = health;
        }

        // Trigger an increase when health drops; scale with damage magnitude
        if (health < lastHealth) {
            float delta = lastHealth - health;
            // Each health point lost adds 0.08, so a drop of 12.5 or more saturates at 1. Healing
            // never lowers intensity directly.
            bloodIntensity = Math.min(1.0F, bloodIntensity + delta * 0.08F);
        }
        lastHealth = health;

        // Gradual fade-out over ~60 ticks (3 seconds) if no further damage occurs
        bloodIntensity = Math.max(0.0F, bloodIntensity - 0.016F);
    }

    public static float getIntensity() {
        return bloodIntensity;
    }

    /** Reset state. */
    public static void clear() {
        bloodIntensity = 0.0F;
        lastHealth = -1.0F;
    }
}
