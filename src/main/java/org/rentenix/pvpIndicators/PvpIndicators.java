/*
 * Server side of the mod. It registers the config payload, loads the server config, and sends the
 * config's enabled flag to clients. A joining player gets the flag only if the config file existed
 * at the last load. Every connected player gets it whenever a tick finds that the file's
 * modification time has changed. Both sync methods read the current value from
 * PvpIndicatorsServerConfig.get() at send time.
 */
package org.rentenix.pvpIndicators;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.rentenix.pvpIndicators.network.ServerConfigPayload;

public class PvpIndicators implements ModInitializer {
    public static final String MOD_ID = "pvp-indicators";

    @Override
    public void onInitialize() {
        // The payload type is registered before any send. init runs next, so the first join check
        // already sees whether the file is present.
        PayloadTypeRegistry.playS2C().register(ServerConfigPayload.ID, ServerConfigPayload.CODEC);
        PvpIndicatorsServerConfig.init();

        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            if (PvpIndicatorsServerConfig.shouldSyncToClients()) {
                syncToPlayer(handler.field_14140);
            }
        });

        // Push the new setting to everyone whenever the config file changes on disk
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // refreshIfChanged checks the file timestamp on every tick. Any change re-sends to
            // everyone without consulting shouldSyncToClients. If the file is deleted, players get
            // the default enabled=true.
            if (PvpIndicatorsServerConfig.refreshIfChanged()) {
                syncToAllPlayers(server);
            }
        });
    }

    public static void syncToPlayer(class_3222 player) {
        ServerPlayNetworking.send(player, new ServerConfigPayload(PvpIndicatorsServerConfig.get().enabled));
    }

    public static void syncToAllPlayers(MinecraftServer server) {
        // One payload object is built once and reused for every player in the list.
        ServerConfigPayload payload = new ServerConfigPayload(PvpIndicatorsServerConfig.get().enabled);
        for (class_3222 player : server.method_3760().method_14571()) {
            ServerPlayNetworking.send(player, payload);
        }
    }
}
