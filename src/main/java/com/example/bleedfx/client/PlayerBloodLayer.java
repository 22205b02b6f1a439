package com.example.bleedfx.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;

/**
 * Renders a semi-transparent dark red tint over the player model when health
 * drops, simulating blood splatter across the character's "skin".
 */
public class PlayerBloodLayer extends RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {

    public PlayerBloodLayer(EntityRendererProvider.Context context) {
        // The RenderLayer parent is not used by this layer; the model is looked up per render
        super(null);
    }

    @Override
    public void m_6494_(PoseStack pose, MultiBufferSource buffer, int packedLight,
                        AbstractClientPlayer entity, float limbSwing, float limbSwingAmount,
                        float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        // Intensity is one client-wide value, not per entity, so every entity this layer draws
        // gets the same tint.
        float intensity = PlayerBloodManager.getIntensity();
        // At 0.02 the alpha would be 0.011, almost invisible, so the extra model pass is skipped
        // below that.
        if (intensity <= 0.02F) return;

        Minecraft mc = Minecraft.m_91087_();
        // Look up the player's renderer (wide/slim) to get its model
        @SuppressWarnings({"unchecked", "rawtypes"})
        LivingEntityRenderer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> renderer =
                (LivingEntityRenderer) mc.m_91290_().m_114382_(entity);
        // A null renderer means nothing is drawn for this entity.
        if (renderer == null) return;

        PlayerModel<AbstractClientPlayer> model = renderer.m_7200_();

        // Blend a dark red tint over the player model
        RenderType renderType = RenderType.m_110473_(entity.m_108560_());
        VertexConsumer consumer = buffer.m_6299_(renderType);

        // Draw the model again in semi-transparent red, alpha scaled by intensity
        float alpha = intensity * 0.55F;
        // Alpha tops out at 0.55 at full intensity, so the skin always shows through; intensity
        // 0.5 gives 0.275.
        model.m_7695_(pose, consumer, packedLight, OverlayTexture.f_118083_,
                0.75F, 0.05F, 0.05F, alpha);
    }
}
