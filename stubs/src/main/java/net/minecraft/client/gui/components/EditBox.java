// Stand-in for the host (Minecraft 1.20.1 client): a one-line text box that takes typed characters while focused, not the real class.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private static final int KEY_BACKSPACE = 259;
    private final Font font;
    private String value = "";
    private int maxLength = 32;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    public void m_94199_(int maxLength) {
        this.maxLength = maxLength;
        m_94144_(value);
    }

    public void m_94144_(String value) {
        this.value = value.length() > maxLength ? value.substring(0, maxLength) : value;
    }

    public String m_94155_() {
        return value;
    }

    public boolean m_94204_() {
        return visible && isFocused() && active;
    }

    @Override
    public void m_5716_(double mouseX, double mouseY) {
        m_93692_(true);
    }

    @Override
    public boolean m_5534_(char codePoint, int modifiers) {
        if (!m_94204_()) {
            return false;
        }
        if (value.length() < maxLength) {
            // Characters are only appended at the end, with no cursor or selection, and no check
            // of allowed characters as in Minecraft.
            value += codePoint;
        }
        return true;
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Every key except backspace is refused, unlike Minecraft's box, which also handles
        // arrows, delete and shortcuts.
        if (!m_94204_() || keyCode != KEY_BACKSPACE) {
            return false;
        }
        if (!value.isEmpty()) {
            value = value.substring(0, value.length() - 1);
        }
        return true;
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        if (visible) {
            super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
            guiGraphics.m_280614_(font, Component.m_237113_(value), x + 4, y + (height - 8) / 2, 0xFFE0E0E0, true);
        }
    }
}
