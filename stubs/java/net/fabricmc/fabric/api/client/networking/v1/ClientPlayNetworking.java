// Stand-in for Fabric API's client networking: one receiver a payload type.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.*;
import net.minecraft.*;

public final class ClientPlayNetworking {
	private static final Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

	public interface PlayPayloadHandler<T extends class_8710> { void receive(T payload, class_310 client); }

	public static <T extends class_8710> void registerGlobalReceiver(class_8710.class_9154<T> id, PlayPayloadHandler<T> handler) {
		// Re-registering an id replaces its handler; Fabric API keeps the first, returning false.
		RECEIVERS.put(id, handler);
	}

	@SuppressWarnings("unchecked")
	public static <T extends class_8710> void receive(T payload) {
		var handler = (PlayPayloadHandler<T>) RECEIVERS.get(payload.method_56479());
		if (handler != null) {
			handler.receive(payload, class_310.method_1551());
		}
	}
}
