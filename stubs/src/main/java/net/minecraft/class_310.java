// Stand-in for Minecraft 1.21.1 (MinecraftClient), not the game's code.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

public class class_310 {
    private static class_310 instance;
    public final int windowWidth = 854;
    public final int windowHeight = 480;
    public final class_327 textRenderer = new class_327();
    public final class_636 field_1761 = new class_636(this);
    public class_638 field_1687;
    public class_1657 player;
    public class_437 currentScreen;
    private final List<Runnable> tasks = new ArrayList<>();

    private class_310() {
    }

    public static synchronized class_310 method_1551() {
        if (instance == null) {
            instance = new class_310();
        }
        return instance;
    }

    public void method_1507(class_437 screen) {
        if (currentScreen != null) {
            currentScreen.removed();
        }
        currentScreen = screen;
        if (screen != null) {
            screen.init(this, windowWidth, windowHeight);
        }
    }

    /** Queues a task; it runs at the start of the next client tick. */
    public synchronized void execute(Runnable task) {
        tasks.add(task);
    }

    /** One client tick: queued tasks (and those they queue, as the frames before a tick run them), the open screen's tick, then the end-of-tick event. */
    public void tick() {
        List<Runnable> now;
        do {
            synchronized (this) {
                now = new ArrayList<>(tasks);
                tasks.clear();
            }
            now.forEach(Runnable::run);
        } while (!now.isEmpty());
        if (currentScreen != null) {
            currentScreen.tick();
        }
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }
}
