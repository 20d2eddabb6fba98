// Stand-in for the host (Minecraft 1.20.1): kinds of menu clicks, not the real class.
package net.minecraft.world.inventory;

public enum ClickType {
    PICKUP, QUICK_MOVE
}
