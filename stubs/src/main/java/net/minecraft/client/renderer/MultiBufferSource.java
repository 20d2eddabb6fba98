// Stand-in for the host (Minecraft 1.20.1 client): hands out a vertex sink for each render type, not the real class.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType renderType);
}
