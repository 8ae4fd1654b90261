// Stand-in: the game's client: its own player, its world and the screen it shows.
package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;

public class class_310 {
	private static final class_310 INSTANCE = new class_310();
	public class_1657 field_1724;
	public class_638 field_1687;
	public class_437 screen;

	public static class_310 method_1551() { return INSTANCE; }

	public void method_1507(class_437 screen) {
		this.screen = screen;
		if (screen != null) {
			// The size is fixed at 854 by 480 here; the game uses the window's scaled size.
			screen.init(this, 854, 480);
		}
	}

	public void tick() { ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this); }
	public void disconnect() { ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(new class_634(), this); }
}
