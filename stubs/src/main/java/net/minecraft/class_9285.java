// Stand-in for Minecraft 1.21.1 (AttributeModifiersComponent), not the game's code: plain record of the sword's bonuses.
package net.minecraft;

public record class_9285(class_1832 material, int attackDamage, float attackSpeed) {
}
