/*
 * Client screen showing a battery's stored energy as a horizontal bar with a centred text readout,
 * both read fresh from the menu's getEnergy and getCapacity every frame. The whole panel is built
 * from solid rectangles, so no background texture is used.
 */
package me.fenrenex.bettertech.client.screen;

import me.fenrenex.bettertech.screen.BatteryMenu;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_465;

@Environment(EnvType.CLIENT)
public class BatteryScreen extends class_465<BatteryMenu> {
    public BatteryScreen(BatteryMenu menu, class_1661 playerInventory, class_2561 title) {
        super(menu, playerInventory, title);
        this.field_2792 = 176;
        this.field_2779 = 90;
    }

    @Override
    protected void method_2389(class_332 graphics, float partialTick, int mouseX, int mouseY) {
        int x = this.field_2776;
        int y = this.field_2800;
        graphics.method_25294(x, y, x + this.field_2792, y + this.field_2779, 0xFF2A2E35);
        graphics.method_25294(x + 9, y + 9, x + this.field_2792 - 9, y + this.field_2779 - 9, 0xFF3B424C);
        graphics.method_25294(x + 22, y + 40, x + 154, y + 54, 0xFF14181D);

        // The 130-pixel fill sits one pixel inside the 132-pixel trough. The product is taken in
        // long so a large energy value times 130 cannot overflow, and a capacity of zero or less
        // gives an empty bar instead of a division by zero. For example, 250 of 1000 BT fills 32
        // pixels.
        int width = this.field_2797.getCapacity() <= 0 ? 0 : (int) (130L * this.field_2797.getEnergy() / this.field_2797.getCapacity());
        graphics.method_25294(x + 23, y + 41, x + 23 + width, y + 53, 0xFF4FB3FF);
    }

    @Override
    protected void method_2388(class_332 graphics, int mouseX, int mouseY) {
        graphics.method_51439(this.field_22793, this.field_22785, 8, 8, 0x00FFFFFF, false);
        String value = formatBt(this.field_2797.getEnergy()) + " / " + formatBt(this.field_2797.getCapacity()) + " BT";
        // Centred by subtracting the string's rendered width from the panel width and halving the
        // rest.
        graphics.method_51433(this.field_22793, value, (this.field_2792 - this.field_22793.method_1727(value)) / 2, 61, 0x00FFFFFF, false);
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        // Order matters: super draws the background, then its contents, then tooltips go on top.
        super.method_25394(graphics, mouseX, mouseY, partialTick);
        this.method_2380(graphics, mouseX, mouseY);
    }

    /**
     * Compacts large values by truncating division: 9,999 prints in full, 15,999 becomes 15k and
     * 2,500,000 becomes 2M. Anything below 10,000, negatives included, is printed as is.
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
