// Stand-in: the game's main class: does the host's part of starting the mod and no more (see the README).
package net.minecraft.client.main;

import com.terraformersmc.modmenu.api.ModMenuApi;
import java.io.*;
import java.util.*;
import net.fabricmc.api.*;
import net.fabricmc.fabric.api.datagen.v1.*;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

/**
 * Unlike the game's Main, which starts the client from its launch options, this one drives the mod
 * directly: it runs the entrypoints, renders a player, ticks, presses keys and fills the settings
 * screen from its arguments.
 */
public final class Main {
	// Runs the "main" then the "client" entrypoints.
	public static void start() {
		FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
		FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
	}

	public static FabricDataGenerator generateData() {
		FabricDataGenerator generator = new FabricDataGenerator();
		FabricLoader.getInstance().getEntrypoints("fabric-datagen", DataGeneratorEntrypoint.class).forEach(entrypoint -> entrypoint.onInitializeDataGenerator(generator));
		return generator;
	}

	// The outline colour that rendering this player stores.
	public static int render(class_11890 player) {
		class_10055 state = new class_10055();
		// Unlike the game, nothing is drawn: the player renderer only fills a fresh state, with a
		// tick progress of 1.
		new class_1007().method_62604(player, state, 1.0f);
		return state.field_61821;
	}

	public static void main(String[] args) throws IOException {
		if (Boolean.getBoolean("fabric-api.datagen")) {
			System.out.println(generateData().packs.size() + " pack(s) created");
			return;
		}
		start();
		class_310 client = class_310.method_1551();
		if (args[0].equals("settings")) {
			class_437 screen = settings(List.of(args).subList(1, args.length));
			if (client.screen != screen) {
				System.out.println("Screen closed");
				return;
			}
			class_332 context = new class_332();
			screen.method_25394(context, 0, 0, 0);
			context.drawn.forEach(System.out::println);
			screen.children().stream().filter(class_342.class::isInstance).forEach(field -> System.out.println("[" + ((class_342) field).method_1882() + "]"));
			return;
		}

		MinecraftServer server = new MinecraftServer();
		client.field_1724 = server.join(Float.parseFloat(args[0]), 0);
		class_3222 other = server.join(Float.parseFloat(args[1]), 4);
		client.field_1687 = new class_638();
		List<String> words = new ArrayList<>(List.of(args).subList(2, args.length));
		if (!words.contains("tick")) {
			words.add("tick");
		}
		for (String word : words) {
			switch (word) {
				case "block" -> client.field_1687.solidBlocks.add(List.of(0, 65, 2));
				case "disconnect" -> client.disconnect();
				case "pause" -> {
					System.out.println("Press Enter");
					while (System.in.read() > '\n') {}
				}
				case "tick" -> {
					server.tick();
					client.tick();
					System.out.printf("%08X%n", render(other));
				}
				default -> class_304.press(Character.toUpperCase(word.charAt(0)));
			}
		}
	}

	// Mod Menu's config button opens the screen; a word that is a button's label presses it, any other goes into the next field.
	public static class_437 settings(List<String> words) {
		class_310 client = class_310.method_1551();
		client.method_1507(FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(0).getModConfigScreenFactory().create(client.screen));
		class_437 screen = client.screen;
		List<Object> children = screen.children();
		int[] nextField = {0};
		for (String word : words) {
			Object child = children.stream().filter(c -> c instanceof class_4185 b && b.message().getString().equals(word)).findFirst().orElseGet(() -> children.get(nextField[0]++));
			if (child instanceof class_4185 button) {
				button.press();
			} else {
				((class_342) child).method_1852(word);
			}
		}
		return screen;
	}
}
