// Stand-in for Minecraft 1.21.1 (RecipeManager), not the game's code: loads crafting recipes from data/*/recipe/*.json.
package net.minecraft;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.Reader;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

public class class_1863 {
    private final List<class_8786<class_3955>> crafting = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public <T extends class_1860<?>> List<class_8786<T>> method_30027(class_3956<T> type) {
        // Only crafting recipes are kept, so every other recipe type gives an empty list; the game
        // holds recipes of all types.
        return type == class_3956.field_17545 ? new ArrayList<>((List<class_8786<T>>) (List<?>) crafting) : List.of();
    }

    /** Reads every data/NAMESPACE/recipe/NAME.json on the class path, as the server does on start. */
    public void load(ClassLoader loader) throws IOException {
        Enumeration<URL> roots = loader.getResources("data");
        while (roots.hasMoreElements()) {
            URI uri = URI.create(roots.nextElement().toString());
            if ("jar".equals(uri.getScheme())) {
                try (FileSystem jar = FileSystems.newFileSystem(uri, Map.of())) {
                    loadFrom(jar.getPath("/data"));
                }
            } else {
                loadFrom(Path.of(uri));
            }
        }
    }

    private void loadFrom(Path dataRoot) throws IOException {
        List<Path> files;
        try (Stream<Path> walk = Files.walk(dataRoot)) {
            // Only files lying directly in a recipe folder are read; the game also reads files in
            // its subfolders and names them by their path.
            files = walk.filter(p -> p.toString().endsWith(".json") && p.getParent().getFileName().toString().equals("recipe")
                    && p.getParent().getParent().getParent().equals(dataRoot)).sorted().toList();
        }
        for (Path file : files) {
            String name = file.getFileName().toString();
            class_2960 id = class_2960.method_60655(file.getParent().getParent().getFileName().toString(), name.substring(0, name.length() - 5));
            try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                class_3955 recipe = parse(JsonParser.parseReader(reader).getAsJsonObject());
                if (recipe != null) {
                    crafting.add(new class_8786<>(id, recipe));
                }
            }
        }
    }

    static class_3955 parse(JsonObject json) {
        String type = json.get("type").getAsString();
        JsonObject resultJson = json.getAsJsonObject("result");
        class_1799 result = new class_1799(item(resultJson.get("id").getAsString()), resultJson.has("count") ? resultJson.get("count").getAsInt() : 1);
        if (type.equals("minecraft:crafting_shapeless")) {
            class_2371<class_1856> ingredients = class_2371.of();
            for (JsonElement element : json.getAsJsonArray("ingredients")) {
                ingredients.add(ingredient(element));
            }
            return new class_1867(result, ingredients);
        }
        if (type.equals("minecraft:crafting_shaped")) {
            JsonArray pattern = json.getAsJsonArray("pattern");
            JsonObject key = json.getAsJsonObject("key");
            int height = pattern.size();
            int width = pattern.get(0).getAsString().length();
            class_2371<class_1856> ingredients = class_2371.method_10213(width * height, class_1856.field_9017);
            for (int row = 0; row < height; row++) {
                String line = pattern.get(row).getAsString();
                for (int column = 0; column < line.length(); column++) {
                    char symbol = line.charAt(column);
                    if (symbol != ' ') {
                        ingredients.set(row * width + column, ingredient(key.get(String.valueOf(symbol))));
                    }
                }
            }
            return new class_1869(result, ingredients, width, height);
        }
        // Any type but shaped or shapeless crafting yields null and is skipped, whereas the game
        // also reads smelting, smithing and other recipe types.
        return null;
    }

    private static class_1856 ingredient(JsonElement json) {
        List<class_1792> items = new ArrayList<>();
        for (JsonElement option : json.isJsonArray() ? json.getAsJsonArray() : Collections.singletonList(json)) {
            // Each option must be an item entry; the game also accepts item tags here.
            items.add(item(option.getAsJsonObject().get("item").getAsString()));
        }
        return class_1856.ofItems(items);
    }

    private static class_1792 item(String id) {
        class_1792 item = class_7923.field_41178.get(class_2960.parse(id));
        if (item == null) {
            throw new IllegalArgumentException("Unknown item " + id);
        }
        return item;
    }
}
