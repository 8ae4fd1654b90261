/*
 * Keeps the outline colours as ARGB ints in one shared instance. get() loads it lazily from
 * pvp-indicators.json in the config directory on first call, and update() swaps in a new instance
 * and writes it back as pretty-printed JSON. Loading never fails: an absent, empty or unreadable
 * file yields the default colours, and nothing is written until update() runs.
 */
package org.rentenix.pvpIndicators.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

@Environment(EnvType.CLIENT)
public final class PvpIndicatorsConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("pvp-indicators.json");

    /**
     * Null until the first get() or update(); update() replaces it even when the write below
     * fails.
     */
    private static PvpIndicatorsConfig instance;

    public int lowerHealthColor = 0xFF55FF55;
    public int equalHealthColor = 0xFFFFFF55;
    public int higherHealthColor = 0xFFFF5555;

    public static PvpIndicatorsConfig get() {
        if (instance == null) {
            instance = load();
        }

        return instance;
    }

    public static void update(PvpIndicatorsConfig config) {
        instance = config;

        try {
            // Creates the config folder the first time, because the writer below does not create
            // missing parent folders.
            Files.createDirectories(CONFIG_PATH.getParent());
            try (Writer writer = Files.newBufferedWriter(CONFIG_PATH)) {
                GSON.toJson(config, writer);
            }
        } catch (IOException ignored) {
            // The new colors still apply until the game closes.
        }
    }

    private static PvpIndicatorsConfig load() {
        if (Files.notExists(CONFIG_PATH)) {
            return new PvpIndicatorsConfig();
        }

        try (Reader reader = Files.newBufferedReader(CONFIG_PATH)) {
            PvpIndicatorsConfig loaded = GSON.fromJson(reader, PvpIndicatorsConfig.class);
            // An empty file (null) and any parse or read failure fall back to the defaults.
            return loaded != null ? loaded : new PvpIndicatorsConfig();
        } catch (Exception ignored) {
            return new PvpIndicatorsConfig();
        }
    }
}
