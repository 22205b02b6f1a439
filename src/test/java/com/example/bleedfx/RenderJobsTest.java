/*
 * Tests what the mod draws by reading what the shared buffer and the GUI recorded after
 * mc.render(0). Decals give vertices with colour and alpha, the bleeding HUD gives rectangles as
 * {x1, y1, x2, y2, argb}, and the skin tint gives colour draws on the default skin. Decals and HUD
 * depend on the same config copy the tests change, so each test flips a key and renders again to
 * see its part vanish.
 */
package com.example.bleedfx;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.bleedfx.client.DecalManager;
import com.example.bleedfx.client.PlayerBloodManager;
import com.example.bleedfx.registry.ModEffects;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.Tesselator;

import java.util.Arrays;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.effect.MobEffectInstance;

import org.junit.jupiter.api.Test;

class RenderJobsTest extends GameTest {
    private final BufferBuilder buffer = Tesselator.m_85913_().m_85915_();

    private float[] rgba(int vertex) {
        // Elements 3 to 6 of each recorded vertex are its red, green, blue and alpha.
        return Arrays.copyOfRange(buffer.drawn.get(vertex), 3, 7);
    }

    /**
     * Renders once and returns the colour draws recorded on the "default" skin's layer.
     */
    private List<float[]> skinDraws() {
        mc.render(0);
        return mc.m_91290_().skins.get("default").m_7200_().draws;
    }

    @Test
    void oneQuadPerDecalInRangeWithTheGlossWhileFresh() {
        DecalManager.get().addDecal(mc.f_91073_, new BlockPos(0, 63, 0), Direction.UP, 0xC00000, false);
        DecalManager.get().addDecal(mc.f_91073_, new BlockPos(300, 63, 0), Direction.UP, 0xC00000, false);
        mc.render(0);
        // The decal at x 300 is expected to be out of range, so one flush holds the near decal's
        // two quads: 8 vertices, colour then gloss.
        assertEquals(1, buffer.flushes);
        assertEquals(8, buffer.drawn.size());
        // Every vertex is expected at 64.001, just above the floor top at 64, offset by 65.62,
        // which is the player's y of 64 plus 1.62.
        for (float[] vertex : buffer.drawn) assertEquals(64.001F - 65.62F, vertex[1], 1e-4);
        // 0xC00000 gives red 192 and full alpha.
        assertArrayEquals(new float[] {192, 0, 0, 255}, rgba(0));
        assertArrayEquals(new float[] {255, 255, 255, 89}, rgba(4));
        config.wet_gloss_stains = false;
        mc.render(0);
        // With the gloss off, only the 4 colour vertices remain.
        assertEquals(4, buffer.drawn.size());
    }

    @Test
    void decalsFadeOverTheLastThirdAndDryToBrown() {
        DecalManager.get().addDecal(mc.f_91073_, new BlockPos(0, 63, 0), Direction.UP, 0xC00000, false);
        // After 1100 of 1200 ticks, 100 are left of the last third of 400, so alpha is 255 * 0.25
        // = 63.75, stored as 63. No gloss quad is drawn at this age.
        server.time += 1100;
        mc.render(0);
        assertEquals(4, buffer.drawn.size());
        assertArrayEquals(new float[] {151, 22, 15, 63}, rgba(0));
    }

    @Test
    void bleedingShowsTheVignetteAndTheVialDrainingWithTheDuration() {
        player.m_147215_(new MobEffectInstance(ModEffects.BLEEDING.get(), 1201, 0, false, true, true), player);
        mc.tick();
        List<int[]> fills = mc.render(0).fills;
        // On the 320 by 240 window, the first four fills are 24-pixel strips along the top,
        // bottom, left and right edges.
        assertArrayEquals(new int[] {0, 0, 320, 24, 0x18A00000}, fills.get(0));
        assertArrayEquals(new int[] {0, 216, 320, 240, 0x18A00000}, fills.get(1));
        assertArrayEquals(new int[] {0, 0, 24, 240, 0x18A00000}, fills.get(2));
        assertArrayEquals(new int[] {296, 0, 320, 240, 0x18A00000}, fills.get(3));
        // The vial's dark backing is 8 by 28, and its red fill covers 13 of the 26 inner pixels,
        // from y 20 to 33.
        assertArrayEquals(new int[] {6, 6, 14, 34, 0x40000000}, fills.get(4));
        assertArrayEquals(new int[] {7, 20, 13, 33, 0xFFC01010}, fills.get(5));
    }

    @Test
    void theHudHidesWithF1WithoutTheEffectAndPartByPart() {
        assertTrue(mc.render(0).fills.isEmpty());
        player.m_147215_(new MobEffectInstance(ModEffects.BLEEDING.get(), 1201, 0, false, true, true), player);
        mc.tick();
        mc.f_91066_.f_92062_ = true;
        // With this flag set, nothing is filled at all.
        assertTrue(mc.render(0).fills.isEmpty());
        mc.f_91066_.f_92062_ = false;
        config.player_bleed_overlay = false;
        // With the overlay off, only the two vial fills remain; with the icon off, only the four
        // vignette strips remain.
        assertEquals(2, mc.render(0).fills.size());
        config.player_bleed_overlay = true;
        config.player_bleed_hud_icon = false;
        assertEquals(4, mc.render(0).fills.size());
    }

    @Test
    void lostHealthTintsTheSkinWhichThenFades() {
        mc.tick();
        player.hurt(HIT, 5);
        mc.tick();
        // 5 damage at 0.08 per point gives 0.4, less 0.016 decay on the next tick, which is 0.384.
        assertEquals(5 * 0.08F - 0.016F, PlayerBloodManager.getIntensity(), 1e-6);
        // The tint's alpha is the intensity scaled by 0.55.
        assertArrayEquals(new float[] {0.75F, 0.05F, 0.05F, 0.384F * 0.55F}, skinDraws().get(0), 1e-6F);
        for (int tick = 0; tick < 23; tick++) mc.tick();
        // 23 more ticks at 0.016 each take 0.384 down to 0.016, and at that level the skin is no
        // longer drawn.
        assertEquals(0.016F, PlayerBloodManager.getIntensity(), 1e-5);
        assertTrue(skinDraws().isEmpty());
    }

    @Test
    void noTintWhenTheKeyIsOffAndNoneAfterALevelUnload() {
        mc.tick();
        player.hurt(HIT, 5);
        mc.tick();
        mc.leave();
        assertEquals(0, PlayerBloodManager.getIntensity());
        mc.join(player);
        mc.tick();
        // Rejoining installs a new server copy, so config must be read again before the key is
        // turned off.
        config = BloodConfig.get();
        config.player_skin_splatter = false;
        player.hurt(HIT, 5);
        mc.tick();
        assertEquals(0, PlayerBloodManager.getIntensity());
        assertTrue(skinDraws().isEmpty());
    }
}
