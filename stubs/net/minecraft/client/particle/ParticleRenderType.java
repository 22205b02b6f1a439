// Stand-in for the host (Minecraft 1.20.1): how a particle is drawn.
package net.minecraft.client.particle;

public enum ParticleRenderType { f_107431_, f_107434_ }
