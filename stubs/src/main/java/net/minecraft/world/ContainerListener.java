// Stand-in for the host (Minecraft 1.20.1): told of every change to a container, not the real class.
package net.minecraft.world;

public interface ContainerListener {
    void m_5757_(Container container);
}
