// Stand-in for the host (Minecraft 1.20.1 client): the vertex sink a render type hands out; nothing is drawn, not the real class.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
}
