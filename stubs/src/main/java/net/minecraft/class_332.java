// Stand-in for Minecraft 1.21.1 (DrawContext), not the game's code.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/** Records every visible draw as one readable line, in screen coordinates after the matrix's translation and scale. */
public class class_332 {
    private final List<String> draws = new ArrayList<>();
    private final Pose matrices = new Pose();
    private int[] scissor;

    public List<String> draws() {
        return draws;
    }

    public class_4587 method_51448() {
        return matrices;
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        int left = matrices.x(Math.min(x1, x2)), right = matrices.x(Math.max(x1, x2));
        int top = matrices.y(Math.min(y1, y2)), bottom = matrices.y(Math.max(y1, y2));
        if (scissor != null) {
            left = Math.max(left, scissor[0]);
            top = Math.max(top, scissor[1]);
            right = Math.min(right, scissor[2]);
            bottom = Math.min(bottom, scissor[3]);
        }
        if (left < right && top < bottom) {
            draws.add(String.format("fill %d,%d -> %d,%d #%08X", left, top, right, bottom, color));
        }
    }

    /**
     * The shadow flag is ignored and no shadow is recorded; Minecraft draws a darker copy offset
     * by one pixel when it is true.
     */
    public int method_51433(class_327 renderer, String text, int x, int y, int color, boolean shadow) {
        int width = renderer.method_1727(text);
        if (visible(x, y, width, class_327.LINE_HEIGHT)) {
            draws.add(String.format("text \"%s\" at %d,%d #%06X", text, matrices.x(x), matrices.y(y), color & 0xFFFFFF));
        }
        return x + width;
    }

    public int method_51439(class_327 renderer, class_2561 text, int x, int y, int color, boolean shadow) {
        return method_51433(renderer, text.getString(), x, y, color, shadow);
    }

    public int method_51430(class_327 renderer, class_5481 text, int x, int y, int color, boolean shadow) {
        return method_51433(renderer, text.getString(), x, y, color, shadow);
    }

    public void method_51427(class_1799 stack, int x, int y) {
        if (!stack.method_7960() && visible(x, y, 16, 16)) {
            String scale = matrices.sx == 1 && matrices.sy == 1 ? "" : " scaled " + matrices.sx;
            draws.add("item " + stack + " at " + matrices.x(x) + "," + matrices.y(y) + scale);
        }
    }

    public void drawTooltip(class_327 renderer, class_2561 text, int x, int y) {
        draws.add("tooltip \"" + text.getString() + "\" at " + matrices.x(x) + "," + matrices.y(y));
    }

    public void method_44379(int x1, int y1, int x2, int y2) {
        // Each call replaces the region; Minecraft keeps a stack, where a new region is cut to the
        // one already active and disabling restores the one before, so nested regions behave
        // differently here.
        scissor = new int[] {x1, y1, x2, y2};
        draws.add("scissor " + x1 + "," + y1 + " -> " + x2 + "," + y2);
    }

    public void method_44380() {
        scissor = null;
        draws.add("scissor off");
    }

    private boolean visible(int x, int y, int width, int height) {
        if (scissor == null) {
            return true;
        }
        int left = matrices.x(x), top = matrices.y(y);
        int right = matrices.x(x + width), bottom = matrices.y(y + height);
        return right > scissor[0] && left < scissor[2] && bottom > scissor[1] && top < scissor[3];
    }

    /** The matrix stack, also tracking the 2D translation and scale that screens use. */
    private static final class Pose extends class_4587 {
        private final Deque<float[]> saved = new ArrayDeque<>();
        private float tx, ty, sx = 1, sy = 1;

        int x(int x) {
            return Math.round(tx + x * sx);
        }

        int y(int y) {
            return Math.round(ty + y * sy);
        }

        @Override
        public void method_22903() {
            super.method_22903();
            saved.push(new float[] {tx, ty, sx, sy});
        }

        @Override
        public void method_22909() {
            super.method_22909();
            float[] top = saved.pop();
            tx = top[0];
            ty = top[1];
            sx = top[2];
            sy = top[3];
        }

        @Override
        public void method_46416(float x, float y, float z) {
            super.method_46416(x, y, z);
            tx += x * sx;
            ty += y * sy;
        }

        @Override
        public void method_22905(float x, float y, float z) {
            super.method_22905(x, y, z);
            sx *= x;
            sy *= y;
        }
    }
}
