/*
 * Draws a fixed-size machine panel from flat colored rectangles and reads all live values from
 * field_2797. The background pass lays out the frame, three slots, an energy bar, a progress bar
 * and two fluid tanks at offsets from the panel origin. The label pass writes the title, the
 * stored energy and, when relevant, the heat line. Each bar turns a value into a pixel length by
 * proportional integer division.
 */
package me.fenrenex.bettertech.client.screen;

import me.fenrenex.bettertech.screen.TechMachineMenu;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_465;

@Environment(EnvType.CLIENT)
public class TechMachineScreen extends class_465<TechMachineMenu> {
    public TechMachineScreen(TechMachineMenu menu, class_1661 playerInventory, class_2561 title) {
        super(menu, playerInventory, title);
        // These two values are the panel's extent, used below as the right and bottom edges of the
        // outer rectangle.
        this.field_2792 = 176;
        this.field_2779 = 166;
    }

    @Override
    protected void method_2389(class_332 graphics, float partialTicks, int mouseX, int mouseY) {
        int left = field_2776;
        int top = field_2800;
        graphics.method_25294(left, top, left + field_2792, top + field_2779, 0xFF20262D);
        graphics.method_25294(left + 7, top + 7, left + field_2792 - 7, top + field_2779 - 7, 0xFF303A43);

        drawSlot(graphics, left + 43, top + 34);
        drawSlot(graphics, left + 77, top + 34);
        drawSlot(graphics, left + 111, top + 34);

        graphics.method_25294(left + 12, top + 18, left + 24, top + 72, 0xFF10161B);
        // The bar holds 52 pixels, and the multiply is done in long to avoid int overflow; for
        // example, 5000 of 20000 gives 52 * 5000 / 20000 = 13 pixels, and a zero or negative
        // capacity gives an empty bar.
        int energyHeight = field_2797.getCapacity() <= 0 ? 0 : (int) (52L * field_2797.getEnergy() / field_2797.getCapacity());
        graphics.method_25294(left + 13, top + 71 - energyHeight, left + 23, top + 71, 0xFF4FB3FF);

        graphics.method_25294(left + 45, top + 62, left + 130, top + 68, 0xFF111820);
        // The track's inside is 83 pixels wide, and min keeps the bar from running past it; for
        // example, 50 of 200 gives 50 * 83 / 200 = 20 pixels.
        int progress = field_2797.getProcessTime() <= 0 ? 0 : Math.min(83, field_2797.getProgress() * 83 / field_2797.getProcessTime());
        graphics.method_25294(left + 46, top + 63, left + 46 + progress, top + 67, 0xFFFFD34F);

        // Water and lava tanks, both scaled to 8000 units
        graphics.method_25294(left + 148, top + 18, left + 156, top + 72, 0xFF071D2A);
        graphics.method_25294(left + 160, top + 18, left + 168, top + 72, 0xFF2A1107);
        // For example, 4000 units of water give a 26-pixel column, and anything past 8000 stays at
        // the full 52.
        graphics.method_25294(left + 149, top + 71 - Math.min(52, field_2797.getWater() * 52 / 8000), left + 155, top + 71, 0xFF3FA7FF);
        graphics.method_25294(left + 161, top + 71 - Math.min(52, field_2797.getLava() * 52 / 8000), left + 167, top + 71, 0xFFFF6B35);
    }

    @Override
    protected void method_2388(class_332 graphics, int mouseX, int mouseY) {
        // These coordinates are relative to the panel, unlike the background pass, which adds left
        // and top itself.
        graphics.method_51439(field_22793, field_22785, 8, 6, 0xFFFFFF, false);
        graphics.method_51433(field_22793, formatBt(field_2797.getEnergy()) + " BT", 28, 20, 0xFFFFFF, false);
        // The heat line appears only while there is heat or the machine is shut down, and it turns
        // red when shut down.
        if (field_2797.getHeat() > 0 || field_2797.isShutdown()) {
            graphics.method_51433(field_22793, "Heat " + field_2797.getHeat() + "/" + field_2797.getMaxHeat(), 28, 70,
                    field_2797.isShutdown() ? 0xFF5555 : 0xFFFFFF, false);
        }
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTicks) {
        // Draw order sets layering: the superclass draws the background first, and tooltips lie
        // on top.
        super.method_25394(graphics, mouseX, mouseY, partialTicks);
        method_2380(graphics, mouseX, mouseY);
    }

    /**
     * Draws a 17-pixel square inside a 1-pixel dark frame, with x and y as the square's top-left
     * corner.
     */
    private void drawSlot(class_332 graphics, int x, int y) {
        graphics.method_25294(x - 1, y - 1, x + 18, y + 18, 0xFF111820);
        graphics.method_25294(x, y, x + 17, y + 17, 0xFF687480);
    }

    /**
     * Integer division truncates: 2,500,000 gives "2M", 12,345 gives "12k", and 9,999 stays
     * "9999".
     */
    private static String formatBt(int value) {
        if (value >= 1_000_000) {
            return value / 1_000_000 + "M";
        }
        if (value >= 10_000) {
            return value / 1_000 + "k";
        }
        return Integer.toString(value);
    }
}
