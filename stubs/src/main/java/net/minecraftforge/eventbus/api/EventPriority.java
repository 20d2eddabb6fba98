// Stand-in for the host (Forge 47): listener priorities, not the real class.
package net.minecraftforge.eventbus.api;

public enum EventPriority {
    HIGHEST, HIGH, NORMAL, LOW, LOWEST
}
