/*
 * Moves a config JSON string from server to client. The static encode writes the string into the
 * buffer and decode reads it back into a new packet. On the receiving side, handle parses the
 * string and installs the result as the server config.
 */
package com.example.bleedfx.network;

import com.example.bleedfx.BloodConfig;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/** Sent server → client. Carries the server config as JSON. */
public class ConfigSyncPacket {

    private final String json;

    public ConfigSyncPacket(String json) { this.json = json; }

    public static void encode(ConfigSyncPacket msg, FriendlyByteBuf buf) {
        buf.m_130070_(msg.json);
    }

    public static ConfigSyncPacket decode(FriendlyByteBuf buf) {
        // Decode must read the buffer in the same order encode wrote it, one string.
        return new ConfigSyncPacket(buf.m_130277_());
    }

    public static void handle(ConfigSyncPacket msg, Supplier<NetworkEvent.Context> ctx) {
        // Work is queued on the receiving side's main thread, so setServerConfig runs there and
        // not on the network thread.
        ctx.get().enqueueWork(() -> BloodConfig.setServerConfig(BloodConfig.fromJson(msg.json)));
        ctx.get().setPacketHandled(true);
    }
}
