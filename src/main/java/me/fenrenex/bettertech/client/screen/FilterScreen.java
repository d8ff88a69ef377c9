/*
 * Client screen for a filter that works on either items or fluids; both its buttons and its
 * background switch on the menu's isFluidFilter flag. init creates five buttons, each forwarding
 * its own FilterMenu button id. updateButtons then relabels them and sets each one's field_22764
 * flag from the filter kind, and the tick handler repeats this so the screen follows the menu's
 * state. Item filters draw a 3 by 3 slot grid, while fluid filters draw a panel of two coloured
 * bars in the same spot.
 */
package me.fenrenex.bettertech.client.screen;

import me.fenrenex.bettertech.screen.FilterMenu;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_465;

@Environment(EnvType.CLIENT)
public class FilterScreen extends class_465<FilterMenu> {
    /**
     * Kept as fields so updateButtons can change their labels and flags after init.
     */
    private class_4185 modeButton;
    private class_4185 itemRuleButton;
    private class_4185 fluidRuleButton;
    private class_4185 waterButton;
    private class_4185 lavaButton;

    public FilterScreen(FilterMenu menu, class_1661 playerInventory, class_2561 title) {
        super(menu, playerInventory, title);
        this.field_2779 = 184;
        this.field_25270 = 90;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // Each button forwards a distinct FilterMenu constant together with this menu's field_7763
        // value.
        this.modeButton = this.method_37063(class_4185.method_46430(modeText(), button -> this.field_22787.field_1761.method_2900(this.field_2797.field_7763, FilterMenu.BUTTON_MODE))
                .method_46434(this.field_2776 + 72, this.field_2800 + 18, 96, 20)
                .method_46431());
        this.itemRuleButton = this.method_37063(class_4185.method_46430(itemRuleText(), button -> this.field_22787.field_1761.method_2900(this.field_2797.field_7763, FilterMenu.BUTTON_ITEM_RULE))
                .method_46434(this.field_2776 + 72, this.field_2800 + 42, 96, 20)
                .method_46431());
        // This button has exactly the item rule button's position and size. updateButtons sets
        // their field_22764 flags to opposite values, so only one of the two has it true at a
        // time.
        this.fluidRuleButton = this.method_37063(class_4185.method_46430(fluidRuleText(), button -> this.field_22787.field_1761.method_2900(this.field_2797.field_7763, FilterMenu.BUTTON_FLUID_RULE))
                .method_46434(this.field_2776 + 72, this.field_2800 + 42, 96, 20)
                .method_46431());
        this.waterButton = this.method_37063(class_4185.method_46430(waterText(), button -> this.field_22787.field_1761.method_2900(this.field_2797.field_7763, FilterMenu.BUTTON_WATER))
                .method_46434(this.field_2776 + 72, this.field_2800 + 66, 46, 20)
                .method_46431());
        this.lavaButton = this.method_37063(class_4185.method_46430(lavaText(), button -> this.field_22787.field_1761.method_2900(this.field_2797.field_7763, FilterMenu.BUTTON_LAVA))
                .method_46434(this.field_2776 + 122, this.field_2800 + 66, 46, 20)
                .method_46431());
        // Must run after all five buttons exist, because it dereferences every one of them.
        // Calling it here also sets the flags before the first tick.
        updateButtons();
    }

    @Override
    protected void method_37432() {
        super.method_37432();
        updateButtons();
    }

    /**
     * Labels are rebuilt from the menu on every call. The item rule button's flag is true only for
     * item filters, while the fluid rule, water and lava buttons' flags are true only for fluid
     * filters; the mode button's flag is never touched.
     */
    private void updateButtons() {
        this.modeButton.method_25355(modeText());
        this.itemRuleButton.method_25355(itemRuleText());
        this.fluidRuleButton.method_25355(fluidRuleText());
        this.waterButton.method_25355(waterText());
        this.lavaButton.method_25355(lavaText());
        boolean fluid = this.field_2797.isFluidFilter();
        this.itemRuleButton.field_22764 = !fluid;
        this.fluidRuleButton.field_22764 = fluid;
        this.waterButton.field_22764 = fluid;
        this.lavaButton.field_22764 = fluid;
    }

    private class_2561 modeText() {
        return class_2561.method_43471(this.field_2797.isOutputMode()
                ? "screen.better-tech.filter.output"
                : "screen.better-tech.filter.input");
    }

