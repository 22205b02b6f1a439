/*
 * Registers client-only handlers on two Forge buses: the mod bus gets one-time particle provider
 * and render layer setup, and the Forge bus gets per-tick, unload and render callbacks. Decal
 * expiry and player blood state advance once per tick while a client level exists. Level and chunk
 * unloads that pass the m_5776_ check clear or purge the shared DecalManager and
 * PlayerBloodManager, so stored state does not outlive its world. Decals are drawn in the
 * AFTER_PARTICLES stage and the bleed HUD after the GUI.
 */
package com.example.bleedfx;

import com.example.bleedfx.client.BloodHud;
import com.example.bleedfx.client.DecalManager;
import com.example.bleedfx.client.DecalRenderer;
import com.example.bleedfx.client.DripParticle;
import com.example.bleedfx.client.PlayerBloodLayer;
import com.example.bleedfx.client.PlayerBloodManager;
import com.example.bleedfx.client.PuddleParticle;
import com.example.bleedfx.client.WoundParticle;
import com.example.bleedfx.registry.ModParticles;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.ChunkEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Client-side Forge event wiring: particle provider registration (mod bus),
 * layer providers, client tick, chunk and world unload, and world rendering for decals.
 */
public final class BloodParticlesForgeClient {

    /**
     * Holds only nested subscriber classes and is never instantiated.
     */
    private BloodParticlesForgeClient() {}

    /**
     * Registered on the mod bus only for the client dist, so these setup hooks never run on a
     * dedicated server.
     */
    @Mod.EventBusSubscriber(modid = BloodParticles.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static final class ModBusEvents {

        private ModBusEvents() {}

        @SubscribeEvent
        public static void registerParticleProviders(RegisterParticleProvidersEvent event) {
            // Each provider constructor receives the SpriteSet for its particle type; the types
            // come from ModParticles, which BloodParticlesForge registers on the mod bus.
            event.registerSpriteSet(ModParticles.WOUND.get(), WoundParticle.Provider::new);
            event.registerSpriteSet(ModParticles.DRIP.get(), DripParticle.Provider::new);
            event.registerSpriteSet(ModParticles.PUDDLE.get(), PuddleParticle.Provider::new);
        }

        @SubscribeEvent
        public static void addPlayerBloodLayer(EntityRenderersEvent.AddLayers event) {
            EntityRendererProvider.Context ctx = event.getContext();
            // One PlayerBloodLayer is added per player skin model; a skin name that yields no
            // renderer is skipped instead of failing.
            for (String skin : event.getSkins()) {
                LivingEntityRenderer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> renderer =
                        event.getSkin(skin);
                if (renderer != null) {
                    renderer.m_115326_(new PlayerBloodLayer(ctx));
                }
            }
        }
    }

    @Mod.EventBusSubscriber(modid = BloodParticles.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
    public static final class ForgeBusEvents {

        private ForgeBusEvents() {}

        @SubscribeEvent
        public static void clientTick(TickEvent.ClientTickEvent event) {
            // ClientTickEvent fires in both START and END phases, so filtering to END keeps decal
            // expiry and blood updates at once per tick.
            if (event.phase != TickEvent.Phase.END) return;
            // With no client level, as in menus, neither manager is ticked, since DecalManager
            // reads the level's time and blocks.
            if (Minecraft.m_91087_().f_91073_ != null) {
                DecalManager.get().clientTick(Minecraft.m_91087_().f_91073_);
                PlayerBloodManager.clientTick();
            }
        }

        @SubscribeEvent
        public static void levelUnload(LevelEvent.Unload event) {
            // Only levels passing the m_5776_ check reset the client stores, so other level
            // unloads leave them alone.
            if (event.getLevel() != null && event.getLevel().m_5776_()) {
                DecalManager.get().clear();
                PlayerBloodManager.clear();
            }
        }

        @SubscribeEvent
        public static void chunkUnload(ChunkEvent.Unload event) {
            // Decals of a chunk the client unloads go with it.
            if (event.getLevel().m_5776_()) {
                // DecalManager keys its decals by the same chunk coordinates, so this drops them
                // from both its chunk map and its expiry queue.
                DecalManager.get().purgeChunk(event.getChunk().m_7697_().f_45578_, event.getChunk().m_7697_().f_45579_);
            }
        }

        @SubscribeEvent
        public static void renderLevel(RenderLevelStageEvent event) {
            // The event fires once per stage each frame; filtering to one stage draws each decal
            // once per frame.
            if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_PARTICLES) return;
            if (Minecraft.m_91087_().f_91073_ == null) return;
            DecalRenderer.render(event.getPoseStack(), event.getCamera(),
                    event.getPartialTick(), Minecraft.m_91087_().f_91073_);
        }

        @SubscribeEvent
        public static void renderGui(RenderGuiEvent.Post event) {
            // BloodHud returns early by itself when there is no player, the HUD is hidden with F1
            // or the player is not bleeding, so no checks are needed here.
            BloodHud.render(event.getGuiGraphics());
        }
    }
}
