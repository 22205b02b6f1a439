// Stand-in for the host (Forge 47): entity renderer events; AddLayers hands out the player skin renderers.
package net.minecraftforge.client.event;

import java.util.Map;
import java.util.Set;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraftforge.eventbus.api.Event;

public abstract class EntityRenderersEvent extends Event {
    public static class AddLayers extends EntityRenderersEvent {
        private final Map<String, ? extends LivingEntityRenderer<?, ?>> skins;

        public AddLayers(Map<String, ? extends LivingEntityRenderer<?, ?>> skins) { this.skins = skins; }

        public Set<String> getSkins() { return skins.keySet(); }

        @SuppressWarnings("unchecked")
        public <R extends LivingEntityRenderer<?, ?>> R getSkin(String skin) { return (R) skins.get(skin); }

        /**
         * Builds a new, empty context on each call, where the game returns the one the event
         * holds.
         */
        public EntityRendererProvider.Context getContext() { return new EntityRendererProvider.Context(); }
    }
}
