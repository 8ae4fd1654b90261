/*
 * Settings screen for the three outline colours. On init it places three text fields, prefilled
 * with the current PvpIndicatorsConfig colours as 8-digit hex, plus Done, Cancel and Defaults
 * buttons. Render draws labels beside the fields and any parse error below them. Done parses all
 * three fields into a new config and applies it only if every field is valid. Otherwise the screen
 * stays open and shows the error. Cancel and a successful save both return to the parent screen
 * given to the constructor.
 */
package org.rentenix.pvpIndicators.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class PvpIndicatorsConfigScreen extends class_437 {
    private static final int FIELD_WIDTH = 120;
    private static final int FIELD_HEIGHT = 20;

    /**
     * Shown again by method_25419, whether the screen is left by saving or by cancelling.
     */
    private final class_437 parent;

    private class_342 lowerHealthColorField;
    private class_342 equalHealthColorField;
    private class_342 higherHealthColorField;
    /**
     * Null means there is no error. A failed save sets it and resetToDefaults clears it.
     */
    private String errorMessage;

    public PvpIndicatorsConfigScreen(class_437 parent) {
        super(class_2561.method_43471("screen.pvp-indicators.title"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        super.method_25426();

        // Centres the field.
        int fieldX = this.field_22789 / 2 - FIELD_WIDTH / 2;
        // Fields sit 28 pixels apart, starting 50 above centre. Labels in method_25394 start 44
        // above centre with the same 28 spacing, so each label pair lines up with its field.
        int y = this.field_22790 / 2 - 50;

        PvpIndicatorsConfig config = PvpIndicatorsConfig.get();

        this.lowerHealthColorField = this.addColorField(fieldX, y, config.lowerHealthColor);
        this.equalHealthColorField = this.addColorField(fieldX, y + 28, config.equalHealthColor);
        this.higherHealthColorField = this.addColorField(fieldX, y + 56, config.higherHealthColor);

        // Done and Cancel are 100 wide, side by side with a 4-pixel gap at the centre, 96 below
        // centre. Defaults spans both of them, 200 wide, just above.
        this.method_37063(class_4185.method_46430(class_2561.method_43471("gui.done"), button -> this.saveAndClose())
                .method_46434(this.field_22789 / 2 - 102, this.field_22790 / 2 + 96, 100, 20)
                .method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43471("gui.cancel"), button -> this.method_25419())
                .method_46434(this.field_22789 / 2 + 2, this.field_22790 / 2 + 96, 100, 20)
                .method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43471("screen.pvp-indicators.defaults"), button -> this.resetToDefaults())
                .method_46434(this.field_22789 / 2 - 100, this.field_22790 / 2 + 68, 200, 20)
                .method_46431());
    }

    @Override
    public void method_25419() {
        // With field_22787 null nothing happens and this screen stays.
        if (this.field_22787 != null) {
            this.field_22787.method_1507(this.parent);
        }
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);

        int labelX = this.field_22789 / 2 - 140;
        int labelY = this.field_22790 / 2 - 44;
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 32, 0xFFFFFF);
        context.method_27535(this.field_22793, class_2561.method_43471("screen.pvp-indicators.lower_health_color"), labelX, labelY, 0xFFFFFF);
        context.method_27535(this.field_22793, class_2561.method_43471("screen.pvp-indicators.lower_health_color_hint"), labelX, labelY + 10, 0xA0A0A0);
        context.method_27535(this.field_22793, class_2561.method_43471("screen.pvp-indicators.equal_health_color"), labelX, labelY + 28, 0xFFFFFF);
        context.method_27535(this.field_22793, class_2561.method_43471("screen.pvp-indicators.equal_health_color_hint"), labelX, labelY + 38, 0xA0A0A0);
        context.method_27535(this.field_22793, class_2561.method_43471("screen.pvp-indicators.higher_health_color"), labelX, labelY + 56, 0xFFFFFF);
        context.method_27535(this.field_22793, class_2561.method_43471("screen.pvp-indicators.higher_health_color_hint"), labelX, labelY + 66, 0xA0A0A0);
        context.method_27534(this.field_22793, class_2561.method_43471("screen.pvp-indicators.hex_hint"), this.field_22789 / 2, this.field_22790 / 2 - 72, 0xA0A0A0);

        if (this.errorMessage != null) {
            // Drawn 126 below centre, under the buttons, which end at 116.
            context.method_27534(this.field_22793, class_2561.method_43470(this.errorMessage), this.field_22789 / 2, this.field_22790 / 2 + 126, 0xFF5555);
        }
    }

    private class_342 addColorField(int x, int y, int color) {
        class_342 field = new class_342(this.field_22793, x, y, FIELD_WIDTH, FIELD_HEIGHT, class_2561.method_43473());
        // A limit of 8 fits AARRGGBB. A '#'-prefixed value fits only in its six-digit form.
        field.method_1880(8);
        // toHex writes all eight digits including alpha, so 0xFFFF0000 shows as FFFF0000.
        field.method_1852(toHex(color));
        this.method_37063(field);
        return field;
    }

    private void saveAndClose() {
        try {
            // The new config is filled from scratch. The first invalid field throws before update,
            // so a partial edit is never applied.
            PvpIndicatorsConfig config = new PvpIndicatorsConfig();
            config.lowerHealthColor = parseColor(this.lowerHealthColorField.method_1882());
            config.equalHealthColor = parseColor(this.equalHealthColorField.method_1882());
            config.higherHealthColor = parseColor(this.higherHealthColorField.method_1882());

            PvpIndicatorsConfig.update(config);
            this.method_25419();
        } catch (IllegalArgumentException exception) {
            // parseColor's message is shown, and the entered text stays in the fields for
            // correction.
            this.errorMessage = exception.getMessage();
        }
    }

    private void resetToDefaults() {
        PvpIndicatorsConfig defaults = new PvpIndicatorsConfig();
        this.lowerHealthColorField.method_1852(toHex(defaults.lowerHealthColor));
        this.equalHealthColorField.method_1852(toHex(defaults.equalHealthColor));
        this.higherHealthColorField.method_1852(toHex(defaults.higherHealthColor));
        // Only the fields change; the stored config is untouched until Done succeeds.
        this.errorMessage = null;
    }

    // Accepts RRGGBB (made fully opaque) or AARRGGBB, with or without '#'
    private static int parseColor(String value) {
        // Every '#' is removed, not just a leading one. For example, " #ff8800 " becomes "ff8800".
        String normalized = value.trim().replace("#", "");
        // Exactly 6 or 8 hex digits pass. 7 digits or any non-hex character throws, and
        // saveAndClose displays the message.
        if (!normalized.matches("[0-9a-fA-F]{6}([0-9a-fA-F]{2})?")) {
            throw new IllegalArgumentException("Use 6 or 8 hex digits");
        }

        if (normalized.length() == 6) {
            // "ff8800" becomes "FFff8800", fully opaque.
            normalized = "FF" + normalized;
        }

        // Parsed as a long because eight digits with a high alpha exceed int range. The cast keeps
        // the low 32 bits, so FFFF8800 becomes 0xFFFF8800, a negative int.
        return (int) Long.parseLong(normalized, 16);
    }

    private static String toHex(int color) {
        // %08X pads to eight uppercase digits, so 0x00112233 shows as 00112233. parseColor reads
        // that back unchanged.
        return String.format("%08X", color);
    }
}
