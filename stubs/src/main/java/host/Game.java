// Host program standing in for the game and Fabric Loader: loads the mod, makes the world and the player, and reads the player's actions.
package host;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.minecraft.class_1297;
import net.minecraft.class_1542;
import net.minecraft.class_1661;
import net.minecraft.class_1747;
import net.minecraft.class_1750;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1814;
import net.minecraft.class_1838;
import net.minecraft.class_1863;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_638;
import net.minecraft.class_7923;

public final class Game {
    static {
        System.setProperty("org.slf4j.simpleLogger.logFile", "System.out");
        System.setProperty("org.slf4j.simpleLogger.showThreadName", "false");
        System.setProperty("org.slf4j.simpleLogger.defaultLogLevel", "info");
    }

    private final class_3218 world;
    private final class_3222 player;
    private final class_310 client;

    public Game() throws IOException, ReflectiveOperationException {
        ClassLoader loader = Game.class.getClassLoader();
        class_2246.field_10124.method_9564();
        class_1802.field_8162.getMaxCount();
        JsonObject mod;
        // Only the first fabric.mod.json on the class path is read, whereas Fabric Loader loads
        // every mod it finds.
        try (Reader reader = new InputStreamReader(loader.getResourceAsStream("fabric.mod.json"), StandardCharsets.UTF_8)) {
            mod = JsonParser.parseReader(reader).getAsJsonObject();
        }
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        // Each entry must be a plain class name with a public no-argument constructor, and a
        // missing "entrypoints", "main" or "client" member fails with a NullPointerException;
        // Fabric Loader also accepts adapter objects and Class::member references and lets either
        // list be absent.
        for (JsonElement name : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance()).onInitialize();
        }
        for (JsonElement name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance()).onInitializeClient();
        }
        Commands.registerAll();
        class_1863 recipes = new class_1863();
        recipes.load(loader);
        world = new class_3218(recipes);
        player = new class_3222(world);
        player.setPosition(0.5, 64.0, 0.5);
        client = class_310.method_1551();
        client.field_1687 = new class_638(recipes);
        client.player = player;
    }

    public static void main(String[] args) throws Exception {
        Game game = new Game();
        try (BufferedReader reader = args.length > 0
                ? Files.newBufferedReader(Path.of(args[0]), StandardCharsets.UTF_8)
                : new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                game.handle(line);
            }
        }
    }

    public void handle(String line) {
        line = line.strip();
        if (line.isEmpty() || line.startsWith("#")) {
            return;
        }
        System.out.println("> " + line);
        try {
            act(line);
        } catch (RuntimeException e) {
            System.out.println("[error] " + e);
        }
        System.out.flush();
    }

    private void act(String line) {
        if (line.startsWith("/")) {
            Commands.chat(line, player);
            return;
        }
        String[] a = line.split("\\s+");
        switch (a[0]) {
            case "server" -> Commands.server(line.substring(line.indexOf('/')), player);
            case "console" -> Commands.console(line.substring(line.indexOf('/')));
            case "hold" -> player.setMainHandStack(a.length > 1 ? stack(a[1], a.length > 2 ? Integer.parseInt(a[2]) : 1) : class_1799.field_8037);
            case "give" -> {
                class_1799 stack = stack(a[1], a.length > 2 ? Integer.parseInt(a[2]) : 1);
                player.method_31548().method_7394(stack);
                if (!stack.method_7960()) {
                    System.out.println("inventory full, " + stack + " left over");
                }
            }
            case "inv" -> printInventory(player.method_31548());
            case "place" -> place(pos(a, 1), a[4], a.length > 5 ? class_2350.byName(a[5]) : class_2350.field_11043);
            case "set" -> world.method_8652(pos(a, 1), block(a[4]).method_9564(), 3);
            case "use" -> use(pos(a, 1), a.length > 4 && a[4].equals("sneak"));
            case "hit" -> {
                class_2338 pos = pos(a, 1);
                class_2680 state = world.method_8320(pos);
                state.method_26204().onBlockBreakStart(state, world, pos, player);
            }
            // Unlike a player breaking the block in the game, this sets air directly, so the
            // block's own drops are not spawned.
            case "break" -> world.method_8652(pos(a, 1), class_2246.field_10124.method_9564(), 3);
            case "drop" -> world.method_8649(new class_1542(world, Double.parseDouble(a[1]), Double.parseDouble(a[2]), Double.parseDouble(a[3]),
                    stack(a[4], a.length > 5 ? Integer.parseInt(a[5]) : 1)));
            case "items" -> {
                for (class_1297 entity : world.getEntities()) {
                    if (entity instanceof class_1542 item) {
                        System.out.println("item " + item);
                    }
                }
            }
            case "tick" -> {
                int count = a.length > 1 ? Integer.parseInt(a[1]) : 1;
                for (int i = 0; i < count; i++) {
                    tick();
                }
            }
            case "time" -> world.setTimeOfDay(a[1].equals("night") ? 13000L : 1000L);
            case "show" -> show(pos(a, 1));
            case "reload" -> reload();
            case "screen" -> Screens.screen();
            case "click" -> Screens.click(Integer.parseInt(a[1]), a.length > 2 && !a[2].equals("shift") ? Integer.parseInt(a[2]) : 0, line.endsWith(" shift"));
            case "press" -> Screens.press(Integer.parseInt(a[1]));
            case "mouse" -> Screens.mouse(Double.parseDouble(a[1]), Double.parseDouble(a[2]), a.length > 3 ? Integer.parseInt(a[3]) : 0);
            case "scroll" -> Screens.scroll(Double.parseDouble(a[1]), Double.parseDouble(a[2]), Double.parseDouble(a[3]));
            case "close" -> Screens.close();
            case "render" -> {
                class_2586 blockEntity = world.method_8321(pos(a, 1));
                if (blockEntity == null) {
                    System.out.println("no block entity at " + pos(a, 1).method_23854());
                } else {
                    Render.render(blockEntity);
                }
            }
            case "creative" -> {
                for (class_1761 group : class_7923.field_44687.values()) {
                    System.out.println("group " + class_7923.field_44687.method_10221(group) + " \"" + group.getDisplayName().getString() + "\" icon " + group.getIcon());
                    for (class_1799 stack : group.getDisplayStacks()) {
                        System.out.println("  " + stack.method_7909());
                    }
                }
            }
            default -> System.out.println("[error] unknown action " + a[0]);
        }
    }

    /** One game tick: the server world, the open menu's sync to the client, then the client. */
    public void tick() {
        world.tick();
        Screens.sync();
        client.tick();
    }

    private void place(class_2338 pos, String itemId, class_2350 facing) {
        if (!(item(itemId) instanceof class_1747 blockItem)) {
            throw new IllegalArgumentException(itemId + " is not a block item");
        }
        player.setHorizontalFacing(facing);
        class_1799 stack = new class_1799(blockItem);
        System.out.println("place " + itemId + ": " + blockItem.place(new class_1750(world, player, stack, pos, class_2350.field_11036)));
    }

    private void use(class_2338 pos, boolean sneak) {
        player.setSneaking(sneak);
        try {
            class_1799 held = player.getMainHandStack();
            class_2680 state = world.method_8320(pos);
            // Only the main hand decides whether sneaking skips the block's onUse here; the game
            // skips it when either hand holds an item.
            if (!sneak || held.method_7960()) {
                var result = state.method_26204().onUse(state, world, pos, player, new class_3965(class_243.method_24953(pos), class_2350.field_11036, pos));
                if (result.isAccepted()) {
                    System.out.println("use: " + result);
                    return;
                }
            }
            if (!held.method_7960()) {
                System.out.println("use: " + held.method_7909().method_7884(new class_1838(world, player, held, pos, class_2350.field_11036)));
            } else {
                System.out.println("use: nothing happens");
            }
        } finally {
            player.setSneaking(false);
        }
    }

    private void show(class_2338 pos) {
        class_2680 state = world.method_8320(pos);
        System.out.println("block " + pos.method_23854() + ": " + state);
        if (state.getLuminance() > 0) {
            System.out.println("  light " + state.getLuminance());
        }
        if (BlockRenderLayerMap.INSTANCE.getLayer(state.method_26204()) != null) {
            System.out.println("  render layer " + BlockRenderLayerMap.INSTANCE.getLayer(state.method_26204()));
        }
        class_265 shape = state.getOutlineShape(world, pos);
        System.out.println("  outline " + (shape.isEmpty() ? "empty" : shape.getBoundingBox() + " from " + shape.getBoxes().size() + " boxes"));
        class_2586 blockEntity = world.method_8321(pos);
        if (blockEntity != null) {
            System.out.println("  nbt " + blockEntity.createNbt(world.method_30349()));
        }
    }

    /** Saves every block entity and loads it into a fresh one, as leaving and rejoining the world does. */
    private void reload() {
        int count = 0;
        for (class_2586 old : world.getBlockEntities()) {
            class_2487 nbt = old.createNbt(world.method_30349());
            class_2680 state = world.method_8320(old.getPos());
            class_2586 fresh = old.getType().instantiate(old.getPos(), state);
            world.addBlockEntity(fresh);
            fresh.read(nbt, world.method_30349());
            count++;
        }
        System.out.println("reloaded " + count + " block entities");
    }

    private static void printInventory(class_1661 inventory) {
        for (int i = 0; i < inventory.method_5439(); i++) {
            class_1799 stack = inventory.method_5438(i);
            if (!stack.method_7960()) {
                class_1792 item = stack.method_7909();
                System.out.println("slot " + i + ": " + stack + (item.getRarity() == class_1814.COMMON ? "" : " " + item.getRarity())
                        + (item.getMaxDamage() > 0 ? " durability " + item.getMaxDamage() : ""));
            }
        }
    }

    private static class_2338 pos(String[] a, int from) {
        return new class_2338(Integer.parseInt(a[from]), Integer.parseInt(a[from + 1]), Integer.parseInt(a[from + 2]));
    }

    private static class_1792 item(String id) {
        class_1792 item = class_7923.field_41178.get(class_2960.parse(id.toLowerCase(Locale.ROOT)));
        if (item == null) {
            throw new IllegalArgumentException("unknown item " + id);
        }
        return item;
    }

    private static class_1799 stack(String id, int count) {
        return new class_1799(item(id), count);
    }

    private static class_2248 block(String id) {
        class_2248 block = class_7923.field_41175.get(class_2960.parse(id));
        if (block == null) {
            throw new IllegalArgumentException("unknown block " + id);
        }
        return block;
    }
}
