/*
 * Builds the mod's network channel and registers ConfigSyncPacket as its message type. The channel
 * accepts a peer only when the peer reports protocol version "1", on both the client and server
 * checks. sendConfigToPlayer serializes BloodConfig.get() at call time and sends it client-bound
 * to one player. Sending depends on register having added ConfigSyncPacket to CHANNEL first.
 */
package com.example.bleedfx.network;

import com.example.bleedfx.BloodConfig;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * Registers the config-sync channel.
 */
public final class NetworkHandler {

    private static final String PROTOCOL_VERSION = "1";

    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("bleedfx", "main"),
            () -> PROTOCOL_VERSION,
            v -> PROTOCOL_VERSION.equals(v),
            v -> PROTOCOL_VERSION.equals(v)
    );

    /**
     * Each registerMessage call takes the current value and then increments it, so
     * ConfigSyncPacket gets discriminator 0.
     */
    private static int id = 0;

    private NetworkHandler() {}

    public static void register() {
        CHANNEL.registerMessage(id++, ConfigSyncPacket.class,
                ConfigSyncPacket::encode, ConfigSyncPacket::decode, ConfigSyncPacket::handle);
    }

    /**
     * Sends the current server config to {@code player}.
     */
    public static void sendConfigToPlayer(ServerPlayer player) {
        // A new packet is built on each call, so the player receives the config as it stands at
        // this moment.
        CHANNEL.sendTo(new ConfigSyncPacket(BloodConfig.get().toJson()),
                player.f_8906_.f_9742_,
                NetworkDirection.PLAY_TO_CLIENT);
    }
}
