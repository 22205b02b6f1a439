package com.example.bleedfx;

import com.example.bleedfx.logic.BloodLogic;
import com.example.bleedfx.network.NetworkHandler;
import com.example.bleedfx.registry.ModEffects;
import com.example.bleedfx.registry.ModParticles;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * Forge entry point. Hands damage/death events to the shared BloodLogic and
 * pushes the config to players on login. Client-side wiring lives in
 * BloodParticlesForgeClient.
 */
@Mod(BloodParticles.MOD_ID)
public class BloodParticlesForge {

    public BloodParticlesForge() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        // The particle and effect registers are attached to the mod bus here in the constructor,
        // before the loader fires the registration events they depend on.
        ModParticles.register(modBus);
        ModEffects.register(modBus);
        NetworkHandler.register();
        BloodParticles.init();

        // This instance is registered rather than the class, so the non-static @SubscribeEvent
        // methods below receive game-bus events.
        MinecraftForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public void onLivingDamage(LivingDamageEvent event) {
        BloodLogic.onDamage(event.getEntity(), event.getSource(), event.getAmount());
    }

    @SubscribeEvent
    public void onLivingDeath(LivingDeathEvent event) {
        BloodLogic.onDeath(event.getEntity(), event.getSource());
    }

    @SubscribeEvent
    public void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        // Initial config push so new clients see current tunables.
        if (event.getEntity() instanceof ServerPlayer player) {
            // Only ServerPlayer entities get the push; any other player type in the event is
            // skipped.
            NetworkHandler.sendConfigToPlayer(player);
        }
    }

    @SubscribeEvent
    public void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        // Drop the server-sent config when a player logs out. The event fires on the server, which
        // in single player shares the client's copy; a dedicated server holds none to drop.
        BloodConfig.clearServerConfig();
    }
}
