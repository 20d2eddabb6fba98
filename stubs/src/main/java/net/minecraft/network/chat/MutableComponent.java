// Stand-in for the host (Minecraft 1.20.1): chat text that can be styled and appended to, not the real class.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final String text;
    private final String key;
    private ChatFormatting color;
    private final List<Component> siblings = new ArrayList<>();

    MutableComponent(String text, String key) {
        this.text = text;
        this.key = key;
    }

    public MutableComponent m_130940_(ChatFormatting format) {
        this.color = format;
        return this;
    }

    public MutableComponent m_7220_(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    @Override
    public String key() { return key; }

    @Override
    public String text() { return text; }

    @Override
    public ChatFormatting color() { return color; }

    @Override
    public List<Component> m_7360_() { return siblings; }

    /** Literal text, or the translation key itself (the stand-in has no language files), then the siblings. */
    @Override
    public String getString() {
        StringBuilder sb = new StringBuilder(key != null ? key : text);
        siblings.forEach(s -> sb.append(s.getString()));
        return sb.toString();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MutableComponent c && java.util.Objects.equals(c.text, text) && java.util.Objects.equals(c.key, key)
                && c.color == color && c.siblings.equals(siblings);
    }

    @Override
    public int hashCode() { return getString().hashCode(); }

    @Override
    public String toString() { return getString(); }
}
