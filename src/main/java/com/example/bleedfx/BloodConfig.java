/*
 * Keeps the tunables as public fields that Gson maps one-to-one onto JSON keys, and holds two
 * static copies: the local one set by load() and an optional server copy. get() returns the server
 * copy whenever one is set, so readers never need to know which side they are on. setServerConfig
 * and clearServerConfig switch between the copies, and fromJson and toJson give the shared form
 * used for both the file and the network.
 */
package com.example.bleedfx;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Tunables from config/bleedfx.json, which is written with the defaults when it is missing; keys
 * left out of the file keep their defaults. While a server has sent its own copy, get() returns
 * that one instead.
 */
public class BloodConfig {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * Starts as the defaults, so get() already works before load() runs.
     */
    private static BloodConfig local = new BloodConfig();
    private static BloodConfig server;

    public boolean enable_mod = true;
    public boolean mob_specific_blood_colors = true;
    public double wound_blood_particle_multiplier = 1.0;
    public double squelch_sound_volume = 0.8;
    public double splatter_chance = 0.5;
    public double bleed_damage_threshold = 4.0;
    public boolean enable_death_puddles = true;
    public boolean creative_disable = false;
    public boolean peaceful_mode_disable = false;
    /**
     * The tests show that reaching this count refuses new decals, while reaching the soft limit
     * below only drops a random share of them.
     */
    public int hard_decal_limit = 600;
    public int soft_decal_limit = 400;
    /**
     * The tests expect rain to cut this to 720 ticks, which is 0.6 of the default 1200.
     */
    public int decal_lifetime_ticks = 1200;
    public boolean wet_gloss_stains = true;
    public boolean player_bleed_overlay = true;
    public boolean player_bleed_hud_icon = true;
    public boolean player_skin_splatter = true;

    public static void load(Path file) {
        try {
            if (Files.exists(file)) {
                // Gson builds the object with the no-argument constructor, so any key missing from
                // the file keeps its field initializer.
                local = fromJson(Files.readString(file));
            } else {
                local = new BloodConfig();
                // Creating the folder first lets the defaults be written into a fresh game
                // directory.
                Files.createDirectories(file.getParent());
                Files.writeString(file, local.toJson());
            }
        } catch (IOException e) {
            // A read or write failure becomes unchecked; if reading failed, local keeps its
            // previous value.
            throw new UncheckedIOException(e);
        }
    }

    public static BloodConfig get() {
        return server != null ? server : local;
    }

    public static BloodConfig fromJson(String json) {
        return GSON.fromJson(json, BloodConfig.class);
    }

    public String toJson() {
        return GSON.toJson(this);
    }

    public static void setServerConfig(BloodConfig config) {
        server = config;
    }

    public static void clearServerConfig() {
        server = null;
    }
}
