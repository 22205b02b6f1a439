// Stand-in for the host (Minecraft 1.20.1): the player model; records each draw's colour as {r, g, b, a}.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.LivingEntity;

public class PlayerModel<T extends LivingEntity> {
    public final List<float[]> draws = new ArrayList<>();

    public void m_7695_(PoseStack pose, VertexConsumer consumer, int light, int overlay, float r, float g, float b, float a) {
        draws.add(new float[] {r, g, b, a});
    }
}
