// Stand-in: the game's key binding: a press of a key code queues one press on each binding of it.
package net.minecraft;

import java.util.*;

public class class_304 {
	public static final List<class_304> BINDINGS = new ArrayList<>();
	private final int code;
	private int queuedPresses;

	public class_304(String translationKey, class_3675.class_307 type, int code, class_11900 category) { this.code = code; }

	public static void press(int code) {
		BINDINGS.stream().filter(binding -> binding.code == code).forEach(binding -> binding.queuedPresses++);
	}

	public boolean method_1436() {
		return queuedPresses > 0 && queuedPresses-- > 0;
	}

	public record class_11900(class_2960 id) {
		public static class_11900 method_74698(class_2960 id) { return new class_11900(id); }
	}
}
