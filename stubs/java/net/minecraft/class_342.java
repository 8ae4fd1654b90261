// Stand-in: the game's text field: its text is kept to its maximum length.
package net.minecraft;

public class class_342 {
	private int maxLength = 32;
	private String text = "";

	public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 message) {}

	public void method_1880(int maxLength) { this.maxLength = maxLength; }
	public void method_1852(String text) { this.text = text.substring(0, Math.min(text.length(), maxLength)); }
	public String method_1882() { return text; }
}
