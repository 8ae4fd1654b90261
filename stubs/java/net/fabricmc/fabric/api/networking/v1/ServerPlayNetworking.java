// Stand-in for Fabric API's server networking: a payload goes through its codec to the client in this
// process, which stands for every player's.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.*;

public final class ServerPlayNetworking {
	@SuppressWarnings("unchecked")
	public static void send(class_3222 player, class_8710 payload) {
		var codec = (class_9139<class_9129, class_8710>) PayloadTypeRegistry.CODECS.get(payload.method_56479());
		if (codec == null) {
			throw new IllegalArgumentException("Unregistered payload type " + payload.method_56479().id());
		}
		class_9129 buffer = new class_9129();
		codec.encode(buffer, payload);
		ClientPlayNetworking.receive(codec.decode(buffer));
	}
}
