/*
 * Holds the server's JSON-backed settings: a single enabled flag that defaults to true, kept as a
 * static instance created on first use. init and refreshIfChanged each reload the file, record
 * whether it exists and store its modification time. refreshIfChanged reloads only when that time
 * differs from the stored one. A missing, empty or unparsable file gives a fresh default instance
 * instead of an error.
 */
package org.rentenix.pvpIndicators;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public final class PvpIndicatorsServerConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("pvp-indicators-server.json");

    private static PvpIndicatorsServerConfig instance;
    /**
     * Differs from the -1 that readLastModified returns for a missing file, so a refresh before
     * init reloads even when no file exists.
     */
    private static long lastModified = Long.MIN_VALUE;
    /**
     * Read by shouldSyncToClients, so a server with no config file sends nothing when a player
     * joins.
     */
    private static boolean configFilePresent;

    public boolean enabled = true;

    public static void init() {
        instance = load();
        configFilePresent = Files.exists(CONFIG_PATH);
        lastModified = readLastModified();
    }

    public static PvpIndicatorsServerConfig get() {
        if (instance == null) {
            init();
        }

        return instance;
    }

    public static boolean refreshIfChanged() {
        long currentModified = readLastModified();
        // Equal times mean nothing changed, including -1 on both sides while the file stays
        // missing.
        if (currentModified == lastModified) {
            return false;
        }

        instance = load();
        configFilePresent = Files.exists(CONFIG_PATH);
        lastModified = currentModified;
        return true;
    }

    public static boolean shouldSyncToClients() {
        return configFilePresent;
    }

    private static PvpIndicatorsServerConfig load() {
        if (Files.notExists(CONFIG_PATH)) {
            return new PvpIndicatorsServerConfig();
        }

        try (Reader reader = Files.newBufferedReader(CONFIG_PATH)) {
            PvpIndicatorsServerConfig loaded = GSON.fromJson(reader, PvpIndicatorsServerConfig.class);
            // fromJson returns null for an empty file, which also falls back to defaults. A JSON
            // object without "enabled" leaves the field at its initializer value, true.
            return loaded != null ? loaded : new PvpIndicatorsServerConfig();
        } catch (Exception ignored) {
            return new PvpIndicatorsServerConfig();
        }
    }

    // -1 when the file is missing or unreadable
    private static long readLastModified() {
        try {
            if (Files.notExists(CONFIG_PATH)) {
                return -1L;
            }

            return Files.getLastModifiedTime(CONFIG_PATH).toMillis();
        } catch (IOException ignored) {
            return -1L;
        }
    }
}
