/*
 * Gives Mod Menu a factory for the settings screen. The constructor reference builds a
 * PvpIndicatorsConfigScreen with Mod Menu's current screen as its parent, which it returns to on
 * close.
 */
package org.rentenix.pvpIndicators.client;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class PvpIndicatorsModMenuIntegration implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return PvpIndicatorsConfigScreen::new;
    }
}
