/*
 * Declares an empty network message with the id better-tech:open_help; its codec writes no bytes
 * and always decodes to the one instance it was given, so only the message type carries meaning.
 */
package me.fenrenex.bettertech.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record OpenHelpPayload() implements class_8710 {
	public static final class_8710.class_9154<OpenHelpPayload> TYPE = new class_8710.class_9154<>(class_2960.method_60655("better-tech", "open_help"));
	public static final class_9139<class_9129, OpenHelpPayload> CODEC = class_9139.method_56431(new OpenHelpPayload());

	@Override
	public class_8710.class_9154<? extends class_8710> method_56479() {
		return TYPE;
	}
}
