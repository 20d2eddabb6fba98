// Stand-in for the host (Minecraft 1.20.1 client): keeps the textures registered under each location, not the real class.
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

public class TextureManager {
    private final Map<ResourceLocation, AbstractTexture> textures = new HashMap<>();

    public void m_118495_(ResourceLocation location, AbstractTexture texture) {
        textures.put(location, texture);
    }

    public AbstractTexture m_118506_(ResourceLocation location) {
        return textures.get(location);
    }
}
