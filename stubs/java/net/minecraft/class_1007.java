// Stand-in: the game's player renderer: fills the render state, then runs the handlers woven at its TAIL.
package net.minecraft;

import net.fabricmc.loader.api.FabricLoader;

public class class_1007 {
	public void method_62604(class_11890 player, class_10055 state, float tickProgress) {
		state.field_61821 = 0;
		FabricLoader.getInstance().runTailHandlers(class_1007.class, "method_62604", player, state, tickProgress);
	}
}
