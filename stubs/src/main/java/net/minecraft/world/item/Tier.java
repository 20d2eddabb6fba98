// Stand-in for the host (Minecraft 1.20.1): a tool tier, not the real class.
package net.minecraft.world.item;

public interface Tier {
    int m_6609_();

    float m_6631_();
}
