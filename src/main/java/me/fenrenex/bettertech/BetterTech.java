/*
 * Mod entry point: when the mod loader calls onInitialize, it registers blocks, items, block
 * entity types, menus and creative tabs through the registry classes, then the help payload and
 * the help commands. The commands depend on the payload, because each help command sends
 * OpenHelpPayload to the calling player. That payload type must therefore be registered for
 * server-to-client play before any command can run.
 */
package me.fenrenex.bettertech;

import me.fenrenex.bettertech.network.OpenHelpPayload;
import me.fenrenex.bettertech.registry.ModBlockEntities;
import me.fenrenex.bettertech.registry.ModBlocks;
import me.fenrenex.bettertech.registry.ModCreativeTabs;
import me.fenrenex.bettertech.registry.ModItems;
import me.fenrenex.bettertech.registry.ModMenus;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BetterTech implements ModInitializer {
    public static final String MOD_ID = "better-tech";
    /**
     * Logger named after MOD_ID; here it only reports that initialization finished.
     */
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        ModBlocks.register();
        ModItems.register();
        ModBlockEntities.register();
        ModMenus.register();
        ModCreativeTabs.register();
        registerNetworking();
        registerCommands();
        LOGGER.info("Better Tech initialized");
    }

    private static void registerNetworking() {
        PayloadTypeRegistry.playS2C().register(OpenHelpPayload.TYPE, OpenHelpPayload.CODEC);
    }

    private static void registerCommands() {
        // The callback adds three root literals, better-tech, bettertech and bt, each with a help
        // child leading to openHelp, so /bt help and /better-tech help behave the same.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            dispatcher.register(class_2170.method_9247("better-tech")
                    .then(class_2170.method_9247("help")
                            .executes(context -> openHelp(context.getSource().method_9207()))));
            dispatcher.register(class_2170.method_9247("bettertech")
                    .then(class_2170.method_9247("help")
                            .executes(context -> openHelp(context.getSource().method_9207()))));
            dispatcher.register(class_2170.method_9247("bt")
                    .then(class_2170.method_9247("help")
                            .executes(context -> openHelp(context.getSource().method_9207()))));
        });
    }

    /**
     * Receives the player taken from the command source, a lookup that fails the command when no
     * player ran it. Sends a chat line, then the payload, and returns 1 as the command's success
     * value.
     */
    private static int openHelp(class_3222 player) {
        player.method_43496(class_2561.method_43470("Opening Better Tech Help..."));
        ServerPlayNetworking.send(player, new OpenHelpPayload());
        return 1;
    }
}
