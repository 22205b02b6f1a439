package com.example.bleedfx.registry;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.serialization.Codec;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;

/**
 * Carries the blood color (packed int) into the particle type.
 * Serialized across the network so clients know the tint.
 */
public class BloodParticleOptions implements ParticleOptions {

    private final ParticleType<BloodParticleOptions> type;
    private final int color;

    public BloodParticleOptions(ParticleType<BloodParticleOptions> type, int color) {
        this.type  = type;
        this.color = color;
    }

    public int getColor() { return color; }

    @Override
    public ParticleType<?> m_6012_() { return type; }

    @Override
    public void m_7711_(FriendlyByteBuf buffer) {
        // Writes exactly the one int that m_6507_ reads; keep them in step.
        buffer.writeInt(color);
    }

    @Override
    public String m_5942_() {
        // The type name, one space, then the color as a signed decimal int, e.g. 0xFF8B0000 becomes
        // "bleedfx:drip -7667712", the text form the deserializer reads back.
        return BuiltInRegistries.f_257034_.m_7981_(type) + " " + color;
    }

    // ── Static deserializer passed to the ParticleType constructor ─────────
    public static final ParticleOptions.Deserializer<BloodParticleOptions> DESERIALIZER =
            new ParticleOptions.Deserializer<>() {
                @Override
                public BloodParticleOptions m_5739_(ParticleType<BloodParticleOptions> type,
                                                    StringReader reader)
                        throws CommandSyntaxException {
                    // Text form is the type name, one space, then the int; anything else throws
                    // CommandSyntaxException.
                    reader.expect(' ');
                    return new BloodParticleOptions(type, reader.readInt());
                }

                @Override
                public BloodParticleOptions m_6507_(ParticleType<BloodParticleOptions> type,
                                                    FriendlyByteBuf buffer) {
                    return new BloodParticleOptions(type, buffer.readInt());
                }
            };

    /** Codec needed by ParticleType. */
    public static Codec<BloodParticleOptions> codecFor(ParticleType<BloodParticleOptions> type) {
        // Only the color is stored; the type is fixed by this closure, so decoded options always
        // carry the type the codec was built for.
        return Codec.INT.xmap(
                color -> new BloodParticleOptions(type, color),
                BloodParticleOptions::getColor
        );
    }
}
