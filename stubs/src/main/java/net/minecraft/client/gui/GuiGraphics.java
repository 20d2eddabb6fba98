// Stand-in for the host (Minecraft 1.20.1 client): keeps what it was asked to draw instead of drawing it, not the real class.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    public record Drawn(String kind, String text, int x, int y, int width, int height, int color) {
    }

    public final List<Drawn> drawn = new ArrayList<>();

    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        drawn.add(new Drawn("fill", "", x1, y1, x2 - x1, y2 - y1, color));
    }

    public void m_280637_(int x, int y, int width, int height, int color) {
        drawn.add(new Drawn("outline", "", x, y, width, height, color));
    }

    /**
     * The shadow flag is ignored, and the width comes from the stub Font's 6 pixels a character.
     */
    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        int width = font.m_92852_(text);
        drawn.add(new Drawn("text", text.getString(), x, y, width, font.f_92865_, color));
        return x + width;
    }

    public void m_280653_(Font font, Component text, int x, int y, int color) {
        m_280614_(font, text, x - font.m_92852_(text) / 2, y, color, true);
    }

    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        // u, v and the texture size are dropped; only the call is recorded.
        drawn.add(new Drawn("blit", texture.toString(), x, y, width, height, 0));
    }
}
