package com.example.bleedfx.client;

import com.example.bleedfx.BloodConfig;
import com.example.bleedfx.BloodParticles;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Camera;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

/**
 * Renders all active decals once per level-render pass.
 *
 * For each decal we emit a single textured quad oriented to the support face's
 * normal:
 *   - Pick a right/up basis pair based on the face.
 *   - Quad center pushed outward along the normal by a tiny epsilon (0.001)
 *     to avoid z-fighting.
 *   - Quad rotated per-decal by its stored rotation.
 *
 * Fade: alpha decreases linearly over the last third of the decal's life,
 * and the tint shifts toward a dried brown over the last 200 ticks.
 */
public final class DecalRenderer {

    private static final ResourceLocation TEXTURE =
            new ResourceLocation(BloodParticles.MOD_ID, "textures/block/splatter.png");

    private DecalRenderer() {}

    /**
     * @param poseStack shared pose (camera-relative, no extra translation).
     */
    public static void render(PoseStack poseStack, Camera camera, float partialTick, Level level) {
        if (level == null) return;

        Vec3 cam = camera.m_90583_();
        double camX = cam.f_82479_;
        double camY = cam.f_82480_;
        double camZ = cam.f_82481_;
        // The squared limit is compared against squared distances, so no square root is needed per
        // decal.
        double maxDistSq = square(DecalManager.levelRenderDistanceBlocks());

        long now = level.m_46467_();
        BloodConfig cfg = BloodConfig.get();

        MultiBufferSource.BufferSource source =
                MultiBufferSource.m_109898_(Tesselator.m_85913_().m_85915_());
        // All decals share one texture and one buffer, which is flushed once after the loop.
        VertexConsumer builder = source.m_6299_(RenderType.m_110473_(TEXTURE));

        for (DecalManager.Decal d : DecalManager.get().allDecals()) {
            // Cheap distance cull.
            double centerX = d.pos.m_123341_() + 0.5 + d.face.m_122429_() * 0.501;
            double centerY = d.pos.m_123342_() + 0.5 + d.face.m_122430_() * 0.501;
            double centerZ = d.pos.m_123343_() + 0.5 + d.face.m_122431_() * 0.501;
            double dx = centerX - camX;
            double dy = centerY - camY;
            double dz = centerZ - camZ;
            if (dx * dx + dy * dy + dz * dz > maxDistSq) continue;

            // Basis for the quad aligned to the face normal.
            Vector3f normal = new Vector3f(d.face.m_122429_(), d.face.m_122430_(), d.face.m_122431_());
            // Up and down faces use +Z as the hint, and the others use +Y. The hint is then never
            // parallel to the normal, so the cross product is nonzero.
            Vector3f upHint = (d.face.m_122430_() != 0) ? new Vector3f(0, 0, 1) : new Vector3f(0, 1, 0);
            Vector3f right = new Vector3f(normal).cross(upHint);
            if (right.lengthSquared() < 1e-4f) {
                right.set(1, 0, 0);
            }
            // Taking right cross normal gives an axis perpendicular to both, so right and up span
            // the face plane.
            Vector3f up = new Vector3f(right).cross(normal);

            float s = d.size;
            // Per-decal rotation around the normal so identical sprites look varied.
            float rad = (float) Math.toRadians(d.rotation);
            float cos = (float) Math.cos(rad);
            float sin = (float) Math.sin(rad);

            // Tint + alpha with fade curve.
            int[] color = colorFor(d, now);
            int r = color[0], g = color[1], b = color[2], a = color[3];

            // Corner offsets in (right, up) plane, then rotated.
            float[][] corners = {
                {-s, -s},
                { s, -s},
                { s,  s},
                {-s,  s}
            };
            float[][] uvs = {
                {0f, 1f},
                {1f, 1f},
                {1f, 0f},
                {0f, 0f}
            };
            for (int i = 0; i < 4; i++) {
                // This rotates each corner by the decal's angle within the (right, up) plane
                // before mapping it to world axes.
                float alongRight = corners[i][0] * cos - corners[i][1] * sin;
                float alongUp = corners[i][0] * sin + corners[i][1] * cos;
                // World position = decal center + right*alongRight + up*alongUp.
                float wx = (float) dx + right.x * alongRight + up.x * alongUp;
                float wy = (float) dy + right.y * alongRight + up.y * alongUp;
                float wz = (float) dz + right.z * alongRight + up.z * alongUp;
                builder.m_252986_(poseStack.m_85850_().m_252922_(), wx, wy, wz)
                        .m_6122_(r, g, b, a)
                        .m_7421_(uvs[i][0], uvs[i][1])
                        .m_86008_(OverlayTexture.f_118083_)
                        .m_85969_(15728880) // decals always full lit
                        .m_252939_(poseStack.m_85850_().m_252943_(), normal.x, normal.y, normal.z)
                        .m_5752_();
            }

            // --- Wet-stain gloss -----------------------------------------
            // Skipped for nearly faded decals and optional via config. A
            // smaller white quad stacked on top whose alpha falls linearly
            // with age, giving the fresh stain a sheen.
            if (cfg.wet_gloss_stains && a > 8) {
                // Gloss only during the first 40% of life.
                long total = d.expiryTime - d.spawnTime;
                // A zero-length lifetime counts as fully aged, which avoids dividing by zero and
                // draws no gloss.
                float ageFrac = total > 0 ? (float) (now - d.spawnTime) / total : 1f;
                if (ageFrac < 0.4f) {
                    // Example: ageFrac 0.2 gives (1 - 0.5) * 0.35 = 0.175, so ga = 44.
                    float glossAlpha = (1f - ageFrac / 0.4f) * 0.35f;
                    int ga = (int) (glossAlpha * 255f);
                    float gs = s * 0.45f; // narrower highlight
                    float[][] gcorners = {
                        {-gs, -gs},
                        { gs, -gs},
                        { gs,  gs},
                        {-gs,  gs}
                    };
                    for (int i = 0; i < 4; i++) {
                        float alongRight = gcorners[i][0] * cos - gcorners[i][1] * sin;
                        float alongUp = gcorners[i][0] * sin + gcorners[i][1] * cos;
                        float wx = (float) dx + right.x * alongRight + up.x * alongUp;
                        float wy = (float) dy + right.y * alongRight + up.y * alongUp;
                        float wz = (float) dz + right.z * alongRight + up.z * alongUp;
                        builder.m_252986_(poseStack.m_85850_().m_252922_(), wx, wy, wz)
                                .m_6122_(255, 255, 255, ga)
                                .m_7421_(uvs[i][0], uvs[i][1])
                                .m_86008_(OverlayTexture.f_118083_)
                                .m_85969_(15728880)
                                .m_252939_(poseStack.m_85850_().m_252943_(), normal.x, normal.y, normal.z)
                                .m_5752_();
                    }
                }
            }
        }

        source.m_109911_();
    }

