// Stand-in for Minecraft 1.21.1 (HandledScreen), not the game's code.
package net.minecraft;

public abstract class class_465<T extends class_1703> extends class_437 {
    protected final T field_2797;
    protected final class_2561 playerInventoryTitle;
    protected int field_2792 = 176;
    protected int field_2779 = 166;
    protected int field_2776;
    protected int field_2800;
    protected int titleX = 8;
    protected int titleY = 6;
    protected int playerInventoryTitleX = 8;
    protected int field_25270;

    public class_465(T handler, class_1661 inventory, class_2561 title) {
        super(title);
        this.field_2797 = handler;
        this.playerInventoryTitle = class_2561.method_43471("container.inventory");
        this.field_25270 = field_2779 - 94;
    }

    public T getScreenHandler() {
        return field_2797;
    }

    @Override
    protected void method_25426() {
        field_2776 = (field_22789 - field_2792) / 2;
        field_2800 = (field_22790 - field_2779) / 2;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        class_4587 matrices = context.method_51448();
        matrices.method_22903();
        matrices.method_46416(field_2776, field_2800, 0.0F);
        for (class_1735 slot : field_2797.field_7761) {
            if (slot.method_7681()) {
                // Only the item itself is drawn here; the game's screen also draws the stack
                // count, the hovered-slot highlight and the stack held on the cursor.
                context.method_51427(slot.method_7677(), slot.x, slot.y);
            }
        }
        method_2388(context, mouseX, mouseY);
        matrices.method_22909();
    }

    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25420(context, mouseX, mouseY, delta);
        method_2389(context, delta, mouseX, mouseY);
    }

    protected abstract void method_2389(class_332 context, float delta, int mouseX, int mouseY);

    protected void method_2388(class_332 context, int mouseX, int mouseY) {
        context.method_51439(field_22793, field_22785, titleX, titleY, 0x404040, false);
        context.method_51439(field_22793, playerInventoryTitle, playerInventoryTitleX, field_25270, 0x404040, false);
    }

    protected void method_2380(class_332 context, int mouseX, int mouseY) {
        class_1735 slot = slotAt(mouseX, mouseY);
        if (field_2797.method_34255().method_7960() && slot != null && slot.method_7681()) {
            // Shows just the item's name, where the game draws the stack's full tooltip lines.
            context.drawTooltip(field_22793, slot.method_7677().method_7964(), mouseX, mouseY);
        }
    }

    protected void method_37432() {
    }

    @Override
    public void tick() {
        method_37432();
    }

    private class_1735 slotAt(double mouseX, double mouseY) {
        for (class_1735 slot : field_2797.field_7761) {
            double sx = field_2776 + slot.x, sy = field_2800 + slot.y;
            if (mouseX >= sx - 1 && mouseX < sx + 17 && mouseY >= sy - 1 && mouseY < sy + 17) {
                return slot;
            }
        }
        return null;
    }

    /** Buttons first; otherwise a click on a slot is sent to the server menu as a PICKUP. */
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (super.method_25402(mouseX, mouseY, button)) {
            return true;
        }
        class_1735 slot = slotAt(mouseX, mouseY);
        if (slot == null || field_22787 == null) {
            return false;
        }
        // Every hit becomes a PICKUP with the raw button; the game's screen also uses QUICK_MOVE
        // for shift-clicks and starts drags, and a click outside the window drops the cursor
        // stack.
        field_22787.field_1761.clickSlot(field_2797.field_7763, slot.id, button, class_1713.PICKUP);
        return true;
    }

    @Override
    public void removed() {
        if (field_22787 != null && field_22787.player != null) {
            field_2797.method_7595(field_22787.player);
        }
    }

    @Override
    public void method_25419() {
        field_2797.closeFromClient();
        super.method_25419();
    }
}
