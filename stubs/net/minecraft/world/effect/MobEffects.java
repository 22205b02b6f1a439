// Stand-in for the host (Minecraft 1.20.1): the game's effect the mod looks for (regeneration).
package net.minecraft.world.effect;

public final class MobEffects {
    public static final MobEffect f_19605_ = new MobEffect(MobEffectCategory.BENEFICIAL, 0);
}
