/*
 * Defines a payload holding one boolean, identified by pvp-indicators:server_config, together with
 * the codec that writes and reads it.
 */
package org.rentenix.pvpIndicators.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

// Carries the server-enabled state.
public record ServerConfigPayload(boolean enabled) implements class_8710 {
	public static final class_8710.class_9154<ServerConfigPayload> ID =
		new class_8710.class_9154<>(class_2960.method_60655("pvp-indicators", "server_config"));

	/**
	 * Writes only enabled through class_9135.field_48547, and decodes by passing the value read
	 * back into the record constructor.
	 */
	public static final class_9139<class_9129, ServerConfigPayload> CODEC =
		class_9139.method_56434(class_9135.field_48547, ServerConfigPayload::enabled, ServerConfigPayload::new);

	@Override
	public class_8710.class_9154<? extends class_8710> method_56479() {
		return ID;
	}
}