    private class_2561 itemRuleText() {
        return class_2561.method_43471(this.field_2797.isItemBlacklist()
                ? "screen.better-tech.filter.blacklist"
                : "screen.better-tech.filter.whitelist");
    }

    private class_2561 fluidRuleText() {
        return class_2561.method_43471(this.field_2797.isFluidBlacklist()
                ? "screen.better-tech.filter.blacklist"
                : "screen.better-tech.filter.whitelist");
    }

    private class_2561 waterText() {
        return class_2561.method_43471(this.field_2797.allowsWater()
                ? "screen.better-tech.filter.water_on"
                : "screen.better-tech.filter.water_off");
    }

    private class_2561 lavaText() {
        return class_2561.method_43471(this.field_2797.allowsLava()
                ? "screen.better-tech.filter.lava_on"
                : "screen.better-tech.filter.lava_off");
    }

    @Override
    protected void method_2389(class_332 graphics, float partialTick, int mouseX, int mouseY) {
        graphics.method_25294(this.field_2776, this.field_2800, this.field_2776 + this.field_2792, this.field_2800 + this.field_2779, 0xFF2E2E2E);
        graphics.method_25294(this.field_2776 + 1, this.field_2800 + 1, this.field_2776 + this.field_2792 - 1, this.field_2800 + this.field_2779 - 1, 0xFFB8B8B8);

        // The upper grey panel holds the filter controls. The lower one, from y + 96 to y + 181,
        // frames the 9 by 3 and 9 by 1 grids.
        graphics.method_25294(this.field_2776 + 4, this.field_2800 + 14, this.field_2776 + 172, this.field_2800 + 88, 0xFF8A8A8A);
        graphics.method_25294(this.field_2776 + 4, this.field_2800 + 96, this.field_2776 + 172, this.field_2800 + 181, 0xFF8A8A8A);

        if (this.field_2797.isFluidFilter()) {
            drawFluidPanel(graphics, this.field_2776 + 8, this.field_2800 + 34);
        } else {
            // Grids use an 18-pixel pitch, so a 3 by 3 grid spans 54 pixels, about the same area
            // as the fluid panel drawn in its place.
            drawSlotGrid(graphics, this.field_2776 + 7, this.field_2800 + 33, 3, 3);
        }
        drawSlotGrid(graphics, this.field_2776 + 7, this.field_2800 + 101, 9, 3);
        // The single row sits 4 pixels below the grid above: 101 + 3 × 18 = 155, while this row
        // starts at 159.
        drawSlotGrid(graphics, this.field_2776 + 7, this.field_2800 + 159, 9, 1);
    }

    /**
     * Draws a bordered 54 by 54 light square holding a tall blue bar and a tall orange bar, each
     * with a lighter block near its top.
     */
    private void drawFluidPanel(class_332 graphics, int x, int y) {
        graphics.method_25294(x - 1, y - 1, x + 55, y + 55, 0xFF4D4D4D);
        graphics.method_25294(x, y, x + 54, y + 54, 0xFFE0E0E0);
        graphics.method_25294(x + 8, y + 8, x + 24, y + 46, 0xFF2C6FD6);
        graphics.method_25294(x + 30, y + 8, x + 46, y + 46, 0xFFE25A25);
        graphics.method_25294(x + 10, y + 10, x + 22, y + 20, 0xFF5DA8FF);
        graphics.method_25294(x + 32, y + 10, x + 44, y + 20, 0xFFFF9B45);
    }

    /**
     * Each cell is an 18-pixel dark square with a 16-pixel light fill set one pixel in.
     */
    private void drawSlotGrid(class_332 graphics, int x, int y, int columns, int rows) {
        for (int row = 0; row < rows; row++) {
            for (int column = 0; column < columns; column++) {
                int slotX = x + column * 18;
                int slotY = y + row * 18;
                graphics.method_25294(slotX, slotY, slotX + 18, slotY + 18, 0xFF4D4D4D);
                graphics.method_25294(slotX + 1, slotY + 1, slotX + 17, slotY + 17, 0xFFE0E0E0);
            }
        }
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        super.method_25394(graphics, mouseX, mouseY, partialTick);
        // Drawn a second time after super so the panel covers anything super painted over that
        // area.
        if (this.field_2797.isFluidFilter()) {
            drawFluidPanel(graphics, this.field_2776 + 8, this.field_2800 + 34);
        }
        this.method_2380(graphics, mouseX, mouseY);
    }
}
