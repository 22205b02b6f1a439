package com.example.bleedfx;

import com.example.bleedfx.registry.ModEffects;
import com.example.bleedfx.registry.ModParticles;

import java.nio.file.Path;

import net.minecraftforge.fml.loading.FMLPaths;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Shared setup: loads the config file and initializes particle types and
 * status effects.
 */
public class BloodParticles {

    public static final String MOD_ID = "bleedfx";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    public static void init() {
        Path configFile = FMLPaths.CONFIGDIR.get().resolve("bleedfx.json");
        // The config loads before particle and effect init, so every later step in this method
        // runs with the file's values already in place.
        BloodConfig.load(configFile);
        // Initialize particle types and status effects.
        ModParticles.init();
        ModEffects.init();
        LOGGER.info("BleedFX (Forge) initialized");
    }
}
