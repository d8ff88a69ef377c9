// Stand-in for Minecraft 1.21.1 (ServerCommandSource), not the game's code.
package net.minecraft;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

// A command source on the server: a player, or the console when the player is null.
public class class_2168 {
    private final class_3222 player;

    public class_2168(class_3222 player) {
        this.player = player;
    }

    public class_3222 method_9207() throws CommandSyntaxException {
        if (player == null) throw new CommandSyntaxException("A player is required to run this command here");
        return player;
    }
}
