// Stand-in: the game's text: a translatable one reads the loaded mods' en_us.json, else shows its key.
package net.minecraft;

import com.google.gson.Gson;
import java.io.*;
import java.util.*;
import net.fabricmc.loader.api.FabricLoader;

public class class_2561 {
	private static Map<String, String> language;
	private final String key;
	private final String literal;

	private class_2561(String key, String literal) {
		this.key = key;
		this.literal = literal;
	}

	public static class_2561 method_43471(String key) {
		return new class_2561(key, null);
	}

	public static class_2561 method_43470(String literal) {
		return new class_2561(null, literal);
	}

	public static class_2561 method_43473() {
		return method_43470("");
	}

	@SuppressWarnings("unchecked")
	public String getString() {
		if (language == null) {
			language = new HashMap<>();
			for (String id : FabricLoader.getInstance().getModIds()) {
				// Only en_us is read here, whatever language the game would have selected.
				InputStream in = class_2561.class.getResourceAsStream("/assets/" + id + "/lang/en_us.json");
				if (in != null) {
					language.putAll(new Gson().fromJson(new InputStreamReader(in), Map.class));
				}
			}
		}
		return key == null ? literal : language.getOrDefault(key, key);
	}
}
