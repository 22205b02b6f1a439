// Stand-in for the host (Minecraft 1.20.1): a living entity's renderer, with its model and layers.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.world.entity.LivingEntity;

public class LivingEntityRenderer<T extends LivingEntity, M> {
    public final List<RenderLayer<T, M>> layers = new ArrayList<>();
    private final M model;

    public LivingEntityRenderer(M model) { this.model = model; }

    public M m_7200_() { return model; }

    public boolean m_115326_(RenderLayer<T, M> layer) { return layers.add(layer); }
}
