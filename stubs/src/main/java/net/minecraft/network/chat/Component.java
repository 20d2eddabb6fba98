// Stand-in for the host (Minecraft 1.20.1): chat text (literal or a translation key) with siblings, and its JSON form, not the real class.
package net.minecraft.network.chat;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

import net.minecraft.ChatFormatting;

public interface Component extends FormattedText {
    static MutableComponent m_237113_(String text) { return new MutableComponent(text, null); }

    static MutableComponent m_237115_(String key) { return new MutableComponent(null, key); }

    /** The translation key, or null for literal text. */
    String key();

    /** The literal text, or null for a translation. */
    String text();

    ChatFormatting color();

    List<Component> m_7360_();

    class Serializer {
        public static String m_130703_(Component c) { return toJson(c).toString(); }

        private static JsonObject toJson(Component c) {
            JsonObject o = new JsonObject();
            if (c.key() != null) o.addProperty("translate", c.key());
            else o.addProperty("text", c.text());
            if (c.color() != null) o.addProperty("color", c.color().name().toLowerCase());
            if (!c.m_7360_().isEmpty()) {
                JsonArray extra = new JsonArray();
                c.m_7360_().forEach(s -> extra.add(toJson(s)));
                o.add("extra", extra);
            }
            return o;
        }

        /** Throws com.google.gson.JsonParseException (or IllegalStateException) on text that is not a component. */
        public static MutableComponent m_130701_(String json) { return fromJson(JsonParser.parseString(json)); }

        private static MutableComponent fromJson(JsonElement e) {
            if (e.isJsonPrimitive()) return m_237113_(e.getAsString());
            JsonObject o = e.getAsJsonObject();
            MutableComponent c = o.has("translate") ? m_237115_(o.get("translate").getAsString()) : m_237113_(o.get("text").getAsString());
            if (o.has("color")) c.m_130940_(ChatFormatting.valueOf(o.get("color").getAsString().toUpperCase()));
            if (o.has("extra")) o.getAsJsonArray("extra").forEach(x -> c.m_7220_(fromJson(x)));
            return c;
        }
    }
}
