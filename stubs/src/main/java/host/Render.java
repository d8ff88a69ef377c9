// Host program standing in for the game and Fabric Loader: runs block entity renderers and prints their vertices.
package host;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import net.minecraft.class_1921;
import net.minecraft.class_2586;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_5614;
import net.minecraft.class_5616;
import net.minecraft.class_827;

public final class Render {
    // Full block and sky light (15 each), and the overlay of an entity neither hurt nor flashing.
    public static final int FULL_LIGHT = 15 << 4 | 15 << 20;
    public static final int NO_OVERLAY = 10 << 16;

    private Render() {
    }

    @SuppressWarnings("unchecked")
    public static void render(class_2586 blockEntity) {
        class_5614<class_2586> factory = (class_5614<class_2586>) class_5616.get(blockEntity.getType());
        if (factory == null) {
            System.out.println("no renderer for this block entity");
            return;
        }
        class_827<class_2586> renderer = factory.create(new class_5614.class_5615());
        List<Vertex> vertices = new ArrayList<>();
        Map<class_1921, Recorder> buffers = new HashMap<>();
        class_4597 provider = layer -> buffers.computeIfAbsent(layer, l -> new Recorder(l, vertices));
        // The matrix stack starts as identity, so the printed positions are block-local, whereas
        // the game first translates it to the block's position relative to the camera.
        renderer.method_3569(blockEntity, 0.0F, new class_4587(), provider, FULL_LIGHT, NO_OVERLAY);
        for (Vertex v : vertices) System.out.println(v);
        System.out.println(vertices.size() + " vertices");
    }

    private static final class Vertex {
        final class_1921 layer;
        float x, y, z, u, v, nx, ny, nz;
        int red, green, blue, alpha, overlay, light;

        Vertex(class_1921 layer, float x, float y, float z) {
            this.layer = layer;
            this.x = x;
            this.y = y;
            this.z = z;
        }

        @Override
        public String toString() {
            return String.format(Locale.ROOT, "%s pos (%s, %s, %s) color %d,%d,%d,%d uv (%s, %s) overlay %d light %d normal (%s, %s, %s)",
                    layer, f(x), f(y), f(z), red, green, blue, alpha, f(u), f(v), overlay, light, f(nx), f(ny), f(nz));
        }

        // Three decimals, without a minus sign on a value that rounds to zero.
        private static String f(float value) {
            return String.format(Locale.ROOT, "%.3f", Math.round(value * 1000.0) / 1000.0 + 0.0);
        }
    }

    private static final class Recorder implements class_4588 {
        private final class_1921 layer;
        private final List<Vertex> out;
        private Vertex last;

        Recorder(class_1921 layer, List<Vertex> out) {
            this.layer = layer;
            this.out = out;
        }

        private Vertex current() {
            if (last == null) throw new IllegalStateException("No vertex started");
            return last;
        }

        public class_4588 vertex(float x, float y, float z) {
            last = new Vertex(layer, x, y, z);
            out.add(last);
            return this;
        }

        public class_4588 method_1336(int red, int green, int blue, int alpha) {
            Vertex c = current();
            c.red = red;
            c.green = green;
            c.blue = blue;
            c.alpha = alpha;
            return this;
        }

        public class_4588 method_22913(float u, float v) {
            current().u = u;
            current().v = v;
            return this;
        }

        public class_4588 method_22922(int overlay) {
            current().overlay = overlay;
            return this;
        }

        public class_4588 method_60803(int light) {
            current().light = light;
            return this;
        }

        public class_4588 normal(float x, float y, float z) {
            Vertex c = current();
            c.nx = x;
            c.ny = y;
            c.nz = z;
            return this;
        }
    }
}
