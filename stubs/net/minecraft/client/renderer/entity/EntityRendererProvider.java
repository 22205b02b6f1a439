// Stand-in for the host (Minecraft 1.20.1): what renderers are made with.
package net.minecraft.client.renderer.entity;

public interface EntityRendererProvider {
    class Context {}
}
