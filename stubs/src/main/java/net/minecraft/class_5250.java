// Stand-in for Minecraft 1.21.1 (MutableText), not the game's code.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

public final class class_5250 implements class_2561 {
    private static Map<String, String> lang;
    private final String literal;
    private final String key;

    class_5250(String literal, String key) {
        this.literal = literal;
        this.key = key;
    }

    @Override
    public String getString() {
        // Holds one literal or one key only, with no siblings, style or format arguments, so
        // placeholders in a translation come back unfilled, unlike the game's text, which appends
        // siblings and fills arguments.
        return key == null ? literal : translate(key);
    }

    @Override
    public String toString() {
        return getString();
    }

    /** The English text of a key from every assets/NAMESPACE/lang/en_us.json on the class path; the key itself if missing. */
    public static synchronized String translate(String key) {
        if (lang == null) {
            lang = load();
        }
        return lang.getOrDefault(key, key);
    }

    private static Map<String, String> load() {
        Map<String, String> map = new HashMap<>();
        map.put("container.inventory", "Inventory");
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) {
            loader = class_5250.class.getClassLoader();
        }
        try {
            for (URL root : Collections.list(loader.getResources("assets"))) {
                if (root.getProtocol().equals("file")) {
                    List<Path> dirs;
                    try (Stream<Path> list = Files.list(Path.of(root.toURI()))) {
                        dirs = list.sorted().toList();
                    }
                    for (Path dir : dirs) {
                        Path file = dir.resolve("lang/en_us.json");
                        if (Files.isRegularFile(file)) {
                            read(map, Files.readString(file, StandardCharsets.UTF_8));
                        }
                    }
                } else if (root.getProtocol().equals("jar")) {
                    JarFile jar = ((JarURLConnection) root.openConnection()).getJarFile();
                    for (JarEntry entry : Collections.list(jar.entries())) {
                        if (entry.getName().matches("assets/[^/]+/lang/en_us\\.json")) {
                            try (InputStream in = jar.getInputStream(entry)) {
                                read(map, new String(in.readAllBytes(), StandardCharsets.UTF_8));
                            }
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return map;
    }

    private static void read(Map<String, String> map, String json) {
        for (Map.Entry<String, JsonElement> entry : JsonParser.parseString(json).getAsJsonObject().entrySet()) {
            map.put(entry.getKey(), entry.getValue().getAsString());
        }
    }
}
