/*
 * Drives the mod through the host's Main: start() runs its entrypoints once, and before each test
 * the server file is removed, the client disconnects, two players join a new server (one as the
 * client's own) and the client gets an empty world. outline() returns the colour stored for the
 * other player, 0 meaning none, and each test checks that colour or the saved JSON.
 */
package org.rentenix.pvpIndicators;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.Gson;
import java.io.IOException;
import java.nio.file.*;
import java.nio.file.attribute.FileTime;
import java.util.List;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.*;
import net.minecraft.client.main.Main;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.*;
import org.rentenix.pvpIndicators.client.PvpIndicatorsConfig;
import org.rentenix.pvpIndicators.network.ServerConfigPayload;

// The mod runs as the stand-in host starts it, in target/run; each test starts with no server file.
class PvpIndicatorsTest {
	static final Path CONFIG = FabricLoader.getInstance().getConfigDir();
	static final Path SERVER_FILE = CONFIG.resolve("pvp-indicators-server.json");
	static final class_310 CLIENT = class_310.method_1551();
	static long modified = System.currentTimeMillis();
	MinecraftServer server = new MinecraftServer();
	class_3222 other;

	@BeforeAll
	static void start() throws IOException {
		Files.createDirectories(CONFIG);
		Main.start();
	}

	@BeforeEach
	void joinTwoPlayers() throws IOException {
		if (Files.deleteIfExists(SERVER_FILE)) {
			// After a deletion, one tick of a separate server lets the tick listeners run once
			// with no file, before this test's server exists.
			new MinecraftServer().tick();
		}
		CLIENT.disconnect();
		CLIENT.field_1724 = server.join(20, 0);
		other = server.join(20, 4);
		CLIENT.field_1687 = new class_638();
	}

	int outline() {
		return Main.render(other);
	}

	// null deletes the file.
	void tickWithServerFile(String json) throws IOException {
		if (json == null) {
			// This throws if the file is absent, so callers pass null only after a write.
			Files.delete(SERVER_FILE);
		} else {
			Files.writeString(SERVER_FILE, json);
			// Two writes within one clock tick would otherwise share a modification time.
			Files.setLastModifiedTime(SERVER_FILE, FileTime.fromMillis(modified += 1000));
		}
		server.tick();
	}

	static PvpIndicatorsConfig colors() {
		return PvpIndicatorsConfig.get();
	}

	@Test
	void joinSendsTheServerSettingOnlyWhenTheFileExists() throws IOException {
		ServerPlayNetworking.send(other, new ServerConfigPayload(false));
		// With no file, a third player joining leaves outlines disabled; after a disconnect
		// re-enables them, the same join turns them off again, so joining sends the file's
		// setting.
		server.join(20, 8);
		assertEquals(0, outline());
		server = new MinecraftServer();
		tickWithServerFile("{\"enabled\": false}");
		CLIENT.disconnect();
		server.join(20, 8);
		assertEquals(0, outline());
	}

	@Test
	void serverFileChangesReachEveryPlayer() throws IOException {
		for (String fallsBackToEnabled : new String[] {"", "{not json", null}) {
			tickWithServerFile("{\"enabled\": false}");
			assertEquals(0, outline());
			tickWithServerFile(fallsBackToEnabled);
			// Empty, malformed and deleted files all fall back to enabled, shown by the
			// equal-health colour returning.
			assertEquals(colors().equalHealthColor, outline());
		}
	}

	@Test
	void clientFollowsTheLastPayloadUntilDisconnect() {
		ServerPlayNetworking.send(other, new ServerConfigPayload(false));
		assertEquals(0, outline());
		CLIENT.disconnect();
		assertEquals(colors().equalHealthColor, outline());
	}

	void pressToggleKey(int times) {
		for (int i = 0; i < times; i++) {
			class_304.press(72);
		}
		CLIENT.tick();
	}

	@Test
	void keyTogglesOutlinesOnEveryPressInATick() {
		// One press turns outlines off, two presses in one tick toggle twice and leave them off,
		// and one more press turns them back on.
		pressToggleKey(1);
		assertEquals(0, outline());
		pressToggleKey(2);
		assertEquals(0, outline());
		pressToggleKey(1);
		assertEquals(colors().equalHealthColor, outline());
	}

	@Test
	void outlineComparesHealthWithYours() {
		other.health = 10;
		assertEquals(colors().lowerHealthColor, outline());
		// 20.005 still gives the equal colour, so health differences this small are not counted.
		other.health = 20.005f;
		assertEquals(colors().equalHealthColor, outline());
		other.health = 30;
		assertEquals(colors().higherHealthColor, outline());
	}

	@Test
	void noOutlineForSelfDeadSpectatorInvisibleOrHidden() {
		// Each case expects no outline: a dead player, a spectator, an invisible player, one
		// behind a solid block, and the client's own player.
		other.health = 0;
		assertEquals(0, outline());
		(other = server.join(10, 4)).spectator = true;
		assertEquals(0, outline());
		(other = server.join(10, 4)).invisible = true;
		assertEquals(0, outline());
		other = server.join(10, 4);
		CLIENT.field_1687.solidBlocks.add(List.of(0, 65, 2));
		assertEquals(0, outline());
		other = (class_3222) CLIENT.field_1724;
		assertEquals(0, outline());
	}

	static String savedFile() throws IOException {
		return Files.readString(CONFIG.resolve("pvp-indicators.json"));
	}

	static String field(class_437 screen, int index) {
		return ((class_342) screen.children().get(index)).method_1882();
	}

	@Test
	void settingsScreenSavesTheColors() throws IOException {
		class_437 parent = CLIENT.screen;
		// "#00ff00" and "FFFF00" get alpha FF added, "80FF0000" keeps its alpha of 80, and
		// gui.done saves and returns to the parent.
		Main.settings(List.of("#00ff00", "FFFF00", "80FF0000", "gui.done"));
		assertSame(parent, CLIENT.screen);
		PvpIndicatorsConfig saved = new Gson().fromJson(savedFile(), PvpIndicatorsConfig.class);
		assertEquals(List.of(0xFF00FF00, 0xFFFFFF00, 0x80FF0000), List.of(saved.lowerHealthColor, saved.equalHealthColor, saved.higherHealthColor));
	}

	@Test
	void settingsScreenSavesNothingOnABadValueCancelOrDefaults() throws IOException {
		PvpIndicatorsConfig.update(colors());
		String before = savedFile();
		// Five digits are rejected: gui.done keeps the screen open, its error is drawn, and field
		// 2 still shows the higher colour as eight upper-case hex digits.
		class_437 screen = Main.settings(List.of("12345", "gui.done"));
		class_332 context = new class_332();
		screen.method_25394(context, 0, 0, 0);
		assertTrue(context.drawn.contains("Use 6 or 8 hex digits"));
		assertEquals(String.format("%08X", colors().higherHealthColor), field(screen, 2));
		screen = Main.settings(List.of("000000", "111111", "Defaults"));
		assertEquals("FFFFFF55", field(screen, 1));
		Main.settings(List.of("222222", "gui.cancel"));
		// Cancel returns to the screen it was opened from, the still-open Defaults screen, and the
		// file never changes.
		assertSame(screen, CLIENT.screen);
		assertEquals(before, savedFile());
	}

	@Test
	void dataGenerationCreatesOneEmptyPack() {
		assertEquals(1, Main.generateData().packs.size());
	}
}
