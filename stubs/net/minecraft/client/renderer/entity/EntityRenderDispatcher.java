// Stand-in for the host (Minecraft 1.20.1): the player skin renderers, by skin model, and a player's render pass
// through its renderer's layers.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Map;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.world.entity.LivingEntity;

/**
 * Unlike the game, render runs only the renderer's layers, not the model itself, with full light
 * and zero angles; non-players get no renderer.
 */
public class EntityRenderDispatcher {
    public final Map<String, LivingEntityRenderer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>>> skins = Map.of(
            "default", new LivingEntityRenderer<>(new PlayerModel<>()),
            "slim", new LivingEntityRenderer<>(new PlayerModel<>()));

    public LivingEntityRenderer<?, ?> m_114382_(LivingEntity entity) {
        return entity instanceof AbstractClientPlayer player ? skins.get(player.skin) : null;
    }

    public void render(AbstractClientPlayer player, PoseStack pose, MultiBufferSource buffers, float partialTick) {
        LivingEntityRenderer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> renderer = skins.get(player.skin);
        renderer.m_7200_().draws.clear();
        for (RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> layer : renderer.layers) {
            layer.m_6494_(pose, buffers, 15728880, player, 0, 0, partialTick, 0, 0, 0);
        }
    }
}
