// Stand-in for Minecraft 1.21.1 (VertexConsumer), not the game's code.
package net.minecraft;

import org.joml.Vector3f;

// Each vertex(...) starts a vertex; the other calls set that vertex's attributes.
public interface class_4588 {
    class_4588 vertex(float x, float y, float z);

    class_4588 method_1336(int red, int green, int blue, int alpha);

    class_4588 method_22913(float u, float v);

    class_4588 method_22922(int overlay);

    class_4588 method_60803(int light);

    class_4588 normal(float x, float y, float z);

    default class_4588 method_56824(class_4587.class_4665 entry, float x, float y, float z) {
        Vector3f p = entry.getPositionMatrix().transformPosition(x, y, z, new Vector3f());
        return vertex(p.x, p.y, p.z);
    }

    default class_4588 method_60831(class_4587.class_4665 entry, float x, float y, float z) {
        Vector3f n = entry.getNormalMatrix().transform(x, y, z, new Vector3f());
        if (n.lengthSquared() > 0) n.normalize();
        return normal(n.x, n.y, n.z);
    }
}
