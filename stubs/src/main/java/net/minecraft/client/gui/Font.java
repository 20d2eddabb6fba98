// Stand-in for the host (Minecraft 1.20.1 client): a fixed-width font of 6 px a character, not the real class.
package net.minecraft.client.gui;

import net.minecraft.network.chat.FormattedText;

public class Font {
    public final int f_92865_ = 9;

    public int m_92852_(FormattedText text) {
        return 6 * text.getString().length();
    }
}
