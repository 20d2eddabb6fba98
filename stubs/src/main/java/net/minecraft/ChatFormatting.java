// Stand-in for the host (Minecraft 1.20.1): chat colours, not the real class.
package net.minecraft;

public enum ChatFormatting {
    AQUA, WHITE
}
