// Host program standing in for the game and Fabric Loader: the server and client command dispatchers.
package host;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_3222;
import net.minecraft.class_7157;

public final class Commands {
    public static final CommandDispatcher<class_2168> SERVER = new CommandDispatcher<>();
    public static final CommandDispatcher<FabricClientCommandSource> CLIENT = new CommandDispatcher<>();

    private Commands() {
    }

    // Fires both registration callbacks, as the integrated server and the client do at start.
    public static void registerAll() {
        class_7157 access = new class_7157();
        CommandRegistrationCallback.EVENT.invoker().register(SERVER, access, class_2170.class_5364.INTEGRATED);
        ClientCommandRegistrationCallback.EVENT.invoker().register(CLIENT, access);
    }

    // A command typed in chat: the client dispatcher takes it if it knows it, else it goes to the server as the player.
    public static void chat(String command, class_3222 player) {
        String cmd = strip(command);
        if (CLIENT.knows(cmd)) run(CLIENT, cmd, new FabricClientCommandSource());
        else run(SERVER, cmd, new class_2168(player));
    }

    public static void server(String command, class_3222 player) {
        run(SERVER, strip(command), new class_2168(player));
    }

    public static void console(String command) {
        run(SERVER, strip(command), new class_2168(null));
    }

    private static String strip(String command) {
        return command.startsWith("/") ? command.substring(1) : command;
    }

    // Runs the command; a failure prints its message as an error line. Returns the result, 0 on failure.
    public static <S> int run(CommandDispatcher<S> dispatcher, String command, S source) {
        try {
            return dispatcher.execute(command, source);
        } catch (CommandSyntaxException e) {
            System.out.println("[error] " + e.getMessage());
        } catch (RuntimeException e) {
            System.out.println("[error] An unexpected error occurred trying to execute that command: " + e);
        }
        return 0;
    }
}
