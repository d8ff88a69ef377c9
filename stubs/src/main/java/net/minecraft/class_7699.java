// Stand-in for Minecraft 1.21.1 (FeatureSet), not the game's code: plain.
package net.minecraft;

public final class class_7699 {
}
