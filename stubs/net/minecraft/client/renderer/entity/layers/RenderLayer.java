// Stand-in for the host (Minecraft 1.20.1): a layer drawn over an entity's model.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.world.entity.LivingEntity;

/**
 * Unlike the game, this layer drops its parent renderer.
 */
public abstract class RenderLayer<T extends LivingEntity, M> {
    public RenderLayer(LivingEntityRenderer<T, M> parent) {}

    public abstract void m_6494_(PoseStack pose, MultiBufferSource buffer, int packedLight, T entity, float limbSwing,
                                 float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw,
                                 float headPitch);
}
