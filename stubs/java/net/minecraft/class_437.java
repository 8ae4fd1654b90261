// Stand-in: the game's screen: sized and initialised when the client shows it.
package net.minecraft;

import java.util.*;

public abstract class class_437 {
	protected final class_2561 field_22785;
	protected final class_327 field_22793 = new class_327();
	protected class_310 field_22787;
	protected int field_22789;
	protected int field_22790;
	private final List<Object> children = new ArrayList<>();

	protected class_437(class_2561 title) { field_22785 = title; }

	void init(class_310 client, int width, int height) {
		field_22787 = client;
		field_22789 = width;
		field_22790 = height;
		children.clear();
		method_25426();
	}

	protected void method_25426() {}
	public void method_25419() { field_22787.method_1507(null); }
	/**
	 * This is empty here; the game's screen also draws its buttons and fields.
	 */
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {}
	protected <T> T method_37063(T child) { children.add(child); return child; }
	public List<Object> children() { return children; }
}
