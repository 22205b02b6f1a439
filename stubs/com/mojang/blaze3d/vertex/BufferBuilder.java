// Stand-in for the host (Blaze3D): records each vertex as {x, y, z, r, g, b, a, u, v, light}; a flush moves
// the pending ones to what was drawn.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public class BufferBuilder implements VertexConsumer {
    public final List<float[]> pending = new ArrayList<>();
    public final List<float[]> drawn = new ArrayList<>();
    public int flushes;
    private float[] vertex;

    public VertexConsumer m_252986_(Matrix4f pose, float x, float y, float z) {
        Vector3f p = pose.transformPosition(x, y, z, new Vector3f());
        vertex = new float[] {p.x, p.y, p.z, 0, 0, 0, 0, 0, 0, 0};
        return this;
    }

    public VertexConsumer m_6122_(int r, int g, int b, int a) {
        vertex[3] = r;
        vertex[4] = g;
        vertex[5] = b;
        vertex[6] = a;
        return this;
    }

    public VertexConsumer m_7421_(float u, float v) {
        vertex[7] = u;
        vertex[8] = v;
        return this;
    }

    public VertexConsumer m_85969_(int light) {
        vertex[9] = light;
        return this;
    }

    public void m_5752_() { pending.add(vertex); }

    public void flush() {
        drawn.addAll(pending);
        pending.clear();
        flushes++;
    }
}