    /**
     * Apply fade curve: alpha fades out near expiry, and the tint shifts
     * toward a dried color shortly before expiry.
     */
    private static int[] colorFor(DecalManager.Decal d, long now) {
        int r = (d.rgb >> 16) & 0xff;
        int g = (d.rgb >> 8) & 0xff;
        int b = d.rgb & 0xff;

        long life = d.expiryTime - now;
        long total = d.expiryTime - d.spawnTime;
        // A zero or negative total lifetime yields 0, which makes the alpha 0. The value goes
        // negative once now passes expiry, before the tick pops the decal.
        float lifeFraction = total <= 0 ? 0f : (float) life / (float) total; // 1 at spawn, 0 at expiry

        // Drying: the last 200 ticks mix toward a dark brown (#6E2D1E).
        if (life < 200) {
            // Example: with 50 ticks left, dry is 0.75, so a red of 192 becomes 192 * 0.25 + 110 *
            // 0.75 = 130.
            float dry = 1f - ((float) life / 200f); // 0 at 200 ticks left, 1 at expiry
            r = (int) ((r * (1f - dry)) + (0x6E * dry));
            g = (int) ((g * (1f - dry)) + (0x2D * dry));
            b = (int) ((b * (1f - dry)) + (0x1E * dry));
        }

        // Alpha fade: full until the last third of life.
        float alphaF = Math.min(1f, lifeFraction * 3.0f);
        // The clamp keeps alpha at 0 for a negative lifeFraction.
        int a = Math.max(0, Math.min(255, (int) (alphaF * 255f)));

        return new int[]{r, g, b, a};
    }

    private static double square(double v) { return v * v; }
}
