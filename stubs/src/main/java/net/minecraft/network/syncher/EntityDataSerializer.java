// Stand-in for the host (Minecraft 1.20.1): the kind of a synced value, not the real class.
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
}
