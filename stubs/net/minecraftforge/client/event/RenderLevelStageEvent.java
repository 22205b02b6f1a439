// Stand-in for the host (Forge 47): posted at each stage of a frame's level render.
package net.minecraftforge.client.event;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Camera;
import net.minecraftforge.eventbus.api.Event;

public class RenderLevelStageEvent extends Event {
    private final Stage stage;
    private final PoseStack poseStack;
    private final Camera camera;
    private final float partialTick;

    public RenderLevelStageEvent(Stage stage, PoseStack poseStack, Camera camera, float partialTick) {
        this.stage = stage;
        this.poseStack = poseStack;
        this.camera = camera;
        this.partialTick = partialTick;
    }

    public Stage getStage() { return stage; }

    public PoseStack getPoseStack() { return poseStack; }

    public Camera getCamera() { return camera; }

    public float getPartialTick() { return partialTick; }

    /**
     * Three enum stages here; the game's Stage is a class with many registered constants.
     */
    public enum Stage { AFTER_ENTITIES, AFTER_PARTICLES, AFTER_WEATHER }
}
