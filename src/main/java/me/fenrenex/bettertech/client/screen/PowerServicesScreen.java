/*
 * Client screen summarising power figures from the menu. It shows counts of devices, receivers and
 * providers, demand against supply, an online or starved status, input and output limits, and a
 * bar of stored energy against capacity. Every value is re-read and redrawn each frame, so the
 * screen always shows the menu's latest numbers.
 */
package me.fenrenex.bettertech.client.screen;

import me.fenrenex.bettertech.screen.PowerServicesMenu;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_465;

@Environment(EnvType.CLIENT)
public class PowerServicesScreen extends class_465<PowerServicesMenu> {
    public PowerServicesScreen(PowerServicesMenu menu, class_1661 playerInventory, class_2561 title) {
        super(menu, playerInventory, title);
        this.field_2792 = 190;
        this.field_2779 = 132;
    }

    @Override
    protected void method_2389(class_332 graphics, float partialTick, int mouseX, int mouseY) {
        int x = this.field_2776;
        int y = this.field_2800;
        graphics.method_25294(x, y, x + this.field_2792, y + this.field_2779, 0xFF172027);
        graphics.method_25294(x + 8, y + 8, x + this.field_2792 - 8, y + this.field_2779 - 8, 0xFF25323B);
        graphics.method_25294(x + 20, y + 86, x + 170, y + 100, 0xFF0E1418);
        // The 148-pixel fill sits inside the 150-pixel trough. Long arithmetic prevents overflow,
        // and a capacity of zero or less leaves the bar empty. With 3000 of 12000 BT stored, 148 ×
        // 3000 / 12000 = 37 pixels.
        int width = this.field_2797.getCapacity() <= 0 ? 0 : (int) (148L * this.field_2797.getStored() / this.field_2797.getCapacity());
        graphics.method_25294(x + 21, y + 87, x + 21 + width, y + 99, 0xFF58D68D);
    }

    @Override
    protected void method_2388(class_332 graphics, int mouseX, int mouseY) {
        graphics.method_51439(this.field_22793, this.field_22785, 8, 8, 0x00FFFFFF, false);
        graphics.method_51433(this.field_22793, "Devices: " + this.field_2797.getDevices(), 20, 28, 0x00DDEEFF, false);
        graphics.method_51433(this.field_22793, "Receivers: " + this.field_2797.getReceivers(), 20, 40, 0x00DDEEFF, false);
        graphics.method_51433(this.field_22793, "Providers: " + this.field_2797.getProviders(), 20, 52, 0x00DDEEFF, false);
        graphics.method_51433(this.field_22793, "Load: " + formatBt(this.field_2797.getDemand()) + " / " + formatBt(this.field_2797.getSupply()) + " BT/t", 20, 64, 0x00DDEEFF, false);
        // Both the text and its colour follow isPowered: green for online, red for starved.
        graphics.method_51433(this.field_22793, this.field_2797.isPowered() ? "Status: Online" : "Status: Starved", 20, 76, this.field_2797.isPowered() ? 0x58D68D : 0xFF7675, false);
        // These two lines start at x = 100, beside the receiver and provider counts drawn at the
        // same heights.
        graphics.method_51433(this.field_22793, "Input: " + formatBt(this.field_2797.getMaxInput()) + " BT/t", 100, 40, 0x00DDEEFF, false);
        graphics.method_51433(this.field_22793, "Output: " + formatBt(this.field_2797.getMaxOutput()) + " BT/t", 100, 52, 0x00DDEEFF, false);
        String value = formatBt(this.field_2797.getStored()) + " / " + formatBt(this.field_2797.getCapacity()) + " BT";
        // Centred under the bar by halving the width left after the text.
        graphics.method_51433(this.field_22793, value, (this.field_2792 - this.field_22793.method_1727(value)) / 2, 104, 0x00FFFFFF, false);
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        // Order matters: super draws the background, then its contents, then tooltips go on top.
        super.method_25394(graphics, mouseX, mouseY, partialTick);
        this.method_2380(graphics, mouseX, mouseY);
    }

    /**
     * Truncates rather than rounds: 19,999 reads 19k and 1,999,999 reads 1M.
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
