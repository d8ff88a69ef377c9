// Stand-in for Minecraft 1.21.1 (TextRenderer), not the game's code.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Every character is 6 px wide; lines are 9 px high. */
public class class_327 {
    public static final int CHAR_WIDTH = 6;
    public static final int LINE_HEIGHT = 9;

    public int method_1727(String text) {
        return text.length() * CHAR_WIDTH;
    }

    public int method_27525(class_5348 text) {
        return method_1727(text.getString());
    }

    /** Breaks the text into lines no wider than width, at spaces; a word wider than a line is cut. */
    public List<class_5481> method_1728(class_5348 text, int width) {
        List<class_5481> lines = new ArrayList<>();
        for (String paragraph : text.getString().split("\n", -1)) {
            String line = "";
            for (String word : paragraph.split(" ", -1)) {
                String joined = line.isEmpty() ? word : line + " " + word;
                if (method_1727(joined) <= width) {
                    line = joined;
                    continue;
                }
                if (!line.isEmpty()) {
                    add(lines, line);
                }
                while (method_1727(word) > width && word.length() > 1) {
                    int fit = Math.max(1, width / CHAR_WIDTH);
                    add(lines, word.substring(0, fit));
                    word = word.substring(fit);
                }
                line = word;
            }
            add(lines, line);
        }
        return lines;
    }

    private static void add(List<class_5481> lines, String line) {
        lines.add(() -> line);
    }
}
