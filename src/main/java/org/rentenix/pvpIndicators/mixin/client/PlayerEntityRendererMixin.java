/*
 * Hooks the end of class_1007's method_62604, so its work on state is already done. field_61821 of
 * that state is then replaced by the outline color PvpIndicatorsClient returns for the player.
 */
package org.rentenix.pvpIndicators.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10055;
import net.minecraft.class_1007;
import net.minecraft.class_11890;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.rentenix.pvpIndicators.client.PvpIndicatorsClient;

@Environment(EnvType.CLIENT)
@Mixin(class_1007.class)
public abstract class PlayerEntityRendererMixin {
	@Inject(method = "method_62604", at = @At("TAIL"))
	private void pvpIndicators$applyVisibleComparisonOutline(
		class_11890 player,
		class_10055 state,
		float tickProgress,
		CallbackInfo ci
	) {
		int outlineColor = PvpIndicatorsClient.getComparisonOutlineColor(player);
		// A result of -1 is stored as 0, and any other color is copied as it is. Either way this
		// overwrites whatever method_62604 left in the field.
		state.field_61821 = outlineColor == -1 ? 0 : outlineColor;
	}
}
