// Stand-in for Minecraft 1.21.1 (ShapedRecipe), not the game's code: ingredients row by row, width x height.
package net.minecraft;

public class class_1869 extends class_1867 {
    private final int width;
    private final int height;

    public class_1869(class_1799 result, class_2371<class_1856> ingredients, int width, int height) {
        super(result, ingredients);
        this.width = width;
        this.height = height;
    }

    public int method_8150() {
        return width;
    }

    public int method_8158() {
        return height;
    }
}
