// Host program standing in for the game: screen and menu verbs.
package host;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1713;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_364;
import net.minecraft.class_437;
import net.minecraft.class_465;

/** The screen and menu verbs: each acts on the client's open screen and prints the result. */
public final class Screens {
    private static int mouseX = -1;
    private static int mouseY = -1;

    private Screens() {
    }

    /** Once a game tick, before the client tick: the server closes or syncs the player's open menu. */
    public static void sync() {
        class_1657 player = class_310.method_1551().player;
        if (player != null) {
            player.tickMenu();
        }
    }

    /** Renders the open screen and prints its draws, buttons, slot contents and cursor. */
    public static void screen() {
        class_437 screen = open();
        if (screen == null) {
            return;
        }
        class_332 context = new class_332();
        screen.method_25394(context, mouseX, mouseY, 0.0F);
        System.out.println("screen \"" + screen.getTitle().getString() + "\" (" + screen.getClass().getSimpleName() + ")");
        context.draws().forEach(draw -> System.out.println("  " + draw));
        List<class_339> buttons = buttons(screen);
        for (int i = 0; i < buttons.size(); i++) {
            class_339 b = buttons.get(i);
            System.out.println("  button " + i + " \"" + b.getMessage().getString() + "\" at " + b.getX() + "," + b.getY()
                    + " size " + b.getWidth() + "x" + b.getHeight() + (b.field_22764 ? " visible" : " hidden"));
        }
        if (screen instanceof class_465<?> handled) {
            class_1703 menu = handled.getScreenHandler();
            for (class_1735 slot : menu.field_7761) {
                if (slot.method_7681()) {
                    System.out.println("  slot " + slot.id + " at " + slot.x + "," + slot.y + ": " + slot.method_7677());
                }
            }
            System.out.println("  cursor: " + str(menu.method_34255()));
        }
    }

    /** A slot click sent to the server menu (PICKUP, or QUICK_MOVE when shift), then synced. */
    public static void click(int slot, int button, boolean shift) {
        class_437 screen = open();
        if (screen == null) {
            return;
        }
        if (!(screen instanceof class_465<?> handled)) {
            System.out.println("no menu open");
            return;
        }
        class_1703 menu = handled.getScreenHandler();
        if (slot < 0 || slot >= menu.field_7761.size()) {
            System.out.println("no slot " + slot + " (menu has " + menu.field_7761.size() + ")");
            return;
        }
        class_310.method_1551().field_1761.clickSlot(menu.field_7763, slot, button, shift ? class_1713.QUICK_MOVE : class_1713.PICKUP);
        System.out.println("slot " + slot + ": " + str(menu.field_7761.get(slot).method_7677()) + ", cursor: " + str(menu.method_34255()));
    }

    /** Presses the n-th button (0-based, in the order the screen lists them). */
    public static void press(int n) {
        class_437 screen = open();
        if (screen == null) {
            return;
        }
        List<class_339> buttons = buttons(screen);
        if (n < 0 || n >= buttons.size()) {
            System.out.println("no button " + n);
        } else if (!buttons.get(n).field_22764 || !buttons.get(n).active) {
            System.out.println("button " + n + " is not clickable");
        } else {
            class_339 b = buttons.get(n);
            System.out.println("pressed button " + n + " \"" + b.getMessage().getString() + "\"");
            b.onClick(b.getX() + b.getWidth() / 2.0, b.getY() + b.getHeight() / 2.0);
        }
    }

    /** Input reaches a screen after the game has drawn a frame of it, as it draws one every frame. */
    public static void mouse(double x, double y, int button) {
        class_437 screen = open();
        if (screen != null) {
            screen.method_25394(new class_332(), mouseX, mouseY, 0.0F);
            mouseX = (int) x;
            mouseY = (int) y;
            System.out.println("mouse " + button + " at " + x + "," + y + ": " + (screen.method_25402(x, y, button) ? "handled" : "ignored"));
        }
    }

    public static void scroll(double x, double y, double amount) {
        class_437 screen = open();
        if (screen != null) {
            screen.method_25394(new class_332(), mouseX, mouseY, 0.0F);
            System.out.println("scroll " + amount + " at " + x + "," + y + ": " + (screen.method_25401(x, y, 0.0, amount) ? "handled" : "ignored"));
        }
    }

    /** Closes the screen; a menu screen also closes its server menu (onClosed). */
    public static void close() {
        class_310 client = class_310.method_1551();
        if (client.currentScreen != null) {
            String title = client.currentScreen.getTitle().getString();
            client.currentScreen.method_25419();
            System.out.println("closed \"" + title + "\"");
        } else if (client.player != null && client.player.currentScreenHandler != null) {
            client.player.closeHandledScreen();
            System.out.println("closed menu");
        } else {
            System.out.println("nothing open");
        }
    }

    private static class_437 open() {
        class_437 screen = class_310.method_1551().currentScreen;
        if (screen == null) {
            System.out.println("no screen open");
        }
        return screen;
    }

    private static List<class_339> buttons(class_437 screen) {
        List<class_339> buttons = new ArrayList<>();
        for (class_364 child : screen.children()) {
            if (child instanceof class_339 widget) {
                buttons.add(widget);
            }
        }
        return buttons;
    }

    private static String str(class_1799 stack) {
        return stack.method_7960() ? "empty" : stack.toString();
    }
}
