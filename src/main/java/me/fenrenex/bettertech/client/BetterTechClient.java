/*
 * Binds screen factories to five menu types, render layers to three blocks and a renderer to the
 * rotor entity. The OpenHelpPayload receiver and the better-tech, bettertech and bt help commands
 * only call queueHelpScreen, which sets a countdown in openHelpDelay. The end-of-tick handler
 * counts it down and opens BetterTechHelpScreen when it runs out, so the screen is opened from the
 * tick handler, not from the callback that asked for it.
 */
package me.fenrenex.bettertech.client;

import me.fenrenex.bettertech.client.render.RotorBlockEntityRenderer;
import me.fenrenex.bettertech.client.screen.BatteryScreen;
import me.fenrenex.bettertech.client.screen.BetterTechHelpScreen;
import me.fenrenex.bettertech.client.screen.CoalGeneratorScreen;
import me.fenrenex.bettertech.client.screen.FilterScreen;
import me.fenrenex.bettertech.client.screen.PowerServicesScreen;
import me.fenrenex.bettertech.client.screen.TechMachineScreen;
import me.fenrenex.bettertech.network.OpenHelpPayload;
import me.fenrenex.bettertech.registry.ModBlockEntities;
import me.fenrenex.bettertech.registry.ModBlocks;
import me.fenrenex.bettertech.registry.ModMenus;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1921;
import net.minecraft.class_310;
import net.minecraft.class_3929;
import net.minecraft.class_5616;

@Environment(EnvType.CLIENT)
public class BetterTechClient implements ClientModInitializer {
	// Ticks left before the help screen opens; -1 means nothing is queued
	private static int openHelpDelay = -1;

	@Override
	public void onInitializeClient() {
		class_3929.method_17542(ModMenus.BATTERY, BatteryScreen::new);
		class_3929.method_17542(ModMenus.COAL_GENERATOR, CoalGeneratorScreen::new);
		class_3929.method_17542(ModMenus.FILTER, FilterScreen::new);
		class_3929.method_17542(ModMenus.POWER_SERVICES, PowerServicesScreen::new);
		class_3929.method_17542(ModMenus.TECH_MACHINE, TechMachineScreen::new);
		BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.INDUSTRIAL_GLASS, class_1921.method_23583());
		BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.REACTOR_GLASS, class_1921.method_23583());
		BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.STEEL_GRATE, class_1921.method_23581());
		class_5616.method_32144(ModBlockEntities.ROTOR, RotorBlockEntityRenderer::new);
		// execute moves the call onto the client thread, so openHelpDelay is written on the same
		// thread the tick handler reads it from.
		ClientPlayNetworking.registerGlobalReceiver(OpenHelpPayload.TYPE, (payload, context) -> context.client().execute(BetterTechClient::queueHelpScreen));
		ClientTickEvents.END_CLIENT_TICK.register(BetterTechClient::openQueuedHelpScreen);
		// The three registrations differ only in the root literal, giving three aliases for the
		// same help subcommand.
		ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> dispatcher.register(ClientCommandManager.literal("better-tech")
				.then(ClientCommandManager.literal("help").executes(context -> queueHelpScreen()))));
		ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> dispatcher.register(ClientCommandManager.literal("bettertech")
				.then(ClientCommandManager.literal("help").executes(context -> queueHelpScreen()))));
		ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> dispatcher.register(ClientCommandManager.literal("bt")
				.then(ClientCommandManager.literal("help").executes(context -> queueHelpScreen()))));
	}

	/**
	 * Returns 1 so it can serve directly as a command result. Queuing again before the screen
	 * opens restarts the countdown at 2.
	 */
	private static int queueHelpScreen() {
		openHelpDelay = 2;
		return 1;
	}

	private static void openQueuedHelpScreen(class_310 client) {
		if (openHelpDelay < 0) {
			return;
		}

		// After queuing, the first two end-of-tick calls see 2 and 1 and return. The third sees 0,
		// falls through and opens the screen.
		if (openHelpDelay-- > 0) {
			return;
		}

		openHelpDelay = -1;
		client.method_1507(new BetterTechHelpScreen());
	}
}
