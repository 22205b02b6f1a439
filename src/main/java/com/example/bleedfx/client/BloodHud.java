package com.example.bleedfx.client;

import com.example.bleedfx.BloodConfig;
import com.example.bleedfx.registry.ModEffects;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.effect.MobEffectInstance;

/**
 * Visual state feedback for the local player's bleeding effect: a red
 * screen-edge vignette while bleeding, and a small blood vial HUD meter
 * that drains as the effect duration counts down.
 */
public final class BloodHud {

    private BloodHud() {}

    public static void render(GuiGraphics graphics) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || mc.f_91066_.f_92062_) return; // F1 hides HUD

        MobEffectInstance bleeding = mc.f_91074_.m_21124_(ModEffects.BLEEDING.get());
        if (bleeding == null) return;

        BloodConfig cfg = BloodConfig.get();
        int width = mc.m_91268_().m_85445_();
        int height = mc.m_91268_().m_85446_();

        if (cfg.player_bleed_overlay) {
            // Translucent red vignette along the screen edges.
            int band = 24;
            // Alpha 0x18 is 24 of 255. Combined below, the color is 0x18A00000, a dim red.
            int alpha = 0x18; // ~9%
            int color = (alpha << 24) | 0x00A00000;
            graphics.m_280509_(0, 0, width, band, color);
            graphics.m_280509_(0, height - band, width, height, color);
            graphics.m_280509_(0, 0, band, height, color);
            graphics.m_280509_(width - band, 0, width, height, color);
        }

        if (cfg.player_bleed_hud_icon) {
            // Draw a small vial in a fixed corner; fill height tracks the
            // remaining duration, full at 2400 ticks or more.
            int remaining = bleeding.m_19557_();
            // Example: 1200 ticks left gives fraction 0.5 and a 14-pixel bar. 3000 ticks clamps to
            // 1, giving the full 28.
            float fraction = Math.min(1f, remaining / 2400f);
            int barHeight = (int) (28 * fraction);
            int x = 6, y = 6;
            // The 8x28 background is drawn first. The fill is inset one pixel at the sides and
            // bottom, and it grows upward from y + 27.
            graphics.m_280509_(x, y, x + 8, y + 28, 0x40000000);
            graphics.m_280509_(x + 1, y + 28 - barHeight, x + 7, y + 27, 0xFFC01010);
        }
    }
}
