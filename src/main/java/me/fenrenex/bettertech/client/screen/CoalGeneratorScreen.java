/*
 * Client screen for the coal generator, whose menu mode decides both the toggle button's label and
 * what the orange progress arrow measures. Clicking the button forwards button id 0 along with the
 * menu's field_7763 value. The tick handler then relabels the button so it follows whatever mode
 * the menu reports next. The background shows two slot frames, a vertical energy gauge and the
 * arrow, all redrawn from menu values each frame.
 */
package me.fenrenex.bettertech.client.screen;

import me.fenrenex.bettertech.block.entity.CoalGeneratorBlockEntity;
import me.fenrenex.bettertech.screen.CoalGeneratorMenu;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_465;

@Environment(EnvType.CLIENT)
public class CoalGeneratorScreen extends class_465<CoalGeneratorMenu> {
    /**
     * Kept so the tick handler can relabel the button after a mode change; it is null until init
     * runs.
     */
    private class_4185 modeButton;

    public CoalGeneratorScreen(CoalGeneratorMenu menu, class_1661 playerInventory, class_2561 title) {
        super(menu, playerInventory, title);
        this.field_2792 = 176;
        this.field_2779 = 166;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        this.modeButton = this.method_37063(class_4185.method_46430(modeText(), button -> {
            // The click is dropped quietly if either the client or its field_1761 is missing.
            if (this.field_22787 != null && this.field_22787.field_1761 != null) {
                this.field_22787.field_1761.method_2900(this.field_2797.field_7763, 0);
            }
        }).method_46434(this.field_2776 + 48, this.field_2800 + 60, 108, 18).method_46431());
    }

    @Override
    protected void method_37432() {
        // Guards against a tick arriving before init has created the button.
        if (this.modeButton != null) {
            this.modeButton.method_25355(modeText());
        }
    }

    @Override
    protected void method_2389(class_332 graphics, float partialTick, int mouseX, int mouseY) {
        int x = this.field_2776;
        int y = this.field_2800;
        graphics.method_25294(x, y, x + this.field_2792, y + this.field_2779, 0xFF2B2926);
        graphics.method_25294(x + 7, y + 7, x + this.field_2792 - 7, y + this.field_2779 - 7, 0xFF423D36);

        drawSlot(graphics, x + 55, y + 34);
        drawSlot(graphics, x + 115, y + 34);

        graphics.method_25294(x + 18, y + 18, x + 30, y + 72, 0xFF151515);
        // The gauge is 52 pixels tall and fills upward from y + 71. Long arithmetic avoids
        // overflow, and a capacity of zero or less shows it empty. At 5000 of 10000 BT it fills 26
        // pixels, from y + 45 to y + 71.
        int energyHeight = this.field_2797.getCapacity() <= 0 ? 0 : (int) (52L * this.field_2797.getEnergy() / this.field_2797.getCapacity());
        graphics.method_25294(x + 19, y + 71 - energyHeight, x + 29, y + 71, 0xFFFFD34F);

        graphics.method_25294(x + 78, y + 37, x + 105, y + 42, 0xFF171717);
        int progress;
        // In fuel-to-power mode the arrow shows burn time already used (total minus remaining).
        // Any other mode shows craft progress.
        if (this.field_2797.getMode() == CoalGeneratorBlockEntity.MODE_FUEL_TO_POWER) {
            // For example, a total of 1600 with 400 left means 1200 used, and 1200 × 27 / 1600 =
            // 20 pixels of the 27-pixel arrow.
            progress = scaled(this.field_2797.getTotalBurnTime() - this.field_2797.getBurnTime(), this.field_2797.getTotalBurnTime(), 27);
        } else {
            progress = scaled(this.field_2797.getCraftProgress(), this.field_2797.getCraftTime(), 27);
        }
        graphics.method_25294(x + 78, y + 37, x + 78 + progress, y + 42, 0xFFFF6B35);
    }

    @Override
    protected void method_2388(class_332 graphics, int mouseX, int mouseY) {
        graphics.method_51439(this.field_22793, this.field_22785, 8, 6, 0x00FFFFFF, false);
        graphics.method_51433(this.field_22793, formatBt(this.field_2797.getEnergy()) + " BT", 36, 20, 0x00FFFFFF, false);
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        super.method_25394(graphics, mouseX, mouseY, partialTick);
        this.method_2380(graphics, mouseX, mouseY);
    }

    private class_2561 modeText() {
        return this.field_2797.getMode() == CoalGeneratorBlockEntity.MODE_FUEL_TO_POWER
                ? class_2561.method_43471("button.better-tech.fuel_to_power")
                : class_2561.method_43471("button.better-tech.power_to_coal");
    }

    /**
     * Returns 0 when max is zero or negative, avoiding a division by zero. It caps the result at
     * pixels so a value past max never draws beyond the arrow's trough.
     */
    private int scaled(int value, int max, int pixels) {
        return max <= 0 ? 0 : Math.min(pixels, value * pixels / max);
    }

    /**
     * Draws a dark border one pixel outside a 17 by 17 fill that starts at (x, y).
     */
    private void drawSlot(class_332 graphics, int x, int y) {
        graphics.method_25294(x - 1, y - 1, x + 18, y + 18, 0xFF151515);
        graphics.method_25294(x, y, x + 17, y + 17, 0xFF6A6258);
    }

    /**
     * Uses the same truncating format as the other screens: 12,345 shows as 12k and 3,000,000 as
     * 3M.
     */
    private static String formatBt(int value) {
        if (value >= 1_000_000) {
            return (value / 1_000_000) + "M";
        }
        if (value >= 10_000) {
            return (value / 1_000) + "k";
        }
        return Integer.toString(value);
    }
}
