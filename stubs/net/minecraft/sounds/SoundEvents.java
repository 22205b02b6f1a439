// Stand-in for the host (Minecraft 1.20.1): the sound the mod plays on a hit.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final SoundEvent f_12389_ = new SoundEvent(new ResourceLocation("squelch"));
}
