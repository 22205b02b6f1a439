// Stand-in for the host (Blaze3D): records each vertex as {x, y, z, r, g, b, a, u, v, light}; a flush moves
// the pending ones to what was drawn. A vertex must fill the six elements of the entity format (position, colour,
// texture, overlay, light and normal), or ending it throws.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Vector3f;

public class BufferBuilder implements VertexConsumer {
    public final List<float[]> pending = new ArrayList<>();
    public final List<float[]> drawn = new ArrayList<>();
    public int flushes;
    private float[] vertex;
    private int filled;

    public VertexConsumer m_252986_(Matrix4f pose, float x, float y, float z) {
        Vector3f p = pose.transformPosition(x, y, z, new Vector3f());
        vertex = new float[] {p.x, p.y, p.z, 0, 0, 0, 0, 0, 0, 0};
        filled = 1;
        return this;
    }

    public VertexConsumer m_6122_(int r, int g, int b, int a) {
        vertex[3] = r;
        vertex[4] = g;
        vertex[5] = b;
        vertex[6] = a;
        filled |= 2;
        return this;
    }

    public VertexConsumer m_7421_(float u, float v) {
        vertex[7] = u;
        vertex[8] = v;
        filled |= 4;
        return this;
    }

    public VertexConsumer m_86008_(int overlay) {
        filled |= 8;
        return this;
    }

    public VertexConsumer m_85969_(int light) {
        vertex[9] = light;
        filled |= 16;
        return this;
    }

    public VertexConsumer m_252939_(Matrix3f pose, float x, float y, float z) {
        filled |= 32;
        return this;
    }

    public void m_5752_() {
        if (filled != 63) throw new IllegalStateException("Not filled all elements of the vertex");
        pending.add(vertex);
    }

    public void flush() {
        drawn.addAll(pending);
        pending.clear();
        flushes++;
    }
}
