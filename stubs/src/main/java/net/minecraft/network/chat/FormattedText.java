// Stand-in for the host (Minecraft 1.20.1): text that has a plain string, not the real class.
package net.minecraft.network.chat;

public interface FormattedText {
    String getString();
}
