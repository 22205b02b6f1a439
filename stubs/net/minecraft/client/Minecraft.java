// Stand-in for the host (Minecraft 1.20.1): the game client, with its level, player, options, window, particle
// engine and entity renderers. join and leave log its player in and out of the integrated server; tick plays one
// game tick (the server's, then the client's); render plays one frame and returns the GUI it drew.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.LevelEvent;

/**
 * Unlike the game, where the integrated server ticks on its own thread, tick runs the server's
 * tick inline before the client's. A server change is therefore seen by the client within the same
 * call. render posts every level stage in turn with one pose, then runs the player's render layers
 * and posts the HUD event.
 */
public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public ClientLevel f_91073_;
    public LocalPlayer f_91074_;
    public final Options f_91066_ = new Options();
    public final ParticleEngine particleEngine = new ParticleEngine();
    private final Window window = new Window();
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();

    public static Minecraft m_91087_() { return INSTANCE; }

    public Window m_91268_() { return window; }

    public EntityRenderDispatcher m_91290_() { return entityRenderDispatcher; }

    public void join(ServerPlayer player) {
        f_91073_ = new ClientLevel((ServerLevel) player.m_9236_());
        f_91074_ = new LocalPlayer(f_91073_, player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    public void leave() {
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(f_91074_.serverPlayer));
        MinecraftForge.EVENT_BUS.post(new LevelEvent.Unload(f_91073_));
        f_91073_.server.client = null;
        particleEngine.particles.clear();
        f_91073_ = null;
        f_91074_ = null;
    }

    public void tick() {
        if (f_91073_ != null) f_91073_.server.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (f_91073_ != null) {
            f_91074_.sync();
            particleEngine.tick();
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    public GuiGraphics render(float partialTick) {
        BufferBuilder builder = Tesselator.m_85913_().m_85915_();
        builder.drawn.clear();
        builder.flushes = 0;
        PoseStack pose = new PoseStack();
        Camera camera = new Camera(new Vec3(f_91074_.x, f_91074_.y + 1.62, f_91074_.z));
        for (RenderLevelStageEvent.Stage stage : RenderLevelStageEvent.Stage.values()) {
            MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(stage, pose, camera, partialTick));
        }
        entityRenderDispatcher.render(f_91074_, pose, MultiBufferSource.m_109898_(builder), partialTick);
        GuiGraphics graphics = new GuiGraphics();
        MinecraftForge.EVENT_BUS.post(new RenderGuiEvent.Post(graphics));
        return graphics;
    }
}
