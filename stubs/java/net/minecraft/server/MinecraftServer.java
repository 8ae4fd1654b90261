// Stand-in: the game's integrated server: players join it through Fabric API's JOIN event.
package net.minecraft.server;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.*;

public class MinecraftServer {
	private final class_3324 playerManager = new class_3324();

	public class_3324 method_3760() {
		return playerManager;
	}

	// A player with this health, standing at z in a row along the z axis, its eyes at y 65.62.
	public class_3222 join(float health, double z) {
		class_3222 player = new class_3222();
		player.health = health;
		player.pos = new class_243(0.5, 64, z + 0.5);
		playerManager.method_14571().add(player);
		// Fabric passes a real packet sender; this stub passes null.
		ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(new class_3244(player), null, this);
		return player;
	}

	public void tick() {
		ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
	}
}
