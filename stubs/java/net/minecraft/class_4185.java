// Stand-in: the game's button: a press runs its action.
package net.minecraft;

public record class_4185(class_2561 message, PressAction action) {
	public static Builder method_46430(class_2561 message, PressAction action) { return new Builder(message, action); }
	public void press() { action.onPress(this); }

	public interface PressAction { void onPress(class_4185 button); }

	public record Builder(class_2561 message, PressAction action) {
		/**
		 * The arguments are ignored here; the game sets the button's position and size.
		 */
		public Builder method_46434(int x, int y, int width, int height) { return this; }
		public class_4185 method_46431() { return new class_4185(message, action); }
	}
}
