// Stand-in for the host (Minecraft 1.20.1): the cause of a hit; the mod only hands it on.
package net.minecraft.world.damagesource;

public class DamageSource {}
