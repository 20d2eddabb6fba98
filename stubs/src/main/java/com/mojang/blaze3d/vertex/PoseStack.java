// Stand-in for the host (Minecraft 1.20.1 client): a stack of transforms over JOML's Matrix4f, not the real class.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;
import org.joml.Matrix4f;

public class PoseStack {
    private final Deque<Matrix4f> poses = new ArrayDeque<>(java.util.List.of(new Matrix4f()));

    public void m_85836_() {
        poses.addLast(new Matrix4f(poses.getLast()));
    }

    public void m_85849_() {
        poses.removeLast();
    }

    public void m_85837_(double x, double y, double z) {
        poses.getLast().translate((float) x, (float) y, (float) z);
    }
}
