/*
 * Client side that decides the outline colour drawn around other players. A keybinding toggles a
 * local highlightsEnabled flag. A payload receiver stores the server's flag, which is reset to
 * true on disconnect. getComparisonOutlineColor requires both flags, checks the target, and casts
 * a block ray between the two players. It then picks one of three configured colours by comparing
 * the target's method_6032 with the local player's.
 */
package org.rentenix.pvpIndicators.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_11890;
import net.minecraft.class_1657;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import net.minecraft.class_3959;

import org.rentenix.pvpIndicators.network.ServerConfigPayload;

@Environment(EnvType.CLIENT)
public class PvpIndicatorsClient implements ClientModInitializer {
    private static final class_310 CLIENT = class_310.method_1551();
    private static final class_304.class_11900 KEY_CATEGORY = class_304.class_11900.method_74698(class_2960.method_60655("pvp-indicators", "controls"));
    private static final class_304 TOGGLE_HIGHLIGHTS_KEY = KeyBindingHelper.registerKeyBinding(
            new class_304(
                    "key.pvp-indicators.toggle_highlights",
                    class_3675.class_307.field_1668,
                    72,
                    KEY_CATEGORY
            )
    );

    private static boolean highlightsEnabled = true;
    /**
     * Starts true, so indicators work on servers that never send the payload, such as those
     * without a config file.
     */
    private static boolean serverAllowsIndicators = true;

    @Override
    public void onInitializeClient() {
        ClientPlayNetworking.registerGlobalReceiver(ServerConfigPayload.ID, (payload, context) -> {
            serverAllowsIndicators = payload.enabled();
        });

        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> {
            // Resetting here keeps one server's setting from carrying over to the next connection.
            serverAllowsIndicators = true;
        });

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Each true result from method_1436 flips the flag once, so an even number within one
            // tick leaves it unchanged.
            while (TOGGLE_HIGHLIGHTS_KEY.method_1436()) {
                highlightsEnabled = !highlightsEnabled;
            }
        });
    }

    private static int getOutlineColor(float otherHealth, float ownHealth) {
        PvpIndicatorsConfig config = PvpIndicatorsConfig.get();
        // Values within 0.01 count as equal, absorbing float noise. For example, 20.0 against
        // 20.005 gives equalHealthColor.
        if (Math.abs(otherHealth - ownHealth) < 0.01f) {
            return config.equalHealthColor;
        }

        // A target at 12.0 against your 18.0 gives lowerHealthColor; 18.0 against 12.0 gives
        // higherHealthColor.
        return otherHealth > ownHealth ? config.higherHealthColor : config.lowerHealthColor;
    }

    // Returns -1 when no outline should be drawn
    public static int getComparisonOutlineColor(class_11890 otherPlayer) {
        // Any argument that is not a class_1657 falls through to -1.
        if (otherPlayer instanceof class_1657 player) {
            // field_1724 and field_1687 are used by every later check and by hasLineOfSight, so
            // both must be non-null first.
            if (!serverAllowsIndicators || !highlightsEnabled || CLIENT.field_1724 == null || CLIENT.field_1687 == null) {
                return -1;
            }

            if (player == CLIENT.field_1724 || !player.method_5805() || player.method_7325()) {
                return -1;
            }

            if (player.method_5756(CLIENT.field_1724)) {
                return -1;
            }

            // The raycast runs only after every earlier check has passed.
            if (!hasLineOfSight(CLIENT.field_1724, player)) {
                return -1;
            }

            return getOutlineColor(player.method_6032(), CLIENT.field_1724.method_6032());
        }

        return -1;
    }

    private static boolean hasLineOfSight(class_1657 viewer, class_1657 target) {
        class_243 start = viewer.method_5836(1.0f);
        class_243 end = target.method_5836(1.0f);
        // The ray runs from the viewer's method_5836(1.0f) point to the target's. field_1687 is
        // non-null here because the caller checked it.
        class_239 hitResult = CLIENT.field_1687.method_17742(new class_3959(
                start,
                end,
                class_3959.class_3960.field_17558,
                class_3959.class_242.field_1348,
                viewer
        ));
        // Sight counts as clear only when the result type equals class_239.class_240.field_1333;
        // any other result hides the outline.
        return hitResult.method_17783() == class_239.class_240.field_1333;
    }
}
