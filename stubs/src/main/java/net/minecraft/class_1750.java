// Stand-in for Minecraft 1.21.1 (ItemPlacementContext), not the game's code: the position is where the block goes.
package net.minecraft;

public class class_1750 extends class_1838 {
    public class_1750(class_1937 world, class_1657 player, class_1799 stack, class_2338 pos, class_2350 side) {
        super(world, player, stack, pos, side);
    }
}
